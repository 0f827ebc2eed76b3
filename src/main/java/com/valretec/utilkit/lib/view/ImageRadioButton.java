/*
 * A radio button that shrinks its top compound drawable to a fixed square and paints an
 * unread-count badge over its upper right area. setHasMsgNum stores the count and invalidates the
 * view. onDraw then draws the normal button, a badge bitmap whose width depends on the digit
 * count, and the count text on top.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.helper.DensityUtils;
import com.valretec.utilkit.lib.helper.Logger;

public class ImageRadioButton extends RadioButton {

    /**
     * The dimension constants are dp values, passed through DensityUtils.dip2px before use.
     */
    private final static int ICON_SIZE = 24;
    private int msgNum = 0;
    private Paint iconPaint;
    private Paint textPaint;
    /**
     * Kept for the dip2px calls, and assigned before init so that setImageSize can use it.
     */
    private Context context;
    private static final int BADGE_MARGIN_X = 4;
    private static final int TEXT_MARGIN_X = 8;
    private static final int TEXT_BASELINE_Y = 12;
    private final static int BADGE_HEIGHT = 16;
    private static final int BADGE_WIDTH_1DIGIT = 16;
    private static final int BADGE_WIDTH_2DIGIT = 22;
    private static final int BADGE_WIDTH_3DIGIT = 28;

    public ImageRadioButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ImageRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * 设置图片的大小
     */
    private void setImageSize(Context context) {
        Drawable[] ds = getCompoundDrawables();
        // Index 1 of getCompoundDrawables is the top drawable; the left, right and bottom ones are
        // passed back unchanged. Only drawables present when init runs are resized.
        int iconPx = DensityUtils.dip2px(context, ICON_SIZE);
        if (ds[1] != null) {
            ds[1].setBounds(0, 0, iconPx, iconPx);
            this.setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
        }
    }

    public int getHasMsgNum() {
        return msgNum;
    }

    /**
     * A count of zero or less draws no badge and an empty string.
     */
    public void setHasMsgNum(int num) {
        msgNum = num;
        Logger.debug("setHasMsgNum=" + num);
        this.invalidate();
    }

    private void init() {
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setFilterBitmap(true);
        iconPaint.setDither(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int textColor = getResources().getColor(R.color.white);
        float textSize = getResources().getDimension(R.dimen.mes_number_text_size);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(5.0f);
        textPaint.setTextAlign(Paint.Align.LEFT);

        setImageSize(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: 5 uses msg_num1 at 16 dp wide, 42 uses msg_num2 at 22 dp, and 150 uses msg_num3
        // at 28 dp.
        if (msgNum > 99) {
            drawBadgeIcon(canvas, R.drawable.msg_num3, BADGE_WIDTH_3DIGIT);
        } else if (msgNum > 9) {
            drawBadgeIcon(canvas, R.drawable.msg_num2, BADGE_WIDTH_2DIGIT);
        } else if (msgNum > 0) {
            drawBadgeIcon(canvas, R.drawable.msg_num1, BADGE_WIDTH_1DIGIT);
        }

        // Called even when there is no badge; the text is then empty.
        drawBadgeText(canvas);
    }

    private void drawBadgeIcon(Canvas canvas, int resId, int width) {
        // The bitmap is decoded and scaled again on every draw.
        Bitmap badgeIcon = BitmapFactory.decodeResource(getResources(), resId);

        // The badge starts 4 dp right of the horizontal centre at the top edge, so it sits beside
        // the centred icon.
        int startX = getMeasuredWidth() / 2 + DensityUtils.dip2px(context, BADGE_MARGIN_X);
        int startY = 0;
        int bWidth = DensityUtils.dip2px(context, width);
        int bHeight = DensityUtils.dip2px(context, BADGE_HEIGHT);
        badgeIcon = scaleBitmap(badgeIcon, bWidth, bHeight);

        canvas.drawBitmap(badgeIcon, startX, startY, iconPaint);
    }

    private void drawBadgeText(Canvas canvas) {
        int margin = DensityUtils.dip2px(context, TEXT_MARGIN_X);
        String msgText = "";
        if (msgNum > 99) {
            // Counts above 99 are capped in the text, matching the widest badge.
            msgText = "99+";
        } else if (msgNum > 0) {
            msgText = msgNum + "";
        }

        Rect b = new Rect();
        textPaint.getTextBounds(msgText, 0, msgText.length(), b);
        // The text starts 4 dp further right than the badge, with its baseline 12 dp from the top,
        // inside the 16 dp tall badge.
        int x = getMeasuredWidth() / 2 + margin;
        int y = DensityUtils.dip2px(context, TEXT_BASELINE_Y);
        canvas.drawText(msgText, x, y, textPaint);
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept. For example, a 32 by 32
     * source scaled to 44 by 32 gets factors 1.375 and 1.0. The last createBitmap argument turns
     * on filtering.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / oldWidth;
        float scaleHeight = ((float) newHeight) / oldHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);

        return newBitmap;
    }
}
