/*
 * Reports the active connection type, opens system screens from the current activity, and
 * downloads URLs with HTTP GET. getNetworkType folds ConnectivityManager and TelephonyManager
 * constants into the int codes -1 to 4. Each fetch runs the request on a new thread and waits for
 * it with Thread.join. The thread writes into a one-element array that the caller reads after the
 * wait, so a failed request, a non-200 response or a request still running when the wait ends all
 * give an empty byte array or empty string.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.context.ContextProvider;
import androidx.annotation.Keep;

@Keep
public class NetworkUtils {
    /**
     * 5000 ms serves both as the connect timeout and as the longest the caller waits.
     */
    public String fetchText(String url, String charsetName) {
        return fetchTextWithTimeout(url, charsetName, 5000);
    }

    /**
     * Returns -1 for a null context, a missing service or no connected network, and 3 for Wi-Fi.
     * For mobile networks it returns 0 for GPRS, EDGE, CDMA, iDEN and 1xRTT, 1 for the EVDO,
     * eHRPD, UMTS and HSPA subtypes, and 2 for LTE. Anything else gives 4.
     */
    public int getNetworkType(final Context context) {
        if (context == null) {
            return -1;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return -1;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // An active but not yet connected network is reported the same as having none.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return -1;
        }

        int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return 3;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            int subtype = networkInfo.getSubtype();
            final String subtypeName = networkInfo.getSubtypeName();

            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return 0;

                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return 1;

                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 2;

                // Unlisted subtypes are matched by name, ignoring case, so a subtype named "wcdma"
                // returns 1; any other name leaves the switch and returns 4.
                default:
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA") ||
                        subtypeName.equalsIgnoreCase("WCDMA") ||
                        subtypeName.equalsIgnoreCase("CDMA2000"))
                        return 1;
            }

            return 4;
        } else {
            // Connection types other than Wi-Fi and mobile, for example Ethernet, all map to 4.
            return 4;
        }
    }

    /**
     * Needs a current activity to start from; without one the call does nothing.
     */
    public void openWirelessSettings() {
        Activity activity = ContextProvider.getCurrentActivity();
        if (activity == null) {
            return;
        }

        // If no app can handle the intent, startActivity throws ActivityNotFoundException, which
        // is not caught here.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * A null or empty URL, or a timeout below 1 ms, returns an empty array at once, without
     * starting a thread.
     */
    public byte[] fetchBytesWithTimeout(final String urlString, final int timeout) {
        if (urlString == null || urlString.length() <= 0 || timeout < 1) {
            return new byte[0];
        }

        // One-element array so the anonymous Runnable can store its result while the captured
        // locals stay final.
        final byte[] results[] = new byte[][]{new byte[0]};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(urlString);
                    connection = (HttpURLConnection) url.openConnection();
                    // Only connecting is bounded by the timeout; the caller's total wait is
                    // bounded by the join below.
                    connection.setConnectTimeout(timeout);
                    connection.setRequestMethod("GET");
                    int responseCode = connection.getResponseCode();

                    // Any other status, for example 404, leaves the empty default in place.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // Copies the body in 1024-byte chunks until read returns -1.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                        results[0] = outputStream.toByteArray();

                        inputStream.close();
                        outputStream.close();
                    }
                } catch (Exception e) {
                    // Covers malformed URLs, casts and I/O failures alike; the result stays empty.
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });

        thread.start();

        try {
            // Waits at most timeout ms. If the download finishes later, the worker still fills
            // results[0], but this call has already returned the empty array; with fetchBytes the
            // caller can block for up to 60000 ms.
            thread.join(timeout);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and whatever results[0] holds at that moment is
            // returned.
            e.printStackTrace();
        }

        return results[0];
    }

    public String fetchTextUtf8WithTimeout(String url, int timeout) {
        return fetchTextWithTimeout(url, "UTF-8", timeout);
    }

    /**
     * Opens the URL with ACTION_VIEW in whichever app handles it; nothing happens without a
     * current activity.
     */
    public void openUrlInBrowser(String url) {
        Activity activity = ContextProvider.getCurrentActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    public String fetchTextWithTimeout(final String urlString, final String charsetName, final int timeout) {
        // Same guard as fetchBytesWithTimeout, and it also requires a non-empty charset name.
        if (urlString == null || urlString.length() <= 0 || charsetName == null || charsetName.length() <= 0 || timeout < 1) {
            return "";
        }

        final String results[] = new String[]{""};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(urlString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setRequestMethod("GET");
                    int responseCode = connection.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                        // An unsupported charsetName throws inside the worker; it is caught below
                        // and the result stays "".
                        results[0] = new String(outputStream.toByteArray(), charsetName);

                        inputStream.close();
                        outputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });

        thread.start();

        try {
            // Same bounded wait as in fetchBytesWithTimeout, so a late response also yields "".
            thread.join(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return results[0];
    }

    public String fetchTextUtf8(String url) {
        return fetchText(url, "UTF-8");
    }

    /**
     * Byte downloads wait up to 60000 ms, while fetchText waits only 5000 ms.
     */
    public byte[] fetchBytes(final String urlString) {
        return fetchBytesWithTimeout(urlString, 60000);
    }
}
