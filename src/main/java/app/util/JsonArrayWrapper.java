/*
 * Wraps one org.json JSONArray behind typed push, put, get and getOrDefault methods. push methods
 * append, put methods write at an index and print any JSONException instead of throwing it, and
 * get methods use the opt accessors, so a missing or mismatched element yields a default (0,
 * false, empty string or NaN) rather than an exception. Nested values are shared, not copied:
 * getArray and getJsonObject hand back the stored instances inside new wrappers, and putArray,
 * pushArray, putJsonObject and pushJsonObject store the other wrapper's raw value.
 */
package app.util;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Keep;

@Keep
public class JsonArrayWrapper {
    /**
     * Null only for a wrapper built with JsonArrayWrapper(true) before wrap is called; any other
     * method used in that state throws NullPointerException.
     */
    private JSONArray array;
    public JsonArrayWrapper() {
        array = new JSONArray();
    }
    /**
     * NaN when the index is missing or the element cannot be read as a number.
     */
    public double getDouble(int index) {
        return array.optDouble(index);
    }
    public void pushBoolean(boolean value) {
        array.put(value);
    }
    public String toJsonString() {
        return array.toString();
    }
    /**
     * An index past the end pads the array with nulls, so length 2 followed by putBoolean(5, true)
     * gives length 6; a negative index throws JSONException, which is printed, and the array is
     * left unchanged.
     */
    public void putBoolean(int index, boolean value) {
        try {
            array.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void putObject(int index, Object value) {
        try {
            array.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the live JSONArray itself, which is what lets other wrappers nest this one by
     * reference.
     */
    public Object getRaw() {
        return array;
    }
    public void putString(int index, String value) {
        try {
            array.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty string when the index is missing.
     */
    public String getString(int index) {
        return array.optString(index);
    }
    public long getLong(int index) {
        return array.optLong(index);
    }
    /**
     * A null wrapper appends a null element, so the length still grows by one.
     */
    public void pushJsonObject(JsonWrapper object) {
        array.put(object != null ? object.getRaw() : null);
    }
    public boolean getBoolean(int index) {
        return array.optBoolean(index);
    }
    public int getInt(int index) {
        return array.optInt(index);
    }
    public void pushObject(Object object) {
        array.put(object);
    }
    /**
     * NaN or an infinite value makes org.json throw JSONException, which is printed, and nothing
     * is stored.
     */
    public void putDouble(int index, double value) {
        try {
            array.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public long getLongOrDefault(int index, long defaultValue) {
        return array.optLong(index, defaultValue);
    }
    public void pushInt(int value) {
        array.put(value);
    }
    public void pushLong(long value) {
        array.put(value);
    }
    /**
     * JSONArray.remove exists only from API level 19, so on older releases this call is ignored
     * and the element stays.
     */
    public void remove(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            array.remove(index);
        }
    }
    /**
     * Null when the index is missing or holds something other than an array.
     */
    public JsonArrayWrapper getArray(int index) {
        JSONArray array = this.array.optJSONArray(index);
        if (array == null) {
            return null;
        } else {
            // the wrapper shares the nested array, so changes reach the parent
            return new JsonArrayWrapper(true).wrap(array);
        }
    }
    public boolean getBooleanOrDefault(int index, boolean defaultValue) {
        return array.optBoolean(index, defaultValue);
    }
    public void putLong(int index, long value) {
        try {
            array.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public String getStringOrDefault(int index, String defaultString) {
        return array.optString(index, defaultString);
    }
    public int length() {
        return array.length();
    }
    /**
     * Stores the other wrapper's live JSONArray, so later changes made through that wrapper also
     * show up inside this array.
     */
    public void putArray(int index, JsonArrayWrapper array) {
        try {
            this.array.put(index, array != null ? array.getRaw() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public double getDoubleOrDefault(int index, double defaultValue) {
        return array.optDouble(index, defaultValue);
    }
    /**
     * Null when the element is missing or not an object; otherwise the new wrapper is given this
     * array's own JSONObject.
     */
    public JsonWrapper getJsonObject(int index) {
        JSONObject object = array.optJSONObject(index);
        if (object == null) {
            return null;
        } else {
            return new JsonWrapper(true).setRaw(object);
        }
    }
    /**
     * True both for an index past the end and for an element holding JSON null.
     */
    public boolean isNull(int index) {
        return array.isNull(index);
    }
    public void pushString(String value) {
        array.put(value);
    }
    /**
     * Returns the stored element as is, or null when the index is out of range.
     */
    public Object get(int index) {
        return array.opt(index);
    }
    public void pushArray(JsonArrayWrapper array) {
        this.array.put(array != null ? array.getRaw() : null);
    }
    public void putInt(int index, int value) {
        try {
            array.put(index, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public int getIntOrDefault(int index, int defaultValue) {
        return array.optInt(index, defaultValue);
    }
    /**
     * The argument must be a JSONArray, or the cast throws ClassCastException; returns this so it
     * can be chained after the constructor, as getArray does.
     */
    public JsonArrayWrapper wrap(Object array) {
        this.array = (JSONArray) array;
        return this;
    }
    public void putJsonObject(int index, JsonWrapper object) {
        try {
            array.put(index, object != null ? object.getRaw() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * As with putDouble, NaN or an infinite value is rejected by org.json; the exception is
     * printed and nothing is appended.
     */
    public void pushDouble(double value) {
        try {
            array.put(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * true leaves array null until wrap is called; false gives the same empty array as the
     * no-argument constructor.
     */
    public JsonArrayWrapper(boolean empty) {
        if (!empty) {
            array = new JSONArray();
        }
    }
    /**
     * On invalid JSON the exception is printed and the array starts out empty.
     */
    public JsonArrayWrapper(String json) {
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            array = new JSONArray();
        }
    }
}
