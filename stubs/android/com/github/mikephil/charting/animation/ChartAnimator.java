// Stand-in for MPAndroidChart 3.1's ChartAnimator: an x phase from 0 to 1 that redraws the chart as it runs.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * No y phase or animateY here, unlike MPAndroidChart.
 */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseX = (float) animation.getAnimatedValue();
            if (listener != null) listener.onAnimationUpdate(animation);
        });
        phaseX = 0f;
        animator.start();
    }

    public float getPhaseX() {
        return phaseX;
    }
}
