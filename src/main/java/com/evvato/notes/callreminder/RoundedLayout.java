package com.evvato.notes.callreminder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * LinearLayout that clips everything it draws, children included, to a rounded rectangle: it
 * renders into an offscreen bitmap, erases the corners, then copies the result to the real canvas.
 */
public class RoundedLayout extends LinearLayout {

    /**
     * Radius in dp, turned into pixels in init; at a density of 2.0 it becomes 16px.
     */
    private static final float CORNER_RADIUS = 8f;
    private float cornerRadius;
    private Paint paint;
    private Paint maskPaint;
    private Bitmap maskBitmap;


    public RoundedLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Calculate the corner radius in pixels
        cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS, context.getResources().getDisplayMetrics());

        // Create the paint object for drawing the offscreen bitmap
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Create the mask paint
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // DST_OUT keeps content pixels only where the mask is transparent, so the mask's opaque
        // corners become transparent in the content.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Enable drawing so that draw() is always called for this layout
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Create an offscreen bitmap to perform the rounded corners operation
        Bitmap offscreenBitmap = Bitmap.createBitmap(
                canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);

        // Create a new Canvas and draw the contents of the layout into it
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        // Content and children must be in the offscreen bitmap before the mask is applied;
        // otherwise they would paint over the cleared corners.
        super.draw(offscreenCanvas);

        // Create the mask on first draw and again whenever the size changes
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth()
                || maskBitmap.getHeight() != canvas.getHeight()) {
            // The mask is sized to the canvas and reused while the size stays the same.
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // Apply the mask to the offscreen bitmap
        offscreenCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);

        // Draw the offscreen bitmap on the original canvas
        canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
    }

    /**
     * Builds an ALPHA_8 mask that is opaque only outside the rounded rectangle: fill everything,
     * then clear the rounded area.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        // Draw a rectangle filling the entire mask
        canvas.drawRect(0, 0, width, height, paint);

        // Set the paint's xfermode to clear, which makes the area transparent
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Draw the rounded rectangle on the mask bitmap
        RectF bounds = new RectF(0, 0, width, height);
        // With CLEAR set, this erases the rounded interior, leaving only the four corner regions
        // opaque.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        return mask;
    }
}
