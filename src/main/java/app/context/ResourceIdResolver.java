/*
 * Maps resource names to integer ids at run time by reflecting over the app's generated R classes.
 * Each get method joins the application package name with a fixed suffix such as .R$layout, loads
 * that class in findRClass and reads the named static field in getResourceId. A missing class or
 * field is logged and yields -1. getInstance hands out one lazily created shared resolver, and
 * FallbackResourceIdResolver subclasses this type.
 */
package app.context;

import android.content.Context;

import java.lang.reflect.Field;

@androidx.annotation.Keep
public class ResourceIdResolver {
    private static ResourceIdResolver instance = null;
    private static final String TAG = "ResourceIdUtils";

    /**
     * Creates the resolver on the first call; later calls return that same object.
     */
    public static ResourceIdResolver getInstance() {
        if (instance == null) {
            instance = new ResourceIdResolver();
        }

        return instance;
    }

    // Reads the static id field from the app's generated R class; -1 when missing.
    private int getResourceId(Class<?> clazz, String name) {
        if (clazz == null) {
            return -1;
        }

        try {
            Field idField = clazz.getField(name);
            // For a static field the argument to getInt is ignored; a field of a type that does
            // not widen to int throws and falls through to -1.
            return idField.getInt(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private Class<?> findRClass(Context context, String rClass) {
        Class<?> clazz = null;

        try {
            // Example: package a.b with suffix .R$id loads a.b.R$id; if no such class exists,
            // clazz stays null and the caller gets -1.
            clazz = Class.forName(context.getApplicationContext().getPackageName() + rClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return clazz;
    }

    public int getDrawableId(Context context, String name) {
        String rClass = ".R$drawable";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int getLayoutId(Context context, String name) {
        String rClass = ".R$layout";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int getViewId(Context context, String name) {
        String rClass = ".R$id";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int getMipmapId(Context context, String name) {
        String rClass = ".R$mipmap";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    /**
     * Styleable entries stored as int arrays cannot be read by getInt and give -1, while the int
     * index fields for single attributes resolve normally.
     */
    public int getStyleableId(Context context, String name) {
        String rClass = ".R$styleable";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    /**
     * rClass must start with a dot and name the nested class after $, like the fixed suffixes used
     * by the other getters.
     */
    public int getResourceIdIn(Context context, String rClass, String name) {
        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int getStyleId(Context context, String name) {
        String rClass = ".R$style";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int getStringId(Context context, String name) {
        String rClass = ".R$string";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int getArrayId(Context context, String name) {
        String rClass = ".R$array";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int getAnimId(Context context, String name) {
        String rClass = ".R$anim";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

}
