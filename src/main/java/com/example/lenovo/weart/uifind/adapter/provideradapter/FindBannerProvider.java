/*
 * Renders the find page's banner row. It turns the DataBean's exhibition banners into
 * BannerDateBean items and hands them to a new ImageTitleAdapter set on the row's Banner.
 */
package com.example.lenovo.weart.uifind.adapter.provideradapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BannerDateBean;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.uihome.adapter.ImageTitleAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The find page's first row when there are exhibition banners.
 */
public class FindBannerProvider extends BaseItemProvider<FindModel.DataBean> {
    @Override
    public int getItemViewType() {
        // Type 3 is the value FindMultiBannerAdapter returns for position 0, which is how the
        // first row reaches this provider.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find_banner;
    }

    @Override
    public void convert(BaseViewHolder holder, FindModel.DataBean data) {
        List<BannerDateBean> banners = new ArrayList<>();
        for (FindModel.DataBean.EhbBannersBean b : data.getEhbBanners()) {
            // Each banner keeps only its cover and title; the third argument is 0 for every
            // banner.
            banners.add(new BannerDateBean(b.getCover(), b.getTitle(), 0));
        }
        Banner banner = holder.getView(R.id.banner);
        // A new adapter is set on every bind, so rebinding replaces the banner's items.
        banner.setAdapter(new ImageTitleAdapter(banners));
    }
}
