/*
 * Sets up the utility library, the OkGo HTTP client and MobSDK when the process starts. It then
 * makes sure the common dictionary is cached in the "allJson" preferences, and downloads it only
 * while that cache is empty.
 */
package com.example.lenovo.weart;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mob.MobSDK;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // These inits come before loadAllJson, whose SPUtils and OkGo calls rely on them.
        Utils.init(this);
        OkGo.getInstance().init(this);
        MobSDK.init(this);
        loadAllJson();
    }

    /**
     * The common dictionary that the pickers read from the "allJson" preferences: fetched once,
     * the first time the app starts.
     */
    private void loadAllJson() {
        SPUtils allJson = SPUtils.getInstance("allJson");
        // Any stored text counts as cached, and nothing here ever refreshes it.
        if (!TextUtils.isEmpty(allJson.getString("all_json"))) {
            return;
        }
        OkGo.<String>get(HttpApi.commonAll).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the status is read. A status other than 1 stores nothing, so the next start
                // asks again.
                if (new Gson().fromJson(response.body(), BaseEntity.class).status == 1) {
                    allJson.put("all_json", response.body());
                }
            }

            // An error also leaves the cache empty, which makes the next start fetch the
            // dictionary again.
            @Override
            public void onError(Response<String> response) {
            }
        });
    }
}
