/*
 * When run, starts the alpha animation the task was built with on the splash screen's splash1
 * view; the animation is fixed at construction.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.animation.AlphaAnimation;

import com.norsaria.tareq.leadership_principles.R;

/**
 * يبدأ رسمة الشفافية المتحركة على صورة شاشة البداية.
 */
class SplashFadeStarter implements Runnable {
    final Splash splash;
    final AlphaAnimation animation;

    SplashFadeStarter(Splash splash, AlphaAnimation animation) {
        this.splash = splash;
        this.animation = animation;
    }

    @Override
    public void run() {
        splash.findViewById(R.id.splash1).startAnimation(animation);
    }
}
