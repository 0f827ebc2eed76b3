/*
 * Lets the user pick crowd tags and service packages for one person being signed, then returns
 * those choices to the calling screen. The person comes in as a SignPerson extra. Three presenters
 * load the person's extra details, the tag dictionary and the package list, and they answer
 * through showPersonList, showTags and showPacks. Each of those builds its part of the screen and
 * re-checks the person's earlier choices. The commit button checks that both choices are made, may
 * ask a presenter to verify the person first, and finishWithResult then writes the choices into
 * the SignPerson and sends it back.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.ServicePackageAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.SignTagAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.bean.DictVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.PackVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ServiceNameBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.PackPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.PackView;
import com.valretec.bskydoctor.main.workplatform.papersigin.presenter.PaperSignPresenter;
import com.valretec.bskydoctor.main.workplatform.papersigin.presenter.PersonListPresenter;
import com.valretec.bskydoctor.main.workplatform.papersigin.presenter.PersonListView;
import com.valretec.bskydoctor.main.workplatform.papersigin.presenter.SignMessageView;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.PersonInfoListBean;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignTagsBean;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.FormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignTagAndServicePackActivity extends BaseActivity implements View.OnClickListener, ServicePackageAdapter.OnItemClickListener,
        PackView, PersonListView,SignMessageView{

    @BindView(R.id.tag_person_layout)
    FlowTagLayout mTagPersonLayout;
    @BindView(R.id.ca_service_pac_rv)
    RecyclerView mCaServicePacRv;
    @BindView(R.id.ca_tag_pac_commit_tv)
    TextView mCaTagPacCommitTv;
    @BindView(R.id.sign_person_name_tv)
    TextView mSignPersonNameTv;
    @BindView(R.id.sign_person_age_tv)
    TextView mSignPersonAgeTv;
    @BindView(R.id.sign_person_idcard_tv)
    TextView mSignPersonIdCardTv;
    @BindView(R.id.g_iv)
    ImageView g_iv;
    @BindView(R.id.t_iv)
    ImageView t_iv;
    @BindView(R.id.jing_iv)
    ImageView jing_iv;
    @BindView(R.id.jie_iv)
    ImageView jie_iv;
    private ServicePackageAdapter serviceAdapter;
    private SignTagAdapter tagAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Selected packages, rebuilt from the adapter's checked map by hasSelectedServices on each
     * commit and read by finishWithResult.
     */
    private List<PackVo> selectedPacks = new ArrayList<>();
    /**
     * Package list from showPacks; its positions must match the adapter positions and the keys of
     * the adapter's checked map.
     */
    private List<PackVo> packs = new ArrayList<>();
    private List<DictVo.DictVoList> dictVoLists = new ArrayList<>();
    private List<SignTagsBean> tags = new ArrayList<>();
    /**
     * Current tag selection, kept in step by restoreSelectedTags and the tag select listener;
     * commit refuses to go on while it is empty.
     */
    private List<SignTagsBean> selectedTags = new ArrayList<>();
    private String[] tagNames;
    private String[] serviceNames;
    private String[] serviceIds;
    private List<Integer> selectedTagIndexes;
    /**
     * Running sum of the selected package fees, added to by finishWithResult.
     */
    private double totalFee;
    private SignPerson signPerson;
    private ServiceNameBean serviceNameBean;
    /**
     * Reused for every package detail launch, so the "Name" extra in bundle is overwritten by each
     * click.
     */
    private Intent intent;
    private Bundle bundle;
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * Result code sent back when the caller did not identify itself as CaSignActivity;
     * RESULT_FROM_CA_SIGN is used when it did.
     */
    public static final int RESULT_FROM_OTHER = 3;
    public static final int RESULT_FROM_CA_SIGN = 4;
    private PackPresenter dictPresenter;
    private PersonListPresenter personInfoPresenter;
    private PaperSignPresenter tagSubmitPresenter;
    private String teamId;
    /**
     * Caller marker taken from the "CaSignActivity" extra; if that extra is absent this becomes
     * null and the result code falls back to RESULT_FROM_OTHER.
     */
    private String sourceActivity = "";
    /**
     * Phone number from the first entry of showPersonList; stays null if that list is empty or has
     * not arrived before finishing.
     */
    private String phone;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_tag_and_service_pack);
        // Binding must come before initData, because showPersonInfo writes straight into the bound
        // TextViews.
        ButterKnife.bind(this);
        initData();
        bindListeners();
    }

    //初始化数据
    public void initData() {
        intent = new Intent();
        bundle = new Bundle();
        sourceActivity = getIntent().getStringExtra("CaSignActivity");
        // signPerson must be present: it is dereferenced here and later with no null check.
        signPerson = (SignPerson) getIntent().getSerializableExtra("SignPerson");
        teamId = (String) getIntent().getSerializableExtra("teamId");
        showPersonInfo();
        serviceNameBean = new ServiceNameBean();
        dictPresenter = new PackPresenter(this);
        tagSubmitPresenter = new PaperSignPresenter(this);
        personInfoPresenter = new PersonListPresenter(this);
        // The person's extra details arrive through showPersonList, which sets the icons and the
        // phone number.
        personInfoPresenter.loadPersons("3",signPerson.getPersonCode());
        // Tags and packs arrive separately through showTags and showPacks.
        dictPresenter.loadTags("crowd_tags");
        // The two loads may finish in either order, because each result builds only its own view.
        dictPresenter.loadPacks();
        setTitleBarTitle(R.string.ca_sign_tag_and_service_package);
    }

    //绑定
    public void bindListeners() {
        mCaTagPacCommitTv.setOnClickListener(this);
    }

    //显示个人信息
    public void showPersonInfo() {
        try {
            // Name and ID card are decrypted with the stored key before display. If any step
            // throws, the catch only logs it, so any fields not yet set stay blank; a failed name
            // decryption leaves age and ID card empty.
            mSignPersonNameTv.setText(AesUtil.getInstance().decryptIfEnabled(signPerson.getPersonName(), UserPrefs.getNewCek(this),this));
            mSignPersonAgeTv.setText(this.signPerson.getPersonAge());
            mSignPersonIdCardTv.setText(FormatUtils.formatIdCard(AesUtil.getInstance().decryptIfEnabled(signPerson.getPersonIdcard(),
                    UserPrefs.getNewCek(this),this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取已选标签数据
    public void restoreSelectedTags(List<SignTagsBean> tags) {
        // Recomputes the selection from scratch: every (person tag, dictionary tag) pair with an
        // equal name adds that dictionary index. A name that matches two dictionary entries
        // selects both.
        selectedTagIndexes = new ArrayList<>();
        selectedTags.clear();
        if (signPerson.getTags() != null) {
            for (int i = 0; i < signPerson.getTags().length; i++) {
                for (int j = 0; j < tags.size(); j++) {
                    // 已有标签和返回的标签相对照，匹配则设为已选（实现选择标签回显功能）
                    if (signPerson.getTags()[i].equals(tags.get(j).getDictName())) {
                        selectedTagIndexes.add(j);
                        // Reads the item through the layout's adapter, so this must run only after
                        // setupTagLayout has set and filled the adapter.
                        selectedTags.add((SignTagsBean) mTagPersonLayout.getAdapter().getItem(j));
                    }
                }
            }

            // The layout is only told about a selection when at least one earlier tag matched;
            // with no matches it keeps its default state.
            if (selectedTagIndexes != null && selectedTagIndexes.size() != 0) {
                mTagPersonLayout.setSelectedStatus(mTagPersonLayout.toSelectedStatus(selectedTagIndexes, mTagPersonLayout.getAdapter().getCount()));
            }
        }

    }

    //初始化标签布局
    public void setupTagLayout(List<SignTagsBean> tags) {
        tagAdapter = new SignTagAdapter<SignTagsBean>(this);
        mTagPersonLayout.setAdapter(tagAdapter);
        mTagPersonLayout.setTagCheckedMode(2);
        // Tags are filled in before restoreSelectedTags because that method resolves positions
        // through the adapter.
        tagAdapter.replaceTags(tags);
        tagAdapter.notifyDataSetChanged();
        restoreSelectedTags(tags);
        mTagPersonLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Every change rebuilds selectedTags from the full list of selected positions; an
                // empty or null list clears it. For example, positions [0, 3] leave exactly those
                // two items.
                if (selectedList != null && selectedList.size() > 0) {
                    Log.e("标签",""+selectedList);
                    selectedTags.clear();
                    for(int i=0;i<selectedList.size();i++){
                        selectedList.get(i);
                        selectedTags.add(
                                (SignTagsBean) parent.getAdapter().getItem(selectedList.get(i)));
                    }
                } else {
                    selectedTags.clear();
                }

            }
        });
    }

    //获取已选服务包
    public void restoreSelectedServices(List<PackVo> services) {
        // Checks every adapter position whose serviceId equals one of the person's earlier
        // contract service ids; a null or empty array leaves everything unchecked.
        if (signPerson.getContractServices() != null && !(signPerson.getContractServices().length == 0)) {
            for (int i = 0; i < signPerson.getContractServices().length; i++) {
                for (int j = 0; j < services.size(); j++) {
                    if (signPerson.getContractServices()[i].equals(services.get(j).getServiceId())) {
                        serviceAdapter.setChecked(j);
                    }
                }
            }
        }
    }

    //初始化服务包布局
    public void setupServiceList(List<PackVo> services) {
        serviceAdapter = new ServicePackageAdapter(this, services, signPerson.getPersonId(),teamId);
        layoutManager = new LinearLayoutManager(this);
        mCaServicePacRv.setLayoutManager(layoutManager);
        mCaServicePacRv.setNestedScrollingEnabled(false);
        mCaServicePacRv.setHasFixedSize(true);
        mCaServicePacRv.setAdapter(serviceAdapter);
        // Restoring must come after the adapter is built, since it calls setChecked on
        // serviceAdapter.
        restoreSelectedServices(services);
        serviceAdapter.setOnItemClickListener(this);

    }

    //是否选择了服务包
    public boolean hasSelectedServices() {
        // Clears and refills selectedPacks on every call, so the method also prepares the data for
        // finishWithResult. It returns false if the adapter or its map is missing. It reads the
        // map by keys 0 to size-1 and maps each checked key to the same index in packs.
        selectedPacks.clear();
        if (serviceAdapter == null || serviceAdapter.getCheckedStates() == null) {
            return false;
        } else {
            checkedStates = serviceAdapter.getCheckedStates();
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    selectedPacks.add(packs.get(i));
                }
            }
            return ! (selectedPacks.size() == 0);
        }
    }

    //item点击
    @Override
    public void onItemClick(View view, int position) {
        // The "more" row only shows a toast. Any other row opens the detail page for packs at that
        // position.
        if (view.getId() == R.id.more_relativelayout) {
            Toast.makeText(this,getString(R.string.no_more),Toast.LENGTH_SHORT).show();
        } else {
            //跳转到服务包详情
            intent.setClass(SignTagAndServicePackActivity.this, ServicePackageInfoActivity.class);
            bundle.putSerializable("Name", packs.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    //按钮点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ca_tag_pac_commit_tv:
                // Tags are checked first, and the package check runs only when tags are present.
                // Both failures show a toast and leave the screen open.
                if (selectedTags.size() == 0) {//未选择标签
                    Toast.makeText(SignTagAndServicePackActivity.this, "请选择标签", Toast.LENGTH_SHORT).show();
                } else if (!hasSelectedServices()) {//未选择服务包
                    Toast.makeText(SignTagAndServicePackActivity.this, "请选择服务包", Toast.LENGTH_SHORT).show();
                } else {
                    // tagNames is filled here and read later by finishWithResult, so it is set for
                    // every finish that starts from this button.
                    tagNames = new String[selectedTags.size()];
                    List<String> posList = new ArrayList<>();
                    for (int i = 0; i < selectedTags.size(); i++) {
                        tagNames[i] = selectedTags.get(i).getDictName();
                        // Each selected tag adds at most one keyword: the first in this chain that
                        // its name contains. For example, a tag whose name holds both the first
                        // and second keywords adds only the first.
                        if (selectedTags.get(i).getDictName().contains("儿童")) {
                            posList.add("儿童");
                        } else if (selectedTags.get(i).getDictName().contains("老年人")) {
                            posList.add("老年人");
                        } else if (selectedTags.get(i).getDictName().contains("精神")) {
                            posList.add("精神病");
                        } else if (selectedTags.get(i).getDictName().contains("高血压")) {
                            posList.add("高血压");
                        } else if (selectedTags.get(i).getDictName().contains("糖尿病")) {
                            posList.add("糖尿病");
                        } else if (selectedTags.get(i).getDictName().contains("结核病")) {
                            posList.add("结核病");
                        } else if (selectedTags.get(i).getDictName().contains("孕产妇")) {
                            posList.add("孕产妇");
                        }
                    }
                    if (posList.size() != 0){
                        // With at least one keyword, finishing waits for the presenter's answer;
                        // showMessage then calls finishWithResult whatever the message says.
                        tagSubmitPresenter.verifyPerson(signPerson.getPersonId(), CommonUtils.joinList(posList));
                    }else {
                        finishWithResult();
                    }
                }
                break;
        }
    }

    //带回结果并结束
    public void finishWithResult(){
        // Builds parallel name and id arrays from selectedPacks, so hasSelectedServices must have
        // run first. A null fee is skipped and a non-null fee is trimmed and parsed. For example,
        // fees " 120 " and "30.5" add 150.5 to totalFee, which is then stored as a BigDecimal.
        serviceNames = new String[selectedPacks.size()];
        serviceIds = new String[selectedPacks.size()];
        for (int i = 0; i < selectedPacks.size(); i++) {
            serviceNames[i] = selectedPacks.get(i).getServiceName();
            serviceIds[i] = selectedPacks.get(i).getServiceId();
            if (selectedPacks.get(i).getFee() != null) {
                totalFee = (Double.parseDouble(selectedPacks.get(i).getFee().trim())) + totalFee;
            }
        }
        signPerson.setTags(tagNames);
        signPerson.setContractServices(serviceIds);
        BigDecimal bigDecimal = BigDecimal.valueOf(totalFee);
        signPerson.setFee(bigDecimal);
        serviceNameBean.setContractServices(serviceNames);
        Intent inte = new Intent();
        inte.putExtra("ServiceNameBean", serviceNameBean);
        // The updated SignPerson, the package names and the phone number are returned under these
        // keys.
        inte.putExtra("SignPerson", signPerson);
        inte.putExtra("peoplePhone", phone);
        if ("CaSignActivity".equals(sourceActivity)) {//从CaSignActivity传送来的
            setResult(RESULT_FROM_CA_SIGN, inte);
        } else {//从其他页面传送来的
            setResult(RESULT_FROM_OTHER, inte);
        }
        finish();

    }

    /**
     * 收到提示消息后带回结果并结束
     * @param message 提示消息
     */
    @Override
    public void showMessage(String message) {
        // Any message from the presenter ends the screen with the current choices.
        finishWithResult();
    }

    @Override
    public void showMessageAt(String message, int tag) {
    }

    @Override
    public void showMessageAtWithFlag(String message, int position, boolean nullOrNot) {

    }

    //获取服务包
    @Override
    public void showPacks(List<PackVo> packVoLists) {
        // A null list is ignored, which leaves the package list empty and the commit blocked at
        // the package check.
        if (packVoLists != null) {
            packs = packVoLists;
            setupServiceList(packs);
        }
    }

    //获取标签
    @Override
    public void showTags(List<SignTagsBean> tagVoLists) {
        // A null list is ignored, so no tags can be picked and commit stays blocked at the tag
        // check.
        if (tagVoLists != null) {
            tags = tagVoLists;
            setupTagLayout(tags);
        }
    }
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showPersonList(List<PersonInfoListBean> list) {
        // Only the first entry is used. Each icon is shown when its matching field is non-null,
        // and a field that is null leaves its icon in its layout default state.
        if (list.size() != 0){
            if (list.get(0).getTG() != null ){
                g_iv.setVisibility(View.VISIBLE);
            }
            if (list.get(0).getTH() != null){
                jie_iv.setVisibility(View.VISIBLE );
            }
            if (list.get(0).getTJ() != null){
                jing_iv.setVisibility(View.VISIBLE );
            }
            if (list.get(0).getTT() != null ){
                t_iv.setVisibility(View.VISIBLE );
            }
            phone = list.get(0).getTelphone();
        }

    }


}
