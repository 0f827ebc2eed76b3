/*
 * A read-only row showing a title, an optional colon and a content text, styled from XML
 * attributes. The attributes are applied once in the constructor, after the layout is inflated.
 * After that only the title and content change, through setLabelName and setContent.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

/**
 * Title：展示文字
 * 功能描述：可以设置标题、内容、标题后的冒号是否显示
 */
public class ItemShowTextView extends RelativeLayout {

    private TextView titleView;

    private TextView colonView;

    private TextView contentView;

    private Context context;

    public ItemShowTextView(Context context) {
        this(context, null);
    }

    public ItemShowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemShowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
        applyAttributes(attrs);
    }

    private void initView() {
        // Attaches the inflated layout to this view, so the three text views found below are its
        // children.
        View rootContainer = LayoutInflater.from(context).inflate(R.layout.view_item_show_text, this);

        titleView = (TextView) rootContainer.findViewById(R.id.title_tv);
        colonView = (TextView) rootContainer.findViewById(R.id.colon_tv);
        contentView = (TextView) rootContainer.findViewById(R.id.content_tv);
    }

    /**
     * 设置标题
     *
     * @param nameId
     */
    public void setLabelName(int nameId) {
        titleView.setText(nameId);
    }

    /**
     * 返回内容
     *
     * @return 字符串
     */
    public String getContent() {
        // Trimmed, so padding spaces in the shown text are dropped.
        return contentView.getText().toString().trim();
    }

    /**
     * 填充内容
     *
     * @param content 字符串
     */
    public void setContent(String content) {
        // Null and empty both show an empty content text.
        if(!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setText("");
        }
    }

    private void applyAttributes(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, the layout's own styling stays.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemShowTextView);
            titleView.setText(typedArray.getString(R.styleable.ItemShowTextView_istLabelName));
            int titleTextSize = (int) typedArray.getDimension(R.styleable.ItemShowTextView_istLabelSize, 0);
            // shared size, used where the title or content size is not set
            int textSize = (int) typedArray.getDimension(R.styleable.ItemShowTextView_istTextSize, 0);

            // A specific title size beats the shared size. Both are truncated to whole pixels, and
            // 0 means unset.
            if (titleTextSize != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }
            else if (textSize != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            int contentTextSize = (int) typedArray.getDimension(R.styleable.ItemShowTextView_istContentTextSize, 0);
            // The colon only takes the shared size in the else branch. With istContentTextSize
            // 16px and istTextSize 14px, the content is 16px and the colon keeps its layout size.
            if (contentTextSize != 0) {
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
			} else if (textSize != 0) {
                colonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}

            titleView.setTextColor(typedArray.getColor(R.styleable.ItemShowTextView_istLabelColor,
                    this.getResources().getColor(R.color.login_tip)));
			// The colon reads the title's color attribute so the two always match.
			colonView.setTextColor(typedArray.getColor(R.styleable.ItemShowTextView_istLabelColor,
                    this.getResources().getColor(R.color.login_tip)));
            contentView.setTextColor(typedArray.getColor(R.styleable.ItemShowTextView_istContentTextColor,
                    this.getResources().getColor(R.color.login_type_text_normal)));

            // The colon is hidden unless istShowColon is true.
            colonView.setVisibility(typedArray.getBoolean(R.styleable.ItemShowTextView_istShowColon, false) ? VISIBLE : GONE);

            typedArray.recycle();
        }
    }
}
