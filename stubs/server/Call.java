/*
 * Stands in for one request to the app's backend server: the RequestBean's path, token and body
 * (plus multipart file parts), the caller's user record, and what goes back besides the result.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

public final class Call {
    public final String path;
    public final JsonObject body;
    public final JsonObject user;
    public final String token;
    public final Map<String, byte[]> files;
    public final Map<String, String> fileNames;
    public String msg = "操作成功";
    public String newToken;

    Call(String path, JsonObject body, JsonObject user, String token, Map<String, byte[]> files,
         Map<String, String> fileNames) {
        this.path = path;
        this.body = body;
        this.user = user;
        this.token = token;
        this.files = files;
        this.fileNames = fileNames;
    }

    public String s(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int i(String key) {
        return (int) l(key);
    }

    public long l(String key) {
        JsonPrimitive p = primitive(key);
        if (p == null) {
            return 0;
        }
        if (p.isNumber()) {
            return p.getAsNumber().longValue();
        }
        try {
            return Long.parseLong(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return (long) d(key);
        }
    }

    public double d(String key) {
        JsonPrimitive p = primitive(key);
        if (p == null) {
            return 0;
        }
        if (p.isNumber()) {
            return p.getAsNumber().doubleValue();
        }
        try {
            return Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonPrimitive primitive(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsJsonPrimitive() : null;
    }
}
