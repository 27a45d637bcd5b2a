/*
 * Extends IntentWrapper2 with typed access to the android.content.Intent it holds: extras by type,
 * categories, flags, action and target class, each forwarded to that Intent. Both constructors let
 * IntentWrapper2 build or adopt the Intent first, then cache it in intent2, and the overridden
 * getIntent returns that cached reference. Bundle extras cross in and out as TypedBundleWrapper,
 * so a nested Bundle is handled through the store/load wrapper. Each extra is written through the
 * putExtra overload picked by its parameter's static type, and each getter with a default returns
 * that default when the key is absent.
 */
package app.bundle.wrap;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.Set;

@Keep
public class IntentWrapper extends IntentWrapper2 {
	
	/**
	 * Assigned only in the constructors, from IntentWrapper2's getIntent; every method here reads
	 * this field.
	 */
	private Intent intent2;

	public void addCategory2(String string) {
		intent2.addCategory(string);
		return;
	}

	public void putCharArrayExtra(String string, char[] chars) {
		intent2.putExtra(string, chars);
		return;
	}

	/**
	 * The short parameter selects Intent.putExtra(String, short), so the extra is stored as a
	 * short; reading it back with getIntExtra gives that call's default, because the typed getters
	 * reject a value of another type.
	 */
	public void putShortExtra(String string, short n) {
		intent2.putExtra(string, n);
		return;
	}

	public long[] getLongArrayExtra(String string) {
		return intent2.getLongArrayExtra(string);
	}

	public void putLongArrayExtra(String string, long[] longs) {
		intent2.putExtra(string, longs);
		return;
	}

	public String[] getStringArrayExtra(String string) {
		return intent2.getStringArrayExtra(string);
	}

	public void putDoubleArrayExtra(String string, double[] doubles) {
		intent2.putExtra(string, doubles);
		return;
	}

	public void putBundleExtra(String string, TypedBundleWrapper wrapper) {
		// The conditional has type Bundle, so even a null argument resolves to putExtra(String,
		// Bundle) and stores a null Bundle under the key.
		intent2.putExtra(string, (wrapper == null) ? null : wrapper.getBundle());
		return;
	}

	public short getShortExtra(String string, short n) {
		return intent2.getShortExtra(string, n);
	}

	public void removeCategory2(String string) {
		intent2.removeCategory(string);
		return;
	}

	public void putStringArrayExtra(String string, String[] strings) {
		intent2.putExtra(string, strings);
		return;
	}

	public void putIntArrayExtra(String string, int[] ints) {
		intent2.putExtra(string, ints);
		return;
	}

	public int[] getIntArrayExtra(String string) {
		return intent2.getIntArrayExtra(string);
	}

	public void setFlags2(int n) {
		intent2.setFlags(n);
		return;
	}

	public String[] getCategories2() {
		// Intent.getCategories returns null when the Intent holds no categories, and that null is
		// passed on; otherwise the set is copied into an array of the same size, in the set's
		// iteration order.
		Set<String> categorySet = intent2.getCategories(); 
		if(categorySet == null){
			return null;
		}
		String[] category = new String[categorySet.size()];
		categorySet.toArray(category);
		return category;
	}

	public void putLongExtra(String string, long n) {
		intent2.putExtra(string, n);
		return;
	}

	public float getFloatExtra(String string, float f) {
		return intent2.getFloatExtra(string, f);
	}

	public void setTargetClass(Context context, Object clazz) {
		// Any argument that is not a Class, null included, leaves the target unchanged and raises
		// no error; a Class is handed to Intent.setClass with context.
		if(!(clazz instanceof Class)){
			return ;
		}
		intent2.setClass(context, (Class<?>) clazz);
		return;
	}

	public int getIntExtra(String string, int n) {
		return intent2.getIntExtra(string, n);
	}

	public void putStringExtra(String string, String string2) {
		intent2.putExtra(string, string2);
		return;
	}

	public void addFlags2(int n) {
		intent2.addFlags(n);
		return;
	}

	public void putShortArrayExtra(String string, short[] shorts) {
		intent2.putExtra(string, shorts);
		return;
	}

	public char getCharExtra(String string, char c) {
		return intent2.getCharExtra(string, c);
	}

	public void putBooleanArrayExtra(String string, boolean[] booleans) {
		intent2.putExtra(string, booleans);
		return;
	}

	public double getDoubleExtra(String string, double d) {
		return intent2.getDoubleExtra(string, d);
	}

	// Intent.removeFlags only exists from API 26 on; older versions ignore the call
	public void removeFlags2(int n){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			intent2.removeFlags(n);
		}
		return ;
	}
	
	public void putByteArrayExtra(String string, byte[] bytes) {
		intent2.putExtra(string, bytes);
		return;
	}

	public boolean[] getBooleanArrayExtra(String string) {
		return intent2.getBooleanArrayExtra(string);
	}

	public char[] getCharArrayExtra(String string) {
		return intent2.getCharArrayExtra(string);
	}

	public short[] getShortArrayExtra(String string) {
		return intent2.getShortArrayExtra(string);
	}

	public double[] getDoubleArrayExtra(String string) {
		return intent2.getDoubleArrayExtra(string);
	}

	public String getStringExtra(String string) {
		return intent2.getStringExtra(string);
	}

	public void putByteExtra(String string, byte b) {
		intent2.putExtra(string, b);
		return;
	}

	public void putFloatArrayExtra(String string, float[] floats) {
		intent2.putExtra(string, floats);
		return;
	}

	public void putBooleanExtra(String string, boolean b) {
		intent2.putExtra(string, b);
		return;
	}

	public float[] getFloatArrayExtra(String string) {
		return intent2.getFloatArrayExtra(string);
	}

	public byte getByteExtra(String string, byte b) {
		return intent2.getByteExtra(string, b);
	}

	public void putFloatExtra(String string, float f) {
		intent2.putExtra(string, f);
		return;
	}

	public void removeExtra2(String string) {
		intent2.removeExtra(string);
		return;
	}

	public TypedBundleWrapper getBundleExtra(String string) {
		// Returns null when the extra is missing, so callers must check; the returned wrapper
		// shares the Intent's Bundle, so store calls on it edit that extra in place.
		Bundle bundle = intent2.getBundleExtra(string);
		if(bundle == null)
			return null;
		return new TypedBundleWrapper(bundle);
	}

	public void putIntExtra(String string, int n) {
		intent2.putExtra(string, n);
		return;
	}

	public void putCharExtra(String string, char c) {
		intent2.putExtra(string, c);
		return;
	}

	public long getLongExtra(String string, long n) {
		return intent2.getLongExtra(string, n);
	}

	@Override
	public Intent getIntent() {
		return intent2;
	}

	public void setAction2(String string) {
		intent2.setAction(string);
		return;
	}

	public IntentWrapper() {
		// super. is needed here: the overriding getIntent would return intent2, which is still
		// null at this point.
		intent2 = super.getIntent();
	}

	public IntentWrapper(Object obj) {
		// obj is handed to IntentWrapper2 first, and whatever Intent it settles on is what intent2
		// then caches.
		super(obj);
		intent2 = super.getIntent();
	}

	public String getAction2() {
		return intent2.getAction();
	}

	public void putDoubleExtra(String string, double d) {
		intent2.putExtra(string, d);
		return;
	}

	public byte[] getByteArrayExtra(String string) {
		return intent2.getByteArrayExtra(string);
	}

	public int getFlags2() {
		return intent2.getFlags();
	}

	public boolean getBooleanExtra(String string, boolean b) {
		return intent2.getBooleanExtra(string, b);
	}
}
