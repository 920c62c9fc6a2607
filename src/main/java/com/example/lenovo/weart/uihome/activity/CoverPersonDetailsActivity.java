package com.example.lenovo.weart.uihome.activity;

import com.example.lenovo.weart.bean.ArticleDetailModel;

/**
 * The cover person's article, by "artId": always shown as works with pictures.
 */
public class CoverPersonDetailsActivity extends ArticleDetailsActivity {
    @Override
    protected boolean showsWorks(ArticleDetailModel.DataBean data) {
        return true;
    }
}
