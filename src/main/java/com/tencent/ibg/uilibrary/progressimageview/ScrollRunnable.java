/*
 * Performs one step of an animated pan. Each run translates the image by speed times the
 * milliseconds elapsed since the previous step, then reposts itself until the duration is reached.
 * Progress is kept in the view's elapsedTime and lastElapsedTime, so the total movement is exactly
 * speed times duration however the steps are timed. Example: 0.5 px/ms over 200 ms moves 100 px in
 * all.
 */
package com.tencent.ibg.uilibrary.progressimageview;

/**
 * 用来使视图，滚动到中心的可视区域内。关键的移动量计算。
 */
class ScrollRunnable implements Runnable {
    // 上下文视图。
    final ImageViewTouchBase view;

    // 在开始runnable的时候的系统时间。
    final long startTime;
    // 一段时间内总共滚动的时间。
    final float duration;
    // 每毫秒应该移动的x轴向或者y轴向的移动量。
    final float deltaX;
    final float deltaY;

    ScrollRunnable(final ImageViewTouchBase view, float duration, long startTime, float deltaX, float deltaY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    public void run() {
        // 当前的系统时间。
        long now = System.currentTimeMillis();
        // Capping at duration makes the final step stop exactly at the full distance.
        view.elapsedTime = Math.min(duration, now - startTime);
        // 从上次移动到现在，x和y需要移动的量。
        float dX = deltaX * (view.elapsedTime - view.lastElapsedTime);
        float dY = deltaY * (view.elapsedTime - view.lastElapsedTime);
        // 滚动图片
        view.translate(dX, dY);
        // 重新设定矩阵。
        view.setImageMatrix(view.getImageViewMatrix());

        if (view.elapsedTime < duration) {
            // The reposted run happens later on the handler's thread, after lastElapsedTime below
            // has been updated.
            view.handler.post(this);
        }

        // 记录上次移动时已经消耗的时间。
        view.lastElapsedTime = view.elapsedTime;
    }
}
