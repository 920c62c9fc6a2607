/*
 * Robolectric tests for the profile editors: education entries, exhibition experience, exhibition
 * applications and the text of a video work. Each screen is built directly with
 * Robolectric.buildActivity, often from the intent the previous screen recorded. The screens are
 * driven with TestServer.click and pick, rejected input is checked through ShadowToast, and saved
 * results are read back from TestServer tables and downloads. Edit flows reuse one recorded intent
 * for several screens, so the entry it points to must still exist when the next screen is built.
 */
package com.example.lenovo.weart.uimine;

import static com.example.lenovo.weart.TestServer.click;
import static com.example.lenovo.weart.TestServer.pick;
import static com.example.lenovo.weart.TestServer.row;
import static com.example.lenovo.weart.TestServer.table;
import static com.example.lenovo.weart.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.uimine.activity.MineResumeActivity;
import com.example.lenovo.weart.uimine.activity.editor.MineJiaoyuActivity;
import com.example.lenovo.weart.uimine.activity.editor.MineZhanLanJingLiActivity;
import com.example.lenovo.weart.uimine.activity.zhanlan.ApplyZhanlanActivity;
import com.example.lenovo.weart.uimine.activity.zhanlan.MineZhanLanActivity;
import com.example.lenovo.weart.video.activity.VideoEditorMessageActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Robolectric records started intents, dialogs and toasts, which the assertions below read.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeAndApplicationTest {
    /**
     * Every test is logged in. The wait holds setup until a non-empty all_json string is in the
     * allJson preferences, because the screens are built immediately after setup.
     */
    @Before
    public void setUp() {
        TestServer.reset();
        TestServer.login("13800000001", "123456");
        waitFor(() -> !SPUtils.getInstance("allJson").getString("all_json").isEmpty());
    }

    /**
     * Reads a TextView or EditText on the given screen as a plain string.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void educationIsAddedRefusedOutOfOrderEditedAndDeleted() {
        MineJiaoyuActivity add = Robolectric.buildActivity(MineJiaoyuActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_school)).setText("清华美院");
        ((EditText) add.findViewById(R.id.et_zhuanye)).setText("雕塑");
        // The qualification extra checked later on the edit intent comes from this pick(3).
        click(add.findViewById(R.id.tv_xuewli));
        pick(3);
        click(add.findViewById(R.id.tv_start));
        // Start is picked before end; an end earlier than the start is refused with a toast, and
        // the previous end text is kept.
        pick(10, 8);
        click(add.findViewById(R.id.tv_end));
        pick(14, 5);
        // The accepted end is saved so the test can confirm that the refused pick below leaves it
        // unchanged.
        String end = text(add, R.id.tv_end);
        click(add.findViewById(R.id.tv_end));
        pick(9, 0);
        assertEquals("毕业时间不能小于入学时间", ShadowToast.getTextOfLatestToast());
        assertEquals(end, text(add, R.id.tv_end));
        click(add.findViewById(R.id.iv_confirm));
        waitFor(add::isFinishing);
        // The table starts with one row, so the new entry is row 1; endTime is stored in seconds
        // and is multiplied by 1000 before formatting as yyyy.MM to match the screen.
        assertEquals(2, table("resumeEdu").size());
        assertEquals(end, com.blankj.utilcode.util.TimeUtils.millis2String(
                table("resumeEdu").get(1).getAsJsonObject().get("endTime").getAsLong() * 1000, "yyyy.MM"));

        MineResumeActivity resume = Robolectric.buildActivity(MineResumeActivity.class).setup().get();
        RecyclerView edu = resume.findViewById(R.id.recycler_edu);
        // The resume list loads asynchronously and shows both entries before row 1 is tapped.
        waitFor(() -> edu.getAdapter().getItemCount() == 2);
        click(row(edu, 1));
        // The row's intent carries the entry's fields as extras; the same intent is reused below
        // to open a second editor for the same entry.
        Intent edit = shadowOf(resume).getNextStartedActivity();
        assertEquals("硕士", edit.getStringExtra("qualification"));
        MineJiaoyuActivity change = Robolectric.buildActivity(MineJiaoyuActivity.class, edit).setup().get();
        assertEquals("清华美院", text(change, R.id.et_school));
        // Choosing tv_negtive in the delete dialog keeps both the entry and the open editor, so
        // the edit can go on.
        click(change.findViewById(R.id.tv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_negtive));
        ((EditText) change.findViewById(R.id.et_school)).setText("清华大学美术学院");
        // Leaving with unsaved changes brings up a prompt, and its positive button saves the
        // changed school.
        click(change.findViewById(R.id.iv_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));//提交
        waitFor(change::isFinishing);
        // The count stays at 2, so the edit replaced row 1 instead of adding a row.
        assertEquals(2, table("resumeEdu").size());
        assertEquals("清华大学美术学院", table("resumeEdu").get(1).getAsJsonObject().get("school").getAsString());

        // The earlier intent still points at row 1, so this delete removes the edited entry and
        // leaves the first row.
        MineJiaoyuActivity delete = Robolectric.buildActivity(MineJiaoyuActivity.class, edit).setup().get();
        click(delete.findViewById(R.id.tv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        waitFor(delete::isFinishing);
        assertEquals(1, table("resumeEdu").size());
    }

    @Test
    public void exhibitionExperienceIsAddedWithPictures() throws Exception {
        MineZhanLanJingLiActivity add = Robolectric.buildActivity(MineZhanLanJingLiActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("个展");
        ((EditText) add.findViewById(R.id.et_address)).setText("上海");
        // Confirming without a start time is refused with this toast, and the screen stays open.
        click(add.findViewById(R.id.iv_confirm));
        assertEquals("请选择展览开始时间", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_start));
        pick(20, 3, 0);
        RecyclerView grid = add.findViewById(R.id.recycler);
        // Tapping fiv in the first grid cell asks for pictures; TestServer.pictures("show")
        // supplies one whose bytes are "show", and the grid's item count goes from 1 to 2.
        click(row(grid, 0).findViewById(R.id.fiv));
        TestServer.pictures("show");
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        click(add.findViewById(R.id.iv_confirm));
        waitFor(add::isFinishing);
        // The new experience is row 1, and its pic field is a server reference whose download
        // returns the uploaded bytes.
        JsonObject show = table("resumeShow").get(1).getAsJsonObject();
        assertEquals("个展", show.get("title").getAsString());
        assertEquals("show", new String(TestServer.download(show.get("pic").getAsString())));

        // A cancelled delete leaves the unsaved-changes prompt, whose 提交 sends what is shown.
        MineResumeActivity resume = Robolectric.buildActivity(MineResumeActivity.class).setup().get();
        RecyclerView shows = resume.findViewById(R.id.recycler_show);
        waitFor(() -> shows.getAdapter().getItemCount() == 2);
        click(row(shows, 1));
        // The editor is built from the intent recorded when row 1 of the resume list was tapped.
        MineZhanLanJingLiActivity change = Robolectric.buildActivity(MineZhanLanJingLiActivity.class, shadowOf(resume).getNextStartedActivity()).setup().get();
        click(change.findViewById(R.id.tv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_negtive));
        ((EditText) change.findViewById(R.id.et_title)).setText("个展二");
        click(change.findViewById(R.id.iv_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        waitFor(change::isFinishing);
        // Still two rows, and row 1 has the new title, so the 提交 prompt updated the entry rather
        // than adding one.
        assertEquals(2, table("resumeShow").size());
        assertEquals("个展二", table("resumeShow").get(1).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void applicationIsSubmittedWithPicturesAndReopensByItsId() throws Exception {
        MineZhanLanActivity list = Robolectric.buildActivity(MineZhanLanActivity.class).setup().get();
        // iv_confirm on the applications list starts a blank ApplyZhanlanActivity, which is built
        // from the recorded intent.
        click(list.findViewById(R.id.iv_confirm));
        Intent fresh = shadowOf(list).getNextStartedActivity();
        ApplyZhanlanActivity apply = Robolectric.buildActivity(ApplyZhanlanActivity.class, fresh).setup().get();
        ((EditText) apply.findViewById(R.id.et_title)).setText("夏日");
        ((EditText) apply.findViewById(R.id.et_content)).setText("夏日小展");
        click(apply.findViewById(R.id.tv_start));
        pick(24, 6, 0);
        click(apply.findViewById(R.id.tv_end));
        pick(24, 7, 0);
        click(apply.findViewById(R.id.tv_num));
        // pick(1) on the number picker is saved as workNum "11~20"; the seeded application shows
        // "1~10".
        pick(1);

        RecyclerView grid = apply.findViewById(R.id.recycler);
        click(row(grid, 0).findViewById(R.id.fiv));
        // Child 2 of the dialog's ll_content starts a picture chooser; its result is handed back
        // with receiveResult instead of running the chooser.
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_content)).getChildAt(2));
        Intent chooser = shadowOf(apply).getNextStartedActivity();
        // A temp file holding the bytes "apply" is returned as the chosen media, so the upload can
        // be checked by its content after saving.
        File file = File.createTempFile("apply", ".png");
        Files.write(file.toPath(), "apply".getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // PictureSelector.putIntentResult wraps the media list in the result intent that the
        // screen reads back.
        shadowOf(apply).receiveResult(chooser, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        click(apply.findViewById(R.id.iv_confirm));
        waitFor(apply::isFinishing);
        // The new application is row 1 of the table; ehbName, workNum and workPic hold the title,
        // the picked number and the uploaded picture.
        JsonObject saved = table("applications").get(1).getAsJsonObject();
        assertEquals("夏日", saved.get("ehbName").getAsString());
        assertEquals("11~20", saved.get("workNum").getAsString());
        assertEquals("apply", new String(TestServer.download(saved.get("workPic").getAsString())));

        MineZhanLanActivity again = Robolectric.buildActivity(MineZhanLanActivity.class).setup().get();
        RecyclerView applications = again.findViewById(R.id.recycler);
        waitFor(() -> applications.getAdapter().getItemCount() == 2);
        // Row 0 of the list is the seeded application with applyId "1"; opening it loads its title
        // and number from the server.
        click(row(applications, 0));
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("applyId"));
        ApplyZhanlanActivity existing = Robolectric.buildActivity(ApplyZhanlanActivity.class, open).setup().get();
        waitFor(() -> "城市的光".equals(text(existing, R.id.et_title)));
        assertEquals("1~10", text(existing, R.id.tv_num));
    }

    @Test
    public void videoWorkNameAndDescriptionAreCountedAndSaved() {
        VideoEditorMessageActivity editor = Robolectric.buildActivity(VideoEditorMessageActivity.class, new Intent()
                .putExtra("workId", "1").putExtra("name", "晨光").putExtra("des", "")
                .putStringArrayListExtra("tags", new ArrayList<>(java.util.Arrays.asList("油画", "写生")))).setup().get();
        // The counters show length over limit: 晨光 is 2 of 50, 晨光（修订） is 6 of 50, and 清晨的河岸 is 5 of
        // 250.
        assertEquals("2/50", text(editor, R.id.tv_title_num));
        ((EditText) editor.findViewById(R.id.et_zuo_name)).setText("晨光（修订）");
        ((EditText) editor.findViewById(R.id.et_zuo_desc)).setText("清晨的河岸");
        assertEquals("6/50", text(editor, R.id.tv_title_num));
        assertEquals("5/250", text(editor, R.id.tv_ed_attrdesc_num));
        // After child 1 of flow_layout is clicked, the saved tags hold only 写生 of the two passed
        // in.
        click(((ViewGroup) editor.findViewById(R.id.flow_layout)).getChildAt(1));
        click(editor.findViewById(R.id.iv_confirm));
        waitFor(editor::isFinishing);
        // Row 0 of the works table is the work the editor was opened for with workId "1".
        JsonObject work = table("works").get(0).getAsJsonObject();
        assertEquals("晨光（修订）", work.get("name").getAsString());
        assertEquals("清晨的河岸", work.get("des").getAsString());
        assertEquals("写生", work.get("tags").getAsString());
        assertTrue(editor.isFinishing());
    }
}
