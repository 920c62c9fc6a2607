/*
 * Robolectric tests of the showreel screens: the cloud list of folders and albums with create,
 * delete and search; a cloud work's detail pager; editing, sharing and deleting an album work; and
 * turning local pictures into a new work. Screens are built with Robolectric.buildActivity,
 * usually from the intent the previous screen recorded, and driven with TestServer click and pick.
 * The results are checked in the works and albums tables. work() finds a row by workId, and
 * openWork goes from a folder list to the detail screen of its first work.
 */
package com.example.lenovo.weart.uimine;

import static com.example.lenovo.weart.TestServer.click;
import static com.example.lenovo.weart.TestServer.pick;
import static com.example.lenovo.weart.TestServer.pictures;
import static com.example.lenovo.weart.TestServer.row;
import static com.example.lenovo.weart.TestServer.table;
import static com.example.lenovo.weart.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelAddProDetialActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelAddProjectActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelDetialActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric records started intents, dialogs and toasts, which the assertions below read.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowreelTest {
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
     * Scans the works table for a matching workId; it returns null when no row matches, which the
     * delete test relies on.
     */
    private static JsonObject work(int id) {
        for (JsonElement w : table("works")) {
            if (w.getAsJsonObject().get("workId").getAsInt() == id) {
                return w.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void cloudListsFoldersCreatesDeletesAndSearches() {
        ShowreelCloudActivity cloud = Robolectric.buildActivity(ShowreelCloudActivity.class).setup().get();
        BaseQuickAdapter<?, ?> folders = (BaseQuickAdapter<?, ?>) ((RecyclerView) cloud.findViewById(R.id.recycler)).getAdapter();
        // The album list is a separate RecyclerView inside the folder adapter's footer, with its
        // own adapter and data.
        RecyclerView albumList = folders.getFooterLayout().findViewById(R.id.recycler_mine);
        BaseQuickAdapter<?, ?> albums = (BaseQuickAdapter<?, ?>) albumList.getAdapter();
        // Both lists load asynchronously; the cloud shows 3 folders and 2 albums.
        waitFor(() -> folders.getData().size() == 3 && albums.getData().size() == 2);

        click(folders.getFooterLayout().findViewById(R.id.iv_add));
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.rl_book);
        EditText name = dialog.findViewById(R.id.et_title);
        // The name is 21 characters, so it is cut to 20 and the length toast appears.
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("作品集册名称最多20个字", ShadowToast.getTextOfLatestToast());
        assertEquals(20, name.getText().length());
        name.setText("新册");
        // Confirming the new name adds a third album both in the list and in the albums table.
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor(() -> albums.getData().size() == 3);
        assertEquals(3, table("albums").size());

        // The long-press goes through the adapter's listener directly; after it, the row's iv_del
        // is tapped and the deletion is confirmed, which brings both counts back to 2.
        albums.getOnItemLongClickListener().onItemLongClick(albums, row(albumList, 0), 0);
        click(row(albumList, 0).findViewById(R.id.iv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        waitFor(() -> albums.getData().size() == 2);
        assertEquals(2, table("albums").size());

        // With addPro set the same screen opens for picking; there the iv_del tap is only checked
        // to show a dialog, which is left unconfirmed.
        ShowreelCloudActivity picking = Robolectric.buildActivity(ShowreelCloudActivity.class, new Intent().putExtra("addPro", true)).setup().get();
        BaseQuickAdapter<?, ?> pickable = (BaseQuickAdapter<?, ?>) ((RecyclerView) ((BaseQuickAdapter<?, ?>) ((RecyclerView) picking.findViewById(R.id.recycler))
                .getAdapter()).getFooterLayout().findViewById(R.id.recycler_mine)).getAdapter();
        waitFor(() -> pickable.getData().size() == 2);
        RecyclerView pickList = (RecyclerView) pickable.getRecyclerView();
        pickable.getOnItemLongClickListener().onItemLongClick(pickable, row(pickList, 0), 0);
        click(row(pickList, 0).findViewById(R.id.iv_del));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A search for 晨 through IME_ACTION_SEARCH on the cloud screen starts ShowReelActivity,
        // which lists 1 matching work.
        EditText search = cloud.findViewById(R.id.et_title);
        search.setText("晨");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = shadowOf(cloud).getNextStartedActivity();
        assertEquals(ShowReelActivity.class.getName(), found.getComponent().getClassName());
        ShowReelActivity results = Robolectric.buildActivity(ShowReelActivity.class, found).setup().get();
        BaseQuickAdapter<?, ?> works = (BaseQuickAdapter<?, ?>) ((RecyclerView) results.findViewById(R.id.recycler)).getAdapter();
        waitFor(() -> works.getData().size() == 1);
    }

    @Test
    public void cloudWorkShowsItsDetailsOnTheArrowAndGoesBack() {
        // Work row 1 gets an empty size and an artTime of 0 before the screen opens; the empty
        // texts on pager page 2 come from this.
        com.google.gson.JsonArray works = table("works");
        works.get(1).getAsJsonObject().addProperty("size", "");
        works.get(1).getAsJsonObject().addProperty("artTime", 0);
        TestServer.table("works", works);
        // The first work of cloud folder 1 shows a size of 60cm x 80cm on pager page 0.
        ShowReelDetialActivity detail = openWork(1, ShowReelDetialActivity.class);
        assertEquals("作品尺寸：60cm x 80cm", ((TextView) detail.findViewById(R.id.tv_pro_size)).getText().toString());
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.photo_vp)).setCurrentItem(2);//暮色：没有尺寸和时间
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_pro_size)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.photo_vp)).setCurrentItem(0);
        // rl_yl_expand starts hidden, and each iv_expand tap toggles it between shown and GONE.
        View details = detail.findViewById(R.id.rl_yl_expand);
        assertEquals(View.GONE, details.getVisibility());
        click(detail.findViewById(R.id.iv_expand));
        assertTrue(details.isShown());
        assertEquals("作品类型：绘画 油画", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        click(detail.findViewById(R.id.iv_expand));
        assertEquals(View.GONE, details.getVisibility());
        assertTrue(((android.widget.ImageView) detail.findViewById(R.id.iv_cancel)).getDrawable() != null);
        click(detail.findViewById(R.id.iv_cancel));
        assertTrue(detail.isFinishing());
    }

    /** Opens the first work of folder 1 of the given type (1 cloud folder, 2 album). */
    private static <T extends android.app.Activity> T openWork(int type, Class<T> screen) {
        // The title extra is passed but not checked; type 1 should open ShowReelDetialActivity and
        // type 2 ShowReelAddProDetialActivity, which the class-name assert enforces.
        ShowReelActivity folder = Robolectric.buildActivity(ShowReelActivity.class,
                new Intent().putExtra("folderId", "1").putExtra("type", type).putExtra("title", "2023 写生")).setup().get();
        RecyclerView list = folder.findViewById(R.id.recycler);
        // The folder list loads asynchronously, and row 0 is only tapped once at least one work is
        // shown.
        waitFor(() -> list.getAdapter().getItemCount() >= 1);
        click(row(list, 0));
        Intent detail = shadowOf(folder).getNextStartedActivity();
        assertEquals(screen.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(screen, detail).setup().get();
    }

    private static ShowReelAddProDetialActivity openAlbumWork() {
        return openWork(2, ShowReelAddProDetialActivity.class);
    }

    @Test
    public void albumWorkIsEditedSharedAndDeleted() {
        // Work 3 gets a three-part size; saving with no type chosen keeps "60,80,10", while the
        // later save after pick(0, 0) stores "60,80".
        com.google.gson.JsonArray works = table("works");
        works.get(2).getAsJsonObject().addProperty("size", "60,80,10");
        TestServer.table("works", works);
        ShowReelAddProDetialActivity tall = openAlbumWork();
        // iv_confirm opens an action dialog, tv_editor switches the screen to editing, and a
        // second iv_confirm saves and finishes.
        click(tall.findViewById(R.id.iv_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_editor));
        click(tall.findViewById(R.id.iv_confirm));
        waitFor(tall::isFinishing);
        assertEquals("60,80,10", work(3).get("size").getAsString());

        ShowReelAddProDetialActivity detail = openAlbumWork();
        assertEquals("河岸", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        click(detail.findViewById(R.id.iv_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_editor));
        ((EditText) detail.findViewById(R.id.et_zuo_name)).setText("河岸之二");
        click(detail.findViewById(R.id.tv_chose_leixing));
        pick(0, 0);
        click(detail.findViewById(R.id.iv_confirm));
        waitFor(detail::isFinishing);
        assertEquals("河岸之二", work(3).get("name").getAsString());
        assertEquals("60,80", work(3).get("size").getAsString());

        ShowReelAddProDetialActivity again = openAlbumWork();
        click(again.findViewById(R.id.iv_confirm));
        // The share button in the action dialog ends in the 分享失败 toast in this environment.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin_friend));
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        click(again.findViewById(R.id.iv_confirm));
        // Deleting goes through the action dialog and then a confirmation, after which work 3 is
        // gone from the table.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_project));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        waitFor(again::isFinishing);
        assertEquals(null, work(3));
    }

    @Test
    public void localPicturesBecomeANewWorkOfTheAlbum() throws Exception {
        ShowReelActivity album = Robolectric.buildActivity(ShowReelActivity.class,
                new Intent().putExtra("folderId", "1").putExtra("type", 2)).setup().get();
        // iv_confirm on album 1 asks for pictures, pictures("local") answers with one whose bytes
        // are "local", and ShowReelAddProjectActivity is started next.
        click(album.findViewById(R.id.iv_confirm));
        pictures("local");
        Intent add = shadowOf(album).getNextStartedActivity();
        assertEquals(ShowReelAddProjectActivity.class.getName(), add.getComponent().getClassName());
        ShowReelAddProjectActivity pictures = Robolectric.buildActivity(ShowReelAddProjectActivity.class, add).setup().get();
        // Confirming on the picture screen starts the detail editor with the chosen pictures.
        click(pictures.findViewById(R.id.iv_confirm));
        Intent props = shadowOf(pictures).getNextStartedActivity();

        ShowReelAddProDetialActivity detail = Robolectric.buildActivity(ShowReelAddProDetialActivity.class, props).setup().get();
        ((EditText) detail.findViewById(R.id.et_zuo_name)).setText("新作");
        click(detail.findViewById(R.id.tv_chose_leixing));
        // pick(0, 1) on the type picker gives the typeTwoName 国画.
        pick(0, 1);
        click(detail.findViewById(R.id.iv_confirm));
        waitFor(detail::isFinishing);
        // The created work gets workId 6, and its files list holds a reference whose download
        // returns the picked bytes.
        JsonObject created = work(6);
        assertEquals("新作", created.get("name").getAsString());
        assertEquals("国画", created.get("typeTwoName").getAsString());
        assertEquals("local", new String(TestServer.download(created.getAsJsonArray("files").get(0).getAsString())));
    }
}
