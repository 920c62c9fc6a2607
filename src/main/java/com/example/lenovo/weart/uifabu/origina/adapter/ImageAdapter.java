/*
 * Feeds PictureSelector's LocalMedia items to GridPicAdapter, which asks pathOf for the file each
 * cell shows.
 */
package com.example.lenovo.weart.uifabu.origina.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.example.lenovo.weart.views.GridPicAdapter;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * One work's pictures, as PictureSelector hands them over.
 */
public class ImageAdapter extends GridPicAdapter<LocalMedia> {
    public ImageAdapter(Context context, onAddPicClickListener listener) {
        super(context, listener);
    }

    @Override
    protected String pathOf(LocalMedia item) {
        // Prefers the compressed file; when its path is empty or null, the original path is used.
        return TextUtils.isEmpty(item.getCompressPath()) ? item.getPath() : item.getCompressPath();
    }
}
