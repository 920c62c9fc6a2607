/*
 * Renders one section row of the find page, chosen by the section passed to the constructor.
 * convert picks the title, the DataBean list to show and the target screen of the "more" entry. It
 * then fills a horizontal strip with the items' covers and titles. A picture tap posts all of the
 * section's cover URLs and the tapped index over EventBus. Each host adapter creates three
 * instances, one per section, each registered under its own view type.
 */
package com.example.lenovo.weart.uifind.adapter.provideradapter;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.uifind.activity.ActivityMoreActivity;
import com.example.lenovo.weart.uifind.activity.OnlineExhibitionActivity;
import com.example.lenovo.weart.uihome.activity.ArtProjectActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One section of the find page: its title, a "more" entry that opens the section's full list, and
 * its first items; a picture tap shows the section's pictures.
 */
public class FindSectionProvider extends BaseItemProvider<FindModel.DataBean> {
    /**
     * Section selectors for the constructor. convert treats any value other than EXHIBITIONS or
     * ACTIVITIES as PROJECTS.
     */
    public static final int EXHIBITIONS = 0;
    public static final int ACTIVITIES = 1;
    public static final int PROJECTS = 2;
    private final int section;
    /**
     * The view type is passed in separately from the section, so each instance answers to whatever
     * type its host adapter returns for that row.
     */
    private final int viewType;

    public FindSectionProvider(int section, int viewType) {
        this.section = section;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find_section;
    }

    @Override
    public void convert(BaseViewHolder holder, FindModel.DataBean data) {
        List<FindModel.DataBean.ItemBean> items;
        // The intent is built on each bind and captured by the click lambda, so its target and
        // extras come from this bind's data.
        Intent more = new Intent();
        if (section == EXHIBITIONS) {
            holder.setText(R.id.tv_title, "线上展览");
            items = data.getEhbList();
            more.setClass(getContext(), OnlineExhibitionActivity.class);
        } else if (section == ACTIVITIES) {
            holder.setText(R.id.tv_title, "活动");
            items = data.getActivityList();
            more.setClass(getContext(), ActivityMoreActivity.class);
            // Only the activities list receives a count, under "hotActivityNum"; the project list
            // receives its own count as "artNum". The exhibitions list receives neither.
            more.putExtra("hotActivityNum", data.getHotActivityNum());
        } else {
            holder.setText(R.id.tv_title, "艺术项目");
            items = data.getArtProList();
            more.setClass(getContext(), ArtProjectActivity.class);
            more.putExtra("artNum", data.getArtProNum());
        }
        // The exhibitions list gets the token stored at the tap, so a login after binding counts.
        holder.getView(R.id.tv_more).setOnClickListener(v -> getContext().startActivity(section == EXHIBITIONS
                ? more.putExtra("token", SPUtils.getInstance("userInfo").getString("token")) : more));
        // Cover URLs are collected in item order, so a tapped position indexes the matching
        // picture in the posted list.
        ArrayList<String> pics = new ArrayList<>();
        for (FindModel.DataBean.ItemBean item : items) {
            pics.add(item.getCoverPic());
        }
        RecyclerView recycler = holder.getView(R.id.recycler);
        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // row takes on the new section's items.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter<FindModel.DataBean.ItemBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<FindModel.DataBean.ItemBean, BaseViewHolder>(R.layout.item_find_section_pic, items) {
                    @Override
                    protected void convert(BaseViewHolder h, FindModel.DataBean.ItemBean item) {
                        h.setText(R.id.tv_title, item.getTitle());
                        ImageView cover = h.getView(R.id.iv_coverPic);
                        Glide.with(getContext()).load(item.getCoverPic()).placeholder(R.mipmap.iv_find_defult).centerCrop().into(cover);
                    }
                };
        // Posts a PicListBean holding every cover of this section and the tapped index. For
        // example, tapping the second of three pictures posts index 1 with all three URLs. Showing
        // the pictures is left to the event's subscribers.
        adapter.setOnItemClickListener((a, view, position) -> EventBus.getDefault().post(new PicListBean(pics, position)));
        recycler.setAdapter(adapter);
    }
}
