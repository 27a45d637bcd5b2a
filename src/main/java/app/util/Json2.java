/*
 * Wraps one org.json JSONObject so callers never handle JSONException: typed reads use the opt
 * methods, which fall back to 0, false, NaN or an empty string for a missing or uncoercible key,
 * and writes catch and print the exception. Nested objects and arrays come back as fresh wrappers
 * around the stored values. putJsonObject and putArray unwrap their argument through getRaw, so
 * edits made through getJsonObject's result reach the parent.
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
public class Json2 {
    /**
     * Null only after Json2(true) until setRaw runs; every other method dereferences it.
     */
    private JSONObject json;

    public Json2() {
        json = new JSONObject();
    }

    /**
     * If parsing fails, the exception is printed and json starts out empty.
     */
    public Json2(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    /**
     * With true, no object is created, so setRaw must come first; with false this matches the
     * no-argument constructor.
     */
    public Json2(boolean empty) {
        if (!empty) {
            json = new JSONObject();
        }
    }

    /**
     * Stores the given object itself, not a copy, and throws ClassCastException for anything but a
     * JSONObject; returns this for chaining.
     */
    public Json2 setRaw(Object json) {
        this.json = (JSONObject) json;
        return this;
    }

    public Object getRaw() {
        return json;
    }

    public boolean has(String name) {
        return json.has(name);
    }

    /**
     * Returns null for a missing key, and JSONObject.NULL rather than null for an explicit JSON
     * null.
     */
    public Object get(String name) {
        return json.opt(name);
    }

    public String getString(String name) {
        return json.optString(name);
    }

    public long getLong(String name) {
        return json.optLong(name);
    }

    public String[] getKeys() {
        Iterator<String> iterator = json.keys();
        List<String> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        return keys.toArray(new String[0]);
    }

    public boolean isNull(String name) {
        return json.isNull(name);
    }

    /**
     * Missing or non-numeric values give NaN rather than 0, so test the result with Double.isNaN.
     */
    public double getDouble(String name) {
        return json.optDouble(name);
    }

    public boolean getBoolean(String name) {
        return json.optBoolean(name);
    }

    public int getInt(String name) {
        return json.optInt(name);
    }

    public void putString(String name, String data) {
        try {
            json.put(name, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putObject(String name, Object data) {
        try {
            json.put(name, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putInt(String name, int data) {
        try {
            json.put(name, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * org.json rejects NaN and infinities, so putDouble("x", Double.NaN) prints the exception and
     * leaves any earlier "x" in place.
     */
    public void putDouble(String name, double data) {
        try {
            json.put(name, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putBoolean(String name, boolean data) {
        try {
            json.put(name, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null wrapper puts null, which makes org.json remove the key rather than store a JSON null.
     */
    public void putArray(String name, JsonArrayWrapper2 data) {
        try {
            json.put(name, data != null ? data.getRaw() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putLong(String name, long data) {
        try {
            json.put(name, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putJsonObject(String name, Json2 data) {
        try {
            json.put(name, data != null ? data.getRaw() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int length() {
        return json.length();
    }

    public JsonArrayWrapper2 getArray(String name) {
        JSONArray array = json.optJSONArray(name);
        return array == null ? null : new JsonArrayWrapper2(true).fromRaw(array);
    }

    /**
     * Null when the key is missing or holds a non-object; otherwise the new wrapper shares the
     * nested object with this one.
     */
    public Json2 getJsonObject(String name) {
        JSONObject object = json.optJSONObject(name);
        return object == null ? null : new Json2(true).setRaw(object);
    }

    public int getIntOr(String name, int defaultValue) {
        return json.optInt(name, defaultValue);
    }

    public double getDoubleOr(String name, double defaultValue) {
        return json.optDouble(name, defaultValue);
    }

    public String getStringOr(String name, String defaultValue) {
        return json.optString(name, defaultValue);
    }

    public boolean getBooleanOr(String name, boolean defaultValue) {
        return json.optBoolean(name, defaultValue);
    }

    public long getLongOr(String name, long defaultValue) {
        return json.optLong(name, defaultValue);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
