/*
 * Static helpers that inflate a layout resource from a Context. They take the parent as an untyped
 * Object and pass it to the platform only when it is a ViewGroup, so any other value, including
 * null, inflates without a parent.
 */
package app.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

@Keep
public class LayoutInflaters {

    public static Object inflateView(Context context, int resource, Object parent) {

        // With a ViewGroup parent, this form and inflateLayout attach the new views and return the
        // parent, not the inflated root.
        return View.inflate(context, resource, parent instanceof ViewGroup ? (ViewGroup) parent : null);
    }

    public static Object inflateLayout(Context context, int resource, Object parent) {
        return LayoutInflater.from(context).inflate(resource, parent instanceof ViewGroup ? (ViewGroup) parent : null);
    }

    /**
     * attachToRoot is forwarded unchanged; it has no effect when the parent resolves to null.
     */
    public static Object inflateLayoutAttach(Context context, int resource, Object parent, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(resource, parent instanceof ViewGroup ? (ViewGroup) parent : null, attachToRoot);
    }
}
