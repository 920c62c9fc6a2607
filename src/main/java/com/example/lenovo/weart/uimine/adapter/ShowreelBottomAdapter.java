package com.example.lenovo.weart.uimine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.WorkIndexModel;

/**
 * The user's own albums; in edit mode (flag 1) each shows its delete button. A row opens the album
 * (rl_to) or deletes it (iv_del).
 */
public class ShowreelBottomAdapter extends BaseQuickAdapter<WorkIndexModel.DataBean.MyWorksBean, BaseViewHolder> {
    private int flag;

    public ShowreelBottomAdapter() {
        super(R.layout.item_showreel_album);
        addChildClickViewIds(R.id.rl_to, R.id.iv_del);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkIndexModel.DataBean.MyWorksBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_num, item.getWorkNum() + "份作品" + (item.getPrivacy() == 1 ? "  私密" : ""));
        holder.setGone(R.id.iv_del, flag != 1);
    }
}
