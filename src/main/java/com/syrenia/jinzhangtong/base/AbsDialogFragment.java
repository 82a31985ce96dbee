/*
 * Base for dialog fragments whose subclasses supply the theme, layout, cancel behaviour and window
 * setup through abstract hooks. onCreateDialog builds a Dialog on the host activity with
 * getDialogStyle. onCreateView inflates getLayoutId and binds views with Butter Knife. onResume
 * then applies canCancel and setWindowAttributes to the live dialog each time the fragment
 * resumes. An optional LifeCycleListener is told of show in onActivityCreated and of hide in
 * onDestroy. onDestroy also cancels HTTP requests under the class-name Tag and unregisters from
 * the event bus.
 */
package com.syrenia.jinzhangtong.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import java.lang.ref.WeakReference;

public abstract class AbsDialogFragment extends DialogFragment {
    protected Context mContext;

    protected View mRootView;

    /**
     * Simple class name set in onCreateView; onDestroy cancels HTTP requests under this tag.
     */
    protected String Tag;

    /**
     * 生命周期监听
     */
    private LifeCycleListener mLifeCycleListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity()).get();
        Dialog dialog = new Dialog(mContext, getDialogStyle());

        return dialog;
    }

    /**
     * Dialog Style
     */
    protected abstract int getDialogStyle();

    @Override
    public void onResume() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            // The one canCancel flag governs both back-key and outside-touch dismissal, and it is
            // re-applied on every resume.
            dialog.setCancelable(canCancel());
            dialog.setCanceledOnTouchOutside(canCancel());
            setWindowAttributes(dialog.getWindow());
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = new WeakReference<>(getActivity()).get();

        // The layout is inflated with no parent, so layout attributes on its root view have no
        // container to apply them; sizing is left to setWindowAttributes.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);

        ButterKnife.bind(this, mRootView);
        Tag = this.getClass().getSimpleName();
        return mRootView;
    }

    /**
     * 是否可以点击外部取消弹窗
     *
     * @return boolean
     */
    protected abstract boolean canCancel();

    /**
     * 获取布局id
     *
     * @return int 布局资源ID
     */
    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (null != this.mLifeCycleListener) {
            this.mLifeCycleListener.onDialogFragmentShow(this);
        }
    }

    @Override
    public void onDestroy() {

        if (null != this.mLifeCycleListener) {
            this.mLifeCycleListener.onDialogFragmentHide(this);
        }

        // The listener is told of the hide first and then dropped, so it is not held after
        // destruction.
        this.mLifeCycleListener = null;
        HttpUtils.getInstance().cancelTag(this.Tag);
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    /**
     * 控件查找
     */
    protected <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has inflated the root, or when the id is not in the
        // layout.
        return mRootView != null ? mRootView.findViewById(id) : null;
    }

    /**
     * 设置生命周期监听
     */
    public void setLifeCycleListener(LifeCycleListener listener) {
        this.mLifeCycleListener = listener;
    }

    /**
     * Called from onResume with the dialog's window, so anything set here is applied again on
     * every resume.
     */
    protected abstract void setWindowAttributes(Window window);

    /**
     * DialogFragment 生命周期
     */
    public interface LifeCycleListener {
        void onDialogFragmentShow(AbsDialogFragment dialogFragment);

        void onDialogFragmentHide(AbsDialogFragment dialogFragment);
    }
}
