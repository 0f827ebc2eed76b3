/*
 * Renders a section header row in the contact list that shows one index label. inflate must run
 * before refresh: it builds the row view and caches the text view, which bindLabel later fills
 * with the label item's text.
 */
package com.valretec.bskydoctor.main.user.ui.adapter.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

public class LetterIndexViewHolder extends AbsContactViewHolder {

    /**
     * Set once in inflate and reused each time this holder is rebound to another label item.
     */
    private TextView letterView;

    @Override
    public void refresh(ContactDataAdapter adapter, int position, AbsContactItem item) {
        // The cast relies on this holder only being given label items; any other item type throws
        // ClassCastException here.
        bindLabel(adapter, position, (LabelItem) item);
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_letter_index_layout, null);
        letterView = (TextView) view.findViewById(R.id.tv_sort_letter);

        return view;
    }

    public void bindLabel(ContactDataAdapter adapter, int position, LabelItem item) {
        letterView.setVisibility(View.VISIBLE);
        letterView.setText(item.getText());
    }
}
