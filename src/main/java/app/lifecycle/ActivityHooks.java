/*
 * Abstract base whose methods mirror the activity lifecycle, key, result and permission callbacks,
 * each with an empty body, so a subclass overrides only the events it needs and does nothing for
 * the rest.
 */
package app.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityHooks {
    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onStart() {

    }

    public void onPause() {

    }

    public void onRestart() {

    }

    public void onStop() {

    }

    public void onResume() {

    }


    public void onNewIntent(Intent intent) {

    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    /**
     * Unlike the activity methods of the same names, these key handlers return void, so they
     * cannot report whether an event was consumed.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {

    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }


    public void onKeyLongPress(int keyCode, KeyEvent event) {

    }

    public void onKeyUp(int keyCode, KeyEvent event) {

    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

}
