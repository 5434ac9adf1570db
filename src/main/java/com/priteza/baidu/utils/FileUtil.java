package com.priteza.baidu.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of text and of files, as 32 lower-case hex digits.
 */
public class FileUtil {

    /**
     * MD5 of the text's UTF-8 bytes.
     */
    public static String md5(String text) {
        MessageDigest digest = md5();
        digest.update(text.getBytes(StandardCharsets.UTF_8));
        return hex(digest);
    }

    /**
     * MD5 of the file's bytes. A file that can't be read gives "".
     */
    public static String md5(File file) {
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return "";
        }
        return hex(digest);
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // every Java and Android runtime has MD5
        }
    }

    private static String hex(MessageDigest digest) {
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
