/*
 * Sends requests asynchronously through one OkHttp client and hands each result to an
 * HttpCallback. newPostCall picks the request shape and addPart picks the body encoding.
 * addRequestBody then copies the string fields into whichever builder it is given.
 */
package com.priteza.baidu.http;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**提供Http进行请求
 */

public class HttpClient {

    /**
     * One client per HttpClient instance, so all of its calls share the same connection pool and
     * dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().build();

    public HttpClient(){}

    /**
     * Post方式进行请求
     * @param url URL
     * @param httpParams 参数
     * @param httpCallback 回调
     */
    public void post(String url, HttpParams httpParams, HttpCallback<?> httpCallback){
        // enqueue runs the call on OkHttp's dispatcher threads, so the callback fires off the
        // caller's thread.
        newPostCall(client, url, httpParams).enqueue(httpCallback);
    }

    private static Call newPostCall(OkHttpClient httpClient, String url, HttpParams httpParams) {
        // With null or empty params no body is attached, and Request.Builder defaults to GET, so
        // the request goes out as a GET even though post was called.
        if (httpParams == null || httpParams.isEmpty()) {
            return httpClient.newCall(new Request.Builder().url(url).build());
        } else {
            Request.Builder requestBuilder = new Request.Builder().url(url);
            requestBuilder.post(addPart(httpParams));
            return httpClient.newCall(requestBuilder.build());
        }
    }

    private static RequestBody addPart(HttpParams httpParams) {
        // With only string fields the body is URL-encoded form data. Any file present switches the
        // whole body to multipart/form-data, with file parts added before the string fields.
        if (httpParams.getFileParams().isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            addRequestBody(formBuilder, httpParams);
            return formBuilder.build();
        } else {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Map<String, HttpParams.FileWrapper> fileParams = httpParams.getFileParams();
            for (String key : fileParams.keySet()) {
                HttpParams.FileWrapper fileWrapper = fileParams.get(key);
                // Each file part uses the wrapper's content type and sends the file's own name as
                // its filename.
                RequestBody requestBody = RequestBody.create(MediaType.parse(fileWrapper.contentType), fileWrapper.file);
                multipartBuilder.addFormDataPart(key, fileWrapper.file.getName(), requestBody);
            }
            addRequestBody(multipartBuilder, httpParams);
            return multipartBuilder.build();
        }
    }

    /**
     * payload is typed Object so one loop serves both builder types. A payload of any other type
     * gets no fields.
     */
    private static void addRequestBody(Object payload, HttpParams httpParams) {
        Map<String, String> postMap = httpParams.getStringParams();
        for (Map.Entry<String,String> keyValue : postMap.entrySet()) {
            String key = keyValue.getKey();
            String value = keyValue.getValue();
            if (payload instanceof FormBody.Builder) {
                ((FormBody.Builder)payload).add(key, value);
            }else if (payload instanceof MultipartBody.Builder){
                ((MultipartBody.Builder)payload).addFormDataPart(key, value);
            }
        }
    }
}
