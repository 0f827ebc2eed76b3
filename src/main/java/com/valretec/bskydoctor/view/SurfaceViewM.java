/*
 * A signature pad: finger movement is added to a single Path, which onDraw strokes in black at
 * 10px wide. Each move event adds its batched historical points as well as the current point, and
 * only the rectangle around the new segment is invalidated. touched records whether anything has
 * been drawn since the last reset.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名View
 *
 */
public class SurfaceViewM extends View {

    private Paint strokePaint;

    private Path strokePath;

    private float lastX;

    private float lastY;

    /**
     * Area covered by the latest move event, used to invalidate just that part of the view.
     */
    private final RectF dirtyBounds = new RectF();

    /**
     * Becomes true on the first move; a tap with no movement leaves it false.
     */
    private boolean touched = false;

    public SurfaceViewM(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint();
        strokePath = new Path();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(STROKE_WIDTH);
    }


    /**
     * Clears the path and the flag; without this, the path keeps every stroke drawn since
     * construction.
     */
    public void reset() {
        touched = false;
        strokePath.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(strokePath, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // Starts a new subpath at the touch point and returns true so the move events of this
            // gesture are delivered.
            case MotionEvent.ACTION_DOWN:
                strokePath.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;

            case MotionEvent.ACTION_MOVE:
                touched = true;
                // The dirty rectangle starts as the box around the segment from the previous point
                // to the current one.
                resetBounds(x, y);
                int historySize = event.getHistorySize();
                Log.e("historySize", historySize + "");
                // Historical points are the samples batched into this event; adding them keeps
                // fast strokes from becoming long straight jumps.
                for (int i = 0; i < historySize; i++) {
                    float historicalX = event.getHistoricalX(i);
                    float historicalY = event.getHistoricalY(i);
                    expandBounds(historicalX, historicalY);
                    strokePath.lineTo(historicalX, historicalY);
                }
                strokePath.lineTo(x, y);
                // A margin of 5px, half the stroke width, keeps the stroke's edges inside the
                // redrawn area.
                invalidate((int) (dirtyBounds.left - TOUCH_SLOP), (int) (dirtyBounds.top - TOUCH_SLOP),
                        (int) (dirtyBounds.right + TOUCH_SLOP), (int) (dirtyBounds.bottom + TOUCH_SLOP));

                lastX = x;
                lastY = y;
                return true;
        }
        // UP and other actions are not consumed; the path already holds the stroke.
        return false;
    }

    private void expandBounds(float x, float y) {
        if (x < dirtyBounds.left) {
            dirtyBounds.left = x;
        } else if (x > dirtyBounds.right) {
            dirtyBounds.right = x;
        }
        if (y < dirtyBounds.top) {
            dirtyBounds.top = y;
        } else if (y > dirtyBounds.bottom) {
            dirtyBounds.bottom = y;
        }
    }

    private void resetBounds(float x, float y) {
        dirtyBounds.left = Math.min(lastX, x);
        dirtyBounds.right = Math.max(lastX, x);
        dirtyBounds.top = Math.min(lastY, y);
        dirtyBounds.bottom = Math.max(lastY, y);
    }

    private static final float STROKE_WIDTH = 10.0f;
    private static final float TOUCH_SLOP = 5.0F;

    public boolean getTouched() {
        return touched;
    }
}
