/*
 * Runs PicTranslate against a StandInServer started once for the whole class, sending a bundled
 * PNG with a Config built from an app id and a secret. trans blocks on a WaitingCallback and
 * parses the reply body as JSON. One test checks the translated lines and the form fields the
 * server recorded; the other checks that a different secret is refused. stopServer also clears the
 * api.server system property, so no value is left for later test classes.
 */
package com.priteza.baidu.pic;

import static org.junit.Assert.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priteza.baidu.data.Config;
import com.priteza.baidu.data.Language;
import com.priteza.baidu.http.WaitingCallback;
import java.io.File;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.StandInServer;

/** PicTranslate against the stand-in server, which checks the sign and reads the picture. */
public class PicTranslateTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.server");
    }

    private static JsonObject trans(String secret) throws Exception {
        // The picture is read from the test classpath and handed over as a file path.
        String picture = new File(PicTranslateTest.class.getResource("/chinese_text.png").toURI()).getPath();
        PicTranslate translate = new PicTranslate();
        // erase(0) and paste(1) come back as the erase and paste fields checked in the first test.
        translate.setConfig(new Config("20240101000000001", secret)
                .lang(Language.ZH, Language.EN).pic(picture).erase(0).paste(1));
        WaitingCallback callback = new WaitingCallback();
        translate.trans(callback);
        return JsonParser.parseString(callback.await().body).getAsJsonObject();
    }

    private static void assertLine(JsonArray content, int i, String src, String dst) {
        assertEquals(src, content.get(i).getAsJsonObject().get("src").getAsString());
        assertEquals(dst, content.get(i).getAsJsonObject().get("dst").getAsString());
    }

    @Test
    public void signedPictureIsReadAndTranslated() throws Exception {
        JsonObject answer = trans("standin-secret-0001");
        // The whole answer is the failure message, so an unexpected error code shows what the
        // server said.
        assertEquals(answer.toString(), "0", answer.get("error_code").getAsString());
        JsonArray content = answer.getAsJsonObject("data").getAsJsonArray("content");
        assertEquals(content.toString(), 2, content.size());
        assertLine(content, 0, "你好世界", "hello world");
        assertLine(content, 1, "放大镜", "magnifier");
        Map<String, String> fields = server.lastPicture();
        // Joining the six fields lets one assertion check them all; version is not set in the
        // Config here, yet it arrives as 3.
        assertEquals("20240101000000001 zh en 3 0 1", String.join(" ", fields.get("appid"),
                fields.get("from"), fields.get("to"), fields.get("version"), fields.get("erase"), fields.get("paste")));
        // salt must be all digits and sign exactly 32 lowercase hex characters; only their form is
        // checked.
        assertTrue(fields.get("salt").matches("\\d+") && fields.get("sign").matches("[0-9a-f]{32}"));
    }

    @Test
    public void wrongSecretIsRefused() throws Exception {
        JsonObject answer = trans("wrong-secret");
        // The refusal arrives as an ordinary reply body, not through onFailure, since trans parses
        // body.
        assertEquals("54001", answer.get("error_code").getAsString());
        assertEquals("Invalid Sign", answer.get("error_msg").getAsString());
    }
}
