/*
 * Home screen container that pairs a ViewPager of TabFragment pages with a bottom RadioGroup of
 * tab buttons built from RadioButtonResourcesItem configs. The constructors run setupTabs once
 * with empty lists; setTabs then supplies the real configs and fragments and runs it again.
 * Tapping a button moves the pager to its index, and selecting a page checks the matching button,
 * so the two stay in step by position.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.RadioButtonResourcesItem;
import com.valretec.bskydoctor.main.TabFragment;

import java.util.ArrayList;
import java.util.List;

public class BskyHomeViewPager extends RelativeLayout {
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private List<ImageRadioButton> radioButtons;
    private List<TabFragment> tabItems = new ArrayList<>();
    private MainPagerAdapter pagerAdapter;
    private Context context;
    private List<RadioButtonResourcesItem> tabConfigs = new ArrayList<>();//主界面底部Tab的属性配置

    public BskyHomeViewPager(Context context) {
        super(context);

        this.context = context;
        initViews();
    }

    public BskyHomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();
    }

    public BskyHomeViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);

        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.viewpager_bsky_home,this);
        viewPager = (ViewPager)view.findViewById(R.id.fragmentPager);
        radioGroup = (RadioGroup) view.findViewById(R.id.BottomGroup);

        setupTabs();
    }

    /**
     * Builds one button per config and one pager page per fragment. tabItems needs at least as
     * many entries as tabConfigs, because button i is handed to fragment i. The context must be a
     * FragmentActivity for the fragment manager cast.
     */
    private void setupTabs(){
        radioButtons = new ArrayList<>();
        // The weight sum equals the tab count and each button gets weight 1, so the tabs share the
        // width equally; for example, four tabs take a quarter each.
        radioGroup.setWeightSum(tabConfigs.size());

        for (int i = 0; i < tabConfigs.size(); i++) {
            ImageRadioButton radioButton = (ImageRadioButton) LayoutInflater.from(context).inflate(R.layout.image_radio_button,null);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(tabConfigs.get(i).getResouceId()),null,null);
            radioButton.setText(tabConfigs.get(i).getLabel());
            // The config's ID becomes the view id, which the RadioGroup uses to keep only one
            // button checked.
            radioButton.setId(tabConfigs.get(i).getID());
            radioButtons.add(radioButton);
            tabItems.get(i).setRadioButton(radioButton);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
            radioGroup.addView(radioButton,i,params);
            // Copied to a final local so the click listener captures this tab's index rather than
            // the loop variable.
            final int index = i;
            radioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        pagerAdapter = new MainPagerAdapter(((FragmentActivity)context).getSupportFragmentManager(),tabItems);
        // Keeps up to four pages on each side of the current one alive, so with five or fewer tabs
        // no fragment is torn down when switching.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        addPageListener();

        // Checks the first tab to match the pager's initial page; this is skipped when there are
        // no tabs, as during construction.
        if (radioButtons != null && radioButtons.size() > 0){
            radioButtons.get(0).setChecked(true);
        }

    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on one button per page, since position indexes radioButtons directly.
                radioButtons.get(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setTabs(List<RadioButtonResourcesItem> tabConfigs, List<TabFragment> tabItems){
        this.tabConfigs = tabConfigs;
        this.tabItems = tabItems;
        setupTabs();
    }
}
