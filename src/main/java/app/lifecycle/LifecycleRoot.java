/*
 * Holds a nested abstract Callback whose onFinish does nothing unless overridden.
 */
package app.lifecycle;

@androidx.annotation.Keep
public class LifecycleRoot {

    public abstract static class Callback {

        public void onFinish() {
        }
    }

}
