// Stand-in for zyyoona7 PickerView 1.x (not served): only the members this app calls.
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Year, month and day wheels, starting on today; the day wheel follows the month's length. */
public class DatePickerView extends FrameLayout {

    private static final int FIRST_YEAR = 1900;

    private final DateWheel mYear, mMonth, mDay;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        mYear = new DateWheel(context, "年", FIRST_YEAR, thisYear + 50);
        mMonth = new DateWheel(context, "月", 1, 12);
        mDay = new DateWheel(context, "日", 1, 31);
        LinearLayout row = new LinearLayout(context);
        for (DateWheel wheel : new DateWheel[]{mYear, mMonth, mDay}) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mYear.select(thisYear - FIRST_YEAR);
        mMonth.select(today.get(Calendar.MONTH));
        updateDays();
        mDay.select(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setTextSize(float textSize, boolean isSp) {
        mYear.setTextSize(textSize, isSp);
        mMonth.setTextSize(textSize, isSp);
        mDay.setTextSize(textSize, isSp);
    }

    public void setVisibleItems(int visibleItems) {
        mYear.setVisibleItems(visibleItems);
        mMonth.setVisibleItems(visibleItems);
        mDay.setVisibleItems(visibleItems);
    }

    /** The selected date as yyyy-MM-dd. */
    public String getSelectedDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", year(), mMonth.getSelectedItemPosition() + 1, mDay.getSelectedItemPosition() + 1);
    }

    private int year() {
        return FIRST_YEAR + mYear.getSelectedItemPosition();
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(year(), mMonth.getSelectedItemPosition(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(mDay.getSelectedItemPosition(), days - 1);
        mDay.range(1, days);
        mDay.select(day);
    }

    private class DateWheel extends WheelView<Integer> {
        private final String unit;

        DateWheel(Context context, String unit, int from, int to) {
            super(context);
            this.unit = unit;
            range(from, to);
        }

        void range(int from, int to) {
            List<Integer> values = new ArrayList<>();
            for (int v = from; v <= to; v++) values.add(v);
            setData(values);
        }

        void select(int position) {
            setSelectedItemPosition(position);
        }

        @Override
        protected String textOf(Integer item) {
            return item + unit;
        }

        @Override
        protected void onItemSelected(int position) {
            if (this != mDay && mDay != null) updateDays();
        }
    }
}
