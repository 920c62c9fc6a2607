package com.example.lenovo.weart.utils;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * PictureSelector's LocalMedia for a picture that is already at hand (a local path or an uploaded
 * address), as the picture lists and uploads read it.
 */
public class LocalMediaUtils {
    public static LocalMedia of(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setCompressPath(path);
        media.setCompressed(true);
        return media;
    }
}
