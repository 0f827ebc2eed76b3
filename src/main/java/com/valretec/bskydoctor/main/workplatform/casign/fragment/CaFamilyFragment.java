/*
 * Lets a user search family archives by ID card number, page through the results, open one
 * family's members in a popup, tick up to six of them and return them to the hosting activity.
 * FamilyPresenter does the loading and calls back into showFamilyArchives and showFamilyMembers.
 * The first page replaces the archive list and later pages are appended to the adapter. The member
 * callback builds SignPerson and phone lists that run parallel to the member rows. On confirm the
 * chosen rows are packed into a CaFamilyChoiceBean, result code 2 is set and the activity
 * finishes.
 */
package com.valretec.bskydoctor.main.workplatform.casign.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.TabFragment;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.FamilyArchiveAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.FamilyMemberAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.FamilyPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.SignFormView;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.FamilyView;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.ResidentView;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.SignFormPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.bean.CaFamilyChoiceBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyArchiveVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyMemberVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.IsSignVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ResidentInfoVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormReVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择家庭档案代签 家庭档案Fragment
 */

public class CaFamilyFragment extends TabFragment implements View.OnClickListener, PopupWindow.OnDismissListener, FamilyArchiveAdapter.ItemClickListener, SignFormView, FamilyView, ResidentView {

    @BindView(R.id.ca_family_rv)
    RecyclerView mCaFamilyRv;

    private View rootView;
    private Context context;

    private PopupWindow popupWindow;
    /**
     * Rebuilt for each first page and only appended to for later pages, so it must exist before a
     * second page arrives.
     */
    private FamilyArchiveAdapter archiveAdapter;
    private FamilyMemberAdapter memberAdapter;
    private FamilyPresenter familyPresenter;
    private SignFormPresenter signPresenter;
    private SignPerson signPerson;
    private LinearLayoutManager layoutManager;
    private Intent resultIntent;
    /**
     * Passed to the member adapter and put into the result bundle under the key MasterNmae.
     */
    private String masterName;

    // 数据
    private List<ConFamilyMemberVo> memberList = new ArrayList<>();  // 展开的家庭成员列表
    private List<ConFamilyArchiveVo> archiveList = new ArrayList<>(); // 家庭列表
    /**
     * Built row by row from the member list, so index i here, in telphoneList and in the adapter's
     * checked states all refer to the same member.
     */
    private List<SignPerson> signPersonList = new ArrayList<>();

    //已选择的家庭成员
    private List<SignPerson> selectedPersons = new ArrayList<>();

    //弹窗布局
    RecyclerView personListRv;
    TextView confirmTv;
    TextView cancelTv;

    /**
     * Last searched ID card text, reused by loadNextPage for each further page.
     */
    public String searchText;

    // 分页
    public Integer pageSize = 20;
    /**
     * Reset to 1 by searchFamily and incremented before each "more" load. showFamilyArchives reads it
     * to decide between replacing and appending.
     */
    public Integer pageNo = 1;

    public int position = 0;

    //获取家庭成员tel
    private List<String> telphoneList = new ArrayList<>();
    private List<String> selectedPhones = new ArrayList<>();


    /**
     * Result code handed to setResult on confirm; the calling activity tells this result apart by
     * it.
     */
    private static final int RESULT_CODE = 2;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_ca_family, null);
        context = getActivity();
        resultIntent = new Intent();
        ButterKnife.bind(this, rootView);
        familyPresenter = new FamilyPresenter(this);
        signPresenter = new SignFormPresenter(this);

        return rootView;
    }

    /**
     * 根据身份证查询档案
     *
     * @param idcard
     */
    public void searchFamily(int position, String idcard) {
        // The text is kept so loadNextPage can repeat the same query; it is upper-cased when sent,
        // so an ID card ending in x goes out ending in X.
        searchText = idcard;
        this.position = position;
        // Resetting to page 1 makes showFamilyArchives replace the list instead of appending to it.
        pageNo = 1;
        // An empty string shows a prompt toast instead of querying.
        if (!searchText.equals("") && !searchText.equals(null)) {
            familyPresenter.loadFamilyArchives(idcard.toString().toUpperCase(), pageSize, pageNo, context);
        } else {
            Toast.makeText(context, getString(R.string.please_input_name_and_idcard), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests page pageNo of the stored search; onItemClick increments pageNo before calling
     * this, so the first tap on the more row after a search asks for page 2 and the next for page
     * 3.
     */
    public void loadNextPage(){
        if (!searchText.equals("") && !searchText.equals(null)) {
            familyPresenter.loadFamilyArchives(searchText.toString().toUpperCase(), pageSize, pageNo, context);
        }
    }

    /**
     * 展示查询结果
     *
     * @param actualList
     */
    public void showArchiveList(List<ConFamilyArchiveVo> actualList) {
        // A new adapter and layout manager are installed on each first page, which drops any rows
        // left from an earlier search.
        archiveAdapter = new FamilyArchiveAdapter(context, actualList);
        layoutManager = new LinearLayoutManager(context);
        mCaFamilyRv.setLayoutManager(layoutManager);
        mCaFamilyRv.setAdapter(archiveAdapter);
        archiveAdapter.setOnItemClickListener(this);
    }

    /**
     * 展示家庭成员
     *
     * @param actualList
     */
    public void showMemberPopup(List<ConFamilyMemberVo> actualList, String MasterName) {
        //父布局
        View parentView = LayoutInflater.from(context).inflate(R.layout.pop_family_person_list, null);

        //弹窗布局初始化
        initPopupViews(parentView);

        //PopuWindow相关属性
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Outside touches dismiss the popup only when a background drawable is set, which is why
        // an empty BitmapDrawable is assigned.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed to half alpha here and set back to full in onDismiss, so every path
        // that closes the popup must go through dismiss.
        CommonUtils.setWindowAlpha(0.5f, context);      //大背景的透明度设置
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        //初始列表
        initMemberList(actualList, MasterName);
        popupWindow.setOnDismissListener(this);

    }


    /**
     * 弹窗家庭成员布局初始化
     */
    public void initPopupViews(View parentView) {
        personListRv = (RecyclerView) parentView.findViewById(R.id.family_pop_person_list_rv);
        confirmTv = (TextView) parentView.findViewById(R.id.ca_pop_confirm_tv);
        cancelTv = (TextView) parentView.findViewById(R.id.ca_pop_cancel_tv);

        confirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }


    /**
     * 弹窗家庭成员RecycleView初始化
     */
    public void initMemberList(final List<ConFamilyMemberVo> actualList, String MasterName) {
        memberAdapter = new FamilyMemberAdapter(context, actualList, MasterName);
        layoutManager = new LinearLayoutManager(context);
        personListRv.setLayoutManager(layoutManager);
        personListRv.setAdapter(memberAdapter);

        memberAdapter.setOnItemClickListener(new FamilyMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Members whose HrStatus matches one of the four listed statuses cannot be ticked;
                // a tap on them does nothing.
                final ConFamilyMemberVo m = actualList.get(position);
                if ("死亡".equals(m.getHrStatus()) || "迁出".equals(m.getHrStatus()) ||
                        "失访".equals(m.getHrStatus()) || "其他".equals(m.getHrStatus())) {
                    return;
                } else {
                    // Members with and without an ID card number are both toggled; only the
                    // missing-number case also shows a toast.
                    if (m.getCardID() != null) {
                        memberAdapter.toggleChecked(position);
                    } else {
                        memberAdapter.toggleChecked(position);
                        Toast.makeText(context, "身份证无效", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    /**
     * 构造SignPerson
     * @param actualList
     */
    public void buildSignPersons(List<ConFamilyMemberVo> actualList){
        // Both lists are cleared first so they hold exactly one entry per member of the current
        // family, in member order, matching the adapter rows that confirm reads.
        signPersonList.clear();
        telphoneList.clear();
        for (int i = 0; i < actualList.size(); i++) {
            signPerson = new SignPerson();
            signPerson.setPersonId(actualList.get(i).getPersonId());
            signPerson.setPersonCode(actualList.get(i).getPersonCode());
            signPerson.setPersonName(actualList.get(i).getName());
            signPerson.setPersonIdcard(actualList.get(i).getCardID());
            signPerson.setPersonAge(actualList.get(i).getAge());
            // Code "1" maps to the male label and "2" to the female label; any other code leaves
            // personSex null.
            if (actualList.get(i).getGenderCode().equals("1")) {
                signPerson.setPersonSex(getString(R.string.sex_male));
            } else if (actualList.get(i).getGenderCode().equals("2")) {
                signPerson.setPersonSex(getString(R.string.sex_female));
            }
            // The phone is added even when null, which keeps telphoneList aligned with
            // signPersonList index for index.
            telphoneList.add(actualList.get(i).getTelphone());
            signPersonList.add(signPerson);

        }
    }

    /**
     * 勾选前 N 个成员
     * @param selectedFamilyMember
     */
    public void checkFirstN(int selectedFamilyMember) {
        // Marks rows 0 to N-1 as checked and refreshes the list, so N=3 ticks the first three
        // rows.
        Map<Integer, Boolean> checkedStates = memberAdapter.getCheckedStates();
        for (int i = 0; i < selectedFamilyMember; i++){
            checkedStates.put(i, true);
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // A tap on the more row loads the next page; any other row is taken as the archive at
        // index i of archiveList.
        if (view.getId() == R.id.more_relativelayout){
            pageNo ++;
            loadNextPage();
        }else {
            //FamilyID作为参数
            familyPresenter.loadFamilyMembers(archiveList.get(i).getFamilyID(), context);

            // When MasterName is null or decryption fails, masterName stays null.
            masterName = null;
            if (archiveList.get(i).getMasterName()!=null){
                try {
                    // decryptIfEnabled uses the key from UserPrefs.getNewCek; any exception is
                    // printed and swallowed.
                    masterName= AesUtil.getInstance().decryptIfEnabled(archiveList.get(i).getMasterName(), UserPrefs.getNewCek(context),context);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void onDismiss() {
        CommonUtils.setWindowAlpha(1f, context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ca_pop_cancel_tv:
                popupWindow.dismiss();
                break;

            case R.id.ca_pop_confirm_tv:
                // Both selections are cleared so a confirm that follows a rejected attempt starts
                // from scratch.
                selectedPersons.clear();
                selectedPhones.clear();

                Map<Integer, Boolean> checkedStates = memberAdapter.getCheckedStates();
                // Keys of the checked-state map are read as row indexes from 0 up to its size, and
                // each true row picks the SignPerson and phone at that same index.
                for (int i = 0; i < checkedStates.size() ; i++){
                    if (checkedStates.get(i)){
                        selectedPersons.add(signPersonList.get(i));
                        selectedPhones.add(telphoneList.get(i));
                    }
                }
                // More than six ticked members, or none, keeps the popup open with a toast; one to
                // six returns the result.
                if (selectedPersons.size() > 6) {
                    Toast.makeText(context, getString(R.string.just_select_six_people), Toast.LENGTH_SHORT).show();
                } else if (selectedPersons.size() == 0) {
                    Toast.makeText(context, "请选择居民", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();

                    CaFamilyChoiceBean bean = new CaFamilyChoiceBean();
                    bean.setSignPersonList(selectedPersons);

                    bean.setPhoneList(selectedPhones);
                    bundle.putSerializable("caFamilyChoiceBean",bean);
                    // The name goes in under the key MasterNmae, so the receiver must read that
                    // exact key; the value may be null.
                    bundle.putSerializable("MasterNmae",masterName);

                    resultIntent.putExtras(bundle);
                    popupWindow.dismiss();
                    getActivity().setResult(RESULT_CODE, resultIntent);
                    getActivity().finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 回调数据查询返回的结果集合
     *
     * @param familyArchiveVos
     */
    @Override
    public void showFamilyArchives(List<ConFamilyArchiveVo> familyArchiveVos) {
        // pageNo equals 1 right after searchFamily, so that reply replaces archiveList and
        // rebuilds the adapter; any later page, for example pageNo 2 after one tap on the more
        // row, is appended to the existing adapter.
        if (pageNo == 1){
            archiveList = familyArchiveVos;
            showArchiveList(archiveList);
        }else {
            archiveAdapter.appendItems(familyArchiveVos);
        }

    }

    /**
     * 回调展开的具体成员列表
     */
    @Override
    public void showFamilyMembers(List<ConFamilyMemberVo> familyMemberVos) {
        // A null reply is ignored and no popup opens; otherwise the SignPerson and phone lists are
        // built before the popup, so confirm finds them aligned with the rows.
        if (familyMemberVos != null) {
            memberList = familyMemberVos;
            buildSignPersons(memberList);

            showMemberPopup(memberList, masterName);
        }
    }


    @Override
    public void showResidents(List<ResidentInfoVo> residentInfoVos) {

    }

    @Override
    public void showIsSignList(List<IsSignVo> isSignVos) {

    }

    @Override
    public void showSignFormList(List<SignFormReVo> signFormReVos) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
