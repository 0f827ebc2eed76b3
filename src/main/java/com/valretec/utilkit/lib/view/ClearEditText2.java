/*
 * A compound text field built from view_clear_edittext: an EditText with an optional label icon, a
 * clear button and a password show/hide pair. A text watcher shows the clear button only while the
 * field holds text. One click listener serves the clear button and both eye icons. This view also
 * listens to the field's focus to recolour a divider view supplied from outside. Callers set it up
 * after construction through setLabelIcon, showPwdEye, setInputTypeAndHint and setDividerView.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valretec.bskydoctor.R;

public class ClearEditText2 extends LinearLayout implements View.OnFocusChangeListener {

    private ImageView labelIcon;
    private EditText inputEdit;
    private ImageView clearButton;
    private FrameLayout pwdEyeLayout;
    private ImageView pwdHideIcon;
    private ImageView pwdShowIcon;
    private View dividerView;

    public ClearEditText2(Context context) {
        this(context, null);
    }

    public ClearEditText2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true returns this layout itself, so the setFocusable call
        // below applies to the compound view and not to a child.
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.view_clear_edittext, this, true);
        rootView.setFocusable(true);
        // The textWatcher and clickListener field initialisers run before this constructor body,
        // so bindViews never registers null listeners.
        bindViews(rootView);
    }

    private void bindViews(View rootView) {
        labelIcon = (ImageView) rootView.findViewById(R.id.iv_view_label);
        inputEdit = (EditText) rootView.findViewById(R.id.et_view_input);
        clearButton = (ImageView) rootView.findViewById(R.id.iv_view_delete);
        pwdEyeLayout = (FrameLayout) rootView.findViewById(R.id.fl_pwd_eye);
        pwdHideIcon = (ImageView) rootView.findViewById(R.id.iv_pwd_unvisiable);
        pwdShowIcon = (ImageView) rootView.findViewById(R.id.iv_pwd_visiable);

        inputEdit.addTextChangedListener(textWatcher);
        pwdHideIcon.setOnClickListener(clickListener);
        pwdShowIcon.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        inputEdit.setOnFocusChangeListener(this);
    }

    /**
     * Both callbacks apply the same rule: the clear button is visible for non-empty text and gone
     * for empty text. Calls to setText, from setInputText or the clear button, also pass through
     * here.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(GONE);
            }
        }
    };

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.iv_view_delete) {
                // Setting empty text also fires the watcher, which hides the button as well.
                inputEdit.setText("");
                clearButton.setVisibility(GONE);
            } else if (vId == R.id.iv_pwd_unvisiable) {
                pwdHideIcon.setVisibility(GONE);
                pwdShowIcon.setVisibility(VISIBLE);
                // The visible-password variation reveals the typed characters, and the next branch
                // switches back to a masked password type. Each click hides the tapped icon and
                // shows the other, so the pair acts as one toggle.
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else if (vId == R.id.iv_pwd_visiable) {
                pwdShowIcon.setVisibility(GONE);
                pwdHideIcon.setVisibility(VISIBLE);
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    };

    /**
     * 设置左边标签头像
     */
    public void setLabelIcon(int drawable) {
        // The argument is a drawable resource id, and the icon is made visible whenever one is
        // set.
        labelIcon.setVisibility(View.VISIBLE);
        labelIcon.setImageDrawable(getResources().getDrawable(drawable));
    }

    /**
     * 显示密码查看器
     */
    public void showPwdEye() {
        // Only shows the eye container; nothing here hides it again.
        pwdEyeLayout.setVisibility(VISIBLE);
    }

    /**
     * The hint argument is a string resource id, not text.
     */
    public void setInputTypeAndHint(int type, int hint) {
        inputEdit.setInputType(type);
        inputEdit.setHint(getResources().getString(hint));
    }

    public String getInputText() {
        // Leading and trailing whitespace is dropped, so a field holding only spaces reads as an
        // empty string.
        return inputEdit.getText().toString().trim();
    }

    public void setInputText(String text) {
        inputEdit.setText(text);
    }

    /**
     * Until a divider is set, focus changes have no visible effect.
     */
    public void setDividerView(View view) {
        this.dividerView = view;
    }

    public View getDividerView() {
        return dividerView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_view_input) {
            // A focused field draws the divider in the selected colour, and an unfocused field
            // draws it in the plain divider colour.
            if (dividerView != null) {
                if (hasFocus) {// focus
                    dividerView.setBackgroundColor(getResources().getColor(
                            R.color.login_type_text_selected));
                } else {// unfocus
                    dividerView.setBackgroundColor(getResources().getColor(
                            R.color.deliver_color));
                }
            }
        }
    }
}
