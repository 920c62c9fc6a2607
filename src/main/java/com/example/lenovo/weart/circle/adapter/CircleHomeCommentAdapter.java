/*
 * Binds each comment of a circle post into a single TextView using the item_circle_comment layout.
 */
package com.example.lenovo.weart.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleHomePageListModel;

/**
 * A post's first comments, one line each: name and text.
 */
public class CircleHomeCommentAdapter extends BaseQuickAdapter<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean, BaseViewHolder> {
    public CircleHomeCommentAdapter() {
        super(R.layout.item_circle_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleHomePageListModel.DataBeanX.DataBean.CommentsBean item) {
        // Joined with a full-width colon. String concatenation turns a null name or null content
        // into the text "null".
        holder.setText(R.id.tv_comment, item.getNickName() + "：" + item.getContent());
    }
}
