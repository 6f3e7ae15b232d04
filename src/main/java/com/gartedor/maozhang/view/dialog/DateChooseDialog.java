/*
 * A sheet of four wheels at the bottom of the screen for picking a year from 1970 to 2050, a
 * month, a day and an hour. The pick goes to an OnDateChooseListener as epoch milliseconds plus a
 * text form. init reads today into both the currEnd* and selected* fields, places each wheel
 * there, and then attaches the change listeners. The listeners keep the selected* fields in step
 * with the wheels. They rebuild the day range when the year or month changes, and keep the day no
 * later than today within the current year.
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.wheel.adapters.NumericWheelAdapter;
import com.gartedor.maozhang.view.wheel.views.OnWheelChangedListener;
import com.gartedor.maozhang.view.wheel.views.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择时间dialog
 */

public class DateChooseDialog extends Dialog {

    /**
     * Year wheel item i stands for year START_YEAR + i, so 1970 is item 0 and 2050 is item 80.
     */
    private int START_YEAR = 1970;
    private int END_YEAR = 2050;
    @Bind(R.id.year_wheel)
    WheelView yearWheel;
    @Bind(R.id.month_wheel)
    WheelView monthWheel;
    @Bind(R.id.day_wheel)
    WheelView dayWheel;
    @Bind(R.id.hour_wheel)
    WheelView hourWheel;
    private OnDateChooseListener onDateChooseListener;

    public DateChooseDialog(Context context) {
        super(context, R.style.dialog_adddata_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_date);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initWindow();
        // Months found in the first list get 31 days and those in the second get 30.
        // setMonthAndDay compares String.valueOf(month), so an entry only matches if it has the
        // same text as that number.
        bigList = Arrays.asList(ResourceUtils.getStringArray(R.array.oddmonth));
        littleList = Arrays.asList(ResourceUtils.getStringArray(R.array.evenmonth));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        currEndYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; for example 2 becomes 3.
        currEndMonth = calendar.get(Calendar.MONTH) + 1;
        currEndDay = calendar.get(Calendar.DATE);

        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DATE);
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);

        yearWheel.setViewAdapter(new NumericWheelAdapter(getContext(), START_YEAR, END_YEAR));
        yearWheel.setCyclic(false);
        yearWheel.addChangingListener(yearWheelListener);
        // For 2024 this is 2024 - 1970 = 54.
        yearWheel.setCurrentItem(selectedYear - START_YEAR);
        yearWheel.setDrawShadows(false);

        monthWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, 12));
        monthWheel.addChangingListener(monthWheelListener);
        monthWheel.setCyclic(false);
        monthWheel.setCurrentItem(selectedMonth - 1);
        monthWheel.setDrawShadows(false);

        dayWheel.setCyclic(false);
        // Builds the day range for the current month before the day is placed. Since
        // dayWheelListener is not yet attached, that listener does not see this move.
        setMonthAndDay(selectedMonth, selectedYear);
        dayWheel.setCurrentItem(selectedDay - 1);
        dayWheel.addChangingListener(dayWheelListener);
        dayWheel.setDrawShadows(false);

        hourWheel.setCyclic(false);
        hourWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 0, 23));
        hourWheel.addChangingListener(hourWheelListener);
        hourWheel.setDrawShadows(false);
        // Set after setMonthAndDay, which moves the hour wheel to item 0, so the dialog opens on
        // the current hour.
        hourWheel.setCurrentItem(selectedHour);
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private List<String> bigList;
    private List<String> littleList;

    /**
     * Picks the day range for monthNum in yearNum, then moves the day and hour wheels to their
     * first item. A month in neither list counts as a leap-year month when the year divides by 4
     * but not 100, or divides by 400. So 2024 gives 1 to 29, 2023 gives 1 to 28, and 2000 gives 1
     * to 29.
     */
    private void setMonthAndDay(int monthNum, int yearNum) {
        if (bigList.contains(String.valueOf(monthNum))) {
            dayWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, 31));
            dayWheel.setCurrentItem(0);
        } else if (littleList.contains(String.valueOf(monthNum))) {
            dayWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, 30));
            dayWheel.setCurrentItem(0);
        } else {
            if ((yearNum % 4 == 0 && yearNum % 100 != 0) || yearNum % 400 == 0) {
                dayWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, 29));
                dayWheel.setCurrentItem(0);
            } else {
                dayWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, 28));
                dayWheel.setCurrentItem(0);
            }
        }
        hourWheel.setCurrentItem(0);
    }

    private OnWheelChangedListener yearWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int year_num = newValue + START_YEAR;
            selectedYear = year_num;
            // Picking the current year also moves the month wheel to the current month, before the
            // day range is rebuilt.
            if (selectedYear == currEndYear) {
                monthWheel.setCurrentItem(currEndMonth - 1);
            }
            int month = monthWheel.getCurrentItem() + 1;
            setMonthAndDay(month, year_num);
            dayWheel.setCurrentItem(dayWheel.getCurrentItem());
        }
    };
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;

    private OnWheelChangedListener monthWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int month_num = newValue + 1;
            int year = yearWheel.getCurrentItem() + START_YEAR;
            // The index is zero-based, so item 1 is February, which gets 28 or 29 days depending
            // on the year shown.
            setMonthAndDay(month_num, year);
            selectedMonth = month_num;
        }
    };
    private int currEndYear;
    private int currEndMonth;
    private int currEndDay;

    private OnWheelChangedListener dayWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int day = newValue + 1;
            // In the current year, a day after today in the current or a later month is pulled
            // back to today. On 15 March, picking the 20th sets the wheel to item 14 and
            // selectedDay to 15.
            if (selectedYear == currEndYear) {
                if (selectedMonth >= currEndMonth && day > currEndDay) {
                    dayWheel.setCurrentItem(currEndDay - 1);
                    selectedDay = currEndDay;
                } else {
                    selectedDay = day;
                }
            } else {
                selectedDay = day;
            }
            // Every day change moves the hour wheel back to 0.
            hourWheel.setCurrentItem(0);
        }
    };

    private OnWheelChangedListener hourWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            selectedHour = newValue;
        }
    };

    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // The result comes from the selected* fields, not the wheel positions. Minutes,
                // seconds and milliseconds are zeroed.
                dismiss();
                if (onDateChooseListener != null) {
                    Calendar c = Calendar.getInstance();
                    // selectedMonth - 1 turns the month back into Calendar's zero-based form. The
                    // resulting millis are for that hour in the default time zone.
                    c.set(selectedYear, selectedMonth - 1, selectedDay, selectedHour, 0, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    onDateChooseListener.onDateChoosed(c.getTimeInMillis(), StringUtils.concat(selectedYear, "年", selectedMonth, "月", selectedDay, "日", selectedHour, "点"));
                }
                break;
        }
    }

    public void setOnDateChooseListener(OnDateChooseListener onDateChooseListener) {
        this.onDateChooseListener = onDateChooseListener;
    }

    public interface OnDateChooseListener {
        void onDateChoosed(long date, String dateStr);
    }
}
