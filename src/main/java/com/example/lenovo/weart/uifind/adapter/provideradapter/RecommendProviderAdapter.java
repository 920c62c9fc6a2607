/*
 * Binds each recommended artist's name, job, fan count, follow chip and round head picture. Taps
 * on the row area or the follow chip go to the owner's child-click listener, which decides what
 * each one does.
 */
package com.example.lenovo.weart.uifind.adapter.provideradapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeTopInfoModel;

/**
 * The recommended artists strip: each artist opens their page (rl_to) or is followed or unfollowed
 * (tv_guanzhu).
 */
public class RecommendProviderAdapter extends BaseQuickAdapter<HomeTopInfoModel.DataBean.RecommendArtistListBean, BaseViewHolder> {
    public RecommendProviderAdapter() {
        super(R.layout.item_recommend_artist);
        // Registers the two child views whose taps reach the owner's child-click listener. The
        // owner tells them apart by view id.
        addChildClickViewIds(R.id.rl_to, R.id.tv_guanzhu);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeTopInfoModel.DataBean.RecommendArtistListBean item) {
        holder.setText(R.id.tv_nickName, item.getNickName());
        holder.setText(R.id.tv_job, item.getJobName());
        // The fan count is shown with the suffix appended directly, with no space.
        holder.setText(R.id.tv_fans_num, item.getFansNum() + "粉丝");
        // Any relation other than 0 counts as followed, which gives the followed label, a light
        // chip and grey text. A relation of 0 gives the follow label, a dark chip and white text.
        boolean followed = item.getRelation() != 0;
        holder.setText(R.id.tv_guanzhu, followed ? "已关注" : "关注");
        holder.setBackgroundResource(R.id.tv_guanzhu, followed ? R.drawable.shape_e9e9e9_radiu_4dp : R.drawable.shape_353a3f_radiu_4dp);
        holder.setTextColorRes(R.id.tv_guanzhu, followed ? R.color.color_B8B8B8 : R.color.color_FFFFFF);
        ImageView head = holder.getView(R.id.iv_head);
        // Head pictures are cropped to a circle, and the default head shows while loading.
        Glide.with(getContext()).load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
    }
}
