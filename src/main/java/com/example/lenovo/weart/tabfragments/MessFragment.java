package com.example.lenovo.weart.tabfragments;

import android.widget.TextView;

import butterknife.BindView;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseImmersionFragment;

/**
 * The messages tab: its title and, with no messages, the empty state.
 */
public class MessFragment extends BaseImmersionFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.mess_fragment;
    }

    @Override
    protected void initView() {
        tvTitle.setText("消息");
    }
}
