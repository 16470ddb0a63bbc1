/*
 * Shows a full-screen portrait splash ad and then opens UnityPlayerActivity once. onCreate sets up
 * the ad SDK, fixes the window, and then loads the splash ad through initProtraitParams. The
 * listener puts the ready ad view into the container and reports a bid result when the ad carries
 * a price. Skip, time-over, a failure after a 3000 ms delay, and a resume after any pause all lead
 * to JumpToNextActivity, which a flag limits to one navigation. onDestroy removes pending delayed
 * posts and clears the static act reference.
 */
package com.renlelia.toyflying;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashActivity extends Activity {

    /**
     * Holds the most recently created instance until it is destroyed, and is used as the context
     * for the splash ad and the next-screen intent.
     */
    public static SplashActivity act;
    public boolean canJump = false;

    private static final String TAG = "zzz";
    private EditText mEtFloorPrice;
    public int otherAdPrice;
    private ViewGroup mContainerView;
    public String SplashID;
    public View SplashAdView;
    public AdParams SplashAdParams;
    private UnifiedVivoSplashAd vivoSplashAd;

    /**
     * Set by the first JumpToNextActivity call, so any later trigger (skip, time-over, delayed
     * failure, resume) returns early instead of starting the next screen and calling finish a
     * second time.
     */
    public boolean isJumped = false;

    /**
     * Milliseconds, used both as the ad fetch timeout and as the wait after a failed ad before
     * moving on.
     */
    private static final int SPLASH_TIME = 3000;
    /**
     * Created on the thread that builds the activity, so delayed runnables posted here run on that
     * thread's looper; onDestroy removes them.
     */
    private final Handler mHandler = new Handler();

    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            Log.e(TAG, "开屏广告展示成功");
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.e(TAG, "开屏广告展示失败");
            // A failed ad still keeps the splash up for 3000 ms before the jump; if the activity
            // is destroyed first, onDestroy drops this runnable.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    JumpToNextActivity();
                }
            }, SPLASH_TIME);
        }

        @Override
        public void onAdReady(View view) {
            Log.e(TAG, "开屏广告加载成功");
            SplashAdView = view;
            // Bidding is reported only when the ad has a price, either a positive numeric price or
            // a non-empty price level.
            if (vivoSplashAd.getPrice() > 0 || !TextUtils.isEmpty(vivoSplashAd.getPriceLevel())) {
                handlerBidding();
            }
            if (SplashAdView != null) {
                mContainerView.setVisibility(View.VISIBLE);
                // Clearing first leaves the new ad as the container's only child.
                mContainerView.removeAllViews();
                mContainerView.addView(SplashAdView);
            }
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "开屏广告被点击");
        }

        @Override
        public void onAdSkip() {
            Log.e(TAG, "开屏广告被跳过");
            JumpToNextActivity();
        }

        @Override
        public void onAdTimeOver() {
            Log.e(TAG, "开屏广告展示结束");
            JumpToNextActivity();
        }
    };

    private int mStartedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init callback only logs, so the ad load later in onCreate does not wait for its
        // result.
        initVivoAD();
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_new);
        // Must be assigned before initProtraitParams, which passes act as the ad's context; on a
        // first launch it would otherwise still be null.
        act = this;
        initProtraitParams();
    }

    //广告SDK初始化
    public void initVivoAD() {
        Log.e(TAG, "VIVO 广告 SDK开始初始化");
        VAdConfig adConfig = new VAdConfig.Builder().setMediaId(Contants.Vivo_AppID) // 设置媒体编号
                .setDebug(false) // 调试模式开关
                .setCustomController(new VCustomController() { // 隐私权限控制
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true; // 是否可以访问设备信息
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true; // 是否可以访问位置信息
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return true; // 是否可以获取IMSI
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true; // 是否可以获取应用列表
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true; // 是否允许个性化推荐
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true; // 是否可以写外部存储
                    }
                }).build();

        VivoAdManager.getInstance().init(this.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.e(TAG, "VIVO 广告 SDK 初始化成功");
            }

            @Override
            public void failed(VivoAdError error) {
                Log.e(TAG, "VIVO 广告 SDK 初始化失败，错误信息：" + error.toString());
                Log.e(TAG, "若是报超时错误，则检查是否正常出现广告，如无异常，则是正常的");
            }
        });
    }

    //初始化广告参数
    public void initProtraitParams() {
        final AdParams.Builder builder = new AdParams.Builder(Contants.Vivo_Splansh); // 设置广告位ID

        builder.setWxAppid("自己媒体申请的微信 appid"); // 设置微信开放平台的AppId
        builder.setFetchTimeout(SPLASH_TIME); // 设置广告拉取超时时间，单位毫秒
        builder.setSplashOrientation(2); // 设置开屏的方向
        SplashAdParams = builder.build();
        mContainerView = findViewById(R.id.container_splash_ad_view);
        mEtFloorPrice = findViewById(R.id.et_floor_price);
        // Construction needs the listener and params built above; loadAd then drives the callbacks
        // in unifiedVivoSplashAdListener.
        vivoSplashAd = new UnifiedVivoSplashAd(act, unifiedVivoSplashAdListener, SplashAdParams);
        vivoSplashAd.loadAd();
    }

    //跳转到下一个页面
    public void JumpToNextActivity() {
        if (isJumped) {
            return;
        }
        isJumped = true;
        startActivity(new Intent(act, UnityPlayerActivity.class));
        finish();
    }

    //出价
    private void handlerBidding() {
        if (vivoSplashAd != null) {
            Log.e(TAG, "Vivo广告出价：" + vivoSplashAd.getPrice());
            // For example, an own price of 500 against 300 reports a win at 301; an own price of
            // 300 against 300 gives 301, which is capped to 300; an own price of 200 against 300
            // reports a loss.
            if (vivoSplashAd.getPrice() >= otherAdPrice) { // 胜出时以对手价 +1 结算，但不超过自身出价
                int bidPrice = otherAdPrice + 1;
                if (bidPrice > vivoSplashAd.getPrice()) {
                    bidPrice = vivoSplashAd.getPrice();
                }
                vivoSplashAd.sendWinNotification(bidPrice);
            } else {
                // Passes code 1 together with the competing price.
                vivoSplashAd.sendLossNotification(1, otherAdPrice);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isForceMain turns true on the first pause, so coming back to this screen goes straight
        // to the next one instead of waiting for more ad callbacks.
        if(isForceMain){
            JumpToNextActivity();
        }
    }

    private boolean isForceMain = false;
    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = true;
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed jump so it cannot start the next screen from a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        // Clears the static reference only if it still points here, so a newer instance's
        // reference is kept.
        if (act == this) { act = null; }
        super.onDestroy();
    }

}
