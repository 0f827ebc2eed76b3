/*
 * Shows a multi-select tag list of drug-allergy dictionary entries and returns the chosen entries
 * as comma-joined strings. onCreate asks ArchiveApi to load the dictionary, passing this activity
 * as the DictView. The showDictionary callback stores the list and builds the tag adapter through
 * ArchiveSubmitter.toTagItems. Each change of selection rebuilds the two result strings; the save
 * button returns them, while cancel just closes.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveSubmitter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DictView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.archive_api.ArchiveApi;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.TagAdapter;
import com.valretec.utilkit.lib.common.mode.LabelItem2;

import java.util.List;

/**
 * 其他药物过敏选择器
 */

public class OtherDrugAlleryActivity extends BaseActivity implements View.OnClickListener,DictView {

  @BindView(R.id.flow_tag_multi_disease)
  FlowTagLayout flow_tag_multi_disease;
  @BindView(R.id.tv_negative_cancle)
  TextView tv_negative_cancle;
  @BindView(R.id.tv_positive_save)
  TextView tv_positive_save;

  /**
   * Latest dictionary from showDictionary, turned into tags by setupTags.
   */
  private List<DataDictionaryMode.DataBean.DictListBean> dictList;

  private ArchiveSubmitter presenter;   //界面控制器

  private ArchiveApi dataModel;

  //选中的数据
  private String selectedNames;
  /**
   * Both strings stay null until the first selection change, so saving before any tap returns null
   * extras.
   */
  private String selectedCodes;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_other_drug_allery);
    ButterKnife.bind(this);
    presenter = new ArchiveSubmitter();
    dataModel = new ArchiveApi();
    dataModel.loadDrugAllergyDictionaries(this);
    initListeners();
  }

  private void initListeners(){
    tv_negative_cancle.setOnClickListener(this);
    tv_positive_save.setOnClickListener(this);
    flow_tag_multi_disease.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
      @Override
      public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
        // Rebuilt from scratch on every change, with a comma after each entry: labels with ids 3
        // and 7 give selectedNames "3,7,", and deselecting everything gives empty strings.
        selectedNames = "";
        selectedCodes = "";
        if(selectedList!=null&&selectedList.size()>0){
          for(int i=0;i<selectedList.size();i++){
            // Selected positions index the adapter set in setupTags, which maps each position back
            // to its LabelItem2.
            LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(selectedList.get(i));
            selectedNames+=(item.getLabelId()+",");
            selectedCodes+=(item.getText()+",");
          }
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    if (i == R.id.tv_negative_cancle) {
      finish();
    } else if (i == R.id.tv_positive_save) {
      Intent data = new Intent();
      data.putExtra("drugAllergyOtherValue", selectedNames);
      data.putExtra("drugAllergyOtherStr", selectedCodes);
      // Returns with the fixed code 100002; cancel finishes without setting a result.
      setResult(100002, data);
      finish();
    }
  }

  @Override
  public void showDictionary(String title, List<DataDictionaryMode.DataBean.DictListBean> dictList) {
    this.dictList = dictList;
    // Rebuilds the adapter from the new list each time the dictionary arrives.
    setupTags();
  }

  private void setupTags(){
    TagAdapter<LabelItem2> multiAdapter = new TagAdapter<>(this);
    flow_tag_multi_disease.setAdapter(multiAdapter);
    flow_tag_multi_disease.setTagCheckedMode(2);
    multiAdapter.setItems(presenter.toTagItems(dictList));
    multiAdapter.notifyDataSetChanged();
  }

  @Override
  public void showDiseases(List<String> docNames, List<DiseaseMode.DataBean> diseaseList) {

  }

  @Override
  public void showDictionarySelection(String title, List<String> contents, List<DataDictionaryMode.DataBean.DictListBean> dictList) {

  }

  @Override
  public Context getContext() {
    // Hands this activity to DictView users as their Context.
    return this;
  }

}
