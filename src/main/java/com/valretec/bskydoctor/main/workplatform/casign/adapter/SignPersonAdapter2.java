/*
 * Builds the rows of a sign-person preview list, one row per SignPerson, showing name, sex, age,
 * ID card number, tags, service packs and fee. getView reuses a recycled view and its cached
 * holder when it is given one, and otherwise inflates a new row. The name and ID card number are
 * decrypted with the key from UserPrefs, and sex is derived from the decrypted ID card number
 * rather than read from the item. Tags and services are each joined into one string with
 * CommonUtils.joinArray.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;
import com.valretec.bskydoctor.view.ItemShowTextView;
import com.valretec.utilkit.lib.common.FormatUtils;

import java.util.List;

public class SignPersonAdapter2 extends BaseAdapter {
    private Context context;
    private List<SignPerson> persons;

    public SignPersonAdapter2(Context context, List<SignPerson> persons) {
        this.context = context;
        this.persons = persons;
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignPersonHolder holder;
        if (convertView == null) {
            // New rows are inflated without a parent. The holder is then stored as the tag so a
            // recycled view skips the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.iteam_preview_sign_obj, null);
            holder = new SignPersonHolder();
            holder.nameTv = (ItemShowTextView) convertView.findViewById(R.id.p_sign_name_tv);
            holder.sexTv = (ItemShowTextView) convertView.findViewById(R.id.p_sign_sex_tv);
            holder.ageTv = (ItemShowTextView) convertView.findViewById(R.id.p_sign_age_tv);
            holder.idCardTv = (ItemShowTextView) convertView.findViewById(R.id.p_sign_idcard_tv);
            holder.tagsTv = (ItemShowTextView) convertView.findViewById(R.id.p_sign_tags_tv);
            holder.packTv = (ItemShowTextView) convertView.findViewById(R.id.p_sign_pac_tv);
            holder.feeTv = (ItemShowTextView) convertView.findViewById(R.id.p_sign_fee_tv);

            convertView.setTag(holder);
        } else {
            holder = (SignPersonHolder) convertView.getTag();
        }
        // Null fields are skipped rather than cleared, so a reused view keeps the text it last
        // showed for them.
        SignPerson item = persons.get(position);
        if (item != null) {
            try {
                //姓名
                if (item.getPersonName() != null) {
                    // The key is read from UserPrefs on each call, and the ID card step below
                    // reads it again.
                    holder.nameTv.setContent(AesUtil.getInstance().decryptIfEnabled(item.getPersonName(), UserPrefs.getNewCek(context),context));
                }
                //年龄
                if (item.getPersonAge() != null) {
                    holder.ageTv.setContent(item.getPersonAge());
                }
                //身份证
                if (item.getPersonIdcard() != null) {
                    String IDcard = AesUtil.getInstance().decryptIfEnabled(item.getPersonIdcard(), UserPrefs.getNewCek(context),context);
                    holder.idCardTv.setContent(IDcard);
                    // A result of 1 gives the male label, and any other value gives the female
                    // label.
                    if (FormatUtils.getSexFromIdCard(IDcard) == 1) {
                        holder.sexTv.setContent(context.getString(R.string.sex_male));
                    } else {
                        holder.sexTv.setContent(context.getString(R.string.sex_female));
                    }
                } else {
                    // Without an ID card number, the sex falls back to the sex_nomale string.
                    holder.sexTv.setContent(context.getString(R.string.sex_nomale));
                }
                if (item.getTags() != null) {
                    holder.tagsTv.setContent(CommonUtils.joinArray(item.getTags()));
                }
                if (item.getContractServices() != null) {
                    holder.packTv.setContent(CommonUtils.joinArray(item.getContractServices()));
                }
                if (item.getFee() != null) {
                    // Concatenating with an empty string turns the fee into text.
                    holder.feeTv.setContent(item.getFee() + "");
                }
            } catch (Exception e) {
                // Any failure stops filling the remaining fields of this row, but the row is still
                // returned.
                e.printStackTrace();
            }
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    class SignPersonHolder {
        ItemShowTextView nameTv;
        ItemShowTextView sexTv;
        ItemShowTextView ageTv;
        ItemShowTextView idCardTv;

        ItemShowTextView tagsTv;
        ItemShowTextView packTv;
        ItemShowTextView feeTv;
    }
}
