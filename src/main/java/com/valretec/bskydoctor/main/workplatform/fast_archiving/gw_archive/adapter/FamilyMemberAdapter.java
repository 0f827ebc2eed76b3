/*
 * Binds one family-member row, showing the member name and a formatted contact number. The two
 * query buttons are exposed as child clicks.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyMemberItem;
import com.valretec.utilkit.lib.common.FormatUtils;

import java.util.List;

public class FamilyMemberAdapter  extends BaseQuickAdapter<FamilyMemberItem, BaseViewHolder> {

    public FamilyMemberAdapter(int layoutResId, List<FamilyMemberItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberItem item) {
        ((TextView)helper.getView(R.id.tv_member_name)).setText(item.getMemberName());
        // Both the detail and edit buttons report to the adapter's child-click listener, which
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tv_query_detail).addOnClickListener(R.id.tv_query_edit);
        // A phone number takes priority in the same text view, and the ID-card number is shown
        // only when the phone is empty.
        if(!TextUtils.isEmpty(item.getTelNumber())){
            ((TextView)helper.getView(R.id.tv_member_id_no)).setText(FormatUtils.formatPhone(item.getTelNumber()));
        }else{
            ((TextView)helper.getView(R.id.tv_member_id_no)).setText(FormatUtils.formatIdCard(item.getMemberIdNo()));
        }
    }
}
