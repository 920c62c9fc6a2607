/*
 * Drives the app's comment and circle list adapters inside a bare AppCompatActivity that holds one
 * RecyclerView, feeding them Gson-parsed JSON or hand-built beans and checking the rendered rows,
 * the events they post and the screens they start. Every test begins from TestServer.reset, so the
 * server data, stored preferences and EventBus default instance are fresh. setUp then registers
 * this object on the new bus, so picture taps land in pictureTaps. Rows are reached through
 * TestServer.row, which lays a list out at 1080 by 4000 before looking up a holder. Taps go
 * through TestServer.click, which idles the main looper afterwards.
 */
package com.example.lenovo.weart.adapters;

import static com.example.lenovo.weart.TestServer.click;
import static com.example.lenovo.weart.TestServer.row;
import static com.example.lenovo.weart.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.bean.CircleHomePageListModel;
import com.example.lenovo.weart.bean.CircleIndexModel;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.circle.activity.CircleActivityHomePageActivity;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.circle.activity.CircleVideoPlayActivity;
import com.example.lenovo.weart.circle.adapter.CircleHomeSearchContentListAdapter;
import com.example.lenovo.weart.circle.adapter.GuessYouLikeAdapter;
import com.example.lenovo.weart.eventbean.CircleFragmentPicBean;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.video.adapter.CommentDialogMutiAdapter;
import com.example.lenovo.weart.video.adapter.CommentFirstAdapter;
import com.example.lenovo.weart.video.bean.FirstLevelBean;
import com.example.lenovo.weart.video.bean.SecondLevelBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentAndCircleAdaptersTest {
    private final Gson gson = new Gson();
    /**
     * Every CircleFragmentPicBean posted on the default bus while this test is registered, in
     * posting order; JUnit builds a new instance per test, so the list starts empty each time.
     */
    private final List<CircleFragmentPicBean> pictureTaps = new ArrayList<>();
    private AppCompatActivity host;
    private RecyclerView list;

    @Before
    public void setUp() {
        // reset must come before register, because it nulls EventBus's default instance;
        // registering first would leave this subscriber on a bus that getDefault no longer
        // returns.
        TestServer.reset();
        // The activity is only created, never started or resumed; it just supplies a context and
        // window for the list. The theme is set before any view exists, so AppCompat widgets
        // inflated in rows find the app's attributes.
        host = Robolectric.buildActivity(AppCompatActivity.class).get();
        host.setTheme(R.style.AppTheme);
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        // Registration needs at least one public @Subscribe method, which onPicture provides.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onPicture(CircleFragmentPicBean event) {
        pictureTaps.add(event);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no such id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The screen started last, by the activity or by the app (ActivityUtils). */
    private String started() {
        // getNextStartedActivity consumes the intent it returns, so successive calls see
        // successive launches. If neither the activity nor the application has one, next stays
        // null and the method throws NullPointerException.
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The suffix takes the first extra present among cuId, actId and path. For example, a
        // video launch with path "v.mp4" gives "...CircleVideoPlayActivity#v.mp4", and a launch
        // with none of them gives the bare class name.
        return next.getComponent().getClassName() + (next.hasExtra("cuId") ? "#" + next.getStringExtra("cuId")
                : next.hasExtra("actId") ? "#" + next.getStringExtra("actId") : next.hasExtra("path") ? "#" + next.getStringExtra("path") : "");
    }

    @Test
    public void firstLevelCommentsRenderRepliesAndLoadMoreFromTheServer() {
        // Takes the first seeded comment and grafts onto it the first two of its replies, fetched
        // with pageSize 2, plus a total of 13 and more set to true. This leaves 11 replies still
        // on the server.
        JsonObject first = TestServer.table("comments").get(0).getAsJsonObject();
        JsonObject firstPage = TestServer.call("POST", "comment/second", "{\"oneCommentId\":\"1\",\"pageNum\":\"1\",\"pageSize\":2}", null);
        first.add("articleCommentTwo", firstPage.getAsJsonObject("data").get("data"));
        first.addProperty("commentCount", 13);
        first.addProperty("more", true);
        CommentFirstAdapter adapter = new CommentFirstAdapter();
        list.setAdapter(adapter);
        // The edited object is wrapped in a JSON array and parsed to the adapter's bean list; the
        // anonymous TypeToken subclass keeps the generic element type for Gson.
        adapter.setList(gson.fromJson("[" + first + "]", new TypeToken<List<VideoTiktoModel.DataBeanX.DataBean>>() { }.getType()));

        View comment = row(list, 0);
        assertEquals("很喜欢这组作品", text(comment, R.id.tv_content));
        RecyclerView replies = comment.findViewById(R.id.recycler);
        // Three rows are the two fetched replies plus a trailing row that holds tv_more_click.
        assertEquals(3, replies.getAdapter().getItemCount());
        assertEquals("回复 1", text(row(replies, 0), R.id.tv_content));
        assertEquals("0", text(row(replies, 0), R.id.tv_comment_num));

        // Tapping the more row makes the adapter load further replies asynchronously; waitFor
        // idles the looper until the first comment's reply list has grown from 2 to 10.
        click(row(replies, 2).findViewById(R.id.tv_more_click));
        waitFor(() -> adapter.getData().get(0).getArticleCommentTwo().size() == 10);
        // The outer row is laid out again so the nested list reflects the new data. The count of
        // 11 is ten replies plus a more row, with three of the 13 still unloaded.
        RecyclerView more = row(list, 0).findViewById(R.id.recycler);
        assertEquals(11, more.getAdapter().getItemCount());
        click(row(more, 10).findViewById(R.id.tv_more_click));
        // The second tap fetches the last three; at 13 of 13 the nested list shows exactly 13
        // rows, with no more row after them.
        waitFor(() -> adapter.getData().get(0).getArticleCommentTwo().size() == 13);
        assertEquals(13, ((RecyclerView) row(list, 0).findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void commentDialogRendersParentChildAndMoreRows() {
        // Rows run parent, child, then the placeholder from SecondLevelBean.more(), so the more
        // row sits at adapter position 2.
        List<MultiItemEntity> rows = Arrays.asList(
                new FirstLevelBean("", "白夜", "雕塑家", "1", "好作品", 5, 2, 1, 1700000000),
                new SecondLevelBean("", "林墨", "画家", "2", "谢谢", 3, 2, 0, 1700000600),
                SecondLevelBean.more());
        CommentDialogMutiAdapter adapter = new CommentDialogMutiAdapter(rows);
        List<Integer> moreTaps = new ArrayList<>();
        // Records the adapter position of every child-view click, which is what a tap on
        // tv_more_click reports.
        adapter.setOnItemChildClickListener((a, view, position) -> moreTaps.add(position));
        list.setAdapter(adapter);
        assertEquals("好作品", text(row(list, 0), R.id.tv_content));
        assertEquals("5", text(row(list, 0), R.id.tv_like_num));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_renzheng).getVisibility());
        assertEquals("3", text(row(list, 1), R.id.tv_like_num));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_renzheng).getVisibility());
        // The more row's tv_more_click carries the Integer tag 3, compared as an Object.
        assertEquals(3, row(list, 2).findViewById(R.id.tv_more_click).getTag());
        click(row(list, 2).findViewById(R.id.tv_more_click));
        // Exactly one tap was reported, at position 2, the more row's own index.
        assertEquals(Arrays.asList(2), moreTaps);
    }

    @Test
    public void circlePostsRenderTextPicturesAndVideo() {
        // The first post is type 1 with three comma-separated media names and one comment. The
        // second is a type 2 video with a cover and relation 2.
        String posts = "[{\"nickName\":\"白夜\",\"identityType\":\"1\",\"content\":\"三张图\",\"type\":1,\"media\":\"a.png,b.png,c.png\",\"relation\":0,"
                + "\"comments\":[{\"nickName\":\"林墨\",\"content\":\"好\"}]},"
                + "{\"nickName\":\"周野\",\"identityType\":\"2\",\"content\":\"视频\",\"type\":2,\"media\":\"v.mp4\",\"cover\":\"c.png\",\"relation\":2}]";
        CircleHomeSearchContentListAdapter adapter = new CircleHomeSearchContentListAdapter();
        list.setAdapter(adapter);
        adapter.setList(gson.fromJson(posts, new TypeToken<List<CircleHomePageListModel.DataBeanX.DataBean>>() { }.getType()));

        View pictures = row(list, 0);
        assertEquals("三张图", text(pictures, R.id.tv_content));
        assertEquals("关注", text(pictures, R.id.tv_guanzhu));
        RecyclerView grid = pictures.findViewById(R.id.recycler_pic);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The comment line joins commenter and text with a full-width colon.
        assertEquals("林墨：好", text(row(pictures.findViewById(R.id.recycler_comment), 0), R.id.tv_comment));
        // Tapping the third picture posts a CircleFragmentPicBean, caught by onPicture, with
        // position 2 and all three pictures.
        click(row(grid, 2));
        assertEquals(2, pictureTaps.get(0).postion);
        assertEquals(3, pictureTaps.get(0).listPics.size());

        View video = row(list, 1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoView).getVisibility());
        // With relation 2 the follow button is INVISIBLE, not GONE, so it still takes its space in
        // the row.
        assertEquals(View.INVISIBLE, video.findViewById(R.id.tv_guanzhu).getVisibility());
        click(video.findViewById(R.id.iv_into_play));
        // The play button starts CircleVideoPlayActivity with the post's media as its path extra.
        assertEquals(CircleVideoPlayActivity.class.getName() + "#v.mp4", started());

        // Each row expands on its own, and rows bound again keep nothing of their old post.
        click(pictures.findViewById(R.id.rl_open));
        // After both rows are expanded, the video row reads "收起". The pictures row is not checked
        // here.
        click(video.findViewById(R.id.rl_open));
        assertEquals("收起", text(row(list, 1), R.id.tv_expan));
        // The new list replaces both posts and rebinds the same row holders, so any expanded state
        // would carry over if the adapter kept it per holder.
        adapter.setList(gson.fromJson("[{\"identityType\":\"2\",\"content\":\"三条评论\",\"type\":1,\"media\":\"a.png\",\"comments\":[{},{},{}]},"
                + "{\"identityType\":\"2\",\"content\":\"只有文字\",\"type\":1,\"media\":\"\"}]", new TypeToken<List<CircleHomePageListModel.DataBeanX.DataBean>>() { }.getType()));
        for (int i = 0; i < 2; i++) {
            assertEquals("展开", text(row(list, i), R.id.tv_expan));
        }
        // The post with three empty comments gets an rl_comment sized WRAP_CONTENT.
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, row(list, 0).findViewById(R.id.rl_comment).getLayoutParams().height);
        // The text-only post, with empty media and no comments, hides both the play button and the
        // comment area.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_into_play).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rl_comment).getVisibility());
    }

    @Test
    public void guessYouLikeOpensHomePagesOrLogin() {
        // There are three sections, each with one mineCu entry. The test shows that the section
        // index, not the data, chooses the title and the screen opened.
        String sections = "[{\"mineCu\":[{\"id\":\"7\",\"name\":\"春日写生\",\"info\":\"写生小组\"}]},"
                + "{\"mineCu\":[{\"id\":\"8\",\"name\":\"版画小组\",\"info\":\"版画\"}]},"
                + "{\"mineCu\":[{\"id\":\"9\",\"name\":\"水彩小组\",\"info\":\"水彩\"}]}]";
        GuessYouLikeAdapter adapter = new GuessYouLikeAdapter();
        list.setAdapter(adapter);
        adapter.setList(gson.fromJson(sections, new TypeToken<List<CircleIndexModel.DataBean>>() { }.getType()));
        assertEquals("新活动", text(row(list, 0), R.id.tv_content));
        assertEquals("最新小组", text(row(list, 1), R.id.tv_content));

        // With no token stored, tapping an entry opens LoginActivity instead of a home page.
        click(row((RecyclerView) row(list, 0).findViewById(R.id.recycler), 0));
        assertEquals(LoginActivity.class.getName(), started());

        // Storing "t" under userInfo is enough for the taps below to open home pages.
        SPUtils.getInstance("userInfo").put("token", "t");
        click(row((RecyclerView) row(list, 0).findViewById(R.id.recycler), 0));
        // Section 0 opens CircleActivityHomePageActivity, while sections 1 and 2 open
        // CircleHomePageActivity, each carrying the entry's id.
        assertEquals(CircleActivityHomePageActivity.class.getName() + "#7", started());
        click(row((RecyclerView) row(list, 1).findViewById(R.id.recycler), 0));
        assertEquals(CircleHomePageActivity.class.getName() + "#8", started());
        click(row((RecyclerView) row(list, 2).findViewById(R.id.recycler), 0));
        assertEquals(CircleHomePageActivity.class.getName() + "#9", started());
    }
}
