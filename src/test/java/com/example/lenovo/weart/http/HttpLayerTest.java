package com.example.lenovo.weart.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.TestServer;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.InfoByTokenModel;
import com.example.lenovo.weart.bean.UserInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void typedAnswerArrivesOnTheMainThreadWithTheStoredToken() {
        // login stores the token under userInfo. The request below adds no token itself, so
        // getting this user's profile back depends on the app sending the stored one.
        TestServer.login("13800000001", "123456");
        // Holders the anonymous callback can write to. data stays null until onSuccess runs, which
        // is what waitFor polls.
        AtomicReference<UserInfoModel.DataBean> data = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        OkGo.<BaseEntity<UserInfoModel.DataBean>>get(HttpApi.mineInfo)
                .execute(new JsonCallback<BaseEntity<UserInfoModel.DataBean>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<UserInfoModel.DataBean>> response) {
                        thread.set(Thread.currentThread());
                        data.set(response.body().data);
                    }
                });
        TestServer.waitFor(() -> data.get() != null);
        // onSuccess ran on the main looper's thread, not on the network thread.
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        assertEquals(12, data.get().getFansNum());
        assertEquals("1", data.get().getIdentityType());
    }

    @Test
    public void unknownTokenIsRefusedWithItsCode() {
        // The server does not know this token.
        SPUtils.getInstance("userInfo").put("token", "no-such-token");
        AtomicReference<String> body = new AtomicReference<>();
        OkGo.<String>get(HttpApi.userInfoByToken).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }
        });
        TestServer.waitFor(() -> body.get() != null);
        InfoByTokenModel model = new Gson().fromJson(body.get(), InfoByTokenModel.class);
        // The refusal still reaches onSuccess as a String body; it shows up only in the JSON, as
        // status 0 and code 10009.
        assertEquals(0, model.getStatus());
        assertEquals(10009, model.getCode());
    }

    @Test
    public void failedRequestTellsTheUser() {
        AtomicReference<Boolean> failed = new AtomicReference<>(false);
        // Nothing is expected to listen on port 1 of the loopback address, so the call ends in
        // onError. This callback gets a context, and super.onError is what shows the toast checked
        // below.
        OkGo.<String>get("http://127.0.0.1:1/").execute(new JsonCallback<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                failed.set(true);
            }
        });
        // failed starts false, so waitFor keeps idling until onError has run.
        TestServer.waitFor(failed::get);
        assertEquals("网络请求失败,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadedFileIsServedAtItsUrl() throws Exception {
        // Writes known bytes to a temp file so that the downloaded copy can be compared byte for
        // byte.
        File file = File.createTempFile("work", ".jpg");
        byte[] bytes = "picture bytes".getBytes();
        Files.write(file.toPath(), bytes);
        AtomicReference<String> url = new AtomicReference<>();
        OssManager.getInstance().uploadMulti(RuntimeEnvironment.getApplication(), Collections.singletonList(file.getPath()),
                new OssManager.OnUploadListener() {
                    @Override
                    public void onSuccess(int index, String path, String remote) {
                        url.set(remote);
                    }

                    @Override
                    public void onProgress(int index, long currentSize, long totalSize) {
                    }

                    @Override
                    public void onFailure(int index) {
                        // On failure the holder gets "failed", which ends the wait early and fails
                        // the prefix check with that text as its message.
                        url.set("failed");
                    }
                });
        TestServer.waitFor(() -> url.get() != null);
        assertTrue(url.get(), url.get().startsWith(TestServer.base()));
        assertArrayEquals(bytes, TestServer.download(url.get()));
    }
}
