/*
 * Hosts FindFragment as a child and scrolls its list back to the top when a CircleTopEvent arrives
 * on the main thread. The subscription is registered in initView and removed in onDestroy.
 */
package com.example.lenovo.weart.tabfragments;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.eventbean.CircleTopEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The find tab: holds FindFragment, and brings its list back to the top when the tab is tapped
 * again (CircleTopEvent).
 */
public class CirclesFragment extends BaseImmersionFragment {
    private FindFragment findFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.circles_fragment;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The lookup by tag reuses a child restored after recreation, instead of stacking a second
        // FindFragment on top of it.
        findFragment = (FindFragment) getChildFragmentManager().findFragmentByTag("find");
        if (findFragment == null) {
            findFragment = new FindFragment();
            // commitNow attaches the child at once, so the field and the fragment manager agree
            // before any event arrives.
            getChildFragmentManager().beginTransaction().add(R.id.fl_find, findFragment, "find").commitNow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTop(CircleTopEvent event) {
        // recycler stays null until FindFragment has built its view, so an early event is ignored
        // rather than throwing.
        if (findFragment.recycler != null) {
            findFragment.recycler.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
