/*
 * Wraps a ViewGroup so that children can be added, moved and removed as plain Objects. Each Object
 * passes through ChildViewUtils.isInvalidChild and is converted with asView; invalid children are
 * ignored without an error. Index-based calls go straight to the ViewGroup.
 */
package app.ui.view;

import android.view.ViewGroup;

public class ViewGroupContainer extends TouchShapeView {
    private final ViewGroup viewGroup;

    public ViewGroupContainer(ViewGroup host) {
        super(host);
        viewGroup = host;
    }

    public int getChildCount() {
        return viewGroup.getChildCount();
    }

    /**
     * Appends the child at the end of the child list.
     */
    public void addChild(Object child) {
        if (ChildViewUtils.isInvalidChild(child)) {
            return;
        }
        viewGroup.addView(ChildViewUtils.asView(child));
    }

    public void addChildAt(Object child, int index) {
        if (ChildViewUtils.isInvalidChild(child)) {
            return;
        }
        viewGroup.addView(ChildViewUtils.asView(child), index);
    }

    public void removeChildAt(int pos) {
        viewGroup.removeViewAt(pos);
    }

    public void removeChildren(int pos, int count) {
        viewGroup.removeViews(pos, count);
    }

    /**
     * The target index applies after the removal. Example: with children A, B, C, moveChild(0, 2)
     * first leaves B, C and then inserts A at index 2, giving B, C, A.
     */
    public void moveChild(int from, int to) {
        android.view.View child = viewGroup.getChildAt(from);
        viewGroup.removeViewAt(from);
        viewGroup.addView(child, to);
    }

    public void removeChild(Object child) {
        if (ChildViewUtils.isInvalidChild(child)) {
            return;
        }
        viewGroup.removeView(ChildViewUtils.asView(child));
    }

    public void removeAllChildren() {
        viewGroup.removeAllViews();
    }

    /**
     * Returns the raw child View, not the Object first passed to addChild.
     */
    public Object getChildAt(int i) {
        return viewGroup.getChildAt(i);
    }

    /**
     * Empties this group first, then detaches it from its parent, if it has one.
     */
    @Override
    public void removeFromParent() {
        viewGroup.removeAllViews();
        ViewGroup parent = (ViewGroup) viewGroup.getParent();
        if (parent!= null) {
            parent.removeView(viewGroup);
        }
    }
}
