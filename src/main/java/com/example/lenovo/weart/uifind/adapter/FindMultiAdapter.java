package com.example.lenovo.weart.uifind.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.uifind.adapter.provideradapter.FindSectionProvider;

import java.util.List;

/**
 * The find page without banners: three rows of the same data, the online exhibitions, the
 * activities and the art projects.
 */
public class FindMultiAdapter extends BaseProviderMultiAdapter<FindModel.DataBean> {
    public FindMultiAdapter() {
        addItemProvider(new FindSectionProvider(FindSectionProvider.EXHIBITIONS, 0));
        addItemProvider(new FindSectionProvider(FindSectionProvider.ACTIVITIES, 1));
        addItemProvider(new FindSectionProvider(FindSectionProvider.PROJECTS, 2));
    }

    @Override
    protected int getItemType(List<? extends FindModel.DataBean> data, int position) {
        return position;
    }
}
