/*
 * Sets up the application by running the AMixApp base setup first, then AppSetup, then starting X5
 * core initialisation, whose result and finish callbacks only defer to their base handlers.
 */
package com.galveren.amix.bbs;

import com.galveren.amix.core.AMixApp;
import com.galveren.amix.x5web.X5WebView;

import kit.base.core.util.setup.AppSetup;

/**
 * 应用程序
 */
public class MyApplication extends AMixApp {
    @Override
    public void onCreate() {
        super.onCreate();

        AppSetup.init(this);

        //初始化内核
        X5WebView.initX5Environment(this, true, new X5WebView.X5CoreInitEvent() {
            @Override
            public void onResult(boolean isX5Core) {
                super.onResult(isX5Core);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
