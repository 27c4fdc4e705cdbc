/*
 * Draws panNum equal slices from a five-colour palette. Each slice's label from strs is centred at
 * two thirds of the radius. panNum and strs are static, so every instance shares them, and they
 * are set together through checkPanState. strs needs at least panNum entries, or drawText throws
 * an index error.
 */
package com.qualatro.moequest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel itself: one slice per label, the first starting at the top and going clockwise.
 */
public class RotatePan extends View {

    private static final int[] COLORS = {0xFFFFB74D, 0xFF4FC3F7, 0xFFAED581, 0xFFF06292, 0xFFBA68C8};

    /**
     * Shared by all instances. At zero the wheel draws nothing.
     */
    static int panNum = 0;
    static String[] strs = new String[0];

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the values. The wheel changes on its next redraw, for example one triggered by
     * LuckPanLayout.initPan.
     */
    public static void checkPanState(Context context, int num, String[] strs) {
        RotatePan.panNum = num;
        RotatePan.strs = strs;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Math.max avoids dividing by zero when panNum is 0; in that case the loop below does not
        // run.
        float sweep = 360f / Math.max(panNum, 1);
        RectF oval = new RectF(0, 0, size, size);
        paint.setTextSize(size / 14);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < panNum; i++) {
            int color = i % COLORS.length;
            // Colours cycle through the palette. The last slice switches from the first colour to
            // the second when it would otherwise match slice 0, its neighbour across the top.
            // Example: with 6 slices the indices are 0,1,2,3,4,0, and the final 0 becomes 1.
            paint.setColor(COLORS[color == 0 && i > 0 && i == panNum - 1 ? 1 : color]);
            // Canvas angles start pointing right and run clockwise, so subtracting 90 puts slice
            // 0's start at the top.
            canvas.drawArc(oval, i * sweep - 90, sweep, true, paint);
            // The middle angle of the slice; the label is centred there, with the text baseline on
            // that point.
            double angle = Math.toRadians(i * sweep - 90 + sweep / 2);
            paint.setColor(Color.BLACK);
            canvas.drawText(strs[i], size / 2 + (float) (size / 3 * Math.cos(angle)),
                    size / 2 + (float) (size / 3 * Math.sin(angle)), paint);
        }
    }
}
