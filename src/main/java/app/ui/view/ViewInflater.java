/*
 * Inflates layout resources, with the parent passed as Object and cast to ViewGroup, so a
 * non-ViewGroup parent throws. Only inflateViewAttached lets the caller choose whether to attach.
 */
package app.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

 @Keep
public class ViewInflater {
    
    public static Object inflateView(Context ctx, int layoutId, Object parent) {
        return View.inflate(ctx, layoutId, (ViewGroup) parent);
                            
    }
    
    public static Object inflateViewAttached(Context ctx, int layoutId, Object parent, boolean attachToRoot) {
        return LayoutInflater.from(ctx).inflate(layoutId, (ViewGroup) parent, attachToRoot);
                            
    }
    
    public static Object inflateViewWithParent(Context ctx, int layoutId, Object parent) {
        // With a non-null parent the layout is attached, and the parent is returned rather than
        // the new view.
        return LayoutInflater.from(ctx).inflate(layoutId, (ViewGroup) parent);
    }
}
