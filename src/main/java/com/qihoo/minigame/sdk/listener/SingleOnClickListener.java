/*
 * Drops clicks that arrive within a minimum interval of the last accepted click and forwards the
 * rest to onSingleClick.
 */
package com.qihoo.minigame.sdk.listener;

import android.view.View;

/**
 * 防止重复点击监听器
 */
public abstract class SingleOnClickListener implements View.OnClickListener {
    /**
     * Default interval in milliseconds, measured with System.currentTimeMillis.
     */
    private long timeInterval = 1000;
    private long mLastClickTime;

    public SingleOnClickListener() {

    }
    /**
     * @param timeInterval 最小点击间隔
     */
    public SingleOnClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Deprecated
    @Override
    public void onClick(View view) {
        long nowTime = System.currentTimeMillis();
        // Rejected clicks do not reset the timer. With 1000 ms, after a click accepted at t, a
        // click at t+1000 is dropped and one at t+1001 passes.
        if (nowTime - mLastClickTime > timeInterval) {
            onSingleClick(view);
            mLastClickTime = nowTime;
        }
    }

    public abstract void onSingleClick(View view);
}
