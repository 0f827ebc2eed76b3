/*
 * Binds one family-archive row. The house name, phone and address are decrypted with the key from
 * UserPrefs.getNewCek, and the family code is shown as stored. The phone is formatted only after
 * it has been decrypted.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveItem;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.common.FormatUtils;

import java.util.List;

public class FamilyArchiveAdapter extends BaseQuickAdapter<
        FamilyArchiveItem, BaseViewHolder> {

    public FamilyArchiveAdapter(int layoutResId, List<FamilyArchiveItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyArchiveItem item) {
        // All four fields are bound inside one try block, so an exception partway through leaves
        // the later fields of the row unset.
        try {
            ((TextView) helper.getView(R.id.tv_house_name)).
                    setText(AesUtil.getInstance().decryptIfEnabled(item.getHouseName(),
                            UserPrefs.getNewCek(mContext), mContext));
            // Phone is decrypted and formatted only when non-empty. An empty phone clears the
            // phone view, which may hold another family's number.
            if (!TextUtils.isEmpty(item.getHouseTel())) {
                ((TextView) helper.getView(R.id.tv_house_tel)).setText(FormatUtils.
                        formatPhone(AesUtil.getInstance().
                                decryptIfEnabled(item.getHouseTel(),
                                        UserPrefs.getNewCek(mContext), mContext)));
            } else {
                ((TextView) helper.getView(R.id.tv_house_tel)).setText("");
            }
            ((TextView) helper.getView(R.id.tv_family_archive_code)).setText(item.getFamilyCode());
            ((TextView) helper.getView(R.id.tv_family_address)).
                    setText(AesUtil.getInstance().decryptIfEnabled(item.getFamilyAddress(),
                            UserPrefs.getNewCek(mContext), mContext));
        } catch (Exception e) {
            // The failure is only printed, and the list carries on binding the other rows.
            e.printStackTrace();
        }
    }
}
