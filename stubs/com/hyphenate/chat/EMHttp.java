/*
 * Stands in for the network side of the Hyphenate (Easemob) chat SDK, which is not served: the
 * requests the other stand-ins make to the chat server (stubs/server/ChatService). Its address is
 * the system property "hyphenate.server" (default http://127.0.0.1:18089/im).
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.Okio;

final class EMHttp {
    /** The code of a failure to reach the chat server. */
    static final int SERVER_NOT_REACHABLE = 300;
    /** The server's answer: the current user is not (any more) a member of the group. */
    static final int GROUP_NOT_JOINED = 602;

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    private EMHttp() {
    }

    static String serverUrl() {
        return System.getProperty("hyphenate.server", "http://127.0.0.1:18089/im");
    }

    /**
     * Posts the JSON body (with the login token added) to the path and returns the answer's data.
     * A call on the main thread waits while a worker thread talks to the server.
     */
    static JsonElement post(final String path, final JsonObject body) throws HyphenateException {
        String token = EMClient.getInstance().token();
        if (token != null) {
            body.addProperty("token", token);
        }
        final byte[] data = body.toString().getBytes(Charset.forName("UTF-8"));
        return call(new Callable<JsonElement>() {
            @Override
            public JsonElement call() throws Exception {
                return exchange(serverUrl() + "/" + path, "application/json; charset=utf-8", data);
            }
        });
    }

    /**
     * Posts the file's bytes to the path, the fields (and the login token) in the query string.
     */
    static JsonElement upload(String path, Map<String, String> fields, final File file) throws HyphenateException {
        StringBuilder url = new StringBuilder(serverUrl()).append('/').append(path)
                .append("?token=").append(encode(EMClient.getInstance().token()));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            url.append('&').append(encode(field.getKey())).append('=').append(encode(field.getValue()));
        }
        final String target = url.toString();
        return call(new Callable<JsonElement>() {
            @Override
            public JsonElement call() throws Exception {
                InputStream in = new FileInputStream(file);
                try {
                    return exchange(target, "application/octet-stream", Okio.buffer(Okio.source(in)).readByteArray());
                } finally {
                    in.close();
                }
            }
        });
    }

    static void async(Runnable task) {
        WORKER.execute(task);
    }

    static synchronized void onMain(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    private static JsonElement call(Callable<JsonElement> request) throws HyphenateException {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Android refuses network on the main thread
                return WORKER.submit(request).get();
            }
            return request.call();
        } catch (ExecutionException e) {
            return rethrow(e.getCause());
        } catch (Exception e) {
            return rethrow(e);
        }
    }

    private static JsonElement rethrow(Throwable e) throws HyphenateException {
        if (e instanceof HyphenateException) {
            throw (HyphenateException) e;
        }
        throw new HyphenateException(SERVER_NOT_REACHABLE, "聊天服务请求失败: " + e.getMessage());
    }

    private static JsonElement exchange(String url, String contentType, byte[] data) throws IOException, HyphenateException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            JsonObject answer = new JsonParser().parse(new String(Okio.buffer(Okio.source(in)).readByteArray(), "UTF-8")).getAsJsonObject();
            in.close();
            int code = answer.get("code").getAsInt();
            if (code != 0) {
                throw new HyphenateException(code, answer.get("msg").getAsString());
            }
            return answer.get("data");
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
