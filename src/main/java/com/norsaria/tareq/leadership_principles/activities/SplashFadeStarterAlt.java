/*
 * Does the same as SplashFadeStarter: when run, it starts the alpha animation it was built with on
 * the splash screen's splash1 view.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.animation.AlphaAnimation;

import com.norsaria.tareq.leadership_principles.R;

/**
 * يبدأ رسمة الشفافية المتحركة على صورة شاشة البداية.
 */
class SplashFadeStarterAlt implements Runnable {
    final Splash splash;
    final AlphaAnimation animation;

    SplashFadeStarterAlt(Splash splash, AlphaAnimation animation) {
        this.splash = splash;
        this.animation = animation;
    }

    @Override
    public void run() {
        splash.findViewById(R.id.splash1).startAnimation(animation);
    }
}
