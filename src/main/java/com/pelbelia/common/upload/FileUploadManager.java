/*
 * A singleton hands callers an UploadStrategy through a callback. The strategy walks the list
 * recursively, starting the next upload only from the previous one's success callback. Each
 * success stores the returned URL on its UploadBean. The first failure stops the chain and reports
 * false along with the partly filled list.
 */
package com.pelbelia.common.upload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;

import java.util.List;

/**
 * Gives the upload strategy: files go one after another to the backend's common/upload (field
 * "file"), whose info[0].url becomes each UploadBean's remote URL. Files are sent as they are.
 */
public class FileUploadManager {

    private static final FileUploadManager sInstance = new FileUploadManager();

    public static FileUploadManager getInstance() {
        return sInstance;
    }

    public void createUploadImpl(Context context, CommonCallback<UploadStrategy> callback) {
        // The strategy is handed over at once, before any upload starts; each call to it begins
        // again at index 0.
        callback.callback((list, needCompress, uploadCallback) -> upload(list, 0, uploadCallback));
    }

    private void upload(List<UploadBean> list, int index, UploadCallback callback) {
        // An empty list reports success at once, without sending a request.
        if (index >= list.size()) {
            callback.onFinish(list, true);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("file", list.get(index).getOriginFile());
        CommonHttpUtil.request("common/upload", params, "upload", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    list.get(index).setRemoteUrl(JSON.parseObject(info[0]).getString("url"));
                    upload(list, index + 1, callback);
                } else {
                    callback.onFinish(list, false);
                }
            }

            @Override
            public void onError() {
                // super.onError shows the load-failure toast before the chain is reported as
                // failed.
                super.onError();
                callback.onFinish(list, false);
            }
        });
    }
}
