/*
 * Lists TypeBean scopes as tappable chips. The adapter's own item click flips the bean's check
 * flag in place and redraws only that row. convert then draws a ticked scope with a dark fill and
 * white text, and an unticked one with a light fill. The ticked state lives in the beans, so
 * callers read it from getData().
 */
package com.example.lenovo.weart.uifabu.collect.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.uifabu.collect.bean.TypeBean;

import java.util.List;

/**
 * The service scopes to tick; a tap ticks or unticks one.
 */
public class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    public TypeAdapter(int layoutResId, List<TypeBean> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            getData().get(position).setCheck(!getData().get(position).isCheck());
            notifyItemChanged(position);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, TypeBean item) {
        holder.setText(R.id.tv_type, item.getTitle());
        holder.setBackgroundResource(R.id.tv_type, item.isCheck() ? R.drawable.shape_353a3f_radiu_4dp : R.drawable.shape_e9e9e9_radiu_4dp);
        holder.setTextColorRes(R.id.tv_type, item.isCheck() ? R.color.color_FFFFFF : R.color.color_353A3F_change_color_DEFFFFFF);
    }
}
