/*
 * Wraps an Android Toast so it can be built, configured and shown through chained calls, with the
 * toast and view passed as Object and checked by type. The factories build the toast with
 * Toast.makeText and return null instead of a wrapper when the context is null, whether passed in
 * or taken from ContextProvider.getCurrentActivity. When the wrapped toast is null, setters, show
 * and cancel return this without effect and getters return 0, 0f or null.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.context.ContextProvider;
import androidx.annotation.Keep;

//提示框
@Keep
public class ToastWrapper2 {
    /**
     * Duration codes equal Toast.LENGTH_SHORT and LENGTH_LONG, and the gravity codes equal
     * android.view.Gravity's values, so they can be OR-ed: GRAVITY_TOP | GRAVITY_CENTER_HORIZONTAL
     * is 48 | 1 = 49.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    public static final int GRAVITY_RIGHT = 5;
    public static final int GRAVITY_BOTTOM = 80;
    public static final int GRAVITY_CENTER_HORIZONTAL = 1;
    public static final int GRAVITY_LEFT = 3;
    public static final int GRAVITY_TOP = 48;
    public static final int GRAVITY_CENTER_VERTICAL = 16;
    private Toast toast;

    /**
     * Any argument that is not a Toast, null included, leaves the field null, which turns every
     * method into a no-op.
     */
    public ToastWrapper2(Object toast) {
        if (!(toast instanceof Toast)) {
            return;
        }
        this.toast = (Toast) toast;
    }

    /**
     * Uses whatever ContextProvider reports as the current activity; when that is null the caller
     * gets null and must check before chaining.
     */
    public static ToastWrapper2 makeOnCurrentActivity(String msg, int duration) {
        return ToastWrapper2.create(ContextProvider.getCurrentActivity(), msg, duration);
    }

    public static ToastWrapper2 makeShort(Context context, String text) {
        return create(context, text, LENGTH_SHORT);
    }

    public static ToastWrapper2 makeShortOnCurrentActivity(String text) {
        return create(ContextProvider.getCurrentActivity(), text, LENGTH_SHORT);
    }

    /**
     * duration is passed straight to Toast.makeText, so it should be LENGTH_SHORT or LENGTH_LONG.
     */
    public static ToastWrapper2 create(Context context, String text, int duration) {
        if (context == null) {
            return null;
        }
        return new ToastWrapper2(Toast.makeText(context, text, duration));
    }

    public int getGravity() {
        if (toast == null) {
            return 0;
        }
        return toast.getGravity();
    }

    /**
     * Each setter returns this, so calls chain as in create(...).setGravity(GRAVITY_TOP, 0,
     * 0).show().
     */
    public ToastWrapper2 setDuration(int duration) {
        if (toast == null) {
            return this;
        }
        toast.setDuration(duration);
        return this;
    }

    /**
     * A non-View argument is ignored without error, and the toast keeps its current view.
     */
    public ToastWrapper2 setView(Object view) {
        if (toast != null && view instanceof View) {
            toast.setView((View) view);
        }
        return this;
    }

    public ToastWrapper2 setMargin(float horizontalMargin, float verticalMargin) {
        if (toast == null) {
            return this;
        }
        toast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    public int getXOffset() {
        if (toast == null) {
            return 0;
        }
        return toast.getXOffset();
    }

    public ToastWrapper2 show() {
        if (toast == null) {
            return this;
        }
        toast.show();
        return this;
    }

    /**
     * A missing toast gives 0, which equals LENGTH_SHORT, so the result alone does not show
     * whether a toast exists.
     */
    public int getDuration() {
        if (toast == null) {
            return 0;
        }
        return toast.getDuration();
    }

    public ToastWrapper2 setText(String text) {
        if (toast == null) {
            return this;
        }
        toast.setText(text);
        return this;
    }

    /**
     * gravity takes the GRAVITY_ codes above, combined with | where needed.
     */
    public ToastWrapper2 setGravity(int gravity, int xOffset, int yOffset) {
        if (toast == null) {
            return this;
        }
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public float getVerticalMargin() {
        if (toast == null) {
            return 0f;
        }
        return toast.getVerticalMargin();
    }

    public float getHorizontalMargin() {
        if (toast == null) {
            return 0f;
        }
        return toast.getHorizontalMargin();
    }

    public ToastWrapper2 cancel() {
        if (toast == null) {
            return this;
        }
        toast.cancel();
        return this;
    }

    /**
     * Returned as Object; callers cast it to View after their own type check.
     */
    public Object getView() {
        if (toast == null) {
            return null;
        }
        return toast.getView();
    }

    public int getYOffset() {
        if (toast == null) {
            return 0;
        }
        return toast.getYOffset();
    }
}
