/*
 * Loads one article by the "artId" extra, parses the raw JSON with Gson, and picks one of two
 * adapters. For the works view, the three fixed work slots are collected into a list, and all
 * their comma-separated pictures are flattened into one list for the adapter. A delete button
 * appears only to the stored user who matches the article's userId. A successful delete posts
 * ListArtiCleDelEvent with the intent's "Flag" and "position" and closes the screen.
 */
package com.example.lenovo.weart.uihome.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.ArticleDetailModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.DetialShowTypeModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.adapter.ArticleDetialHtmlAdapter;
import com.example.lenovo.weart.uihome.adapter.ArticlePersonDetailsAdapter;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * An article, by "artId": showType 1 (what OriginaArtActivity publishes) is up to three works
 * with pictures, shown through ArticlePersonDetailsAdapter; any other showType is rich text,
 * shown through ArticleDetialHtmlAdapter.
 * Its author may delete it; the feed then drops it ("Flag" 1 or 2 for a pinned slot, else the
 * row at "position").
 */
public class ArticleDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Read from the intent in initData, with 0 when the extra is missing. delete uses the same id
     * for its request.
     */
    protected int artId;
    private final Gson gson = new Gson();

    @Override
    protected int initLayout() {
        return R.layout.activity_article_details;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivCancel.setOnClickListener(v -> finish());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        tvDelete.setOnClickListener(v -> delete());
    }

    @Override
    protected void initData() {
        artId = getIntent().getIntExtra("artId", 0);
        // The request is tagged with this activity, which lets it be cancelled by tag.
        OkGo.<String>get(HttpApi.article + artId).tag(this).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice. When the detail model has no data, the same body is
                // read as a BaseModel so its server message can be shown, and nothing is rendered.
                ArticleDetailModel model = gson.fromJson(response.body(), ArticleDetailModel.class);
                if (model.getData() == null) {
                    MyToastUtils.showCenter(gson.fromJson(response.body(), BaseModel.class).msg);
                    return;
                }
                show(model.getData());
            }
        });
    }

    /** Whether the article is shown as works with pictures rather than as rich text. */
    protected boolean showsWorks(ArticleDetailModel.DataBean data) {
        // Protected so a subclass can choose the display by another rule; showType 1 is the only
        // value that selects the works view here.
        return data.getShowType() == 1;
    }

    private void show(ArticleDetailModel.DataBean data) {
        tvTitle.setText(data.getTitle());
        // A null job name becomes empty text, leaving the name followed by two spaces.
        tvNickName.setText(data.getNickName() + "  " + (data.getJobName() == null ? "" : data.getJobName()));
        String uid = SPUtils.getInstance("userInfo").getString("uid");
        // The button shows only when a uid is stored and equals the article's userId. With no
        // stored uid, it stays hidden.
        tvDelete.setVisibility(!TextUtils.isEmpty(uid) && uid.equals(data.getUserId()) ? View.VISIBLE : View.GONE);
        // The feed position comes from the intent, defaulting to 0, and is handed to whichever
        // adapter is used.
        int position = getIntent().getIntExtra("position", 0);
        if (!showsWorks(data)) {
            ArticleDetialHtmlAdapter adapter = new ArticleDetialHtmlAdapter();
            adapter.setDate(data);
            adapter.setPostion(position);
            recycler.setAdapter(adapter);
            // Rich text is shown as a single row holding the article's data field.
            adapter.setList(Collections.singletonList(data.getData()));
            return;
        }
        List<DetialShowTypeModel> works = new ArrayList<>();
        // The three slots are added in order. addWork skips a slot that has neither picture nor
        // name, so a filled third slot after an empty second one becomes the second work.
        addWork(works, data.getPicOne(), data.getNameOne(), data.getDesOne(), data.getArtTimeOne(), data.getSizeOne(), data);
        addWork(works, data.getPicTwo(), data.getNameTwo(), data.getDesTwo(), data.getArtTimeTwo(), data.getSizeTwo(), data);
        addWork(works, data.getPicThree(), data.getNameThree(), data.getDesThree(), data.getArtTimeThree(), data.getSizeThree(), data);
        List<String> pics = new ArrayList<>();
        for (DetialShowTypeModel work : works) {
            if (!TextUtils.isEmpty(work.getPic())) {
                // A work's picture field is a comma-separated list. For example, "a.jpg,b.jpg" in
                // the first work and "c.jpg" in the second give pics [a.jpg, b.jpg, c.jpg]. Works
                // with empty pictures add nothing.
                Collections.addAll(pics, work.getPic().split(","));
            }
        }
        ArticlePersonDetailsAdapter adapter = new ArticlePersonDetailsAdapter();
        adapter.setPicList(pics);
        adapter.setDateList(works);
        adapter.setDate(data);
        adapter.setPostion(position);
        recycler.setAdapter(adapter);
        adapter.setList(works);
    }

    private static void addWork(List<DetialShowTypeModel> works, String pic, String name, String desc, long time, String size,
                                ArticleDetailModel.DataBean data) {
        // A slot counts as a work when it has a picture or a name; a description or size alone is
        // not enough. Every work carries the article's two type names.
        if (!TextUtils.isEmpty(pic) || !TextUtils.isEmpty(name)) {
            works.add(new DetialShowTypeModel(pic, name, desc, time, size, data.getTypeOneName(), data.getTypeTwoName()));
        }
    }

    private void delete() {
        // The DELETE request goes to the same url as the load, built from artId.
        OkGo.<String>delete(HttpApi.article + artId).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel result = gson.fromJson(response.body(), BaseModel.class);
                MyToastUtils.showCenter(result.msg);
                // The server's message is shown for every reply. Only status 1 posts the removal
                // event, with "Flag" and "position" both defaulting to 0, and closes the screen.
                if (result.status == 1) {
                    EventBus.getDefault().post(new ListArtiCleDelEvent(getIntent().getIntExtra("Flag", 0),
                            getIntent().getIntExtra("position", 0)));
                    finish();
                }
            }
        });
    }
}
