/*
 * Binds a video's top-level comments, and each row holds a nested RecyclerView of replies shown
 * through a CommentSecondAdapter. On every bind, convert fills the row's fields, builds a new
 * reply adapter from the entity's articleCommentTwo list, and adds a "more" footer while replies
 * remain to be loaded. A click on that footer posts oneCommentId, pageNum and pageSize as JSON to
 * HttpApi.getVideoTwoComment. On success the returned replies are merged into the row's DataBean
 * and the nested adapter, the page index and hasNextPage are stored on the bean, and the whole
 * list is rebound. dataBeans is shared with these callbacks, which index it by the row position
 * captured at bind time.
 */
package com.example.lenovo.weart.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 父评论适配器；一级评论；
 */
public class CommentFirstAdapter extends BaseQuickAdapter<VideoTiktoModel.DataBeanX.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * This field is reassigned on every bind, so it refers to the adapter of the row bound last;
     * the click callback reads the row's adapter from its RecyclerView instead.
     */
    private CommentSecondAdapter commentSecondAdapter;
    /**
     * One Gson instance serializes the request bodies for all rows.
     */
    private Gson gson;
    /**
     * Refreshed from getData() on each bind, so the click callbacks read the adapter's current
     * list.
     */
    private List<VideoTiktoModel.DataBeanX.DataBean> dataBeans;
    /**
     * This field is reinflated on each bind; each click listener uses the footer of its own bind.
     */
    private View footView;

    public CommentFirstAdapter() {
        super(R.layout.item_video_head);
        gson = new Gson();
        dataBeans = new ArrayList<>();

        // Clicks on the like icon and the avatar go to the adapter's child-click listener rather
        // than being handled here.
        addChildClickViewIds(R.id.iv_like_status, R.id.iv_head);

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoTiktoModel.DataBeanX.DataBean entity) {

        dataBeans = getData();

        ImageView headName = holder.getView(R.id.iv_head);
        Glide.with(getContext()).load(entity.getHeadPic()).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headName);

        holder.setText(R.id.tv_nickName, entity.getNickName());
        holder.setText(R.id.tv_content, entity.getContent());

        int like_num = entity.getAgreeCount();
        int comment_num = entity.getCommentCount();
        holder.setText(R.id.tv_like_num, like_num + "");
        holder.setText(R.id.tv_comment_num, comment_num + "");
        // createTime is in seconds, and the 1000L factor makes the millisecond value a long.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(entity.getCreateTime() * 1000L, ConstantsUtils.MM_DD_HH));

        String identityType = entity.getIdentityType();
        ImageView renzheng = holder.findView(R.id.iv_renzheng);
        // getIdentityType must not return null here, because equals is called on it directly.
        if (identityType.equals("1")) {
            renzheng.setVisibility(View.VISIBLE);
        } else {
            renzheng.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_like_num, like_num + "");
        holder.setText(R.id.tv_job_name, entity.getJobName());

        ImageView imageLike = holder.findView(R.id.iv_like_status);
        int isLike = entity.getIsAgree();
        if (isLike == 1) {
            imageLike.setImageResource(R.mipmap.iv_like);
        } else if (isLike == 0) {
            imageLike.setImageResource(R.mipmap.iv_un_like);
        }

        RecyclerView recyclerView = holder.findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling turned off, the reply list scrolls as part of the outer list
        // instead of separately.
        recyclerView.setNestedScrollingEnabled(false);

        //获取当前holder布局的position
        final int layoutPosition = holder.getLayoutPosition();
        // Because a new adapter is built on each bind, the replies shown come only from this
        // entity's current list.
        commentSecondAdapter = new CommentSecondAdapter();
        recyclerView.setAdapter(commentSecondAdapter);

        footView = LayoutInflater.from(getContext()).inflate(R.layout.item_video_bottom_guide, null);

        commentSecondAdapter.removeFooterView(footView);
        boolean more = entity.isMore();
        // Example: with commentCount 5, isMore true and 2 replies loaded, the footer is added;
        // with commentCount 2, or with 5 of 5 replies loaded, no footer is added.
        if (comment_num > 2 && more) {
            if (comment_num != entity.getArticleCommentTwo().size()) {
                commentSecondAdapter.addFooterView(footView);
            }
        }
        commentSecondAdapter.setList(entity.getArticleCommentTwo());
        commentSecondAdapter.setCommentCount(entity.getCommentCount());

        TextView textView = footView.findViewById(R.id.tv_more_click);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String commentId = dataBeans.get(layoutPosition).getCommentId();
                int pageIndex = dataBeans.get(layoutPosition).getPageIndex();
                // The bean stores the last page loaded, so a pageIndex of 0 requests page 1 and a
                // pageIndex of 1 requests page 2.
                int finalPageIndex = pageIndex + 1;
                Map<String, Object> map = new HashMap<>();
                map.put("oneCommentId", commentId);
                map.put("pageNum", finalPageIndex + "");
                map.put("pageSize", ConstantsUtils.PAGESIZE);
                // upJson sends the map serialized by Gson as the JSON request body.
                PostRequest<BaseEntity<VideoTiktoModel.DataBeanX>> entityPostRequest = OkGo.<BaseEntity<VideoTiktoModel.DataBeanX>>post(HttpApi.getVideoTwoComment)
                        .upJson(gson.toJson(map));

                entityPostRequest.execute(new JsonCallback<BaseEntity<VideoTiktoModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<VideoTiktoModel.DataBeanX>> response) {

                        BaseEntity<VideoTiktoModel.DataBeanX> body = response.body();
                        // This reads body.data without a null check, so the response must carry a
                        // data object.
                        List<VideoTiktoModel.DataBeanX.DataBean> data = body.data.getData();
                        //将二级评论添加进一级集合里面；
                        if (finalPageIndex == 1) {
                            dataBeans.get(layoutPosition).setArticleCommentTwo(data);
                        } else {
                            dataBeans.get(layoutPosition).getArticleCommentTwo().addAll(data);
                        }
                        boolean hasNextPage = body.data.isHasNextPage();
                        // An empty page leaves pageIndex and the more flag unchanged, so the next
                        // click asks for the same page again.
                        if (data.size() > 0) {
                            // This row's own reply adapter: page 1 replaces, later pages add only the new replies.
                            CommentSecondAdapter rowAdapter = (CommentSecondAdapter) recyclerView.getAdapter();
                            if (finalPageIndex == 1) {
                                rowAdapter.setList(dataBeans.get(layoutPosition).getArticleCommentTwo());
                            } else {
                                rowAdapter.addData(data);
                            }
                            // Storing the page just loaded makes the next click request the
                            // following page.
                            dataBeans.get(layoutPosition).setPageIndex(finalPageIndex);
                            // Once hasNextPage is false, the more check in convert no longer adds
                            // the footer on the next bind.
                            dataBeans.get(layoutPosition).setMore(hasNextPage);
                            // Every row is rebound, so convert rebuilds each nested adapter and
                            // footer from the updated bean state.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });

    }
}
