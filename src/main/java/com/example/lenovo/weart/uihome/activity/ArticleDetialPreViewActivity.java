package com.example.lenovo.weart.uihome.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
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
        List<String> pics = (List<String>) getIntent().getSerializableExtra("listPic");
        if (pics != null) {
            listPic = pics;
        }
        photoVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listPic.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(v -> finish());
                Glide.with(image).load(listPic.get(position)).placeholder(R.mipmap.iv_detial_pic_loading_dark).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        photoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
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
