/*
 * Wraps an org.json JSONObject with typed getters that fall back to defaults, and with putters
 * that catch JSONException. Nested objects and arrays come back as new wrappers around the same
 * underlying instances, so writes through a child change the parent. getRaw and setRaw expose and
 * replace the wrapped object; putObject and putArray use them to embed other wrappers.
 */
package app.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Keep;

@Keep
public class JsonWrapper {

    /**
     * Null only after new JsonWrapper(true) and before setRaw is called; every other method
     * dereferences it.
     */
    private JSONObject jsonObject;

    public JsonWrapper() {
        jsonObject = new JSONObject();
    }

    /**
     * Text that cannot be parsed prints a stack trace and leaves an empty object, so callers
     * cannot tell bad input apart from "{}".
     */
    public JsonWrapper(String JSON文本) {
        try {
            jsonObject = new JSONObject(JSON文本);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
    }

    /**
     * Passing true leaves jsonObject null for a following setRaw call, as in getJsonObject;
     * calling any other method first throws NullPointerException.
     */
    public JsonWrapper(boolean empty_raw) {
        if (!empty_raw)
            jsonObject = new JSONObject();
    }

    public double getDouble(String 名称, double 默认值) {
        return jsonObject.optDouble(名称, 默认值);
    }

    public JsonWrapper getJsonObject(String 名称) {
        // Returns null when the key is missing or its value is not a JSON object.
        JSONObject obj = jsonObject.optJSONObject(名称);
        if (obj == null)
            return null;
        return new JsonWrapper(true).setRaw(obj);
    }

    public void putString(String 名称, String 数据) {
        try {
            jsonObject.put(名称, 数据);
        } catch (JSONException e) {
            // A failed put, for example with a null name, only prints a stack trace, and the key
            // keeps its previous value.
            e.printStackTrace();
        }
    }

    public Object getRaw() {
        return jsonObject;
    }

    public void putBoolean(String 名称, boolean 数据) {
        try {
            jsonObject.put(名称, 数据);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getString(String 名称, String 默认值) {
        return jsonObject.optString(名称, 默认值);
    }

    public long getLong(String 名称, long 默认值) {
        return jsonObject.optLong(名称, 默认值);
    }

    public boolean getBoolean(String 名称, boolean 默认值) {
        return jsonObject.optBoolean(名称, 默认值);
    }

    public int getInt(String 名称, int 默认值) {
        return jsonObject.optInt(名称, 默认值);
    }

    public void putInt(String 名称, int 数据) {
        try {
            jsonObject.put(名称, 数据);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isNull(String 名称) {
        return jsonObject.isNull(名称);
    }

    public void putDouble(String 名称, double 数据) {
        try {
            jsonObject.put(名称, 数据);
        } catch (JSONException e) {
            // org.json rejects NaN and infinite doubles with JSONException, so such values are
            // dropped here.
            e.printStackTrace();
        }
    }

    public String toJsonString() {
        return jsonObject.toString();
    }

    /**
     * Getters without a default return NaN, 0, 0L, false or an empty string when the key is
     * missing or its value cannot be coerced.
     */
    public double getDoubleValue(String 名称) {
        return jsonObject.optDouble(名称);
    }

    public long getLongValue(String 名称) {
        return jsonObject.optLong(名称);
    }

    public void putObject(String 名称, JsonWrapper 数据) {
        try {
            // A null wrapper passes null to put, which in org.json removes the key instead of
            // storing JSON null.
            jsonObject.put(名称, 数据 != null ? 数据.getRaw() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean getBooleanValue(String 名称) {
        return jsonObject.optBoolean(名称);
    }

    public int size() {
        return jsonObject.length();
    }

    public void putValue(String 名称, Object 数据) {
        try {
            jsonObject.put(名称, 数据);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Object getValue(String 名称) {
        return jsonObject.opt(名称);
    }

    public JsonArrayWrapper getArray(String 名称) {
        JSONArray arr = jsonObject.optJSONArray(名称);
        if (arr == null)
            return null;
        return new JsonArrayWrapper(true).wrap(arr);
    }

    public boolean hasKey(String 名称) {
        return jsonObject.has(名称);
    }

    public int getIntValue(String 名称) {
        return jsonObject.optInt(名称);
    }

    public void putLong(String 名称, long 数据) {
        try {
            jsonObject.put(名称, 数据);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStringValue(String 名称) {
        return jsonObject.optString(名称);
    }

    public JsonWrapper setRaw(Object raw) {
        // Throws ClassCastException if raw is not a JSONObject; the given instance is kept and
        // shared, not copied.
        jsonObject = (JSONObject) raw;
        return this;
    }

    public void putArray(String 名称, JsonArrayWrapper 数据) {
        try {
            jsonObject.put(名称, 数据 == null ? null : 数据.getRaw());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String[] keys() {
        Iterator<String> keys = jsonObject.keys();
        List<String> array = new ArrayList<>();
        while (keys.hasNext())
            array.add(keys.next());
        // The keys come out in the JSONObject's own iteration order.
        return array.toArray(new String[0]);
    }
}
