/*
 * Binds one picture URL per grid cell, loading it as a center-cropped bitmap with 4dp rounded
 * corners. The placeholder is the dark or light image depending on whether the system is in night
 * mode.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;

public class CirclePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CirclePicAdapter() {
        super(R.layout.item_pic_circle);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The options are rebuilt on every bind, so a change of night mode shows up on the next
        // bind.
        RequestOptions transform = new RequestOptions().transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(SizeUtils.dp2px(4))));
        //加载占位图
        if (isDarkMode()){
            transform.placeholder(R.mipmap.iv_circle_tab_pic_dark);
        }else {
            transform.placeholder(R.mipmap.iv_circle_tab_pic);
        }

        // asBitmap decodes a still image, so an animated source shows only a single frame.
        Glide.with(getContext()).asBitmap().load(item).apply(transform).into((ImageView) helper.getView(R.id.iv_coverPic));
    }
    /**
     * 判断是否为黑暗模式
     */
    public boolean isDarkMode() {
        // Only the night bits of uiMode are compared; the other mode flags are masked out.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

}
