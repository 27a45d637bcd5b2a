/*
 * Passes the Application to HttpClient.init so the HTTP layer is ready; it is meant to run once at
 * startup.
 */
package kit.base.core.util.setup;

import android.app.Application;

import androidx.annotation.Keep;

import app.net.http.HttpClient;

/**
 * 库的启动初始化：由 Application.onCreate 调用一次。
 */
@Keep
public class AppSetup {

    public static void init(Application application) {
        // The update check's HTTP layer keeps what it needs to deliver callbacks on the main thread.
        HttpClient.init(application);
    }
}
