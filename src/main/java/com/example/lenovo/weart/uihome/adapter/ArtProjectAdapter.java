/*
 * Binds each art-project collection entry to one item_art_project row. It fills the type, title
 * and date-range text, then loads the cover through Glide with a centre crop and 4dp rounded
 * corners. isDarkMode is read on every bind to pick the placeholder image that matches the current
 * night-mode setting. Implementing LoadMoreModule lets this list use the base adapter's paging
 * support.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ArtProjectModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

public class ArtProjectAdapter extends BaseQuickAdapter<ArtProjectModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public ArtProjectAdapter() {
        super(R.layout.item_art_project);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArtProjectModel.DataBeanX.DataBean dataBean) {
        String title = dataBean.getTitle();
        String coverPic = dataBean.getCoverPic();
        // Start and end times arrive in seconds and are widened to long before multiplying, so the
        // millisecond value cannot overflow int; for example 86400 becomes 86400000.
        long startTime1 = ((long) dataBean.getStartTime()) * 1000;
        long endTime1 = ((long) dataBean.getEndTime()) * 1000;

        holder.setText(R.id.tv_type, "征集类型：" + dataBean.getLocation());
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_time, "征集时间：" + TimeUtils.millis2String(startTime1, ConstantsUtils.YYYY_MM_DD)
                + "-" + TimeUtils.millis2String(endTime1, ConstantsUtils.YYYY_MM_DD));

        ImageView ivCoverPic=holder.getView(R.id.iv_coverPic);


        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap; dp2px(4) turns the 4dp radius into pixels for the device density.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<Bitmap>(
                new CenterCrop(),
                new RoundedCorners(SizeUtils.dp2px(4))
        ));
        if (isDarkMode()) {
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_find_defult_dark).apply(options).into(ivCoverPic);
        }else
            Glide.with(getContext()).load(coverPic).centerCrop().placeholder(R.mipmap.iv_find_defult).apply(options).into(ivCoverPic);
    }

    public boolean isDarkMode() {
        // Masking uiMode keeps only the night bits, so other uiMode flags such as the device type
        // do not affect the comparison.
        int mode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

}
