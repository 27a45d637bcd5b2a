/*
 * Offers a second set of typed accessors, store and load instead of put and get, over the same
 * Bundle that BundleWrapper holds, so inherited and new methods can be mixed on one instance. Each
 * constructor runs the parent constructor first, then caches the parent's Bundle in bundle2, and
 * getBundle is overridden to return that field. Nested Bundles are stored and loaded as
 * TypedBundleWrapper, so a Bundle read out of one can be written back or merged without
 * unwrapping. As in the parent, nested values are shared by reference.
 */
package app.bundle.wrap;

import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * Same wrapper with store/load names. bundle2 is the Bundle the inherited methods use too.
 */
@Keep
public class TypedBundleWrapper extends BundleWrapper {
	
	private Bundle bundle2;

	public void storeShortArray(String string, short[] shorts) {
		bundle2.putShortArray(string, shorts);
		return;
	}

	public void storeShort(String string, short n) {
		bundle2.putShort(string, n);
		return ;
	}
	
	public void storeLong(String string, long n) {
		bundle2.putLong(string, n);
		return ;
	}

	/**
	 * Returns 0L when the key is missing or holds another type; loadLongOrDefault takes the
	 * caller's fallback instead.
	 */
	public long loadLong(String string) {
		return bundle2.getLong(string);
	}

	public void storeDoubleArray(String string, double[] doubles) {
		bundle2.putDoubleArray(string, doubles);
		return ;
	}

	/**
	 * Returns string2 for a missing key or a stored null, e.g. after storeString("k", null),
	 * loadStringOrDefault("k", "x") gives "x".
	 */
	public String loadStringOrDefault(String string, String string2) {
		return bundle2.getString(string, string2);
	}

	public void storeBoolean(String string, boolean b) {
		bundle2.putBoolean(string, b);
		return ;
	}

	public void storeFloat(String string, float f) {
		bundle2.putFloat(string, f);
		return ;
	}

	@Override
	public Bundle getBundle() {
		// Returns the cached field, not super.getBundle(); both name one Bundle, so the parent's
		// putBundle and putAll get the same instance either way.
		return bundle2;
	}

	public short loadShort(String string) {
		return bundle2.getShort(string);
	}

	public byte loadByte(String string) {
		return bundle2.getByte(string);
	}

	public void storeFloatArray(String string, float[] floats) {
		bundle2.putFloatArray(string, floats);
		return ;
	}

	public void storeCharArray(String string, char[] chars) {
		bundle2.putCharArray(string, chars);
		return ;
	}
	
	public int[] loadIntArray(String string) {
		return bundle2.getIntArray(string);
	}

	public short[] loadShortArray(String string) {
		return bundle2.getShortArray(string);
	}

	public void storeDouble(String string, double d) {
		bundle2.putDouble(string, d);
		return ;
	}

	/**
	 * A missing key reads as false, the same as a stored false; loadBooleanOrDefault or
	 * containsKey on getBundle() tells the two apart.
	 */
	public boolean loadBoolean(String string) {
		return bundle2.getBoolean(string);
	}

	public int loadIntOrDefault(String string, int n) {
		return bundle2.getInt(string, n);
	}

	public TypedBundleWrapper() {
		// The implicit super() has already made a new empty Bundle; the explicit super. call reads
		// it directly, since the override would return bundle2, which is still null here.
		bundle2 = super.getBundle();
	}

	public void storeInt(String string, int n) {
		bundle2.putInt(string, n);
		return ;
	}

	public void storeStringArray(String string, String[] strings) {
		bundle2.putStringArray(string, strings);
		return ;
	}

	public void storeIntArray(String string, int[] ints) {
		bundle2.putIntArray(string, ints);
		return ;
	}

	public byte[] loadByteArray(String string) {
		return bundle2.getByteArray(string);
	}

	public void storeLongArray(String string, long[] longs) {
		bundle2.putLongArray(string, longs);
		return ;
	}

	public double loadDouble(String string) {
		return bundle2.getDouble(string);
	}

	public char[] loadCharArray(String string) {
		return bundle2.getCharArray(string);
	}

	public void storeString(String string, String string2) {
		bundle2.putString(string, string2);
		return ;
	}

	public int loadInt(String string) {
		return bundle2.getInt(string);
	}

	public float loadFloat(String string) {
		return bundle2.getFloat(string);
	}

	public short loadShortOrDefault(String string, short n) {
		return bundle2.getShort(string, n);
	}

	public double loadDoubleOrDefault(String string, double d) {
		return bundle2.getDouble(string, d);
	}

	public String loadString(String string) {
		return bundle2.getString(string);
	}

	public long loadLongOrDefault(String string, long n) {
		return bundle2.getLong(string, n);
	}

	public void storeByteArray(String string, byte[] bytes) {
		bundle2.putByteArray(string, bytes);
		return ;
	}

	public void storeBundle(String string, TypedBundleWrapper wrapper) {
		// A null wrapper stores an explicit null mapping; otherwise the argument's Bundle itself
		// is stored, so later stores through that wrapper also change this entry.
		if(wrapper == null){
			bundle2.putBundle(string, null);
		} else {
			bundle2.putBundle(string, wrapper.getBundle());
		}
		return ;
	}

	public boolean loadBooleanOrDefault(String string, boolean b) {
		return bundle2.getBoolean(string, b);
	}

	public float loadFloatOrDefault(String string, float f) {
		return bundle2.getFloat(string, f);
	}

	public void storeByte(String string, byte b) {
		bundle2.putByte(string, b);
		return ;
	}

	public char loadCharOrDefault(String string, char c) {
		return bundle2.getChar(string, c);
	}

	public TypedBundleWrapper loadBundle(String string) {
		// Gives null when the key is absent or holds a non-Bundle value; a found Bundle is wrapped
		// without copying, so store calls on the result edit the nested entry.
		Bundle bundle = bundle2.getBundle(string);
		if(bundle == null)
			return null;
		return new TypedBundleWrapper(bundle);
	}

	public char loadChar(String string) {
		return bundle2.getChar(string);
	}

	public void storeChar(String string, char c) {
		bundle2.putChar(string, c);
		return ;
	}

	public long[] loadLongArray(String string) {
		return bundle2.getLongArray(string);
	}

	public double[] loadDoubleArray(String string) {
		return bundle2.getDoubleArray(string);
	}

	public void storeBooleanArray(String string, boolean[] booleans) {
		bundle2.putBooleanArray(string, booleans);
		return ;
	}

	public byte loadByteOrDefault(String string, byte b) {
		return bundle2.getByte(string, b);
	}

	public void mergeBundle(TypedBundleWrapper wrapper) {
		// Skips null; otherwise adds every top-level mapping of the argument, replacing any entry
		// here with the same key, e.g. merging {a=1} into {a=0, b=2} gives {a=1, b=2}.
		if (wrapper != null) bundle2.putAll(wrapper.getBundle());
		return ;
	}

	public float[] loadFloatArray(String string) {
		return bundle2.getFloatArray(string);
	}

	public String[] loadStringArray(String string) {
		return bundle2.getStringArray(string);
	}

	public boolean[] loadBooleanArray(String string) {
		return bundle2.getBooleanArray(string);
	}

	/**
	 * A null or non-Bundle argument gives an empty Bundle; a given Bundle is shared.
	 */
	public TypedBundleWrapper(Object other) {
		super(other);
		// Must use super.getBundle(): the override returns bundle2, which stays null until this
		// assignment.
		bundle2 = super.getBundle();
	}
}
