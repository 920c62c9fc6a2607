package com.example.lenovo.weart.utils;

/**
 * Shared constants: list page size, picture sizes and the date patterns.
 */
public class ConstantsUtils {
    /** Rows per list page. */
    public static final String PAGESIZE = "10";
    /** Pictures under this size, in KB, are not compressed. */
    public static final int PICSIZE = 100;
    /** Appended to a stored picture's address for its thumbnail. */
    public static final String sizePic = "?x-oss-process=image/resize,w_400";
    public static final String YYYY_MM_DD = "yyyy.MM.dd";
    public static final String YYYY_MM = "yyyy.MM";
    public static final String MM_DD_HH = "MM-dd HH:mm";
    public static final String YYYY_MM_DD_MID = "yyyy-MM-dd";
}
