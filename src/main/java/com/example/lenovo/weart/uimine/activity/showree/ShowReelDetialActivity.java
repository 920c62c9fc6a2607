/*
 * Shows a swipeable pager of artwork pictures and, for the picture on screen, the work's name,
 * description, type, size and creation time, either as read-only preview text or in an edit panel.
 * initView reads the isEditor extra and stores the launching intent, which initData then reads for
 * the picture list, the work list and the start position. initData expands each work into one
 * detail entry per file, so pager positions index into that list. Whenever the page changes,
 * setContentTitle copies the entry at the selected position into both the preview views and the
 * edit views. The expand icon shows or hides the extra preview rows.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeybordActivity;
import com.example.lenovo.weart.bean.ShowReelDetialModel;
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.uimine.activity.showree.adapter.MyImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.views.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @TODO 作品预览界面
 */
public class ShowReelDetialActivity extends BaseKeybordActivity {
    @BindView(R.id.photo_vp)
    HackyViewPager photoVp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_pro_size)
    TextView tvProSize;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_yl_expand)
    RelativeLayout rlYlExpand;
    @BindView(R.id.rl_yl)
    RelativeLayout rlYl;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et_zuo_name)
    EditText etZuoName;
    @BindView(R.id.et_zuo_desc)
    EditText etZuoDesc;
    @BindView(R.id.tv_v)
    TextView tvV;
    @BindView(R.id.tv_chose_leixing)
    TextView tvChoseLeixing;
    @BindView(R.id.tv_view1)
    TextView tvView1;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.et_chang)
    EditText etChang;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.et_kuan)
    EditText etKuan;
    @BindView(R.id.tv_x2)
    TextView tvX2;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.tv_view2)
    TextView tvView2;
    @BindView(R.id.tv_chose_creat_timep)
    TextView tvChoseCreatTimep;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.dialog_photo_rl)
    RelativeLayout dialogPhotoRl;
    /**
     * intentGet is the launching intent, read again by initData; intent is created empty in
     * initView.
     */
    private Intent intentGet, intent;
    private MyImageAdapter adapter;
    /**
     * Chosen once from the launching intent; it decides which panel is visible, whether the edit
     * fields take focus, and which title a page change shows.
     */
    private boolean isEditor;
    /**
     * Index of the page on screen, starting from the currentPosition extra and updated by the
     * pager listener.
     */
    private int currentPosition = 0;
    private List<String> listPic = new ArrayList<>();
    private List<ShowWorkListModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Holds one entry per picture file rather than one per work, filled by initData.
     * setContentTitle looks entries up by pager position, so the list must hold at least as many
     * entries as the pager has pages, or get throws.
     */
    private List<ShowReelDetialModel> showReelDetialModels = new ArrayList<>();
    /**
     * Category names and codes of the page on screen, overwritten by each setContentTitle call.
     */
    private String typeCode = "";
    private String typeName = "";
    private String childTypeCode = "";
    private String childTypeName = "";

    @Override
    protected int initLayout() {
        return R.layout.mine_showreel_activity_add_prodetial;
    }

    @Override
    protected void initView() {
        intentGet = getIntent();
        intent = new Intent();
        ivCancel.setImageResource(R.mipmap.iv_back_white);
        // Edit mode swaps the confirm icon and shows rl (the edit fields) instead of rlYl (the
        // preview text); setContentTitle fills both panels with the same values.
        isEditor = intentGet.getBooleanExtra("isEditor", false);
        if (isEditor) {
            ivConfirm.setImageResource(R.mipmap.iv_save_complete);
            rl.setVisibility(View.VISIBLE);
            rlYl.setVisibility(View.GONE);
        } else {
            ivConfirm.setImageResource(R.mipmap.iv_more);
            rl.setVisibility(View.GONE);
            rlYl.setVisibility(View.VISIBLE);
        }
        // Makes the five EditTexts focusable only in edit mode, so in preview they can't take
        // focus or bring up typing.
        focusState(isEditor);
    }

    @Override
    protected void initData() {
        // Both lists are required extras: a missing dataBeanList makes the size() call below
        // throw. currentPosition defaults to the first page.
        listPic = (List<String>) intentGet.getSerializableExtra("listPic");
        dataBeanList = (List<ShowWorkListModel.DataBeanX.DataBean>) intentGet.getSerializableExtra("dataBeanList");
        currentPosition = intentGet.getIntExtra("currentPosition", 0);
        // Works with a null or empty file list add no entries. Every other work adds one identical
        // entry per file: two works with 3 and 2 files give five entries, with positions 0–2 for
        // the first work and 3–4 for the second.
        for (int i = 0; i < dataBeanList.size(); i++) {
            List<String> files = dataBeanList.get(i).getFiles();
            if (CollectionUtils.isNotEmpty(files)) {
                for (int j = 0; j < files.size(); j++) {
                    String name = dataBeanList.get(i).getName();
                    String des = dataBeanList.get(i).getDes();
                    String typeOneName = dataBeanList.get(i).getTypeOneName();
                    String typeTwoName = dataBeanList.get(i).getTypeTwoName();
                    String typeOneCode = dataBeanList.get(i).getTypeOneCode() + "";
                    String typeTwoCode = dataBeanList.get(i).getTypeTwoCode() + "";
                    String size = dataBeanList.get(i).getSize();
                    long artTime = dataBeanList.get(i).getArtTime();
                    String workId = dataBeanList.get(i).getWorkId() + "";
                    List<String> files1 = dataBeanList.get(i).getFiles();
                    // Every entry for the same work carries that work's whole files list, not just
                    // the single file at index j.
                    showReelDetialModels.add(new ShowReelDetialModel(name, des, typeOneName, typeTwoName,
                            typeOneCode, typeTwoCode, size, artTime, workId, files1));
                }
            }
        }
        adapter = new MyImageAdapter(listPic, ShowReelDetialActivity.this);
        photoVp.setAdapter(adapter);
        // The page counter is 1-based: start position 0 with five pictures shows "1/5".
        tvTitle.setText((currentPosition + 1) + "/" + listPic.size());
        setContentTitle(currentPosition);
        // Passing false jumps straight to the start page with no scroll animation. The listener is
        // only added after this call, so it doesn't fire for the first page, which is why the
        // title and content were set by hand just above.
        photoVp.setCurrentItem(currentPosition, false);
        //滑动的监听
        photoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentPosition in step with the page so the title and content follow the
                // swipe.
                currentPosition = position;
                if(isEditor) {
                    tvTitle.setText("编辑作品属性");
                }else{
                    tvTitle.setText((currentPosition + 1) + "/" + listPic.size());
                }
                setContentTitle(currentPosition);
            }
        });
    }

    /*根据滑动的item来改变标题*/
    private void setContentTitle(int position) {
        // Throws IndexOutOfBoundsException when position is past the end of showReelDetialModels.
        ShowReelDetialModel showReelDetialModel = showReelDetialModels.get(position);
        String name = showReelDetialModel.getTitle();
        etZuoName.setText(name);
        tvName.setText(name);
        String des = showReelDetialModel.getDes();
        etZuoDesc.setText(des);
        tvDesc.setText(des);
        // Fixes the description's height at three lines.
        tvDesc.setLines(3);
        if (tvDesc.getText().toString().trim().length() > 0) {
            //判断行数
            if (tvDesc.getLineCount() > 0) {
                tvDesc.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                tvDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        }
        // Cached in fields as well as shown, so they always describe the page on screen.
        typeName = showReelDetialModel.getTypeOneName();
        typeCode = showReelDetialModel.getTypeOneCode();
        childTypeName = showReelDetialModel.getTypeTwoName();
        childTypeCode = showReelDetialModel.getTypeTwoCode();
        tvType.setText("作品类型：" + typeName + " " + childTypeName);
        tvChoseLeixing.setText(typeName + childTypeName);
        String size = showReelDetialModel.getSize();
        // An empty size clears tvProSize, so no previous page's size stays. With "30,40,5" it
        // shows "30cm x 40cm x 5cm". replaceAll takes a regex, but a comma has
        // no special meaning in one.
        if (!TextUtils.isEmpty(size)) {
            String replaceAllSize = size.replaceAll(",", "cm x ");
            tvProSize.setText("作品尺寸：" + replaceAllSize + "cm");
        } else {
            tvProSize.setText("");
        }
        long artTime = showReelDetialModel.getArtTime();
        // artTime is in seconds, so it is multiplied to get milliseconds (1500000000 becomes
        // 1500000000000). A zero or negative time clears both time views.
        if (artTime > 0L) {
            String str = TimeUtils.millis2String((artTime * 1000), ConstantsUtils.YYYY_MM_DD);
            tvTime.setText("创作时间：" + str);
            tvChoseCreatTimep.setText(str);
        } else {
            tvTime.setText("");
            tvChoseCreatTimep.setText("");
        }
    }

    /*控制焦点的方法*/
    private void focusState(boolean b) {
        etZuoName.setFocusable(b);
        etZuoDesc.setFocusable(b);
        etChang.setFocusable(b);
        etKuan.setFocusable(b);
        etHeight.setFocusable(b);
        etZuoName.setFocusableInTouchMode(b);
        etZuoDesc.setFocusableInTouchMode(b);
        etChang.setFocusableInTouchMode(b);
        etKuan.setFocusableInTouchMode(b);
        etHeight.setFocusableInTouchMode(b);
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.iv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_expand://展开或收起类型、尺寸、时间
                // Any state other than VISIBLE counts as collapsed, so a tap opens the rows. The
                // next tap hides them with GONE, which also frees their space.
                boolean expand = rlYlExpand.getVisibility() != View.VISIBLE;
                ivExpand.setImageResource(expand ? R.mipmap.iv_mine_showreel_down : R.mipmap.iv_mine_showreel_up);
                rlYlExpand.setVisibility(expand ? View.VISIBLE : View.GONE);
                break;
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                break;
        }
    }
}
