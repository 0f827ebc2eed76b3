/*
 * Contract through which AreaPresenter hands parsed area data to a screen: the full tree with
 * parallel first- and second-level name lists, or a district lookup together with the field that
 * started it.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary;

import com.valretec.bskydoctor.main.login.mode.AreaBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.AreaMode;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

/**
 * 地址界面
 */
public interface AreaView extends BaseView {
    /**
     * 展示区域
     *
     * @param mode
     */
    void showAreaTree(AreaMode mode, List<String> names, List<List<String>> districtNames);

    void showAreaDistricts(AreaBean districtBody, ItemInputTextView districtTextView, List<String> names, List<List<String>> districtNames);
}
