/*
 * Draws a bitmap clipped to a circle or to a rounded rectangle. Attributes read at construction
 * choose the bitmap, the shape and a radius. onMeasure stores the measured size in fields, and
 * onDraw uses them to size the drawing, so drawing relies on a measure pass having run first. Both
 * shapes first paint an anti-aliased mask and then draw the bitmap with SRC_IN, which keeps only
 * the pixels that fall inside the mask.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valretec.bskydoctor.R;

/**
 * 自定义图片
 */
public class CustomImageView extends View {
    /**
     * These are the values of the type attribute. 0 is also the field's default, so a view with no
     * type set draws a circle; any other value matches no case in onDraw, and nothing is drawn.
     */
    private static final int TYPE_CIRCLE = 0, TYPE_ROUND_RECT = 1;

    //原始图片
    private Bitmap sourceBitmap;

    //圆角大小
    private int cachedSize;

    /**
     * Written by onMeasure and read by onDraw and createRoundBitmap.
     */
    private int measuredWidth, measuredHeight;

    //圆形还是矩形
    private int shapeType;

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The loop visits only the attributes present in the XML, so absent ones keep their field
        // defaults: sourceBitmap stays null, shapeType 0 and cachedSize 0.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomImageView, defStyle, 0);
        int indexes = ta.getIndexCount();
        for (int i = 0; i < indexes; i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.CustomImageView_src) {
                int defaultResId = 0;
                sourceBitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(index, defaultResId));
            } else if (index == R.styleable.CustomImageView_type) {
                shapeType = ta.getInt(index, TYPE_CIRCLE);
            } else if (index == R.styleable.CustomImageView_borderRadius) {
                // 10dp converted to pixels serves as the fallback, for example 30 px at a density
                // of 3.0.
                float defaultRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
                cachedSize = ta.getDimensionPixelSize(index, (int) defaultRadius);
            }
        }
        ta.recycle();
    }

    /**
     * Under EXACTLY the spec size is used as is; otherwise the size is the bitmap plus padding,
     * capped by the spec size under AT_MOST. For example, a 200 px wide bitmap with 8 px padding
     * on each side gives min(216, 150) = 150 under AT_MOST 150, and 216 under UNSPECIFIED.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else {
            // Outside EXACTLY mode, a source bitmap must already be set, since its size is read
            // here.
            measuredWidth = getPaddingLeft() + getPaddingRight() + sourceBitmap.getWidth();
            if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(measuredWidth, widthSize);
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = getPaddingTop() + getPaddingBottom() + sourceBitmap.getHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(measuredHeight, heightSize);
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (shapeType) {
            case TYPE_ROUND_RECT:
                // The mask rectangle matches the bitmap's own size inside a target of the measured
                // size, so any area outside it stays transparent. The corner radius comes from the
                // actionbar_btn_margin dimension resource.
                Bitmap roundRectBitmap = createRoundBitmap(sourceBitmap);
                canvas.drawBitmap(roundRectBitmap, 0, 0, null);
                break;
            case TYPE_CIRCLE:
                // The side is the smaller measured dimension; for example, 300x200 gives 200. The
                // bitmap is stretched to a square without keeping its aspect ratio, and the scaled
                // copy is stored back into sourceBitmap, so later passes start from it.
                int drawWidth = Math.min(measuredWidth, measuredHeight);
                sourceBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, drawWidth, drawWidth, false);
                Bitmap circleBitmap = createCircleBitmap(sourceBitmap, drawWidth);
                canvas.drawBitmap(circleBitmap, 0, 0, null);
                break;
        }
    }

    /**
     * The circle is centred at width/2 with radius width/2 using integer division; for example,
     * width 201 gives centre and radius 100.
     */
    private Bitmap createCircleBitmap(Bitmap source, int width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    private Bitmap createRoundBitmap(Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float radius = this.getResources().getDimension(R.dimen.actionbar_btn_margin);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return target;
    }

    /**
     * Like setBitmap, this only replaces the field without invalidating or requesting layout, so
     * the new image appears on the view's next measure and draw.
     */
    public void setImageSrc(int resId) {
        sourceBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }
}
