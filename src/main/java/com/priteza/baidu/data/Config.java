package com.priteza.baidu.data;

/**
 * 图片翻译配置: 应用的 appId 和密钥, 以及一次请求的语言、图片和贴图方式。
 * <br/>The setters return this, e.g. {@code new Config(id, key).lang(from, to).pic(path).erase(0).paste(1)}.
 */
public class Config {

    private final String appId;
    private final String secretKey;
    private String from;
    private String to;
    private String picPath;
    private int erase;
    private int paste;

    public Config(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    /**
     * 设置翻译语言, codes from {@link Language}
     */
    public Config lang(String from, String to) {
        this.from = from;
        this.to = to;
        return this;
    }

    /**
     * 设置图片路径
     */
    public Config pic(String picPath) {
        this.picPath = picPath;
        return this;
    }

    /**
     * 设置是否擦除原文 (0 = off, as the API numbers its modes)
     */
    public Config erase(int erase) {
        this.erase = erase;
        return this;
    }

    /**
     * 设置是否贴合原文 (0 = off, as the API numbers its modes)
     */
    public Config paste(int paste) {
        this.paste = paste;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getErase() {
        return erase;
    }

    public int getPaste() {
        return paste;
    }
}
