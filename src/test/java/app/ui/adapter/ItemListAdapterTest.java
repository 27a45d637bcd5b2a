/*
 * Checks that ItemListAdapter, fed by a Renderer, and CallbackAdapter, fed by a Callback, drive a
 * real ListView. The list's item count, row views and getItemAtPosition all come from the supplied
 * hooks. Each test sets its hooks, attaches the adapter and forces a measure and layout pass,
 * after which the list holds one child per item.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class ItemListAdapterTest {

    private static final String[] ITEMS = {"one", "two", "three"};

    /**
     * ListView creates its child rows only during layout, so it is measured exactly at 200×400 and
     * laid out at that size; that is tall enough for every short row here.
     */
    private static ListView layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
        return list;
    }

    /**
     * Reuses a recycled TextView when ListView offers one, otherwise creates a row in the parent's
     * context; either way the row text is the item at that index.
     */
    private static TextView row(Object convertView, Object parent, int index) {
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : new TextView(((View) parent).getContext());
        row.setText(ITEMS[index]);
        return row;
    }

    @Test
    public void rendererFillsAListView() {
        Context context = RuntimeEnvironment.getApplication();
        ItemListAdapter adapter = new ItemListAdapter();
        adapter.setRenderer(new ItemListAdapter.Renderer() {
            @Override public int countItems(ItemListAdapter a) { return ITEMS.length; }
            @Override public Object getItemAt(ItemListAdapter a, int i) { return ITEMS[i]; }
            @Override public Object getItemView(ItemListAdapter a, int i, Object view, Object parent) {
                return row(view, parent, i);
            }
        });
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        layOut(list);

        // All three rows fit in 400 px, so the child count equals the renderer's count.
        assertEquals(3, list.getChildCount());
        assertEquals("three", ((TextView) list.getChildAt(2)).getText().toString());
        // getItemAtPosition goes through the adapter to the renderer's getItemAt, so the very same
        // array element comes back, which assertSame checks by identity.
        assertSame(ITEMS[1], list.getItemAtPosition(1));
    }

    @Test
    public void callbackAdapterFillsAListView() {
        Context context = RuntimeEnvironment.getApplication();
        CallbackAdapter adapter = new CallbackAdapter();
        adapter.setCallback(new CallbackAdapter.Callback() {
            @Override public int countItems(CallbackAdapter a) { return 2; }
            @Override public Object getItemView(CallbackAdapter a, int i, Object view, Object parent) {
                return row(view, parent, i);
            }
        });
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        layOut(list);

        // The callback's count of 2 limits the rows even though ITEMS holds three.
        assertEquals(2, list.getChildCount());
        assertEquals("two", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
