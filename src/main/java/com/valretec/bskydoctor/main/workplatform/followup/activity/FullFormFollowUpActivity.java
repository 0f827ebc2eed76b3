/*
 * Runs one full follow-up form, chosen by the type extra, for diabetes, hypertension or both.
 * onCreate reads the type, the plan and the resident, builds a plan if none came, and wires the
 * modules, anchors and dialogs. It then asks the server for the resident's last record, and the
 * callback spreads that record over every module. On submit, each module in a fixed order writes
 * into the record object of the current type. The record is validated and sent with the plan;
 * success opens the success screen and closes this one. The three record fields are shared with
 * the assist examination screen, which hands back its own copies.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.entity.FollowUpPlan;
import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.entity.NewFollowUpBean;
import com.valretec.bskydoctor.entity.PageAnchorItem;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.FollowUpFormHelper;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.PageAnchorAdapter;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormAssistExamModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormBaseModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormBodyModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormDrugModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormFuClassificationModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormLifeStyleModuleView;
import com.valretec.bskydoctor.main.workplatform.followup.view.FullFormSymptomModuleView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ScrollChangeScrollView;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The full follow-up form (diabetes, hypertension, or both). It loads the resident's last record
 * into its modules, shows this year's count, and submits the filled form with its plan; the
 * change-to-old button opens the required-fields form instead.
 */
public class FullFormFollowUpActivity extends BaseActivity {
    /**
     * onActivityResult takes the returned records only when this request code and this result code
     * both match.
     */
    public static final int REQUEST_CODE_ASSIST_EXAMINE = 1101;
    public static final int RESULT_CODE_ASSIST_EXAMINE = 1102;

    @BindView(R.id.page_anchor_rv)
    RecyclerView mPageAnchorRv;
    @BindView(R.id.content_sv)
    ScrollChangeScrollView mContentSv;
    @BindView(R.id.history_count_layout)
    LinearLayout mHistoryCountLayout;
    @BindView(R.id.followup_count_tv)
    TextView mFollowupCountTv;
    @BindView(R.id.followup_history_layout)
    LinearLayout mFollowupHistoryLayout;
    @BindView(R.id.ff_base_module)
    FullFormBaseModuleView mFFBaseModule;
    @BindView(R.id.ff_symptom_module)
    FullFormSymptomModuleView mFFSymptomModule;
    @BindView(R.id.ff_body_module)
    FullFormBodyModuleView mFFBodyModule;
    @BindView(R.id.ff_life_style_module)
    FullFormLifeStyleModuleView mFFLifeStyleModule;
    @BindView(R.id.ff_assist_exam_module)
    FullFormAssistExamModuleView mFFAssistExamModule;
    @BindView(R.id.ff_drug_module)
    FullFormDrugModuleView mFFDrugModule;
    @BindView(R.id.ff_fuclassification_module)
    FullFormFuClassificationModuleView mFFFuClassificationModule;

    /**
     * Selects the branch for the title, the module content, the load and the submit. A value other
     * than the three types matches no load or submit branch.
     */
    private CommonInfo.FollowUpType followUpType;
    private FollowUpPlan followUpPlan;
    private FollowUserInfo followUserInfo;
    /**
     * Taken from the resident extra when present, otherwise from the plan. Loading, the history
     * screen and the success screen all use them.
     */
    private String personId, userName;
    private DoctorApi requester;
    private FollowUpFormHelper validator;
    /**
     * The records the modules fill on submit. A loaded last record replaces them, and the assist
     * examination screen hands back its own filled copies.
     */
    private DbFollowUpInVM dbFollowUpEntity = new DbFollowUpInVM();
    private HyFollowUpInVM hyFollowUpEntity = new HyFollowUpInVM();
    private HyDbFollowUpInVM hydbFollowUpEntity = new HyDbFollowUpInVM();
    private List<PageAnchorItem> anchorItems = new ArrayList<>();
    /**
     * Kept in the same order as the anchor names in initPageAnchors, so index i of the modules is
     * index i of the anchor items.
     */
    private View[] anchorModules;
    private PageAnchorAdapter anchorAdapter;
    /**
     * Built once in initViews and shown by both the title bar back button and the back key. Only
     * its confirm button closes the form without submitting.
     */
    private Dialog saveDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_form_follow_up);
        ButterKnife.bind(this);
        requester = new DoctorApi(this);
        validator = new FollowUpFormHelper(this);

        Intent intent = getIntent();
        followUpType = (CommonInfo.FollowUpType) intent.getSerializableExtra("trackInterviewType");
        followUpPlan = (FollowUpPlan) intent.getSerializableExtra("followUpPlan");
        followUserInfo = (FollowUserInfo) intent.getSerializableExtra("followUpPersonInfo");
        // When both extras are present, the resident extra wins over the plan. At least one of the
        // two must be present.
        if (followUserInfo != null) {
            personId = followUserInfo.getId();
            userName = followUserInfo.getName();
        } else {
            personId = followUpPlan.getGwUserId();
            userName = followUpPlan.getUsername();
        }
        // initPlan runs first, so every listener wired in initViews passes a complete plan.
        // initViews also gives the modules their type before loadLastFollowUp fills them.
        initPlan();
        initViews();
        loadLastFollowUp();
    }

    /**
     * Without a plan one is built from the resident, as the required-fields form does, so the
     * submit always carries a plan. Its dates start as today and a month later.
     */
    private void initPlan() {
        String strToday = today();
        if (followUpPlan == null) {
            followUpPlan = new FollowUpPlan();
            followUpPlan.setUsername(followUserInfo.getName());
            // Any sex other than the male string, including null, is stored as "2".
            if (getString(R.string.sex_male).equals(followUserInfo.getSex())) {
                followUpPlan.setSex("1");
            } else {
                followUpPlan.setSex("2");
            }
            followUpPlan.setAge(followUserInfo.getAge());
            // The plan's type code follows the follow-up type. For a value outside the three
            // types, no type code is set.
            if (followUpType == CommonInfo.FollowUpType.DIABETES) {
                followUpPlan.setFollowUpType("06002002");
            } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
                followUpPlan.setFollowUpType("06002001");
            } else if (followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
                followUpPlan.setFollowUpType("06002003");
            }
            followUpPlan.setUserIdCard(followUserInfo.getIdCard());
            followUpPlan.setGwUserId(followUserInfo.getId());
            try {
                // The stored user id goes through decryptIfEnabled and then parseInt. If either
                // throws, the doctor id stays unset and the plan is still built.
                followUpPlan.setDoctorId(Integer.parseInt(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getUserId(this), UserPrefs.getNewCek(this), this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            followUpPlan.setStatus("06001001");
            followUpPlan.setAddress(followUserInfo.getCurrentAddress());
            followUpPlan.setPhone(followUserInfo.getTel());
        }
        // These two dates are overwritten for a passed-in plan as well, so any plan submitted from
        // here has today as its last follow date.
        followUpPlan.setLastFollowDate(strToday);
        followUpPlan.setFollowDate(DateUtil.getNextMonthDate(strToday));
    }

    private void initViews() {
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            setTitleBarTitle(R.string.diabetes_interview);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            setTitleBarTitle(R.string.hypertension_interview);
        } else {
            setTitleBarTitle(R.string.high_sugar_interview);
            // The required-fields form knows only diabetes and hypertension, and no count is
            // kept for the combined follow-up.
            mFFBaseModule.hideChangeToOldButton();
            mHistoryCountLayout.setVisibility(View.GONE);
        }
        // The base and classification modules get no type here. They are filled only through their
        // type-specific content calls.
        mFFSymptomModule.setFollowUpType(followUpType);
        mFFBodyModule.setFollowUpType(followUpType);
        mFFLifeStyleModule.setFollowUpType(followUpType);
        mFFAssistExamModule.setFollowUpType(followUpType);
        mFFDrugModule.setFollowUpType(followUpType);

        mFFBaseModule.setOnTemplateChangeListener(new FullFormBaseModuleView.TemplateChangeListener() {
            @Override
            public void onTemplateChange(int templateType) {
                // The switch carries the same type, resident and plan. finish() then closes this
                // form, leaving only the required-fields form.
                Intent intent = new Intent(FullFormFollowUpActivity.this, FollowUpMustActivity.class);
                intent.putExtra("trackInterviewType", followUpType);
                intent.putExtra("followUpPersonInfo", followUserInfo);
                intent.putExtra("followUpPlan", followUpPlan);
                startActivity(intent);
                finish();
            }
        });
        mFFAssistExamModule.setOnTemplateChangeListener(new FullFormAssistExamModuleView.TemplateChangeListener() {
            @Override
            public void onTemplateChanged(String content) {
                // The current record objects go out as extras. onActivityResult later replaces the
                // fields with the copies the assist screen returns.
                Intent intent = new Intent(FullFormFollowUpActivity.this, AssistExamineActivity.class);
                intent.putExtra("trackInterviewType", followUpType);
                intent.putExtra("dbFollowUpEntity", dbFollowUpEntity);
                intent.putExtra("hyFollowUpEntity", hyFollowUpEntity);
                intent.putExtra("hydbFollowUpEntity", hydbFollowUpEntity);
                startActivityForResult(intent, REQUEST_CODE_ASSIST_EXAMINE);
            }
        });
        mFollowupHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen receives the resident's name, id and follow-up type.
                Intent intent = new Intent(FullFormFollowUpActivity.this, FollowUpHistoryActivity.class);
                intent.putExtra("followupUserName", userName);
                intent.putExtra("followupUserId", personId);
                intent.putExtra("trackInterviewType", followUpType);
                startActivity(intent);
            }
        });
        initPageAnchors();

        // The title bar function button becomes the submit button.
        setFunctionTvVisible(true);
        getFunctionView().setText(R.string.ti_commit);
        getFunctionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        saveDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.ti_save_data)
                .setMessage(R.string.ti_save_data_tip)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The title bar back button asks before leaving, the same way the back key does in
        // onKeyDown.
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.show();
            }
        });
    }

    /**
     * One anchor per module. A tap scrolls to its module, and scrolling marks the module on top.
     */
    private void initPageAnchors() {
        int[] names = {R.string.ff_anchor_base, R.string.symptom, R.string.ff_anchor_body, R.string.ff_anchor_life_style,
                R.string.assist_examine, R.string.ff_anchor_drug, R.string.this_time_follow_up_classify};
        anchorModules = new View[]{mFFBaseModule, mFFSymptomModule, mFFBodyModule, mFFLifeStyleModule,
                mFFAssistExamModule, mFFDrugModule, mFFFuClassificationModule};
        for (int i = 0; i < names.length; i++) {
            PageAnchorItem item = new PageAnchorItem();
            item.setItemName(getString(names[i]));
            // The first anchor starts checked, matching the scroll view at its top.
            item.setIsCheckInt(i == 0 ? 1 : 0);
            anchorItems.add(item);
        }
        anchorAdapter = new PageAnchorAdapter(this, anchorItems);
        mPageAnchorRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPageAnchorRv.setAdapter(anchorAdapter);
        anchorAdapter.setOnItemClickListener(new PageAnchorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped anchor is marked at once instead of waiting for the scroll listener.
                mContentSv.smoothScrollTo(0, anchorModules[position].getTop());
                checkAnchor(position);
            }
        });
        mContentSv.setOnScrollListener(new ScrollChangeScrollView.ScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                // Picks the last module whose top is at or above the scroll position. With tops 0,
                // 400 and 900 and scrollY 500, modules 0 and 1 qualify, so index 1 is marked. This
                // relies on the modules being laid out in array order.
                int visible = 0;
                for (int i = 0; i < anchorModules.length; i++) {
                    if (anchorModules[i].getTop() <= scrollY) {
                        visible = i;
                    }
                }
                checkAnchor(visible);
            }
        });
    }

    private void checkAnchor(int position) {
        // Returning early when the anchor is already checked avoids a list redraw on every scroll
        // event.
        if (anchorItems.get(position).getIsCheckInt() == 1) {
            return;
        }
        for (int i = 0; i < anchorItems.size(); i++) {
            anchorItems.get(i).setIsCheckInt(i == position ? 1 : 0);
        }
        anchorAdapter.notifyDataSetChanged();
        // Keeps the checked anchor visible in the horizontal strip.
        mPageAnchorRv.scrollToPosition(position);
    }

    /**
     * Loads the resident's last record of this type into every module, and this year's count.
     */
    private void loadLastFollowUp() {
        // All three record objects get the person id up front, whatever the type, before a loaded
        // record may replace one of them.
        dbFollowUpEntity.getCmDiab().setPersonId(personId);
        hyFollowUpEntity.getCmHyper().setPersonId(personId);
        hydbFollowUpEntity.getCmHyDb().setPersonId(personId);
        DataCallback countCallback = new DataCallback() {
            @Override
            public void getData(Object object) {
                // The count arrives as an object and is shown followed by the times label, so 3
                // shows as "3" plus that string.
                mFollowupCountTv.setText(object + getString(R.string.mFollowUpTimesTv));
            }
        };
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            requester.fetchLastDiabetesFollowUp(personId, today(), new DataCallback() {
                @Override
                public void getData(Object object) {
                    DbFollowUpInVM vm = (DbFollowUpInVM) object;
                    // The loaded record becomes the one submit fills, so fields no module touches
                    // keep their loaded values when the form is sent.
                    dbFollowUpEntity = vm;
                    mFFBaseModule.setDBContent(vm);
                    mFFSymptomModule.setDBContent(vm);
                    mFFBodyModule.setDBContent(vm);
                    mFFLifeStyleModule.setDBContent(vm);
                    mFFAssistExamModule.setDBContent(vm);
                    // Only the diabetes branch makes this extra assist exam call.
                    mFFAssistExamModule.setLycatedHemoglobin(vm);
                    mFFDrugModule.setDBContent(vm);
                    mFFFuClassificationModule.setDBContent(vm);
                }
            });
            requester.fetchDbFollowUpCount(personId, countCallback);
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            requester.fetchLastHyFollowUp(personId, today(), new DataCallback() {
                @Override
                public void getData(Object object) {
                    // The hypertension record also replaces its submit record. It fills no assist
                    // exam module.
                    HyFollowUpInVM vm = (HyFollowUpInVM) object;
                    hyFollowUpEntity = vm;
                    mFFBaseModule.setHYContent(vm);
                    mFFSymptomModule.setHYContent(vm);
                    mFFBodyModule.setHYContent(vm);
                    mFFLifeStyleModule.setHYContent(vm);
                    mFFDrugModule.setHYContent(vm);
                    mFFFuClassificationModule.setHYContent(vm);
                }
            });
            requester.fetchHyFollowUpCount(personId, countCallback);
        } else if (followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
            // The combined load takes no date and fetches no count. Its result is an out type that
            // only feeds the modules, so hydbFollowUpEntity keeps its own object with just the
            // person id set.
            requester.fetchLastHyDbFollowUp(personId, new DataCallback() {
                @Override
                public void getData(Object object) {
                    HyDbFollowUpOutVM vm = (HyDbFollowUpOutVM) object;
                    mFFBaseModule.setHYDBContent(vm);
                    mFFSymptomModule.setHYDBContent(vm);
                    mFFBodyModule.setHYDBContent(vm);
                    mFFLifeStyleModule.setHYDBContent(vm);
                    mFFAssistExamModule.setHYDBContent(vm);
                    mFFDrugModule.setHYDBContent(vm);
                    mFFFuClassificationModule.setHYDBContent(vm);
                }
            });
        }
    }

    /**
     * Collects every module into the record of this type, validates it, and sends it with the
     * plan. The success screen follows.
     */
    private void submit() {
        // The drug module is checked before anything is collected, so an invalid drug entry stops
        // submit for every type.
        if (!mFFDrugModule.isValid()) {
            return;
        }
        // This Gson writes dates in both the record and the plan in the yyyy-MM-dd pattern.
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        if (followUpType == CommonInfo.FollowUpType.DIABETES) {
            DbFollowUpInVM vm = dbFollowUpEntity;
            mFFBaseModule.fillDbFollowUpInVM(vm);
            mFFSymptomModule.fillDbFollowUp(vm);
            mFFBodyModule.fillDbInVM(vm);
            // A null return stops submit. The modules before it have already written into the
            // record, which keeps those values for the next try.
            if (mFFLifeStyleModule.collectDbFollowUp(vm) == null) {
                return;
            }
            mFFAssistExamModule.fillDbFollowUp(vm);
            mFFDrugModule.collectDbFollowUp(vm);
            mFFFuClassificationModule.collectDbFollowUp(vm);
            // Person, user and organization ids are set after every module has written, so no
            // module can overwrite them.
            vm.getCmDiab().setPersonId(personId);
            vm.getCmDiab().setUserId(UserPrefs.getUserGwId(this));
            vm.setOrgId(UserPrefs.getOrganizationGwId(this));
            if (!validator.validateDbFollowUp(vm)) {
                return;
            }
            // Each single type goes through savePlan. The combined type uses its own request
            // below.
            savePlan(gson, gson.toJson(vm));
        } else if (followUpType == CommonInfo.FollowUpType.HYPERTENSION) {
            HyFollowUpInVM vm = hyFollowUpEntity;
            mFFBaseModule.fillHyFollowUpInVM(vm);
            mFFSymptomModule.fillHyFollowUp(vm);
            mFFBodyModule.fillHyInVM(vm);
            if (mFFLifeStyleModule.collectHyFollowUp(vm) == null) {
                return;
            }
            mFFDrugModule.collectHyFollowUp(vm);
            mFFFuClassificationModule.collectHyFollowUp(vm);
            vm.getCmHyper().setPersonId(personId);
            vm.getCmHyper().setUserId(UserPrefs.getUserGwId(this));
            vm.setOrgId(UserPrefs.getOrganizationGwId(this));
            if (!validator.validateHyFollowUp(vm)) {
                return;
            }
            savePlan(gson, gson.toJson(vm));
        } else if (followUpType == CommonInfo.FollowUpType.HY_AND_DB) {
            HyDbFollowUpInVM vm = hydbFollowUpEntity;
            mFFBaseModule.fillHyDbFollowUpInVM(vm);
            mFFSymptomModule.fillHyDbFollowUp(vm);
            mFFBodyModule.fillHyDbInVM(vm);
            if (mFFLifeStyleModule.collectHyDbFollowUp(vm) == null) {
                return;
            }
            mFFAssistExamModule.fillHyDbFollowUp(vm);
            mFFDrugModule.collectHyDbFollowUp(vm);
            mFFFuClassificationModule.collectHyDbFollowUp(vm);
            // The combined record gets only the person id. No user or organization id is set in
            // this branch.
            vm.getCmHyDb().setPersonId(personId);
            if (!validator.validateHyDbFollowUp(vm)) {
                return;
            }
            // The record and the plan go as two separate JSON strings. The success screen gets an
            // empty last argument instead of a server result.
            requester.submitHyDbPlan(gson.toJson(vm), gson.toJson(followUpPlan), new DataCallback() {
                @Override
                public void getData(Object object) {
                    FollowUpCommitSuccessActivity.start(FullFormFollowUpActivity.this, followUpPlan.getUserIdCard(), userName, personId, "");
                    finish();
                }
            });
        }
    }

    /**
     * Wraps the record, already JSON text, and the plan object in one bean, so the record travels
     * as a string inside the outer JSON. The server's answer, cast to String, is passed to the
     * success screen.
     */
    private void savePlan(Gson gson, String followUp) {
        NewFollowUpBean newFollowUpBean = new NewFollowUpBean();
        newFollowUpBean.setFollowUp(followUp);
        newFollowUpBean.setFollowUpPlan(followUpPlan);
        requester.saveFollowUpPlan(gson.toJson(newFollowUpBean), new DataCallback() {
            @Override
            public void getData(Object object) {
                FollowUpCommitSuccessActivity.start(FullFormFollowUpActivity.this, followUpPlan.getUserIdCard(), userName, personId, (String) object);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without an intent carries no data and changes nothing.
        if (data == null) {
            return;
        }
        // This request and result pair hands back a responsible doctor bean, which goes to the
        // base module.
        if (requestCode == 2000 && resultCode == 2001) {
            mFFBaseModule.setResponsibleDoctor((DoctorBean) data.getSerializableExtra("responsibilityDoctorEntity"));
        } else if (requestCode == REQUEST_CODE_ASSIST_EXAMINE && resultCode == RESULT_CODE_ASSIST_EXAMINE) {
            // All three records are replaced together with whatever the assist screen returned, so
            // later submits use the edited copies.
            dbFollowUpEntity = (DbFollowUpInVM) data.getSerializableExtra("dbFollowUpEntity");
            hyFollowUpEntity = (HyFollowUpInVM) data.getSerializableExtra("hyFollowUpEntity");
            hydbFollowUpEntity = (HyDbFollowUpInVM) data.getSerializableExtra("hydbFollowUpEntity");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the form closes only through the dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A single source of today's date for the plan dates and the last-record queries.
     */
    private String today() {
        return CommonUtils.getToday();
    }
}
