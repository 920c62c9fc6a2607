/*
 * Lists the sections of a person-introduction article, each with a title and a nested vertical
 * list of its pictures shown by ArticleDetialPicAdapter. Tapping a picture opens
 * ArticleDetialPreViewActivity with the full picture list, section list, article bean and
 * position. The caller must first supply these through setPicList, setDateList, setDate and
 * setPostion. The tapped picture's index is found by matching its URL against that full list.
 */
package com.example.lenovo.weart.uihome.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.ArticleDetailModel;
import com.example.lenovo.weart.bean.DetialShowTypeModel;
import com.example.lenovo.weart.uihome.activity.ArticleDetialPreViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description:人物介绍详情adapter
 */

public class ArticlePersonDetailsAdapter extends BaseQuickAdapter<DetialShowTypeModel, BaseViewHolder> {
    /**
     * Shared Intent reused across clicks, so an extra set on one click stays until a later click
     * overwrites it.
     */
    private Intent intent = new Intent();
    private List<String> listPic = new ArrayList<>();
    private List<DetialShowTypeModel> showTypeModels = new ArrayList<>();
    private ArticleDetailModel.DataBean dataBean = new ArticleDetailModel.DataBean();
    private int position;

    public ArticlePersonDetailsAdapter() {
        super(R.layout.item_article_person);
    }

    @Override
    protected void convert(BaseViewHolder holder, DetialShowTypeModel detialShowTypeModel) {
        RecyclerView recyclerView = holder.findView(R.id.recycler);

        holder.setText(R.id.tv_title, detialShowTypeModel.getTitleName());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The inner list does not take part in nested scrolling with the outer list.
        recyclerView.setNestedScrollingEnabled(false);

        List<String> list = new ArrayList<>();
        String pic = detialShowTypeModel.getPic();

        // The pic field is a comma-separated string: "a.jpg,b.jpg" gives two items, while an empty
        // or null value gives an empty list.
        if (!TextUtils.isEmpty(detialShowTypeModel.getPic())) {
            String[] pics = pic.split("\\,");
            for (int i = 0; i < pics.length; i++) {
                list.add(pics[i]);
            }
        }

        ArticleDetialPicAdapter adapter = new ArticleDetialPicAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String item = (String) adapter.getData().get(position);
                // Scans all of listPic without breaking, so if the same URL appears twice the last
                // index wins; with no match, currentPosition keeps the value left by an earlier
                // click.
                for (int i = 0; i < listPic.size(); i++) {
                    if (item.equals(listPic.get(i))) {
                        intent.putExtra("currentPosition", i);
                    }
                }
                intent.setClass(getContext(), ArticleDetialPreViewActivity.class);
                intent.putExtra("listPic", (Serializable) listPic);
                intent.putExtra("showTypeModels", (Serializable) showTypeModels);
                intent.putExtra("dataBean", dataBean);
                // Qualified with the outer this because the callback's own position parameter,
                // which is the index inside this section only, hides the field.
                intent.putExtra("position", ArticlePersonDetailsAdapter.this.position);
                ActivityUtils.startActivity(intent);
            }
        });

    }

    public void setPicList(List<String> listPic) {
        this.listPic = listPic;
    }

    public void setDateList(List<DetialShowTypeModel> showTypeModels) {
        this.showTypeModels = showTypeModels;
    }

    public void setDate(ArticleDetailModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }


    public void setPostion(int po) {
        position = po;
    }
}
