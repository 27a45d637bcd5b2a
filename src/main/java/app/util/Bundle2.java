/*
 * Keeps an untyped, string-keyed map of values behind a small fluent API: put returns the same
 * instance so calls chain, and get or remove cast the stored object to whatever type the caller
 * expects. getKeys and getEntries copy the current keys or pairs into new arrays, while getValues
 * hands out the backing map itself.
 */
package app.util;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Keep
public class Bundle2 {
    /**
     * HashMap allows a null key and null values, and its iteration order is unspecified; getKeys
     * and getEntries follow that order.
     */
    private final Map<String, Object> values = new HashMap<>();

    public boolean isEmpty() {
        return this.values.isEmpty();
    }

    public boolean containsValue(Object data) {
        return this.values.containsValue(data);
    }

    public <T> Bundle2 put(String key, T data) {
        this.values.put(key, data);
        return this;
    }

    public int size() {
        return this.values.size();
    }

    public boolean containsKey(String key) {
        return this.values.containsKey(key);
    }

    /**
     * Returns the backing map itself, typed as Object, so changes made through it show up in this
     * bundle.
     */
    public Object getValues() {
        return this.values;
    }

    public String[] getKeys() {
        Iterator iterator = this.values.entrySet().iterator();
        ArrayList list = new ArrayList();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            list.add(entry.getKey());
        }

        return (String[])list.toArray(new String[list.size()]);
    }

    /**
     * The array is a snapshot of the pairs: later puts or removes do not change it, but each value
     * is the same object that is in the map.
     */
    public Bundle2.KeyValue[] getEntries() {
        Iterator iterator = this.values.entrySet().iterator();
        ArrayList list = new ArrayList();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            list.add(new Bundle2.KeyValue((String)entry.getKey(), entry.getValue()));
        }

        return (Bundle2.KeyValue[])list.toArray(new Bundle2.KeyValue[list.size()]);
    }

    /**
     * The cast is unchecked, so a value of another type throws ClassCastException where the caller
     * uses it, not here; a missing key gives null.
     */
    public <T> T get(String key) {
        return (T) this.values.get(key);
    }

    public <T> T remove(String key) {
        return (T) this.values.remove(key);
    }

    public void clear() {
        this.values.clear();
    }

    public static class KeyValue {
        public String key;
        public Object value;

        public KeyValue() {
        }

        public KeyValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
