/*
 * Adapts Animator.AnimatorListener so subclasses implement only a no-argument end callback. Start,
 * cancel and repeat events are ignored.
 */
package com.qihoo.minigame.sdk.listener;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The Animator argument is dropped here.
        onAnimationEnd();
    }

    public abstract void onAnimationEnd();

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
