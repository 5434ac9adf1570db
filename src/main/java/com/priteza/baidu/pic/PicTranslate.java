package com.priteza.baidu.pic;

import com.priteza.baidu.data.Config;
import com.priteza.baidu.http.HttpClient;
import com.priteza.baidu.http.HttpParams;
import com.priteza.baidu.http.HttpStringCallback;

import java.io.File;
import java.net.URLConnection;

/**
 * 百度图片翻译: posts the picture of the Config with its signed fields, and hands the answer
 * (JSON text) to the callback.
 */
public class PicTranslate {

    private static final String URL = "https://fanyi-api.baidu.com/api/trans/sdk/picture";

    private final HttpClient httpClient = new HttpClient();
    private Config config;

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Sends the request of the Config set before. Asynchronous: the callback runs on an OkHttp
     * thread; a picture that can't be read ends in onFailure.
     */
    public void trans(HttpStringCallback callback) {
        File image = new File(config.getPicPath());
        String contentType = URLConnection.guessContentTypeFromName(image.getName());
        HttpParams params = new HttpParams();
        params.put("image", image, contentType == null ? "image/jpeg" : contentType);
        params.put("from", config.getFrom());
        params.put("to", config.getTo());
        params.put("appid", config.getAppId());
        params.put("salt", String.valueOf(System.currentTimeMillis()));
        // Fixed values the API asks of callers that are not its own SDK.
        params.put("cuid", "APICUID");
        params.put("mac", "mac");
        params.put("version", "3");
        params.put("erase", String.valueOf(config.getErase()));
        params.put("paste", String.valueOf(config.getPaste()));
        params.put("sign", PicSigner.sign(config, params));
        httpClient.post(url(), params, callback);
    }

    /**
     * The API address, or the same path on the server named by the setting api.server when set.
     */
    private static String url() {
        String server = System.getProperty("api.server");
        return server == null || server.isEmpty() ? URL : URL.replaceFirst("^https://[^/]+", server);
    }
}
