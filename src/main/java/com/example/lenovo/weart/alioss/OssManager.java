/*
 * Builds one shared object-storage client on first use and starts an asynchronous upload for each
 * local path, each under a fresh key in "upload/". The listener learns about each file through its
 * position in the list. It gets progress while bytes go out, then either success with the built
 * URL or failure.
 */
package com.example.lenovo.weart.alioss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.lenovo.weart.http.HttpApi;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Uploads local files to the object storage and reports each file's public URL. The callbacks
 * come on the SDK's threads, one at a time for a listener, so its callers' success counts hold.
 */
public class OssManager {
    private static OssManager instance;
    /**
     * Built once by client(), and later calls reuse it whatever context they pass.
     */
    private OSS oss;

    /**
     * index is the file's position in the paths list given to uploadMulti, and it is the only link
     * between a callback and its file.
     */
    public interface OnUploadListener {
        void onSuccess(int index, String path, String url);

        void onProgress(int index, long currentSize, long totalSize);

        void onFailure(int index);
    }

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    private synchronized OSS client(Context context) {
        if (oss == null) {
            // The endpoint is the app's server, named by its address: the SDK then needs the host
            // header given.
            ClientConfiguration conf = new ClientConfiguration();
            conf.setIpWithHeader(Uri.parse(HttpApi.OSS_ENDPOINT).getEncodedAuthority());
            conf.setHttpDnsEnable(false);
            // The application context is held instead of the caller's, since the client lives as
            // long as the singleton.
            oss = new OSSClient(context.getApplicationContext(), HttpApi.OSS_ENDPOINT,
                    new OSSPlainTextAKSKCredentialProvider(System.getProperty("weart.oss.key", "weart"),
                            System.getProperty("weart.oss.secret", "weart")), conf);
        }
        return oss;
    }

    public void uploadMulti(Context context, List<String> paths, OnUploadListener listener) {
        OSS client = client(context);
        // Every upload is started before any finishes. An empty list starts none and never calls
        // the listener.
        for (int i = 0; i < paths.size(); i++) {
            int index = i;
            String path = paths.get(i);
            // The random UUID keeps two files with the same name apart: "/sdcard/a.jpg" becomes
            // "upload/<uuid>-a.jpg".
            String objectKey = "upload/" + UUID.randomUUID() + "-" + new File(path).getName();
            PutObjectRequest put = new PutObjectRequest(HttpApi.OSS_BUCKET, objectKey, path);
            // Progress calls are not wrapped in the listener lock, unlike success and failure.
            put.setProgressCallback((request, currentSize, totalSize) -> listener.onProgress(index, currentSize, totalSize));
            client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    synchronized (listener) {
                        // The URL joins the endpoint and the key, and the bucket name is not part
                        // of it.
                        listener.onSuccess(index, path, HttpApi.OSS_ENDPOINT + "/" + objectKey);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    synchronized (listener) {
                        // Only the index is passed on, and both exceptions are dropped.
                        listener.onFailure(index);
                    }
                }
            });
        }
    }
}
