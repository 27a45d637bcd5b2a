/*
 * Resolves resource ids from names at run time by reflecting over the app's generated R inner
 * classes. Each find method joins the application package name with a fixed suffix such as
 * .R$drawable, loads that class in findRClass, then reads the named static int field in
 * getResourceId. A missing class or field is logged and yields -1. The class extends
 * ResourceIdResolver but keeps its own private helpers, and getFallbackInstance hands out one
 * lazily created shared object.
 */
package app.context;

import android.content.Context;

import java.lang.reflect.Field;

@androidx.annotation.Keep
public class FallbackResourceIdResolver extends ResourceIdResolver {
    private static FallbackResourceIdResolver fallback = null;

    /**
     * Because the field is static, the object passed to getInt is ignored; any failure, including
     * a missing field or one whose type does not widen to int, ends in -1.
     */
    private int getResourceId(Class<?> clazz, String name) {
        if (clazz == null) {
            return -1;
        }

        try {
            Field idField = clazz.getField(name);
            return idField.getInt(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards; it is
     * separate from the object that the base class's getInstance returns.
     */
    public static FallbackResourceIdResolver getFallbackInstance() {
        if (fallback == null) {
            fallback = new FallbackResourceIdResolver();
        }

        return fallback;
    }

    private Class<?> findRClass(Context context, String rClass) {
        Class<?> clazz = null;
        try {
            // Example: package a.b with suffix .R$string loads a.b.R$string; a missing class
            // leaves clazz null, which getResourceId turns into -1.
            clazz = Class.forName(context.getApplicationContext().getPackageName() + rClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return clazz;
    }

    public int findDrawableId(Context context, String name) {
        String rClass = ".R$drawable";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int findAnimId(Context context, String name) {
        String rClass = ".R$anim";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int findStyleId(Context context, String name) {
        String rClass = ".R$style";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int findArrayId(Context context, String name) {
        String rClass = ".R$array";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int findMipmapId(Context context, String name) {
        String rClass = ".R$mipmap";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int findStyleableId(Context context, String name) {
        String rClass = ".R$styleable";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    /**
     * The caller supplies the suffix, which must start with a dot and name the nested class after
     * $, in the same form as the fixed suffixes above.
     */
    public int findResourceIdIn(Context context, String rClass, String name) {
        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int findLayoutId(Context context, String name) {
        String rClass = ".R$layout";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int findViewId(Context context, String name) {
        String rClass = ".R$id";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }

    public int findStringId(Context context, String name) {
        String rClass = ".R$string";

        Class<?> clazz = findRClass(context, rClass);
        return getResourceId(clazz, name);
    }
}
