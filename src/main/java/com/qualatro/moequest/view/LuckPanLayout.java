/*
 * Finds its RotatePan child on each call and spins it with a property animator. When the spin
 * ends, it passes the chosen slice index to the listener if one is set. The slice count comes from
 * RotatePan's static panNum, so checkPanState must run before rotate.
 */
package com.qualatro.moequest.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Holds the RotatePan and spins it; the slice that stops under the top pointer is reported.
 */
public class LuckPanLayout extends FrameLayout {

    /**
     * Optional. When it is null the spin still runs, but nothing is reported.
     */
    private AnimationEndListener animationEndListener;

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * Only redraws the wheel, so the labels and count stored through RotatePan.checkPanState show
     * up.
     */
    public void initPan() {
        getRotatePan().invalidate();
    }

    /**
     * Spins to the slice at pos, or to a random slice when pos is -1, after delay milliseconds.
     */
    public void rotate(int pos, int delay) {
        // With -1 the slice is picked uniformly from 0 to panNum-1, and if panNum is 0, nextInt
        // throws IllegalArgumentException. Any other value is used exactly as given.
        final int position = pos == -1 ? new Random().nextInt(RotatePan.panNum) : pos;
        float sweep = 360f / RotatePan.panNum;
        RotatePan pan = getRotatePan();
        // The start angle is the current rotation mod 360, so repeated spins do not keep growing.
        // The end angle is five full turns plus the angle that brings the slice's centre to the
        // top. Example: 6 slices give a sweep of 60, and position 2 ends at 1800 + 360 - 150 =
        // 2010, which is 210 mod 360. That carries the slice centre, drawn 150 degrees clockwise
        // from the top, round to 360.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, "rotation", pan.getRotation() % 360,
                360 * 5 + 360 - (position * sweep + sweep / 2));
        // Three seconds, slowing towards the end, and starting delay milliseconds after start().
        animator.setDuration(3000);
        animator.setStartDelay(delay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(position);
                }
            }
        });
        animator.start();
    }

    /**
     * Returns the first direct child that is a RotatePan, so the layout must hold one before
     * initPan or rotate is called. Otherwise this throws.
     */
    private RotatePan getRotatePan() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                return (RotatePan) getChildAt(i);
            }
        }
        throw new IllegalStateException("LuckPanLayout needs a RotatePan child");
    }
}
