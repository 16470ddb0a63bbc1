package com.renlelia.toyflying;

import android.app.Activity;

/** Stand-in for the Unity engine's game activity, which SplashActivity opens. */
public class UnityPlayerActivity extends Activity {
}
