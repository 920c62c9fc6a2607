/*
 * Shows a back arrow, the subclass's title and the launching intent's extras as text, one
 * "key：value" line per extra in key order. Subclasses supply only title(), and the layout and view
 * bindings come from here.
 */
package com.example.lenovo.weart.base;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lenovo.weart.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A screen with a title bar and back, listing what its intent's extras carry.
 */
public abstract class BasePlainActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /** The title bar's text. */
    protected abstract String title();

    @Override
    protected int initLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivCancel.setOnClickListener(v -> finish());
        tvTitle.setText(title());
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras the content text is left as the layout sets it.
        if (extras == null) {
            return;
        }
        List<String> keys = new ArrayList<>(extras.keySet());
        // Sorting gives a fixed order, since a Bundle's key set has none.
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append("：").append(extras.get(key)).append('\n');
        }
        // trim drops the last newline, so extras a=1 and b=2 give "a：1\nb：2".
        tvContent.setText(text.toString().trim());
    }
}
