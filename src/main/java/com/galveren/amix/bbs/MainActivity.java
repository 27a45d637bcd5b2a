/*
 * Shows a full-screen page that hosts an X5WebView loading the forum address, covered by a splash
 * layout until two things have happened: the countdown has run out and the page has reported at
 * least 90 percent progress. The timer callback and the progress callback share splashCountdown
 * and loading. Whichever condition is met second removes the splash, so it is dismissed once. Back
 * presses first walk the web view's history, then need a second press within two seconds.
 */
package com.galveren.amix.bbs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galveren.amix.core.AMixWin;
import com.galveren.amix.x5web.X5WebView;

import app.lifecycle.LifecycleRoot;
import kit.base.core.util.timer.TickTimer;
import app.module.core.demo.update.AppUpdater;

public class MainActivity extends AMixWin {
    private static final String TAG = AMixWin.class.getSimpleName();

    private RelativeLayout splashView;
    /**
     * Ticks left before the splash may close; set to 3 in onCreate and decremented only while
     * above 0, so it never goes negative.
     */
    private int splashCountdown = 0;
    /**
     * Stays true until the page first reports progress of 90 or more, and is never set back.
     */
    private boolean loading = true;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long lastBackPressTime = 0;

    private X5WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        enterFullScreen();

        setContentFromObject(R.layout.activity_main);

        //显示加载动画
        splashView = getView(R.id.splash);
        // The splash layout is inflated into the splash container so that dismissSplash can remove
        // the container together with its content.
        View.inflate(this, R.layout.activity_splash, splashView);

        //启动倒计时,从3开始
        splashCountdown = 3;

        //延时
        final TickTimer timer = new TickTimer();
        timer.schedule(500L, new TickTimer.TickCallback() {
            @Override
            public void onTick() {
                super.onTick();
                //倒计时递减
                if (getCountdown() > 0) {
                    decrementCountdown();
                }
                //触发结束回调
                if (getCountdown() == 0) {
                    // If the page is still loading when the count reaches 0, the timer stops
                    // without closing the splash, and onProgressChanged closes it later because
                    // the countdown then reads 0.
                    if (!isLoading()) {
                        postToUi(new LifecycleRoot.Callback() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                //关闭欢迎页
                                dismissSplash();
                            }
                        });
                    }
                    //停止定时器
                    timer.complete();
                }
            }
        });

        //初始化浏览器
        webView = getView(R.id.wb1);
        setupWebView(webView);

        //检查更新
        AppUpdater.checkForUpdate(this);
    }

    //是否正在加载
    private boolean isLoading() {
        return loading;
    }

    //加载网页
    private void setupWebView(X5WebView webView) {
        webView.addJsInterface("Android", new X5WebView.JavascriptInterface() {
            @Override
            public void send(String body) {
                super.send(body);
            }

            @Override
            public void sendWithTag(String tag, String body) {
                super.sendWithTag(tag, body);
            }

            @Override
            public void sendArray(String[] body) {
                super.sendArray(body);
            }

            @Override
            public void sendArrayWithTag(String tag, String[] body) {
                super.sendArrayWithTag(tag, body);
            }
        });

        webView.setChromeClientEvent(new X5WebView.ChromeClientEvent() {
            @Override
            public void onProgressChanged(X5WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                //加载成功
                if (isLoading() && newProgress >= 90) {
                    loading = false;
                    //未开启动画之前,直接移除欢迎页;开启动画之后,动画结束后关闭欢迎页
                    if (getCountdown() <= 0) {
                        dismissSplash();
                    }
                }
            }
        });

        //加载项目默认地址
        webView.loadUrl("https://www.forum.example/bbs/");
    }

    //返回键二次点击退出
    @Override
    public boolean onKeyDownHook(int keyCode) {
        //短时间内点击两次退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return false;
            }

            long now = System.currentTimeMillis();
            // Example: a press at 10000 ms with the field at 0 shows the hint and stores 10000; a
            // press at 11500 differs by only 1500, falls through and returns true.
            if (now - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = now;
                return false;
            }
        }
        return true;
    }

    //倒计时计数
    private int getCountdown() {
        return splashCountdown;
    }

    //倒计时减1
    private int decrementCountdown() {
        return splashCountdown--;
    }

    //关闭欢迎页
    private void dismissSplash() {
        ViewGroup parent = (ViewGroup) splashView.getParent();
        // Detaches the container from its parent and drops the field, so this runs once per
        // activity.
        parent.removeView(splashView);
        splashView = null;
    }
}
