/*
 * Fills the item_guess_you_like_content layout for each circle.
 * GuessYourLikeContentActivityAdapter extends this class without adding anything, so changes here
 * affect both lists.
 */
package com.example.lenovo.weart.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleIndexModel;

/**
 * Guess-you-like circles (groups): cover, name and introduction.
 */
public class GuessYourLikeContentCircleAdapter extends BaseQuickAdapter<CircleIndexModel.DataBean.MineCuBean, BaseViewHolder> {
    public GuessYourLikeContentCircleAdapter() {
        super(R.layout.item_guess_you_like_content);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleIndexModel.DataBean.MineCuBean item) {
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_content, item.getInfo());
        // The placeholder shows while the cover loads, and it also stays when the cover address is
        // empty. centerCrop fills the cover view and crops whatever overflows.
        Glide.with(getContext()).load(item.getCover()).placeholder(R.mipmap.iv_circle_home_page_defult).centerCrop()
                .into((ImageView) holder.getView(R.id.iv_coverPic));
    }
}
