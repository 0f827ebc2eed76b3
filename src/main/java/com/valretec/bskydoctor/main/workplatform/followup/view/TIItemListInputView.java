/*
 * Shows a label and a text field whose value is chosen from a string array through a
 * ListInputDialog. The view intercepts every touch, so the field is never typed into: a touch
 * release opens the dialog when options exist, and otherwise calls the data-failed listener. A
 * dialog pick stores the zero-based index, shows that option's text and notifies the item-selected
 * listener. The index can also be set directly or from a power-of-two value, and getContent
 * reports it one-based.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;

public class TIItemListInputView extends RelativeLayout {

    private Context context;
    private TextView labelView;
    private EditText editText;
    private TextView redStarView;
    private ListInputDialog optionDialog;
    private ImageView dividerView;
    /**
     * Zero-based index into options, -1 for none.
     */
    private int selectedIndex = -1;
    private String[] options;
    private String pendingText;

    private OnItemSelectedListener onItemSelectedListener;
    private OnDataGetFailedListener dataFailedListener;

    public TIItemListInputView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TIItemListInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        applyAttributes(attrs);
    }

    public TIItemListInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ti_item_list_input, this);

        labelView = (TextView) view.findViewById(R.id.label_name_tv);
        redStarView = (TextView) view.findViewById(R.id.red_star_tv);
        editText = (EditText) view.findViewById(R.id.content_edt);
        dividerView = (ImageView) view.findViewById(R.id.deliver_line_img);
        optionDialog = new ListInputDialog(context);
    }

    public void setTitleAndOptions(String title, String[] items) {
        labelView.setText(title);
        setStringArray(items);
    }

    /**
     * Only a non-empty array reaches the dialog and gets a pick listener. A null or empty array
     * just replaces options, so taps then go to the data-failed listener. The listener reads the
     * items array passed in this call.
     */
    public void setStringArray(final String[] items) {
        options = items;
        if (items != null && items.length > 0) {
            optionDialog.setItems(items);
            optionDialog.setListener(new ListInputDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int which) {
                    selectedIndex = which;
                    editText.setText(items[selectedIndex]);

                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(selectedIndex);
                    }
                }
            });
        }
    }

    public void setTitleOptionsAndHint(String title, String[] options, int id) {
        setTitleAndOptions(title, options);
        editText.setHint(getResources().getString(id));
    }

    /**
     * Example: index 2 gives 3; no selection gives 0.
     */
    public int getContent() {
        // add 1 for Java index
        return selectedIndex + 1;
    }

    /**
     * Takes CommonUtils.logBase(content, 2.0) cast to int as the index, the reverse of
     * TIItemRadioButtonView.getLogContent's 2 raised to the index. Options must already be set,
     * and the result must be -1 or a valid index, or the array lookup throws.
     */
    public void setLogContent(int content) {
        selectedIndex = (int) CommonUtils.logBase(content, 2.0);
        if (editText == null || selectedIndex == -1) {
            editText.setText("");
        } else {
            editText.setText(options[selectedIndex]);
        }
    }

    /**
     * Set content by option index.
     *
     * @param content zero-based index, or -1 for none
     */
    public void setContent(int content) {
        // Options must be set first for any index other than -1; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        selectedIndex = content;
        if (editText == null || selectedIndex == -1) {
            editText.setText("");
        } else {
            editText.setText(options[selectedIndex]);
        }
    }

    /**
     * Set content directly by text.
     * @param content string
     */
    public void setStringContent(String content){
        // Leaves selectedIndex as it was, so getContent still reports the previous pick.
        editText.setText(content);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Because super is never called and every event returns true, children such as the
        // EditText never receive touches; only the release acts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (options != null && options.length > 0) {
                optionDialog.show();
            } else if (dataFailedListener != null) {
                dataFailedListener.onDataGetFailed();
            }
        }
        return true;
    }

    /**
     * Registers the callback run after a dialog pick, which receives the zero-based index.
     */
    public void setOnEdtFocusChangeListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnDataGetFailedClickListener(OnDataGetFailedListener listener) {
        this.dataFailedListener = listener;
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = null;
        String title;
        if (attrs != null) {
            // Reads TIItemRadioButtonView's styleable: divider (default true), title, red star
            // (default false).
            a = context.obtainStyledAttributes(attrs, R.styleable.TIItemRadioButtonView);
            title = a.getString(R.styleable.TIItemRadioButtonView_rbLabel);
            labelView.setText(title);
            if (a.getBoolean(R.styleable.TIItemRadioButtonView_rbDividerShow, true)) {
                dividerView.setVisibility(VISIBLE);
            } else {
                dividerView.setVisibility(GONE);
            }
            if (a.getBoolean(R.styleable.TIItemRadioButtonView_rbRedStar, false)) {
                redStarView.setVisibility(VISIBLE);
            }else{
                redStarView.setVisibility(GONE);
            }
            a.recycle();
        }
    }

    public interface OnDataGetFailedListener {
        void onDataGetFailed();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
