/*
 * Base fragment that inflates a subclass layout once, keeps the root view when the fragment's view
 * is recreated, and turns visibility hints into visibleForUser and invisibleForUser callbacks.
 * onCreateView reuses mRootView when it exists, detaching it from its old parent and binding views
 * again. Only the first creation inflates the layout and calls initView. Two flags gate the
 * callbacks: isViewCreated lets setUserVisibleHint fire only once a view exists, and isLoadView
 * stops onActivityCreated from repeating a visible callback that was already sent. onDestroyView
 * unbinds views, resets both flags and cancels HTTP requests tagged with the class name.
 */
package com.syrenia.jinzhangtong.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrenia.jinzhangtong.utils.HttpUtils;

public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;
    protected Context mContext;
    protected View mRootView;

    protected String Tag;

    /**
     * True from onCreateView until onDestroyView.
     */
    private boolean isViewCreated;
    /**
     * Set once setUserVisibleHint has reported visibility, so onActivityCreated does not report it
     * a second time.
     */
    private boolean isLoadView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        mContext = getActivity();
        if (mRootView != null) {

            // A kept root view may still be attached to the previous container, and adding a view
            // that already has a parent throws, so it is detached first.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            mUnbinder = ButterKnife.bind(this, mRootView);
        } else {
            // A zero layout id leaves mRootView null, so the fragment has no UI and initView is
            // not called.
            if (setLayoutResourceId() != 0) {
                mRootView = inflater.inflate(setLayoutResourceId(), container, false);
                mUnbinder = ButterKnife.bind(this, mRootView);
                initView();
            }
        }
        Tag = this.getClass().getSimpleName();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        isViewCreated = false;
        // Both flags are reset so that after the view is recreated, the next visible hint or
        // onActivityCreated reports visibility again.
        isLoadView = false;

        HttpUtils.getInstance().cancelTag(this.Tag);

        super.onDestroyView();
    }

    /**
     * 设置布局资源文件
     *
     * @return
     */
    protected abstract int setLayoutResourceId();

    /**
     * 初始化View的代码写在初始化方法里
     */
    protected abstract void initView();

    /**
     * 可见性变化时（视图已创建后）通知子类
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            if (isVisibleToUser) {
                isLoadView = true;
                visibleForUser();
            } else {
                invisibleForUser();
            }
        }
    }

    /**
     * 创建完成时若已对用户可见且尚未加载，则通知可见
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that was already visible before its view existed, whose hint came
        // while isViewCreated was false.
        if (getUserVisibleHint() && !isLoadView) {
            visibleForUser();
        }
    }

    /**
     * 用户可见时执行的操作
     */
    public void visibleForUser() {

    }

    public void invisibleForUser() {

    }

    public void setLightStatusBarForM(Activity activity, @NonNull Boolean dark) {

        // Same bit handling as BaseActivity's version, applied to the window of the given
        // activity.
        Window window = activity.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            if (dark) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            decor.setSystemUiVisibility(ui);
        }
    }
}
