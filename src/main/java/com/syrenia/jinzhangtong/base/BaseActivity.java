/*
 * Base activity that sets up shared window styling, registers with the app's activity manager,
 * inflates the subclass layout, binds the common title-bar views and then runs the subclass init.
 * Subclasses supply setInflateId and init. The title helpers work on layouts without a title bar,
 * because each bound field is null-checked before use. onDestroy dismisses the shared dialog,
 * removes event-bus subscriptions and cancels HTTP requests tagged with the class name.
 * getResources forces a default Configuration so system font scaling is ignored, and the
 * CustomAdapt methods make the screen-adaptation library scale by width.
 */
package com.syrenia.jinzhangtong.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.utils.DialogUtils;
import com.syrenia.jinzhangtong.utils.EventBusUtil;
import com.syrenia.jinzhangtong.utils.HttpUtils;
import com.syrenia.jinzhangtong.utils.KeyboardUtils;
import com.syrenia.jinzhangtong.utils.MyAppManager;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Title-bar bindings are optional: a field stays null when the layout lacks that id, which is
     * why every title helper checks before use.
     */
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.mLeft)
    public TextView mLeft;
    @BindView(R.id.mRight)
    public TextView mRight;
    @BindView(R.id.mLeftImg)
    public ImageView mLeftImg;
    @BindView(R.id.mRightImg)
    public ImageView mRightImg;
    @BindView(R.id.mTitleRl)
    public RelativeLayout mTitleRl;

    /**
     * Simple class name set after binding; onDestroy cancels HTTP requests under this tag.
     */
    public String Tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        MyAppManager.getAppManager().addActivity(this);
        setStatusBarColor(Color.parseColor("#e10330"), 0);
        setNavigationBarBg(Color.parseColor("#F5F5F5"));
        setLightNavigationBar(true);
        // A zero id skips setContentView, so a subclass can build its content itself in init;
        // binding still runs against the window.
        if (setInflateId() != 0) {
            setContentView(setInflateId());
        }

        ButterKnife.bind(this);
        Tag = this.getClass().getSimpleName();
        // Exceptions from init are printed and the activity is closed.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    /**
     * 设置状态栏背景状态
     */
    public void setStatusBarColor(int color, int isTransParent) {
        // onCreate passes 0 for isTransParent along with the fixed red status bar colour.
        StatusBarUtil.setColor(this, color, isTransParent);
    }

    public void setLightStatusBarForM(@NonNull Boolean dark) {
        Window window = this.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            // Current flags are read first so only the light-status-bar bit changes: dark=true ORs
            // the bit in, and dark=false clears it with the inverted mask, leaving every other
            // flag as it was.
            int ui = decor.getSystemUiVisibility();
            if (dark) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(ui);
        }
    }

    /**
     * 设置导航栏
     */
    private void setNavigationBarBg(int colorId) {
        // Navigation bar colour can only be set from API 21; older devices keep the system
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(colorId);
        }
    }

    /**
     * 导航栏浅色模式
     */
    private void setLightNavigationBar(@NonNull Boolean dark) {
        Window window = this.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            // onCreate always calls this with true, which ORs the light-navigation flag into the
            // existing flags.
            int ui = decor.getSystemUiVisibility();
            if (dark) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                ui &= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decor.setSystemUiVisibility(ui);
        }
    }

    /**
     * 使用默认配置，不受系统字体缩放影响
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A fresh Configuration reset to defaults, with font scale 1 among them, is pushed into
        // the resources on every call, so text sizes ignore the user's font-size setting; the
        // configuration's other fields are also set to their defaults.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 公共初始化
     */
    public abstract void init() throws Exception;

    public abstract int setInflateId();

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {

        try {

            // All cleanup steps share one try, so an exception in an early step skips the later
            // ones, but super.onDestroy still runs.
            DialogUtils.dismiss();
            EventBusUtil.unRegisterSticky(this);
            EventBusUtil.unRegister(this);
            HttpUtils.getInstance().cancelTag(this.Tag);
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onDestroy();
    }

    /**
     * 注册订阅者
     */
    protected void registerEventBus() {

    }

    public void setTitle(String title) {
        // The title text defaults to white.
        setTitle(title, Color.parseColor("#ffffff"));
    }

    public void setTitle(String title, int titleColor) {
        if (mTitle != null) {
            mTitle.setText(title);
            mTitle.setTextColor(titleColor);
        }
    }

    public void setTitleLeft(String left, int leftColor, int leftRes) {
        if (mLeft != null) {
            // Null or empty text hides the text view; non-empty text shows it in the given colour.
            if (TextUtils.isEmpty(left)) {
                mLeft.setVisibility(View.GONE);
            } else {
                mLeft.setVisibility(View.VISIBLE);
                mLeft.setText(left);
                mLeft.setTextColor(leftColor);
            }
        }

        if (mLeftImg != null) {
            try {
                // A leftRes of -1 means no icon; an id that fails to load also hides the icon
                // through the catch.
                if (leftRes != -1) {
                    mLeftImg.setImageResource(leftRes);
                    mLeftImg.setVisibility(View.VISIBLE);
                } else {
                    mLeftImg.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                mLeftImg.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Same rules as setTitleLeft, applied to the right-hand text and icon.
     */
    public void setTitleRight(String right, int rightColor, int rightRes) {
        if (mRight != null) {
            if (TextUtils.isEmpty(right)) {
                mRight.setVisibility(View.GONE);
            } else {
                mRight.setVisibility(View.VISIBLE);
                mRight.setText(right);
                mRight.setTextColor(rightColor);
            }
        }
        if (mRightImg != null) {
            try {
                if (rightRes != -1) {
                    mRightImg.setImageResource(rightRes);
                    mRightImg.setVisibility(View.VISIBLE);
                } else {
                    mRightImg.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                mRightImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标题背景颜色
     *
     * @param backgroundColor
     */
    public void setTitleBackgroundColor(int backgroundColor) {
        if (mTitleRl != null) {
            mTitleRl.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * 跳转
     *
     * @param currActivity
     * @param toActivityClass
     */
    public void intentTools(Context currActivity, Class toActivityClass) {
        // currActivity only supplies the intent's context; startActivity is always called on this
        // activity, with no extras.
        Intent intent = new Intent(currActivity, toActivityClass);
        startActivity(intent);
    }

    /**
     * 跳转传参
     *
     * @param currActivity
     * @param toActivityClass
     * @param bundle
     */
    public void intentTools(Activity currActivity, Class toActivityClass, Bundle bundle) {
        Intent intent = new Intent(currActivity, toActivityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /***
     * 隐藏键盘
     */
    public void hintKbTwo() {
        // The keyboard is hidden through the utility first, then again through InputMethodManager
        // for the focused view's window; that second step is skipped when no view has focus or the
        // view has no window token.
        KeyboardUtils.hideSoftInput(this);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(BaseActivity.this.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * true 使用屏幕宽度进行适配 false 使用屏幕高度进行适配
     *
     * @return
     */
    @Override
    public boolean isBaseOnWidth() {
        // Screen adaptation scales by screen width.
        return true;
    }

    /**
     * 返回设备的设计图尺寸
     *
     * @return
     */
    @Override
    public float getSizeInDp() {
        return 0f;
    }
}
