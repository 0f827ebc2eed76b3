/*
 * Receives the archive and member lists that FamilyPresenter loads, each only when the request
 * returned non-null data.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyArchiveVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyMemberVo;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

/**
 * 获取档案，成员
 */
public interface FamilyView extends BaseView {
    void showFamilyArchives(List<ConFamilyArchiveVo> data);

    void showFamilyMembers(List<ConFamilyMemberVo> data);
}
