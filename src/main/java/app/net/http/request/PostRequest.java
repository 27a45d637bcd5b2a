/*
 * Wraps one POST call. The constructor fixes the URL and an empty body, setTag may add a tag, and
 * execute enqueues the call on OkHttp's dispatcher. The body text is read on OkHttp's thread and
 * only then posted to the main thread, where the StringCallback runs.
 */
package app.net.http.request;

import android.os.Handler;

import java.io.IOException;

import app.net.http.callback.StringCallback;
import app.net.http.model.HttpResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A POST with an empty body whose answer is read as text. Only a 2xx answer reaches the callback;
 * a failed or refused request ends silently.
 */
public class PostRequest {

    private final OkHttpClient client;
    private final Handler mainHandler;
    private final Request.Builder builder;

    public PostRequest(OkHttpClient client, Handler mainHandler, String url) {
        this.client = client;
        this.mainHandler = mainHandler;
        // RequestBody.create with a null media type sends a zero-length body with no Content-Type
        // header.
        this.builder = new Request.Builder().url(url).post(RequestBody.create(new byte[0], null));
    }

    public PostRequest setTag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public void execute(final StringCallback callback) {
        // enqueue returns at once, and both callback methods run on OkHttp's threads, not the main
        // thread.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Returning inside try still runs finally, so the response of a refused answer
                    // is closed too.
                    if (!response.isSuccessful()) return;
                    // string() reads the whole body into memory on the network thread. It must run
                    // before finally closes the response, so only the finished text crosses to the
                    // main thread.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new HttpResponse<String>(body));
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
