package com.priteza.baidu.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Http请求参数: string fields and files, each kept in the order they were put.
 */
public class HttpParams {

    private final Map<String, String> stringParams = new LinkedHashMap<>();
    private final Map<String, FileWrapper> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        stringParams.put(key, value);
    }

    /**
     * @param contentType media type of the file, e.g. "image/jpeg"
     */
    public void put(String key, File file, String contentType) {
        fileParams.put(key, new FileWrapper(file, contentType));
    }

    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public Map<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    /**
     * True when there are neither string fields nor files.
     */
    public boolean isEmpty() {
        return stringParams.isEmpty() && fileParams.isEmpty();
    }

    /**
     * A file to upload with its content type.
     */
    public static class FileWrapper {
        public File file;
        public String contentType;

        public FileWrapper(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }
}
