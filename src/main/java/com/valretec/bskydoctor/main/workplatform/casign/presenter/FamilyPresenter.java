/*
 * Loads family archive pages and a sign order's family members through DoctorApi. Each non-null
 * result is cast to its list type and handed to FamilyView. Each load builds a new DoctorApi from
 * the given Context, and the latest results are kept in archiveList and memberList.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import android.content.Context;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyArchiveVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyMemberVo;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;

import java.util.List;

public class FamilyPresenter {
    DoctorApi api;


    FamilyView view;

    List<ConFamilyArchiveVo> archiveList;

    List<ConFamilyMemberVo> memberList;

    public FamilyPresenter(FamilyView view) {
        this.view = view;
    }

    /**
     * 加载家庭档案信息
     */
    public void loadFamilyArchives(String content, Integer pageNum, Integer pageSize, final Context context) {
        api = new DoctorApi(context);
        try {
            // The search text goes through AesUtil.encryptIfEnabled, using the key from
            // UserPrefs.getNewCek, before it is sent. An exception from that step or from starting
            // the request is only printed, so the view gets nothing.
            api.fetchFamilyArchive(AesUtil.getInstance().encryptIfEnabled(content,
                    UserPrefs.getNewCek(context), context), pageNum, pageSize, new DataCallback() {
                @Override
                public void getData(Object data) {
                    if (data != null) {
                        archiveList = (List<ConFamilyArchiveVo>) data;
                        view.showFamilyArchives(archiveList);
                        // The short-page check uses the fixed 20, not pageSize. A page of 13 is
                        // shown and then the no-more-data toast appears; a page of 20 is shown
                        // with no toast.
                        if (archiveList.size() < 20) {
                            Toast.makeText(context, context.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载家庭成员
     */
    public void loadFamilyMembers(String orderId, Context context) {
        api = new DoctorApi(context);
        api.fetchSignFamilyMember(orderId, new DataCallback() {
            @Override
            public void getData(Object data) {
                if (data != null) {
                    memberList = (List<ConFamilyMemberVo>) data;
                    view.showFamilyMembers(memberList);
                }
            }
        });
    }
}
