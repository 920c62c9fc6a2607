/*
 * Runs the discovery tab: a pull-to-refresh list filled from one network request, plus a photo
 * viewer opened from event-bus messages. initView registers for events and shows either the
 * loading animation or the empty view, depending on connectivity. initData builds both adapters
 * and starts the first request. Each successful response hides the loading and empty views, then
 * picks one of the two adapters by whether the response has banners. onDestroy unregisters from
 * the event bus.
 */
package com.example.lenovo.weart.tabfragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.utils.LocalMediaUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.FindModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifind.adapter.FindMultiAdapter;
import com.example.lenovo.weart.uifind.adapter.FindMultiBannerAdapter;
import com.example.lenovo.weart.utils.NetworkUtils;
import com.example.lenovo.weart.views.PhotoDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseImmersionFragment {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    /**
     * Two adapters are created once and swapped on the recycler: multiAdapter for responses
     * without banners, multiBannerAdapter for responses with them.
     */
    private FindMultiAdapter multiAdapter;
    private FindMultiBannerAdapter multiBannerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.find_new_fragment;
    }

    @Override
    protected void initView() {
        // Needed for getPicPath to receive PicListBean events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Offline at creation, the empty view replaces the loading image at once. Online, the
        // loading image stays until request hides it on success, or swaps it for the empty view on
        // error.
        if (NetworkUtils.isConnected(getContext())) {
            rlEmpty.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.iv_loading).into(iv_loading);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        initAdapter();
        refresh();
    }

    private void initAdapter() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        multiAdapter = new FindMultiAdapter();
        multiBannerAdapter = new FindMultiBannerAdapter();
        multiAdapter.setAnimationEnable(true);
        multiBannerAdapter.setAnimationEnable(true);
        // A pull reruns the same request, and each success rebuilds the list and resets the
        // adapter.
        swipeLayout.setOnRefreshListener(FindFragment.this::refresh);
        // The plain adapter is attached first so the recycler has an adapter before any response
        // arrives.
        recycler.setAdapter(multiAdapter);
    }

    /**
     * 图片点击后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(PicListBean bean) {
        // getView() is null before the view exists and after it is destroyed, and isShown() is
        // false if this view or any ancestor is hidden.
        if (getView() == null || !getView().isShown()) {
            return;//只有显示的页面打开图片
        }
        ArrayList<String> listPics = bean.listPics;
        List<LocalMedia> selectList = new ArrayList<>();
        for (int i = 0; i < listPics.size(); i++) {
            selectList.add(LocalMediaUtils.of(listPics.get(i)));
        }
        Bundle bundle = new Bundle();
        // The dialog receives only the position and the URL list, under the keys "currentPostion"
        // and "imageData".
        bundle.putInt("currentPostion", bean.postion);
        bundle.putStringArrayList("imageData", listPics);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);
        photoDialog.show(getChildFragmentManager(), "");
    }

    private void refresh() {
        request();
    }

    private void request() {
        OkGo.<BaseEntity<FindModel.DataBean>>get(HttpApi.getFindInfo)
                .execute(new JsonCallback<BaseEntity<FindModel.DataBean>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<FindModel.DataBean>> response) {
                        // Stops the spinner whether the request came from a pull or from initData.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        // Both views are hidden on any success, even when the body carries no
                        // data.
                        rlEmpty.setVisibility(View.GONE);
                        iv_loading.setVisibility(View.GONE);
                        if (response.body() != null && response != null && response.body().data != null) {
                            FindModel.DataBean data = response.body().data;
                            List<FindModel.DataBean.EhbBannersBean> ehbBanners = data.getEhbBanners();
                            List<FindModel.DataBean> list = new ArrayList<>();
                            // getEhbBanners() must not return null here. Two banners give four
                            // entries of the same data object and the banner adapter, while zero
                            // banners give three entries and the plain adapter.
                            if (ehbBanners.size() > 0) {
                                list.add(data);
                                list.add(data);
                                list.add(data);
                                list.add(data);
                                // Because setAdapter runs on every success, a refresh can switch
                                // between the two layouts when banners appear or disappear.
                                recycler.setAdapter(multiBannerAdapter);
                                multiBannerAdapter.setList(list);
                            } else {
                                list.add(data);
                                list.add(data);
                                list.add(data);
                                recycler.setAdapter(multiAdapter);
                                multiAdapter.setList(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<FindModel.DataBean>> response) {
                        // The base callback's error handling is kept. The spinner is stopped, and a
                        // first load that is still animating gives way to the empty view.
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        if (iv_loading.getVisibility() == View.VISIBLE) {
                            iv_loading.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
