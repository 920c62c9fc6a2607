/*
 * Lists the circle home sections, each row hosting a nested vertical list filled from its item's
 * getMineCu entries. A tap in a nested list first reads the saved token from the userInfo
 * preferences. Without a token it opens LoginActivity; with one it opens the activity page or the
 * group page, passing the tapped entry's fields as extras. The shared intent field is replaced
 * with a fresh Intent before every launch.
 */
package com.example.lenovo.weart.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.CircleIndexModel;
import com.example.lenovo.weart.circle.activity.CircleActivityHomePageActivity;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.login.LoginActivity;

import java.util.List;

/**
 * Section list whose layout position fixes each row's title and child adapter. Row 0 shows new
 * activities, row 1 newest groups and row 2 hot groups. The activity adapter is a single
 * instance; each group row gets its own group adapter.
 */
public class GuessYouLikeAdapter extends BaseQuickAdapter<CircleIndexModel.DataBean, BaseViewHolder> {
    /**
     * Created once and rebound on every row-0 bind, so its list and click listener are replaced
     * each time.
     */
    private GuessYourLikeContentActivityAdapter likeContentActivityAdapter = new GuessYourLikeContentActivityAdapter();
    /**
     * Replaced with a new instance on each bind of any other row, so the field only holds the most
     * recently bound one.
     */
    private GuessYourLikeContentCircleAdapter likeContentCircleAdapter = new GuessYourLikeContentCircleAdapter();


    /**
     * Reassigned before every launch, including the login launch.
     */
    private Intent intent = new Intent();
    /**
     * The token is read from this store at tap time rather than at bind time, so a login made
     * after the row was bound is seen.
     */
    private SPUtils spUtils = SPUtils.getInstance("userInfo");

    public GuessYouLikeAdapter() {
        super(R.layout.item_circle_guess_you_like);
        // The section's more button reports through the child click listener that the owner sets.
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleIndexModel.DataBean item) {
        // The layout position, not the item, picks the title and the child adapter; for example,
        // position 1 gets 最新小组 and a group adapter.
        int position = helper.getLayoutPosition();
        if (position == 0){
            helper.setText(R.id.tv_content,"新活动");
        }else if (position == 1){
            helper.setText(R.id.tv_content,"最新小组");
        }else if (position == 2){
            helper.setText(R.id.tv_content,"热门小组");
        }

        RecyclerView recycler = helper.getView(R.id.recycler);
        Context context = getContext();
        // Each bind sets a new vertical layout manager and turns nested scrolling off, so only the
        // outer list scrolls.
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setNestedScrollingEnabled(false);
        // Only row 0 uses the activity adapter. Every other row binds a group adapter of its own.
        if (position == 0){
            recycler.setAdapter(likeContentActivityAdapter);
            likeContentActivityAdapter.setList(item.getMineCu());

            likeContentActivityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // TextUtils.isEmpty treats both null and an empty token as logged out.
                    String token = spUtils.getString("token");
                    if (TextUtils.isEmpty(token)){
                        login();
                    }else {
                        List<?> data = adapter.getData();

                        intent = new Intent();//不带上一次点击的参数
                        intent.setClass(context, CircleActivityHomePageActivity.class);
                        // Here position is the tapped entry's index in the nested list, shadowing
                        // the row position; the entry's id goes out as actId and its info text as
                        // formName.
                        intent.putExtra("actId",((CircleIndexModel.DataBean.MineCuBean)data.get(position)).getId());
                        intent.putExtra("formName",((CircleIndexModel.DataBean.MineCuBean)data.get(position)).getInfo());
                        intent.putExtra("flag",1);//传值表示进入主页
                        ActivityUtils.startActivity(intent);
                    }
                }
            });
        }else{
            likeContentCircleAdapter = new GuessYourLikeContentCircleAdapter();
            recycler.setAdapter(likeContentCircleAdapter);
            likeContentCircleAdapter.setList(item.getMineCu());

            likeContentCircleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    String token = spUtils.getString("token");
                    if (TextUtils.isEmpty(token)){
                        login();
                    }else {
                        List<?> data = adapter.getData();

                        intent = new Intent();//不带上一次点击的参数
                        intent.setClass(context, CircleHomePageActivity.class);
                        // The group page receives the entry's name as name and its id as cuId.
                        intent.putExtra("name", ((CircleIndexModel.DataBean.MineCuBean) data.get(position)).getName());
                        intent.putExtra("cuId", ((CircleIndexModel.DataBean.MineCuBean) data.get(position)).getId());
                        ActivityUtils.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Starts the login screen with this adapter's simple class name as the tag extra.
     */
    private void login() {
        intent = new Intent();//不带上一次点击的参数
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        ActivityUtils.startActivity(intent);
    }
}
