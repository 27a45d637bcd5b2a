/*
 * Wraps a ViewGroup, handing it to ViewStyler and keeping it for child operations. Children arrive
 * as plain objects, so ChildViewUtils.isEmptyChild filters them and toView converts them before
 * any add or remove, and empty children are silently ignored. Index-based calls go straight to the
 * ViewGroup without bounds checks.
 */
package app.ui.view;

import android.view.ViewGroup;

public class ViewGroupContainer2 extends ViewStyler{
	public ViewGroupContainer2(ViewGroup view) {
		super(view);
		container = view;
	}
	//容器视图
	private final ViewGroup container;
	public void removeChildAt(int index) {
		container.removeViewAt(index);
	}
	
	
	public void addChildAt(Object layout, int index) {
		if (ChildViewUtils.isEmptyChild(layout)) {
			return;
		}
		container.addView(ChildViewUtils.toView(layout), index);

	}
	public int getChildCount() {
		return container.getChildCount();
	}
	
	public void removeAllChildren() {
		container.removeAllViews();
	}
	
	public void removeChild(Object layout) {
		if (ChildViewUtils.isEmptyChild(layout)) {
			return;
		}
		container.removeView(ChildViewUtils.toView(layout));
	}
	
	@Override
	public void removeFromParent(){
		// Children are cleared first, then the container leaves its parent if it has one; a
		// container with no parent only loses its children.
		container.removeAllViews();
		ViewGroup parent= (ViewGroup)container.getParent();
		if(parent!=null){
			parent.removeView(container);
		}
	}
	public void addChild(Object layout) {
		if (ChildViewUtils.isEmptyChild(layout)) {
			return;
		}
		container.addView(ChildViewUtils.toView(layout));
	}
	
	public void removeChildRange(int startIndex, int size) {
		container.removeViews(startIndex, size);

	}
	
	public Object getChildAt(int index) {
		return container.getChildAt(index);
	}
}
