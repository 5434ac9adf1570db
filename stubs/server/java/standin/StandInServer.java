// Stand-in for the servers the app can't reach here: the key service (/app/list) and Baidu's text
// (/api/trans/vip/translate) and picture (/api/trans/sdk/picture) translation. Text is read from
// pictures with Debian's tesseract; translation is a plain word-list lookup (standin/words.txt).
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One in-process HTTP server on 127.0.0.1 for all three services. {@link #start()} points the
 * setting api.server at it.
 */
public class StandInServer {

    private static final Gson GSON = new Gson();
    private static final Object INVALID_SIGN = obj("error_code", "54001", "error_msg", "Invalid Sign");

    private final HttpServer server;
    /** type -> {appid, secret}, from standin/keys.properties */
    private final Map<String, String[]> keys = new HashMap<>();
    private final Map<String, String> zhToEn = new HashMap<>();
    private final Map<String, String> enToZh = new HashMap<>();
    private final Pattern zhPhrase;
    private final Pattern enPhrase;
    private volatile Map<String, String> lastPicture = Collections.emptyMap();

    private StandInServer() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = resource("keys.properties")) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        for (String type : settings.stringPropertyNames()) {
            keys.put(type, settings.getProperty(type).split("\\s*,\\s*", 2));
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(resource("words.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) {
                    String zh = line.substring(0, eq).trim();
                    String en = line.substring(eq + 1).trim();
                    zhToEn.put(zh, en);
                    enToZh.putIfAbsent(en.toLowerCase(Locale.ROOT), zh);
                }
            }
        }
        zhPhrase = Pattern.compile(alternation(zhToEn));
        enPhrase = Pattern.compile("\\b(?:" + alternation(enToZh) + ")\\b", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        route("/app/list", this::appList);
        route("/api/trans/vip/translate", this::textTranslate);
        route("/api/trans/sdk/picture", this::picture);
    }

    /**
     * Starts a server on a free port and sets System property api.server to its address.
     */
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer();
        standIn.server.start();
        System.setProperty("api.server", standIn.url());
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The string fields of the last picture request, signed correctly or not.
     */
    public Map<String, String> lastPicture() {
        return lastPicture;
    }

    private Object appList(HttpExchange exchange) {
        List<Object> data = new ArrayList<>();
        String types = query(exchange).get("types");
        for (String type : types == null ? new String[0] : types.split(",")) {
            String[] key = keys.get(type.trim());
            if (key != null) {
                data.add(obj("type", type.trim(), "key", key[0], "secret", key[1]));
            }
        }
        return obj("code", 10000, "data", data);
    }

    private Object textTranslate(HttpExchange exchange) {
        Map<String, String> query = query(exchange);
        String appId = query.get("appid");
        String q = query.get("q");
        if (!md5(bytes(appId + q + query.get("salt") + secret(appId))).equals(query.get("sign"))) {
            return INVALID_SIGN;
        }
        // The target language here follows `from` alone: "en" gives Chinese, and any other value,
        // "auto" included, gives English, whatever `to` asks for. Baidu's text translation service
        // translates into `to` and detects the source language when `from` is auto.
        String from = query.get("from");
        List<Object> result = Collections.singletonList(obj("src", q, "dst", translate(q, from)));
        return obj("from", from, "to", query.get("to"), "trans_result", result);
    }

    private Object picture(HttpExchange exchange) throws IOException, InterruptedException {
        Map<String, byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (!part.getKey().equals("image")) {
                fields.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
            }
        }
        lastPicture = fields;
        byte[] image = parts.containsKey("image") ? parts.get("image") : new byte[0];
        String appId = fields.get("appid");
        String signed = appId + md5(image) + fields.get("salt") + fields.get("cuid") + fields.get("mac") + secret(appId);
        if (!md5(bytes(signed)).equals(fields.get("sign"))) {
            return INVALID_SIGN;
        }
        String from = fields.get("from");
        List<Object> content = new ArrayList<>();
        for (String line : ocr(image, "en".equals(from) ? "eng" : "chi_sim")) {
            content.add(obj("src", line, "dst", translate(line, from)));
        }
        return obj("error_code", "0", "error_msg", "success", "data", obj("content", content));
    }

    /**
     * The lines tesseract reads in the image, without the spaces it puts between Chinese
     * characters and without empty lines.
     */
    private static List<String> ocr(byte[] image, String language) throws IOException, InterruptedException {
        File file = File.createTempFile("standin", ".img");
        try {
            Files.write(file.toPath(), image);
            Process tesseract = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", language)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            tesseract.waitFor();
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\n")) {
                line = line.replaceAll("(?<=\\p{IsHan})\\s+(?=\\p{IsHan})", "").trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
            return lines;
        } finally {
            file.delete();
        }
    }

    /**
     * Replaces each word-list phrase, longest first: English by Chinese when from is "en",
     * otherwise Chinese by English (spaced from what goes before it). Other text stays as it is.
     */
    private String translate(String text, String from) {
        if (text == null) {
            return "";
        }
        if ("en".equals(from)) {
            return enPhrase.matcher(text).replaceAll(m -> Matcher.quoteReplacement(enToZh.get(m.group().toLowerCase(Locale.ROOT))));
        }
        return zhPhrase.matcher(text).replaceAll(m -> {
            boolean spaced = m.start() == 0 || Character.isWhitespace(text.charAt(m.start() - 1));
            return Matcher.quoteReplacement((spaced ? "" : " ") + zhToEn.get(m.group()));
        });
    }

    private String secret(String appId) {
        for (String[] key : keys.values()) {
            if (key.length == 2 && key[0].equals(appId)) {
                return key[1];
            }
        }
        return null;
    }

    /**
     * Parts of a multipart/form-data body by field name; the boundary comes from the Content-Type.
     */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char and back, so binary parts survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && part.endsWith("\r\n") && name.find() && name.start() < head) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private interface Handler {
        Object answer(HttpExchange exchange) throws Exception;
    }

    /**
     * Answers the path with the handler's object as JSON, or 500 when the handler fails.
     */
    private void route(String path, Handler handler) {
        server.createContext(path, exchange -> {
            int status = 200;
            Object answer;
            try {
                answer = handler.answer(exchange);
            } catch (Exception e) {
                status = 500;
                // A handler failure is sent with code 52000 and HTTP status 500 in this stub,
                // whereas Baidu's text translation API uses 52000 to mean success.
                answer = obj("error_code", "52000", "error_msg", String.valueOf(e));
            }
            byte[] json = bytes(GSON.toJson(answer));
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(status, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
    }

    private static String alternation(Map<String, String> words) {
        List<String> phrases = new ArrayList<>(words.keySet());
        phrases.sort((a, b) -> b.length() - a.length());
        StringBuilder regex = new StringBuilder();
        for (String phrase : phrases) {
            regex.append(regex.length() == 0 ? "" : "|").append(Pattern.quote(phrase));
        }
        return regex.toString();
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IOException("standin/" + name + " is not on the class path");
        }
        return in;
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
