/*
 * Shows a single comment list that mixes top-level comment rows, reply rows and "more" rows in one
 * RecyclerView. The constructor maps each item type to a layout, and convert uses each item's
 * getItemType to pick that layout's bind method. Top-level rows are bound from FirstLevelBean and
 * reply rows from SecondLevelBean, in the same way: avatar, name, text, counts, time, badge, job
 * name and like icon. "More" rows only tag their click target with their item type, so the
 * adapter's child-click listener can identify the row. LoadMoreModule gives the adapter paging
 * support.
 */
package com.example.lenovo.weart.video.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.video.bean.FirstLevelBean;
import com.example.lenovo.weart.video.bean.SecondLevelBean;

import java.util.List;

public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
/**
 * These values must equal what the items' getItemType returns; the value picks both the layout and
 * the bind method.
 */
private static final int COMMENT_PARENT = 1;
private static final int COMMENT_CHILD = 2;
private static final int COMMENT_CHILD_MORE = 3;

/**
 * The list is raw, so nothing checks its contents here: items of type 1 must be FirstLevelBean and
 * items of type 2 must be SecondLevelBean, or the casts in convert throw ClassCastException.
 */
public CommentDialogMutiAdapter(List list) {
    super(list);
    addItemType(COMMENT_PARENT, R.layout.item_video_head_topo);
    addItemType(COMMENT_CHILD, R.layout.item_video_bottom_botm);
    addItemType(COMMENT_CHILD_MORE, R.layout.item_video_bottom_guide);
    // Registered before any row is created, so every "more" row's clicks reach the adapter's
    // child-click listener.
    addChildClickViewIds(R.id.tv_more_click);
}

@Override
protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
    int type = multiItemEntity.getItemType();
    switch (type) {
        case COMMENT_PARENT:
            bindCommentParent(holder, (FirstLevelBean) multiItemEntity);
            break;

        case COMMENT_CHILD: {
            bindCommentChild(holder, (SecondLevelBean) multiItemEntity);
        }
        break;
        case COMMENT_CHILD_MORE:
            bindCommonMore(holder, multiItemEntity);
            break;
        // Items of any other type are left with whatever the holder's views already show.
        default:
            break;
    }
}

private void bindEmpty(BaseViewHolder holder, MultiItemEntity multiItemEntity) {

}

private void bindCommonMore(BaseViewHolder holder, MultiItemEntity multiItemEntity) {

    View moreVendor = holder.getView(R.id.tv_more_click);
    // The tag is the boxed item type, so a listener that reads getTag() on this view gets Integer
    // 3.
    moreVendor.setTag(multiItemEntity.getItemType());
}

private void bindCommentParent(BaseViewHolder holder, FirstLevelBean bean) {
    ImageView imageView = holder.getView(R.id.iv_head);

    // The default head image shows while the avatar loads, and CircleCrop draws the loaded image
    // as a circle.
    Glide.with(getContext()).load(bean.getHeadImg()).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);

    holder.setText(R.id.tv_nickName, bean.getUserName());
    holder.setText(R.id.tv_content, bean.getContent());

    int like_num = bean.getLikeCount();
    int comment_num = bean.getTotalCount();
    holder.setText(R.id.tv_like_num, like_num + "");
    holder.setText(R.id.tv_comment_num, comment_num + "");
    // createTime is in seconds; multiplying by 1000L makes the product a long, so a value such as
    // 1,700,000,000 becomes 1,700,000,000,000 ms without int overflow.
    holder.setText(R.id.tv_time, TimeUtils.millis2String(bean.getCreateTime() * 1000L, ConstantsUtils.MM_DD_HH));

    String identityType = bean.getIdentityType();
    ImageView renzheng = holder.findView(R.id.iv_renzheng);
    // A null or empty identityType leaves the badge visibility as it is, "1" shows the badge, and
    // any other value hides it.
    if (identityType != null && !TextUtils.isEmpty(identityType)) {
        if (identityType.equals("1")) {
            renzheng.setVisibility(View.VISIBLE);
        } else {
            renzheng.setVisibility(View.GONE);
        }
    }

    holder.setText(R.id.tv_like_num, like_num + "");
    // An empty job name leaves the view's current text unchanged.
    if (!TextUtils.isEmpty(bean.getJobName())) {
        holder.setText(R.id.tv_job_name, bean.getJobName());
    }

    ImageView imageLike = holder.findView(R.id.iv_like_status);
    int isLike = bean.getIsLike();
    // An isLike value other than 0 or 1 leaves the icon unchanged.
    if (isLike == 1) {
        imageLike.setImageResource(R.mipmap.iv_like);
    } else if (isLike == 0) {
        imageLike.setImageResource(R.mipmap.iv_un_like);
    }
}

/**
 * This method binds reply rows the same way bindCommentParent binds top-level rows, but reads from
 * SecondLevelBean.
 */
private void bindCommentChild(BaseViewHolder holder, SecondLevelBean bean) {
    ImageView imageView = holder.getView(R.id.iv_head);
    Glide.with(getContext()).load(bean.getHeadImg()).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);

    holder.setText(R.id.tv_nickName, bean.getUserName());
    holder.setText(R.id.tv_content, bean.getContent());

    int like_num = bean.getLikeCount();
    int comment_num = bean.getTotalCount();
    holder.setText(R.id.tv_like_num, like_num + "");
    holder.setText(R.id.tv_comment_num, comment_num + "");
    holder.setText(R.id.tv_time, TimeUtils.millis2String(bean.getCreateTime() * 1000L, ConstantsUtils.MM_DD_HH));

    String identityType = bean.getIdentityType();
    ImageView renzheng = holder.findView(R.id.iv_renzheng);
    if (identityType != null && !TextUtils.isEmpty(identityType)) {
        if (identityType.equals("1")) {
            renzheng.setVisibility(View.VISIBLE);
        } else {
            renzheng.setVisibility(View.GONE);
        }
    }

    holder.setText(R.id.tv_like_num, like_num + "");
    if (!TextUtils.isEmpty(bean.getJobName())) {
        holder.setText(R.id.tv_job_name, bean.getJobName());
    }

    ImageView imageLike = holder.findView(R.id.iv_like_status);
    int isLike = bean.getIsLike();
    if (isLike == 1) {
        imageLike.setImageResource(R.mipmap.iv_like);
    } else if (isLike == 0) {
        imageLike.setImageResource(R.mipmap.iv_un_like);
    }
}
}
