/*
 * Shows each image URL of a detail section in an item_detial_pic row, loaded by Glide as a bitmap,
 * with a loading placeholder chosen by the night-mode setting. ArticlePersonDetailsAdapter creates
 * one of these for each section's nested list.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

public class ArticleDetialPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ArticleDetialPicAdapter() {
        super(R.layout.item_detial_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.findView(R.id.iv_pic);
        if (isDarkMode()) {
            // Passing SIZE_ORIGINAL for both sides asks Glide for the image at its full pixel size
            // instead of downsampling it to the ImageView's bounds.
            Glide.with(getContext())
                    .asBitmap()
                    .load(item).placeholder(R.mipmap.iv_detial_pic_loading_dark)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(imageView);
        } else {
            Glide.with(getContext())
                    .asBitmap()
                    .load(item).placeholder(R.mipmap.iv_detial_pic_loading)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(imageView);
        }
    }

    public boolean isDarkMode() {
        int mode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
