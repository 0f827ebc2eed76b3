/*
 * Builds a reusable form panel and shows it in a centred popup. The panel holds a title, a select
 * row, a date row, an optional free-text row, a multi-select tag grid and save/cancel buttons.
 * Callers fill it through showWithList or showWithSelection; these store the listeners and list,
 * load the tags into the adapter, then hand off to applyMode. applyMode decides which rows are
 * visible and rebinds the save button for the chosen mode. Save reports the select, date and input
 * texts through OnDialogButtonClickListener.onConfirm; cancel calls onCancel, hides the keyboard
 * and resets the fields. The context must be an Activity, because dimming and keyboard hiding cast
 * it to one.
 */
package com.valretec.bskydoctor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.common.TagAdapter;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import java.util.List;

public class InputDialog extends LinearLayout {
    /**
     * Mode values passed through the show methods into applyMode; any other value leaves the rows
     * and the save binding as they were.
     */
    public static final int MODE_SELECT_WITH_TEXT = 0x01;// 选择 + 时间 + 对应的填空
    public static final int MODE_TEXT_WITH_TIME = 0x02;
    public static final int MODE_SELECT_WITH_OTHER = 0x03;// 选择 + 其他
    public static final int MODE_SELECT_FIXED = 0x04;

    private View rootView;
    private LinearLayout multiSelectLayout;
    private TextView titleView,saveView,cancelView;
    private ItemInputTextView diagnoseTimeItem,inputItem,selectItem;
    private FlowTagLayout diseaseTagLayout;
    private EditText otherDiseaseInput;

    private Context context;

    private ItemInputTextView.OnWholeItemClickListener wholeItemClickListener;//item 点击事件

    private OnDialogButtonClickListener buttonListener;
    /**
     * Set through setOnDialogLabelSlectListener and may stay null; it receives each tag tap
     * forwarded from diseaseTagLayout.
     */
    OnTagSelectListener onLabelSelectListener;
    private TagAdapter tagAdapter;
    /**
     * Holds the same list object the caller passed to a show method, so the clear() in reset()
     * empties the caller's list too.
     */
    private List<LabelItem2> selectedItems;
    private List<Integer> selectedIndexes;

    /**
     * Recorded by applyMode each time a mode is applied.
     */
    private int currentMode ;
    public InputDialog(Context context) {
        this(context, null);
    }

    public InputDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the returned rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_input_dialog, this, true);
        initViews(context, rootView);
    }

    /****
     * initialize views
     * @param context
     * @param view
     */
    private void initViews(final Context context, View view) {
        multiSelectLayout = (LinearLayout) view.findViewById(R.id.linear_multi_select);
        titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        saveView = (TextView) view.findViewById(R.id.tv_positive_save);
        cancelView = (TextView) view.findViewById(R.id.tv_negative_cancle);
        diagnoseTimeItem = (ItemInputTextView) view.findViewById(R.id.itv_diagnose_time);
        inputItem = (ItemInputTextView) view.findViewById(R.id.itv_input);
        selectItem = (ItemInputTextView) view.findViewById(R.id.itv_select);
        diseaseTagLayout = (FlowTagLayout) view.findViewById(R.id.flow_tag_multi_disease);
        otherDiseaseInput = (EditText) view.findViewById(R.id.et_other_disease_input);
        tagAdapter = new TagAdapter<>(context);
        diseaseTagLayout.setAdapter(tagAdapter);
        diseaseTagLayout.setTagCheckedMode(2);
        // Only single-tap selections reach onLabelSelectListener; the onTagSelect callback has an
        // empty body.
        diseaseTagLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {
                if (onLabelSelectListener != null) {
                    onLabelSelectListener.onTagSelected(parent, selectedList, position);
                }
            }

            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
            }
        });

        // FILTER_NONE makes the row's TextWatcher return at once, so a picked date string keeps
        // its digits and separators.
        diagnoseTimeItem.setInfilterType(ItemInputTextView.FILTER_NONE);
        diagnoseTimeItem.setOnWholeItemClickListener(new ItemInputTextView.OnWholeItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Each tap creates a new picker, and the chosen string replaces the date row's
                // content.
                new DatePickerDialog(context).show("", new DatePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String content) {
                        diagnoseTimeItem.setContent(content);
                    }
                },10);
            }
        });

        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard hiding and reset sit inside this null check, so with no button listener
                // a cancel tap does nothing.
                if (buttonListener != null) {
                    buttonListener.onCancel(v);
                    hideKeyboard();
                    reset();//清理状态
                }
            }
        });
    }

    /****
     * reset the whole views
     */
    public void reset(){
        // Hides both optional text inputs and blanks every field; the tag selection and the
        // mode-specific save binding stay as they are.
        inputItem.setVisibility(View.GONE);
        otherDiseaseInput.setVisibility(View.GONE);

        inputItem.setContent("");
        selectItem.setContent("");
        diagnoseTimeItem.setContent("");
        inputItem.setContent("");
        otherDiseaseInput.setText("");
        if (selectedItems != null){
            selectedItems.clear();
        }
        wholeItemClickListener =null;
    }

    /****
     * set select item and text item visible or invisible
     *
     * @param mode    select_mode 是 InputDialog.MODE_SELECT_WITH_TEXT or InputDialog.MODE_SELECT_WITH_OTHER
     * @param visible
     */
    public void setItemVisible(int mode, boolean visible) {
        // Mode values other than these two are ignored; false uses GONE, so the hidden row also
        // gives up its space.
        if (mode == InputDialog.MODE_SELECT_WITH_TEXT) {
            inputItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (mode == InputDialog.MODE_SELECT_WITH_OTHER) {
            otherDiseaseInput.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Like setItemVisible, but the content is also written when visible is false, so the text
     * waits in the hidden row.
     */
    public void setItemVisibleWithContent(int mode, boolean visible,String content) {
        if (mode == InputDialog.MODE_SELECT_WITH_TEXT) {
            inputItem.setVisibility(visible ? View.VISIBLE : View.GONE);
            inputItem.setContent(content);
        } else if (mode == InputDialog.MODE_SELECT_WITH_OTHER) {
            otherDiseaseInput.setVisibility(visible ? View.VISIBLE : View.GONE);
            otherDiseaseInput.setText(content);
        }
    }
    /***
     * show message to the view
     * @param title         dialog title
     * @param label         itemselect label
     * @param hint          hint of itemselect
     * @param selectList    label group content select_list
     * @param listener      select listener
     * @param buttonListener
     */

    public void showWithList(int mode,int title, int label, int hint,
                             List<LabelItem2> selectList,
                             ItemInputTextView.OnWholeItemClickListener listener,
                             final OnDialogButtonClickListener buttonListener){
        // The select and date rows keep whatever text they already had; only the other-disease box
        // is cleared.
        wholeItemClickListener = listener;
        this.buttonListener = buttonListener;
        this.selectedItems = selectList;
        selectItem.setLabelAndHint(label, hint);
        titleView.setText(getResources().getString(title));

        inputItem.setVisibility(GONE);
        otherDiseaseInput.setVisibility(GONE);


        otherDiseaseInput.setText("");
        // A null list leaves the adapter's previous tags in place.
        if (selectList != null) {
            tagAdapter.setItems(selectList);
            tagAdapter.notifyDataSetChanged();
        }
        // An empty input text means applyMode leaves the free-text row of the chosen mode hidden.
        applyMode(mode,"",listener);
    }



    /**
     * show message to the view
     * @param title 		dialog title
     * @param label 		itemselect label
     * @param hint 		    hint of itemselect
     * @param selectList 	label group content select_list
     * @param selectedIndex	label group selected index
     * @param listener		select listener
     * @param buttonListener
     */
    public void showWithSelection(int mode,int title, int label, int hint, String selectContent,String timeContent,String inputContent,
                                  List<LabelItem2> selectList, List<Integer> selectedIndex, ItemInputTextView.OnWholeItemClickListener listener,
                                  final OnDialogButtonClickListener buttonListener) {
        // Unlike showWithList, this method prefills the select and date rows and restores earlier
        // tag choices.
        this.wholeItemClickListener = listener;
        this.buttonListener = buttonListener;
        this.selectedItems = selectList;
        this.selectedIndexes = selectedIndex;
        selectItem.setLabelAndHint(label, hint);
        selectItem.setContent(selectContent);
        diagnoseTimeItem.setContent(timeContent);
        titleView.setText(getResources().getString(title));

        if (selectList != null) {
            tagAdapter.setItems(selectList);
            tagAdapter.notifyDataSetChanged();
        }
        // The indexes are converted against the adapter's current count, so the tags must be
        // loaded first, which the block above does when selectList is not null.
        if (selectedIndex != null) {
            diseaseTagLayout.setSelectedStatus(diseaseTagLayout.toSelectedStatus(
                    selectedIndex,
                    diseaseTagLayout.getAdapter().getCount()));
        }
        // A non-empty inputContent makes the matching free-text row visible with that text.
        applyMode(mode,inputContent,listener);
    }

    /**
     * Sets row visibility per mode and binds a new save listener. The listener reads the
     * buttonListener field when tapped, so the listener from the latest show call receives
     * onConfirm. An unknown mode leaves the earlier save binding in place.
     */
    private void applyMode(int mode,String inputContent,ItemInputTextView.OnWholeItemClickListener listener){
        currentMode = mode;
        switch (mode){
            case MODE_SELECT_WITH_TEXT:   //选择+填空
                // setEnable(false) makes the select row swallow touches and call its whole-item
                // listener, so it acts as a picker trigger rather than a text box.
                selectItem.setEnable(false);
                selectItem.setArrowVisible(true);
                multiSelectLayout.setVisibility(GONE);
                diagnoseTimeItem.setVisibility(VISIBLE);
                if(!TextUtils.isEmpty(inputContent)){
                    inputItem.setVisibility(VISIBLE);
                    inputItem.setContent(inputContent);
                }else{
                    inputItem.setVisibility(GONE);
                }
                // A null listener keeps whatever whole-item listener the select row had before.
                if (listener != null) {
                    selectItem.setOnWholeItemClickListener(listener);
                }
                saveView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            buttonListener.onConfirm(v,
                                    selectItem.getContent(),diagnoseTimeItem.getContent(), inputItem.getContent());
                        }
                    }
                });
                break;
            case MODE_TEXT_WITH_TIME:
                // Here the select row is an editable text field with no arrow. The input row's
                // visibility is left untouched, so it stays as earlier calls set it.
                selectItem.setEnable(true);
                selectItem.setArrowVisible(false);
                multiSelectLayout.setVisibility(GONE);
                diagnoseTimeItem.setVisibility(VISIBLE);

                saveView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            buttonListener.onConfirm(v,
                                    selectItem.getContent(),diagnoseTimeItem.getContent(), inputItem.getContent());
                        }
                    }
                });
                break;
            case MODE_SELECT_WITH_OTHER:  //选择+其他
                selectItem.setEnable(false);
                selectItem.setArrowVisible(true);
                // The tag grid replaces the date row. The third onConfirm value comes from the
                // other-disease box, trimmed, instead of from inputItem.
                multiSelectLayout.setVisibility(VISIBLE);
                diagnoseTimeItem.setVisibility(GONE);
                if(!TextUtils.isEmpty(inputContent)){
                    otherDiseaseInput.setVisibility(VISIBLE);
                    otherDiseaseInput.setText(inputContent);
                }else{
                    otherDiseaseInput.setVisibility(GONE);
                    otherDiseaseInput.setText("");
                }

                if (listener != null) {
                    selectItem.setOnWholeItemClickListener(listener);
                }
                saveView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            buttonListener.onConfirm(v,
                                    selectItem.getContent(),diagnoseTimeItem.getContent(), otherDiseaseInput.getText().toString().trim());
                        }
                    }
                });
                break;
            case MODE_SELECT_FIXED:
                // The select row is editable and the date row and tag grid are hidden, yet
                // onConfirm still passes the hidden date row's text.
                selectItem.setEnable(true);
                selectItem.setArrowVisible(false);
                diagnoseTimeItem.setVisibility(GONE);
                multiSelectLayout.setVisibility(GONE);

                saveView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            buttonListener.onConfirm(v,
                                    selectItem.getContent(),diagnoseTimeItem.getContent(), inputItem.getContent());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
    /****
     * pop the up dialog
     *
     * @param view
     */

    public void showPopup(View view) {
        // Each call creates a new PopupWindow holding the given view at full width and content
        // height. It is focusable so its text fields can take input.
        PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setContentView(view);
        window.setFocusable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(false);// 点击外部不消失
        // Dims the whole host activity window to 50%. The dismiss listener sets it back to 1.
        setBackgroundAlpha(0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // Anchored to the given view's window, centred horizontally with no offset.
        window.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setBackgroundAlpha(float alpha) {
        // The cast requires an Activity context. An alpha of 0.5 dims the host window and 1
        // restores it.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    private void hideKeyboard() {
        // Uses the Activity's decor view token, so the keyboard closes whichever field in the
        // window holds it; the context must be an Activity.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(((Activity) getContext()).getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * selectResult and timeResult are the trimmed texts of the select and date rows. inputResult
     * is inputItem's text, or the trimmed other-disease text in MODE_SELECT_WITH_OTHER.
     */
    public interface OnDialogButtonClickListener {
        void onConfirm(View view, String selectResult,String timeResult, String inputResult);

        void onCancel(View view);
    }

    /****
     * when select is checked
     **/
    public interface OnTagSelectListener {
        /***
         * label click listener
         * @param parent
         * @param selectedList
         * @param position
         */
        void onTagSelected(FlowTagLayout parent, List<Integer> selectedList, int position);
    }


    public void setOnDialogLabelSlectListener(OnTagSelectListener listener) {
        this.onLabelSelectListener = listener;
    }
}
