/*
 * Lets the user collect up to nine pictures for a work in a three-column grid, then either passes
 * them on to the property editor or saves them onto an existing work. initView fills the
 * ImageAdapter from the "result" extra and wires the gallery picker, and the confirm button runs
 * next, which reads paths() and branches on "isUpdate". In update mode, paths that do not start
 * with "http" are uploaded through OssManager. Each reply is posted to the main thread into a
 * shared map, and once every local path has its URL, save sends the merged list to modifyWorkProp.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uifabu.origina.adapter.ImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加到作品集: the pictures of a work ("result"). For a new work (folderId, type) the next step
 * fills in its properties; with "isUpdate" the pictures of work "workId" are replaced and saved.
 */
public class ShowReelAddProjectActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ImageAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.mine_showreel_add_project_activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        tvTitle.setText("作品图");
        ivCancel.setOnClickListener(v -> finish());
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The add-picture action reads the adapter field only when tapped, by which time it is
        // assigned. The limit is recomputed on each tap as nine minus the pictures already shown,
        // so with 4 in the grid up to 5 more can be picked.
        adapter = new ImageAdapter(this, () -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9 - adapter.getData().size())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCompress(true)
                .minimumCompressSize(ConstantsUtils.PICSIZE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // New picks are appended after the existing ones, not swapped in, and the
                        // whole grid is redrawn.
                        adapter.addList(result);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
        // The extra is expected to be a serializable list of LocalMedia. When it is absent the
        // grid starts empty with only the add cell.
        List<LocalMedia> result = (List<LocalMedia>) getIntent().getSerializableExtra("result");
        if (result != null) {
            adapter.setList(result);
        }
        recycler.setAdapter(adapter);
        ivConfirm.setOnClickListener(v -> next());
    }

    @Override
    protected void initData() {
    }

    /**
     * Each path is the compressed file when one is set and non-empty, otherwise the original path.
     * The order follows the grid, and the upload and save steps keep that order.
     */
    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : adapter.getData()) {
            paths.add(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
        }
        return paths;
    }

    private void next() {
        List<String> paths = paths();
        if (paths.isEmpty()) {
            MyToastUtils.showCenter("请添加作品图");
            return;
        }
        // For a new work nothing is uploaded here. The detail screen gets the paths, the folder
        // and the type (2 when the type extra is absent), and this screen stays open on the back
        // stack.
        if (!getIntent().getBooleanExtra("isUpdate", false)) {
            Intent intent = new Intent(this, ShowReelAddProDetialActivity.class);
            intent.putExtra("isEditor", true);
            intent.putExtra("listPic", new ArrayList<>(paths));
            intent.putExtra("currentPosition", 0);
            intent.putExtra("folderId", getIntent().getStringExtra("folderId"));
            intent.putExtra("type", getIntent().getIntExtra("type", 2));
            startActivity(intent);
            return;
        }
        // Paths starting with "http" count as already uploaded and are kept as they are, so only
        // files on the device are sent to OSS.
        List<String> local = new ArrayList<>();
        for (String path : paths) {
            if (!path.startsWith("http")) {
                local.add(path);
            }
        }
        // When every picture is already remote, the list is saved straight away with no upload.
        if (local.isEmpty()) {
            save(paths);
            return;
        }
        // The map is keyed by local path and only touched inside main-thread posts, so the upload
        // callbacks never write to it at the same time.
        Map<String, String> uploaded = new HashMap<>();
        Handler main = new Handler(Looper.getMainLooper());
        OssManager.getInstance().uploadMulti(this, local, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String path, String url) {
                main.post(() -> {
                    uploaded.put(path, url);
                    if (uploaded.size() == local.size()) {
                        List<String> files = new ArrayList<>();
                        for (String p : paths) {
                            files.add(uploaded.containsKey(p) ? uploaded.get(p) : p);
                        }
                        save(files);
                    }
                });
            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(int index) {
                // A failed upload shows its 1-based position, for example index 0 as "第1张". That
                // path never enters the map, so the size check above never passes and nothing is
                // saved on this attempt.
                MyToastUtils.showCenter("第" + (index + 1) + "张图片上传失败");
            }
        });
    }

    /**
     * The body carries the work id, the full picture list and the type as a string ("2" when the
     * extra is absent). On status 1 the works list is told to refresh, the detail screen is closed
     * if it is open, and this screen finishes; otherwise the server's message is shown.
     */
    private void save(List<String> files) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("workId"));
        map.put("files", files);
        map.put("type", getIntent().getIntExtra("type", 2) + "");
        OkGo.<String>post(HttpApi.modifyWorkProp).upJson(new Gson().toJson(map)).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel model = new Gson().fromJson(response.body(), BaseModel.class);
                MyToastUtils.showCenter(model.status == 1 ? "修改成功" : model.msg);
                if (model.status == 1) {
                    EventBus.getDefault().post(new ShowReelRefreshBean());
                    ActivityUtils.finishActivity(ShowReelAddProDetialActivity.class);
                    finish();
                }
            }
        });
    }
}
