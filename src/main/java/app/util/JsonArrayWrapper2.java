/*
 * Wraps an org.json JSONArray, with add methods that append, set methods that write at an index,
 * and get methods built on the opt lookups, which return defaults instead of throwing. Nested
 * arrays and Json2 values are unwrapped through getRaw when written. Arrays and objects read back
 * are wrapped again by a new wrapper made with the boolean constructor and then given the raw
 * value. Checked JSONExceptions are printed and swallowed, so callers never see a failed write.
 */
package app.util;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Keep;

@Keep
public class JsonArrayWrapper2 {

	/**
	 * Null after the boolean constructor with true until fromRaw is called.
	 */
	private JSONArray array;

	public JsonArrayWrapper2() {

		array = new JSONArray();
	}

	public JsonArrayWrapper2(final String source) {

		try {
			
			// Malformed text falls back to an empty array so the wrapper is still usable; the
			// error is only printed.
			array = new JSONArray(source);
		}

		catch (final JSONException e) {

			e.printStackTrace();
			array = new JSONArray();
		}

	}

	public JsonArrayWrapper2(final boolean isWrapper){
    
	  // With true, the instance has no array yet, so most methods throw NullPointerException until
	  // fromRaw supplies one.
	  if(!isWrapper)
	    array = new JSONArray();
	  
	}
	
	public void addArray(final JsonArrayWrapper2 array) {

		// A null wrapper appends a null entry, so the length still grows by one.
		this.array.put(array == null ? null : array.getRaw());
	}

	public void addBoolean(final boolean value) {

		array.put(value);
	}

	public void addDouble(final double value) {

		try {

			// org.json rejects NaN and infinite doubles with JSONException; here that is printed
			// and nothing is appended.
			array.put(value);
		}

		catch (final JSONException e) {

			e.printStackTrace();
		}
	}

	public void addInt(final int value) {

		array.put(value);
	}

	public void addJsonValue(final Json2 value) {

		array.put(value == null ? null : value.getRaw());
	}

	public void addLong(final long value) {

		array.put(value);
	}

	public void addObject(final Object value) {

		array.put(value);
	}

	public void addString(final String value) {

		array.put(value);
	}

	public JsonArrayWrapper2 fromRaw(final Object raw) {

		// The raw array is shared, not copied, so edits through this wrapper and through the
		// original are seen by both; a non-JSONArray argument throws ClassCastException.
		array = (JSONArray) raw;
		return this;
	}

	public JsonArrayWrapper2 getArray(final int index) {

		JSONArray array = this.array.optJSONArray(index);

		// Gives null, not an empty wrapper, when the index is out of range or the entry is not an
		// array.
		return array == null ? null
				: new JsonArrayWrapper2(true).fromRaw(array);
	}

	public boolean getBoolean(final int index) {

		// The opt getters never throw: a missing or unconvertible entry gives false, NaN, 0 or an
		// empty string, and numeric strings are coerced, so getInt on ["7"] at index 0 returns 7.
		return array.optBoolean(index);
	}

	public boolean getBooleanOrDefault(final int index, final boolean value) {

		return array.optBoolean(index, value);
	}

	public double getDouble(final int index) {

		return array.optDouble(index);
	}

	public double getDoubleOrDefault(final int index, final double value) {

		return array.optDouble(index, value);
	}

	public int getInt(final int index) {

		return array.optInt(index);
	}

	public int getIntOrDefault(final int index, final int value) {

		return array.optInt(index, value);
	}

	public JsonWrapper getJsonObject(final int index) {

		JSONObject value = array.optJSONObject(index);

		// Null when the index is out of range or the entry is not an object.
		return value == null ? null
				: new JsonWrapper(true).setRaw(value);
	}

	public int getLength() {

		return array.length();
	}

	public long getLong(final int index) {

		return array.optLong(index);
	}

	public long getLongOrDefault(final int index, final long value) {

		return array.optLong(index, value);
	}

	public Object getRaw() {

		return array;
	}

	public String getString(final int index) {

		return array.optString(index);
	}

	public String getStringOrDefault(final int index, final String value) {

		return array.optString(index, value);
	}

	public Object getValue(final int index) {

		return array.opt(index);
	}

	public boolean isNull(final int index) {

		return array.isNull(index);
	}

	public void remove(final int index) {

		// Below KitKat the call does nothing, so the entry stays and later indexes don't shift.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			array.remove(index);
		}
	}

	public void setArray(final int index, final JsonArrayWrapper2 array) {

		try {

			// Writing past the end pads with nulls: setting index 3 on a one-element array leaves
			// length 4 with indexes 1 and 2 null.
			this.array
					.put(index, array == null ? null : array.getRaw());
		}

		catch (final JSONException e) {

			e.printStackTrace();
		}
	}

	public void setBoolean(final int index, final boolean value) {

		try {

			array.put(index, value);
		}

		catch (final JSONException e) {

			e.printStackTrace();
		}
	}

	public void setDouble(final int index, final double value) {

		try {

			array.put(index, value);
		}

		catch (final JSONException e) {

			e.printStackTrace();
		}
	}

	public void setInt(final int index, final int value) {

		try {

			array.put(index, value);
		}

		catch (final JSONException e) {

			e.printStackTrace();
		}
	}

	public void setJsonValue(final int index, final Json2 value) {

		try {

			array.put(index, value == null ? null : value
					.getRaw());
		}

		catch (final JSONException e) {

			e.printStackTrace();
		}
	}

	public void setLong(final int index, final long value) {

		try {

			array.put(index, value);
		}

		catch (final JSONException e) {

			e.printStackTrace();
		}
	}

	public void setObject(final int index, final Object value) {

		try {

			array.put(index, value);
		}

		catch (final JSONException e) {

			e.printStackTrace();
		}
	}

	public void setString(final int index, final String value) {

		try {

			array.put(index, value);
		}

		catch (final JSONException e) {

			e.printStackTrace();
		}
	}

	@Override
	public String toString() {

		// Throws NullPointerException when the array has not been set.
		return array.toString();
	}

}
