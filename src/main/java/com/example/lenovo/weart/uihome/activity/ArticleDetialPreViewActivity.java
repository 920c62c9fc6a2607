/*
 * Pages through the picture addresses passed in the "listPic" extra, beginning at the
 * "currentPosition" extra, with an "n/total" counter above them; tapping a picture closes the
 * screen. initView builds the pager and the counter listener, then initData jumps to the starting
 * page and writes the first counter text itself, because the listener only reacts to later page
 * changes.
 */
package com.example.lenovo.weart.uihome.activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.uimine.activity.showree.adapter.MyImageAdapter;
import com.example.lenovo.weart.views.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's pictures ("listPic") to page through, from "currentPosition". A tap closes it.
 */
public class ArticleDetialPreViewActivity extends BaseActivity {
    @BindView(R.id.photo_vp)
    HackyViewPager photoVp;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    private List<String> listPic = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.dialog_photo;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        // A missing extra keeps the empty list, so the pager shows nothing and the counter reads
        // "1/0".
        List<String> pics = (List<String>) getIntent().getSerializableExtra("listPic");
        if (pics != null) {
            listPic = pics;
        }
        MyImageAdapter adapter = new MyImageAdapter(listPic, this);
        adapter.setOnTap(v -> finish());
        photoVp.setAdapter(adapter);
        photoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position counts from zero, so the third of five pictures reads "3/5".
                tvIndex.setText((position + 1) + "/" + listPic.size());
            }
        });
    }

    @Override
    protected void initData() {
        int current = getIntent().getIntExtra("currentPosition", 0);
        photoVp.setCurrentItem(current);
        tvIndex.setText((current + 1) + "/" + listPic.size());
    }
}
