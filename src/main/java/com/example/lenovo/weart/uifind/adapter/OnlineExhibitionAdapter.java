/*
 * Binds each paged online exhibition to a row with its name, start and end dates, and a cover
 * loaded with Glide. It implements LoadMoreModule so its owner can page it.
 */
package com.example.lenovo.weart.uifind.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.OnlineExhibitionModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

/**
 * Online exhibitions: cover, name and dates.
 */
public class OnlineExhibitionAdapter extends BaseQuickAdapter<OnlineExhibitionModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public OnlineExhibitionAdapter() {
        // Reuses the activity row layout, so the same ids tv_title, tv_time and iv_coverPic are
        // bound.
        super(R.layout.item_find_activity);
    }

    @Override
    protected void convert(BaseViewHolder holder, OnlineExhibitionModel.DataBeanX.DataBean item) {
        holder.setText(R.id.tv_title, item.getEhbName());
        // Unlike an activity row, the time line has only the dates and no place. Times in seconds
        // are multiplied by 1000 to get the milliseconds millis2String expects.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getStartTime() * 1000, ConstantsUtils.YYYY_MM_DD)
                + "-" + TimeUtils.millis2String(item.getEndTime() * 1000, ConstantsUtils.YYYY_MM_DD));
        ImageView cover = holder.getView(R.id.iv_coverPic);
        Glide.with(getContext()).load(item.getCoverPic()).placeholder(R.mipmap.iv_find_defult).centerCrop().into(cover);
    }
}
