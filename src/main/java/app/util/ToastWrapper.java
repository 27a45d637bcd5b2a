/*
 * Wraps an Android Toast so callers can build, configure and show it through chainable methods
 * without handling the Toast type directly. The static makeText overloads create the Toast from a
 * given context or from ContextProvider's current activity, and the instance methods forward to
 * the held Toast. When no Toast is held, setters, show and cancel do nothing and return this,
 * while getters return 0 or null.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.context.ContextProvider;

import androidx.annotation.Keep;

@Keep
public class ToastWrapper { // ToastWrapper
    /**
     * The duration and gravity values equal Toast.LENGTH_SHORT and LENGTH_LONG and the
     * android.view.Gravity constants of the same names, so they can be passed straight to
     * setDuration and setGravity.
     */
    public static final int DURATION_SHORT = 0;
    public static final int GRAVITY_BOTTOM = 80;
    public static final int DURATION_LONG = 1;
    public static final int GRAVITY_TOP = 48;
    public static final int GRAVITY_RIGHT = 5;
    public static final int DURATION_LONG_ALIAS = 1;
    public static final int GRAVITY_LEFT = 3;
    public static final int GRAVITY_CENTER_VERTICAL = 16;
    private Toast toast;

    /**
     * Takes Object so callers need not reference Toast; anything that is not a Toast, null
     * included, leaves the field null and turns the instance into a no-op.
     */
    public ToastWrapper(Object toast) {
        if (!(toast instanceof Toast)) return;
        this.toast = (Toast) toast;
    }

    public static ToastWrapper makeText(String text) {
        // Uses ContextProvider's current activity. If that is null, the result is null, so
        // makeText(text).show() needs a null check.
        return makeText(ContextProvider.getCurrentActivity(), text, DURATION_SHORT);
    }

    public static ToastWrapper makeText(Context context, String text, int duration) {
        // A null context yields null rather than a wrapper, which is how the overloads without a
        // context return null when no activity is current.
        if (context == null) return null;
        return new ToastWrapper(Toast.makeText(context, text, duration));
    }

    public static ToastWrapper makeText(String text, int duration) {
        return makeText(ContextProvider.getCurrentActivity(), text, duration);
    }

    public static ToastWrapper makeText(Context context, String text) {
        return makeText(context, text, DURATION_SHORT);
    }

    public float getVerticalMargin() {
        if (toast == null) return 0;
        return toast.getVerticalMargin();
    }

    public ToastWrapper cancel() {
        if (toast == null) return this;
        toast.cancel();
        return this;
    }

    public ToastWrapper show() {
        if (toast == null) return this;
        toast.show();
        return this;
    }

    public ToastWrapper setText(String s) {
        if (toast == null) return this;
        toast.setText(s);
        return this;
    }

    public ToastWrapper setGravity(int gravity, int xOffset, int yOffset) {
        if (toast == null) return this;
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public float getHorizontalMargin() {
        if (toast == null) return 0;
        return toast.getHorizontalMargin();
    }

    /**
     * A non-View argument is ignored, as is a missing Toast; either way the same instance is
     * returned for chaining.
     */
    public ToastWrapper setView(Object view) {
        if (toast != null && view instanceof View) {
            toast.setView((View) view);
        }
        return this;
    }

    public int getYOffset() {
        if (toast == null) return 0;
        return toast.getYOffset();
    }

    public ToastWrapper setDuration(int duration) {
        if (toast == null) return this;
        toast.setDuration(duration);
        return this;
    }

    public ToastWrapper setMargin(float horizontalMargin, float verticalMargin) {
        if (toast == null) return this;
        toast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    public int getDuration() {
        if (toast == null) return 0;
        return toast.getDuration();
    }

    public int getGravity() {
        if (toast == null) return 0;
        return toast.getGravity();
    }

    public int getXOffset() {
        if (toast == null) return 0;
        return toast.getXOffset();
    }

    public Object getView() {
        if (toast == null) return null;
        return toast.getView();
    }
}
