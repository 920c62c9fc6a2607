/*
 * Binds the home feed's article rows (cover, title, author, job, comment and view counts), with
 * paging supplied through LoadMoreModule. setIsStyle switches every row's background between the
 * style colour and the normal one and then redraws the whole list.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeChildrenRecommendModel;

/**
 * The home feed's articles: cover, title, author and counts.
 */
public class HomeChildrenRecommendAdapter extends BaseQuickAdapter<HomeChildrenRecommendModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {
    /** The "styleTheme" value: "1" draws the rows on the style's warm background. */
    private String style = "";

    public HomeChildrenRecommendAdapter() {
        super(R.layout.item_home_children_recommend);
    }

    public void setIsStyle(String style) {
        this.style = style;
        // The style applies to every row, so all rows are rebound, not just one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChildrenRecommendModel.DataBeanX.DataBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_nickName, item.getNickName());
        holder.setText(R.id.tv_job, item.getJobName());
        holder.setText(R.id.tv_comment_num, item.getCommentNum() + "");
        holder.setText(R.id.tv_see_num, item.getViewNum() + "");
        // The badge shows only when identityType contains the character "1" anywhere, such as "1"
        // or "2,1"; a null identityType hides it.
        holder.setGone(R.id.iv_auth, item.getIdentityType() == null || !item.getIdentityType().contains("1"));
        holder.itemView.setBackgroundResource("1".equals(style) ? R.color.fragment_background_color_two_first : R.color.color_FFFFFF_change_color_121212);
        ImageView cover = holder.getView(R.id.iv_coverPic);
        // Glide shows the default home picture until the cover arrives, then centre-crops the
        // cover to fit the view.
        Glide.with(getContext()).load(item.getCoverPic()).placeholder(R.mipmap.iv_home_defult).centerCrop().into(cover);
    }
}
