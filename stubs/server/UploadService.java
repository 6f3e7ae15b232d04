/*
 * Stands in for the app's Qiniu cloud storage, written from the app's calls (net.QiniuUploader):
 * qiNiuCloud/getUploadToken hands out an upload token "AK:sign:urlsafeBase64(putPolicy)", and
 * POST /qiniu takes the SDK's form upload (multipart fields token, key, crc32 and the part "file")
 * and answers {"key", "hash"} with an X-Reqid header. Uploaded files are served back at
 * /files/<key>. Keys and bucket come from users.json ("qiniu").
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class UploadService {
    private static final int ETAG_BLOCK = 4 * 1024 * 1024;

    private final BackendServer server;
    private final String accessKey;
    private final String secretKey;
    private final String bucket;
    private final long tokenSeconds;

    private UploadService(BackendServer server) {
        this.server = server;
        JsonObject qiniu = BackendServer.loadSeed("users").getAsJsonObject("qiniu");
        accessKey = qiniu.get("accessKey").getAsString();
        secretKey = qiniu.get("secretKey").getAsString();
        bucket = qiniu.get("bucket").getAsString();
        tokenSeconds = qiniu.get("tokenSeconds").getAsLong();
    }

    public static void install(BackendServer server) {
        final UploadService service = new UploadService(server);
        server.on("qiNiuCloud/getUploadToken", new Handler() {
            @Override
            public Object handle(Call call) {
                call.msg = "获取上传凭证成功";
                return service.uploadToken();
            }
        });
        server.http().createContext("/qiniu", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                service.upload(exchange);
            }
        });
    }

    private String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + tokenSeconds);
        String encodedPolicy = urlSafe(policy.toString().getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + sign(encodedPolicy) + ":" + encodedPolicy;
    }

    private void upload(HttpExchange exchange) throws IOException {
        byte[] raw = BackendServer.readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(exchange.getRequestMethod()) || contentType == null
                || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            answer(exchange, 405, error("only multipart/form-data POST is accepted"));
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        BackendServer.parseMultipart(contentType, raw, fields, files, new LinkedHashMap<String, String>());
        String problem = checkToken(fields.get("token"), fields.get("key"));
        if (problem != null) {
            answer(exchange, 401, error(problem));
            return;
        }
        byte[] data = files.get("file");
        if (data == null) {
            answer(exchange, 400, error("file not specified in form"));
            return;
        }
        String crc32 = fields.get("crc32");
        if (crc32 != null) {
            CRC32 crc = new CRC32();
            crc.update(data);
            if (!crc32.trim().equals(String.valueOf(crc.getValue()))) {
                answer(exchange, 406, error("crc32 not match"));
                return;
            }
        }
        String hash = etag(data);
        String key = fields.containsKey("key") ? fields.get("key") : hash;
        server.saveFile(key, data);
        server.print("七牛上传: " + key + " (" + data.length + " 字节)");
        JsonObject result = new JsonObject();
        result.addProperty("key", key);
        result.addProperty("hash", hash);
        // This stub always answers with just key and hash and reads no field of the put policy but
        // scope and deadline, unlike Qiniu, which shapes the answer after a returnBody in the
        // policy when one is set.
        answer(exchange, 200, result);
    }

    /**
     * Null when the token is one this server signed, not expired, and its scope allows the key;
     * otherwise Qiniu's error text.
     */
    private String checkToken(String token, String key) {
        if (token == null) {
            return "token not specified";
        }
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(accessKey) || !parts[1].equals(sign(parts[2]))) {
            return "bad token";
        }
        JsonObject policy;
        try {
            policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return "bad token";
        }
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return "expired token";
        }
        String scope = policy.get("scope").getAsString();
        if (!scope.equals(bucket) && !(key != null && scope.equals(bucket + ":" + key))) {
            return "scope doesn't match";
        }
        return null;
    }

    private void answer(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        BackendServer.send(exchange, status, "application/json",
                body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(String text) {
        JsonObject error = new JsonObject();
        error.addProperty("error", text);
        return error;
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return urlSafe(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Qiniu's file hash: one byte 0x16 and the SHA-1 of the data for up to 4 MB, else 0x96 and
     * the SHA-1 of the 4 MB blocks' SHA-1s; URL-safe Base64.
     */
    private static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte prefix;
            if (data.length <= ETAG_BLOCK) {
                digest = sha1.digest(data);
                prefix = 0x16;
            } else {
                for (int offset = 0; offset < data.length; offset += ETAG_BLOCK) {
                    byte[] block = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + ETAG_BLOCK));
                    sha1.update(MessageDigest.getInstance("SHA-1").digest(block));
                }
                digest = sha1.digest();
                prefix = (byte) 0x96;
            }
            byte[] hash = new byte[digest.length + 1];
            hash[0] = prefix;
            System.arraycopy(digest, 0, hash, 1, digest.length);
            return urlSafe(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlSafe(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
