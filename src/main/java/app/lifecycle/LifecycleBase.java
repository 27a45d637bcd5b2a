/*
 * Extends LifecycleRoot with a nested abstract Listener whose onFinish does nothing unless
 * overridden.
 */
package app.lifecycle;

@androidx.annotation.Keep
public class LifecycleBase extends LifecycleRoot {

    abstract public static class Listener {

        public void onFinish() {
        }
    }

}
