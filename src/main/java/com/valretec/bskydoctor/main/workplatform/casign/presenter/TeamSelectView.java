/*
 * Callbacks through which TeamPopupPresenter reports picks and gets its Context.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import android.content.Context;

import com.valretec.bskydoctor.main.workplatform.casign.bean.ConDoctorTeamVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConTeamMemberVo;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignChannelBean;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

/**
 * 团队选择的回调函数
 */
public interface TeamSelectView extends BaseView {
    @Override
    Context getContext();


    /**
     * Gets year-MM-dd text built by readPickedDate, or "" after a cancel.
     */
    void onDateSelected(String date);//日期选择

    /**
     * type is the value given to loadDoctorTeams; with 1 it carries the first fetched team.
     */
    void onTeamSelected(ConDoctorTeamVo data, int type);//选择团队

    void onMemberSelected(List<ConTeamMemberVo> list, ConTeamMemberVo data, int type);//选择团队成员

    void onChannelSelected(SignChannelBean bean);//选择签约渠道
}
