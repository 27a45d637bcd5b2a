/*
 * Works like the callback-driven adapter beside it, except that the Renderer also supplies items
 * for getItem. A null renderer gives zero rows, null items and null views. The data list and extra
 * object are held only for the renderer to read. findView caches child lookups in a HashMap kept
 * as each row view's tag, so recycled rows skip repeated findViewById calls.
 */
package app.ui.adapter;

import android.view.View;

import java.util.HashMap;

import app.util.ItemList;
import androidx.annotation.Keep;

@Keep
public class ItemListAdapter extends android.widget.BaseAdapter{
    public static abstract class Renderer{
        public Object getItemAt(ItemListAdapter 适配器,int 项目索引){ return null; }
        public Object getItemView(ItemListAdapter 适配器,int 项目索引,Object 项目视图,Object 项目父视图){ return null; }

        public int countItems(ItemListAdapter 适配器){ return 0; }
    }
    /**
     * The row tag must be unset or already this map, because any other tag fails the cast. Null
     * results are cached as null and searched again on the next call.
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
    private Renderer renderer;
    private ItemList dataList;
    private Object extra;

    public ItemList getDataList() {
        return dataList;
    }

    /**
     * Exposes BaseAdapter's own view type count, which this class does not override.
     */
    public int getBaseViewTypeCount() {
        return super.getViewTypeCount();
    }
    public void invalidateData(){
        super.notifyDataSetInvalidated();
    }
    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.countItems(this);
    }

    @Override
    public Object getItem(int position) {
        return renderer == null ? null : renderer.getItemAt(this, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an item's id changes when rows shift.
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        return renderer == null ? null : (View) renderer.getItemView(this, position, convertView, parent);
    }
    public ItemListAdapter setExtra(Object 附加数据) {
        extra = 附加数据;
        return this;
    }

    public void setRenderer(Renderer 事件) {
        this.renderer = 事件;
    }

    public Object getExtra() {
        return extra;
    }

    public ItemListAdapter setDataList(ItemList 集合数据) {
        this.dataList = 集合数据;
        return this;
    }

    public void notifyChanged() {
        super.notifyDataSetChanged();
    }

}
