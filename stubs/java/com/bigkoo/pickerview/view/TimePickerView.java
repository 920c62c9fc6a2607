/*
 * Stand-in for the picker library's time picker: wheels for the fields that setType turns on
 * (year, month, day, hour, minute, second), within the range set, starting at the date set.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    /** The wheel of each field, or null when the field is off. */
    private final WheelView[] fieldWheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        // With no range set, this stub allows a hundred years either side of now, while the
        // library defaults to the years 1900 through 2100.
        start = options.startDate != null ? options.startDate : yearsFromNow(-100);
        end = options.endDate != null ? options.endDate : yearsFromNow(100);
        int next = 0;
        for (int f = 0; f < 6; f++) {
            if (options.type[f] && next < wheels.size()) {
                fieldWheels[f] = wheels.get(next++);
                fieldWheels[f].setLabel(LABELS[f]);
            }
        }
        for (int i = next; i < wheels.size(); i++) {
            wheels.get(i).setVisibility(View.GONE);
        }
        if (fieldWheels[0] != null) {
            fieldWheels[0].setOnItemSelectedListener(i -> fillDays());
        }
        if (fieldWheels[1] != null) {
            fieldWheels[1].setOnItemSelectedListener(i -> fillDays());
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Only the year wheel follows the range in this stub; the library also narrows the months and
     * days offered in the first and last year.
     */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        set(0, range(start.get(Calendar.YEAR), end.get(Calendar.YEAR)), c.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        set(1, range(1, 12), c.get(Calendar.MONTH));
        fillDays();
        set(2, null, c.get(Calendar.DAY_OF_MONTH) - 1);
        set(3, range(0, 23), c.get(Calendar.HOUR_OF_DAY));
        set(4, range(0, 59), c.get(Calendar.MINUTE));
        set(5, range(0, 59), c.get(Calendar.SECOND));
    }

    private void set(int field, List<Integer> items, int index) {
        if (fieldWheels[field] != null) {
            if (items != null) {
                fieldWheels[field].setItems(items);
            }
            fieldWheels[field].setCurrentItem(index);
        }
    }

    private void fillDays() {
        if (fieldWheels[2] == null) {
            return;
        }
        Calendar c = selected(false);
        int day = fieldWheels[2].getCurrentItem();
        fieldWheels[2].setItems(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        fieldWheels[2].setCurrentItem(day);
    }

    /** The date the wheels show; fields that are off keep the start date's values. */
    private Calendar selected(boolean withDay) {
        Calendar c = (Calendar) start.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int f = 0; f < 6; f++) {
            if (fieldWheels[f] == null || (f == 2 && !withDay)) {
                continue;
            }
            Object item = fieldWheels[f].getItem(fieldWheels[f].getCurrentItem());
            int value = (Integer) item;
            c.set(FIELDS[f], f == 1 ? value - 1 : value);
        }
        return c;
    }

    @Override
    public void returnData() {
        options.timeSelectListener.onTimeSelect(selected(true).getTime(), rootView);
    }
}
