package com.example.lenovo.weart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Starts the backend stand-in once per test JVM, points the app at it through the "weart.server"
 * setting, and gives tests its calls.
 */
public final class TestServer {
    private static StandInServer server;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Starts the server once per test JVM and points the app's "weart.server" setting at it. */
    static synchronized void start() {
        if (System.getProperty("weart.server") == null) {
            try {
                server = new StandInServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("weart.server", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /**
     * Puts the server's data back to the seed and forgets its logins. Also forgets what earlier
     * tests left in the app's statics: the stored preferences (but the dictionary), the
     * EventBus subscribers, ButterKnife's and PictureSelector's pauses between two clicks and
     * PictureSelector's engines and listener.
     */
    public static void reset() {
        call("POST", "standin/reset", "{}", null);
        for (String name : new String[]{"userInfo", "mine_user_info", "project", "projectReport", "styleTheme", "URL"}) {
            SPUtils.getInstance(name).clear();
        }
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            pickerReady();
            com.luck.picture.lib.config.PictureSelectionConfig.destroy();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets PictureSelector open at once: it ignores an open within 800 ms of the last one. */
    public static void pickerReady() throws ReflectiveOperationException {
        java.lang.reflect.Field picker = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        picker.setAccessible(true);
        picker.set(null, 0L);
    }

    public static String base() {
        return System.getProperty("weart.server");
    }

    /** Calls the server directly, as another client would, and returns the answer's JSON. */
    public static JsonObject call(String method, String path, String json, String token) {
        Request.Builder b = new Request.Builder().url(base() + path);
        if (token != null) {
            b.header("token", token);
        }
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        b.method(method, body);
        try (Response r = CLIENT.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] download(String url) throws IOException {
        try (Response r = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    /** Logs in on the server and stores the token where the app keeps it. */
    public static String login(String phone, String password) {
        JsonObject answer = call("POST", "user/login", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}", null);
        String token = answer.getAsJsonObject("data").get("token").getAsString();
        SPUtils.getInstance("userInfo").put("token", token);
        return token;
    }

    /** Starts the app's launcher activity and waits until the home feed has its first page. */
    public static MainActivity startApp() {
        MainActivity activity = org.robolectric.Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView feed = activity.findViewById(R.id.recycler);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 5;
        });
        return activity;
    }

    /** The fragment of the given class among the activity's fragments and their children. */
    public static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        java.util.ArrayDeque<androidx.fragment.app.Fragment> todo = new java.util.ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            androidx.fragment.app.Fragment f = todo.poll();
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of a list row, laid out first. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Clicks a view, then lets the main looper run (ButterKnife takes one click per frame). */
    public static void click(android.view.View view) {
        assertTrue("not shown: " + view, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the picker dialog on screen after moving its wheels to the given items. */
    public static void pick(int... items) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<com.contrarywind.view.WheelView> wheels = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(dialog.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v instanceof com.contrarywind.view.WheelView) {
                wheels.add((com.contrarywind.view.WheelView) v);
            } else if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setCurrentItem(items[i]);
        }
        click(dialog.findViewById(R.id.tv_finish));
    }

    /** Hands pictures to the screen as PictureSelector's result callback does. */
    public static void pictures(String... names) throws IOException {
        java.util.List<com.luck.picture.lib.entity.LocalMedia> result = new java.util.ArrayList<>();
        for (String name : names) {
            java.io.File file = java.io.File.createTempFile(name, ".png");
            java.nio.file.Files.write(file.toPath(), name.getBytes());
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            result.add(media);
        }
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A table of the server's data. */
    public static com.google.gson.JsonArray table(String name) {
        return call("GET", "standin/data?table=" + name, null, null).getAsJsonArray("data");
    }

    /** Replaces a table of the server's data. */
    public static void table(String name, com.google.gson.JsonElement rows) {
        call("POST", "standin/data?table=" + name, "{\"rows\":" + rows + "}", null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
