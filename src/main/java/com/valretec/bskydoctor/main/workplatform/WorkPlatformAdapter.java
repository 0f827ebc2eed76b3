/*
 * Shows a list of WorkPlatformItem entries as RecyclerView rows, each with a label, an icon and a
 * badge that is visible only when the item's isHasThing flag is set. The top and bottom padding of
 * every row's content layout is computed once in the constructor from the screen height and
 * applied when a view holder is created. Taps go through a raw touch listener: the row shows a
 * pressed background on down, restores it on up or cancel, and on up reports its position to the
 * OnItemClickListener when it matches the last pressed position kept in the shared
 * selectedPosition field.
 */
package com.valretec.bskydoctor.main.workplatform;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.entity.WorkPlatformItem;

import java.util.List;

/**
 * 工作平台适配器，主要用于工作平台列表生成
 *
 */

public class WorkPlatformAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WorkPlatformItem> items;
    /**
     * Stays -1 until the first press; written on ACTION_DOWN by whichever row is touched and
     * compared on ACTION_UP, so all rows share it.
     */
    private int selectedPosition = -1;
    private OnItemClickListener listener;
    /**
     * Pixels added above and below each row's content layout; fixed after construction, so later
     * screen changes do not update it.
     */
    private int itemPadding = 0;

    public WorkPlatformAdapter(Context context, List<WorkPlatformItem> items) {
        // Context must be stored before computeItemPadding runs, since that method reads its
        // resources and may cast it to Activity.
        this.context = context;
        // The caller's list is kept by reference, so changes to it show up in getItemCount and
        // binding after a notify call.
        this.items = items;
        //计算每个item上下的留白
        itemPadding = computeItemPadding();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout_* attributes on the item layout's
        // root are not applied from a parent.
        return new WorkPlatformViewHolder(LayoutInflater.from(context).inflate
                (R.layout.item_workplatform_recycleview, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        WorkPlatformViewHolder povHolder = (WorkPlatformViewHolder) holder;
        // A new listener is installed on every bind and replaces the previous one, so the captured
        // position is always the one from the latest bind.
        povHolder.getItemView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        selectedPosition = position;
                        v.setBackgroundResource(R.drawable.arc_wp_item_color_press);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setBackgroundResource(R.drawable.arc_wp_item_color_normal);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setBackgroundResource(R.drawable.arc_wp_item_color_normal);
                        // A click fires only when this row also received the last down; any
                        // movement between down and up is ignored.
                        if (selectedPosition == position) {
                            if (listener != null) {
                                listener.onItemClick(position);
                            }
                        }
                        break;
                }
                // Returning true consumes every event, so the row gets the rest of the gesture
                // after the down.
                return true;
            }
        });
        // position must be a valid index into items, or get throws.
        WorkPlatformItem item = items.get(position);
        povHolder.labelView.setText(item.getLabel());
        povHolder.icon.setImageResource(item.getDrawnableResource());
        if (item.isHasThing()) {
            povHolder.hasThingIcon.setVisibility(View.VISIBLE);
        } else {
            povHolder.hasThingIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 根据屏幕高度（去掉状态栏和固定部分）计算每个item上下的留白
     */
    private int computeItemPadding() {
        // 首先获取状态栏的高度
        int statusBarHeight = 0;
        // The status bar height is looked up by name in the platform resources; when the id is not
        // found it stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // The value from CommonUtils is used as the available height; when it is zero or negative
        // the display height in pixels is used, which needs context to be an Activity.
        int page = CommonUtils.getInstance().getPageCount();
        if (page <= 0) {
            page = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        }
        // Example: page 1920, status bar 72 and 225dp as 675px at density 3 give 1173; a quarter
        // is 293; minus 51dp as 153px and 1 gives 139; halved with integer division, each side
        // gets 69px.
        int height = page - statusBarHeight
                - CommonUtils.dp2px(context, 225.0F);
        int padding = height / 4;
        int text = CommonUtils.dp2px(context, 51.0F);
        return (padding - text - 1) / 2;
    }

    class WorkPlatformViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView labelView;
        private LinearLayout contentLayout; //内容布局
        private ImageView hasThingIcon;


        public WorkPlatformViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_wp_img);
            hasThingIcon = (ImageView) itemView.findViewById(R.id.has_thing_img);
            labelView = (TextView) itemView.findViewById(R.id.label_wp_item);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.item_content_layout);
            // Applies the padding from construction time to both the top and the bottom of this
            // row's content.
            contentLayout.setPadding(0, itemPadding, 0, itemPadding);
        }

        public View getItemView() {
            return itemView;
        }

    }

    /**
     * Sets the badge flag on the element at index 6, so items needs at least seven entries; any
     * value other than exactly "true", including null, clears it. All rows are then rebound.
     */
    public void setSixthItemHasThing(String isRemission) {
        if ("true".equals(isRemission)) {
            items.get(6).setHasThing(true);
        } else {
            items.get(6).setHasThing(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position captured when the tapped row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
