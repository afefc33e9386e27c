/*
 * Runs a blocking GET on the caller's thread and returns the body text, or null when there is no
 * body. The response is closed afterwards, and network failures throw IOException.
 */
package com.bribemex.pethome.net.oss.okhttp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步 GET 请求，返回响应体文本
 */
public class OKHttpManager {
    private final OkHttpClient client = new OkHttpClient();

    public String get(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body() == null ? null : response.body().string();
        }
    }
}
