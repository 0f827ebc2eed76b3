/*
 * Shows each chosen sign-up person as a row with a decrypted name, phone and ID card, plus age, a
 * gender icon, tags, service packages, fee and an attachment photo. Four lists (persons,
 * selectedPersons, phones, paperSignInfos) share one index per row. A row's remove button deletes
 * that index from all four, so they must stay the same length and order. setSelection swaps in a
 * preselected row, package names and info list, and setPhoto stores a photo as base64 in the info
 * at a position. getView decodes that base64 back into the row image, and photo taps go to the
 * OnPhotoClickListener the caller sets.
 */
package com.valretec.bskydoctor.main.workplatform.papersigin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.PaperSignInfoVM;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.AutoHeightListView;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.utilkit.lib.helper.BitmapUtil;

import java.util.List;

/**
 * Func: 纸质签约--已选人员列表适配器
 */
public class PaperSignAdapter extends BaseAdapter {

    public static final String IMAGE_FILE_NAME = "image.jpg";

    /**
     * Request codes 0, 1 and 2 are distinct, so a result handler can tell the three requests
     * apart.
     */
    public static final int IMAGE_REQUEST_CODE = 0;

    public static final int CAMERA_REQUEST_CODE = 1;

    public static final int RESIZE_REQUEST_CODE = 2;

    private Context context;

    /**
     * Row source for getCount and getItem. Its indices must line up with selectedPersons, phones
     * and paperSignInfos.
     */
    private List<SignPerson> persons;

    private List<PaperSignInfoVM> paperSignInfos;

    /**
     * Phone per row, passed through decryptIfEnabled on each bind. When the whole list is null the
     * phone view is not set.
     */
    private List<String> phones;

    private String[] packageNames;                          //已选服务包列表

    /**
     * Null means no preselected row, and then package names are written into every row. Once set,
     * only the matching row gets them, through the preselection block in getView.
     */
    private Integer selectedIndex = null;                //预选id

    private SignPerson selectedPerson;                      //预选人员

    private AutoHeightListView listView;

    private Bitmap photo;

    private String householderName;

    private List<SignPerson> selectedPersons;

    /**
     * Reused across getView calls and reassigned on every bind, so it always points at the holder
     * of the view being bound.
     */
    ViewHolder holder;

    /**
     * Receives the row position read from the photo view's tag.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int index);
    }

    private OnPhotoClickListener photoListener;

    public void setPhotoListener(OnPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }

    /**
     * The lists are kept as references, not copies, so removing a row also shrinks the caller's
     * lists.
     */
    public PaperSignAdapter(Context context, List<SignPerson> persons, AutoHeightListView listView,
                            String householderName, String[] packageNames,
                            List<SignPerson> selectedPersons, List<PaperSignInfoVM> paperSignInfos, List<String> phones) {
        this.context = context;
        this.persons = persons;
        this.listView = listView;
        this.householderName = householderName;
        this.packageNames = packageNames;
        this.selectedPersons = selectedPersons;
        this.paperSignInfos = paperSignInfos;
        this.phones = phones;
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
        // The id is the position itself, so after a removal every later row's id drops by one.
        return position;
    }

    /**
     * Marked for API level 26 and up.
     */
    @RequiresApi(api = 26)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and cached in the holder. The click listeners
        // read the position from view tags because a recycled row is later bound to other
        // positions.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_paper_object_view, null);
            holder = new ViewHolder();
            holder.telView = (TextView) convertView.findViewById(R.id.paper_sign_tel_tv);
            holder.editFileView = (TextView) convertView.findViewById(R.id.paper_sign_edit_file_tv);
            holder.householderNameView = (TextView) convertView.findViewById(R.id.item_object_householder_name_tv);
            holder.isHouseholderView = (TextView) convertView.findViewById(R.id.item_object_is_householder_tv);
            holder.ageView = (TextView) convertView.findViewById(R.id.item_object_age_tv);
            holder.idCardView = (TextView) convertView.findViewById(R.id.item_ca_object_id_card_tv);
            holder.tagView = (TextView) convertView.findViewById(R.id.item_ca_object_tag_tv);
            holder.packageView = (TextView) convertView.findViewById(R.id.item_ca_object_package_name_tv);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_ca_object_price_tv);
            holder.sexView = (ImageView) convertView.findViewById(R.id.item_object_sex_iv);
            holder.removeView = (ImageView) convertView.findViewById(R.id.ca_object_remove_iv);
            holder.photoView = (ImageView) convertView.findViewById(R.id.take_photo_iv);
            holder.removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos is a primitive int, so remove(int) deletes by index rather than by
                    // object. For example, removing row 1 of 3 deletes element 1 from each list,
                    // and the old row 2 becomes row 1.
                    int pos = (Integer) view.getTag();
                    persons.remove(pos);
                    selectedPersons.remove(pos);
                    phones.remove(pos);
                    paperSignInfos.remove(pos);
                    // With the last row gone, the list is hidden instead of showing an empty area.
                    if (persons.size() == 0) {
                        listView.setVisibility(View.GONE);
                    }
                    PaperSignAdapter.this.notifyDataSetChanged();
                }
            });
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    photoListener.onPhotoClick((Integer) view.getTag());
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags are refreshed on every bind so a recycled row's listeners act on its current
        // position.
        holder.removeView.setTag(position);
        holder.photoView.setTag(position);

        final SignPerson person = persons.get(position);
        // The key is fetched once per bind and reused for the name, phone and ID card decryption.
        String cek = UserPrefs.getNewCek(context);
        // selectedIndex is checked for null first, so it is unboxed only when set. The later
        // person block runs after this one and overwrites the tags or fee whenever the person's
        // own values are non-null. For example, a raw "120" from selectedPerson becomes "￥99.50"
        // if person's fee is 99.5.
        if (selectedIndex != null && selectedIndex == position && selectedPerson != null) {
            if (selectedPerson.getTags() != null) {
                holder.tagView.setText(CommonUtils.joinArray(selectedPerson.getTags()));//设置用户标签
            }
            if (packageNames != null) {
                holder.packageView.setText(CommonUtils.joinArray(packageNames));//设置服务包
            }
            if (selectedPerson.getFee() != null) {
                holder.priceView.setText("" + selectedPerson.getFee());//设置签约服务包价格
            }
        }
        if (person != null) {
            // Any exception while binding is printed and the rest of the row is skipped, so the
            // remaining views keep what the recycled row last showed.
            try {
                holder.editFileView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requires the adapter's context to be an Activity, because it is cast to
                        // one here.
                        PersionArchiveActivity.startForResult((Activity) context, true, person.getPersonId());//查看档案
                    }
                });

                if (person.getPersonName() != null) {
                    // The householder marker appears only when the decrypted name equals
                    // householderName. When householderName is null, the marker's visibility is
                    // left as it was.
                    String name = AesUtil.getInstance().decryptIfEnabled(person.getPersonName(), cek, context);
                    if (householderName != null) {
                        if (householderName.equals(name)) {
                            holder.isHouseholderView.setVisibility(View.VISIBLE);//设置户主
                        } else {
                            holder.isHouseholderView.setVisibility(View.GONE);
                        }
                    }
                    holder.householderNameView.setText(name);
                }
                if (phones != null) {
                    holder.telView.setText(AesUtil.getInstance().decryptIfEnabled(phones.get(position), cek, context));
                }
                if (person.getPersonAge() != null) {
                    holder.ageView.setText(FormatUtils.formatAge(person.getPersonAge()));
                }
                if (person.getPersonIdcard() != null) {
                    String idCard = AesUtil.getInstance().decryptIfEnabled(person.getPersonIdcard(), cek, context);
                    holder.idCardView.setText(idCard);
                    // The gender icon is set only when the stored ID card value is not 无. A gender
                    // of 1 from the decrypted number gives the male icon, and any other value
                    // gives the female one.
                    if (!person.getPersonIdcard().equals("无")){
                        if (FormatUtils.getGenderByIdCard(idCard) == 1) {
                            holder.sexView.setImageResource(R.drawable.ti_sex_male);
                        } else {
                            holder.sexView.setImageResource(R.drawable.ti_sex_female);
                        }
                    }
                }
                if (person.getTags() != null) {
                    holder.tagView.setText(CommonUtils.joinArray(person.getTags()));
                }
                // Package names go into every row only when no row is preselected.
                if (packageNames != null && selectedIndex == null) {
                    holder.packageView.setText(CommonUtils.joinArray(packageNames));
                }
                if (person.getFee() != null) {
                    // Two decimals with a ￥ prefix, for example 99.5 becomes ￥99.50.
                    holder.priceView.setText("￥" + String.format("%.2f", person.getFee()));
                }
                // A non-empty base64 attachment is decoded into the photo view, and null or ""
                // shows the camera icon. A null info leaves the image unchanged.
                if (paperSignInfos.get(position) != null){
                    if ((paperSignInfos.get(position).getAttachfile() != null) && !"".equals(paperSignInfos.get(position).getAttachfile())) {
                        holder.photoView.setImageBitmap(BitmapUtil.decodeBase64Bitmap(paperSignInfos.get(position).getAttachfile()));
                    } else {
                        holder.photoView.setImageResource(R.drawable.icon_camera2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * Replaces the preselected row, its person, the package names and the info list, then redraws.
     * Later photo and remove actions work on the new info list.
     */
    public void setSelection(int selection, SignPerson person, String[] packageNames, List<PaperSignInfoVM> paperSignInfos) {
        this.selectedIndex = selection;
        this.selectedPerson = new SignPerson();
        this.selectedPerson = person;
        this.packageNames = packageNames;
        this.paperSignInfos = paperSignInfos;
        notifyDataSetChanged();
    }

    /**
     * The bitmap is stored as base64 in the info at that position, which must exist and be
     * non-null. The redraw then decodes it back into that row's photo view.
     */
    public void setPhoto(int position, Bitmap photo) {
        this.photo = photo;
        paperSignInfos.get(position).setAttachfile(BitmapUtil.toBase64Safe(photo));//把照片转换成base64
        notifyDataSetChanged();
    }

    /**
     * Caches one row's views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView householderNameView;
        TextView isHouseholderView;
        TextView ageView;
        TextView idCardView;
        TextView tagView;
        TextView packageView;
        TextView priceView;
        TextView telView;
        TextView editFileView;
        ImageView sexView;
        ImageView removeView;
        ImageView photoView;

    }
}
