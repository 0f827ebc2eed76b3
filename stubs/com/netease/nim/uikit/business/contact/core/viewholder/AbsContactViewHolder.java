// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.contact.core.viewholder): the view of
// one row type of a ContactDataAdapter. Subclasses need a public no-argument constructor.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public abstract class AbsContactViewHolder {
    protected Context context;
    protected View view;

    /** Inflates the row; the adapter keeps the holder as the view's tag. */
    public View create(Context context) {
        this.context = context;
        view = inflate(LayoutInflater.from(context));
        return view;
    }

    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(ContactDataAdapter adapter, int position, AbsContactItem item);
}
