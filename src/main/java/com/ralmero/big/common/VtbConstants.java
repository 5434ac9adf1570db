/*
 * Shared string constants. The key and secret suffixes are appended to the recording-translation
 * type to form shared-preference keys.
 */
package com.ralmero.big.common;

public class VtbConstants {

    public static final String VTB_KEY = "_key";//key
    public static final String VTB_SECRET = "_secret";//SECRET

    public static final String VTB_BAIDU_TYPE_TRANSLATE_RECORDING = "vtb_baidu_type_translate_recording";//录音翻译

    public static final String LANGUGE_ZH = "zh";//中文
    public static final String LANGUGE_EN = "en";//英语
}
