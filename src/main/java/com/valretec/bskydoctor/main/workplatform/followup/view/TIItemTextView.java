/*
 * A form row that pairs a label with a one-line text field, plus an optional right arrow, divider
 * image and red star, all inflated into this RelativeLayout from view_ti_item_text. Each
 * constructor first inflates the children, then applies the styleable attributes when there are
 * any, then attaches the text watcher. That order lets applyAttributes set inputType and
 * decimalPlaces before the watcher filters any typed text. The watcher passes each text change to
 * an optional data listener, and for the float kind it trims extra decimals and leading zeros.
 * When the attributes make the field non-focusable, the row takes every touch itself and reports a
 * finger lift as a whole-row click.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

/**
 * DESCRIPTION:A Text Input Item View
 */

public class TIItemTextView extends RelativeLayout {
    /**
     * Kept for inflating the layout and for reading the styled attributes in applyAttributes.
     */
    private Context context;
    private TextView labelName;
    private EditText contentEdit;
    private ImageView arrowImage;
    private ImageView deliverLine;
    private TextView redStar;
    private OnEdtFocusChangeListener focusListener;
    private OnDataChangeListener dataChangeListener;
    private OnWholeItemClickListener wholeItemClickListener;

    public static final String INPUT_TYPE_INT = "int";
    public static final String INPUT_TYPE_FLOAT = "float";
    public static final String INPUT_TYPE_ALL = "all";
    /**
     * Holds the tiInputKind attribute string. It starts empty, which the watcher treats as no
     * filtering. It becomes null when the attribute is absent from the XML, which is why
     * afterTextChanged checks for null first.
     */
    private String inputType = "";
    /**
     * Follows the focusable state taken from the attributes; dispatchTouchEvent reads it to decide
     * whether touches reach the EditText at all.
     */
    private boolean contentFocusable = true;
    /**
     * Most digits kept after the decimal point for the float kind. applyAttributes only accepts
     * values from 1 to 9; any other value leaves the default of 1.
     */
    private int decimalPlaces = 1;//小数点后的位数

    /**
     * With no AttributeSet, applyAttributes is skipped, so inputType stays empty and typed text is
     * never trimmed.
     */
    public TIItemTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
        setEdtContextListener();
    }

    public TIItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        applyAttributes(attrs);
        setEdtContextListener();
    }

    public TIItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyAttributes(attrs);
        setEdtContextListener();
    }

    /**
     * Passing this as the root attaches the inflated layout directly to this view. The lookups
     * assume the layout holds all five ids.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_ti_item_text, this);
        labelName = rootView.findViewById(R.id.label_name_tv);
        contentEdit = rootView.findViewById(R.id.content_edt);
        arrowImage = rootView.findViewById(R.id.arrow_right_img);
        deliverLine = rootView.findViewById(R.id.deliver_line_img);
        redStar = rootView.findViewById(R.id.red_star_tv);
    }

    /**
     * 设置EditText内容变化的监听，控制输入范围
     */
    private void setEdtContextListener() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is reported until setOnDataChangeListener has run. Emptied text is sent
                // as "0" rather than as an empty string, so a cleared field reaches the listener
                // as zero.
                if (dataChangeListener != null) {
                    if (TextUtils.isEmpty(s)){
                        dataChangeListener.onDataChange(TIItemTextView.this,"0");
                    }else {
                        dataChangeListener.onDataChange(TIItemTextView.this,s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guards the equalsIgnoreCase calls, because inputType is null when the XML
                // declares no tiInputKind.
                if (inputType == null) {
                    return;
                }
                // Only the float kind is filtered here. The int kind relies solely on the numeric
                // keyboard set in applyAttributes.
                if (inputType.equalsIgnoreCase(INPUT_TYPE_FLOAT)) {
                    if (inputType.equalsIgnoreCase(INPUT_TYPE_FLOAT)) {
                        if (s.toString().contains(".")) {
                            // Example with decimalPlaces 1: "12.345" has length 6 and '.' at index
                            // 2, and 6-1-2=3 is more than 1, so the text is cut to subSequence(0,
                            // 4), giving "12.3", and the cursor moves to the end. The setText call
                            // runs this watcher again, but the shorter text no longer goes over
                            // the limit.
                            if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces) {
                                contentEdit.setText(s.toString().subSequence(0, s.toString().indexOf(".") + 1 + decimalPlaces));
                                contentEdit.setSelection(contentEdit.getText().toString().length());
                            }
                        }
                        // A lone "." becomes "0.", and the cursor is put after both characters at
                        // position 2.
                        if (s.toString().trim().substring(0).equals(".")) {
                            contentEdit.setText("0" + s);
                            contentEdit.setSelection(2);
                        }

                        // A leading zero may only be followed by a point: "05" is cut back to "0",
                        // while "0.5" is kept. Each setText here also fires onTextChanged, so the
                        // data listener sees the corrected value as well.
                        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                contentEdit.setText(s.subSequence(0, 1));
                                contentEdit.setSelection(1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据id设置Label文本，并且动态设置Hint文本
     *
     * @param stringId
     */
    public void setLabelName(int stringId) {
        // 根据id设置Label名称
        labelName.setText(stringId);
        //动态设置Hint
        contentEdit.setHint(getResources().getText(R.string.ti_please_input).toString() +getResources().getText(stringId).toString());
        // This is the only place the focus listener is installed, so focusListener is only called
        // once setLabelName or setLabelAndHint has run. It fires on both gaining and losing focus
        // and passes the field's current text.
        contentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener != null)
                    focusListener.onEdtFocusChange(contentEdit.getText().toString());
            }
        });
    }

    /**
     * 根据id分别设置Label和Hint文本
     *
     * @param labelId
     * @param hintId
     */
    public void setLabelAndHint(int labelId, int hintId) {
        // setLabelName runs first so that the hint set next replaces the generated "please input"
        // hint while the focus listener is still installed.
        setLabelName(labelId);
        contentEdit.setHint(getResources().getString(hintId));
    }

    /**
     * 功能：获取输入框的文字
     *
     * @return 返回输入框中的文字
     */
    public String getContent() {
        return contentEdit.getText().toString();
    }

    /**
     * 功能：获取输入框的提示信息
     *
     * @return 获取输入框的提示信息
     */
    public String getHint() {
        return contentEdit.getHint().toString();
    }

    /**
     * 功能：设置输入框的文字
     *
     * @param content
     */
    public void setContent(String content) {
        // Null and empty input both clear the field. Through the watcher, the data listener then
        // receives "0".
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
        } else {
            contentEdit.setText("");
        }
    }

    /**
     * 功能：设置输入框的输入类型
     * InputType
     *
     * @param type
     */
    public void setInputType(int type) {
        // Changes only the keyboard type of the EditText. The inputType string is not touched, so
        // float trimming stays as the attributes set it.
        if (contentEdit != null) {
            contentEdit.setInputType(type);
        }
    }

    public void setOnEdtFocusChangeListener(OnEdtFocusChangeListener listener) {
        this.focusListener = listener;
    }

    public interface OnEdtFocusChangeListener {
        void onEdtFocusChange(String content);
    }

    public void showArrow() {
        arrowImage.setVisibility(VISIBLE);
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    /**
     * The source argument is this row, so one listener can serve several rows and tell them apart.
     */
    public interface OnDataChangeListener {
        void onDataChange(View source, String value);
    }

    /**
     * 应用自定属性
     *
     * @param attrs
     */
    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray must be recycled at the end of the block, after every read.
            TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.TIItemTextView);

            labelName.setText(typedArray.getString(R.styleable.TIItemTextView_tiItemLabel));
            contentEdit.setHint(typedArray.getString(R.styleable.TIItemTextView_tiItemHint));

            // The arrow is hidden by default. INVISIBLE rather than GONE keeps its space in the
            // layout.
            boolean arrowImgShow = typedArray.getBoolean(R.styleable.TIItemTextView_tiArrowShow, false);
            if (arrowImgShow)
                arrowImage.setVisibility(VISIBLE);
            else
                arrowImage.setVisibility(INVISIBLE);

            // The divider image is shown unless the attribute sets it to false.
            boolean showLine = typedArray.getBoolean(R.styleable.TIItemTextView_tiDividerShow, true);
            if (showLine) {
                deliverLine.setVisibility(VISIBLE);
            } else
                deliverLine.setVisibility(INVISIBLE);

            boolean redStarShow = typedArray.getBoolean(R.styleable.TIItemTextView_tiRedStar, false);
            if (redStarShow) {
                redStar.setVisibility(VISIBLE);
            } else {
                redStar.setVisibility(INVISIBLE);
            }

            // contentFocusable is set together with the EditText, so the touch handling in
            // dispatchTouchEvent matches the field's state.
            boolean focusable = typedArray.getBoolean(R.styleable.TIItemTextView_tiContentFocusable, true);
            if (focusable) {
                contentEdit.setFocusable(true);
                contentFocusable = true;
            } else {
                contentEdit.setFocusable(false);
                contentFocusable = false;
            }

            // The size is read as pixels and cast to int, which drops any fraction. 0, the value
            // when the attribute is absent, keeps the sizes from the layout.
            int textSize = (int) typedArray.getDimension(R.styleable.TIItemTextView_tiFontSize, 0);
            if (textSize != 0) {
                labelName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // "int" sets a number keyboard, "float" sets a number keyboard with the decimal flag,
            // and any other non-empty string sets plain text; the match ignores case. An absent or
            // empty kind leaves the layout's own input type.
            inputType = typedArray.getString(R.styleable.TIItemTextView_tiInputKind);
            if (!TextUtils.isEmpty(inputType)) {
                if (inputType.equalsIgnoreCase(INPUT_TYPE_INT))//整数输入
                    contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                else if (inputType.equalsIgnoreCase(INPUT_TYPE_FLOAT))//浮点数输入
                    contentEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                else//其他类型输入
                    contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            int decimal = typedArray.getInteger(R.styleable.TIItemTextView_tiEditDecimal, 1);
            if (decimal > 0 && decimal < 10)
                decimalPlaces = decimal;

            // The content text color falls back to the login_type_text_normal color resource when
            // the attribute is not set.
            int textColor = typedArray.getColor(R.styleable.TIItemTextView_tiContentTextColor, getResources().getColor(R.color.login_type_text_normal));
            contentEdit.setTextColor(textColor);
            typedArray.recycle();
        }
    }

    /**
     * 重写dispatchTouchEvent方法，当输入内容不能编辑时，响应click事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A non-focusable row consumes every touch event, so its children never receive one. Only
        // ACTION_UP calls the whole-item listener, and the event is still consumed when no
        // listener is set.
        if (!contentFocusable) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (wholeItemClickListener != null) {
                    wholeItemClickListener.OnWholeItemClick(this);
                    return true;
                }
            }
            return true;
        } else
            return super.dispatchTouchEvent(ev);
    }

    public void setOnWholeItemClickListener(OnWholeItemClickListener listener) {
        this.wholeItemClickListener = listener;
    }

    public interface OnWholeItemClickListener {
        void OnWholeItemClick(View view);
    }
}
