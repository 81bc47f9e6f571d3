/* Stand-in for OkGo 3.x PostRequest (not served here): a form body, multipart when a file is among the params. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body;
        if (mParams.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : mParams.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    form.add(e.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : mParams.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    multi.addFormDataPart(e.getKey(), value);
                }
            }
            // Every file part gets this type in this stub, whereas OkGo guesses each part's type
            // from the file name and falls back to this one.
            MediaType stream = MediaType.get("application/octet-stream");
            for (Map.Entry<String, List<File>> e : mParams.fileParamsMap.entrySet()) {
                for (File file : e.getValue()) {
                    multi.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(stream, file));
                }
            }
            body = multi.build();
        }
        return new okhttp3.Request.Builder().url(mUrl).tag(mTag).post(body).build();
    }
}
