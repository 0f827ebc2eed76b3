/*
 * A vertical index strip that splits its height evenly among the 27 entries of LETTERS, draws
 * them, and maps the finger's y position to one entry. While the finger is down, each change of
 * entry is sent to the listener and shown in an optional hint TextView. Lifting the finger clears
 * the highlight and hides the hint.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valretec.bskydoctor.util.CommonUtils;

/**
 * Description: 索引侧边栏
 *
 */
public class SideBar extends View {
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private TouchingLetterListener touchingLetterListener;

    /**
     * -1 means no letter is highlighted.
     */
    private int selectedIndex = -1;
    private int normalColor = Color.parseColor("#333333");
    private int selectedColor = Color.parseColor("#3399ff");
    /**
     * In dp; converted to pixels when drawn.
     */
    private int letterTextSize = 10;

    private Paint letterPaint;

    private TextView letterHintView;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        letterPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer slot height, so leftover pixels collect at the bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            letterPaint.setColor(normalColor);
            letterPaint.setTypeface(Typeface.DEFAULT_BOLD);
            letterPaint.setAntiAlias(true);
            letterPaint.setTextSize(CommonUtils.dp2px(getContext(), letterTextSize));
            if (i == selectedIndex) {
                letterPaint.setColor(selectedColor);
                letterPaint.setFakeBoldText(true);
            }
            float xPos = width / 2 - letterPaint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i, so the letter is drawn inside slot i.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, letterPaint);
            // Reset so the selected colour and fake bold do not carry over to the next letter;
            // every setting is applied again at the top of the loop.
            letterPaint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final TouchingLetterListener listener = touchingLetterListener;
        // Same slot arithmetic as drawing: on a 540px bar, a touch at y = 100 gives 100 / 540 * 27
        // = 5, the letter F.
        final int c = (int) (y / getHeight() * LETTERS.length);
        if (action != MotionEvent.ACTION_UP) {
            // Every action except UP lands here. The listener fires only when the slot changes and
            // is in range, so dragging past either end keeps the last letter.
            if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                if (null != listener) {
                    listener.onTouchingLetterChanged(LETTERS[c]);
                }
                if (null != letterHintView) {
                    letterHintView.setText(LETTERS[c]);
                    letterHintView.setVisibility(VISIBLE);
                }
                selectedIndex = c;
                invalidate();
            }
        } else {
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            selectedIndex = -1;
            invalidate();
            if (null != letterHintView) {
                letterHintView.setVisibility(INVISIBLE);
            }
        }
        // The event is consumed here and never passed on, so onTouchEvent is not reached.
        return true;
    }

    /***
     * 向外公开的方法
     *
     */
    public void setTextView(TextView textView) {
        this.letterHintView = textView;
    }

    public void setOnTouchingLetterChangedListener(TouchingLetterListener touchingLetterListener) {
        this.touchingLetterListener = touchingLetterListener;
    }

    /***
     * 接口
     *
     */
    public interface TouchingLetterListener {
        void onTouchingLetterChanged(String letter);
    }

}
