package com.valretec.bskydoctor.view;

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

/**
 * 带左侧图标,右侧删除按钮(可选存在),输入控件(EditText)的复合控件封装
 */
public class ClearEditText extends LinearLayout implements View.OnFocusChangeListener {
	private ImageView labelView;
	private EditText inputView;
	private ImageView deleteView;
	private FrameLayout pwdEyeLayout;
	private ImageView pwdHideView;
	private ImageView pwdShowView;
	private View dividerView;

	private boolean focusAble = true;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		View root = LayoutInflater.from(context).inflate(R.layout.view_clear_edittext, this, true);
		root.setFocusable(true);
		bindViews(root);
	}

	private void bindViews(View view) {
		labelView = (ImageView)view.findViewById(R.id.iv_view_label);
		inputView = (EditText)view.findViewById(R.id.et_view_input);
		deleteView = (ImageView)view.findViewById(R.id.iv_view_delete);
		pwdEyeLayout = (FrameLayout)view.findViewById(R.id.fl_pwd_eye);
		pwdHideView = (ImageView)view.findViewById(R.id.iv_pwd_unvisiable);
		pwdShowView = (ImageView)view.findViewById(R.id.iv_pwd_visiable);

		inputView.addTextChangedListener(textWatcher);
		pwdHideView.setOnClickListener(clickListener);
		pwdShowView.setOnClickListener(clickListener);
		deleteView.setOnClickListener(clickListener);
		inputView.setOnFocusChangeListener(this);

	}

	public void setLabelIcon(int resId) {
		if(focusAble && !TextUtils.isEmpty(inputView.getText())) {
			deleteView.setVisibility(View.VISIBLE);
		}

		labelView.setImageDrawable(getResources().getDrawable(resId));
	}

	public void showPwdEye() {
		pwdEyeLayout.setVisibility(View.VISIBLE);
	}

	public void setInputTypeAndHint(int inputTypeFlag, int hintResId) {
		inputView.setInputType(inputTypeFlag);
		inputView.setHint(getResources().getString(hintResId));
	}

	public String getInputText() {
		return inputView.getText().toString().trim();
	}

	public void setInputText(String amount) {
		inputView.setText(amount);
	}

	public void setDividerView(View dividerView) {
		this.dividerView = dividerView;
	}


	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(v.getId() == R.id.et_view_input){
			if(dividerView != null) {
				if(hasFocus) {
					//获得焦点
					dividerView.setBackgroundColor(getResources().getColor(R.color.login_type_text_selected));
				} else {
					// 此处为失去焦点时的处理内容
					dividerView.setBackgroundColor(getResources().getColor(R.color.deliver_color));
				}
			}
		}
	}

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(!TextUtils.isEmpty(s)) {
				if(focusAble) {
					deleteView.setVisibility(View.VISIBLE);
				}
			} else {
				deleteView.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(!TextUtils.isEmpty(inputView.getText().toString())) {
				if(focusAble) {
					deleteView.setVisibility(View.VISIBLE);
				}
			} else {
				deleteView.setVisibility(View.GONE);
			}
		}
	};

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
		 	switch (v.getId()) {
				case R.id.iv_pwd_unvisiable://切换密码可见
					pwdHideView.setVisibility(View.GONE);
					pwdShowView.setVisibility(View.VISIBLE);
					inputView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
					break;

				case R.id.iv_pwd_visiable://切换密码不可见
					pwdShowView.setVisibility(View.GONE);
					pwdHideView.setVisibility(View.VISIBLE);
					inputView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
					break;

				case R.id.iv_view_delete://清空控件的文本
					inputView.setText("");
					deleteView.setVisibility(View.GONE);
					break;

				default:
					break;
			}
		}
	};

	public void setFocusAble(boolean focusAble){
		inputView.setFocusable(focusAble);
		deleteView.setVisibility(View.GONE);
		this.focusAble = focusAble;

	}

	public void setTextColor(int color){
		inputView.setTextColor(color);
	}
}
