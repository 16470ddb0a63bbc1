package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

/** Stand-in for vivo's ad SDK: there is no ad server here, so init always succeeds. */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores application and config, which the SDK's init uses.
     */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        callback.suceess();
    }
}
