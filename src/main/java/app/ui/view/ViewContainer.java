/*
 * Contract for a ViewWrapper that adds, removes, counts and fetches child views by object or by
 * index.
 */
package app.ui.view;

public interface ViewContainer extends ViewWrapper{
	void removeChild(Object view);
	void addChildAt(Object child,int index);
	void addChild(Object child);
	void removeChildRange(int index,int count);
	int getChildViewSize();
	void removeChildAt(int index);
	void removeAllChildren();
	Object getChildAt2(int index);
}
