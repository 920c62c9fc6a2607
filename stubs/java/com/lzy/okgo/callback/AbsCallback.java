/*
 * Stand-in for OkGo's callback base. onStart runs on the caller's thread before the request is
 * built; convertResponse runs on OkHttp's thread; onSuccess, onError and onFinish run on the main
 * thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
