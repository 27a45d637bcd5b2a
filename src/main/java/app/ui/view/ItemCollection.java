/*
 * Declares index-based item storage, covering add, insert, remove, move, clear and lookup, on top
 * of the shape-styling contract it extends.
 */
package app.ui.view;

public interface ItemCollection extends ShapeDelegate {

    int getItemCount();

    void addItem(Object item);

    void insertItem(Object item, int index);

    void clearItems();

    void removeAt(int index);

    void removeObject(Object item);

    void moveItem(int fromIndex, int toIndex);

    Object getItem(int index);
}
