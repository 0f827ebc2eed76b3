package com.valretec.bskydoctor.view;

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
import com.valretec.bskydoctor.util.CommonUtils;

public class ImageRadioButton extends RadioButton {
    /**图标尺寸*/
    private static final int iconSize = 24;
    /**未读消息数字图标距离图片水平偏移量*/
    private static final int badgeOffsetX = 4;
    /**未读消息数字距离图片水平偏移量*/
    private static final int textOffsetX = 9;
    /**未读消息数字距离图片竖直方向偏移量*/
    private static final int textBaselineY = 15;
    /**图标高度*/
    private static final int badgeHeight = 20;

    private static final int badgeHeightAlt = 20;

    /**两位数字背景图宽度*/
    private static final int badgeWidthTwoDigit = 27;
    /**三位数字背景图宽度*/
    private static final int badgeWidthThreeDigit = 34;

    private Paint bgPaint;
    private Paint textPaint;
    private int hasMsgNum = 0;//消息数量
    private Context context;

    public ImageRadioButton(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public ImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public ImageRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.context = context;
        initPaints();
    }

    /**
     * 设置图标大小
     */
    private void setImageSize(Context context){
        Drawable[] drawables = this.getCompoundDrawables();
        int size = CommonUtils.dp2px(context,iconSize);
        if(drawables[1] != null){
            drawables[1].setBounds(0, 0, size, size);
            this.setCompoundDrawables(drawables[0], drawables[1], drawables[2],
                    drawables[3]);
        }
    }

    public int getHasMsgNum() {
        return hasMsgNum;
    }

    public void setHasMsgNum(int hasMsgNum) {
        this.hasMsgNum = hasMsgNum;
        invalidate();
    }

    private void initPaints() {
        //用于未读消息背景图的绘制
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(getResources().getColor(R.color.red));
        bgPaint.setFilterBitmap(true);
        bgPaint.setDither(true);

        //用于文字的绘制
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextSize(getResources().getDimension(R.dimen.mes_number_text_size));
        textPaint.setStrokeWidth(5);
        textPaint.setTextAlign(Paint.Align.LEFT);
        setImageSize(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(hasMsgNum >99){
            drawBadgeIcon(canvas,R.drawable.msg_num3,badgeWidthThreeDigit);
        }else if(hasMsgNum >9){

            drawBadgeIcon(canvas,R.drawable.msg_num2,badgeWidthTwoDigit);
        }else if(hasMsgNum >0){
            drawBadgeIcon(canvas,R.drawable.msg_num1,badgeHeight);
        }
        drawBadgeNumber(canvas);
    }

    private void drawBadgeIcon(Canvas canvas, int resId,int badgeWidth) {
        int space = CommonUtils.dp2px(context, badgeOffsetX);
        int width = this.getMeasuredWidth()/2 + space;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        Bitmap dst = scaleBitmap(bitmap,CommonUtils.dp2px(context,badgeWidth),CommonUtils.dp2px(context,badgeHeight));
        canvas.drawBitmap(dst, width, 0, bgPaint);
    }

    private void drawBadgeNumber(Canvas canvas) {
        int textDrawX = CommonUtils.dp2px(context, textOffsetX);
        String text = "";
        if (hasMsgNum > 99) {
            text = "99+";
        } else if (hasMsgNum > 0) {
            text = hasMsgNum + ""; // 转为字符串
        }
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, this.getMeasuredWidth()/2 + textDrawX, CommonUtils.dp2px(context, textBaselineY), textPaint);
    }

    /**
     * 图片缩放
     *
     * @param bitmap 位图
     * @param newWidth 新宽度
     * @param newHeight 新高度
     * @return 缩放后的位图
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();//得到图片的宽，高
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();//矩阵
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);//缩放
        Bitmap originBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return originBitmap;
    }
}
