/*
 * Holds one android.os.Bundle and forwards every typed put and get call to it unchanged, so
 * callers read and write Bundle entries through instance methods. The wrapped Bundle is chosen
 * once in a constructor and never replaced. getBundle hands out that same instance, and putBundle,
 * putAll and getNestedBundle use it to move whole Bundles between wrappers. Nested Bundles are
 * stored and returned by reference, so a change made through one wrapper shows through every other
 * wrapper sharing that Bundle.
 */
package app.bundle.wrap;

import android.os.Bundle;

import androidx.annotation.Keep;

@Keep
public class BundleWrapper {
	
	/**
	 * Set by a constructor and never reassigned; every method works on this one Bundle, and
	 * getBundle exposes it so other wrappers can share it.
	 */
	private Bundle bundle;

	public void putIntArray(String string, int[] ints) {
		bundle.putIntArray(string, ints);
		return;
	}

	/**
	 * This overload of Bundle.getByte returns b when the key is absent or holds another type,
	 * while getByte(String) falls back to 0.
	 */
	public byte getByteOrDefault(String string, byte b) {
		return bundle.getByte(string, b);
	}

	public void putInt(String string, int n) {
		bundle.putInt(string, n);
		return;
	}

	/**
	 * TypedBundleWrapper overrides this, and putBundle and putAll call it on their argument, so
	 * they take whichever Bundle that subclass returns.
	 */
	public Bundle getBundle() {
		return bundle;
	}

	public String[] getStringArray(String string) {
		return bundle.getStringArray(string);
	}

	public String getString(String string) {
		return bundle.getString(string);
	}

	public void putByteArray(String string, byte[] bytes) {
		bundle.putByteArray(string, bytes);
		return;
	}

	/**
	 * A missing key reads as false; the number getters without a default likewise give 0, and the
	 * object and array getters give null.
	 */
	public boolean getBoolean(String string) {
		return bundle.getBoolean(string);
	}

	public BundleWrapper() {
		bundle = new Bundle();
	}


	/**
	 * A null argument also takes the else branch, because null instanceof Bundle is false; a
	 * passed Bundle is wrapped as is, so writes here change the caller's Bundle.
	 */
	public BundleWrapper(Object other) {
		if(other instanceof Bundle){
			bundle = (Bundle) other;
		} else {
			bundle = new Bundle();
		}
	}

	/**
	 * Falls back to string2 when the key is missing or its value is null, e.g.
	 * getStringOrDefault("k", "x") gives "x" on an empty Bundle.
	 */
	public String getStringOrDefault(String string, String string2) {
		return bundle.getString(string, string2);
	}

	public void putStringArray(String string, String[] strings) {
		bundle.putStringArray(string, strings);
		return;
	}

	public void putFloatArray(String string, float[] floats) {
		bundle.putFloatArray(string, floats);
		return;
	}

	public double getDoubleOrDefault(String string, double d) {
		return bundle.getDouble(string, d);
	}

	public float[] getFloatArray(String string) {
		return bundle.getFloatArray(string);
	}

	public void putShortArray(String string, short[] shorts) {
		bundle.putShortArray(string, shorts);
		return;
	}

	public void putByte(String string, byte b) {
		bundle.putByte(string, b);
		return;
	}

	public void putCharArray(String string, char[] chars) {
		bundle.putCharArray(string, chars);
		return;
	}

	/**
	 * A null wrapper stores an explicit null under the key rather than removing it, so containsKey
	 * still reports the key; otherwise the wrapper's own Bundle is stored, and later writes
	 * through that wrapper show up here.
	 */
	public void putBundle(String string, BundleWrapper wrapper) {
		if(wrapper == null){
			bundle.putBundle(string, null);
		} else {
			bundle.putBundle(string, wrapper.getBundle());
		}
		return;
	}

	public void putShort(String string, short n) {
		bundle.putShort(string, n);
		return;
	}

	public void putLong(String string, long n) {
		bundle.putLong(string, n);
		return;
	}

	public float getFloat(String string) {
		return bundle.getFloat(string);
	}

	public char[] getCharArray(String string) {
		return bundle.getCharArray(string);
	}

	public void putDouble(String string, double d) {
		bundle.putDouble(string, d);
		return;
	}

	public long getLongOrDefault(String string, long n) {
		return bundle.getLong(string, n);
	}

	public int getInt(String string) {
		return bundle.getInt(string);
	}

	public long getLong(String string) {
		return bundle.getLong(string);
	}

	public void putBoolean(String string, boolean b) {
		bundle.putBoolean(string, b);
		return;
	}

	public void putAll(BundleWrapper wrapper) {
		// A null argument does nothing; otherwise each mapping of the other Bundle is added here,
		// replacing entries that share a key.
		if (wrapper != null) bundle.putAll(wrapper.getBundle());
		return;
	}

	public boolean[] getBooleanArray(String string) {
		return bundle.getBooleanArray(string);
	}

	public byte getByte(String string) {
		return bundle.getByte(string);
	}

	public void putString(String string, String string2) {
		bundle.putString(string, string2);
		return;
	}

	public float getFloatOrDefault(String string, float f) {
		return bundle.getFloat(string, f);
	}

	public short getShort(String string) {
		return bundle.getShort(string);
	}

	public void putBooleanArray(String string, boolean[] booleans) {
		bundle.putBooleanArray(string, booleans);
		return;
	}

	public void putDoubleArray(String string, double[] doubles) {
		bundle.putDoubleArray(string, doubles);
		return;
	}

	public double[] getDoubleArray(String string) {
		return bundle.getDoubleArray(string);
	}

	public char getChar(String string) {
		return bundle.getChar(string);
	}

	public short[] getShortArray(String string) {
		return bundle.getShortArray(string);
	}

	public byte[] getByteArray(String string) {
		return bundle.getByteArray(string);
	}

	/**
	 * Returns null when nothing Bundle-typed is stored under the key, so callers must check;
	 * otherwise the result wraps the nested Bundle itself, not a copy.
	 */
	public BundleWrapper getNestedBundle(String string) {
		Bundle bundle2 = bundle.getBundle(string);
		if(bundle2 == null)
			return null;
		return new BundleWrapper(bundle2);
	}

	public int getIntOrDefault(String string, int n) {
		return bundle.getInt(string, n);
	}

	public void putFloat(String string, float f) {
		bundle.putFloat(string, f);
		return;
	}

	public void putLongArray(String string, long[] longs) {
		bundle.putLongArray(string, longs);
		return;
	}

	public char getCharOrDefault(String string, char c) {
		return bundle.getChar(string, c);
	}

	public void putChar(String string, char c) {
		bundle.putChar(string, c);
		return;
	}

	public long[] getLongArray(String string) {
		return bundle.getLongArray(string);
	}

	public double getDouble(String string) {
		return bundle.getDouble(string);
	}

	public boolean getBooleanOrDefault(String string, boolean b) {
		return bundle.getBoolean(string, b);
	}

	public short getShortOrDefault(String string, short n) {
		return bundle.getShort(string, n);
	}

	public int[] getIntArray(String string) {
		return bundle.getIntArray(string);
	}
}
