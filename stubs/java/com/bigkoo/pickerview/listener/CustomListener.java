/*
 * Stand-in for the picker library's custom-layout hook: called with the inflated layout.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
