/*
 * Drives the find page's list when banners exist. The list holds one DataBean entry per row, and
 * getItemType maps each position to the view type of one registered provider.
 */
package com.example.lenovo.weart.uifind.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.uifind.adapter.provideradapter.FindBannerProvider;
import com.example.lenovo.weart.uifind.adapter.provideradapter.FindSectionProvider;

import java.util.List;

/**
 * The find page with banners: four rows of the same data, the banners and then the three
 * sections.
 */
public class FindMultiBannerAdapter extends BaseProviderMultiAdapter<FindModel.DataBean> {
    public FindMultiBannerAdapter() {
        addItemProvider(new FindBannerProvider());
        addItemProvider(new FindSectionProvider(FindSectionProvider.EXHIBITIONS, 0));
        addItemProvider(new FindSectionProvider(FindSectionProvider.ACTIVITIES, 1));
        addItemProvider(new FindSectionProvider(FindSectionProvider.PROJECTS, 2));
    }

    @Override
    protected int getItemType(List<? extends FindModel.DataBean> data, int position) {
        // Position 0 maps to type 3, the type FindBannerProvider returns. Positions 1, 2 and 3 map
        // to 0, 1 and 2, the exhibition, activity and project sections. A fifth entry, at position
        // 4, would also get type 3.
        return position == 0 ? 3 : position - 1;
    }
}
