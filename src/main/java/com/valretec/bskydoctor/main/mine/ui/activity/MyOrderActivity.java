/*
 * Hosts three order lists (service, prescription and inquiry) in one container and switches
 * between them with a radio group. On a fresh start initFragments builds all three fragments but
 * adds only the service one, tagged with its class name. When that tag is found on recreation, it
 * chooses the current fragment from the restored ones instead. Each radio change moves the tab
 * underline and calls switchFragment, which hides the current fragment and adds or shows the
 * chosen one. switchFragment looks the fragment up by class-name tag first and falls back to the
 * list position.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.ui.fragment.InquiryOrderFragment;
import com.valretec.bskydoctor.main.mine.ui.fragment.PerscriptionOrderFragment;
import com.valretec.bskydoctor.main.mine.ui.fragment.ServiceOrderFragment;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.radio_group_order)
    RadioGroup radio_group_order;
    @BindView(R.id.rb_service_order)
    RadioButton rb_service_order;
    @BindView(R.id.rb_perscription_order)
    RadioButton rb_perscription_order;
    @BindView(R.id.rb_inquiry_order)
    RadioButton rb_inquiry_order;

    @BindView(R.id.view_service_tab)
    View view_service_tab;
    @BindView(R.id.view_presc_tab)
    View view_presc_tab;
    @BindView(R.id.view_inquiry_tab)
    View view_inquiry_tab;

    @BindView(R.id.fl_order_container)
    FrameLayout fl_order_container;

    private ServiceOrderFragment serviceFragment;
    private PerscriptionOrderFragment prescriptionFragment;
    private InquiryOrderFragment inquiryFragment;

    /**
     * Indexed 0 service, 1 prescription, 2 inquiry; the position passed to switchFragment must
     * follow this order.
     */
    private List<Fragment> fragments;
    /**
     * The fragment currently shown, hidden on the next switch; after recreation it may be a
     * restored instance rather than one from the fragments list.
     */
    private Fragment currentFragment;

    /**
     * Used only for the first add in initFragments; switchFragment opens its own transaction each
     * time.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setTitleBarTitle(getResources().getString(R.string.my_order));

        initFragments();
        initListeners();
    }

    private void initFragments(){
        fragments = new ArrayList<>();

        // Tags are class names, so finding the service fragment here means the activity is being
        // recreated with its fragments still held by the FragmentManager.
        Fragment restoredService = getFragmentManager().findFragmentByTag(ServiceOrderFragment.class.getName());
        // Prescription and inquiry are built new even on recreation; switchFragment later prefers
        // any restored instance it finds by tag.
        serviceFragment = restoredService != null ? (ServiceOrderFragment) restoredService : new ServiceOrderFragment();
        prescriptionFragment = new PerscriptionOrderFragment();
        inquiryFragment = new InquiryOrderFragment();

        fragments.add(serviceFragment);
        fragments.add(prescriptionFragment);
        fragments.add(inquiryFragment);
        if (restoredService != null) {
            // Restored fragments keep their hidden state; the visible one is the current tab.
            currentFragment = serviceFragment;
            // The loop keeps the last visible match in list order, falling back to serviceFragment
            // when every restored one is hidden.
            for (Fragment f : fragments) {
                Fragment restored = getFragmentManager().findFragmentByTag(f.getClass().getName());
                if (restored != null && !restored.isHidden()) {
                    currentFragment = restored;
                }
            }
            // Returning here avoids adding a second service fragment next to the restored one.
            return;
        }
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_order_container,serviceFragment,serviceFragment.getClass().getName());
        currentFragment = serviceFragment;
        // commitAllowingStateLoss lets the add proceed even after the activity state was saved, at
        // the price of that add not being kept in the saved state.
        fragmentTransaction.commitAllowingStateLoss();

    }


    private void initListeners(){
        radio_group_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_service_order:
                        setTabVisible(view_service_tab,true);
                        setTabVisible(view_presc_tab,false);
                        setTabVisible(view_inquiry_tab,false);
                        switchFragment(0,serviceFragment.getClass().getName());
                        break;
                    case R.id.rb_perscription_order:
                        setTabVisible(view_service_tab,false);
                        setTabVisible(view_presc_tab,true);
                        setTabVisible(view_inquiry_tab,false);
                        switchFragment(1,prescriptionFragment.getClass().getName());
                        break;
                    case R.id.rb_inquiry_order:
                        setTabVisible(view_service_tab,false);
                        setTabVisible(view_presc_tab,false);
                        setTabVisible(view_inquiry_tab,true);
                        switchFragment(2,inquiryFragment.getClass().getName());
                        break;
                }
            }
        });
    }

    private void setTabVisible(View v,boolean isVisible){
        // INVISIBLE keeps the underline's space, so the tab row does not shift when the selection
        // moves.
        v.setVisibility(isVisible?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Example: from service, choosing inquiry hides serviceFragment, finds no InquiryOrderFragment
     * tag, takes fragments.get(2) and adds it with that tag; going back to service then shows the
     * service fragment, which is already added.
     */
    private void switchFragment(int positon,String tag){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentFragment!=null) {
            transaction.hide(currentFragment);
        }
        // Looking up by tag first reuses restored instances instead of the fresh ones held in
        // fragments.
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if(fragment == null){
            fragment = fragments.get(positon);
        }
        currentFragment = fragment;

        // Adding an already-added fragment throws, so fragments that are already added are only
        // shown.
        if(!fragment.isAdded()){
            transaction.add(R.id.fl_order_container,fragment,tag);
        } else {
            transaction.show(fragment);
        }
        // Plain commit, unlike the one in initFragments, throws if it runs after the activity
        // state was saved.
        transaction.commit();
    }
}
