/*
 * Reads typed values out of org.json objects and arrays without throwing. Each getter checks for a
 * null container, an empty key, an absent key or an out-of-range index, then calls the matching
 * org.json getter and swallows any failure. The caller gets a fallback instead of an exception:
 * null for nested objects and arrays, 0, 0L, false, 0.0, an empty string, or a caller-supplied
 * default.
 */
package com.qihoo.minigame.sdk.webview.common;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginJsonUtils {
    public static JSONObject jsonGetJSONObject(JSONObject jsonObject, String key) {
        // has() also accepts a key mapped to JSON null; getJSONObject then throws, and the method
        // falls through to null.
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key)) {
            try {
                return jsonObject.getJSONObject(key);
            } catch (Exception e) {
                //ignore
            }
        }
        return null;
    }

    public static JSONArray jsonGetJSONArray(JSONObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key)) {
            try {
                return jsonObject.getJSONArray(key);
            } catch (Exception e) {
                //ignore
            }
        }
        return null;
    }

    public static JSONObject jsonGetJSONObject(JSONArray jsonArray, int index) {
        // Bounds are checked first, so an index of -1 or one equal to length() returns null
        // without touching the array; a non-object element at a valid index reaches the catch
        // instead.
        if (jsonArray != null && index > -1 && index < jsonArray.length()) {
            try {
                return jsonArray.getJSONObject(index);
            } catch (JSONException e) {
                //ignore
            }
        }
        return null;
    }

    public static int jsonGetInt(JSONObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key)) {
            try {
                // org.json coerces numbers and numeric strings, so {"n": "12"} gives 12 and {"n":
                // 3.9} gives 3; a non-numeric string such as "abc" throws and yields 0.
                return jsonObject.getInt(key);
            } catch (Exception e) {
                //ignore
            }
        }
        return 0;
    }

    /**
     * Does the same lookup as the two-argument overload, but every failure path returns def.
     * Passing e.g. -1 lets a caller tell a missing key apart from a stored 0.
     */
    public static int jsonGetInt(JSONObject jsonObject, String key, int def) {
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key)) {
            try {
                return jsonObject.getInt(key);
            } catch (Exception e) {
                //ignore
            }
        }
        return def;
    }

    public static long jsonGetLong(JSONObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key)) {
            try {
                return jsonObject.getLong(key);
            } catch (Exception e) {
                //ignore
            }
        }
        return 0L;
    }

    public static boolean jsonGetBoolean(JSONObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key)) {
            try {
                // A string "true" or "false" is coerced as well; any other value throws and
                // returns false.
                return jsonObject.getBoolean(key);
            } catch (Exception e) {
                //ignore
            }
        }
        return false;
    }

    public static double jsonGetDouble(JSONObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key)) {
            try {
                return jsonObject.getDouble(key);
            } catch (Exception e) {
                //ignore
            }
        }
        return 0;
    }

    public static String jsonGetString(JSONObject jsonObject, String key) {
        // Starts as "" so every failure path, including a thrown conversion, returns an empty
        // string rather than null.
        String result = "";
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key)) {
            try {
                result = jsonObject.getString(key);
            } catch (Exception e) {
                //ignore
            }
        }
        return result;
    }

}
