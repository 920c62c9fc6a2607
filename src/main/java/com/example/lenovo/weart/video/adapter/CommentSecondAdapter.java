/*
 * Binds each reply row under a comment: author name, job, text, like and reply counts, posting
 * time, verified badge, like state and a round avatar.
 */
package com.example.lenovo.weart.video.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.utils.ConstantsUtils;

/**
 * The replies under a first-level comment.
 */
public class CommentSecondAdapter extends BaseQuickAdapter<VideoTiktoModel.DataBeanX.DataBean, BaseViewHolder> {
    private int commentCount;

    public CommentSecondAdapter() {
        super(R.layout.item_video_bottom_botm);
    }

    /** The parent comment's number of replies, loaded or not; each row shows its own count. */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoTiktoModel.DataBeanX.DataBean item) {
        holder.setText(R.id.tv_nickName, item.getNickName());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_job_name, item.getJobName());
        holder.setText(R.id.tv_like_num, item.getAgreeCount() + "");
        holder.setText(R.id.tv_comment_num, item.getCommentCount() + "");
        // createTime is in seconds and is multiplied into milliseconds before formatting as "MM-dd
        // HH:mm". The long literal keeps the product from overflowing int.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime() * 1000L, ConstantsUtils.MM_DD_HH));
        // The badge shows only when identityType is exactly "1"; null or any other value hides it.
        holder.setGone(R.id.iv_renzheng, !"1".equals(item.getIdentityType()));
        // isAgree 1 shows the liked icon; any other value shows the unliked one.
        holder.setImageResource(R.id.iv_like_status, item.getIsAgree() == 1 ? R.mipmap.iv_like : R.mipmap.iv_un_like);
        Glide.with(getContext()).load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.iv_head));
    }
}
