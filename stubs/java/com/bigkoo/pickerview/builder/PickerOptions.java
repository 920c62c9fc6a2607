/*
 * Stand-in for the picker library's options: what the builders set.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean[] type = {true, true, true, false, false, false};
    public int textSize = 16;
    public int bgColor = Color.WHITE;
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.DKGRAY;
    public int itemsVisibleCount = 5;
    public float lineSpacingMultiplier = 1.6f;
    public int option1;
    public int option2;

    PickerOptions(Context context) {
        this.context = context;
    }
}
