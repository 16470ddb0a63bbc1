package com.vivo.mobilead.unified.splash;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for vivo's splash ad. There is no ad server here: its answer is read from the system
 * properties vivo.splash.price (unset: no ad) and vivo.splash.priceLevel.
 */
public class UnifiedVivoSplashAd {
    private static final String TAG = "VivoAd";
    private static final int SHOW_TIME = 5000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver;
    private int price;
    private String priceLevel;

    /**
     * params is ignored, so a fetch timeout or splash orientation set on it has no effect here,
     * unlike in the SDK.
     */
    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.timeOver = listener::onAdTimeOver;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd splash");
        handler.post(() -> {
            Integer served = Integer.getInteger("vivo.splash.price");
            if (served == null) {
                listener.onAdFailed(new VivoAdError(-1, "no ad served"));
                return;
            }
            price = served;
            priceLevel = System.getProperty("vivo.splash.priceLevel");
            listener.onAdReady(adView());
        });
    }

    private View adView() {
        FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        TextView word = new TextView(activity);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        ad.addView(word, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        skip.setPadding(24, 12, 24, 12);
        ad.addView(skip, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ad.setOnClickListener(v -> listener.onAdClick());
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
                handler.postDelayed(timeOver, SHOW_TIME);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
        return ad;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    /**
     * Win and loss notifications only write a VivoAd log line, which the tests read back, where
     * the SDK reports the bidding result to vivo's ad server.
     */
    public void sendWinNotification(int price) {
        Log.i(TAG, "win " + price);
    }

    public void sendLossNotification(int reason, int price) {
        Log.i(TAG, "loss " + reason + " " + price);
    }
}
