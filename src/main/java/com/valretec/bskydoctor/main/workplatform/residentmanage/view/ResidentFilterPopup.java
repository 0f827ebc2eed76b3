/*
 * Full-screen popup that maps seven single-choice filter groups onto a resident query and back.
 * The constructor inflates the layout, fills each group with its buttons from ButtonContentSource
 * and wires the reset and confirm links. show copies the seven values of the given query into the
 * groups before it displays the popup. Reset empties every group. Confirm reads each group into a
 * fresh QueryResidentEntity, dismisses the popup and passes the query to the listener if one is
 * set. The groups are the only state these steps share.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.residentmanage.ButtonContentSource;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.QueryResidentEntity;

/**
 * 居民筛选弹窗: seven single-choice groups (chronic label, sex, visit status, archive completeness,
 * poverty, floating population, contract) mapped onto a QueryResidentEntity.
 */
public class ResidentFilterPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Used only to reach the window's decor view, which show uses as the anchor.
     */
    private Activity activity;
    private FilterRadioGroupView diseaseGroup;
    private FilterRadioGroupView genderGroup;
    private FilterRadioGroupView statusGroup;
    private FilterRadioGroupView archiveGroup;
    private FilterRadioGroupView povertyGroup;
    private FilterRadioGroupView flowingGroup;
    private FilterRadioGroupView signGroup;
    /**
     * Optional; when it is null, confirm still dismisses the popup and the chosen filters are
     * dropped.
     */
    private OnFilterConfirmListener listener;

    public ResidentFilterPopup(Activity activity) {
        // MATCH_PARENT for width and height makes the popup cover the screen, and the final true
        // makes it focusable so it receives key and touch input.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_resident_filter, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        View view = getContentView();
        diseaseGroup = (FilterRadioGroupView) view.findViewById(R.id.filter_disease_group);
        genderGroup = (FilterRadioGroupView) view.findViewById(R.id.filter_gender_group);
        statusGroup = (FilterRadioGroupView) view.findViewById(R.id.filter_status_group);
        archiveGroup = (FilterRadioGroupView) view.findViewById(R.id.filter_archive_group);
        povertyGroup = (FilterRadioGroupView) view.findViewById(R.id.filter_poverty_group);
        flowingGroup = (FilterRadioGroupView) view.findViewById(R.id.filter_flowing_group);
        signGroup = (FilterRadioGroupView) view.findViewById(R.id.filter_sign_group);
        diseaseGroup.setButtonContent(ButtonContentSource.getDiseaseButtons());
        genderGroup.setButtonContent(ButtonContentSource.getGenderButtons());
        statusGroup.setButtonContent(ButtonContentSource.getVisitStatusButtons());
        archiveGroup.setButtonContent(ButtonContentSource.getArchiveCompleteButtons());
        povertyGroup.setButtonContent(ButtonContentSource.getPovertyButtons());
        flowingGroup.setButtonContent(ButtonContentSource.getFloatingPopulationButtons());
        signGroup.setButtonContent(ButtonContentSource.getContractButtons());
        view.findViewById(R.id.filter_reset_tv).setOnClickListener(this);
        view.findViewById(R.id.filter_confirm_tv).setOnClickListener(this);
        // The ARGB colour with alpha 0x66 dims what lies behind the panel.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the popup with the groups showing the current query.
     */
    public void show(QueryResidentEntity query) {
        // Every group is reset from the matching field of the passed query, so taps made before a
        // dismiss without confirm do not carry over.
        select(diseaseGroup, query.getCmkind());
        select(genderGroup, query.getGender());
        select(statusGroup, query.getIsStatus());
        select(archiveGroup, query.getItemPerfect());
        select(povertyGroup, query.getIsPoor());
        select(flowingGroup, query.getIsFlowing());
        select(signGroup, query.getIsSign());
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    /**
     * Passes the same value to clearAndSetContent first and then to setContent; show drives every
     * group through this pair in that order.
     */
    private void select(FilterRadioGroupView group, String content) {
        group.clearAndSetContent(content);
        group.setContent(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_reset_tv:
                // Reset only empties the groups; no query is built and the listener is not called
                // until confirm.
                diseaseGroup.clearAndSetContent("");
                genderGroup.clearAndSetContent("");
                statusGroup.clearAndSetContent("");
                archiveGroup.clearAndSetContent("");
                povertyGroup.clearAndSetContent("");
                flowingGroup.clearAndSetContent("");
                signGroup.clearAndSetContent("");
                break;
            case R.id.filter_confirm_tv:
                // A new entity is built on each confirm, so any query field other than these seven
                // keeps its default instead of the caller's earlier value.
                QueryResidentEntity query = new QueryResidentEntity();
                query.setCmkind(diseaseGroup.getContent());
                query.setGender(genderGroup.getContent());
                query.setIsStatus(statusGroup.getContent());
                query.setItemPerfect(archiveGroup.getContent());
                query.setIsPoor(povertyGroup.getContent());
                query.setIsFlowing(flowingGroup.getContent());
                query.setIsSign(signGroup.getContent());
                // The popup is dismissed before the callback, so a listener that reads or reopens
                // it finds it already closed.
                dismiss();
                if (listener != null) {
                    listener.onFilterConfirm(query);
                }
                break;
        }
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirm(QueryResidentEntity query);
    }
}
