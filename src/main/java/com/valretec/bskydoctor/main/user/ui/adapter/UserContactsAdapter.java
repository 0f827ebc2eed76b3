/*
 * Binds UserContactsMode entries to RecyclerView rows showing photo, name, sex icon and age, with
 * a letter header above the first entry of each sort letter. The header rule expects entries with
 * the same letter to sit next to each other, as in the order ContactComparator gives. Taps and
 * long presses go to an optional OnItemActionListener with the row's current adapter position.
 */
package com.valretec.bskydoctor.main.user.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.user.mode.UserContactsMode;

import java.util.ArrayList;

/**
 * 按首字母分组的联系人列表，每组第一项上方显示字母
 */
public class UserContactsAdapter extends RecyclerView.Adapter<UserContactsAdapter.ContactHolder> {
    private Context context;
    /**
     * Held by reference, so the caller must call the notify methods after changing the list.
     */
    private ArrayList<UserContactsMode> contacts;
    private OnItemActionListener onItemActionListener;

    public UserContactsAdapter(Context context, ArrayList<UserContactsMode> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    /**
     * 某字母的第一个联系人的位置，没有时为 -1
     */
    public int getPositionForSection(int section) {
        // Scans from the top, comparing the upper-cased first character with section as a char
        // code; for example, section 'B' (66) returns the index of the first entry whose letter
        // starts with "b" or "B".
        for (int i = 0; i < contacts.size(); i++) {
            String letter = contacts.get(i).getSortLetter();
            if (letter != null && letter.length() > 0 && letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(context).inflate(R.layout.item_user_contacts_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContactHolder holder, int position) {
        UserContactsMode contact = contacts.get(position);
        // Only the first row of each letter gets a header; with letters A, A, B, rows 0 and 2 show
        // headers and row 1 does not.
        boolean firstOfSection = getPositionForSection(contact.getSortLetter().charAt(0)) == position;
        holder.letterLayout.setVisibility(firstOfSection ? View.VISIBLE : View.GONE);
        holder.sortLetter.setText(contact.getSortLetter());
        holder.headImage.setImageDrawable(contact.getHeadImage());
        holder.nameText.setText(contact.getName());
        // Only the exact string "男" picks the male icon; any other value, null included, gets the
        // female icon.
        holder.sexImage.setImageResource("男".equals(contact.getSex()) ? R.drawable.icon_sex_mail : R.drawable.icon_sex_femail);
        // Shows the number followed by the age_unit string.
        holder.ageText.setText(contact.getAge() + context.getResources().getString(R.string.age_unit));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemActionListener != null) {
                    // getAdapterPosition is read at click time, so the position stays right after
                    // items move; it is NO_POSITION (-1) while the row is being removed.
                    onItemActionListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemActionListener != null) {
                    onItemActionListener.onItemLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so it does not also trigger a click.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        LinearLayout letterLayout;
        TextView sortLetter;
        ImageView headImage;
        TextView nameText;
        ImageView sexImage;
        TextView ageText;

        ContactHolder(View itemView) {
            super(itemView);
            letterLayout = (LinearLayout) itemView.findViewById(R.id.ll_letter_liner);
            sortLetter = (TextView) itemView.findViewById(R.id.tv_sort_letter);
            headImage = (ImageView) itemView.findViewById(R.id.iv_item_head_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_name);
            sexImage = (ImageView) itemView.findViewById(R.id.iv_item_sex);
            ageText = (TextView) itemView.findViewById(R.id.tv_item_age);
        }
    }
}
