/*
 * Models a picture-translation reply: an error code string and, nested under data, a list of
 * ContentDTO lines.
 */
package com.ralmero.big.entitys;

import java.util.List;

/** Picture-translation answer: error_code "0" and the lines read in data.content. */
public class BaiduBitmapRespone {
    private String error_code;
    private DataDTO data;

    public String getError_code() {
        return error_code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ContentDTO> content;

        public List<ContentDTO> getContent() {
            return content;
        }
    }
}
