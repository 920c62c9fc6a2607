/*
 * Binds each paged activity to a row with its title, one line holding the address and the start
 * and end dates, and a cover loaded with Glide. It implements LoadMoreModule so its owner can page
 * it through getLoadMoreModule().
 */
package com.example.lenovo.weart.uifind.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ActivityMoreModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.List;

/**
 * Activities: cover, title, place and dates.
 */
public class ActivityMoreAdapter extends BaseQuickAdapter<ActivityMoreModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    public ActivityMoreAdapter(int layoutResId, List<ActivityMoreModel.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityMoreModel.DataBeanX.DataBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Start and end times arrive in seconds and are multiplied by 1000 for millis2String. For
        // example, 1600000000 becomes 1600000000000 ms before formatting with YYYY_MM_DD. Two
        // spaces separate the address from the dates.
        holder.setText(R.id.tv_time, item.getAddress() + "  " + TimeUtils.millis2String(item.getStartTime() * 1000, ConstantsUtils.YYYY_MM_DD)
                + "-" + TimeUtils.millis2String(item.getEndTime() * 1000, ConstantsUtils.YYYY_MM_DD));
        ImageView cover = holder.getView(R.id.iv_coverPic);
        // The placeholder shows while the cover loads, and centerCrop fills the view.
        Glide.with(getContext()).load(item.getCoverPic()).placeholder(R.mipmap.iv_find_defult).centerCrop().into(cover);
    }
}
