/*
 * Measuring and layout apply one wrap rule: a tag starts a new row when it does not fit the rest
 * of the current row, unless it is the row's first tag, so a tag wider than the row gets a row of
 * its own. The adapter drives the children: setAdapter registers an observer, so each
 * notifyDataSetChanged rebuilds every tag view, and checkedStatus keeps one flag per child in the
 * same index order. A click updates checkedStatus and the views' selected state together, then
 * reports to the select listener and finally to the click listener.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the views of a ListAdapter as tags, left to right, wrapping into rows. In single or
 * multi check mode a click selects tags (a tag view shows its state through setSelected); the
 * selection is reported to an OnTagSelectListener as the sorted list of selected positions.
 */
public class FlowTagLayout extends ViewGroup {

    /** Clicks only report the tag clicked (OnTagClickListener). */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    /** At most one tag is selected; clicking it again clears it. */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    /** Each click toggles its tag. */
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /**
     * Null until setAdapter is given one; with no adapter the layout has no children.
     */
    private ListAdapter adapter;
    private DataSetObserver dataSetObserver;
    private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener onTagSelectListener;
    private OnTagClickListener onTagClickListener;
    /**
     * Flag i belongs to child i; both lists are rebuilt together in reloadTags, and
     * setSelectedStatus and clicks index children with the same i.
     */
    private List<Boolean> checkedStatus = new ArrayList<>();

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED width sets no limit, so every tag stays on one row; otherwise the limit is
        // the width inside the padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            // Nothing is passed as already used, so each child measures as if it had the whole
            // width to itself.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a row's first tag on that row even when it alone exceeds the
            // limit. Example: with maxLineWidth 300 and tags 120, 120 and 100 wide, the third
            // gives 240 + 100 = 340 > 300, so row one closes at 240 and the third tag starts row
            // two.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row, which the loop leaves open; with no visible children both totals
        // stay 0 and only the padding is measured.
        usedWidth = Math.max(usedWidth, lineWidth);
        usedHeight += lineHeight;

        // Only an EXACTLY width is used as given; for AT_MOST, resolveSize caps the content width
        // at the spec size, and for UNSPECIFIED it takes the content width.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed in this view's own coordinates, so the right edge is the width minus
        // the right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same test as onMeasure, with x > getPaddingLeft() meaning the row already holds a
            // tag; the two must stay in step or the rows drawn differ from the height measured.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // x and y mark the outer corner of the tag's margin box; the child itself sits inside
            // its left and top margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Measuring and layout cast each child's params to MarginLayoutParams; checkLayoutParams
     * rejecting other types makes addView convert them through generateLayoutParams(LayoutParams).
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The old adapter's observer is removed first, so a replaced adapter can no longer rebuild
     * this layout; a null adapter leaves the layout empty.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null && dataSetObserver != null)
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            // Only onChanged is overridden, so notifyDataSetInvalidated does not rebuild the tags.
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadTags();
                }
            };
            adapter.registerDataSetObserver(dataSetObserver);
            reloadTags();
        }
    }

    /**
     * The mode is read on each click, so changing it keeps the current selection; any value other
     * than SINGLE or MULTI behaves like NONE.
     */
    public void setTagCheckedMode(int tagMode) {
        this.tagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Selects the tags whose entry is true (entries past the end of the list are cleared). No
     * listener is told.
     */
    public void setSelectedStatus(List<Boolean> status) {
        // The loop runs over the tags, not over status, so extra entries are ignored and a null
        // status clears every tag.
        for (int i = 0; i < checkedStatus.size(); i++) {
            boolean selected = status != null && i < status.size() && Boolean.TRUE.equals(status.get(i));
            checkedStatus.set(i, selected);
            getChildAt(i).setSelected(selected);
        }
    }

    /**
     * The status list for setSelectedStatus: count entries, true at the given positions.
     */
    public List<Boolean> toSelectedStatus(List<Integer> selectedPositions, int count) {
        // Example: positions [0, 2] with count 4 give [true, false, true, false]; positions at or
        // beyond count are left out.
        List<Boolean> status = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            status.add(selectedPositions != null && selectedPositions.contains(i));
        }
        return status;
    }

    /**
     * Rebuilds the tag views from the adapter. The selection starts from what the adapter reports
     * through SelectionProvider, or empty.
     */
    private void reloadTags() {
        // Runs only while adapter is non-null, because it is called from setAdapter and from an
        // observer that is removed when the adapter is replaced.
        removeAllViews();
        checkedStatus.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Passing null as convertView reuses no view, so every reload inflates all tags again.
            final View tagView = adapter.getView(i, null, this);
            boolean selected = adapter instanceof SelectionProvider && ((SelectionProvider) adapter).isSelected(i);
            checkedStatus.add(selected);
            tagView.setSelected(selected);
            addView(tagView);
            // position and tagView are captured per tag, so each listener reports its own index
            // until the next reload replaces all the listeners.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagViewClick(tagView, position);
                }
            });
        }
    }

    private void onTagViewClick(View tagView, int position) {
        if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            // Read before the loop clears every flag; otherwise a second click on a selected tag
            // would select it again instead of clearing it. Example: with tag 2 selected, clicking
            // 2 reports [] and clicking 0 reports [0].
            boolean wasSelected = checkedStatus.get(position);
            for (int i = 0; i < checkedStatus.size(); i++) {
                checkedStatus.set(i, false);
                getChildAt(i).setSelected(false);
            }
            checkedStatus.set(position, !wasSelected);
            tagView.setSelected(!wasSelected);
            if (onTagSelectListener != null)
                onTagSelectListener.onTagSelect(this, getSelectedPositions());
        } else if (tagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            boolean selected = !checkedStatus.get(position);
            checkedStatus.set(position, selected);
            tagView.setSelected(selected);
            if (onTagSelectListener != null) {
                // One list object goes to both callbacks, so a change one listener makes to it is
                // what the other sees.
                List<Integer> selectedPositions = getSelectedPositions();
                onTagSelectListener.onTagSelect(this, selectedPositions);
                onTagSelectListener.onItemSelect(this, selectedPositions, position);
            }
        }
        // Runs in every mode, after any selection callbacks, so by then the selection already
        // includes this click.
        if (onTagClickListener != null)
            onTagClickListener.onTagClick(this, tagView, position);
    }

    /**
     * Scanning by index yields the positions in ascending order.
     */
    private List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < checkedStatus.size(); i++) {
            if (checkedStatus.get(i))
                positions.add(i);
        }
        return positions;
    }

    public interface OnTagSelectListener {
        /**
         * Called after every click that changes the selection, with all selected positions.
         */
        void onTagSelect(FlowTagLayout parent, List<Integer> selectedList);

        /**
         * Multi check mode only: called after onTagSelect, with the position the click toggled.
         */
        default void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {
        }
    }

    /**
     * Gets the clicked tag's view as well as its position.
     */
    public interface OnTagClickListener {
        void onTagClick(FlowTagLayout parent, View view, int position);
    }

    /**
     * Implemented by an adapter that knows which tags start selected when its data is (re)loaded.
     */
    public interface SelectionProvider {
        boolean isSelected(int position);
    }
}
