/*
 * Loads the web page named by the "url" extra in a WebView with JavaScript and DOM storage
 * switched on, and puts each page's own title in the bar. The back button steps back through the
 * page history and closes the screen only once there is no earlier page. The WebView is destroyed
 * before the activity itself is torn down.
 */
package com.example.lenovo.weart.uihome.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;

/**
 * Shows the H5 page at the "url" extra.
 */
public class HomeToH5EverActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected int initLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivCancel.setOnClickListener(v -> {
            if (web.canGoBack()) {
                web.goBack();
            } else {
                finish();
            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps tapped links loading inside this WebView rather than handing
        // them to an outside browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        web.destroy();
        super.onDestroy();
    }
}
