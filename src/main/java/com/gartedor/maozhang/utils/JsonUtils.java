/*
 * Thin helpers over Gson. fromJson builds a new Gson on every call. getInt and getString read a
 * key and fall back to -1 or "" when it is absent or JSON null. parseJsonObject requires an object
 * at the top level.
 */
package com.gartedor.maozhang.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * json解析工具类
 *
 */
public class JsonUtils {

    /**
     * 将json转化为对象
     * 泛型方法（把clazz参数的推导传递到这个方法的定义中，并且使用正确的推导规则，编译器会推断出这个方法返回的实际类型是clazz参数指定的类型。）
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    /**
     * 获取Gson对象
     */
    public static Gson getGson() {
        return new Gson();
    }

    public static int getInt(JsonObject innerObject, String key) {
        // A present value that isn't numeric still throws from getAsInt.
        return innerObject.has(key) && !innerObject.get(key).isJsonNull() ? innerObject.get(key).getAsInt() : -1;
    }

    public static String getString(JsonObject innerObject, String key) {
        return innerObject.has(key) ? (innerObject.get(key).isJsonNull() ? "" : innerObject.get(key).getAsString()) : "";
    }

    public static JsonObject parseJsonObject(String response){
        JsonParser parser = new JsonParser();  //创建JSON解析器
        // getAsJsonObject throws IllegalStateException when the root is an array or a primitive.
        return parser.parse(response).getAsJsonObject();
    }
}
