/*
 * Clips an AppCompatImageView's drawing to a centred circle whose diameter is the view's shorter
 * side.
 */
package com.evvato.notes.callreminder.Data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to the largest circle centred in the view.
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so it follows size changes: a 100x60 view gets a circle of radius
        // 30 centred at (50, 30).
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn after this view's content.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
