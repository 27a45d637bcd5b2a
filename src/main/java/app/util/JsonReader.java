/*
 * Reads typed values out of JSON text by field path. An instance parses the text once in its
 * constructor and keeps the tree, and each instance getter looks a path up in that stored tree.
 * The static getters take the text together with the path and parse it on every call. Every typed
 * getter accepts only an exact runtime type and otherwise returns 0, false or null.
 */
package app.util;

import java.util.List;

import com.galveren.amix.tools.util.JsonPathParser;

import androidx.annotation.Keep;

/**
 * Json工具类
 */
@Keep
public class JsonReader {

    /**
     * The parsed tree shared by the instance getters; it is assigned only by the String
     * constructor and stays null after the no-argument one.
     */
    private List<Object> root;

    public JsonReader() {
    }

    public JsonReader(String JSON文本) {

        // Parsing happens once here, so repeated lookups reuse the tree instead of reparsing the
        // text as the static variants do.
        root = JsonPathParser.parseJsonToList(JSON文本);

    }

    public int getInt(String 字段路径) {

        int result = 0;

        Object value = JsonPathParser.findByPath(root, 字段路径);

        // There is no numeric conversion: a value stored as Long or Double yields 0 here, as a
        // missing path does.
        if (value instanceof Integer) {

            result = (int) value;
        }

        return result;
    }

    public Object getValue(String 字段路径) {

        return JsonPathParser.findByPath(root, 字段路径);
    }

    public boolean getBoolean(String 字段路径) {

        boolean result = false;

        Object value = JsonPathParser.findByPath(root, 字段路径);

        if (value instanceof Boolean) {

            result = (boolean) value;
        }

        return result;
    }

    public long getLong(String 字段路径) {

        long result = 0;

        Object value = JsonPathParser.findByPath(root, 字段路径);

        if (value instanceof Long) {

            result = (long) value;
        }

        return result;
    }

    public double getDouble(String 字段路径) {

        double result = 0;

        Object value = JsonPathParser.findByPath(root, 字段路径);

        // An Integer value is not widened, so a whole number stored as Integer returns 0 here.
        if (value instanceof Double) {

            result = (double) value;
        }

        return result;
    }

    public String getString(String 字段路径) {

        String result = null;

        // Unlike the numeric getters, a missing or non-string value gives null rather than an
        // empty string.
        Object value = JsonPathParser.findByPath(root, 字段路径);

        if (value instanceof String) {

            result = (String) value;
        }

        return result;
    }


    public static boolean getBoolean(String JSON文本, String 字段路径) {

        boolean result = false;

        Object value = JsonPathParser.findByPath(JsonPathParser.parseJsonToList(JSON文本), 字段路径);

        if (value instanceof Boolean) {

            result = (boolean) value;
        }

        return result;
    }

    public static long getLong(String JSON文本, String 字段路径) {

        long result = 0;

        Object value = JsonPathParser.findByPath(JsonPathParser.parseJsonToList(JSON文本), 字段路径);

        if (value instanceof Long) {

            result = (long) value;
        }

        return result;
    }

    public static double getDouble(String JSON文本, String 字段路径) {

        double result = 0;

        Object value = JsonPathParser.findByPath(JsonPathParser.parseJsonToList(JSON文本), 字段路径);

        if (value instanceof Double) {

            result = (double) value;
        }

        return result;
    }

    public static String getString(String JSON文本, String 字段路径) {

        String result = null;

        Object value = JsonPathParser.findByPath(JsonPathParser.parseJsonToList(JSON文本), 字段路径);

        if (value instanceof String) {

            result = (String) value;
        }

        return result;
    }

    /**
     * Returns the raw lookup result without any type check, for values the typed getters would
     * turn into defaults.
     */
    public static Object getValue(String JSON文本, String 字段路径) {

        return JsonPathParser.findByPath(JsonPathParser.parseJsonToList(JSON文本), 字段路径);
    }

    public static int getInt(String JSON文本, String 字段路径) {

        int result = 0;

        Object value = JsonPathParser.findByPath(JsonPathParser.parseJsonToList(JSON文本), 字段路径);

        if (value instanceof Integer) {

            result = (int) value;
        }

        return result;
    }

}
