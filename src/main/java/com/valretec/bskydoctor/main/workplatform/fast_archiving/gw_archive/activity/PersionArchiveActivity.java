/*
 * Edits a personal archive in two tabs, basic information and history, shown as fragments in one
 * container. With isEditor set and a persionArchiveId, an existing record is loaded through
 * ArchiveSubmitter. The family fields from launchForEdit are passed to
 * BaseInfoFragment.saveArchive on each save. Save calls saveArchive with true while archiveId is
 * empty and stores the returned id, and with false afterwards. The history tab opens only in
 * editor mode or once an id exists. The history fragment shows its pickers in an input dialog
 * owned by this activity, and back navigation asks for confirmation until data has been saved.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.FastArchiveView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveSubmitter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.fragment.BaseInfoFragment;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.fragment.PersionHistoryFragment;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.PersioalArchiveMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.PersionArchiveBean;
import com.valretec.bskydoctor.view.InputDialog;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.base.BaseFragment;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.view.ActionTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PersionArchiveActivity extends BaseActivity {


    @BindView(R.id.view_base_info)
    View view_base_info;
    @BindView(R.id.view_history)
    View view_history;
    @BindView(R.id.rb_history)
    RadioButton rb_history;
    @BindView(R.id.rg_fast_archive)
    RadioGroup rg_fast_archive;
    @BindView(R.id.input_dialog)
    InputDialog input_dialog;
    @BindView(R.id.rl_input_dialog)
    RelativeLayout rl_input_dialog;

    /**
     * Index 0 holds the basic info fragment and index 1 the history fragment. switchFragment falls
     * back to these indexes when no fragment with the tag is found.
     */
    private List<BaseFragment> tabFragments;
    /**
     * The fragment currently shown in the container; it is hidden on the next switch.
     */
    private Fragment currentFragment;
    private BaseInfoFragment baseInfoFragment;
    private PersionHistoryFragment historyFragment;
    private FragmentTransaction fragmentTransaction;

    /**
     * Read from the "type" extra and passed both to BaseInfoFragment and to every saveArchive
     * call.
     */
    private String type;
    private String familyArchiveBean;
    private String familyId;
    private String reginId;
    private String reginCode;
    private String familyAddress;
    /**
     * From the isEditor extra, false when absent. It turns on loading an existing record, free
     * access to the history tab, and the result-returning back path.
     */
    private boolean isEditor;
    /**
     * Set from persionArchiveId, or else empty until a first save returns an id. Outside editor
     * mode it gates the history tab and back navigation.
     */
    private String archiveId;
    private PersionArchiveBean.DataBean archiveData;
    /**
     * Set only by the save path that returns a PersioalArchiveMode; in editor mode back stays
     * blocked until it is true.
     */
    private boolean hasSaved;
    /**
     * Name from the latest save result, sent back to the caller under "houseName".
     */
    private String houseName;


    /**
     * Supplies the family fields that readIntent picks up and saveArchive needs. persionArchiveId
     * is not set here, so archiveId starts null.
     */
    public static void launchForEdit(Context context, boolean isEditor, String type, String familyId, String reginCode, String reginId, String familyAddress, String familyArchiveBean) {
        Intent intent = new Intent();
        intent.setClass(context, PersionArchiveActivity.class);
        intent.putExtra("isEditor", isEditor);
        intent.putExtra("type", type);
        intent.putExtra("familyId", familyId);
        intent.putExtra("reginCode", reginCode);
        intent.putExtra("reginId", reginId);
        intent.putExtra("familyAddress", familyAddress);
        intent.putExtra("familyArchiveBean", familyArchiveBean);
        context.startActivity(intent);
    }

    /**
     * Opens a record by id with request code 6. In editor mode, after a save, onBackPressed
     * answers with result code 6 and the house name.
     */
    public static void startForResult(Activity context, boolean isEditor, String archiveId) {
        Intent intent = new Intent();
        intent.setClass(context, PersionArchiveActivity.class);
        intent.putExtra("isEditor", isEditor);
        intent.putExtra("persionArchiveId", archiveId);
        context.startActivityForResult(intent, 6);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persional_archiving);
        // readIntent must come first, because initFragments and initListeners read the mode, the
        // id and the family fields it stores.
        ButterKnife.bind(this);
        readIntent();
        initFragments();
        initListeners();
    }

    @Override
    public void onBackPressed() {
        // In editor mode, leaving without a save only shows the confirmation dialog. After a save,
        // the house name goes back to the caller with result code 6.
        if (isEditor) {
            if (!hasSaved) {
                FormatUtils.showConfirmDialog(PersionArchiveActivity.this, R.string.ti_save_data, R.string.ti_save_data_tip, R.string.confirm, R.string.cancel);
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra("houseName", houseName);
                setResult(6, intent);
                finish();
            }
        } else if (TextUtils.isEmpty(archiveId)) {
            FormatUtils.showConfirmDialog(PersionArchiveActivity.this, R.string.ti_save_data, R.string.ti_save_data_tip, R.string.confirm, R.string.cancel);
            return;
        }
        super.onBackPressed();
    }

    private void readIntent() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        familyArchiveBean = intent.getStringExtra("familyArchiveBean");
        reginCode = intent.getStringExtra("reginCode");
        reginId = intent.getStringExtra("reginId");
        familyId = intent.getStringExtra("familyId");
        familyAddress = intent.getStringExtra("familyAddress");
        isEditor = intent.getBooleanExtra("isEditor", false);
        archiveId = intent.getStringExtra("persionArchiveId");
    }

    private void initFragments() {
        setTitleBarTitle(R.string.fast_archiving);
        setTitleFun(R.string.save);
        if (isEditor) {
            // The callback fills archiveData from the data field of the JsonBean it receives.
            ArchiveSubmitter submitter = new ArchiveSubmitter();
            submitter.loadResidentAll(this, archiveId, new DataCallback() {
                @Override
                public void getData(Object o) {
                    JsonBean bean = (JsonBean) o;
                    archiveData = new Gson().fromJson(bean.getData(), PersionArchiveBean.DataBean.class);
                }
            });
        }

        // Both fragments get the mode, the id and archiveData; the basic info fragment also takes
        // type and familyAddress.
        baseInfoFragment = new BaseInfoFragment(type, familyAddress, isEditor, archiveId, archiveData);
        historyFragment = new PersionHistoryFragment(isEditor, archiveId, archiveData);
        tabFragments = new ArrayList<>();
        tabFragments.add(baseInfoFragment);
        tabFragments.add(historyFragment);

        // Only the basic info fragment is added at start, tagged with its class name so
        // switchFragment can find it. The history fragment is added on its first switch.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame_layout_container, baseInfoFragment, baseInfoFragment.getClass().getName());
        currentFragment = baseInfoFragment;
        fragmentTransaction.commitAllowingStateLoss();

        // The history fragment has no dialog of its own; these callbacks show, fill and hide the
        // activity's input_dialog and its overlay rl_input_dialog.
        historyFragment.setFastArchiveView(new FastArchiveView() {
            @Override
            public void addSelectItem(int index, int dialogDir, final int from, final int to, List<LabelItem2> wholeItems, ItemInputTextView.OnWholeItemClickListener listener, InputDialog.OnDialogButtonClickListener buttonListener) {
                // Each show call makes the overlay visible first; refresh resets the dialog and
                // hides the overlay again.
                rl_input_dialog.setVisibility(View.VISIBLE);
                input_dialog.showWithList(index, dialogDir, from, to, wholeItems, listener, buttonListener);
            }

            @Override
            public void addItem(int index, int inputType, int from, int to, String textHint, String tipTx, String content, List<LabelItem2> wholeItems, List<Integer> selectedIndexes, ItemInputTextView.OnWholeItemClickListener listener, InputDialog.OnDialogButtonClickListener buttonListener) {
                rl_input_dialog.setVisibility(View.VISIBLE);
                input_dialog.showWithSelection(index, inputType, from, to, textHint, tipTx, content, wholeItems, selectedIndexes, listener, buttonListener);
            }

            @Override
            public void refresh() {
                input_dialog.reset();
                rl_input_dialog.setVisibility(View.GONE);
            }

            @Override
            public View getView() {
                return input_dialog;
            }

            @Override
            public void setItemVisible(int index, boolean visible) {
                input_dialog.setItemVisible(index, visible);
            }
        });

    }

    private void initListeners() {
        stFuncTvClickListener(new ActionTitleBar.FunctionClickListener() {
            @Override
            public void onFunctionClick() {
                // An empty archiveId means nothing is saved yet, so saveArchive runs with true.
                // Its String result becomes archiveId, which unlocks the history tab and back
                // navigation.
                if (TextUtils.isEmpty(archiveId)) {
                    baseInfoFragment.saveArchive(true, archiveId, type, familyId, reginCode, reginId, familyArchiveBean, new DataCallback() {
                        @Override
                        public void getData(Object o) {
                            archiveId = (String) o;
                            Toast.makeText(PersionArchiveActivity.this, getResources().getString(R.string.update_success), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // With an id present, saveArchive runs with false and returns a
                    // PersioalArchiveMode. Its ID and name are kept, and hasSaved lets editor mode
                    // leave with a result.
                    baseInfoFragment.saveArchive(false, archiveId, type, familyId, reginCode, reginId, familyArchiveBean, new DataCallback() {
                        @Override
                        public void getData(Object o) {
                            PersioalArchiveMode mode = (PersioalArchiveMode) o;
                            archiveId = mode.getID();
                            houseName = mode.getName();
                            hasSaved = true;
                            Toast.makeText(PersionArchiveActivity.this, getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        rg_fast_archive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs also swaps which marker view is visible, and shows the save
                // button only on the basic info tab.
                switch (checkedId) {
                    case R.id.rb_base_info:
                        switchFragment(0, baseInfoFragment.getClass().getName());
                        view_base_info.setVisibility(View.VISIBLE);
                        view_history.setVisibility(View.INVISIBLE);
                        setFunctionTvVisible(true);
                        break;
                    case R.id.rb_history:
                        if (isEditor) {
                            switchFragment(1, historyFragment.getClass().getName());
                            view_base_info.setVisibility(View.INVISIBLE);
                            view_history.setVisibility(View.VISIBLE);
                            setFunctionTvVisible(false);
                        } else {
                            // Outside editor mode the history tab needs a saved id. Without one,
                            // the check is undone and a toast explains why, leaving the basic info
                            // fragment on screen.
                            if (!TextUtils.isEmpty(archiveId)) {
                                switchFragment(1, historyFragment.getClass().getName());
                                view_base_info.setVisibility(View.INVISIBLE);
                                view_history.setVisibility(View.VISIBLE);
                                setFunctionTvVisible(false);
                            } else {
                                // 基本信息未保存时不能切换到病史
                                rb_history.setChecked(false);
                                rb_history.setSelected(false);
                                Toast.makeText(PersionArchiveActivity.this, getResources().getString(R.string.toast_no_save_persion_base_info), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            }
        });
        // The empty listener makes the overlay clickable, so it takes taps meant for the views
        // beneath it while the dialog is open.
        rl_input_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The title bar back button goes through onBackPressed so the same save checks apply.
        setBackTvClickListener(new ActionTitleBar.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    /**
     * Looks the fragment up by tag first and falls back to tabFragments[i]. For example, the first
     * switch to history finds no tag, takes index 1 and adds it under its class name; later
     * switches just show it. The previous fragment is hidden rather than removed, so each tab
     * keeps its views.
     */
    private void switchFragment(int i, String fragmentName) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (mFragment == null) {
            mFragment = tabFragments.get(i);
        }
        currentFragment = mFragment;

        if (!mFragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_layout_container, mFragment, fragmentName);
        } else {
            fragmentTransaction.show(mFragment);
        }
        // Unlike the first transaction, a plain commit throws if it runs after the activity has
        // saved its state.
        fragmentTransaction.commit();
    }

}
