/*
 * Holds a single Android Intent and forwards every call to it, so callers can build or read an
 * intent through plain typed methods instead of the overloaded putExtra and get...Extra calls. The
 * put methods store extras under string keys, and the matching get methods read them back. The
 * primitive getters return the given default when the key is absent, while the array, String and
 * Bundle getters return null. Nested bundles pass through BundleWrapper in both directions, and
 * getIntent hands out the live Intent once it is built.
 */
package app.bundle.wrap;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.Set;

import androidx.annotation.Keep;

@Keep
public class IntentWrapper2 {

    /**
     * Never null after construction; every method dereferences it without a check.
     */
    private Intent intent;

    public IntentWrapper2() {
        this.intent = new Intent();
    }

    /**
     * Anything that is not an Intent, null included, yields a new empty Intent. A passed Intent is
     * kept by reference, not copied, so changes made here are seen by whoever else holds it.
     */
    public IntentWrapper2(Object obj) {
        if (obj instanceof Intent) {
            this.intent = (Intent) obj;
        } else {
            this.intent = new Intent();
        }
    }

    /**
     * Returns the same instance the wrapper edits, not a snapshot.
     */
    public Intent getIntent() {
        return intent;
    }

    public void removeCategory(String category) {
        intent.removeCategory(category);
    }

    public byte getByte(String key, byte defaultValue) {
        return intent.getByteExtra(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        intent.putExtra(key, value);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return intent.getBooleanExtra(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        intent.putExtra(key, value);
    }

    public void putChar(String key, char value) {
        intent.putExtra(key, value);
    }

    public void putLongArray(String key, long[] value) {
        intent.putExtra(key, value);
    }

    public void addCategory(String category) {
        intent.addCategory(category);
    }

    public void putDouble(String key, double value) {
        intent.putExtra(key, value);
    }

    /**
     * Below API 26 (O) nothing happens and the flags are left as they were.
     */
    public void removeFlags(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.removeFlags(flags);
        }
    }

    public void putBooleanArray(String key, boolean[] value) {
        intent.putExtra(key, value);
    }

    public double[] getDoubleArray(String key) {
        return intent.getDoubleArrayExtra(key);
    }

    /**
     * Each put overload is picked by the static type of its value, so read a value back with the
     * getter of the same type. A value stored by putInt is not returned by getLong, which gives
     * its default instead.
     */
    public int getInt(String key, int defaultValue) {
        return intent.getIntExtra(key, defaultValue);
    }

    public void setAction(String action) {
        intent.setAction(action);
    }

    public void putLong(String key, long value) {
        intent.putExtra(key, value);
    }

    public void putStringArray(String key, String[] value) {
        intent.putExtra(key, value);
    }

    public void putCharArray(String key, char[] value) {
        intent.putExtra(key, value);
    }

    public void putFloatArray(String key, float[] value) {
        intent.putExtra(key, value);
    }

    public void putByteArray(String key, byte[] value) {
        intent.putExtra(key, value);
    }

    public float getFloat(String key, float defaultValue) {
        return intent.getFloatExtra(key, defaultValue);
    }

    public char[] getCharArray(String key) {
        return intent.getCharArrayExtra(key);
    }

    public void putString(String key, String value) {
        intent.putExtra(key, value);
    }

    public short getShort(String key, short defaultValue) {
        return intent.getShortExtra(key, defaultValue);
    }

    public int[] getIntArray(String key) {
        return intent.getIntArrayExtra(key);
    }

    public long[] getLongArray(String key) {
        return intent.getLongArrayExtra(key);
    }

    public void putIntArray(String key, int[] value) {
        intent.putExtra(key, value);
    }

    public void putInt(String key, int value) {
        intent.putExtra(key, value);
    }

    public String getAction() {
        return intent.getAction();
    }

    /**
     * Wraps the stored Bundle in a new BundleWrapper on each call; a missing key gives null rather
     * than an empty wrapper.
     */
    public BundleWrapper getBundle(String key) {
        Bundle extra = intent.getBundleExtra(key);
        return extra != null ? new BundleWrapper(extra) : null;
    }

    public void putDoubleArray(String key, double[] value) {
        intent.putExtra(key, value);
    }

    public float[] getFloatArray(String key) {
        return intent.getFloatArrayExtra(key);
    }

    public String getString(String key) {
        return intent.getStringExtra(key);
    }

    /**
     * Only a Class object sets the component; any other value, null included, leaves the intent's
     * target unchanged.
     */
    public void setClass(Context context, Object obj) {
        if (obj instanceof Class) {
            intent.setClass(context, (Class) obj);
        }
    }

    public void putShortArray(String key, short[] value) {
        intent.putExtra(key, value);
    }

    public int getFlags() {
        return intent.getFlags();
    }

    /**
     * Copies the category set into a new array, so editing the array does not touch the intent;
     * null means no categories were added. Element order follows the set's iteration and is not
     * guaranteed.
     */
    public String[] getCategories() {
        Set<String> categories = intent.getCategories();
        return categories != null?
                categories.toArray(new String[categories.size()]):null;
    }

    /**
     * Replaces the whole flag word, unlike addFlags, which ORs bits in.
     */
    public void setFlags(int flags) {
        intent.setFlags(flags);
    }

    public void putByte(String key, byte value) {
        intent.putExtra(key, value);
    }

    public byte[] getByteArray(String key) {
        return intent.getByteArrayExtra(key);
    }

    public boolean[] getBooleanArray(String key) {
        return intent.getBooleanArrayExtra(key);
    }

    public void putShort(String key, short value) {
        intent.putExtra(key, value);
    }

    public void removeExtra(String key) {
        intent.removeExtra(key);
    }

    public char getChar(String key, char defaultValue) {
        return intent.getCharExtra(key, defaultValue);
    }

    /**
     * Unwraps to the underlying Bundle before storing; a null wrapper stores a null Bundle under
     * the key, which getBundle then reports as null.
     */
    public void putBundle(String key, BundleWrapper value) {
        intent.putExtra(key, value == null? null
                : value.getBundle());
    }

    public short[] getShortArray(String key) {
        return intent.getShortArrayExtra(key);
    }

    public double getDouble(String key, double defaultValue) {
        return intent.getDoubleExtra(key, defaultValue);
    }

    public void addFlags(int flags) {
        intent.addFlags(flags);
    }

    public String[] getStringArray(String key) {
        return intent.getStringArrayExtra(key);
    }

    public long getLong(String key, long defaultValue) {
        return intent.getLongExtra(key, defaultValue);
    }
}
