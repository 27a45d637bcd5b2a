/*
 * Keeps one ArrayList of Objects and exposes typed access through generic methods whose T is
 * inferred at each call, so no element type is enforced on insertion. Constructors and the add and
 * containsAll overloads accept object arrays, other ItemLists, ArrayLists or primitive arrays.
 * Primitive arrays go through boxed, which wraps each element. contains, indexOf and removal use
 * equals, so boxed values match only the same wrapper type.
 */
package app.util;

import androidx.annotation.Keep;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class ItemList {

    private ArrayList<Object> items = new ArrayList<>();

    public <T> void add(T data){
        items.add(data);
    }

    public <T> T get(int index){
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the result, not here.
        return (T) items.get(index);
    }

    public <T> void insert(int index, T data){
        items.add(index, data);
    }

    public <T> T removeAt(int index){
        return (T) items.remove(index);
    }

    public <T> boolean contains(T data){
        return items.contains(data);
    }

    /**
     * data is typed T, so this calls ArrayList.remove(Object). remove(2) removes the first element
     * equal to Integer 2, while removeAt(2) removes the element at index 2.
     */
    public <T> boolean remove(T data){
        return items.remove(data);
    }

    public <T> int indexOf(T data){
        return items.indexOf(data);
    }

    public <T> int lastIndexOf(T data){
        return items.lastIndexOf(data);
    }

    public <T> boolean containsAllList(ItemList its){
        if(its == null){
            return false;
        }
        // A null argument gives false. An empty ItemList is contained in any list, so it gives
        // true.
        return items.containsAll(its.getItems());
    }

    public <T> boolean containsAllArray(T[] arr){
        return items.containsAll(Arrays.asList(arr));
    }

    public <T> void addList(ItemList its){
        if(its == null){
            return;
        }
        items.addAll(its.getItems());
    }

    public <T> void addAllArray(T[] arr){
        items.addAll(Arrays.asList(arr));
    }

    public void clear(){
        items.clear();
    }

    public boolean isEmpty(){
        return items.isEmpty();
    }

    public int size(){
        return items.size();
    }

    /**
     * The live backing list is returned, so changes made through it show up in this ItemList.
     */
    public ArrayList<Object> getItems(){
        return items;
    }

    public ItemList(){
    }

    public <T> ItemList(T[] arr){
        if(arr == null){
            return;
        }
        items.addAll(Arrays.asList(arr));
    }

    public <T> ItemList(ArrayList<T> its){
        if(its == null){
            return;
        }
        items.addAll(its);
    }

    public <T> ItemList(ItemList its){
        if(its == null){
            return;
        }
        items.addAll(its.getItems());
    }

    public ItemList subList(int start, int end){
        ItemList inner = new ItemList();
        // Throws IndexOutOfBoundsException if start or end is out of range or start > end. The
        // references are added to a new ItemList, so adding or removing in one list leaves the
        // other unchanged.
        List<Object> objs = items.subList(start, end);
        for(Object obj : objs){
            inner.add(obj);
        }
        return inner;
    }

    public boolean containsAllBooleans(boolean[] bools){
        return items.containsAll(boxed(bools));
    }

    public ItemList(boolean[] bools){
        if(bools == null){
            return;
        }
        items.addAll(boxed(bools));
    }

    public boolean containsAllBytes(byte[] bts){
        return items.containsAll(boxed(bts));
    }

    public ItemList(byte[] bts){
        if(bts == null){
            return;
        }
        items.addAll(boxed(bts));
    }

    public boolean containsAllChars(char[] chars){
        return items.containsAll(boxed(chars));
    }

    public ItemList(char[] chars){
        if(chars == null){
            return;
        }
        items.addAll(boxed(chars));
    }

    public boolean containsAllShorts(short[] sts){
        return items.containsAll(boxed(sts));
    }

    public ItemList(short[] sts){
        if(sts == null){
            return;
        }
        items.addAll(boxed(sts));
    }

    public boolean containsAllInts(int[] ints){
        // An int array matches only Integer elements, so a list holding Long 1L gives false for
        // new int[]{1}.
        return items.containsAll(boxed(ints));
    }

    public ItemList(int[] ints){
        if(ints == null){
            return;
        }
        items.addAll(boxed(ints));
    }

    public boolean containsAllLongs(long[] longs){
        return items.containsAll(boxed(longs));
    }

    public ItemList(long[] longs){
        if(longs == null){
            return;
        }
        items.addAll(boxed(longs));
    }

    public boolean containsAllFloats(float[] floats){
        return items.containsAll(boxed(floats));
    }

    public ItemList(float[] floats){
        if(floats == null){
            return;
        }
        items.addAll(boxed(floats));
    }

    public boolean containsAllDoubles(double[] dbs){
        return items.containsAll(boxed(dbs));
    }

    public ItemList(double[] dbs){
        if(dbs == null){
            return;
        }
        items.addAll(boxed(dbs));
    }

    public void addBooleans(boolean[] bools){
        // Unlike the primitive-array constructors, the add and containsAll methods for primitive
        // arrays do not check for null, so Array.getLength throws NullPointerException.
        items.addAll(boxed(bools));
    }

    public void addBytes(byte[] bts){
        items.addAll(boxed(bts));
    }

    public void addChars(char[] chars){
        items.addAll(boxed(chars));
    }

    public void addShorts(short[] sts){
        items.addAll(boxed(sts));
    }

    public void addInts(int[] ints){
        items.addAll(boxed(ints));
    }

    public void addLongs(long[] longs){
        items.addAll(boxed(longs));
    }

    public void addFloats(float[] floats){
        items.addAll(boxed(floats));
    }

    public void addDoubles(double[] dbs){
        items.addAll(boxed(dbs));
    }

    /**
     * Arrays.asList would take a primitive array as one element, so the values are boxed one by
     * one.
     */
    static List<Object> boxed(Object array){
        List<Object> list = new ArrayList<>();
        // Array.getLength throws IllegalArgumentException for a non-array argument. Array.get
        // wraps each primitive, so int[]{1,2} yields Integer 1 and Integer 2.
        for(int i = 0; i < Array.getLength(array); i++){
            list.add(Array.get(array, i));
        }
        return list;
    }
}
