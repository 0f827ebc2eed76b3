/*
 * Shows a label and two values entered through a DoubleInputDialog, formatting each as prefix plus
 * value when no suffix is set, or value plus suffix otherwise. Prefixes and suffix come from XML
 * attributes in applyAttributes or from bindData, and both also pass them to the dialog. Confirmed
 * values are kept in valueOne and valueTwo for getContent. Tapping the item opens the dialog
 * unless dtAllowPicker was false, in which case the tap goes to the whole-item listener instead.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

/**
 * Item view with a label and two values entered through a dialog.
 */

public class TIItemDoubleTextView extends RelativeLayout {

    private Context context;
    private TextView labelView, contentOneView, contentTwoView;
    private LinearLayout contentLayout;
    private DoubleInputDialog picker;
    private ImageView dividerView;
    private TextView redStarView;
    private String prefixOne, prefixTwo, suffix;
    /**
     * False routes item clicks to wholeItemClickListener instead of the dialog; only the
     * dtAllowPicker attribute changes it.
     */
    private boolean showPicker = true;
    /**
     * Last confirmed or loaded values; null until set and again after initContent.
     */
    private String valueOne, valueTwo;

    private TIItemTextView.OnWholeItemClickListener wholeItemClickListener;

    public TIItemDoubleTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TIItemDoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        // Runs after initViews because it writes to the label, divider, red star and picker
        // created there.
        applyAttributes(attrs);
    }

    public TIItemDoubleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ti_item_double_text, this);

        labelView = (TextView) view.findViewById(R.id.label_name_tv);
        contentOneView = (TextView) view.findViewById(R.id.content_one_tv);
        contentTwoView = (TextView) view.findViewById(R.id.content_two_tv);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        dividerView = (ImageView) view.findViewById(R.id.deliver_line_img);
        redStarView = (TextView) view.findViewById(R.id.red_star_tv);

        picker = new DoubleInputDialog(context);
        picker.setListener(new DoubleInputDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String valueOne, String valueTwo) {
                // Both empty hides the content but leaves the previously stored values in place;
                // otherwise both values are stored, even if one of them is empty.
                if (TextUtils.isEmpty(valueOne) && TextUtils.isEmpty(valueTwo)) {
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    // Example: prefixes "A " and "B " with no suffix show "A 120" and "B 80";
                    // suffix "mmHg" shows "120mmHg" and "80mmHg".
                    if (TextUtils.isEmpty(suffix)) {
                        contentOneView.setText(prefixOne + valueOne);
                        contentTwoView.setText(prefixTwo + valueTwo);
                    } else {
                        contentOneView.setText(valueOne + suffix);
                        contentTwoView.setText(valueTwo + suffix);
                    }
                    TIItemDoubleTextView.this.valueOne = valueOne;
                    TIItemDoubleTextView.this.valueTwo = valueTwo;
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the picker disabled and no listener set, a click does nothing.
                if (!showPicker) {
                    if (wholeItemClickListener != null) {
                        wholeItemClickListener.OnWholeItemClick(v);
                    }
                } else {
                    picker.show();
                }
            }
        });
    }

    public void setContentColor(int colorResId) {
        contentOneView.setTextColor(getResources().getColor(colorResId));
        contentTwoView.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * Empties both values (getContent() gives nulls until a value is set) and hides the content.
     */
    public void initContent() {
        valueOne = null;
        valueTwo = null;
        contentLayout.setVisibility(View.INVISIBLE);
    }

    public void hideRedStar() {
        redStarView.setVisibility(GONE);
    }

    /**
     * Repeats applyAttributes' label logic for items built in code: a non-empty suffix is appended
     * to the title in parentheses and turns the second value green, and the dialog receives the
     * same prefixes and suffix.
     */
    public void bindData(String title, String prefixOne, String prefixTwo, String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            labelView.setText(title);
        } else {
            labelView.setText(title + "(" + suffix + ")");
            contentTwoView.setTextColor(getResources().getColor(R.color.ti_goal_green));
        }
        this.prefixOne = prefixOne;
        this.prefixTwo = prefixTwo;
        this.suffix = suffix;
        picker.setLabelsAndUnits(prefixOne, prefixTwo, suffix);
    }

    public String[] getContent() {
        return new String[]{valueOne, valueTwo};
    }

    /**
     * Expects two entries. An empty entry does not overwrite the stored value and is replaced with
     * "" in the caller's array, so the display shows it blank while getContent still returns the
     * earlier value for that slot.
     */
    public void setContent(String[] content) {

        contentLayout.setVisibility(View.VISIBLE);

        if(TextUtils.isEmpty(content[0])){
            content[0] = "";
        }
        else{
            valueOne = content[0];
        }

        if(TextUtils.isEmpty(content[1])){
            content[1] = "";
        }
        else{
            valueTwo = content[1];
        }

        // Same formatting as the dialog callback, so loaded and confirmed values look alike.
        if (TextUtils.isEmpty(suffix)) {
            contentOneView.setText(prefixOne + content[0]);
            contentTwoView.setText(prefixTwo + content[1]);
        } else {
            contentOneView.setText(content[0] + suffix);
            contentTwoView.setText(content[1] + suffix);
        }
    }

    /**
     * Does nothing when attrs is null, so items built in code keep the picker enabled and leave
     * the divider and red star as the layout defines them.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = null;
        String title, prefixOne, prefixTwo, suffix;
        if (attrs != null) {
            // Picker and divider default to shown, the red star to hidden.
            a = context.obtainStyledAttributes(attrs, R.styleable.TIItemDoubleTextView);
            title = a.getString(R.styleable.TIItemDoubleTextView_dtLabel);
            prefixOne = a.getString(R.styleable.TIItemDoubleTextView_dtFirstPrefix);
            prefixTwo = a.getString(R.styleable.TIItemDoubleTextView_dtSecondPrefix);
            suffix = a.getString(R.styleable.TIItemDoubleTextView_dtSuffix);
            if (TextUtils.isEmpty(suffix)) {
                labelView.setText(title);
            } else {
                labelView.setText(title + "(" + suffix + ")");
                contentTwoView.setTextColor(getResources().getColor(R.color.ti_goal_green));
            }
            this.prefixOne = prefixOne;
            this.prefixTwo = prefixTwo;
            this.suffix = suffix;
            picker.setLabelsAndUnits(prefixOne, prefixTwo, suffix);
            if (a.getBoolean(R.styleable.TIItemDoubleTextView_dtDividerShow, true)) {
                dividerView.setVisibility(VISIBLE);
            } else {
                dividerView.setVisibility(GONE);
            }
            if (a.getBoolean(R.styleable.TIItemDoubleTextView_dtAllowPicker, true)) {
                showPicker = true;
            } else {
                showPicker = false;
            }
            if (a.getBoolean(R.styleable.TIItemDoubleTextView_dtUseRedStar, false)) {
                redStarView.setVisibility(VISIBLE);
            }else {
                redStarView.setVisibility(GONE);
            }
            a.recycle();
        }
    }

    public void setOnWholeItemClickListener(TIItemTextView.OnWholeItemClickListener listener) {
        this.wholeItemClickListener = listener;
    }
}
