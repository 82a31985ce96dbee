package com.syrenia.jinzhangtong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.syrenia.jinzhangtong.R;

/**
 * Bottom bar of the home screen: five tabs (首页, 库存, 统计, 购物车, 我的) in page order. A tap
 * only reports the tab's index to the ActionInterfaces; the host marks tabs with setCheck and
 * switches the page itself. Tab 0 starts checked.
 */
public class TabButtonGroup extends LinearLayout {
    private final View[] mButtons = new View[5];
    private ActionInterfaces mActionInterfaces;

    public TabButtonGroup(Context context) {
        this(context, null);
    }

    public TabButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_tab_button_group, this, true);
        int[] ids = {R.id.tab_button_0, R.id.tab_button_1, R.id.tab_button_2, R.id.tab_button_3, R.id.tab_button_4};
        for (int i = 0; i < ids.length; i++) {
            final int pos = i;
            mButtons[i] = findViewById(ids[i]);
            mButtons[i].setOnClickListener(v -> {
                if (mActionInterfaces != null) {
                    mActionInterfaces.onClickItem(pos);
                }
            });
        }
        mButtons[0].setSelected(true);
    }

    /**
     * Keeps the checked tab in step with the pager when its page changes by other means.
     */
    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mButtons.length; i++) {
                    setCheck(i, i == position);
                }
            }
        });
    }

    public void setActionInterfaces(ActionInterfaces actionInterfaces) {
        this.mActionInterfaces = actionInterfaces;
    }

    /**
     * Shows tab pos as checked (red) or not (grey).
     */
    public void setCheck(int pos, boolean checked) {
        if (pos >= 0 && pos < mButtons.length) {
            mButtons[pos].setSelected(checked);
        }
    }

    public interface ActionInterfaces {
        void onClickItem(int pos);
    }
}
