package com.renlelia.toyflying;

/**
 * Vivo_AppID is the media ID passed to VivoAdManager at init, and Vivo_Splansh is the splash ad
 * position requested by SplashActivity.
 */
public final class Contants {
    // 广告平台官网申请的APPID
    public static final String APP_ID = "YOUR_APP_ID";
    // U-APP ID
    public static final String UMENG_CODE = " "; // TODO：发布时填写自己的 ID
    public static final String UMENG_CHANNEL = "vivo"; // TODO：发布时填写自己的 渠道名

    // 广告库相关
    public static final String Vivo_AppID = "YOUR_VIVO_MEDIA_ID"; // TODO：发布时填写自己的广告库 mediaID
    public static final String Vivo_Splansh = "YOUR_VIVO_SPLASH_POSITION_ID"; // TODO：发布时填写自己的广告库 广告ID
    public static final String Vivo_BannerID = "YOUR_VIVO_BANNER_POSITION_ID"; // TODO：发布时填写自己的广告库 广告ID
    public static final String Vivo_NativeID = "YOUR_VIVO_NATIVE_POSITION_ID"; // TODO：发布时填写自己的广告库 广告ID
    public static final String Vivo_VideoID = "YOUR_VIVO_VIDEO_POSITION_ID"; // TODO：发布时填写自己的广告库 广告ID
}
