/*
 * Returns a CharSequence as a String; any other input, including null, yields null.
 */
package app.ui.view;

public class TextConverter {

    public static String asString(Object source) {

        if (source instanceof CharSequence) {
            return ((CharSequence) source).toString();
        }

        return null;
    }
}
