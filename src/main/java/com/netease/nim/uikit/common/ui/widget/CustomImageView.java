/*
 * An ImageView that draws its bitmap clipped to a rounded rectangle or, when the circle attribute
 * is set, to a circle, and can paint a badge bitmap over it. onDraw turns the current drawable
 * into a bitmap, or falls back to the android:src bitmap decoded at construction. It scales that
 * bitmap with reSizeImage or reSizeImageC, then masks it with createRoundImage or
 * createCircleImage through SRC_IN compositing. The badge is drawn the same way only after
 * setDoctor(true). onMeasure takes the sizes in the parent's specs as they are, whatever their
 * mode.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.nim.uikit.R;

public class CustomImageView extends ImageView {
    private float mRadius = 0;
    private boolean mIsCircle;//是否显示为圆形，如果为圆形则设置的mRadius无效
    private Paint paintBorder, paint;
    /**
     * Filled only when android:src names a resource; drawableToBitmap returns it only when
     * getDrawable() is null.
     */
    private Bitmap mSrcBitmap;
    private boolean isDoctor = false;

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView, defStyleAttr, 0);
        mRadius = typedArray.getDimension(R.styleable.CustomImageView_round_radius, 0);
        mIsCircle = typedArray.getBoolean(R.styleable.CustomImageView_circle, false);
        // Reads the raw android:src resource id straight from the attribute set; 0 means none was
        // given, so no fallback bitmap is decoded.
        int src = attrs != null
                ? attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0)
                : 0;
        if (src != 0) {
            mSrcBitmap = BitmapFactory.decodeResource(getResources(), src);
        }
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paintBorder = new Paint();
        paintBorder.setAntiAlias(true);
    }

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.customImageViewStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //由于容器的大小是指定的这里直接使用容器的宽度即可。
        int width = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
        // Both sizes are net of padding, and every masked bitmap is drawn at the top-left padding
        // offset so it fills exactly the content area.
        int height = canvas.getHeight() - getPaddingTop() - getPaddingBottom();

        Bitmap bitmap = drawableToBitmap(getDrawable());
        // The badge resource is decoded on every onDraw call, but it is drawn only when isDoctor
        // is true.
        Bitmap doctorMap = BitmapFactory.decodeResource(getResources(), R.drawable.nim_ic_doctor);
        if(mIsCircle){
            if (bitmap == null)
                return;
            // Circle mode scales with reSizeImageC, which keeps the aspect ratio, and
            // createCircleImage centres the result under the circle mask.
            canvas.drawBitmap(createCircleImage(reSizeImageC(bitmap, width, height), width, height),
                    getPaddingLeft(), getPaddingTop(), null);
            if(isDoctor){
                canvas.drawBitmap(createCircleImage(reSizeImageC(doctorMap, width, height), width, height),
                        getPaddingLeft(), getPaddingTop(), null);
            }

        }else {
            if (bitmap == null)
                return;
            // Rounded mode stretches the bitmap to exactly width by height, so its aspect ratio
            // can change; with the default mRadius of 0 the corners stay square.
            canvas.drawBitmap(createRoundImage(reSizeImage(bitmap, width, height), width, height),
                    getPaddingLeft(), getPaddingTop(), null);
            if(isDoctor){
                // The badge keeps its aspect ratio here, but createRoundImage draws it at (0,0)
                // rather than centred.
                canvas.drawBitmap(createRoundImage(reSizeImageC(doctorMap, width, height), width, height),
                        getPaddingLeft(), getPaddingTop(), null);
            }
        }
    }

    /**
     * 根据原图和变长绘制圆角图片
     */
    private Bitmap createRoundImage(Bitmap source, int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The rounded shape is painted first; SRC_IN then keeps source pixels only where that
        // shape is opaque, and everything outside stays transparent.
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    /**
     * 获取圆形图片
     */
    private Bitmap createCircleImage(Bitmap source, int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        // The radius is half the smaller side, so a 100x60 area gets a circle of radius 30 centred
        // at (50,30).
        canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centring offsets can be negative: a 120x80 source on a 100x100 target lands at (-10,10),
        // and the mask clips whatever falls outside the circle.
        canvas.drawBitmap(source, (width - source.getWidth()) / 2, (height - source.getHeight()) / 2, paint);
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode is ignored, so an UNSPECIFIED spec can yield whatever size it carries, including 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // Order: the set drawable wins, then the android:src bitmap; null makes onDraw draw
        // nothing.
        if (drawable == null) {
            if (mSrcBitmap != null)
                return mSrcBitmap;
            else
                return null;
        } else {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Non-bitmap drawables are rendered once into a new ARGB_8888 bitmap at their
                // intrinsic size.
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            }
        }
    }

    private Bitmap reSizeImage(Bitmap bitmap, int width, int height) {
        int src_width = bitmap.getWidth();
        int src_height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The x and y factors are independent: a 200x100 bitmap aimed at 100x100 gets 0.5 by 1.0.
        matrix.postScale((float) width / src_width, (float) height / src_height);
        return Bitmap.createBitmap(bitmap, 0, 0, src_width, src_height, matrix, true);
    }

    /*
     * 调整图片尺寸至填充容器或居中完全可见
     */
    private Bitmap reSizeImageC(Bitmap bitmap, int width, int height) {
        int src_width = bitmap.getWidth();
        int src_height = bitmap.getHeight();
        float scalex = 1;
        float scaley = 1;

        // lrate and trate are half the free margin on each axis; a 40x40 source in 100x100 gives
        // 30 and 30, so it is returned unscaled and later centred.
        int lrate = (width - src_width) / 2;
        int trate = (height - src_height) / 2;

        if ((lrate > 0) && (trate > 0)) {
            return Bitmap.createBitmap(bitmap, 0, 0, src_width, src_height, null, true);
        }


        // Only the source's longer side is fitted, so the other side can still overflow: 80x40
        // into 100x30 scales by 1.25 to 100x50, and the mask clips the excess. A square source
        // uses the height ratio.
        if (src_width > src_height) {
            scalex = (float) width / src_width;
            scaley = scalex;
        } else {
            scaley = (float) height / src_height;
            scalex = scaley;
        }


        Matrix matrix = new Matrix();
        matrix.postScale(scalex, scaley);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, src_width, src_height, matrix, true);
        return bitmap;
    }

    public boolean isDoctor() {
        return isDoctor;
    }

    /**
     * This only stores the flag; nothing here invalidates the view, so the badge shows on the next
     * draw.
     */
    public void setDoctor(boolean doctor) {
        isDoctor = doctor;
    }
}
