/*
 * Stands in for the app's backend server, written from the app's calls (net.ApiService and
 * net.ApiManager): every call posts a RequestBean {path, token, body} as JSON (two uploads send it
 * as the multipart part "requestJson") and gets {code, msg, result, token} back, where only 1000 is
 * success and 1103 means the login is gone. Plain JDK HTTP server and Gson; data lives in memory,
 * seeded from the JSON files beside this class (read from the class path as /server/<name>.json).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final int DEFAULT_PORT = 18089;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE_NAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService executor;
    private final int port;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private volatile String lastPrinted;

    private BackendServer(int port) throws IOException {
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        this.executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        for (JsonElement user : loadSeed("users").getAsJsonArray("users")) {
            server.users.add(user.getAsJsonObject());
        }
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serveApi(exchange);
            }
        });
        server.http.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serveFile(exchange);
            }
        });
        server.http.createContext("/h5/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.servePage(exchange);
            }
        });
        UserService.install(server);
        UploadService.install(server);
        CaseService.install(server);
        CatEyeService.install(server);
        ChatService.install(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        server.print("后台服务已启动: " + server.baseUrl());
    }

    public HttpServer http() {
        return http;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void on(String path, Handler h) {
        register(path, h, true);
    }

    public void onPublic(String path, Handler h) {
        register(path, h, false);
    }

    private synchronized void register(String path, Handler h, boolean login) {
        handlers.put(path, h);
        needsLogin.put(path, login);
    }

    public static JsonObject loadSeed(String name) {
        InputStream in = BackendServer.class.getResourceAsStream("/server/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("没有找到数据文件 /server/" + name + ".json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("读取数据文件失败 /server/" + name + ".json", e);
        }
    }

    public List<JsonObject> users() {
        return users;
    }

    public JsonObject userById(String userId) {
        for (JsonObject user : users) {
            if (user.get("userId").getAsString().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public String saveFile(String name, byte[] data) {
        files.put(name, data);
        return baseUrl() + "/files/" + name;
    }

    public void print(String line) {
        lastPrinted = line;
        System.out.println(line);
    }

    public String lastPrinted() {
        return lastPrinted;
    }

    /**
     * A new login token for the user (a random UUID).
     */
    synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> fileParts = new LinkedHashMap<>();
        Map<String, String> fileNames = new LinkedHashMap<>();
        String json;
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            Map<String, String> fields = new LinkedHashMap<>();
            parseMultipart(contentType, raw, fields, fileParts, fileNames);
            json = fields.get("requestJson");
        } else {
            json = new String(raw, StandardCharsets.UTF_8);
        }
        JsonObject answer;
        try {
            answer = dispatch(path, json, fileParts, fileNames);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new JsonObject();
            answer.addProperty("code", 1500);
            answer.addProperty("msg", "服务器内部错误，请稍后重试");
        }
        send(exchange, 200, "application/json; charset=utf-8",
                GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized JsonObject dispatch(String path, String json, Map<String, byte[]> fileParts,
                                             Map<String, String> fileNames) {
        JsonObject answer = new JsonObject();
        Handler handler = handlers.get(path);
        if (handler == null) {
            answer.addProperty("code", 1404);
            answer.addProperty("msg", "接口不存在: " + path);
            return answer;
        }
        JsonObject request = null;
        if (json != null && !json.trim().isEmpty()) {
            JsonElement parsed = new JsonParser().parse(json);
            if (parsed.isJsonObject()) {
                request = parsed.getAsJsonObject();
            }
        }
        JsonObject body = new JsonObject();
        String token = null;
        if (request != null) {
            if (request.has("body") && request.get("body").isJsonObject()) {
                body = request.getAsJsonObject("body");
            }
            if (request.has("token") && !request.get("token").isJsonNull()) {
                token = request.get("token").getAsString();
            }
        }
        String userId = token == null ? null : tokens.get(token);
        JsonObject user = userId == null ? null : userById(userId);
        if (user == null && needsLogin.get(path)) {
            answer.addProperty("code", 1103);
            answer.addProperty("msg", "登录已失效，请重新登录");
            return answer;
        }
        Call call = new Call(path, body, user, token, fileParts, fileNames);
        try {
            Object result = handler.handle(call);
            answer.addProperty("code", 1000);
            answer.addProperty("msg", call.msg);
            if (result != null) {
                answer.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
            }
            if (call.newToken != null) {
                answer.addProperty("token", call.newToken);
            }
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.code);
            answer.addProperty("msg", refusal.getMessage());
        }
        return answer;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] data = files.get(name);
        if (data == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(name), data);
    }

    private void servePage(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/h5/".length());
        InputStream in = page.contains("/") || page.contains("..") ? null
                : BackendServer.class.getResourceAsStream("/server/h5/" + page);
        if (in == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "页面不存在".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data;
        try {
            data = readAll(in);
        } finally {
            in.close();
        }
        send(exchange, 200, contentType(page), data);
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mp3":
                return "audio/mpeg";
            case "amr":
                return "audio/amr";
            case "apk":
                return "application/vnd.android.package-archive";
            case "html":
                return "text/html; charset=utf-8";
            default:
                return "application/octet-stream";
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Splits a multipart/form-data body: parts with a filename go to files/fileNames, the others
     * to fields (as UTF-8 text).
     */
    static void parseMultipart(String contentType, byte[] body, Map<String, String> fields,
                               Map<String, byte[]> files, Map<String, String> fileNames) {
        String boundary = null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) {
                boundary = param.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // the CRLF after the delimiter
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                int dataStart = headersEnd + headerEnd.length;
                byte[] data = new byte[next - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = null;
                String fileName = null;
                for (String header : headers.split("\r\n")) {
                    if (header.toLowerCase().startsWith("content-disposition:")) {
                        String value = header.substring("content-disposition:".length());
                        Matcher m = PART_NAME.matcher(value);
                        if (m.find()) {
                            name = m.group(1);
                        }
                        m = PART_FILE_NAME.matcher(value);
                        if (m.find()) {
                            fileName = m.group(1);
                        }
                    }
                }
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, data);
                        fileNames.put(name, fileName);
                    } else {
                        fields.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            start = next + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
