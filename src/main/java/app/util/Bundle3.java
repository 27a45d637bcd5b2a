/*
 * A string-keyed holder backed by a HashMap, with generic get and remove that cast the stored
 * value to whatever type the caller assigns it to, and a put that returns the bundle so calls can
 * be chained. getKeys and getEntries copy the current contents into new arrays, in HashMap
 * iteration order, which is not guaranteed to be stable.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.annotation.Keep;

@Keep
public class Bundle3{

	public static class Entry {

		public String key;
		public Object value;

		public Entry() {

		}

		public Entry(final String key, final Object value) {

			this.key = key;
			this.value = value;
		}
	}

	private final Map<String, Object> map;

	public Bundle3() {

		map = new HashMap<String, Object>();
	}

	@SuppressWarnings("unchecked")
	public <T> T get(final String key) {

		// The cast is unchecked, so a wrong target type fails with ClassCastException at the
		// caller's assignment, not here; a missing key gives null.
		return (T) map.get(key);
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(final String key) {

		return (T) map.remove(key);
	}

	public Object getMap() {

		// Hands out the backing map itself, so changes made through it show up in this bundle.
		return map;
	}

	public void clear() {

		map.clear();
	}

	public boolean hasKey(final String key) {

		return map.containsKey(key);
	}

	public boolean hasValue(final Object value) {

		return map.containsValue(value);
	}

	public <T> Bundle3 put(final String key, final T value) {

		// Putting an existing key replaces its value; the bundle is returned for chaining.
		map.put(key, value);
		return this;
	}

	public int size() {

		return map.size();
	}

	public boolean isEmpty() {

		return map.isEmpty();
	}

	public String[] getKeys() {

		final Iterator<Map.Entry<String, Object>> it = map.entrySet()
				.iterator();
		final List<String> keys = new ArrayList<String>();

		while (it.hasNext()) {

			keys.add(it.next().getKey());

		}

		return keys.toArray(new String[keys.size()]);
	}

	public Entry[] getEntries() {

		final Iterator<Map.Entry<String, Object>> it = map.entrySet()
				.iterator();
		final List<Entry> entries = new ArrayList<Entry>();

		while (it.hasNext()) {

			final Map.Entry<String, Object> entry = it.next();
			// Each Entry is a snapshot of the pair: later puts don't alter it, though it refers to
			// the same value object.
			entries.add(new Entry(entry.getKey(), entry.getValue()));

		}

		return entries.toArray(new Entry[entries.size()]);
	}

}
