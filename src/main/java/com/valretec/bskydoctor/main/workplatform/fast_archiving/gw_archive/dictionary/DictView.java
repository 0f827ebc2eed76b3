/*
 * Display contract for dictionary-driven forms: one method shows a dictionary list for a kind, one
 * marks the selected entries of a kind, and one shows disease names alongside their records.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary;

import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseMode;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

public interface DictView extends BaseView {
    //检索出需要加载的字典表
    void showDictionary(String kind, List<DataDictionaryMode.DataBean.DictListBean> dictList);

    //显示需要被选中的字典项
    void showDictionarySelection(String kind, List<String> selections, List<DataDictionaryMode.DataBean.DictListBean> list);

    void showDiseases(List<String> names, List<DiseaseMode.DataBean> diseaseList);

}
