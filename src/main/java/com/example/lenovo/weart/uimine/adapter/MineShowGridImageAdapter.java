package com.example.lenovo.weart.uimine.adapter;

import android.content.Context;

import com.example.lenovo.weart.views.GridPicAdapter;

/**
 * Pictures given by their addresses (local paths or uploaded URLs).
 */
public class MineShowGridImageAdapter extends GridPicAdapter<String> {
    public MineShowGridImageAdapter(Context context, onAddPicClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String pathOf(String item) {
        return item;
    }
}
