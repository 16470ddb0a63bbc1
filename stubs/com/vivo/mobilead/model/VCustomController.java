package com.vivo.mobilead.model;

/** Stand-in for vivo's ad SDK: the app's privacy answers to the SDK. */
public interface VCustomController {
    boolean isCanUsePhoneState();

    boolean isCanUseLocation();

    String getImei();

    boolean isCanUseImsi();

    boolean isCanUseApplist();

    boolean isCanPersonalRecommend();

    VLocation getLocation();

    boolean isCanUseWriteExternal();
}
