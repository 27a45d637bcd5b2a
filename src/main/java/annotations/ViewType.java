/*
 * Assigns the distinct integer codes 0, 1 and 2 to three view types.
 */
package annotations;

// view type
public class ViewType {
    public static final int textView=0;
    public static final int imageView=1;
    public static final int linearLayout=2;
}
