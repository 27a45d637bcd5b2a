/*
 * Keeps an ordered ArrayList of arbitrary objects and exposes add, insert, remove, lookup and
 * containment calls over it. Primitive arrays are boxed through ItemList.boxed before being added
 * or tested, while object arrays go through Arrays.asList. The generic getters cast without
 * checking, so a wrong target type fails where the caller assigns the result, not inside this
 * class.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.annotation.Keep;

// 基本类型数组逐个元素存入列表
@Keep
public class 列表 {

    /**
     * Backing list, handed out live by getItems, so outside changes to it show here.
     */
    private ArrayList<Object> items = new ArrayList<>();

    public 列表() {
    }

    /**
     * Copies the half-open range into a new 列表, so subList(1, 3) on [a, b, c, d] gives [b, c]; bad
     * bounds throw IndexOutOfBoundsException.
     */
    public 列表 subList(int 起始位置, int 结束位置) {
        列表 result = new 列表();
        for (Object i : items.subList(起始位置, 结束位置)) result.add(i);
        return result;
    }

    /**
     * Because 数据 is typed T, this binds to remove(Object): remove(2) drops the first element equal
     * to 2, not index 2; use removeAt for positions.
     */
    public <T> boolean remove(T 数据) {
        return items.remove(数据);
    }

    public void addLongs(long[] 数组) {
        items.addAll(ItemList.boxed(数组));
    }

    public void addFloats(float[] 数组) {
        items.addAll(ItemList.boxed(数组));
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public void addInts(int[] 数组) {
        items.addAll(ItemList.boxed(数组));
    }

    /**
     * containsAll compares by equals, so an empty array gives true and boxed types must match:
     * after addLongs(new long[]{1}), containsInts(new int[]{1}) is false.
     */
    public boolean containsFloats(float[] 数组) {
        return items.containsAll(ItemList.boxed(数组));
    }

    public boolean containsShorts(short[] 数组) {
        return items.containsAll(ItemList.boxed(数组));
    }

    public void addShorts(short[] 数组) {
        items.addAll(ItemList.boxed(数组));
    }

    public boolean containsLongs(long[] 数组) {
        return items.containsAll(ItemList.boxed(数组));
    }

    public boolean containsChars(char[] 数组) {
        return items.containsAll(ItemList.boxed(数组));
    }

    public void clear() {
        items.clear();
    }

    public <T> void add(T 数据) {
        items.add(数据);
    }

    public boolean containsBooleans(boolean[] 数组) {
        return items.containsAll(ItemList.boxed(数组));
    }

    /**
     * 插入位置 may range from 0 to size(); anything else throws IndexOutOfBoundsException.
     */
    public <T> void insert(int 插入位置, T 数据) {
        items.add(插入位置, 数据);
    }

    public <T> void addArray(T[] 数组) {
        // A null array throws here instead of being skipped as in the constructors.
        items.addAll(Arrays.asList(数组));
    }

    /**
     * The element is already removed when a caller's mismatched type throws ClassCastException at
     * their assignment.
     */
    public <T> T removeAt(int 位置) {
        return (T) items.remove(位置);
    }

    public int size() {
        return items.size();
    }

    public <T> boolean containsArray(T[] 数组) {
        return items.containsAll(Arrays.asList(数组));
    }

    public void addBytes(byte[] 数组) {
        items.addAll(ItemList.boxed(数组));
    }

    public boolean containsInts(int[] 数组) {
        return items.containsAll(ItemList.boxed(数组));
    }

    public <T> boolean containsAll(列表 集合数据) {
        if (集合数据 == null) return false;
        return items.containsAll(集合数据.getItems());
    }

    public void addDoubles(double[] 数组) {
        items.addAll(ItemList.boxed(数组));
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public <T> T get(int 位置) {
        return (T) items.get(位置);
    }

    public <T> boolean contains(T 数据) {
        return items.contains(数据);
    }

    public boolean containsBytes(byte[] 数组) {
        return items.containsAll(ItemList.boxed(数组));
    }

    public void addBooleans(boolean[] 数组) {
        items.addAll(ItemList.boxed(数组));
    }

    /**
     * A null argument is ignored; elements are added by reference, not copied.
     */
    public <T> void addAll(列表 集合数据) {
        if (集合数据 == null) return;
        items.addAll(集合数据.getItems());
    }

    public boolean containsDoubles(double[] 数组) {
        return items.containsAll(ItemList.boxed(数组));
    }

    public <T> int lastIndexOf(T 数据) {
        return items.lastIndexOf(数据);
    }

    public void addChars(char[] 数组) {
        items.addAll(ItemList.boxed(数组));
    }

    public <T> int indexOf(T 数据) {
        return items.indexOf(数据);
    }

    /**
     * Primitive arrays pick the typed overloads below; a null array leaves the list empty.
     */
    public <T> 列表(T[] 数组) {
        if (数组 == null) return;
        items.addAll(Arrays.asList(数组));
    }

    public 列表(boolean[] 数组) {
        if (数组 == null) return;
        items.addAll(ItemList.boxed(数组));
    }

    public 列表(byte[] 数组) {
        if (数组 == null) return;
        items.addAll(ItemList.boxed(数组));
    }

    public 列表(char[] 数组) {
        if (数组 == null) return;
        items.addAll(ItemList.boxed(数组));
    }

    public 列表(short[] 数组) {
        if (数组 == null) return;
        items.addAll(ItemList.boxed(数组));
    }

    public 列表(int[] 数组) {
        if (数组 == null) return;
        items.addAll(ItemList.boxed(数组));
    }

    public 列表(long[] 数组) {
        if (数组 == null) return;
        items.addAll(ItemList.boxed(数组));
    }

    public 列表(float[] 数组) {
        if (数组 == null) return;
        items.addAll(ItemList.boxed(数组));
    }

    public 列表(double[] 数组) {
        if (数组 == null) return;
        items.addAll(ItemList.boxed(数组));
    }

    public <T> 列表(列表 集合数据) {
        if (集合数据 == null) return;
        items.addAll(集合数据.getItems());
    }
}
