/*
 * Exercises the publishing screens end to end against TestServer. These are the original-work
 * draft with its work blocks, picture pickers, cover chooser and upload; the collection form's
 * project-information page; and the two-step project report. Each test fills fields in the order
 * the screens validate them and checks the toast each missing field raises. It then confirms the
 * result, either by reading the stored article or report back from the server or by reopening a
 * screen to see its saved draft. Setup logs in once and keeps the token for server reads; pick
 * chooses picker indices, row and click reach list cells, and waitFor covers network work that
 * finishes later.
 */
package com.example.lenovo.weart.uifabu;

import static com.example.lenovo.weart.TestServer.click;
import static com.example.lenovo.weart.TestServer.pick;
import static com.example.lenovo.weart.TestServer.pictures;
import static com.example.lenovo.weart.TestServer.row;
import static com.example.lenovo.weart.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.uifabu.base.ChoseFaceActivity;
import com.example.lenovo.weart.uifabu.collect.activity.CollectArtActivity;
import com.example.lenovo.weart.uifabu.collect.activity.ProJectMessageActivity;
import com.example.lenovo.weart.bean.ShowToOriganModel;
import com.example.lenovo.weart.uifabu.origina.OriginaArtActivity;
import com.example.lenovo.weart.uifabu.origina.adapter.ImageAdapter;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.adapter.ArticlePersonDetailsAdapter;
import com.example.lenovo.weart.uimine.project.add.ProjectReportFirstActivity;
import com.example.lenovo.weart.uimine.project.add.ProjectReportTwoActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Holds the token from the setup login, used to read articles back. The second original-work
     * test replaces it after logging in again.
     */
    private String token;

    @Before
    public void setUp() {
        TestServer.reset();
        token = TestServer.login("13800000001", "123456");
        // Waits until the allJson preferences hold a non-empty all_json entry, so no test starts
        // before that stored data exists.
        waitFor(() -> !SPUtils.getInstance("allJson").getString("all_json").isEmpty());
    }

    /**
     * Returns the text of the newest toast; each validation step compares against it right after
     * its click.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** One work block of the draft, by its position. */
    private static View work(OriginaArtActivity screen, int position) {
        // The children of ll_addView are the work blocks in on-screen order, so positions shift
        // down by one when an earlier block is deleted.
        return ((android.view.ViewGroup) screen.findViewById(R.id.ll_addView)).getChildAt(position);
    }

    /** Adds pictures to a work block through its add cell and the album entry. */
    private static void addPictures(View block, String... names) throws Exception {
        // pickerReady is called first. Then the add cell, at the grid's last position (itemCount -
        // 1), opens the sheet; child 2 of its ll_content is tapped, and pictures delivers the
        // given names.
        TestServer.pickerReady();
        RecyclerView grid = block.findViewById(R.id.recycler_first);
        click(row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.fiv));
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_content);
        click(((android.view.ViewGroup) sheet).getChildAt(2));
        pictures(names);
    }

    @Test
    public void originalWorkIsCheckedInOrderUploadedAndPublished() throws Exception {
        OriginaArtActivity screen = Robolectric.buildActivity(OriginaArtActivity.class).setup().get();
        // Confirming an empty form stops at the first missing field. Each later click gets one
        // field further: title, description, type, and then the first work's pictures.
        click(screen.findViewById(R.id.iv_confirm));
        assertEquals("请输入标题", toast());
        ((EditText) screen.findViewById(R.id.et_yc_title)).setText("新作");
        click(screen.findViewById(R.id.iv_confirm));
        assertEquals("请输入作品说明", toast());
        ((EditText) screen.findViewById(R.id.et_yc_content)).setText("说明");
        click(screen.findViewById(R.id.iv_confirm));
        assertEquals("请选择作品类型", toast());
        click(screen.findViewById(R.id.tv_chose_leixing));
        // pick(1, 0) chooses the second first-level entry and its first child. The field shows
        // both levels joined, while the server later stores only the second level as typeTwoName.
        pick(1, 0);
        assertEquals("雕塑石雕", ((TextView) screen.findViewById(R.id.tv_chose_leixing)).getText().toString());
        click(screen.findViewById(R.id.iv_confirm));
        assertEquals("请上传第一份作品图", toast());

        addPictures(work(screen, 0), "one", "two");
        click(screen.findViewById(R.id.tv_chose_face));
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChoseFaceActivity.class.getName(), choose.getComponent().getClassName());
        ChoseFaceActivity face = Robolectric.buildActivity(ChoseFaceActivity.class, choose).setup().get();
        // Row 1 is the second picture, so the cover becomes the picture named two, as the coverPic
        // download below confirms.
        click(row(face.findViewById(R.id.recycler), 1));
        click(face.findViewById(R.id.iv_confirm));
        // Confirming finishes the chooser, and the draft's cover field then shows the chosen
        // state.
        assertTrue(face.isFinishing());
        assertEquals("已选择", ((TextView) screen.findViewById(R.id.tv_chose_face)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_zuo_name)).setText("作品一");
        click(screen.findViewById(R.id.tv_chose_creat_timep));
        // pick(20, 0, 0) gives the year 2020, as the artTimeOne check shows; in the report test,
        // 21 gives 2021 in the same way.
        pick(20, 0, 0);
        click(screen.findViewById(R.id.iv_confirm));
        // Publishing finishes the draft and starts the details screen with the new artId as an
        // extra.
        waitFor(screen::isFinishing);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), details.getComponent().getClassName());

        JsonObject article = TestServer.call("GET", "article/" + details.getIntExtra("artId", 0), null, token).getAsJsonObject("data");
        assertEquals("新作", article.get("title").getAsString());
        assertEquals("石雕", article.get("typeTwoName").getAsString());
        assertEquals("作品一", article.get("nameOne").getAsString());
        // picOne is a comma-joined list of uploaded URLs. The order of one and two is not fixed,
        // so only membership is checked for the first URL.
        String[] pics = article.get("picOne").getAsString().split(",");
        assertEquals(2, pics.length);
        assertTrue(java.util.Arrays.asList("one", "two").contains(new String(TestServer.download(pics[0]))));
        // artTimeOne is in seconds, hence the multiplication by 1000 before the year is formatted.
        assertEquals("2020", com.blankj.utilcode.util.TimeUtils.millis2String(article.get("artTimeOne").getAsLong() * 1000, "yyyy"));
        String cover = article.get("coverPic").getAsString();
        assertTrue(cover.startsWith(TestServer.base()));
        assertEquals("two", new String(TestServer.download(cover)));

        // Building the details screen from the started intent loads the article through the app
        // itself.
        ArticleDetailsActivity shown = Robolectric.buildActivity(ArticleDetailsActivity.class, details).setup().get();
        RecyclerView works = shown.findViewById(R.id.recycler);
        // The details list gets its adapter once data arrives, so the wait is on the adapter's
        // type. Its first entry carries the work name.
        waitFor(() -> works.getAdapter() instanceof ArticlePersonDetailsAdapter);
        assertEquals("作品一", ((ArticlePersonDetailsAdapter) works.getAdapter()).getData().get(0).getTitleName());
    }

    @Test
    public void originalWorksKeepTheirOwnPicturesThroughDeletesAndFailedUploads() throws Exception {
        OriginaArtActivity screen = Robolectric.buildActivity(OriginaArtActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_yc_title)).setText("两件");
        ((EditText) screen.findViewById(R.id.et_yc_content)).setText("说明");
        click(screen.findViewById(R.id.tv_chose_leixing));
        pick(1, 0);
        // Two taps on the add button give three blocks. Only block 1 gets a picture, so confirming
        // fails on block 0's pictures.
        click(screen.findViewById(R.id.iv_add_project));
        click(screen.findViewById(R.id.iv_add_project));
        addPictures(work(screen, 1), "two");
        click(screen.findViewById(R.id.iv_confirm));
        assertEquals("请上传第一份作品图", toast());

        // The first block goes, a new one comes, and each block's pictures stay in its own grid.
        click(work(screen, 0).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        click(screen.findViewById(R.id.iv_add_project));
        addPictures(work(screen, 1), "three");
        // Block 1 holds only three; the picture two did not leak into its grid.
        assertEquals(1, ((ImageAdapter) ((RecyclerView) work(screen, 1).findViewById(R.id.recycler_first)).getAdapter()).getData().size());
        // The empty new block is removed, leaving block 0 with two and block 1 with three.
        click(work(screen, 2).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        ((EditText) work(screen, 0).findViewById(R.id.et_zuo_name)).setText("作品一");
        String remote = TestServer.base() + "upload/seed/gold.png";
        // The event carries a picture that is already hosted. The published picTwo starts with
        // this exact URL, ahead of the uploaded three.
        EventBus.getDefault().post(new ShowToOriganModel(new ArrayList<>(Collections.singletonList(remote)), "作品二", "", "", 0, 3));

        // standin/down makes the following requests fail. Confirming then reports that work 1's
        // pictures failed, and the latest dialog is no longer showing.
        TestServer.call("POST", "standin/down", "{}", null);
        click(screen.findViewById(R.id.iv_confirm));
        waitFor(() -> "第1份作品图片上传失败".equals(toast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // standin/reset lets requests succeed again. Logging in anew replaces the token for the
        // read below, and the second confirm publishes from the same draft.
        TestServer.call("POST", "standin/reset", "{}", null);
        token = TestServer.login("13800000001", "123456");
        click(screen.findViewById(R.id.iv_confirm));
        waitFor(screen::isFinishing);
        JsonObject article = TestServer.call("GET", "article/" + shadowOf(screen).getNextStartedActivity().getIntExtra("artId", 0), null, token).getAsJsonObject("data");
        // picOne holds one URL, so the whole string downloads as two.
        assertEquals("two", new String(TestServer.download(article.get("picOne").getAsString())));
        String[] second = article.get("picTwo").getAsString().split(",");
        assertEquals(remote, second[0]);
        assertEquals("three", new String(TestServer.download(second[1])));
    }

    @Test
    public void collectionFormPicksChecksDatesAndKeepsItsDraft() {
        CollectArtActivity collect = Robolectric.buildActivity(CollectArtActivity.class).setup().get();
        // The project-information link starts ProJectMessageActivity, which is then built from
        // that intent.
        click(collect.findViewById(R.id.tv_project_info));
        Intent form = shadowOf(collect).getNextStartedActivity();
        assertEquals(ProJectMessageActivity.class.getName(), form.getComponent().getClassName());

        ProJectMessageActivity screen = Robolectric.buildActivity(ProJectMessageActivity.class, form).setup().get();
        click(screen.findViewById(R.id.tv_service_type));
        RecyclerView services = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_dialog);
        // Row 1 followed by finish sets the service type. Choosing the same row again and
        // finishing clears the field, so a second choice of one row deselects it.
        click(row(services, 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertEquals("艺术品定制", ((TextView) screen.findViewById(R.id.tv_service_type)).getText().toString());
        click(screen.findViewById(R.id.tv_service_type));
        click(row(services, 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_service_type)).getText().toString());
        click(screen.findViewById(R.id.tv_chose_project_type));
        // Single-column pickers take one index: 2 on the project type gives 办公, and 4 on the scale
        // gives 100000㎡以上.
        pick(2);
        assertEquals("办公", ((TextView) screen.findViewById(R.id.tv_chose_project_type)).getText().toString());
        click(screen.findViewById(R.id.tv_project_type));
        pick(4);
        assertEquals("100000㎡以上", ((TextView) screen.findViewById(R.id.tv_project_type)).getText().toString());

        click(screen.findViewById(R.id.tv_project_end));
        // The end is set to 2020 first, so a start in 2021 is refused with the start-after-end
        // toast.
        pick(20, 0, 0);
        click(screen.findViewById(R.id.tv_project_start));
        pick(21, 0, 0);
        assertEquals("开始时间不能大于结束时间", toast());

        EditText place = screen.findViewById(R.id.et_project_name);
        // Forty characters fill the limit. The counter reads 40/40, and its first two characters,
        // the count, carry a red ForegroundColorSpan.
        place.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        Spanned counter = (Spanned) ((TextView) screen.findViewById(R.id.tv_project_layge)).getText();
        assertEquals("40/40", counter.toString());
        assertEquals(screen.getResources().getColor(R.color.color_red),
                counter.getSpans(0, 2, ForegroundColorSpan.class)[0].getForegroundColor());

        // Back finishes the screen. The refused start was never saved, so startTime in the project
        // preferences still reads the default 0.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(0, SPUtils.getInstance("project").getLong("startTime", 0));
        // A fresh instance without extras restores the saved draft: the project type and the full
        // 40-character name.
        ProJectMessageActivity again = Robolectric.buildActivity(ProJectMessageActivity.class).setup().get();
        assertEquals("办公", ((TextView) again.findViewById(R.id.tv_chose_project_type)).getText().toString());
        assertEquals(40, ((TextView) again.findViewById(R.id.et_project_name)).getText().length());
    }

    @Test
    public void projectReportChecksStepOneThenSubmitsFromStepTwo() {
        ProjectReportFirstActivity first = Robolectric.buildActivity(ProjectReportFirstActivity.class).setup().get();
        // Next is pressed after each step to walk the checks in order. The project name comes
        // first, then the developer company, then, once the address and the three pickers are set,
        // the start time.
        click(first.findViewById(R.id.tv_next_to));
        assertEquals("请填写项目名称", toast());
        ((EditText) first.findViewById(R.id.et_project_name)).setText("滨江酒店");
        click(first.findViewById(R.id.tv_next_to));
        assertEquals("请填写开发公司名称", toast());
        ((EditText) first.findViewById(R.id.et_company)).setText("某地产");
        ((EditText) first.findViewById(R.id.et_project_address)).setText("杭州");
        int[] pickers = {R.id.tv_project_require, R.id.tv_project_scale, R.id.tv_project_type};
        // Index 1 on each of the three pickers; on tv_project_type it gives the projectType stored
        // with the report below.
        for (int id : pickers) {
            click(first.findViewById(id));
            pick(1);
        }
        click(first.findViewById(R.id.tv_next_to));
        assertEquals("请选择项目开始时间", toast());
        click(first.findViewById(R.id.tv_start_time));
        // A start of 2020.01.01 and an end of 2021.01.01 are both accepted.
        pick(20, 0, 0);
        click(first.findViewById(R.id.tv_end_time));
        pick(21, 0, 0);
        // A refused start changes nothing: a later end is still checked against 2020.01.01.
        click(first.findViewById(R.id.tv_start_time));
        pick(22, 0, 0);
        assertEquals("开始时间不能大于结束时间", toast());
        click(first.findViewById(R.id.tv_end_time));
        // pick(21, 6, 0) means the year 2021, the seventh month and the first day, shown as
        // 2021.07.01. It passes because the stored start is still 2020.01.01.
        pick(21, 6, 0);
        assertEquals("2021.07.01", ((TextView) first.findViewById(R.id.tv_end_time)).getText().toString());
        click(first.findViewById(R.id.tv_project_pro));
        pick(2);
        click(first.findViewById(R.id.tv_mode));
        pick(0);
        click(first.findViewById(R.id.tv_next_to));
        Intent two = shadowOf(first).getNextStartedActivity();
        assertEquals(ProjectReportTwoActivity.class.getName(), two.getComponent().getClassName());
        // The step-two intent carries startTime as a string whose first ten characters are the
        // chosen day.
        assertEquals("2020-01-01", two.getStringExtra("startTime").substring(0, 10));

        ProjectReportTwoActivity second = Robolectric.buildActivity(ProjectReportTwoActivity.class, two).setup().get();
        // Step two checks the contact before anything else.
        click(second.findViewById(R.id.tv_submit));
        assertEquals("请填写联系人", toast());
        ((EditText) second.findViewById(R.id.et_contact)).setText("王工");
        ((EditText) second.findViewById(R.id.et_phone)).setText("13900000000");
        click(second.findViewById(R.id.tv_submit));
        // Submitting finishes step two, and the first row of the server's reports table is then
        // read directly.
        waitFor(second::isFinishing);
        JsonObject report = TestServer.table("reports").get(0).getAsJsonObject();
        assertEquals("滨江酒店", report.get("projectName").getAsString());
        assertEquals("住宅", report.get("projectType").getAsString());
        assertEquals("王工", report.get("contact").getAsString());
        // userId 1 is the user logged in during setup.
        assertEquals("1", report.get("userId").getAsString());
    }
}
