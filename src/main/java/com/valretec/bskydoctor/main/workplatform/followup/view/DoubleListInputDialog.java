/*
 * Shows a dialog with two labelled lists that offer the same options, and reports one pick from
 * each list to a SelectionListener as a pair of indexes. The constructor inflates the layout and
 * builds the dialog once, and show() and dismiss() reuse it. setLabelsAndOptions must run before
 * the lists are drawn, because the adapter reads the stored options array. The listener must be
 * set before the second pick, because the click handlers call it without a check. Each show()
 * resets both lists and both indexes, so every opening starts with no selection.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

public class DoubleListInputDialog {

    private Context context;
    private Dialog dialog;
    private TextView labelOneView, labelTwoView, contentOneText, contentTwoText;
    private ListView contentOneList, contentTwoList;
    private String selectedOne, selectedTwo;
    private String[] options;
    /**
     * -1 means that list has no pick yet; the click handlers test the other list's index against
     * it, and show() resets both.
     */
    private int selectedIndexOne = -1, selectedIndexTwo = -1;
    private SelectionListener listener;

    public DoubleListInputDialog(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_double_list_input, null);
        labelOneView = (TextView) view.findViewById(R.id.label_one_tv);
        contentOneList = (ListView) view.findViewById(R.id.content_one_lv);
        contentOneText = (TextView) view.findViewById(R.id.content_one_tv);
        labelTwoView = (TextView) view.findViewById(R.id.label_two_tv);
        contentTwoList = (ListView) view.findViewById(R.id.content_two_lv);
        contentTwoText = (TextView) view.findViewById(R.id.content_two_tv);

        // Once both lists have a selection, report it and close the dialog
        contentOneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick is recorded first, then the other list is checked. If the other list has
                // no pick yet, this list is swapped for a text of the chosen option, so each list
                // takes one pick. Example: tap item 2 in list two, and list two becomes text; then
                // tap item 0 in list one, and onSelected(0, 2) runs and the dialog closes.
                selectedIndexOne = position;
                selectedOne = options[position];
                if (selectedIndexTwo != -1) {
                    listener.onSelected(selectedIndexOne, selectedIndexTwo);
                    dismiss();
                } else {
                    contentOneText.setText(selectedOne);
                    contentOneText.setVisibility(View.VISIBLE);
                    contentOneList.setVisibility(View.INVISIBLE);
                }
            }
        });
        contentTwoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirror of list one's handler, with the roles of the two lists swapped.
                selectedIndexTwo = position;
                selectedTwo = options[position];
                if (selectedIndexOne != -1) {
                    listener.onSelected(selectedIndexOne, selectedIndexTwo);
                    dismiss();
                } else {
                    contentTwoText.setText(selectedTwo);
                    contentTwoText.setVisibility(View.VISIBLE);
                    contentTwoList.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Built once here; the window's background and gravity are set in show(), after
        // dialog.show().
        dialog = new AlertDialog.Builder(context).setView(view).create();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * One adapter instance backs both lists, so both columns always show the same options array in
     * the same order.
     */
    public void setLabelsAndOptions(String labelOne, String labelTwo, String[] options) {
        this.options = options;
        labelOneView.setText(labelOne);
        labelTwoView.setText(labelTwo);
        OptionAdapter adapter = new OptionAdapter();
        if (contentOneList != null)
            contentOneList.setAdapter(adapter);
        if (contentTwoList != null)
            contentTwoList.setAdapter(adapter);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            // The window is configured after show(), and the lists are restored after that, which
            // undoes the text swap from the previous opening.
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            contentOneList.setVisibility(View.VISIBLE);
            contentTwoList.setVisibility(View.VISIBLE);
            contentOneText.setVisibility(View.INVISIBLE);
            contentTwoText.setVisibility(View.INVISIBLE);
            selectedIndexOne = -1;
            selectedIndexTwo = -1;
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    class ItemViewHolder {
        TextView textView;
    }

    /**
     * Reads the enclosing options field directly, so it reflects whatever array
     * setLabelsAndOptions last stored.
     */
    class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public Object getItem(int position) {
            return options[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call and sets its text to the option at this position.
            ItemViewHolder holder = new ItemViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_content_list, null);
            holder.textView = (TextView) view.findViewById(R.id.content_tv);
            holder.textView.setText(options[position]);
            return view;
        }
    }

    /**
     * Both arguments are positions into the shared options array, one for each list.
     */
    interface SelectionListener {
        void onSelected(int selectedIndexOne, int selectedIndexTwo);
    }
}
