/*
 * Builds POST and GET requests that all share one OkHttpClient, and with it one connection pool
 * and dispatcher, plus one main-thread Handler that every request uses to post its callbacks.
 */
package app.net.http;

import android.app.Application;
import android.os.Handler;

import app.net.http.request.FileRequest;
import app.net.http.request.PostRequest;
import okhttp3.OkHttpClient;

/**
 * HTTP requests over OkHttp. Requests run on OkHttp's threads; their callbacks run on the main
 * thread, through the Handler kept by {@link #init(Application)}, which must run first.
 */
public class HttpClient {

    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Null until init runs. Each request copies this value when it is built, so a request built
     * before init keeps null even if init runs later.
     */
    private static Handler mainHandler;

    public static void init(Application application) {
        mainHandler = new Handler(application.getMainLooper());
    }

    public static PostRequest post(String url) {
        return new PostRequest(client, mainHandler, url);
    }

    public static FileRequest get(String url) {
        return new FileRequest(client, mainHandler, url);
    }
}
