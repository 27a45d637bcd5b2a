/*
 * Drives an Android list adapter from a pluggable Callback: row count and row views come from the
 * callback, and with no callback set the adapter reports zero rows and returns null views. The
 * item list and extra object are only stored here, for the callback to read back through the
 * getters. findView keeps a per-row cache of child lookups in the row view's tag, so a recycled
 * row reuses earlier findViewById results.
 */
package app.ui.adapter;

import android.view.View;

import java.util.HashMap;

import app.util.ItemList;
import androidx.annotation.Keep;

@Keep
@SuppressWarnings("unchecked")
public class CallbackAdapter extends android.widget.BaseAdapter {
    /**
     * Both hooks default to an empty list: zero rows and no view.
     */
    public static abstract class Callback {

        public int countItems(CallbackAdapter adapter) {
            return 0;
        }

        public Object getItemView(CallbackAdapter adapter, int itemIndex, Object itemView, Object parent) {
            return null;
        }

    }
    /**
     * The row's tag must be unset or already this map, since any other tag object makes the cast
     * throw. A null lookup result is stored too, but it reads back as null, so it is searched
     * again on the next call.
     */
    private static <T extends android.view.View> T findViewCached(android.view.View 项目视图对象, int 子布局id) {
        HashMap<Integer, android.view.View> views;
        if (项目视图对象.getTag() == null) {
            views = new HashMap<Integer, android.view.View>();
            项目视图对象.setTag(views);

        } else {
            views = (HashMap<Integer, android.view.View>) 项目视图对象.getTag();
        }
        android.view.View view = views.get(子布局id);
        if (view == null) {
            view = 项目视图对象.findViewById(子布局id);
            views.put(子布局id, view);
        }
        return (T) view;

    }
    public static <T extends android.view.View>T findView(Object 项目视图对象, int 子布局id) {
        return findViewCached((View)项目视图对象,子布局id);
    }
    private Callback callback;
    private ItemList itemDataList;
    private Object extra;
    public Object getExtra() {
        return extra;
    }
    public void invalidateData(){
        super.notifyDataSetInvalidated();
    }
    @Override
    public int getCount() {
        return callback == null ? 0 : callback.countItems(this);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        return callback == null ? null : (View) callback.getItemView(this, position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    public void setCallback(Callback event) {
        callback = event;
    }

    public CallbackAdapter setItemDataList(ItemList list) {
        this.itemDataList = list;
        return this;
    }

    public CallbackAdapter setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public void notifyChanged() {
        super.notifyDataSetChanged();
    }

    public ItemList getItemDataList() {
        return itemDataList;
    }


}
