/*
 * Shows two pickers for archive forms. One is a date picker that writes the chosen date into an
 * ItemInputTextView. The other is a single-column dictionary picker that maps the chosen row back
 * to its dictionary entry and reports that entry's label, value and standard code to a listener.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valretec.utilkit.lib.common.PickerHelper;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.view.DatePickerDialog;
import com.valretec.bskydoctor.view.ItemInputTextView;

import java.util.List;

/**
 * @description 建档dialog帮助类
 */
public class ArchiveDialogHelper {
    /**
     * Both pickers are built from this context, so it must be set through the one-argument
     * constructor before either show method is called.
     */
    private Context context;
    /**
     * Gets the view that opened the picker, so one listener can serve several form rows.
     */
    public interface DictSelectListener{
        void onSelect(View view, String name, String value, String standardCode);
    }
    /**
     * Leaves the context null, and both show methods pass that null on to the pickers they build.
     */
    public ArchiveDialogHelper(){

    }
    public ArchiveDialogHelper(Context context){
        this.context = context;
    }
    public void showInputDialog(final ItemInputTextView itemView){
        DatePickerDialog dialog = new DatePickerDialog(context);
        dialog.show("", new DatePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                itemView.setContent(date);
            }
        }, 3, 3);
    }
    /**
     * The displayed strings and the dictionary entries are matched by position, so dicts must have
     * the same order and length as dictList.
     */
    public void showDictPicker(final View view, final List<DataDictionaryMode.DataBean.DictListBean> dictList, List<String> dicts, final DictSelectListener listener){
        PickerHelper picker = new PickerHelper();
        OptionsPickerView pickerView = picker.createPicker(context);
        picker.setOnOptionsSelectListener(new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Only the first column index is read, because the picker is filled with a single
                // flat list.
                String name = dictList.get(option1).getLebel();
                String value = dictList.get(option1).getValue();
                String standardCode = dictList.get(option1).getStandardCode();
                listener.onSelect(view, name, value, standardCode);
            }
        });
        pickerView.setPicker(dicts);
        pickerView.show();
    }
}
