/*
 * Backs a ViewPager with one ImageView per picture address, built when a page is needed and loaded
 * by Glide. The list is held by reference. The tap listener is copied onto each page as it is
 * created, so it must be set before the pages are built to reach them.
 */
package com.example.lenovo.weart.uimine.activity.showree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;

import java.util.List;

/**
 * A pager of pictures given by their addresses; a tap on one runs the tap action, if set.
 */
public class MyImageAdapter extends PagerAdapter {
    private final List<String> pics;
    private final Context context;
    private View.OnClickListener onTap;

    public MyImageAdapter(List<String> pics, Context context) {
        this.pics = pics;
        this.context = context;
    }

    public void setOnTap(View.OnClickListener onTap) {
        this.onTap = onTap;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of an exception.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page's own ImageView is the key object returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // The listener may be null, in which case taps do nothing.
        image.setOnClickListener(onTap);
        // The placeholder shows until Glide finishes loading the picture.
        Glide.with(context).load(pics.get(position)).placeholder(R.mipmap.iv_detial_pic_loading_dark).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The removed view is the same one instantiateItem added and returned.
        container.removeView((View) object);
    }
}
