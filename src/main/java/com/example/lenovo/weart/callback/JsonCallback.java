package com.example.lenovo.weart.callback;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the body into T with Gson (a String is handed over as it came) and sends the stored
 * token with every request.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    public JsonCallback() {
    }

    /** For a screen's request; failures are told the same way. */
    public JsonCallback(Context context) {
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        String token = SPUtils.getInstance("userInfo").getString("token");
        if (!TextUtils.isEmpty(token)) {
            request.headers("token", token);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String body = response.body().string();
        if (type == String.class) {
            return (T) body;
        }
        return new Gson().fromJson(body, type);
    }

    @Override
    public void onError(Response<T> response) {
        MyToastUtils.showCenter("网络请求失败,请稍后重试");
    }
}
