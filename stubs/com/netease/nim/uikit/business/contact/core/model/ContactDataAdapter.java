// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter):
// a ListView adapter of the logged-in account's friends, grouped by the given strategy, each group headed
// by a LabelItem; each row type is drawn by the view holder class registered for it.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ContactDataAdapter extends BaseAdapter {
    private final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final SparseArray<Class<? extends AbsContactViewHolder>> holders = new SparseArray<>();
    private final List<AbsContactItem> items = new ArrayList<>();

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy) {
        this.context = context;
        this.groupStrategy = groupStrategy;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder> holderClass) {
        holders.put(itemType, holderClass);
    }

    /** Reads the friends again and redraws the list. */
    public void load() {
        // Reads and sorts on the calling thread, while the UIKit's adapter does its loading in a
        // background task.
        final Collator collator = Collator.getInstance(Locale.CHINA);
        List<String[]> rows = new ArrayList<>();
        for (String account : NimUIKit.getContactProvider().getMyFriendsAccount()) {
            FriendContact contact = new FriendContact(account);
            String group = groupStrategy == null ? "#" : groupStrategy.belongs(contact);
            rows.add(new String[]{TextUtils.isEmpty(group) ? "#" : group, contact.getDisplayName(), account});
        }
        Collections.sort(rows, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                boolean aLast = "#".equals(a[0]);
                boolean bLast = "#".equals(b[0]);
                if (aLast != bLast) {
                    return aLast ? 1 : -1;
                }
                int byGroup = a[0].compareTo(b[0]);
                return byGroup != 0 ? byGroup : collator.compare(a[1], b[1]);
            }
        });
        items.clear();
        String group = null;
        for (String[] row : rows) {
            if (!row[0].equals(group)) {
                group = row[0];
                items.add(new LabelItem(group));
            }
            items.add(new ContactItem(new FriendContact(row[2]), ItemTypes.FRIEND));
        }
        notifyDataSetChanged();
    }

    /** The position of a group's label, or -1. */
    public int getLabelPosition(String label) {
        for (int i = 0; i < items.size(); i++) {
            AbsContactItem item = items.get(i);
            if (item instanceof LabelItem && TextUtils.equals(((LabelItem) item).getText(), label)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AbsContactItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, holders.size());
    }

    @Override
    public int getItemViewType(int position) {
        int index = holders.indexOfKey(items.get(position).getItemType());
        return index < 0 ? 0 : index;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getItemType() != ItemTypes.LABEL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        AbsContactViewHolder holder = convertView == null ? null : (AbsContactViewHolder) convertView.getTag();
        if (holder == null) {
            try {
                holder = holders.get(item.getItemType()).newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        }
        holder.refresh(this, position, item);
        return convertView;
    }

    /** A friend: shown by alias, else by name, else by account. */
    private static final class FriendContact implements IContact {
        private final String account;

        FriendContact(String account) {
            this.account = account;
        }

        @Override
        public String getContactId() {
            return account;
        }

        @Override
        public int getContactType() {
            return Type.Friend;
        }

        @Override
        public String getDisplayName() {
            String alias = NimUIKit.getContactProvider().getAlias(account);
            if (!TextUtils.isEmpty(alias)) {
                return alias;
            }
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
            return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
        }
    }
}
