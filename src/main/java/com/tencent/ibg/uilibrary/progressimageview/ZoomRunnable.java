/*
 * Performs one step of an animated zoom. Each run computes an absolute target scale from the time
 * since startTime, as the start scale plus rate times milliseconds, and applies it around a fixed
 * centre through zoomAround. It reposts itself until the duration has passed. Because each target
 * is absolute, irregular step timing adds no error, and the last run lands on the start scale plus
 * rate times duration.
 */
package com.tencent.ibg.uilibrary.progressimageview;

class ZoomRunnable implements Runnable {
    // 用来做缩放的视图。
    final ImageViewTouchBase view;
    // 动画开始时的系统时间。
    final long startTime;
    // 动画开始时的scale。
    final float currentScale;
    // 动画应该持续多长时间。
    final float duration;
    final float centerX;
    final float centerY;
    /**
     * The change in scale per millisecond, which is negative when zooming out.
     */
    final float incrementPerMs;

    ZoomRunnable(final ImageViewTouchBase view, float duration, long startTime, float currentScale, float incrementPerMs, float centerX, float centerY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.currentScale = currentScale;
        this.incrementPerMs = incrementPerMs;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        // 从动画开始到现在，用掉了多长时间。
        long now = System.currentTimeMillis();
        // Example: start 1.0, rate 0.005 and 120 ms elapsed give a target of 1.6. The cap keeps
        // the final target from passing the requested scale.
        float currentMs = Math.min(duration, now - startTime);
        // 在当前时间下，应该缩放的Scale尺寸是多少。
        float target = currentScale + currentMs * incrementPerMs;
        // 使得Imageview，动画重置到Target缩放尺寸。
        view.zoomAround(target, centerX, centerY);

        // 如果没完成，再次重新开始一轮动画。
        if (currentMs < duration) {
            view.handler.post(this);
        }
    }
}
