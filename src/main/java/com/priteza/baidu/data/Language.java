package com.priteza.baidu.data;

/**
 * 语言常量定义
 */

public class Language {
    /**
     * 中文
     */
    public static final String ZH = "zh";
    /**
     * 英文
     */
    public static final String EN = "en";
    /**
     * 韩语
     */
    public static final String KOR = "kor";
    /**
     * 日语
     */
    public static final String JP = "jp";

}
