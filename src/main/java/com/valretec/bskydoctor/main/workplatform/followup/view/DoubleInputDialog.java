package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

/**
 * Dialog with two number inputs, each with its label and unit. Confirm hands both texts (either
 * may be empty) to the listener and closes the dialog.
 */
public class DoubleInputDialog {

    private Context context;
    private Dialog dialog;
    private TextView labelOneView, labelTwoView, unitOneView, unitTwoView;
    private EditText inputOneEdit, inputTwoEdit;
    private OnConfirmListener listener;

    public DoubleInputDialog(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_double_input, null);
        labelOneView = (TextView) view.findViewById(R.id.input_one_label_tv);
        labelTwoView = (TextView) view.findViewById(R.id.input_two_label_tv);
        unitOneView = (TextView) view.findViewById(R.id.input_one_unit_tv);
        unitTwoView = (TextView) view.findViewById(R.id.input_two_unit_tv);
        inputOneEdit = (EditText) view.findViewById(R.id.input_one_et);
        inputTwoEdit = (EditText) view.findViewById(R.id.input_two_et);
        view.findViewById(R.id.input_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.input_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(inputOneEdit.getText().toString().trim(), inputTwoEdit.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(context).setView(view).create();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Any of the three may be null, which shows nothing in its place.
     */
    public void setLabelsAndUnits(String prefixOne, String prefixTwo, String suffix) {
        labelOneView.setText(prefixOne);
        labelTwoView.setText(prefixTwo);
        unitOneView.setText(suffix);
        unitTwoView.setText(suffix);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface OnConfirmListener {
        void onConfirm(String valueOne, String valueTwo);
    }
}
