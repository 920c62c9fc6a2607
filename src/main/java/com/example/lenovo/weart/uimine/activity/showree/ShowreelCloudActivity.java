/*
 * Shows a grid of work sources and, in the grid's footer, a list of the user's own albums, both
 * loaded by one GET request and reloaded on pull-to-refresh or when a ShowReelRefreshBean arrives
 * on the EventBus. Tapping a grid item or an album, or searching, opens ShowReelActivity. One
 * shared Intent carries the extras, and in picking mode ("addPro") it also carries outFolderId,
 * isType and size unchanged. The flag field switches the album list in and out of edit mode
 * through the header buttons, a long press, the back key and onRestart. Albums are created through
 * a dialog that posts JSON and deleted one at a time through a confirm dialog.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.WorkIndexModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.showree.adapter.ShowreelAdapter;
import com.example.lenovo.weart.uimine.adapter.ShowreelBottomAdapter;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowreelCloudActivity extends BaseKeybordActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * A value of 1 is normal browsing and 0 is album edit mode. The adapter gets the opposite
     * value (setFlag(1) while this is 0), so both must be changed together, followed by
     * notifyDataSetChanged.
     */
    int flag = 1;
    private ShowreelAdapter showreelAdapter;
    ShowreelBottomAdapter bottomAdapter;
    private RecyclerView recyclerMine;
    private ImageView ivAdd;
    private CustomDialog customDialog;
    /**
     * Reused for every new album. Only the "name" and "privacy" keys are ever written, so each
     * submit overwrites both and the JSON always holds those two keys.
     */
    private HashMap<String, String> addMapWork = new HashMap<>();
    private boolean addPro;
    /**
     * Read only in picking mode and then forwarded to ShowReelActivity as received. If the
     * launching intent lacks them they default to 0 or null.
     */
    private int isType;
    private String outFolderId;
    private int size;
    Gson gson;
    CancelDialog cancelDialog;
    private Intent intentGet;
    /**
     * A single Intent is reused for every navigation. Extras written for one launch stay on the
     * next launch unless that key is written again.
     */
    private Intent intent;

    @Override
    protected int initLayout() {
        return R.layout.mine_show_clound_activity;
    }


    @Override
    protected void initView() {
        intentGet = getIntent();
        intent = new Intent();
        gson = new Gson();
        addPro = intentGet.getBooleanExtra("addPro", false);
        // Registered here and unregistered in onDestroy, so refresh events reach this screen for
        // its whole lifetime, including while another activity is on top.
        EventBus.getDefault().register(this);

        // Created in both modes and reused for every album deletion; picking mode can delete too.
        cancelDialog = new CancelDialog(this);
        cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消");
        if (addPro) {
            tvTitle.setText("选择作品");
            ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
            outFolderId = intentGet.getStringExtra("outFolderId");
            isType = intentGet.getIntExtra("isType", 0);
            size = intentGet.getIntExtra("size", 0);
        } else {
            tvTitle.setText("作品集云盘");
            ivCancel.setImageResource(R.mipmap.iv_black_back);
            ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);


        }

    }

    @Override
    protected void initData() {
        initAdapter();
        // refresh is only called after initAdapter, because its callback writes into both
        // adapters.
        refresh();
        showreelAdapter.setAnimationEnable(true);


        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();

            }
        });
        /*
         * 搜索键
         * */
        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    List<WorkIndexModel.DataBean.WorksSourceBean> data = showreelAdapter.getData();
                    // While the grid is empty (before the first load, or when the server returned
                    // no sources) the search key does nothing.
                    if (data == null || data.size() <= 0) {

                    } else {
                        KeyboardUtils.hideSoftInput(etTitle);
                        intent.setClass(ShowreelCloudActivity.this, ShowReelActivity.class);
                        intent.putExtra("keyTitle", etTitle.getText().toString());
                        // A search is sent as type 1 with folderId 0, and the typed text goes in
                        // keyTitle.
                        intent.putExtra("folderId", 0);
                        intent.putExtra("type", 1);
                        if(addPro){
                            intent.putExtra("outFolderId",outFolderId);
                            intent.putExtra("isType",isType);
                            intent.putExtra("size",size);
                        }
                        startActivity(intent);
                    }

                }
                return false;
            }
        });

    }

    private void refresh() {
        // Both lists are filled from the same response: worksSource goes into the grid and myWorks
        // into the footer list.
        OkGo.<BaseEntity<WorkIndexModel.DataBean>>get(HttpApi.worksIndex).execute(new JsonCallback<BaseEntity<WorkIndexModel.DataBean>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<WorkIndexModel.DataBean>> response) {
                // ButterKnife's unbind nulls the bound fields, so a response that arrives after
                // that skips the view work.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                if (response.body() != null && response.body().data != null) {
                    response.body().data.getWorksSource().size();
                    WorkIndexModel.DataBean data = response.body().data;
                    List<WorkIndexModel.DataBean.WorksSourceBean> worksSource = data.getWorksSource();
                    // setList replaces the current contents instead of appending, so each refresh
                    // shows only the server's current state.
                    showreelAdapter.setList(worksSource);
                    List<WorkIndexModel.DataBean.MyWorksBean> myWorks = data.getMyWorks();
                    bottomAdapter.setList(myWorks);
                    if (ivConfirm != null) {
                        // The edit button is shown only when at least one album exists, because
                        // edit mode has nothing to act on otherwise.
                        if (myWorks.size() == 0) {
                            ivConfirm.setVisibility(View.GONE);
                        } else {
                            ivConfirm.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseEntity<WorkIndexModel.DataBean>> response) {
                super.onError(response);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });

    }

    private void initAdapter() {
        // A 3-column vertical grid. The header view and the album footer are added to this same
        // adapter below.
        recycler.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        showreelAdapter = new ShowreelAdapter();
        recycler.setAdapter(showreelAdapter);
        showreelAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<WorkIndexModel.DataBean.WorksSourceBean> data = (List<WorkIndexModel.DataBean.WorksSourceBean>) adapter.getData();
            String name = data.get(position).getName();
            int folderId = data.get(position).getId();
            intent.setClass(ShowreelCloudActivity.this, ShowReelActivity.class);

            intent.putExtra("title", name);
            intent.putExtra("jice", false);

            intent.putExtra("addPro", addPro);
            intent.putExtra("type", 1);
            // Sent as a String built from the id, so 15 becomes "15". keyTitle is cleared so a
            // search term left by an earlier launch is not reused.
            intent.putExtra("folderId", folderId + "");
            intent.putExtra("keyTitle", "");
            if(addPro){
                intent.putExtra("outFolderId",outFolderId);
                intent.putExtra("isType",isType);
                intent.putExtra("size",size);
            }
            startActivity(intent);

        });

        //head
        showreelAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.mine_showreel_header, null));


        //底部adapter
        View view = LayoutInflater.from(this).inflate(R.layout.mine_showreel_bottom, null);
        // The footer holds its own RecyclerView for albums. Nested scrolling is turned off so it
        // moves with the outer grid instead of scrolling separately.
        recyclerMine = view.findViewById(R.id.recycler_mine);
        ivAdd = view.findViewById(R.id.iv_add);
        showreelAdapter.addFooterView(view);
        recyclerMine.setNestedScrollingEnabled(false);
        recyclerMine.setLayoutManager(new LinearLayoutManager(this));
        bottomAdapter = new ShowreelBottomAdapter();
        bottomAdapter.setAnimationEnable(true);
        recyclerMine.setAdapter(bottomAdapter);

        // Creating albums is offered only outside picking mode.
        if(addPro){
            ivAdd.setVisibility(View.GONE);
        }else{
            ivAdd.setVisibility(View.VISIBLE);
        }

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // initDialog builds a new dialog unless one is already showing, so the name field
                // and checkbox start empty each time.
                initDialog();
                customDialog.show();
            }
        });

        /*
         * 点击事件
         * */
        bottomAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<WorkIndexModel.DataBean.MyWorksBean> data = adapter.getData();

                // The id is read before the switch so that the delete callback below captures it.
                int id = data.get(position).getId();
                switch (view.getId()) {
                    case R.id.rl_to:
                        String name = data.get(position).getName();
                        int privacy = data.get(position).getPrivacy();


                        intent.setClass(ShowreelCloudActivity.this, ShowReelActivity.class);
                        intent.putExtra("title", name);
                        intent.putExtra("jice", true);
                        // Albums open as type 2 with "jice" true, while grid sources open as type
                        // 1 with "jice" false. Privacy 1 is sent as isSee true.
                        intent.putExtra("isSee", privacy == 1);
                        intent.putExtra("addPro", addPro);
                        intent.putExtra("folderId", id + "");
                        intent.putExtra("type", 2);
                        intent.putExtra("keyTitle", "");

                        if(addPro){
                            intent.putExtra("outFolderId",outFolderId);
                            intent.putExtra("isType",isType);
                            intent.putExtra("size",size);
                        }

                        startActivity(intent);

                        break;
                    case R.id.iv_del:

                        // Names the album and its work count in the confirm text.
                        cancelDialog.setTitle("确定删除" + data.get(position).getName() + "作品集册共" + data.get(position).getWorkNum() + "份作品吗？");
                        // The listener is replaced on every delete tap, so the shared dialog
                        // always acts on the row most recently tapped.
                        cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {

                                cancelDialog.dismiss();

                                // The album id is appended to the delete URL, so id 7 becomes
                                // folderDel + "7". The raw body is parsed with Gson, and only
                                // status 1 counts as success.
                                OkGo.<String>delete(HttpApi.folderDel + id).execute(new JsonCallback<String>(ShowreelCloudActivity.this) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                        if (baseModel.status == 1) {
                                            // Removes by the position captured when the delete
                                            // icon was tapped. The list is not reloaded.
                                            bottomAdapter.removeAt(position);
                                            MyToastUtils.showCenter("删除成功");
                                            if (ivConfirm != null) {
                                                if (bottomAdapter.getData().size() > 0) {
                                                    ivConfirm.setVisibility(View.VISIBLE);
                                                } else {
                                                    ivConfirm.setVisibility(View.GONE);
                                                }
                                            }


                                            ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
                                            ivCancel.setImageResource(R.mipmap.iv_black_back);
                                            // A successful delete also leaves edit mode and
                                            // restores the normal icons.
                                            bottomAdapter.setFlag(0);
                                            flag = 1;
                                            bottomAdapter.notifyDataSetChanged();

                                        } else {
                                            MyToastUtils.showCenter(baseModel.msg);
                                        }


                                    }
                                });
                            }

                            @Override
                            public void onNegtiveClick() {
                                cancelDialog.dismiss();
                            }
                        }).show();

                        break;
                }
            }
        });


        /*
         * 长按
         * */
        bottomAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press enters edit mode, the same as the confirm button does when flag is
                // 1. Returning true consumes the event so no click follows.
                bottomAdapter.setFlag(1);
                bottomAdapter.notifyDataSetChanged();
                flag = 0;
                ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
                ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
                return true;
            }
        });
    }




    /**
     * The early return keeps a second tap from stacking a second dialog over a visible one. The
     * height is the screen height minus the status bar.
     */
    private void initDialog() {

        if (customDialog != null && customDialog.isShowing()){
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_mine_add_new_book, null);
        customDialog = new CustomDialog(this, view, Gravity.CENTER, ScreenUtils.getScreenHeight(this) - BarUtils.getStatusBarHeight());
        // Back and outside taps do not close it. It closes only through cancel, a valid confirm,
        // or a tap on bookLayout while the keyboard is hidden.
        customDialog.setCancelable(false);

        initClickDialog(view);

    }

    private void initClickDialog(View view) {
        RelativeLayout bookLayout = view.findViewById(R.id.rl_book);
        RelativeLayout rootLayout = view.findViewById(R.id.rl);
        EditText et_title = view.findViewById(R.id.et_title);
        CheckBox checkbox = view.findViewById(R.id.checkbox);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView confirmView = view.findViewById(R.id.tv_confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                customDialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = et_title.getText().toString();
                // An empty name shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(title)) {
                    MyToastUtils.showCenter("请输入作品集册名");
                } else {
                    addMapWork.put("name", title);
                    // A checked box means privacy 1, the same value that album taps turn into
                    // isSee true.
                    int priva = checkbox.isChecked()
                            ? 1 : 0;

                    addMapWork.put("privacy", priva + "");

                    String json = gson.toJson(addMapWork);


                    // On status 1 the server's data string is parsed as the new album id. The
                    // album is appended locally with that id, name and privacy instead of
                    // reloading.
                    OkGo.<BaseModel>post(HttpApi.renewFolder).upJson(json).execute(new JsonCallback<BaseModel>(ShowreelCloudActivity.this) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {

                            int status = response.body().status;
                            if (status == 1) {
                                int id = Integer.parseInt(response.body().data);
                                MyToastUtils.showCenter("添加成功");

                                List<WorkIndexModel.DataBean.MyWorksBean> data = new ArrayList<>();
                                WorkIndexModel.DataBean.MyWorksBean myWorksBean = new
                                        WorkIndexModel.DataBean.MyWorksBean(id, title, priva);
                                data.add(myWorksBean);
                                bottomAdapter.addData(bottomAdapter.getData().size(), data);
                                if (bottomAdapter.getData().size() > 0) {
                                    ivConfirm.setVisibility(View.VISIBLE);
                                }
                            } else {
                                MyToastUtils.showCenter(response.body().msg);
                            }
                        }
                    });

                    // The dialog closes right after the request is sent, without waiting for its
                    // result.
                    customDialog.dismiss();
                }

            }
        });
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Typing or pasting past 20 characters trims the text back to its first 20 and
                // moves the cursor to the end. The setText call runs this watcher again, but 20
                // characters do not match.
                if (s.toString().length() > 20) {
                    MyToastUtils.showCenter("作品集册名称最多20个字");
                    String toString = s.toString().substring(0, 20);
                    et_title.setText(toString);
                    et_title.setSelection(toString.length());
                }
            }
        });
        //设置dialog里面内容的点击事件
        rootLayout.setOnClickListener(null);

        // A tap on the outer area first hides a visible keyboard, and only a tap with the keyboard
        // hidden closes the dialog.
        bookLayout.setOnClickListener(v -> {


            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(et_title);
            } else {
                customDialog.dismiss();
            }

        });
    }

    /**
     * Cancel leaves edit mode or, when not editing, closes the screen. Confirm toggles edit mode
     * in either direction.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                if (flag == 0) {
                    ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
                    ivCancel.setImageResource(R.mipmap.iv_black_back);
                    bottomAdapter.setFlag(0);
                    flag = 1;
                    bottomAdapter.notifyDataSetChanged();
                } else {

                    finish();
                }
                break;
            case R.id.iv_confirm:
                if (flag == 1) {
                    ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
                    ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
                    bottomAdapter.setFlag(1);
                    flag = 0;
                } else {
                    ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
                    ivCancel.setImageResource(R.mipmap.iv_black_back);
                    bottomAdapter.setFlag(0);
                    flag = 1;
                }
                // Runs after either branch so that every album row redraws for the new adapter
                // flag.
                bottomAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Runs on the main thread. Any posted ShowReelRefreshBean reloads both lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReFresh(ShowReelRefreshBean showReelRefreshBean) {
        refresh();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the cancel button: it first leaves edit mode and only finishes when
        // not editing. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flag == 0) {
                ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
                ivCancel.setImageResource(R.mipmap.iv_black_back);
                bottomAdapter.setFlag(0);
                flag = 1;
                bottomAdapter.notifyDataSetChanged();
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another activity always leaves edit mode.
        if (flag == 0) {
            ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
            bottomAdapter.setFlag(0);
            flag = 1;
            bottomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView. Without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
