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

/**
 * Dialog with one list of options. A tap reports the picked position to the listener and closes
 * the dialog.
 */
public class ListInputDialog {

    private Context context;
    private Dialog dialog;
    private ListView listView;
    private String[] items = new String[0];
    private OnItemSelectedListener listener;

    public ListInputDialog(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_input, null);
        listView = (ListView) view.findViewById(R.id.list_input_lv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });
        dialog = new AlertDialog.Builder(context).setView(view).create();
    }

    public void setItems(String[] items) {
        this.items = items;
        listView.setAdapter(new OptionAdapter());
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int which);
    }

    class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_content_list, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.content_tv)).setText(items[position]);
            return convertView;
        }
    }
}
