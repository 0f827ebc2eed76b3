/*
 * Builds a bottom tab bar of ImageRadioButtons bound to a ViewPager of fragments, with the third
 * slot left as a non-clickable spacer beside a separate call button. setData replaces the button
 * and fragment lists, removes the old buttons and rebuilds. Button positions map to page positions
 * by skipping the spacer in both directions. A listener set through setOnCallDocBtnClickListener
 * receives clicks on the call button.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.base.BaseFragment;
import com.valretec.utilkit.lib.view.model.TabButtonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 总TabView
 * 
 */
public class MainTabView extends RelativeLayout {
    private Context context;
    private RadioGroup tabGroup;
    private ViewPager viewPager;
    /**
     * Starts empty, so the constructor's first setupTabs adds no buttons; real tabs appear after
     * setData.
     */
    private List<TabButtonItem> buttonItems = new ArrayList<TabButtonItem>();
    /**
     * Holds one entry fewer than buttonItems once the spacer slot is included, because button 2
     * has no page.
     */
    private List<BaseFragment> fragmentItems = new ArrayList<BaseFragment>();
    private List<ImageRadioButton> tabButtons;

    // 接诊
    private CallDocRadioButton callDocButton;
    private OnCallDocBtnClickListener callDocListener;

    private TabPagerAdapter pagerAdapter;

    public MainTabView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootview = LayoutInflater.from(context).inflate(R.layout.viewpager_bsky_home,
                this);
        viewPager = (ViewPager) rootview.findViewById(R.id.fragmentPager);
        tabGroup = (RadioGroup) rootview.findViewById(R.id.BottomGroup);

        // 接诊
        callDocButton = (CallDocRadioButton) rootview.findViewById(R.id.call_doctor_btn);

        setupTabs();

    }

    /**
     * Mapping example with five buttons: buttons 0 and 1 open pages 0 and 1, button 2 is the
     * spacer, and buttons 3 and 4 open pages 2 and 3.
     */
    private void setupTabs() {
        tabButtons = new ArrayList<ImageRadioButton>();

        // The spacer takes weight 2 against 1 for every other button, so the sum is the item count
        // plus one.
        tabGroup.setWeightSum(buttonItems.size() + 1);

        for (int i = 0; i < buttonItems.size(); i++) {
            ImageRadioButton button = (ImageRadioButton) LayoutInflater.from(context).inflate(
                    R.layout.view_image_radio_button_layout, null);
            // An icon id of 0 means the button gets no top icon.
            if (buttonItems.get(i).getIconResId() != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(
                        buttonItems.get(i).getIconResId()), null, null);
            }
            button.setText(buttonItems.get(i).getTitle());
            // The id comes from the item, and the RadioGroup tells its buttons apart by id when
            // checking them.
            button.setId(buttonItems.get(i).getButtonId());
            tabButtons.add(button);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f);

            // 跳过中间空的一个用于放到接诊按钮
            if (i == 2) {
                // The spacer is still added and kept in tabButtons, so list positions stay aligned
                // with button indices.
                params.weight = 2.0f;
                button.setClickable(false);
                tabGroup.addView(button, i, params);
            } else {
                if (i > 1) {
                    // Each fragment receives the button that selects it.
                    fragmentItems.get(i - 1).setImageRadioButton(button);
                    tabGroup.addView(button, i, params);
                } else {
                    fragmentItems.get(i).setImageRadioButton(button);
                    tabGroup.addView(button, i, params);
                }
                // Copied to a final local so the click listener can use it.
                final int index = i;

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳过中间空的一个用于放到接诊按钮
                        if (index > 1) {
                            viewPager.setCurrentItem(index - 1);
                        } else {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
            }
        }

        // The context must be a FragmentActivity; the adapter receives the current fragment list.
        pagerAdapter = new TabPagerAdapter(((android.support.v4.app.FragmentActivity) context)
                .getSupportFragmentManager(), fragmentItems);

        // Keeps up to four pages on each side alive, so switching tabs does not recreate
        // fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        setupPageListener();

        if (tabButtons != null && tabButtons.size() > 0) {
            tabButtons.get(0).setChecked(true);
        }

        // 接诊
        callDocButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set.
                if (callDocListener != null) {
                    callDocListener.onCallDocClick(v);
                }
            }
        });
    }

    private void setupPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // 跳过中间空的一个用于放到接诊按钮
                if (index > 1) {
                    // The reverse mapping: pages from 2 up check the button one position later,
                    // skipping the spacer, so page 2 checks button 3.
                    tabButtons.get(index + 1).setChecked(true);
                } else {
                    tabButtons.get(index).setChecked(true);
                }

            }
        });

    }

    /**
     * 数据刷新后重新布局
     */
    public void setData(List<TabButtonItem> mList, List<BaseFragment> mFlist) {
        this.buttonItems = mList;
        this.fragmentItems = mFlist;
        // Removes the buttons from the previous build before setupTabs creates a fresh list.
        for (ImageRadioButton button : tabButtons) {
            tabGroup.removeView(button);
        }
        setupTabs();
    }

    public void setOnCallDocBtnClickListener(OnCallDocBtnClickListener listener) {
        this.callDocListener = listener;
    }

    /**
     * 来诊按钮
     *
     */
    public static interface OnCallDocBtnClickListener {
        public void onCallDocClick(View view);
    }

}
