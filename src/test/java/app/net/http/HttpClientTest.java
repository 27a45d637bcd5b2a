/*
 * Checks that a download to a port where nothing listens reports failure through
 * FileDownloadCallback.onError on the main thread, with a null body and no file written.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galveren.amix.core.AMixApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.net.http.callback.FileDownloadCallback;
import app.net.http.model.HttpResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class HttpClientTest {

    @Test
    public void refusedDownloadReportsErrorOnMainThreadAndWritesNoFile() throws Exception {
        HttpClient.init(RuntimeEnvironment.getApplication());
        // Binding to port 0 and closing at once yields a local port that is very likely unused, so
        // the connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        File dir = Files.createTempDirectory("http").toFile();
        final List<Object> results = new ArrayList<>();
        HttpClient.get("http://127.0.0.1:" + closed.getLocalPort() + "/a.apk").setTag(this)
                .execute(new FileDownloadCallback(dir.getPath(), "a.apk") {
                    @Override
                    public void onSuccess(HttpResponse<File> response) {
                        results.add("success");
                    }

                    @Override
                    public void onError(HttpResponse<File> response) {
                        // Records "other thread" instead of the body when the error is delivered
                        // off the main thread, so a wrong thread fails the final comparison.
                        results.add(Looper.myLooper() == Looper.getMainLooper() ? response.getBody() : "other thread");
                    }
                });
        // The callback is posted to the main looper; idling it between sleeps lets it run, for at
        // most about 10 s.
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A single null entry proves exactly one call, which was onError, made on the main thread
        // with a null body.
        assertEquals(Collections.singletonList(null), results);
        // The target file must not be created, or must be gone, after the failure.
        assertFalse(new File(dir, "a.apk").exists());
    }
}
