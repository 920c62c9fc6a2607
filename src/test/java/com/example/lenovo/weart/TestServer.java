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

    /** Puts the server's data back to the seed and forgets its logins. */
    public static void reset() {
        call("POST", "standin/reset", "{}", null);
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
