/*
 * Shows the people chosen for signing in an AutoHeightListView, one row each with decrypted name,
 * phone and ID card, plus tags, package names and fee. Three caller-owned lists, persons,
 * selectedPersons and personNumbers, are indexed together. Row n shows persons[n] and
 * personNumbers[n], and the remove icon deletes index n from all three before rebinding, hiding
 * the list once nobody remains. setSelected marks one row whose tag, package and fee text come
 * from a given person and tag array. The edit link opens the person's archive screen for a result.
 */
package com.valretec.bskydoctor.main.workplatform.casign.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity.PersionArchiveActivity;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.bskydoctor.view.AutoHeightListView;

import java.util.List;

public class SignPersonAdapter extends BaseAdapter{
    private Context context;
    private List<SignPerson> persons;

    /**
     * Compared with each row's decrypted name to decide whether the householder label shows.
     */
    private String householderName;
    /**
     * Package names joined onto rows. setSelected replaces this array.
     */
    private String[] selectedTags;
    /**
     * Row chosen by setSelected, null until then. Whether it is null also decides if unselected
     * rows show selectedTags.
     */
    private Integer selectedPosition=null;
    private SignPerson selectedPerson;
    private AutoHeightListView listView;

    private List<SignPerson> selectedPersons;
    private List<String> personNumbers;

    public SignPersonAdapter(Context context, List<SignPerson> persons, AutoHeightListView listView, String householderName, String[] selectedTags, List<SignPerson> selectedPersons, List<String> personNumbers) {
        this.context = context;
        this.persons = persons;
        this.listView=listView;
        this.householderName=householderName;
        this.selectedTags=selectedTags;
        this.selectedPersons=selectedPersons;
        this.personNumbers=personNumbers;

    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SignPersonHolder holder = null;
        if (convertView == null) {
            // Views and the remove listener are built only for a new view. A reused view brings
            // its holder back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ca_object_view, null);
            holder = new SignPersonHolder();



            holder.editFileText= convertView.findViewById(R.id.ca_sign_edit_file_tv);
            holder.telText=convertView.findViewById(R.id.ca_sign_tel_tv);

            holder.nameText = convertView.findViewById(R.id.item_object_householder_name_tv);
            holder.householderLabel=convertView.findViewById(R.id.item_object_is_householder_tv);
            holder.ageText = convertView.findViewById(R.id.item_object_age_tv);
            holder.idCardText = convertView.findViewById(R.id.item_ca_object_id_card_tv);
            holder.tagText = convertView.findViewById(R.id.item_ca_object_tag_tv);
            holder.packageNameText = convertView.findViewById(R.id.item_ca_object_package_name_tv);
            holder.priceText = convertView.findViewById(R.id.item_ca_object_price_tv);
            holder.sexIv = convertView.findViewById(R.id.item_object_sex_iv);
            holder.removeIv = convertView.findViewById(R.id.ca_object_remove_iv);
            holder.removeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      // This listener is created once per view and serves whichever row the view
                      // shows now, so it reads the position written to the icon's tag at the
                      // latest bind.
                      int pos = (Integer) v.getTag();
                      // The int index overload of remove is used, so all three lists must be
                      // aligned and hold at least pos+1 entries. For example, removing row 1 of 3
                      // shifts the old row 2 to index 1 in each list.
                      persons.remove(pos);
                      selectedPersons.remove(pos);
                      personNumbers.remove(pos);
                    if(persons.size()==0){
                        // Hidden after the last person is removed, so an empty list takes no
                        // space.
                        listView.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });

            convertView.setTag(holder);
        }else {
            holder = (SignPersonHolder) convertView.getTag();
        }

        final SignPerson person = persons.get(position);
        holder.removeIv.setTag(position);


        // the row chosen through setSelected shows the tags, packages and fee of the selected person
        if(selectedPosition!=null&&selectedPosition==position){

            // In the selected row, each of tags, package and fee is set only when its source is
            // non-null. The steps further down can still overwrite tags and fee with this row's
            // own person.
            if(selectedPerson!=null){
                if(selectedPerson.getTags()!=null){
                    holder.tagText.setText(CommonUtils.joinArray(selectedPerson.getTags()));
                }
                if(selectedTags!=null){
                    holder.packageNameText.setText(CommonUtils.joinArray(selectedTags));
                }
                if(selectedPerson.getFee()!=null){
                    holder.priceText.setText(selectedPerson.getFee()+"");
                }
            }

        }
        // A null entry skips every person field, the edit link included.
        if(person==null){
            return convertView;
        }
        try {
            // Everything below shares one try, so an exception, for example from decryption, stops
            // the remaining fields of this row.
            String cek=UserPrefs.getNewCek(context);
            holder.editFileText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on each bind to capture this row's person. The cast
                    // requires the adapter's context to be an Activity.
                    PersionArchiveActivity.startForResult((Activity) context, true,person.getPersonId());
                }
            });
            if(personNumbers!=null){
                // When personNumbers is null the phone field is not set. When it is present, it
                // must have an entry for this position.
                holder.telText.setText(AesUtil.getInstance().decryptIfEnabled(personNumbers.get(position),cek,context));
            }
            // The label is hidden first and shown only when householderName equals the decrypted
            // name exactly, so two rows with that same name would both show it.
            holder.householderLabel.setVisibility(View.GONE);
            if(person.getPersonName()!=null){
                String name=AesUtil.getInstance().decryptIfEnabled(person.getPersonName(),cek,context);
                if(householderName!=null){
                    if(householderName.equals(name)){
                        holder.householderLabel.setVisibility(View.VISIBLE);
                    }
                }
                holder.nameText.setText(name);
            }

            if(person.getPersonAge()!=null){
                holder.ageText.setText(person.getPersonAge());
            }

            if(person.getPersonIdcard()!=null){
                String card=AesUtil.getInstance().decryptIfEnabled(person.getPersonIdcard(),cek,context);
                holder.idCardText.setText(card);
                // When the decrypted card equals the literal "无", no gender icon is set. Other
                // cards go through FormatUtils.getGender, where 1 gives the male icon and any
                // other value the female one.
                if(!card.equals("无")){
                    if(FormatUtils.getGender(card)==1){
                        holder.sexIv.setImageResource(R.drawable.ti_sex_male);
                    }else{
                        holder.sexIv.setImageResource(R.drawable.ti_sex_female);
                    }
                }
            }

            if(person.getTags()!=null){
                holder.tagText.setText(CommonUtils.joinArray(person.getTags()));
            }
            // Rows take selectedTags as package names only while nothing is selected. After
            // setSelected, this method sets package text only on the selected row.
            if(selectedTags!=null&&selectedPosition==null){
                holder.packageNameText.setText(CommonUtils.joinArray(selectedTags));
            }
            if(person.getFee()!=null){
                // String concatenation turns the fee into its default text form.
                holder.priceText.setText(person.getFee()+"");
            }
        }catch (Exception e){
           e.printStackTrace();
        }

        return convertView;
    }

    public void setSelected(int position,SignPerson person,String[] tags){
        // Records the selection and rebinds all rows. The tag array also replaces selectedTags for
        // later binds.
        this.selectedPosition=position;
        selectedPerson=new SignPerson();
        this.selectedPerson=person;
        this.selectedTags=tags;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's views and is stored as the convert view's tag, so reused rows skip the
     * findViewById lookups.
     */
    class SignPersonHolder {
        TextView nameText;
        TextView householderLabel;
        TextView editFileText;
        TextView telText;
        TextView ageText;
        TextView idCardText;
        TextView tagText;
        TextView packageNameText;
        TextView priceText;
        ImageView sexIv;
        ImageView removeIv;
    }
}
