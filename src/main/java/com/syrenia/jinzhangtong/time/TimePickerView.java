package com.syrenia.jinzhangtong.time;

import android.content.Context;
import android.view.View;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.view.contrarywind.adapter.ArrayWheelAdapter;
import com.syrenia.jinzhangtong.view.contrarywind.view.WheelView;
import com.syrenia.jinzhangtong.view.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date picker in a bottom sheet: year, month and (for YEAR_MONTH_DAY) day wheels. It opens on
 * today, or on the date given to setTime. 确定 passes the chosen date, at 00:00 local time (the
 * 1st of the month for YEAR_MONTH), to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    private static final int DEFAULT_START_YEAR = 1990;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Type mType;
    private final int mStartYear;
    private final WheelView mWvYear;
    private final WheelView mWvMonth;
    private final WheelView mWvDay;
    private OnTimeSelectListener mOnTimeSelectListener;

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public TimePickerView(Context context, Type type) {
        this(context, type, DEFAULT_START_YEAR, DEFAULT_END_YEAR);
    }

    /**
     * Years run from startYear to endYear, both included.
     */
    public TimePickerView(Context context, Type type, int startYear, int endYear) {
        super(context, R.layout.pickerview_time);
        this.mType = type;
        this.mStartYear = startYear;
        mWvYear = mContentView.findViewById(R.id.picker_year);
        mWvMonth = mContentView.findViewById(R.id.picker_month);
        mWvDay = mContentView.findViewById(R.id.picker_day);

        List<String> years = new ArrayList<>();
        for (int year = startYear; year <= endYear; year++) {
            years.add(year + "年");
        }
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month + "月");
        }
        mWvYear.setAdapter(new ArrayWheelAdapter<>(years));
        mWvMonth.setAdapter(new ArrayWheelAdapter<>(months));
        mWvDay.setVisibility(type == Type.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
        // The number of days follows the chosen year and month.
        mWvYear.setOnItemSelectedListener(index -> fillDays(mWvDay.getCurrentItem()));
        mWvMonth.setOnItemSelectedListener(index -> fillDays(mWvDay.getCurrentItem()));
        setTime(new Date());
    }

    /**
     * Whether a tap outside the sheet closes it.
     */
    public void setCancelable(boolean cancelable) {
        setOutSideCancelable(cancelable);
    }

    /**
     * Puts the wheels on the given date; a year outside the range goes to the nearest end.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mWvYear.setCurrentItem(calendar.get(Calendar.YEAR) - mStartYear);
        mWvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        fillDays(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.mOnTimeSelectListener = listener;
    }

    /**
     * Refills the day wheel for the chosen month and puts it on dayIndex, or the month's last day.
     */
    private void fillDays(int dayIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mStartYear + mWvYear.getCurrentItem(), mWvMonth.getCurrentItem(), 1);
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= dayCount; day++) {
            days.add(day + "日");
        }
        mWvDay.setAdapter(new ArrayWheelAdapter<>(days));
        mWvDay.setCurrentItem(dayIndex);
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int day = mType == Type.YEAR_MONTH_DAY ? mWvDay.getCurrentItem() + 1 : 1;
        calendar.set(mStartYear + mWvYear.getCurrentItem(), mWvMonth.getCurrentItem(), day);
        if (mOnTimeSelectListener != null) {
            mOnTimeSelectListener.onTimeSelect(calendar.getTime());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
