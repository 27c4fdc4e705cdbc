package com.qualatro.moequest.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view about its vertical axis in 800 ms; at the halfway point it stands edge-on, so the
 * face shown can be swapped then without showing it mirrored.
 */
public class RotateAnimation extends Animation {

    private final float centerX;
    private final float centerY;
    private final boolean reverse;
    private Camera camera;

    public RotateAnimation(float centerX, float centerY, boolean reverse) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
        setDuration(800);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = 180f * (interpolatedTime < 0.5f ? interpolatedTime : interpolatedTime - 1f);
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(reverse ? -degrees : degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
