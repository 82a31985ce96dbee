/*
 * Shows a bottom-sheet picker of up to three WheelViews, styled once in the constructor from a
 * PickerOptions. setPicker installs the first level and fills the lower wheels for index 0. After
 * that, the wheel listeners rebuild the second and third wheel adapters from the stored nested
 * lists whenever a higher wheel settles. On 确定, BasePickerView calls onSubmit, which reads each
 * wheel's current row and hands the indexes to the listener kept in the options.
 */
package com.syrenia.jinzhangtong.view.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.contrarywind.adapter.ArrayWheelAdapter;
import com.syrenia.jinzhangtong.view.contrarywind.view.WheelView;
import com.syrenia.jinzhangtong.view.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Picker of up to three linked levels (e.g. province, city, district). Moving a wheel refills the
 * wheels after it from the lists of the chosen item and puts them on their first row. 确定 passes
 * the three indexes to the OnOptionsSelectListener; an empty or missing level gives 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final PickerOptions mOptions;
    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private final WheelView mWheel3;
    /**
     * The nested lists are kept so the wheel listeners can look up the items for a newly chosen
     * index; each setPicker replaces them.
     */
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(Context context, PickerOptions options) {
        super(context, R.layout.pickerview_options);
        this.mOptions = options;
        mWheel1 = mContentView.findViewById(R.id.picker_options1);
        mWheel2 = mContentView.findViewById(R.id.picker_options2);
        mWheel3 = mContentView.findViewById(R.id.picker_options3);

        mTvTitle.setText(options.textContentTitle);
        mTvTitle.setTextColor(options.textColorTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        mTopBar.setBackgroundColor(options.bgColorTitle);
        mBtnCancel.setText(options.textContentCancel);
        mBtnCancel.setTextColor(options.textColorCancel);
        mBtnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        mBtnSubmit.setText(options.textContentConfirm);
        mBtnSubmit.setTextColor(options.textColorConfirm);
        mBtnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        setOutSideCancelable(options.cancelable);
        // All three wheels get the same style, including any wheel that setPicker later hides.
        for (WheelView wheel : new WheelView[]{mWheel1, mWheel2, mWheel3}) {
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        }
        // For example, when wheel 1 settles on row 3, wheel 2 shows options2Items.get(3) and wheel
        // 3 shows options3Items.get(3).get(0).
        mWheel1.setOnItemSelectedListener(index -> {
            fillWheel2(index);
            fillWheel3(index, 0);
        });
        // Wheel 1's current row gives the first index, so rows 2 and 4 pick
        // options3Items.get(2).get(4).
        mWheel2.setOnItemSelectedListener(index -> fillWheel3(mWheel1.getCurrentItem(), index));
    }

    /**
     * options2Items.get(i) holds the second-level items of first-level item i, and
     * options3Items.get(i).get(j) the third-level items of second-level item j. A null level hides
     * its wheel.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
        mWheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        // Only a null level hides its wheel; an empty list leaves the wheel visible.
        mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // The picker starts from the first item of each level, such as the first province's cities
        // and that city's districts.
        fillWheel2(0);
        fillWheel3(0, 0);
    }

    private void fillWheel2(int index1) {
        List<T> items = null;
        // A null options2Items, or an index past its end, gives the wheel a null list instead of
        // throwing.
        if (mOptions2Items != null && index1 < mOptions2Items.size()) {
            items = mOptions2Items.get(index1);
        }
        mWheel2.setAdapter(new ArrayWheelAdapter<>(items));
    }

    private void fillWheel3(int index1, int index2) {
        List<T> items = null;
        // Both the outer list and the entry for index1 are checked, so a null or short list at
        // either depth also leads to a null list.
        if (mOptions3Items != null && index1 < mOptions3Items.size()) {
            List<List<T>> level = mOptions3Items.get(index1);
            if (level != null && index2 < level.size()) {
                items = level.get(index2);
            }
        }
        mWheel3.setAdapter(new ArrayWheelAdapter<>(items));
    }

    @Override
    protected void onSubmit(View submitView) {
        // Without a listener, a tap on 确定 only closes the sheet.
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getCurrentItem(),
                    mWheel2.getCurrentItem(), mWheel3.getCurrentItem(), submitView);
        }
    }
}
