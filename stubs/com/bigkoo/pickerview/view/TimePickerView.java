// Stands in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), not served by Maven Central.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date picker: year, month and day wheels kept inside the range date (1900-01-01 to
 * 2100-12-31 when none is set), starting at today. Confirm reports that day at 00:00.
 */
public class TimePickerView extends BasePickerView {
    private final Calendar start;
    private final Calendar end;
    private final Wheel yearWheel;
    private final Wheel monthWheel;
    private final Wheel dayWheel;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, Calendar.DECEMBER, 31);

        Runnable update = new Runnable() {
            @Override
            public void run() {
                updateRanges();
            }
        };
        yearWheel = addWheel(update);
        monthWheel = addWheel(update);
        dayWheel = addWheel(null);

        Calendar today = Calendar.getInstance();
        if (today.before(start)) {
            today = start;
        } else if (today.after(end)) {
            today = end;
        }
        yearWheel.setRange(start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        yearWheel.setValue(today.get(Calendar.YEAR));
        monthWheel.setValue(today.get(Calendar.MONTH) + 1);
        dayWheel.setValue(today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Limits the month wheel to the chosen year and the day wheel to the chosen month.
     */
    private void updateRanges() {
        int year = yearWheel.getValue();
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        monthWheel.setRange(startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12);

        int month = monthWheel.getValue();
        boolean startMonth = startYear && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == end.get(Calendar.MONTH) + 1;
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setRange(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1, endMonth ? end.get(Calendar.DAY_OF_MONTH) : days);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar chosen = new GregorianCalendar(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        options.timeSelectListener.onTimeSelect(chosen.getTime(), v);
    }
}
