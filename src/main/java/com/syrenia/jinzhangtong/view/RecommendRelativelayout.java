/*
 * RelativeLayout that ignores the width it is offered and always measures one third of the screen
 * width minus 50 dp; height passes through unchanged. On a 1080 px screen at 3x density, (1080 −
 * 150) / 3 gives 310 px.
 */
package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;

public class RecommendRelativelayout extends RelativeLayout {

    public RecommendRelativelayout(Context context) {
        super(context);
    }

    public RecommendRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public RecommendRelativelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division truncates, so any remainder pixels are dropped.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec((ScreenDimenUtil.getInstance().getScreenWdith() - DpUtil.dp2px(50)) / 3, MeasureSpec.EXACTLY)
                , heightMeasureSpec);
    }
}
