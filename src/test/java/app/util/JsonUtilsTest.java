/*
 * Covers the path-based JsonReader and four wrapper classes over one nested sample. A path joins
 * keys with dots and array indexes with brackets, and each typed getter converts the value it
 * finds. Anything that cannot be found, has the wrong type or cannot be parsed comes back as null,
 * zero or the caller's default, never as an exception. A wrapper built from bad text behaves as
 * empty.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JsonUtilsTest {

    /**
     * The sample holds one value for each getter type: a non-ASCII string, a number beyond int
     * range under big, a boolean and a decimal.
     */
    private static final String TEXT =
            "{\"data\":{\"items\":[{\"id\":7,\"name\":\"甲\"},{\"id\":8}],\"big\":3000000000,\"ok\":true,\"rate\":1.5}}";

    @Test
    public void readerFindsKeysAndIndexesWithTheirTypes() {
        JsonReader reader = new JsonReader(TEXT);
        assertEquals(7, reader.getInt("data.items[0].id"));
        assertEquals("甲", reader.getString("data.items[0].name"));
        assertEquals(3000000000L, reader.getLong("data.big"));
        assertTrue(reader.getBoolean("data.ok"));
        assertEquals(1.5, reader.getDouble("data.rate"), 0);
        // The static form takes the text and the path together. A path may start with an index
        // when the root is an array.
        assertEquals(8, JsonReader.getInt("[{\"id\":8}]", "[0].id"));
    }

    @Test
    public void missingPathOrBadTextGivesNullAndDefaults() {
        JsonReader reader = new JsonReader(TEXT);
        // Index 5 is past the two items, and data.ok is a boolean rather than an object, so both
        // paths give null.
        assertNull(reader.getValue("data.items[5].id"));
        assertNull(reader.getValue("data.ok.x"));
        assertEquals(0, reader.getInt("data.nothing"));
        // getString does not turn the number 7 into text: a value of the wrong type reads as null.
        assertNull(reader.getString("data.items[0].id"));
        assertNull(JsonReader.getValue("not json", "a"));
        assertNull(new JsonReader().getValue("a"));
        // Empty or truncated text gives an empty wrapper, so the default -1 comes back and arrays
        // report length 0.
        assertEquals(-1, new JsonWrapper("").getInt("a", -1));
        assertEquals(-1, new Json2("{\"a\":").getIntOr("a", -1));
        assertEquals(0, new JsonArrayWrapper("[1,").length());
        assertEquals(0, new JsonArrayWrapper2("").getLength());
    }

    @Test
    public void objectWrappersReadNestedValues() {
        Json2 json = new Json2(TEXT);
        // getJsonObject and getArray return wrappers over the nested values, so calls chain down
        // the tree.
        JsonArrayWrapper2 items = json.getJsonObject("data").getArray("items");
        assertEquals(2, items.getLength());
        assertEquals("甲", items.getJsonObject(0).getStringValue("name"));
        assertEquals(-1, json.getIntOr("missing", -1));

        JsonWrapper wrapper = new JsonWrapper(TEXT).getJsonObject("data");
        assertEquals(8, wrapper.getArray("items").getJsonObject(1).getIntValue("id"));
        assertTrue(wrapper.hasKey("big"));
        assertFalse(wrapper.getBoolean("absent", false));
    }

    @Test
    public void arrayWrappersStoreNestedValuesAsJson() {
        JsonWrapper object = new JsonWrapper();
        object.putInt("a", 1);
        JsonArrayWrapper array = new JsonArrayWrapper();
        // The pushed wrapper is stored as its JSON content, so the array serializes an object
        // rather than a quoted string.
        array.pushJsonObject(object);
        assertEquals("[{\"a\":1}]", array.toJsonString());

        Json2 json = new Json2();
        json.putInt("a", 1);
        JsonArrayWrapper2 inner = new JsonArrayWrapper2("[1]");
        JsonArrayWrapper2 array2 = new JsonArrayWrapper2();
        array2.addArray(inner);
        // The inner array and the object both serialize as JSON, and getArray(0) gives back a
        // wrapper over the inner array.
        array2.addJsonValue(json);
        assertEquals("[[1],{\"a\":1}]", array2.toString());
        assertEquals(1, array2.getArray(0).getInt(0));
    }
}
