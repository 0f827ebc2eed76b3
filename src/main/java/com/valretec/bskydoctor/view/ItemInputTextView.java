/*
 * A compound row made of a label, an EditText, an optional right arrow and a divider, configured
 * from XML attributes or from setters. While editable it acts as a normal text field, and a
 * TextWatcher can strip the text down to Chinese, alphanumeric or mixed characters. While not
 * editable, dispatchTouchEvent swallows every touch and reports a tap through
 * OnWholeItemClickListener, so the row works as a picker trigger. getContent and setContent read
 * and write the field, with reads trimmed.
 */
package com.valretec.bskydoctor.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Title：文字输入
 * 功能描述：可以设置标题、输入内容、右边是否有箭头、底部是是否有分隔线、是整体点击
 */
public class ItemInputTextView extends RelativeLayout {
	/**
	 * Callback which will be executed when user click the view.
	 */
	public interface OnWholeItemClickListener {
		/**
		 * Triggered when the whole item is clicked.
		 *
		 * @param view The item view that was clicked
		 */
		public void onItemClick(View view);
	}

	/**
	 * Callback which will be executed when the {@link android.widget.EditText} focus changed.
	 */
	public interface OnFocusChangedListener {
		/**
		 * If the {@link android.widget.EditText} of the {@link com.valretec.bskydoctor.view.ItemInputTextView} focus changed,
		 * this method was triggered.
		 *
		 * @param view  The {@link com.valretec.bskydoctor.view.ItemInputTextView} that holds the {@link android.widget.EditText}
		 * @param focus Whether the {@link android.widget.EditText} has focus
		 */
		public void onFocusChanged(View view, boolean focus);
	}

	/**
	 * filterType starts at 0, which matches none of these values, so text stays unfiltered until
	 * setInfilterType is called.
	 */
	public static final int FILTER_NONE = 0x01;

	public static final int FILTER_CHINESE = 0x02;

	public static final int FILTER_CHINESE_ALNUM = 0x03;

	public static final int FILTER_ALNUM = 0x04;

	private TextView labelView;

	private EditText contentEdit;

	private ImageView arrowImage, dividerImage;

	/**
	 * Defaults to false, so a row built in code without attributes rejects typing and only reports
	 * whole-item taps until setEnable(true).
	 */
	private boolean enabled;

	// 点击事件
	private OnWholeItemClickListener wholeItemClickListener;

	private OnFocusChangedListener focusChangedListener;

	private int filterType;

	private boolean singleLine = false;

	private Context context;

	public ItemInputTextView(Context context, AttributeSet attrs,
							 int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
		applyAttributes(attrs);
	}

	public ItemInputTextView(Context context) {
		this(context, null);
	}

	public ItemInputTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView() {
		// The inflated layout is attached to this view, so the children found below belong to it.
		View rootContainer = LayoutInflater.from(context).inflate(
				R.layout.view_item_input_text, this);

		labelView = (TextView) rootContainer.findViewById(R.id.label_name_tv);
		contentEdit = (EditText) rootContainer.findViewById(R.id.content_edt);
		arrowImage = (ImageView) rootContainer.findViewById(R.id.arrow_right_img);
		dividerImage = (ImageView) rootContainer.findViewById(R.id.deliver_line_img);

		if (singleLine) {
			contentEdit.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			contentEdit.setMinLines(1);
		}

		contentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focus) {
				if (null != focusChangedListener) {
					focusChangedListener.onFocusChanged(ItemInputTextView.this, focus);
				}
			}
		});

		contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Replacing the text calls this watcher again. The second pass finds the text
				// already filtered, and the equals check ends the loop. For example, FILTER_ALNUM
				// on "ab-1 " gives "ab1" and moves the cursor to 3, the end.
				String editStr = contentEdit.getText().toString();
				if (filterType == FILTER_NONE) {
					return;
				} else if (filterType == FILTER_CHINESE) {
					String filter = filterText(editStr, "[^\u4e00-\u9fa5]");
					if (!editStr.equals(filter)) {//只允许汉字
						contentEdit.setText(filter);
						contentEdit.setSelection(filter.length());
					}
				} else if (filterType == FILTER_CHINESE_ALNUM) {
					String filter = filterText(editStr, "[^a-zA-Z0-9\u4e00-\u9fa5]");
					if (!editStr.equals(filter)) {//只允许字母、数字和汉字
						contentEdit.setText(filter);
						contentEdit.setSelection(filter.length());
					}
				} else if (filterType == FILTER_ALNUM) {
					String filter = filterText(editStr, "[^a-zA-Z0-9]");
					if (!editStr.equals(filter)) {//只允许字母和数字
						contentEdit.setText(filter);
						contentEdit.setSelection(filter.length());
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 设置标题
	 *
	 * @param nameId
	 */
	public void setLabelName(int nameId) {
		labelView.setText(nameId);
	}

	public void setLabelAndHint(int nameId, int hintId) {
		setLabelName(nameId);
		// The hint comes from a string resource id; a missing id throws from getString.
		contentEdit.setHint(this.getResources().getString(hintId));

	}

	/**
	 * 返回输入框的内容
	 *
	 * @return 字符串
	 */
	public String getContent() {
		// Trimmed, so text made only of spaces reads as an empty string.
		return contentEdit.getText().toString().trim();
	}

	/**
	 * 填充内容
	 *
	 * @param content 字符串
	 */
	public void setContent(String content) {
		// Null and empty both end as an empty field.
		if (!TextUtils.isEmpty(content)) {
			contentEdit.setText(content);
		} else {
			contentEdit.setText("");
		}
	}

	/**
	 * 设置输入类型
	 *
	 * @param type 输入类型
	 */
	public void setInputType(int type) {
		// Guards calls made before initView has set the field.
		if (contentEdit != null) {
			contentEdit.setInputType(type);
		}
	}

	/**
	 * 是否展示右侧箭头
	 *
	 * @param visible
	 */
	public void setArrowVisible(boolean visible) {
		arrowImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 配置输入过滤类型
	 *
	 * @param infilerType 过滤类型
	 *                <p>
	 *                {@link #FILTER_NONE}      不过滤
	 *                <p>
	 *                {@link #FILTER_CHINESE}           只能输入中文
	 *                <p>
	 *                {@link #FILTER_CHINESE_ALNUM}  只能输入中文，英文字母，数字
	 *                <p>
	 *                {@link #FILTER_ALNUM}             只能输入英文字母，数字
	 */
	public void setInfilterType(int infilerType) {
		this.filterType = infilerType;
	}

	/**
	 * 配置是否可以点击输入框
	 *
	 * @param enable true-可以输入；false-不可编辑
	 */
	public void setEnable(boolean enable) {
		// The enabled flag drives dispatchTouchEvent, and clearing focusability keeps the keyboard
		// from opening on a disabled row.
		this.enabled = enable;
		contentEdit.setFocusable(enable);
		contentEdit.setFocusableInTouchMode(enable);
	}

	private void applyAttributes(AttributeSet attrs) {
		if (attrs != null) {
			// Runs after initView, so attributes override the inflated layout's values; with null
			// attrs nothing is changed.
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.ItemInputTextView);
			// label text, hint and content text
			labelView.setText(typedArray.getString(R.styleable.ItemInputTextView_iitLabel));
			contentEdit.setHint(typedArray.getString(R.styleable.ItemInputTextView_iitHint));
			contentEdit.setText(typedArray.getString(R.styleable.ItemInputTextView_iitContentText));

			if (typedArray.getBoolean(R.styleable.ItemInputTextView_iitArrowVisible, false)) {
				arrowImage.setVisibility(View.VISIBLE);
			} else {
				arrowImage.setVisibility(View.GONE);
			}

			if (typedArray.getBoolean(R.styleable.ItemInputTextView_iitDividerVisible, true)) {
				dividerImage.setVisibility(View.VISIBLE);
			} else {
				dividerImage.setVisibility(View.GONE);
			}

			if (typedArray.getBoolean(R.styleable.ItemInputTextView_iitCanEdit, true)) {
				contentEdit.setFocusable(true);
				enabled = true;
			} else {
				contentEdit.setFocusable(false);
				enabled = false;
			}

			// The dimension is truncated to whole pixels, and 0 means unset. This size goes to
			// both label and field; iitLabelTextSize below can then override the label.
			int contentTextSize = (int) typedArray.getDimension(R.styleable.ItemInputTextView_iitEditTextSize, 0);
			if (contentTextSize != 0) {
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
				contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
			}

			int labelTextSize = (int) typedArray.getDimension(R.styleable.ItemInputTextView_iitLabelTextSize, 0);
			if (labelTextSize != 0) {
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
			}

			if (typedArray.getBoolean(R.styleable.ItemInputTextView_iitSingleLine, false)) {
				contentEdit.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				contentEdit.setMinLines(1);
				contentEdit.setSingleLine(true);
			}
			// Both colors fall back to the same color resource when the attribute is absent.
			labelView.setTextColor(typedArray.getColor(R.styleable.ItemInputTextView_iitLabelColor,
					this.getResources().getColor(R.color.login_type_text_normal)));
			contentEdit.setTextColor(typedArray.getColor(R.styleable.ItemInputTextView_iitContentColor,
					this.getResources().getColor(R.color.login_type_text_normal)));

			// The TypedArray must be recycled once all values are read.
			typedArray.recycle();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes every event of a disabled row, so its children never see it.
		// Only ACTION_UP fires the listener, which gives one call per tap; with no listener, taps
		// are still swallowed.
		if (!enabled) {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				if (wholeItemClickListener != null) {
					hideKeyboard();
					wholeItemClickListener.onItemClick(this);
				}
			}
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 设置整体条目点击事件的监听器
	 *
	 * @param listener the listener to set
	 */
	public void setOnWholeItemClickListener(OnWholeItemClickListener listener) {
		this.wholeItemClickListener = listener;
	}

	/**
	 * 设置内部{@link android.widget.EditText}焦点改变监听器
	 *
	 * @param listener the listener to set
	 */
	public void setViewOnFocusChangedListener(OnFocusChangedListener listener) {
		this.focusChangedListener = listener;
	}

	/**
	 * Removes every match of regEx, which describes the characters that are not allowed, and then
	 * trims the result.
	 */
	private String filterText(String str, String regEx)
			throws PatternSyntaxException {
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(str);
		return matcher.replaceAll("").trim();
	}

	private void hideKeyboard() {
		// The cast requires the view's context to be an Activity.
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow()
					.getDecorView().getWindowToken(), 0);
		}
	}
}
