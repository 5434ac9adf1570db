/*
 * Builds the request signature for picture translation. The image file's MD5, in lowercase hex, is
 * placed between the app id and the salt, cuid and mac string params. The secret key is appended
 * last, and that whole string is MD5-hashed again in lowercase.
 */
package com.priteza.baidu.pic;

import com.priteza.baidu.data.Config;
import com.priteza.baidu.http.HttpParams;
import com.priteza.baidu.utils.FileUtil;

import java.util.Map;

/**
 *百度图片签名加密
 * <br/>签名组成: appId+MD5(图片二进制数据)+salt+cuid+mac+密钥 进行MD5加密
 */
class PicSigner {
    /**
     * 百度图片签名加密
     * @param config 配置
     * @param httpParams HTTP请求参数
     * @return 签名字符串
     */
    static String sign(Config config, HttpParams httpParams){
        // Missing config or params give an empty signature instead of an exception.
        if(config == null || httpParams == null) {
            return "";
        }

        Map<String, String> stringParams = httpParams.getStringParams();
        Map<String, HttpParams.FileWrapper> fileParams = httpParams.getFileParams();
        String pic = "";
        if (fileParams.containsKey("image")) {
            // 获取图片的签名
            pic = FileUtil.md5(fileParams.get("image").file).toLowerCase();
        }
        String appId = config.getAppId();
        String salt = stringParams.get("salt");
        String cuid = stringParams.get("cuid");
        String mac = stringParams.get("mac");
        String secretKey = config.getSecretKey();
        String str = appId + pic + salt + cuid + mac + secretKey;
        return FileUtil.md5(str).toLowerCase();
    }

}
