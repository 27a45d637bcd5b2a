/*
 * Looks up JSON in two steps. parseJsonToList parses the text once into a one-element list, and
 * findByPath walks that root along a path on each call, so one parse can serve many lookups. An
 * empty list stands for null or unreadable text, and findByPath answers null for it.
 */
package com.galveren.amix.tools.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parses JSON text for JsonReader and looks values up by path: keys separated by dots, array
 * indexes in brackets or as dotted numbers ("data.items[0].name", "[1].id"). Numbers come back as
 * Integer, Long or Double, as org.json reads them.
 */
public class JsonPathParser {

    /**
     * Returns a list holding the parsed root (a JSONObject, JSONArray or plain value); the list is
     * empty for null text or when no JSON value can be read from it.
     */
    public static List<Object> parseJsonToList(String json) {
        List<Object> root = new ArrayList<>();
        if (json == null) return root;
        try {
            // nextValue reads only the first JSON value, so text after it is not checked. A parse
            // error is printed and leaves the list empty.
            root.add(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Returns null when the path is missing or its value is JSON null.
     */
    public static Object findByPath(List<Object> root, String path) {
        if (root == null || root.isEmpty() || path == null) return null;
        Object node = root.get(0);
        // Splits on any run of dots and brackets. "data.items[0].name" gives data, items, 0 and
        // name; "[1].id" gives an empty first key, then 1 and id.
        for (String key : path.split("[.\\[\\]]+")) {
            if (key.isEmpty()) continue;
            // A missing key or an index out of range makes opt return null, and the next key then
            // ends the walk with null. An index has at most nine digits, so parseInt cannot
            // overflow, and a negative index never matches.
            if (node instanceof JSONObject) node = ((JSONObject) node).opt(key);
            else if (node instanceof JSONArray && key.matches("\\d{1,9}"))
                node = ((JSONArray) node).opt(Integer.parseInt(key));
            else return null;
        }
        return node == JSONObject.NULL ? null : node;
    }
}
