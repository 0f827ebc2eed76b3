/*
 * Declares what a fast-archive form view must provide: its root View, ways to append free-input
 * items and selection items, a switch that shows or hides an item by key, and a refresh.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving;

import android.view.View;

import com.valretec.bskydoctor.view.InputDialog;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.common.mode.LabelItem2;

import java.util.List;

public interface FastArchiveView {
    View getView();
    /**
     * Label and hint are passed as ints, and the optional available values, input filters and both
     * listeners come with each item.
     */
    void addItem(int labelId, int inputType, int inputHint, int resultKey, String text, String rightText, String defaultValue,
                 List<LabelItem2> availableValues, List<Integer> inputFilter, ItemInputTextView.OnWholeItemClickListener wholeItemClickListener,
                 InputDialog.OnDialogButtonClickListener dialogButtonClickListener);
    void addSelectItem(int holderType, int labelId, int inputType, int rightIcon, List<LabelItem2> availableValues,
                       ItemInputTextView.OnWholeItemClickListener wholeItemClickListener, InputDialog.OnDialogButtonClickListener dialogButtonClickListener);
    /**
     * Looks an item up by the key given to it when it was added.
     */
    void setItemVisible(int key, boolean visible);
    void refresh();
}
