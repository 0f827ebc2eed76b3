/*
 * Builds list rows for assist-examination entries and writes user edits straight back into the
 * shared list of child beans. For each item it picks one of two row forms: child type 0 gives a
 * labelled text field, and any other type gives a two-button radio row. A text edit stores the
 * string in the bean and then calls onTextChanged2. A radio check stores 1 or 2 as the checked
 * position and calls onCheckedPositionChanged with that value. Every getView call inflates a fresh
 * row and rebuilds its state from the bean, so setChangeListener must be called before the user
 * edits any row.
 */
package com.valretec.bskydoctor.main.workplatform.followup.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.AssistExamineChildBean;

import java.util.List;

public class AssistExamineAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller; row callbacks look beans up here by the position captured at bind
     * time and write text and checked position into them.
     */
    private List<AssistExamineChildBean> childBeans;
    /**
     * Invoked directly by the row callbacks, so it has to be set through setChangeListener before
     * any edit happens.
     */
    private AssistExamineChangeListener changeListener;

    public AssistExamineAdapter(Context context,List<AssistExamineChildBean> childBeans) {
        this.context = context;
        this.childBeans = childBeans;
    }

    @Override
    public int getCount() {
        return childBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return childBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View childItem;
        final AssistExamineChildBean assistExamineChildBean = childBeans.get(position);
        // A new holder is made on every call and is not stored on the row; it only groups the
        // views looked up during this call.
        ChildViewHolder childViewHolder = new ChildViewHolder();
        if (assistExamineChildBean.getChildType() == 0) {
            // convertView is not reused, so each call inflates a new row and attaches new
            // listeners to it.
            childItem = LayoutInflater.from(context).inflate(R.layout.item_assist_examine_child_text, null);
            childViewHolder.labelView = (TextView) childItem.findViewById(R.id.child_label_tv);
            childViewHolder.editText = (EditText) childItem.findViewById(R.id.child_edt);
            childViewHolder.labelView.setText(assistExamineChildBean.getLabel());
            // The label is a string resource id. Labels longer than 15 characters are narrowed to
            // 90% width: a 16-character label is squeezed, a 15-character one is not.
            if(context.getResources().getString(assistExamineChildBean.getLabel()).length() > 15){
                childViewHolder.labelView.setTextScaleX(0.9f);
            }
            // Only rows whose hint is the examine-data prompt get the phone-style numeric keypad.
            if(assistExamineChildBean.getHintText() == R.string.please_input_examine_data){
                childViewHolder.editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            // An empty saved value shows the hint; otherwise the saved text is restored, so input
            // survives the row being rebuilt.
            if(TextUtils.isEmpty(assistExamineChildBean.getTextInEdittext())){
                childViewHolder.editText.setHint(context.getText(assistExamineChildBean.getHintText()));
            }else{
                childViewHolder.editText.setText(assistExamineChildBean.getTextInEdittext());
            }

            childViewHolder.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field stores an empty string, so the next rebuild shows the
                    // hint again.
                    if(TextUtils.isEmpty(s)){
                        childBeans.get(position).setTextInEdittext("");
                    }else{
                        childBeans.get(position).setTextInEdittext(s.toString());
                    }
                    // Runs on every keystroke and passes the full current text, not just the
                    // change.
                    changeListener.onTextChanged2(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            childItem = LayoutInflater.from(context).inflate(R.layout.item_assist_examine_child_radio_button, null);
            childViewHolder.radioGroup = (RadioGroup) childItem.findViewById(R.id.radio_group);
            childViewHolder.normalRadioButton = (RadioButton) childItem.findViewById(R.id.normal_radio_btn);
            childViewHolder.abnormalRadioButton = (RadioButton) childItem.findViewById(R.id.abnormal_radio_btn);
            // Type 1 labels the buttons normal and abnormal; any other non-zero type labels them
            // negative and positive.
            if (assistExamineChildBean.getChildType() == 1) {
                childViewHolder.normalRadioButton.setText(R.string.normal);
                childViewHolder.abnormalRadioButton.setText(R.string.abnormal);
            } else {
                childViewHolder.normalRadioButton.setText(R.string.status_negative);
                childViewHolder.abnormalRadioButton.setText(R.string.status_positive);
            }

            // Checked position 0 clears both buttons, 1 checks the first and 2 checks the second;
            // any other value leaves the buttons as inflated.
            switch (assistExamineChildBean.getCheckedPosition()) {
                case 0:
                    childViewHolder.normalRadioButton.setChecked(false);
                    childViewHolder.abnormalRadioButton.setChecked(false);
                    break;
                case 1:
                    childViewHolder.normalRadioButton.setChecked(true);
                    childViewHolder.abnormalRadioButton.setChecked(false);
                    break;
                case 2:
                    childViewHolder.normalRadioButton.setChecked(false);
                    childViewHolder.abnormalRadioButton.setChecked(true);
                    break;
            }

            // These listeners are attached after the setChecked calls above, so restoring the
            // saved state neither writes back to the bean nor notifies the listener.
            childViewHolder.normalRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the button that becomes checked reports; a false call for a button
                    // being unchecked is ignored.
                    if (isChecked) {
                        childBeans.get(position).setCheckedPosition(1);
                        changeListener.onCheckedPositionChanged(1);
                    }
                }
            });
            childViewHolder.abnormalRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        childBeans.get(position).setCheckedPosition(2);
                        changeListener.onCheckedPositionChanged(2);
                    }
                }
            });
        }
        return childItem;
    }

    /**
     * Holds one row's views for a single getView call; text rows fill the first two fields and
     * radio rows the last three.
     */
    class ChildViewHolder {
        TextView labelView;
        EditText editText;
        RadioGroup radioGroup;
        RadioButton normalRadioButton;
        RadioButton abnormalRadioButton;
    }

    public void setChangeListener(AssistExamineChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * onCheckedPositionChanged receives the stored value 1 or 2, not the list index.
     */
    public interface AssistExamineChangeListener {
        void onCheckedPositionChanged(int position);
        void onTextChanged2(String s);
    }
}
