/*
 * Fills each folder row of the works list with the folder name, its work count and its cover
 * image, which Glide centre-crops with a placeholder while it loads.
 */
package com.example.lenovo.weart.uimine.activity.showree.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.WorkIndexModel;

/**
 * The works cloud's folders: cover, name and number of works.
 */
public class ShowreelAdapter extends BaseQuickAdapter<WorkIndexModel.DataBean.WorksSourceBean, BaseViewHolder> {
    public ShowreelAdapter() {
        super(R.layout.item_showreel_folder);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkIndexModel.DataBean.WorksSourceBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // The count gets the "份作品" suffix, so 3 shows as "3份作品".
        holder.setText(R.id.tv_num, item.getWorkNum() + "份作品");
        ImageView cover = holder.getView(R.id.iv_coverPic);
        Glide.with(getContext()).load(item.getCoverPic()).placeholder(R.mipmap.iv_find_defult).centerCrop().into(cover);
    }
}
