/*
 * Fills a ListView-style list with service pack content rows, each showing a name, a remark and a
 * yearly frequency. getView inflates a row only when no recycled view is passed in. It caches the
 * three text views in a holder stored as the row tag, then writes the item's values.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ServicePackContentVo;

import java.util.List;

public class ServicePackContentAdapter extends BaseAdapter {
    private Context context;
    private List<ServicePackContentVo> contents;

    public ServicePackContentAdapter(Context context, List<ServicePackContentVo> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServicePackContentHolder holder;

        // A recycled convertView already carries its holder in the tag, so inflation and view
        // lookups happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ca_service_detail, null);
            holder = new ServicePackContentHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
            holder.frequencyTv = (TextView) convertView.findViewById(R.id.frequency_tv);

            convertView.setTag(holder);
        } else {
            holder = (ServicePackContentHolder) convertView.getTag();
        }

        ServicePackContentVo item = contents.get(position);
        if (item != null) {
            if (item.getName() != null) {
                holder.titleTv.setText(item.getName());
            } else {
                // Rows are reused, so empty text is written explicitly to clear the previous
                // item's value.
                holder.titleTv.setText("");
            }
            if (item.getRemark() != null) {
                holder.contentTv.setText(item.getRemark());
            } else {
                holder.contentTv.setText("");
            }
            if (item.getFreCompare() != null) {
                // Built as the frequency label, then freCompare, then freNum, then the per-year
                // suffix; with freCompare ">=" and freNum 2, the text ends in ">=2/年". Only
                // freCompare is checked for null.
                holder.frequencyTv.setText(context.getString(R.string.frequency) + item.getFreCompare() + item.getFreNum() + "/年");
            } else {
                holder.frequencyTv.setText("");
            }
        }


        return convertView;
    }

    class ServicePackContentHolder {
        TextView titleTv, contentTv, frequencyTv;
    }
}
