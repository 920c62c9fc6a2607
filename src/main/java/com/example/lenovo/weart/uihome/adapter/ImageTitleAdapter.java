/*
 * Feeds the home banner. Each holder inflates the picture-and-title layout once, and onBindView
 * fills it from one BannerDateBean: the title as text and the cover loaded by Glide.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BannerDateBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The home banner's pages: picture and title.
 */
public class ImageTitleAdapter extends BannerAdapter<BannerDateBean, ImageTitleAdapter.ImageTitleHolder> {
    public ImageTitleAdapter(List<BannerDateBean> data) {
        super(data);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, BannerDateBean data, int position, int size) {
        holder.title.setText(data.getTitle());
        // Glide.with(view) ties the load to the screen that holds the view; the default picture
        // shows while loading, then the cover is centre-cropped.
        Glide.with(holder.itemView).load(data.getCover()).placeholder(R.mipmap.iv_home_defult).centerCrop().into(holder.image);
    }

    /**
     * Looks up both views once, so binding a page never searches the layout again.
     */
    static class ImageTitleHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ImageTitleHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.iv_banner);
            title = view.findViewById(R.id.tv_banner_title);
        }
    }
}
