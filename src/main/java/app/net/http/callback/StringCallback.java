/*
 * Receiver that PostRequest calls, on the main thread, with the body text of a 2xx answer.
 */
package app.net.http.callback;

import app.net.http.model.HttpResponse;

/**
 * Receives a text answer on the main thread.
 */
public abstract class StringCallback {
    public abstract void onSuccess(HttpResponse<String> response);
}
