/*
 * Binds each post row of the circle search results. A row gets the author header, text with a
 * three-line expand toggle, like and comment counts, follow and owner badges, a media area and a
 * comment preview. The post's type picks the media area. Type 1 splits a comma-separated media
 * string into one rounded picture or a three-column CirclePicAdapter grid. Type 2 sets up a muted
 * VideoView whose playback follows the item's state. Picture taps post a CircleFragmentPicBean on
 * the default EventBus, and the play button opens CircleVideoPlayActivity.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleHomePageListModel;
import com.example.lenovo.weart.circle.activity.CircleVideoPlayActivity;
import com.example.lenovo.weart.eventbean.CircleFragmentPicBean;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing LoadMoreModule turns on the quick adapter's load-more support for this list of post
 * beans.
 */
public class CircleHomeSearchContentListAdapter extends BaseQuickAdapter<CircleHomePageListModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * One flag for the whole adapter, not one per row: whichever row was toggled last sets it.
     */
    private boolean isExPan = false;//有没有展开过，默认没有

    /**
     * A single Intent is shared by every row's play button, and each launch overwrites its target
     * class and path extra before starting.
     */
    private Intent intent = new Intent();

    /**
     * Points at the grid adapter of the most recently bound multi-picture row, because each such
     * bind replaces it with a new instance.
     */
    private CirclePicAdapter circlePicAdapter;

    public CircleHomeSearchContentListAdapter() {
        super(R.layout.item_circle_home_search_content_list);
        // Clicks on these child views are not handled in this class; the library forwards them,
        // with the row position, to the child click listener the owning screen sets.
        addChildClickViewIds(R.id.tv_more, R.id.iv_comment, R.id.rl_comment,
                R.id.iv_like_status, R.id.iv_pic, R.id.thumb, R.id.tv_description, R.id.tv_guanzhu, R.id.iv_head, R.id.tv_nickName, R.id.iv_auth);
    }

    /**
     * Runs for each visible row, often on a recycled holder, so view state set here must be set
     * again on every bind rather than assumed from the layout.
     */
    @Override
    protected void convert(BaseViewHolder holder, CircleHomePageListModel.DataBeanX.DataBean item) {

        //昵称
        holder.setText(R.id.tv_nickName, item.getNickName());

        RelativeLayout rlExpan = holder.getView(R.id.rl_expan);
        RelativeLayout rlOpen = holder.getView(R.id.rl_open);
        TextView tvExpan = holder.getView(R.id.tv_expan);
        ImageView ivExpan = holder.getView(R.id.iv_expan);
        //文本内容

        TextView tvContent = holder.getView(R.id.tv_content);

        tvContent.setText(item.getContent());
        //发布时间
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime() * 1000L, ConstantsUtils.MM_DD_HH));

        //点赞数量
        int likeNum = item.getLikeNum();

        //评论数量
        int commentNum = item.getCommentNum();

        // Counts are turned into strings first, because passing a bare int would select the
        // setText overload that treats it as a string resource id.
        holder.setText(R.id.tv_like_num, likeNum + "");

        holder.setText(R.id.tv_comment, commentNum + "");

        ImageView ivLikeStatus = holder.findView(R.id.iv_like_status);

        // 1点赞 0没有点赞
        int isAgree = item.getIsAgree();
        if (isAgree == 1) {
            ivLikeStatus.setImageResource(R.mipmap.iv_like);
        } else if (isAgree == 0) {
            ivLikeStatus.setImageResource(R.mipmap.iv_un_like);
        }
        //动态活动名字
        String cuActivityName = item.getCuActivityName();
        // The activity tag is hidden when the name is null or empty, and setText still runs so a
        // recycled row does not keep an old name.
        holder.setGone(R.id.tv_description, TextUtils.isEmpty(cuActivityName));
        holder.setText(R.id.tv_description, cuActivityName);


        // Runs after the TextView has laid out the new text, when getLineCount is meaningful; read
        // before layout it would be 0. It stores 1000 as the item's expanded line limit, which the
        // toggle below applies. The expand control shows only at three or more lines, so a
        // two-line post hides it.
        tvContent.post(() -> {

            item.setMaxLines(1000);
            int lineCount = tvContent.getLineCount();//提前获得行数作为展开的值
            if (lineCount >= 3) {
                rlExpan.setVisibility(View.VISIBLE);
            } else {
                rlExpan.setVisibility(View.GONE);
            }
        });

        // A tap switches this row between two states. Expanded shows the item's max lines with
        // marquee ellipsizing and the label "收起". Collapsed shows 3 lines ending in an ellipsis
        // and the label "展开"; every bind starts collapsed.
        ivExpan.setImageResource(R.mipmap.iv_infomation_down_black);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvExpan.setText("展开");
        tvContent.setMaxLines(3);
        // The current max lines decide the direction: exactly 3 means collapsed, so the tap
        // expands to the limit stored on the item by the posted task above. Any other value
        // collapses back to 3.
        rlOpen.setOnClickListener(v -> {
            if (tvContent.getMaxLines() == 3) {
                ivExpan.setImageResource(R.mipmap.iv_infomation_up_black);
                tvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvExpan.setText("收起");
                tvContent.setMaxLines(item.getMaxLines());
                tvContent.postInvalidate();
                isExPan = true;

            } else {
                ivExpan.setImageResource(R.mipmap.iv_infomation_down_black);
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                tvExpan.setText("展开");
                tvContent.setMaxLines(3);
                tvContent.postInvalidate();
                isExPan = false;
            }
        });







        /*
         * 头像
         * */
        Glide.with(getContext()).load(item.getHeadPic()).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.findView(R.id.iv_head));

        /*
         * 是否是牛人
         * 包含“1”为牛人
         * */
        String identityType = item.getIdentityType();
        ImageView ivAuth = holder.getView(R.id.iv_auth);

        // Any occurrence of the character 1 shows the badge, so "21" counts as well as "1".
        if (identityType.contains("1")) {
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            ivAuth.setVisibility(View.GONE);
        }

        TextView tvGuanzhu = holder.getView(R.id.tv_guanzhu);
        /*
         * 是否关注
         * ”0“未关注 “1”已关注  “2”自己
         * */
        int relation = item.getRelation();
        // For relation 2 the button becomes INVISIBLE rather than GONE, so it keeps its space in
        // the header.
        if (relation == 1) {
            tvGuanzhu.setVisibility(View.VISIBLE);
            tvGuanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
            tvGuanzhu.setText("已关注");
            tvGuanzhu.setTextColor(Color.parseColor("#c2c2c2"));
        } else if (relation == 0) {
            tvGuanzhu.setVisibility(View.VISIBLE);
            tvGuanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
            tvGuanzhu.setText("关注");
            tvGuanzhu.setTextColor(Color.WHITE);

        } else if (relation == 2) {
            tvGuanzhu.setVisibility(View.INVISIBLE);
        }

        /*
         * 是圈主
         * ”0“普通 “1”圈主
         * */
        int auth = item.getAuth();
        TextView tvMainView = holder.getView(R.id.tv_circle_main);
        // INVISIBLE keeps the owner label's space reserved for ordinary members too.
        tvMainView.setVisibility(auth == 1 ? View.VISIBLE : View.INVISIBLE);

        //类型判断
        int type = item.getType();

        //图片
        RecyclerView recyclerPic = holder.getView(R.id.recycler_pic);
        ImageView ivPic = holder.getView(R.id.iv_pic);
        VideoView videoView = holder.getView(R.id.videoView);
        ImageView ivIntoPlay = holder.getView(R.id.iv_into_play);
        // For type 1 this string is split on commas into picture URLs; for type 2 it is passed
        // whole as the video URL.
        String media = item.getMedia();
        List<String> pic = new ArrayList<>();
        Context context = getContext();
        String cover = item.getCover();

        // With no media, the picture, grid, video and play button are all hidden.
        if (!TextUtils.isEmpty(media)) {
            if (type == 1) {

                ivIntoPlay.setVisibility(View.GONE);
                // For example, "a.jpg,b.jpg" gives two entries and the grid, while "a.jpg" gives
                // one entry and the single picture.
                String[] split = media.split(",");
                videoView.setVisibility(View.GONE);
                //判断多张图片
                if (split.length == 1) {
                    ivPic.setVisibility(View.VISIBLE);
                    recyclerPic.setVisibility(View.GONE);
                    // The single picture prefers the cover URL and falls back to the only media
                    // entry when the cover is null or empty.
                    String coverPic = cover;
                    if (TextUtils.isEmpty(coverPic)) {
                        coverPic = split[0];
                    }

                    // Center-crops first, then rounds the corners by 4dp converted to pixels; the
                    // placeholder then follows the current night mode.
                    RequestOptions transform = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));
                    //加载占位图
                    if (isDarkMode()) {
                        transform.placeholder(R.mipmap.iv_circle_tab_pic_dark);
                    } else {
                        transform.placeholder(R.mipmap.iv_circle_tab_pic);
                    }

                    // Applying transform after the default placeholder replaces it with the
                    // night-mode one, because apply overrides options that transform has set.
                    Glide.with(context).asBitmap().load(coverPic + ConstantsUtils.sizePic).placeholder(R.mipmap.iv_circle_home_page_defult).apply(transform).into(ivPic);
                    // Copied into an effectively final local so the click lambda can capture it,
                    // since coverPic may be reassigned above.
                    String finalCoverPic = coverPic;
                    ivPic.setOnClickListener(v -> {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(finalCoverPic + ConstantsUtils.sizePic);
                        // Posts a one-element list with index 0; showing the picture is left to
                        // the event's subscribers.
                        EventBus.getDefault().post(new CircleFragmentPicBean(arrayList, 0));

                    });
                } else if (split.length > 1) {
                    ivPic.setVisibility(View.GONE);
                    recyclerPic.setVisibility(View.VISIBLE);
                    // Each URL gets the same size suffix as the single picture before it goes into
                    // the grid.
                    for (int i = 0; i < split.length; i++) {
                        pic.add(split[i] + ConstantsUtils.sizePic);
                    }
                    //图片
                    circlePicAdapter = new CirclePicAdapter();
                    // Each bind builds a fresh three-column grid adapter, with nested scrolling
                    // off so the outer list does all the scrolling.
                    recyclerPic.setHasFixedSize(true);
                    recyclerPic.setLayoutManager(new GridLayoutManager(context, 3));
                    recyclerPic.setNestedScrollingEnabled(false);
                    recyclerPic.setAdapter(circlePicAdapter);
                    circlePicAdapter.setList(pic);
                    // Posts the grid's current list together with the tapped index.
                    circlePicAdapter.setOnItemClickListener((adapter, view, position) -> EventBus.getDefault().post(new CircleFragmentPicBean((ArrayList<String>) adapter.getData(), position)));
                }
            } else if (type == 2) {
                ivIntoPlay.setVisibility(View.VISIBLE);

                ivPic.setVisibility(View.GONE);
                recyclerPic.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);

                // Each bind builds a new controller and PrepareView; the cover is loaded into the
                // PrepareView's thumb image, which shows before playback.
                StandardVideoController controller = new StandardVideoController(context);

                PrepareView prepareView = new PrepareView(context);//准备播放界面

                ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图

                controller.addControlComponent(prepareView);

                videoView.setVideoController(controller);//设置控制器

                videoView.setUrl(media); //设置视频地址
                //state == 1视频播放中
                int state = item.getState();

                RequestOptions transform = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));

                Glide.with(context).load(cover).placeholder(R.mipmap.iv_circle_home_page_defult).apply(transform).into(thumb);
                //判断状态 1继续播放 其他释放播放器
                if (state == 1) {
                    videoView.start();
                } else {
                    videoView.release();
                }
                // Muting is applied on every bind, after either start or release.
                videoView.setMute(true);
                ivIntoPlay.setOnClickListener(v -> {
                    // Passes the whole media string as the path extra on the shared intent.
                    intent.setClass(context, CircleVideoPlayActivity.class);
                    intent.putExtra("path", media);
                    ActivityUtils.startActivity(intent);
                });

            }
        } else {
            ivIntoPlay.setVisibility(View.GONE);
            ivPic.setVisibility(View.GONE);
            recyclerPic.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }

        //评论
        RecyclerView recyclerComment = holder.getView(R.id.recycler_comment);

        RelativeLayout rlComment = holder.getView(R.id.rl_comment);
        // A null list and an empty list both hide the comment area, but only the empty case also
        // sets its height to 0.
        if (item.getComments() != null) {
            List<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean> comments = item.getComments();
            if (comments.size() > 0) {
                rlComment.setVisibility(View.VISIBLE);

                // The container is 25dp per comment for one or two comments. For three or more it
                // wraps its content, as in the layout.
                if (comments.size() == 1) {
                    ViewGroup.LayoutParams layoutParams = rlComment.getLayoutParams();
                    layoutParams.height = SizeUtils.dp2px(25);
                    rlComment.setLayoutParams(layoutParams);

                } else if (comments.size() == 2) {
                    ViewGroup.LayoutParams layoutParams = rlComment.getLayoutParams();
                    layoutParams.height = SizeUtils.dp2px(50);
                    rlComment.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = rlComment.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rlComment.setLayoutParams(layoutParams);
                }

                // A new layout manager and CircleHomeCommentAdapter are set on each bind, filled
                // with this item's comments.
                recyclerComment.setVisibility(View.VISIBLE);
                //展示评论
                recyclerComment.setLayoutManager(new LinearLayoutManager(context));
                CircleHomeCommentAdapter circleHomeCommentAdapter = new CircleHomeCommentAdapter();
                circleHomeCommentAdapter.setList(item.getComments());
                recyclerComment.setAdapter(circleHomeCommentAdapter);
            } else {
                rlComment.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = rlComment.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(0);
                rlComment.setLayoutParams(layoutParams);

                recyclerComment.setVisibility(View.GONE);
            }
        } else {
            rlComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.GONE);
        }
    }


    /**
     * 判断是否为黑暗模式
     */
    public boolean isDarkMode() {
        // Masking keeps only the night bits of uiMode, so its other flags, such as the device
        // type, do not affect the comparison.
        int mode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
