/*
 * Pins the rounding, floor, remainder and random helpers in MathUtils and 数学, the int-array
 * helpers in ArrayUtils, and the holders ItemList, 列表, Bundle2 and Bundle3. The expected numbers
 * pin each helper's rounding mode and how it treats out-of-range arguments. A change to either
 * will show up here.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MathListUtilsTest {

    @Test
    public void mathRoundsClampsAndDraws() {
        // As a double, 2.675 is stored just below 2.675, so Math.round(2.675 * 100) would give
        // 2.67. Getting 2.68 shows that the rounding does not work on the raw binary value.
        assertEquals(2.68, MathUtils.roundDouble(2.675, 2), 0);
        // -2.5 goes to -3, half away from zero, where Math.round would give -2.
        assertEquals(-3.0, 数学.round(-2.5, 0), 0);
        // Floor goes toward negative infinity, so -1.5 becomes -2.
        assertEquals(-2L, MathUtils.floor(-1.5));
        // This is the IEEE remainder: 5/3 rounds to 2, and 5 - 3*2 is -1. By contrast, 5 % 3 would
        // be 2.
        assertEquals(-1.0, 数学.remainder(5, 3), 0);
        // 1.15f is stored just below 1.15, yet both float helpers still round it up to 1.2f.
        assertEquals(1.2f, MathUtils.roundFloat(1.15f, 1), 0);
        assertEquals(1.2f, 数学.round(1.15f, 1), 0);
        // With 5 given before 1, randomInt returns 0 rather than throwing.
        assertEquals(0, MathUtils.randomInt(5, 1));
        for (int i = 0; i < 50; i++) {
            // Both bounds are inclusive, and all 50 draws must fall between 1 and 3.
            int r = 数学.randomInt(1, 3);
            assertTrue(r >= 1 && r <= 3);
        }
    }

    @Test
    public void arraysInsertRemoveJoinAndCopy() {
        int[] a = {1, 2, 3};
        assertArrayEquals(new int[]{1, 9, 2, 3}, ArrayUtils.insertAt(a, 1, 9));
        assertArrayEquals(new int[]{1, 3}, ArrayUtils.removeAt(a, 1));
        assertArrayEquals(new int[]{1, 2, 3, 4}, ArrayUtils.concatenate(a, null, new int[]{4}));
        // An end past the array, whether 9 or Integer.MAX_VALUE, stops at the array's end without
        // overflow.
        assertArrayEquals(new int[]{2, 3}, ArrayUtils.copyRange(a, 1, 9));
        assertArrayEquals(new int[]{2, 3}, ArrayUtils.copyRange(a, 1, Integer.MAX_VALUE));
        assertArrayEquals(new int[]{2, 3}, ArrayUtils.pasteInto(a, 1, Integer.MAX_VALUE, new int[0], 0));
        assertArrayEquals(new int[]{2, 3}, ArrayUtils.copyLast(a, 2));
        assertArrayEquals(new int[]{1, 2, 3}, ArrayUtils.pasteInto(new int[]{3}, 0, 1, new int[]{1, 2}, 5));
        assertArrayEquals(new String[]{"x", "y"}, ArrayUtils.append(new String[]{"x"}, "y"));
    }

    @Test
    public void listsAndBundlesHoldItems() {
        ItemList list = new ItemList(new String[]{"a", "b", "c"});
        // Inserting at 0 shifts the rest right, so a moves to index 1. get and removeAt take the
        // element type as a type argument.
        list.insert(0, "z");
        assertEquals("a", list.<String>get(1));
        assertEquals("z", list.<String>removeAt(0));
        // subList(1, 3) holds two elements, so its end index is exclusive.
        assertEquals(2, list.subList(1, 3).size());
        // containsAllArray ignores order.
        assertTrue(list.containsAllArray(new String[]{"c", "a"}));

        列表 items = new 列表();
        items.addArray(new Integer[]{1, 2});
        items.addInts(new int[]{3});
        assertEquals(3, items.size());
        assertTrue(items.containsAll(new 列表(new Integer[]{2})));

        // put returns the bundle itself, so it chains straight from the constructor. getEntries
        // exposes entries that carry a public value field.
        Bundle2 bundle = new Bundle2().put("k", 1);
        assertEquals(1, bundle.<Integer>get("k").intValue());
        Bundle3 bundle3 = new Bundle3().put("k", "v");
        assertTrue(bundle3.hasKey("k"));
        assertEquals("v", bundle3.getEntries()[0].value);
    }

    @Test
    public void primitiveArraysAddTheirValues() {
        // An int[] passed to the constructor or to addInts adds each number as its own element,
        // not the array as one item, which gives four elements.
        ItemList list = new ItemList(new int[]{4, 5});
        list.addInts(new int[]{6, 7});
        assertEquals(4, list.size());
        assertEquals(5, list.<Integer>get(1).intValue());
        assertTrue(list.containsAllInts(new int[]{7, 4}));

        列表 items = new 列表(new int[]{4, 5});
        items.addInts(new int[]{6, 7});
        assertEquals(4, items.size());
        assertTrue(items.containsInts(new int[]{7, 4}));
    }
}
