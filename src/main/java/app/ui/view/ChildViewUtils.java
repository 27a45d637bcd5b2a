/*
 * Every isInvalid-style method forwards to isInvalid and every View-returning method forwards to
 * toView, so the aliases differ only in name and share one rule. toView itself does not check its
 * argument, so callers test validity before casting.
 */
package app.ui.view;

import android.content.Context;
import android.view.View;

import app.util.DisplayUtils;

/**
 * Checks and casts for the Object children that the layout helpers take: a child that is not an
 * android.view.View (null included) is invalid, and the casts return it as a View.
 */
public class ChildViewUtils {

    /**
     * instanceof is false for null, so null counts as invalid.
     */
    public static boolean isInvalid(Object child) {
        return !(child instanceof View);
    }

    public static boolean isInvalidView(Object child) {
        return isInvalid(child);
    }

    public static boolean isInvalidChild(Object child) {
        return isInvalid(child);
    }

    public static boolean isNullView(Object child) {
        return isInvalid(child);
    }

    public static boolean isNullChild(Object child) {
        return isInvalid(child);
    }

    public static boolean isEmpty(Object child) {
        return isInvalid(child);
    }

    public static boolean isEmptyChild(Object child) {
        return isInvalid(child);
    }

    /**
     * Null passes through as null; any other non-View throws ClassCastException.
     */
    public static View toView(Object child) {
        return (View) child;
    }

    public static View asView(Object child) {
        return toView(child);
    }

    public static View getView(Object child) {
        return toView(child);
    }

    public static View getChildView(Object child) {
        return toView(child);
    }

    public static View toChildView(Object child) {
        return toView(child);
    }

    /**
     * Passes the same context and value straight to DisplayUtils.dpToPx.
     */
    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
