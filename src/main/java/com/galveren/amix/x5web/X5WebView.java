/*
 * Wraps an X5 web view so a host app can drive it through plain callbacks instead of the SDK
 * client classes. Construction loads styling attributes, applies web settings, ties pause, resume
 * and destroy to the host window's lifecycle when that window is an AMixWin, and installs one
 * WebViewClient and one WebChromeClient. Those clients read the clientEvent, chromeClientEvent and
 * fullScreenVideoEvent fields at event time, so the setters can be called whenever, and a null
 * field means the SDK default runs. Fullscreen video, file choosing, cookies and a JavaScript
 * bridge are handled here. The ViewWrapper styling surface is forwarded to a ViewStyler.
 */
package com.galveren.amix.x5web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galveren.amix.core.AMixWin;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.lifecycle.ActivityHooks;
import app.ui.view.ViewStyler;
import app.ui.view.ViewWrapper;

/**
 * All three constructors store this in selfView and then run init. Every web event reaches the
 * host through the clients that setClients installs. Every ViewWrapper member at the end of the
 * class forwards to viewImpl.
 */
public class X5WebView extends WebView implements ViewWrapper {

    static {
        // The static block runs once, when the class is first initialised and before any
        // constructor body, so QbSdk has these TBS settings before the first instance of this
        // class builds its engine.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }
    /**
     * Always the same object as X5WebView.this. The anonymous lifecycle hooks and chrome client
     * use it to call this view's own methods.
     */
    private final X5WebView selfView;
    /**
     * Field initializers run after the super constructor returns, so viewImpl is still null during
     * super(...). Any override that delegates to it can't work from inside the base constructor.
     */
    private final ViewStyler viewImpl = new ViewStyler(this);

    public X5WebView(Context context) {
        super(context);
        selfView = this;
        // No AttributeSet is given here, so viewImpl.loadAttributes receives null and works from
        // defaults only.
        init(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selfView = this;
        init(context, attrs);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selfView = this;
        init(context, attrs);
    }

    /**
     * This is the context passed to the constructor, kept for getHostContext. It stays null only
     * when the view was built with a null context.
     */
    private Context context;
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // With a null context the view is left bare: no attributes, background, settings or
        // clients are applied, so none of the event callbacks will ever fire.
        if (context == null) {
            return;
        }

        // Attributes must be loaded first, because updateBackground draws from the values they
        // set.
        viewImpl.loadAttributes(context, attrs);
        viewImpl.updateBackground();

        // Settings are applied before the clients are installed, so any page loaded later sees
        // both.
        setupSettings(context);
        setClients();
    }

    private void setupSettings(Context context) {
        // MIXED_CONTENT_ALWAYS_ALLOW is a platform constant, so the call is limited to Lollipop
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The lifecycle hooks are registered only when the constructing context is an AMixWin.
        // Other hosts must call onPause, onResume and destroy themselves.
        if (context instanceof AMixWin) {
            AMixWin mixWin = (AMixWin) context;
            // The key is built from the class name alone, so every X5WebView in the same window
            // registers under the same key. How a repeated key is treated is up to
            // AMixWin.registerCallback.
            String callbackKey = getClass().getCanonicalName() + "_Lift";
            mixWin.registerCallback(callbackKey, new ActivityHooks() {

                @Override
                public void onDestroy() {
                    super.onDestroy();
                    // After destroy the view must not be used again, so this hook ends the view
                    // along with the window.
                    selfView.destroy();
                }

                @Override
                public void onStop() {
                    super.onStop();
                    // The view is paused on onStop rather than onPause, so it keeps running while
                    // the window is only partly covered.
                    selfView.onPause();
                }

                @Override
                public void onRestart() {
                    super.onRestart();
                    // Resume is tied to onRestart, the step that follows onStop. A window that is
                    // paused but never stopped never reaches this hook, and the view stays running
                    // throughout.
                    selfView.onResume();
                }
            });
        }

        // super.getSettings is the same settings object that getSettings returns, since that
        // method is not overridden here.
        WebSettings webSetting = super.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
    }

    /**
     * May be null, and may be set at any time. Each WebViewClient callback checks it when the
     * event arrives.
     */
    private ClientEvent clientEvent;
    public void setClientEvent(ClientEvent clientEvent) {
        this.clientEvent = clientEvent;
    }

    /**
     * Checked by every forwarding WebChromeClient callback when its event arrives. When it is
     * null, the SDK's own result is returned instead.
     */
    private ChromeClientEvent chromeClientEvent;
    public void setChromeClientEvent(ChromeClientEvent chromeClientEvent) {
        this.chromeClientEvent = chromeClientEvent;
    }

    /**
     * Each row of header is {name, value}. Only indexes 0 and 1 are read, so a shorter row throws
     * ArrayIndexOutOfBoundsException. A repeated name keeps the last value: {{"A","1"},{"A","2"}}
     * sends A: 2. A null header loads the URL with an empty header map.
     */
    public void loadUrlWithHeaders(String url, String[][] header) {
        Map<String, String> map = new HashMap<>();
        if (header != null) {
            for (String[] group: header) {
                map.put(group[0], group[1]);
            }
        }

        this.loadUrl(url, map);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void postUrlWithData(String url, String postData) {
        // String.getBytes() with no argument encodes in the platform default charset. A null
        // postData throws NullPointerException before any request starts.
        postUrl(url, postData.getBytes());
    }

    public Object getRawSettings() {
        // Returns the same settings object as getWebSettings, typed as Object.
        return getSettings();
    }

    public WebSettings getWebSettings() {
        return super.getSettings();
    }

    public int getScrollPositionX() {
        return getScrollX();
    }

    public int getScrollPositionY() {
        return getScrollY();
    }

    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return super.canGoForward();
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void goForward() {
        super.goForward();
    }

    @Override
    public void goBackOrForward(int steps) {
        super.goBackOrForward(steps);
    }

    @Override
    public void reload() {
        super.reload();
    }

    /**
     * pauseView and resumeView call the same super methods as onPause and onResume. The lifecycle
     * hooks reach these on onStop and onRestart.
     */
    public void pauseView() {
        super.onPause();
    }

    public void resumeView() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void pauseTimers() {
        super.pauseTimers();
    }

    @Override
    public void resumeTimers() {
        super.resumeTimers();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public String getCookie(String url) {
        // CookieManager.getInstance() is shared by the whole process, so the answer does not
        // depend on which X5WebView is asked.
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    private void setClients() {
        // Both clients are installed once, from init. A later call to setWebViewClient or
        // setWebChromeClient from outside would replace them and stop all forwarding to the event
        // objects.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (clientEvent == null) { return; }
                X5WebView x5WebView = null;
                // x5WebView stays null when the SDK reports a view of another type. Event
                // implementations must accept a null view.
                if (webView instanceof X5WebView) { x5WebView = (X5WebView) webView; }
                clientEvent.onPageFinished(x5WebView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (clientEvent != null) {
                    X5WebView x5WebView = null;
                    if (webView instanceof X5WebView) { x5WebView = (X5WebView) webView; }
                    // Only a Boolean decides the result. A null or any other type falls through to
                    // the default handling below, so the ClientEvent default of null means "no
                    // decision".
                    Object object = clientEvent.shouldOverrideUrlLoading(x5WebView, url);
                    if (object instanceof Boolean) {
                        return (boolean) object;
                    }
                }

                if (url.startsWith("http")) {
                    webView.loadUrl(url);
                } else {
                    // If no activity can open the URI, or the context can't start one, the
                    // exception is printed and swallowed. Loading stops and the page gets no
                    // error.
                    try {
                        Context context = webView.getContext();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        context.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // True is returned on every path, so the SDK never follows a link on its own.
                // In-view navigation happens only through the explicit loadUrl above.
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                if (clientEvent == null) { return; }
                X5WebView x5WebView = null;
                if (webView instanceof X5WebView) { x5WebView = (X5WebView) webView; }
                clientEvent.onLoadResource(x5WebView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                if (clientEvent == null) { return; }
                X5WebView x5WebView = null;
                if (webView instanceof X5WebView) { x5WebView = (X5WebView) webView; }
                clientEvent.onPageStarted(x5WebView, url, bitmap);
            }
        });

        super.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // super runs first in every case. Its value is returned only when no
                // ChromeClientEvent is set, which leaves the SDK's own dialog handling in place.
                boolean entered = super.onJsAlert(view, url, message, result);
                if (chromeClientEvent == null) { return entered; }
                X5WebView x5WebView = null;
                if (view instanceof X5WebView) { x5WebView = (X5WebView) view; }

                // The event cannot answer the page, so a dialog it handles is settled here: an alert
                // or a beforeunload goes on, a confirm or a prompt is dismissed.
                boolean handled = chromeClientEvent.onJsAlert(x5WebView, url, message);
                if (handled) { result.confirm(); }
                // A false here leaves result unsettled and tells the SDK the dialog was not
                // handled, so it shows its own.
                return handled;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                boolean entered = super.onJsBeforeUnload(view, url, message, result);
                if (chromeClientEvent == null) { return entered; }
                X5WebView x5WebView = null;
                if (view instanceof X5WebView) { x5WebView = (X5WebView) view; }

                boolean handled = chromeClientEvent.onJsBeforeUnload(x5WebView, url, message);
                if (handled) { result.confirm(); }
                return handled;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                boolean entered = super.onJsConfirm(view, url, message, result);
                if (chromeClientEvent == null) { return entered; }
                X5WebView x5WebView = null;
                if (view instanceof X5WebView) { x5WebView = (X5WebView) view; }

                boolean handled = chromeClientEvent.onJsConfirm(x5WebView, url, message);
                if (handled) { result.cancel(); }
                return handled;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                boolean entered = super.onJsPrompt(view, url, message, defaultValue, result);
                if (chromeClientEvent == null) { return entered; }
                X5WebView x5WebView = null;
                if (view instanceof X5WebView) { x5WebView = (X5WebView) view; }

                boolean handled = chromeClientEvent.onJsPrompt(x5WebView, url, message, defaultValue);
                if (handled) { result.cancel(); }
                return handled;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (chromeClientEvent == null) { return; }
                X5WebView x5WebView = null;
                if (view instanceof X5WebView) { x5WebView = (X5WebView) view; }

                chromeClientEvent.onProgressChanged(x5WebView, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                boolean entered = super.onConsoleMessage(consoleMessage);
                if (chromeClientEvent == null) { return entered; }

                // A null ConsoleMessage reaches the event as a null string, not as an empty one.
                return chromeClientEvent.onConsoleMessage(consoleMessage == null ? null : consoleMessage.message());
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
                // This is the single-file chooser path. It uses the constructor context, passes no
                // FileChooserParams, and so gets no MIME filter and the default title. Without an
                // Activity host, nothing is started.
                if (getHostContext(X5WebView.this) instanceof Activity) {
                    startFileChooser((Activity) getHostContext(X5WebView.this), uploadFile, null, null);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Unlike the single-file path, this reads the context from the reporting webView
                // itself. It returns true in every case.
                if (webView != null && webView.getContext() instanceof Activity) {
                    startFileChooser((Activity) webView.getContext(), null, filePathCallback, fileChooserParams);
                }

                return true;
            }

            @Override
            public void onCloseWindow(WebView webView) {
                super.onCloseWindow(webView);
                if (chromeClientEvent == null) { return; }
                X5WebView x5WebView = null;
                if (webView instanceof X5WebView) { x5WebView = (X5WebView) webView; }

                chromeClientEvent.onCloseWindow(x5WebView);
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
                boolean entered = super.onCreateWindow(webView, isDialog, isUserGesture, message);
                if (chromeClientEvent == null) { return entered; }
                X5WebView x5WebView = null;
                if (webView instanceof X5WebView) { x5WebView = (X5WebView) webView; }

                // The event's boolean is returned, but it never sees the Message, so it can't
                // attach a new WebView to the request.
                return chromeClientEvent.onCreateWindow(x5WebView, isDialog, isUserGesture);
            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
                if (chromeClientEvent == null) { return; }
                X5WebView x5WebView = null;
                if (webView instanceof X5WebView) { x5WebView = (X5WebView) webView; }

                chromeClientEvent.onReceivedIcon(x5WebView, bitmap);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (chromeClientEvent == null) { return; }
                X5WebView x5WebView = null;
                if (webView instanceof X5WebView) { x5WebView = (X5WebView) webView; }

                chromeClientEvent.onReceivedTitle(x5WebView, title);
            }

            @Override
            public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
                super.onReceivedTouchIconUrl(webView, url, precomposed);
                if (chromeClientEvent == null) { return; }
                X5WebView x5WebView = null;
                if (webView instanceof X5WebView) { x5WebView = (X5WebView) webView; }

                chromeClientEvent.onReceivedTouchIconUrl(x5WebView, url, precomposed);
            }

            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onHideCustomView() {
                // A non-null return from onHide means the event handled leaving fullscreen.
                // Orientation, view removal and the page callback are skipped, and customView and
                // customViewCallback keep their values on this path.
                if (fullScreenVideoEvent != null) {
                    Object object = fullScreenVideoEvent.onHide();
                    if (object != null) {
                        super.onHideCustomView();
                        return;
                    }
                }


                // When the host is not an Activity, the method returns before hideCustomView and
                // super.onHideCustomView, so the page is not told that fullscreen ended.
                if (!(getHostContext(X5WebView.this) instanceof Activity)) {
                    return;
                }
                Activity host = (Activity) getHostContext(X5WebView.this);


                // Portrait is forced on exit whatever the orientation was before fullscreen began.
                host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // The page is told fullscreen ended, and the callback is cleared, before the
                // custom view is taken off screen.
                selfView.hideCustomView();
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    // A view the FullScreenVideoEvent showed was never added here.
                    if (parent != null) { parent.removeView(customView); }
                    customView = null;
                }

                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The view and callback are stored before the event is consulted, so
                // hideCustomView and onHideCustomView can settle them even when the event displays
                // the view itself.
                super.onShowCustomView(view, customViewCallback);

                customView = view;
                X5WebView.this.customViewCallback = customViewCallback;
                if (fullScreenVideoEvent != null) {
                    Object object = fullScreenVideoEvent.onShow(view);
                    // A non-null return from onShow means the event placed the view, so no
                    // orientation change and no addView happen here.
                    if (object != null) {
                        return;
                    }
                }

                if (!(getHostContext(X5WebView.this) instanceof Activity)) {
                    return;
                }
                Activity host = (Activity) getHostContext(X5WebView.this);


                host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // The custom view is added to the root of the hierarchy holding this web view, so
                // it sits above the page layout. The cast requires that root to be a ViewGroup.
                ViewGroup viewGroup = (ViewGroup) selfView.getRootView();
                viewGroup.addView(customView);
            }
        });
    }

    /**
     * A null field means fullscreen video is shown and hidden by the built-in code in the chrome
     * client. The event can take over either step by returning non-null.
     */
    private FullScreenVideoEvent fullScreenVideoEvent;
    public void setFullScreenVideoEvent(FullScreenVideoEvent fullScreenVideoEvent) {
        this.fullScreenVideoEvent = fullScreenVideoEvent;
    }
    
    public void clearCookies() {
        final CookieManager cookieManager = CookieManager.getInstance();
        // Cookie acceptance is switched on before clearing, which also leaves it on for later
        // loads.
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The Lollipop-and-later branch removes all cookies and session cookies without
            // completion callbacks, then flushes to storage. The older branch must call
            // CookieSyncManager.createInstance before getInstance can be used.
            cookieManager.removeAllCookies(null);
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.createInstance(getContext());
            CookieSyncManager.getInstance().sync();
        }
    }

    public void setCookie(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookies string is passed through as given. Persisting it uses flush on Lollipop and
        // later, and CookieSyncManager otherwise.
        cookieManager.setCookie(url, cookies);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getContext());
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    @Override
    public void clearFormData() {
        super.clearFormData();
    }

    @Override
    public void clearHistory() {
        super.clearHistory();
    }

    public void clearCacheFull() {
        // The true argument also clears the disk cache, not only the memory cache.
        super.clearCache(true);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    /**
     * Reads the field stored by init rather than getContext(). The chrome client checks it against
     * Activity before using it as a host.
     */
    private Context getHostContext(X5WebView view) {
        return view.context;
    }

    /**
     * Set by onShowCustomView. Cleared, and removed from its parent if it has one, on the built-in
     * hide path.
     */
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    public void hideCustomView() {
        // Clearing the callback after use means repeated calls, from outside or from
        // onHideCustomView, notify the page only once.
        if (customViewCallback != null) {
            // 通过customViewCallback来告知H5全屏已经退出，调用全屏播放时set进来的callback
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    public void addJsInterface(String methodName, JavascriptInterface listener) {
        // The annotation is written with its full package because the nested JavascriptInterface
        // class below shares the simple name. Only annotated methods can be called from the page,
        // as methodName.send(...) and so on.
        super.addJavascriptInterface(new Object() {
            @android.webkit.JavascriptInterface
            public void send(String string) {
                // The four send methods drop the call when listener is null. The button methods
                // below never use listener.
                if (listener != null) {
                    listener.send(string);
                }
            }

            @android.webkit.JavascriptInterface
            public void sendArray(String[] array) {
                if (listener != null) {
                    listener.sendArray(array);
                }
            }

            @android.webkit.JavascriptInterface
            public void sendWithTag(String tag, String string) {
                if (listener != null) {
                    listener.sendWithTag(tag, string);
                }
            }

            @android.webkit.JavascriptInterface
            public void sendArrayWithTag(String tag, String[] array) {
                if (listener != null) {
                    listener.sendArrayWithTag(tag, array);
                }
            }

            @android.webkit.JavascriptInterface
            public void onX5ButtonClicked() {
                // Each button method switches this view's video mode through the static helpers
                // further down. The mapping is X5 button to default fullscreen, custom to standard
                // fullscreen, lite window to lite mode, and page video to page fullscreen.
                onX5ButtonClick(X5WebView.this);
            }

            @android.webkit.JavascriptInterface
            public void onCustomButtonClicked() {
                onCustomButtonClick(X5WebView.this);
            }

            @android.webkit.JavascriptInterface
            public void onLiteWndButtonClicked() {
                onLiteWindowClick(X5WebView.this);
            }

            @android.webkit.JavascriptInterface
            public void onPageVideoClicked() {
                onPageVideoClick(X5WebView.this);
            }
        } ,methodName);
    }

    @Override
    public void removeJavascriptInterface(String methodName) {
        super.removeJavascriptInterface(methodName);
    }

    public Bitmap captureBitmap() {
        // The bitmap matches the current view size at 4 bytes per pixel, so 1080x1920 takes
        // 8,294,400 bytes. Before layout, a width or height of 0 makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    public boolean hasX5Extension() {
        // True only when getX5WebViewExtension returns an object. The video-mode methods below
        // skip their work in exactly the false case.
        return getX5WebViewExtension() != null;
    }

    private void registerFileChooserResult(Activity activity, ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> filePathCallback) {
        // Only an AMixWin can deliver the result. For any other Activity no hook is registered,
        // and neither callback ever receives a value.
        if (!(activity instanceof AMixWin)) {return;}

        final AMixWin mixWin = (AMixWin) activity;
        // This key has no "_Lift" suffix, so it never matches the lifecycle hook's key. Like that
        // key, it is shared by every instance of this class.
        final String callbackKey = getClass().getCanonicalName();
        mixWin.registerCallback(callbackKey, new ActivityHooks() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // The hook removes itself before the request code is checked. So the first
                // activity result of any kind ends it, even one meant for another request.
                mixWin.unregisterCallback(callbackKey);
                if (requestCode == 6700) {
                    // On RESULT_OK each callback that was given gets data's Uri, or null when
                    // there is none. filePathCallback always gets a one-element array. Result
                    // codes other than OK and CANCELED notify neither callback.
                    if (resultCode == Activity.RESULT_OK) {
                        if (uploadFile != null) {
                            Uri result = data == null ? null : data.getData();
                            uploadFile.onReceiveValue(result);
                        }

                        if (filePathCallback != null) {
                            Uri result = data == null ? null : data.getData();
                            filePathCallback.onReceiveValue(new Uri[]{result});
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        if (uploadFile != null) {
                            uploadFile.onReceiveValue(null);
                        }

                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                }
            }
        });
    }

    private void startFileChooser(Activity activity, ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams){
        // GET_CONTENT with CATEGORY_OPENABLE asks only for content that can be opened as a stream.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        String[] acceptType=null;
        String title=null;
        if (fileChooserParams!=null) {
            acceptType = fileChooserParams.getAcceptTypes();
            title= (String) fileChooserParams.getTitle();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && acceptType != null && acceptType.length > 0) {
            i.putExtra(Intent.EXTRA_MIME_TYPES,acceptType);
        }
        i.setType("*/*");
        // The hook must be registered before the activity starts, so it already exists when the
        // result comes back.
        registerFileChooserResult(activity, uploadFile, filePathCallback);
        // 6700 is the request code that the hook's onActivityResult tests for, so the two must
        // stay equal. A null or empty title falls back to the fixed chooser text.
        activity.startActivityForResult(Intent.createChooser(i, TextUtils.isEmpty(title) ? "选择文件" : title), 6700);
    }

    /**
     * Every method has an empty default, so a subclass overrides only the messages it wants. This
     * class is not the android.webkit annotation of the same name.
     */
    public static abstract class JavascriptInterface {
        public void send(String str) {}
        public void sendArray(String[] strings) {}
        public void sendWithTag(String tag, String str) {}
        public void sendArrayWithTag(String tag, String[] strings) {}
    }

    /**
     * The boolean defaults of false mean "not handled". For dialogs this leaves the SDK to show
     * its own, and for onCreateWindow no window is created here.
     */
    public static abstract class ChromeClientEvent {
        public boolean onJsAlert(X5WebView x5WebView, String url, String message) {return false;}
        public boolean onJsBeforeUnload(X5WebView x5WebView, String url, String message) {return false;}
        public boolean onJsConfirm(X5WebView x5WebView, String url, String message) {return false;}
        public boolean onJsPrompt(X5WebView x5WebView, String url, String message, String defaultValue) {return false;}
        public void onProgressChanged(X5WebView x5WebView, int newProgress) {}
        public boolean onConsoleMessage(String consoleMessage) {return false;}
        public void onReceivedTouchIconUrl(X5WebView x5WebView, String url, boolean precomposed) {}
        public void onReceivedTitle(X5WebView x5WebView, String title) {}
        public void onReceivedIcon(X5WebView x5WebView, Bitmap bitmap) {}
        public boolean onCreateWindow(X5WebView x5WebView, boolean isDialog, boolean isUserGesture) {return false;}
        public void onCloseWindow(X5WebView x5WebView) {}
    }

    /**
     * shouldOverrideUrlLoading returns Object, not boolean, so that null can mean "let the view
     * decide".
     */
    public static abstract class ClientEvent {
        public Object shouldOverrideUrlLoading(X5WebView x5WebView, String url) {
            return null;
        }
        public void onPageFinished(X5WebView x5WebView, String url) {}
        public void onLoadResource(X5WebView x5WebView, String url) {}
        public void onPageStarted(X5WebView x5WebView, String url, Bitmap bitmap) {}
    }

    /**
     * onResult receives the isX5Core flag from onViewInitFinished, and onFinish is called from
     * onCoreInitFinished. The order between the two is set by QbSdk.
     */
    public static abstract class X5CoreInitEvent {
        public void onFinish() {}
        public void onResult(boolean success) {}
    }

    public boolean isVerticalScrollEnabled() {
        // These pairs wrap the scroll bar accessors of View. They change how the bars show, not
        // whether the content can scroll.
        return isVerticalScrollBarEnabled();
    }

    public boolean isHorizontalScrollEnabled() {
        return isHorizontalScrollBarEnabled();
    }

    public void setVerticalScrollEnabled(boolean isEnable) {
        setVerticalScrollBarEnabled(isEnable);
    }

    public void setHorizontalScrollEnabled(boolean isEnable) {
        setHorizontalScrollBarEnabled(isEnable);
    }

    public boolean isScrollbarFading() {
        return isScrollbarFadingEnabled();
    }

    public void setScrollbarFading(boolean fading) {
        setScrollbarFadingEnabled(fading);
    }

    public int getScrollBarSizeValue() {
        return getScrollBarSize();
    }

    public void setScrollBarSizeValue(int size) {
        setScrollBarSize(size);
    }

    public int getScrollBarStyleValue() {
        return getScrollBarStyle();
    }

    public void setScrollBarStyleValue(int style) {
        setScrollBarStyle(style);
    }

    public int getScrollBarFadeDurationValue() {
        return getScrollBarFadeDuration();
    }

    public void setScrollBarFadeDurationValue(int duration) {
        setScrollBarFadeDuration(duration);
    }

    /** x5初始化 */
    public static void initX5Environment(Context context, boolean isCellUseWifiDownload, final X5CoreInitEvent listener) {
        {
            // 设置窗口为半透明格式
            if (context instanceof Activity) {
                // The window format is changed only when the given context is an Activity. An
                // application context skips this step.
                Activity host = (Activity) context;
                host.getWindow().setFormat(PixelFormat.TRANSLUCENT);
            }
        }

        // The flag is passed to QbSdk unchanged, as named by the parameter.
        QbSdk.setDownloadWithoutWifi(isCellUseWifiDownload);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // Both callbacks check listener, so a null listener runs the initialisation
                // without reporting.
                if (listener != null) { listener.onResult(isX5Core); }
            }

            @Override
            public void onCoreInitFinished() {
                if (listener != null) { listener.onFinish(); }
            }
        };
        // QbSdk receives the application context, not the Activity. A null context throws
        // NullPointerException here, after the earlier steps have already run.
        QbSdk.initX5Environment(context.getApplicationContext(), cb);
    }

    /**
     * A non-null return from either method tells the chrome client the event took over that step.
     * The null defaults keep the built-in landscape and portrait handling.
     */
    public static abstract class FullScreenVideoEvent {
        public Object onShow(Object view) {
            return null;
        }

        public Object onHide() {
            return null;
        }
    }

    /** X5 内核内置按钮：开启轻量级浏览 */
    private void enterLiteWindow() {
        // The four enter methods send the same "setVideoParams" bundle and differ only in its
        // values: lite (false, true, 2), standard (true, false, 2), default (false, false, 2) and
        // page video (false, false, 1). Each does nothing when there is no X5 extension.
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 2);
            getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }
    /**
     * This static entry, and the three like it, are what the bridge's button methods call. view
     * must not be null.
     */
    public static void onLiteWindowClick(X5WebView view) {
        view.enterLiteWindow();
    }

    /** X5 内核内置按钮：开启标准模式的全屏 */
    private void enterStandardFullScreen() {
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 2);
            getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }
    public static void onCustomButtonClick(X5WebView view) {
        view.enterStandardFullScreen();
    }

    /** X5 内核内置按钮：开启默认模式的全屏 */
    private void enterDefaultFullScreen() {
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 2);
            getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }
    public static void onX5ButtonClick(X5WebView view) {
        view.enterDefaultFullScreen();
    }

    /** X5 内核内置按钮：开启页面全屏 */
    private void enterVideoFullScreen() {
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    public static void onPageVideoClick(X5WebView view) {
        view.enterVideoFullScreen();
    }

    /**
     * Only an Activity has a window to search. For any other context the method returns without
     * adding a listener.
     */
    public static void hideQqBrowserButton(Context context) {
        if (!(context instanceof Activity)) { return; }

        final Activity activity = (Activity) context;
        View decorView = activity.getWindow().getDecorView();
        // The listener is never removed, so the search runs again on every layout of the decor
        // view.
        decorView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ArrayList<View> arrayList = new ArrayList<>();
                decorView.findViewsWithText(arrayList, "QQ浏览器",
                        View.FIND_VIEWS_WITH_TEXT);
                // Only the first matching view is hidden. Later matches stay visible, and a view
                // that reappears is hidden again at the next layout.
                if(arrayList.size() > 0){
                    arrayList.get(0).setVisibility(View.GONE);
                }
            }
        });
    }

    public int getScrollBarFadeDelay() {
        return getScrollBarDefaultDelayBeforeFade();
    }
    public void setScrollBarFadeDelay(int value) {
        setScrollBarDefaultDelayBeforeFade(value);
    }

    /**
     * Each of these overrides runs super, then viewImpl, then a public hook. A subclass that
     * overrides the hook, rather than the platform method, keeps the viewImpl dispatch.
     */
    @Override public void onAttachedToWindow() { super.onAttachedToWindow(); viewImpl.dispatchAttached(); onAttachedHook(); }
    public void onAttachedHook() {}

    @Override public void onDetachedFromWindow() { super.onDetachedFromWindow(); viewImpl.dispatchDetached(); onDetachedHook(); }
    public void onDetachedHook() {}

    @Override public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        viewImpl.notifyFocusChanged(gainFocus, direction, previouslyFocusedRect);
        onFocusHook(gainFocus, direction, previouslyFocusedRect);
    }
    public void onFocusHook(boolean gainFocus, int direction, Object previouslyFocusedRect) {}

    @Override public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewImpl.notifySizeChanged(width, height, oldWidth, oldHeight);
        onSizeHook(width, height, oldWidth, oldHeight);
    }
    public void onSizeHook(int width, int height, int oldWidth, int oldHeight) {}

    /**
     * onVisibilityChanged also fires when an ancestor changes, so changedView can be a parent
     * rather than this view.
     */
    @Override public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        viewImpl.dispatchVisibilityChanged(changedView, visibility);
        onVisibilityHook(changedView, visibility);
    }
    public void onVisibilityHook(Object changedView, int visibility) {}

    /**
     * From here to the end, the ViewWrapper surface forwards to viewImpl, which holds the styling
     * and listener state set up by loadAttributes.
     */
    @Override public Object getTagByKey(int key) { return viewImpl.getHostTag(key); }
    @Override public Object getTagObject() { return viewImpl.getHostTag(); }
    @Override public void setTagObject(Object tag) { viewImpl.setTag(tag); }
    @Override public void setTagKey(int key, Object tag) { viewImpl.setTagWithKey(key, tag); }
    @Override public int getViewWidth() { return viewImpl.getHostWidth(); }
    @Override public int getViewHeight() { return viewImpl.getHostHeight(); }
    public int getViewMinWidth() { return viewImpl.getHostMinimumWidth(); }
    public int getViewMinHeight() { return viewImpl.getHostMinimumHeight(); }
    @Override public int getMarginLeft() { return viewImpl.getLayoutMarginLeft(); }
    @Override public int getMarginTop() { return viewImpl.getLayoutMarginTop(); }
    @Override public int getMarginRight() { return viewImpl.getLayoutMarginRight(); }
    @Override public int getMarginBottom() { return viewImpl.getLayoutMarginBottom(); }
    @Override public int getPaddingLeft2() { return viewImpl.getHostPaddingLeft(); }
    @Override public int getPaddingTop2() { return viewImpl.getHostPaddingTop(); }
    @Override public int getPaddingRight2() { return viewImpl.getHostPaddingRight(); }
    @Override public int getPaddingBottom2() { return viewImpl.getHostPaddingBottom(); }
    @Override public int getBorderWidth() { return viewImpl.getBorderWidth(); }
    @Override public int getBackgroundColor() { return viewImpl.getBackgroundColor(); }
    public int getBorderColorValue() { return viewImpl.getBorderColor(); }
    public int getCornerRadiusValue() { return viewImpl.getCornerRadius(); }
    @Override public int getViewVisibility() { return viewImpl.getHostVisibility(); }
    @Override public void setViewWidth(int w) { viewImpl.setLayoutWidth(w); }
    @Override public void setViewHeight(int h) { viewImpl.setLayoutHeight(h); }
    @Override public void setMinimumWidth2(int w) { viewImpl.setMinimumWidth(w); }
    @Override public void setMinimumHeight2(int h) { viewImpl.setMinimumHeight(h); }
    @Override public void setBorderWidth(int w) { viewImpl.updateBorderWidth(w); }
    @Override public void setMarginLeft(int val) { viewImpl.setMarginLeft(val); }
    @Override public void setMarginTop(int val) { viewImpl.setMarginTop(val); }
    @Override public void setMarginRight(int val) { viewImpl.setMarginRight(val); }
    @Override public void setMarginBottom(int val) { viewImpl.setMarginBottom(val); }
    @Override public void setPaddingLeft(int val) { viewImpl.setPaddingLeft(val); }
    @Override public void setPaddingTop(int val) { viewImpl.setPaddingTop(val); }
    @Override public void setPaddingRight(int val) { viewImpl.setPaddingRight(val); }
    public void setBottomPadding(int val) { viewImpl.setPaddingBottom(val); }
    @Override public void setViewVisibility(int v) { viewImpl.setVisibility(v); }
    @Override public void setBackgroundColor2(int color) { viewImpl.updateBackgroundColor(color); }
    @Override public void setBorderColor(int color) { viewImpl.updateBorderColor(color); }
    @Override public void setBackgroundResource2(int resId) { viewImpl.setBackgroundResource(resId); }
    @Override public void setBorderRadius(int radius) { viewImpl.setBorderRadius(radius); }
    @Override public void setPaddings(int left, int top, int right, int bottom) { viewImpl.setPadding(left, top, right, bottom); }
    @Override public void setMargins(int left, int top, int right, int bottom) { viewImpl.setMargins(left, top, right, bottom); }
    @Override public void setHorizontalMargins(int left, int right) { viewImpl.setHorizontalMargins(left, right); }
    @Override public void setHorizontalPadding(int left, int right) { viewImpl.setHorizontalPadding(left, right); }
    @Override public void setVerticalMargins(int top, int bottom) { viewImpl.setVerticalMargins(top, bottom); }
    @Override public void setVerticalPadding(int top, int bottom) { viewImpl.setVerticalPadding(top, bottom); }
    @Override public void setLayoutSize(int width, int height) { viewImpl.setLayoutSize(width, height); }
    @Override public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) { viewImpl.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft); }
    @Override public void setOutlineCorners(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) { viewImpl.setCornerRadiiPerPoint(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY); }
    @Override public void setAlpha2(float alpha) { viewImpl.setHostAlpha(alpha); }
    @Override public float getAlpha2() { return viewImpl.getHostAlpha(); }
    @Override public void setBackgroundImageBytes(byte[] bytes) { viewImpl.setBackgroundBytes(bytes); }
    @Override public void setBackgroundFromFile(String filePath) { viewImpl.setBackgroundFromFile(filePath); }
    @Override public void setContentDescription(String des) { viewImpl.setContentDescription(des); }
    @Override public String getContentDescription2() { return viewImpl.getHostContentDescription(); }
    @Override public void setBackgroundBitmap(Bitmap bitmap) { viewImpl.updateBackgroundBitmap(bitmap); }
    @Override public Bitmap getBackgroundBitmap() { return viewImpl.getBackgroundBitmap(); }
    @Override public void setClickable2(boolean enable) { viewImpl.setClickable(enable); }
    @Override public void setFocusable2(boolean enable) { viewImpl.setFocusable(enable); }
    @Override public void setFocusableInTouchMode2(boolean enable) { viewImpl.setFocusableInTouchMode(enable); }
    @Override public void setLongClickable2(boolean enable) { viewImpl.setLongClickable(enable); }
    @Override public void requestFocusView() { viewImpl.requestFocus(); }
    @Override public void bringToFrontView() { viewImpl.bringToFront(); }
    public void clearViewFocus() { viewImpl.clearFocus(); }
    @Override public void removeFromParent() { viewImpl.removeFromParent(); }
    @Override public void setSoftwareLayer() { viewImpl.setSoftwareLayer(); }
    @Override public String getParentClassSimpleName() { return viewImpl.getHostParentSimpleName(); }
    @Override public Context getViewContext() { return viewImpl.getHostContext(); }
    @Override public int getViewId() { return viewImpl.getHostId(); }
    @Override public Object getViewParent() { return viewImpl.getHostParent(); }
    @Override public int getViewParentId() { return viewImpl.getHostParentId(); }
    @Override public void setRippleEffectEnable(boolean enabled) { viewImpl.setRippleEnabled(enabled); }
    /**
     * The listener setters only store their listener in viewImpl. When each one fires is decided
     * there.
     */
    @Override public void setOnTouch(com.galveren.amix.views.View.TouchCallback touchListener) { viewImpl.setTouchListener(touchListener); }
    @Override public void setOnFocusChange(com.galveren.amix.views.View.FocusChangeListener listener) { viewImpl.setFocusListener(listener); }
    @Override public void setOnLongClick(com.galveren.amix.views.View.ClickListener longClickListener) { viewImpl.setLongClickListener(longClickListener); }
    @Override public void setOnVisibilityChange(com.galveren.amix.views.View.VisibilityChangeListener listener) { viewImpl.setVisibilityListener(listener); }
    @Override public void setOnClick(com.galveren.amix.views.View.ClickListener clickListener) { viewImpl.setClickListener(clickListener); }
    @Override public void setOnAttachChange(com.galveren.amix.views.View.AttachChangeListener listener) { viewImpl.setAttachChangeListener(listener); }
    @Override public void setOnSizeChange(com.galveren.amix.views.View.SizeChangeListener sizeChange) { viewImpl.setSizeChangeListener(sizeChange); }
    /**
     * Unlike its neighbours, setEnabled goes straight to the platform view and not through
     * viewImpl.
     */
    @Override public void setEnabled(boolean enabled) { super.setEnabled(enabled); }
    @Override public void setScrollY2(int y) { viewImpl.setHostScrollY(y); }
    @Override public int getScrollX2() { return viewImpl.generateViewId(); }
    @Override public int getWidth2() { return viewImpl.getHostWidth(); }
    @Override public void clearAnimation2() { viewImpl.updateBackground(); }
    @Override public int getMinimumHeight2() { return viewImpl.getHostHeight(); }
    @Override public int getOverScrollMode2() { return viewImpl.getCurrentBorderWidth(); }
}
