/*
 * Hosts the resident-choice tabs in a ViewPager under a TabLayout and sends the shared search box
 * to whichever tab is showing. An "NC" start shows only the person tab; any other start shows the
 * family tab first, then the person tab. The search button passes the trimmed text to the matching
 * fragment, adding the team ID and source type for person searches.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.ResidentPagerAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.fragment.CaFamilyFragment;
import com.valretec.bskydoctor.main.workplatform.casign.fragment.CaPersonFragment;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务对象：家庭档案和个人两个标签页，共用一个搜索框。
 * The tabs set this screen's result themselves (2 for family members, 3 for one person) and
 * finish it. Started with "teamId" by the sign forms, or with "NC"="NC" to return one resident.
 */
public class ResidentChoiceActivity extends BaseActivity implements View.OnClickListener {

    private EditText searchEt;
    private TextView searchTv;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CaFamilyFragment caFamilyFragment;
    private CaPersonFragment caPersonFragment;
    /**
     * Order here is the tab order, and the click handler maps the pager's current index back into
     * it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String teamId;
    /**
     * Always "NC" or "CA": any value of the "NC" extra other than "NC", null included, gives "CA".
     */
    private String sourceType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resident_choice);
        setTitleBarTitle(R.string.resident_choice);
        searchEt = findViewById(R.id.resident_choice_search_et);
        searchTv = findViewById(R.id.resident_choice_search_tv);
        tabLayout = findViewById(R.id.resident_choice_tab);
        viewPager = findViewById(R.id.resident_choice_vp);
        teamId = getIntent().getStringExtra("teamId");
        sourceType = "NC".equals(getIntent().getStringExtra("NC")) ? "NC" : "CA";

        // A family choice returns result 2, which the NC caller does not read: it gets the person
        // tab only.
        caPersonFragment = new CaPersonFragment();
        if (!"NC".equals(sourceType)) {
            caFamilyFragment = new CaFamilyFragment();
            fragments.add(caFamilyFragment);
        }
        fragments.add(caPersonFragment);
        viewPager.setAdapter(new ResidentPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            // Titles come from comparing each fragment with caFamilyFragment; in NC mode that
            // field is null, so every tab gets the person title.
            tabLayout.getTabAt(i).setText(fragments.get(i) == caFamilyFragment ? R.string.family_archive_tab : R.string.person_tab);
        }
        searchTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resident_choice_search_tv) {
            String text = searchEt.getText().toString().trim();
            int position = viewPager.getCurrentItem();
            if (fragments.get(position) == caFamilyFragment) {
                // The family search receives the tab index as its first argument, which is 0 in CA
                // mode, while person searches always pass 0.
                caFamilyFragment.searchFamily(position, text);
            } else {
                caPersonFragment.searchResidents(0, text, teamId, sourceType);
            }
        }
    }
}
