/*
 * Fragment that shows and edits a person's history in six lists: chronic diseases, surgery,
 * trauma, blood transfusion, heredity and family relatives. onCreateView inflates the layout once,
 * builds one adapter over each local list, wires the click handlers and the tag listener, and
 * loads an existing archive when one is flagged. Adding or editing opens a dialog through
 * fastArchiveView; on confirm the change goes to ArchiveSubmitter, and only its success callback
 * changes the local list and refreshes the adapter. The DictView callbacks store the disease,
 * relation and family-disease dictionaries that the pickers and tags read. setFastArchiveView must
 * be called before the view is created, because initTagSelection reads it during onCreateView.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.main.DictionaryManager;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.FastArchiveView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.adapter.DiseaseHistoryAdapter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveCache;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.ArchiveSubmitter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.DictView;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseHistoryItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.PersionArchiveBean;
import com.valretec.bskydoctor.view.InputDialog;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.base.BaseFragment;
import com.valretec.utilkit.lib.common.PickerHelper;
import com.valretec.utilkit.lib.common.mode.LabelItem2;
import com.valretec.utilkit.lib.helper.DateFormatter;
import com.valretec.utilkit.lib.view.AddItemView;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人史Fragment
 */

public class PersionHistoryFragment extends BaseFragment implements DictView {
    /**
     * The four AddItemView sections hold the disease, trauma, surgery and transfusion lists; their
     * add clicks all go to addItemClickListener, which picks the action by view id.
     */
    @BindView(R.id.adv_disease_history)
    AddItemView adv_disease_history;
    @BindView(R.id.adv_traume_history)
    AddItemView adv_traume_history;
    @BindView(R.id.adv_surgery_history)
    AddItemView adv_surgery_history;
    @BindView(R.id.adv_blood_trans_history)
    AddItemView adv_blood_trans_history;
    /**
     * Plain image buttons open the heredity and family add dialogs; both share addClickListener,
     * which picks the action by view id.
     */
    @BindView(R.id.iv_add_heredity_history)
    ImageView iv_add_heredity_history;
    @BindView(R.id.iv_add_family_history)
    ImageView iv_add_family_history;
    /**
     * Heredity and family use bare RecyclerViews, so initAdapters gives each one its own
     * LinearLayoutManager and adapter.
     */
    @BindView(R.id.recycler_view_heredity_history)
    RecyclerView recycler_view_heredity_history;
    @BindView(R.id.recycler_view_family_history)
    RecyclerView recycler_view_family_history;

    /**
     * Taken from getActivity() on every onCreateView and used for inflating, pickers and every
     * submitter call; it stays null until the view is first created.
     */
    private Context context;
    /**
     * Cached so that a repeated onCreateView returns the same view without binding, registering
     * listeners or loading the archive again.
     */
    private View rootView;
    /**
     * Each adapter wraps one of the lists below by reference, so code changes the list and then
     * calls notifyDataSetChanged instead of handing the adapter new data.
     */
    private DiseaseHistoryAdapter diseaseAdapter;
    private DiseaseHistoryAdapter surgeryAdapter;
    private DiseaseHistoryAdapter traumeAdapter;
    private DiseaseHistoryAdapter bloodTransAdapter;
    private DiseaseHistoryAdapter heredityAdapter;
    private DiseaseHistoryAdapter familyAdapter;

    /**
     * Backing lists for the adapters. An edited entry is removed and its replacement is appended,
     * so after an edit the entry moves to the end of its list.
     */
    private List<DiseaseHistoryItem> diseaseList;
    private List<DiseaseHistoryItem> surgeryList;
    private List<DiseaseHistoryItem> traumeList;
    private List<DiseaseHistoryItem> bloodTransList;
    private List<DiseaseHistoryItem> heredityList;
    private List<DiseaseHistoryItem> familyList;
    /**
     * Filled together by showDiseases. The picker's selected index into diseaseNames is used
     * directly as an index into diseaseBeans, so the two lists must have the same order and
     * length.
     */
    private List<String> diseaseNames;
    private String selectedDiseaseName;
    /**
     * Set by the disease picker or by an edit click, read when the dialog is confirmed, and reset
     * to an empty string after a successful save.
     */
    private String selectedDiseaseId;
    private List<DiseaseMode.DataBean> diseaseBeans;

    /**
     * Raw cached family-history dictionary, read once in initAdapters; indexOfDictionaryValue uses
     * it to turn a stored disease value back into a tag position.
     */
    private String familyHistoryCache;
    /**
     * Rebuilt on each non-empty tag selection; addFamilyRelative clears the ids after a relative
     * is saved.
     */
    private List<Integer> selectedTagIds;
    private List<String> selectedTagLabels;
    /**
     * Set by showDictionarySelection. Index i of relationLabels is shown in the relative picker
     * and is read back as relationDictList.get(i), so both lists must line up.
     */
    private List<String> relationLabels;
    private List<DataDictionaryMode.DataBean.DictListBean> relationDictList;
    /**
     * Set by showDictionary and turned into the tag items of the family dialog through
     * archiveSubmitter.toTagItems.
     */
    private List<DataDictionaryMode.DataBean.DictListBean> relationShapeDictList;
    private String selectedRelativeLabel;
    private String selectedRelativeValue;
    /**
     * Sum of the selected tag values; for example, tags with values 2 and 8 give 10. Saved values
     * are split back into single values with decodeBitFlags.
     */
    private int familyDiseaseFlags;
    /**
     * Labels of the selected family diseases, each followed by a space; this text is shown in an
     * item's time slot.
     */
    private String familyDiseaseText;
    /**
     * One relationship type per family entry. It is appended from loaded records and from each
     * added relative, and it is passed to saveFamilyRelative.
     */
    private List<String> relationTypes;
    private String selectedRelationType;


    /**
     * Both are created in initAdapters, so neither exists before the view is first created.
     */
    private ArchiveSubmitter archiveSubmitter;
    private DictionaryManager dictionaryManager;
    private FastArchiveView fastArchiveView;
    /**
     * Comes from the constructor, is replaced by the archive's own ID in fillArchiveData, and is
     * sent with every save and update.
     */
    private String personId;

    /**
     * True when editing an existing archive. It gates loadArchive and makes the edit clicks read
     * disease ids and flags from the server records rather than from the list items.
     */
    private boolean isExisting;

    /**
     * Server records for a loaded archive. Loaded entries sit at the same positions in
     * diseaseList, familyList and so on, which the edit clicks rely on. fillArchiveData may
     * replace these with null.
     */
    private List<PersionArchiveBean.DataBean.CmDataBean> cmDataList=new ArrayList<>();//存储慢病
    private List<PersionArchiveBean.DataBean.FamilyHistoryBean> familyHistoryList=new ArrayList<>();//存储家庭关系
    private List<PersionArchiveBean.DataBean.HealthyHistoryBean> healthHistoryList=new ArrayList<>();//存储健康史
    /**
     * When given in the constructor, the archive is shown straight away; when null, loadArchive
     * fetches it by personId.
     */
    private PersionArchiveBean.DataBean archiveData;

    /**
     * Leaves isExisting false and personId null, so onCreateView skips loading the archive.
     */
    public PersionHistoryFragment(){

    }

    /**
     * The three values live only in fields, not in the arguments Bundle. A fragment that the
     * framework recreates through the no-arg constructor therefore starts without them.
     */
    @SuppressLint("ValidFragment")
    public PersionHistoryFragment(boolean isExisting,String id,PersionArchiveBean.DataBean data) {
        this.isExisting=isExisting;
        this.archiveData=data;
        this.personId=id;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed on every call so that the context stays tied to the current host activity.
        context=getActivity();
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_persional_history, container, false);
            ButterKnife.bind(this, rootView);
            // Order matters: bindListeners sets listeners on the adapters that initAdapters
            // creates, and loadArchive fills the lists those adapters wrap.
            initAdapters();
            bindListeners();
            initTagSelection();
            // Loads only when editing and when an id is present; an empty or null id shows empty
            // lists.
            if(isExisting&&!TextUtils.isEmpty(personId)) loadArchive();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initAdapters() {
        // Every list is created here before any adapter, because each adapter keeps a reference to
        // its list.
        diseaseList=new ArrayList<>();
        surgeryList=new ArrayList<>();
        traumeList=new ArrayList<>();
        bloodTransList=new ArrayList<>();
        familyList=new ArrayList<>();
        heredityList=new ArrayList<>();
        relationTypes=new ArrayList<>();

        // Each adapter gets the same row layout and its own code string from "1001" to "1006".
        diseaseAdapter=new DiseaseHistoryAdapter(R.layout.item_disease_history,diseaseList,"1001");
        surgeryAdapter=new DiseaseHistoryAdapter(R.layout.item_disease_history,surgeryList,"1002");
        traumeAdapter=new DiseaseHistoryAdapter(R.layout.item_disease_history,traumeList,"1003");
        bloodTransAdapter=new DiseaseHistoryAdapter(R.layout.item_disease_history,bloodTransList,"1004");
        familyAdapter=new DiseaseHistoryAdapter(R.layout.item_disease_history,familyList,"1005");
        heredityAdapter=new DiseaseHistoryAdapter(R.layout.item_disease_history,heredityList,"1006");

        // The four AddItemView sections take their adapters through setHistoryRecyclerViewAdapter.
        // Heredity and family set their RecyclerViews up directly below.
        adv_disease_history.setHistoryRecyclerViewAdapter(diseaseAdapter);
        adv_surgery_history.setHistoryRecyclerViewAdapter(surgeryAdapter);
        adv_traume_history.setHistoryRecyclerViewAdapter(traumeAdapter);
        adv_blood_trans_history.setHistoryRecyclerViewAdapter(bloodTransAdapter);

        recycler_view_heredity_history.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_heredity_history.setAdapter(heredityAdapter);
        recycler_view_family_history.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_family_history.setAdapter(familyAdapter);

        archiveSubmitter=new ArchiveSubmitter();
        dictionaryManager=new DictionaryManager();
        // This fragment is passed as the DictView, so the disease list arrives through
        // showDiseases and is kept for showDiseasePicker.
        archiveSubmitter.loadDiseaseNames(this);

        // Read once here; a later change to the cache is not seen by this fragment.
        familyHistoryCache= ArchiveCache.getInstance().getFamilyHistory(context);

        // Called after dictionaryManager exists, since it is handed over here. The relation and
        // family-disease lists reach this fragment through the DictView callbacks.
        archiveSubmitter.initFamilyHistoryPage(this,dictionaryManager);

    }

    private void loadArchive(){
        // Uses the data passed to the constructor when present and makes no network call in that
        // case.
        if(archiveData!=null) fillArchiveData();
        else {
            // Fetches the whole resident record. The data payload of the returned JsonBean is
            // parsed with Gson into a DataBean and then shown exactly as passed-in data would be.
            new ArchiveSubmitter().loadResidentAll(context, personId, new DataCallback() {
                @Override
                public void getData(Object o) {
                    JsonBean jsonBean = (JsonBean) o;
                    archiveData = new Gson().fromJson(jsonBean.getData(), PersionArchiveBean.DataBean.class);
                    fillArchiveData();
                }
            });
        }
    }

    private void fillArchiveData() {
        // The archive's ID replaces the constructor id, so every later save refers to the loaded
        // record.
        personId=archiveData.getID();
        // These three may be null. Each block below checks for null before use, and a null list
        // leaves its adapter empty.
        cmDataList=archiveData.getCmData();
        familyHistoryList=archiveData.getFamilyHistory();
        healthHistoryList=archiveData.getHealthHistory();
        if(cmDataList!=null){
            for (PersionArchiveBean.DataBean.CmDataBean b:cmDataList){
                DiseaseHistoryItem diseaseHistoryItem=new DiseaseHistoryItem();
                diseaseHistoryItem.setDiseaseName(b.getDiseaseName());
                diseaseHistoryItem.setDiseaseId(b.getDiseaseKindID());
                // The diagnosis date is read as epoch milliseconds in string form. A missing date
                // is shown as an empty time; a non-numeric value throws here.
                diseaseHistoryItem.setDignoseTime(b.getDiagnosisDate()!=null?DateFormatter.formatDate(Long.parseLong(b.getDiagnosisDate())):"");
                // The remark is held as an Object on the bean and is cast to String here.
                diseaseHistoryItem.setOtherInfo((String) b.getRemark());
                diseaseList.add(diseaseHistoryItem);
            }
            diseaseAdapter.notifyDataSetChanged();
        }

        if(healthHistoryList!=null){
            for(int i=0,size=healthHistoryList.size();i<size;i++){
                PersionArchiveBean.DataBean.HealthyHistoryBean b=healthHistoryList.get(i);
                String type = b.getRecordType();
                DiseaseHistoryItem diseaseHistoryItem=null;
                // An item is always built. A missing occurrence date is shown as an empty time.
                diseaseHistoryItem=new DiseaseHistoryItem(b.getName(),b.getOccurrenceDate()!=null?DateFormatter.formatDate(Long.parseLong(b.getOccurrenceDate())):"");
                // Record type selects the list: "1" goes to surgery, "2" to trauma, "3" to
                // transfusion and "4" to heredity. Other types are dropped, but the item is still
                // built for them.
                if(TextUtils.equals(type,"1")) surgeryList.add(diseaseHistoryItem);
                else if(TextUtils.equals(type,"2")) traumeList.add(diseaseHistoryItem);
                else if(TextUtils.equals(type,"3")) bloodTransList.add(diseaseHistoryItem);
                else if(TextUtils.equals(type,"4")) {
                    // Heredity entries are rebuilt with an empty time, so the formatted occurrence
                    // date is not shown for them.
                    DiseaseHistoryItem diseaseHistory=new DiseaseHistoryItem(b.getName(),"");
                    heredityList.add(diseaseHistory);
                }
            }
            surgeryAdapter.notifyDataSetChanged();
            traumeAdapter.notifyDataSetChanged();
            bloodTransAdapter.notifyDataSetChanged();
            heredityAdapter.notifyDataSetChanged();
        }

        if(familyHistoryList!=null){
            for (PersionArchiveBean.DataBean.FamilyHistoryBean b:familyHistoryList){
                // Appended in the same order as familyList, so index i of relationTypes belongs to
                // family entry i.
                relationTypes.add(b.getRelationshipType());
                // The relationship type code becomes its label from the "gw_relation_shape"
                // dictionary, and that label is shown as the entry's name.
                String relationship=dictionaryManager.getDictionaryLabel("gw_relation_shape",b.getRelationshipType());
                // The stored disease value is split into its single flag values. Each value is
                // looked up in "gw_family_disease", and the labels are joined with spaces.
                List<Integer> diseaseValues=dictionaryManager.decodeBitFlags(b.getDisease());
                String disease = "";
                String familyDiseaseValues="";
                for(int value:diseaseValues){
                    disease+=dictionaryManager.getDictionaryLabel("gw_family_disease",value+"")+" ";
                    familyDiseaseValues+=value;
                }
                DiseaseHistoryItem famileyItem=new DiseaseHistoryItem();
                // A family entry reuses the disease item fields: the relation label sits in the
                // name slot and the disease labels sit in the time slot.
                famileyItem.setDiseaseName(relationship);
                famileyItem.setDignoseTime(disease);
                famileyItem.setOtherInfo(b.getRemark()!=null?(String) b.getRemark():"");
                // The raw relation code and disease values are kept on the item so that an edit of
                // an entry added in this session can restore the picker state.
                famileyItem.setRelativeValue(b.getRelationshipType());
                famileyItem.setLabelSelectedValue(familyDiseaseValues);
                familyList.add(famileyItem);
            }
            familyAdapter.notifyDataSetChanged();
        }
    }

    private void bindListeners() {
        // One listener serves all four sections; it tells them apart by the clicked view's id.
        adv_disease_history.setOnAddItemClickListener(addItemClickListener);
        adv_surgery_history.setOnAddItemClickListener(addItemClickListener);
        adv_traume_history.setOnAddItemClickListener(addItemClickListener);
        adv_blood_trans_history.setOnAddItemClickListener(addItemClickListener);
        iv_add_family_history.setOnClickListener(addClickListener);
        iv_add_heredity_history.setOnClickListener(addClickListener);

        // Each call sets the edit-on-click handler for one adapter. These run after initAdapters,
        // so the adapters exist.
        bindBloodTransClick();
        bindTraumeClick();
        bindSurgeryClick();
        bindHeredityClick();
        bindDiseaseClick();
        bindFamilyClick();

    }
    /**
     * 绑定慢病疾病Adapter的条目点击事件
     */
    private void bindDiseaseClick(){
        /**点击Item修改慢病信息*/
        diseaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Held as final so that the success callback can remove this exact object from the
                // list later.
                final DiseaseHistoryItem removeItem=diseaseList.get(position);
                // For a loaded archive, positions below cmDataList.size() belong to server
                // records, so the disease id is taken from the record. Otherwise it comes from the
                // item itself.
                if(isExisting&&cmDataList!=null&&position<cmDataList.size()) {
                    PersionArchiveBean.DataBean.CmDataBean b=cmDataList.get(position);
                    selectedDiseaseId=b.getDiseaseKindID();
                }
                else selectedDiseaseId=removeItem.getDiseaseId();
                // Opens dialog type 1, filled with the item's name, time and remark. A click on
                // the whole item opens the disease picker, which can change selectedDiseaseId.
                fastArchiveView.addItem(1, R.string.disease_history, R.string.disease,
                        R.string.please_select_disease,removeItem.getDiseaseName(),removeItem.getDignoseTime(),removeItem.getOtherInfo(),null,null,
                        new ItemInputTextView.OnWholeItemClickListener() {

                            @Override
                            public void onItemClick(View view) {
                                showDiseasePicker(view);
                            }
                        },
                        new InputDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onConfirm(View view, final String name, final String time, final String remark) {
                                // selectedDiseaseId is read at confirm time, so it reflects a new
                                // pick if the user made one; otherwise it holds the id set on
                                // click.
                                final DiseaseHistoryItem newItem=new DiseaseHistoryItem(name,selectedDiseaseId,time,remark);
                                // The position, the old item and the server list all go to the
                                // submitter. The local list changes only in the success callback.
                                archiveSubmitter.updatePersonalDisease(context,cmDataList,diseaseList,position,personId, removeItem,newItem,

                                        new DataCallback() {
                                            @Override
                                            public void getData(Object object) {
                                                fastArchiveView.refresh();
                                                // Removing the old item and then appending the new
                                                // one moves the edited entry to the end.
                                                diseaseList.remove(removeItem);
                                                diseaseList.add(newItem);
                                                diseaseAdapter.notifyDataSetChanged();
                                                selectedDiseaseId="";
                                            }
                                        });

                            }

                            @Override
                            public void onCancel(View view) {
                                fastArchiveView.refresh();
                            }
                        });

            }
        });
    }
    /**
     * 绑定家庭关系Adapter的条目点击事件
     */
    private void bindFamilyClick(){
        /**点击Item修改家庭关系信息*/
        familyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final DiseaseHistoryItem removeItem=familyList.get(position);
                // Tag items are rebuilt from relationShapeDictList on each click, so they reflect
                // the latest dictionary delivered.
                List<LabelItem2> mLabels = archiveSubmitter.toTagItems(relationShapeDictList);
                //选中标签位置
                List<Integer> selectedPositions = new ArrayList<>();
                // Loaded entries take their flags from the server record. For example, a stored
                // disease value of 10 decodes to values 2 and 8, and each value is mapped to its
                // tag position through the cached dictionary.
                if(isExisting&&position<familyHistoryList.size()) {
                    PersionArchiveBean.DataBean.FamilyHistoryBean b=familyHistoryList.get(position);
                    List<Integer> labelValues=dictionaryManager.decodeBitFlags(b.getDisease());
                    selectedPositions.clear();
                    StringBuilder diseaseLabelBuilder=new StringBuilder();
                    for(int i=0;i<labelValues.size();i++){
                        int value=labelValues.get(i);
                        selectedPositions.add(dictionaryManager.indexOfDictionaryValue("gw_family_disease",familyHistoryCache,value+""));
                        diseaseLabelBuilder.append(dictionaryManager.getDictionaryLabel("gw_family_disease",value+""));
                        diseaseLabelBuilder.append(" ");
                    }
                    familyDiseaseText=diseaseLabelBuilder.toString();
                    selectedRelationType=b.getRelationshipType();
                    // The stored disease string is parsed as the integer flag sum; a non-numeric
                    // value throws here.
                    familyDiseaseFlags=Integer.parseInt(b.getDisease());

                }
                else {
                    // Entries added in this session take their flags, relation and label text from
                    // the values saved on the item.
                    List<Integer> labelValues=dictionaryManager.decodeBitFlags(removeItem.getLabelSelectedValue());
                    selectedPositions.clear();
                    for(int i=0;i<labelValues.size();i++){
                        int value=labelValues.get(i);
                        selectedPositions.add(dictionaryManager.indexOfDictionaryValue("gw_family_disease",familyHistoryCache,value+""));
                    }
                    selectedRelationType= removeItem.getRelativeValue();
                    familyDiseaseFlags= Integer.parseInt(removeItem.getLabelSelectedValue());
                    familyDiseaseText=removeItem.getDignoseTime();

                }
                // Seeds the relative value with the entry's current relation, so confirming
                // without a new pick keeps that relation.
                selectedRelativeValue = selectedRelationType;
                // Opens dialog type 3 with the tag items and the preselected positions. A click on
                // the whole item opens the relative picker.
                fastArchiveView.addItem(3, R.string.family, R.string.relative,
                        R.string.please_select_relative, removeItem.getDiseaseName(), removeItem.getDignoseTime(),removeItem.getOtherInfo(), mLabels,selectedPositions,
                        new ItemInputTextView.OnWholeItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                showRelativePicker(view);
                            }
                        },
                        new InputDialog.OnDialogButtonClickListener() {

                            @Override
                            public void onConfirm(View view, final String name, String relation, final String remark) {
                                /**需要先删除，再添加*/
                                final DiseaseHistoryItem newItem=new DiseaseHistoryItem();
                                // The new item is built from shared state that the tag listener
                                // and the relative picker may have changed while the dialog was
                                // open.
                                newItem.setLabelSelectedValue(familyDiseaseFlags+"");
                                newItem.setRelativeValue(selectedRelativeValue);
                                newItem.setDiseaseName(name);
                                newItem.setDignoseTime(familyDiseaseText);
                                newItem.setOtherInfo(remark);
                                // The position, the server list and the local list go to the
                                // submitter together with the old and new items.
                                archiveSubmitter.updateFamilyHistory(context,position,personId,familyHistoryList,familyList,removeItem,newItem,
                                        new DataCallback() {
                                            @Override
                                            public void getData(Object object) {
                                                fastArchiveView.refresh();
                                                // Same remove-then-append as the other lists, so the
                                                // edited relative moves to the end.
                                                familyList.remove(removeItem);
                                                familyList.add(newItem);
                                                familyAdapter.notifyDataSetChanged();
                                            }
                                        });
                            }

                            @Override
                            public void onCancel(View view) {
                                fastArchiveView.refresh();
                            }
                        });
            }
        });
    }

    /**
     * 绑定遗传史Adapter的条目点击事件
     */
    private void bindHeredityClick() {
        /**点击Item修改遗传史信息*/
        heredityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DiseaseHistoryItem removeItem=heredityList.get(position);
                // Opens dialog type 4 with no whole-item listener, so only text input is offered.
                fastArchiveView.addItem(4, R.string.heredity_his, R.string.heredity,
                        R.string.please_input_heredity_history,removeItem.getDiseaseName(), removeItem.getDignoseTime(),removeItem.getOtherInfo(),null,null,null,
                        new InputDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onConfirm(final View view, final String name, final String time, String remark) {
                                // The dialog is refreshed once on confirm and again in the success
                                // callback.
                                fastArchiveView.refresh();
                                //对话框上操作的结果
                                final DiseaseHistoryItem newItem=new DiseaseHistoryItem(name,time);
                                // Code 4 matches the heredity record type used when the archive
                                // was loaded. Only the name and time go into the new item.
                                archiveSubmitter.updateOtherHistory(context,4,personId,healthHistoryList,removeItem,newItem,
                                        new DataCallback() {
                                            @Override
                                            public void getData(Object object) {
                                                fastArchiveView.refresh();
                                                heredityList.remove(removeItem);
                                                heredityList.add(newItem);
                                                heredityAdapter.notifyDataSetChanged();
                                            }
                                        });


                            }

                            @Override
                            public void onCancel(View view) {
                                fastArchiveView.refresh();
                            }
                        });


            }
        });
    }
    /**
     * 绑定手术史Adapter的条目点击事件
     */
    private void bindSurgeryClick() {
        /**点击Item修改手术史信息*/
        surgeryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DiseaseHistoryItem removeItem=surgeryList.get(position);
                // Surgery uses dialog type 2, and its whole-item listener does nothing.
                fastArchiveView.addItem(2, R.string.surgery_history, R.string.surgery,
                        R.string.please_input_surgery_desc,removeItem.getDiseaseName(), removeItem.getDignoseTime(),removeItem.getOtherInfo(),null,null,new ItemInputTextView.OnWholeItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                            }
                        },
                        new InputDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onConfirm(final View view, final String name, final String time, String remark) {
                                fastArchiveView.refresh();
                                //对话框上操作的结果
                                final DiseaseHistoryItem newItem=new DiseaseHistoryItem(name,time);
                                // Code 1 matches the surgery record type used when loading.
                                archiveSubmitter.updateOtherHistory(context,1,personId,healthHistoryList,removeItem,newItem,
                                        new DataCallback() {
                                            @Override
                                            public void getData(Object object) {
                                                fastArchiveView.refresh();
                                                surgeryList.remove(removeItem);
                                                surgeryList.add(newItem);
                                                surgeryAdapter.notifyDataSetChanged();
                                            }
                                        });

                            }

                            @Override
                            public void onCancel(View view) {
                                fastArchiveView.refresh();
                            }
                        });

            }
        });
    }
    /**
     * 绑定外伤史Adapter的条目点击事件
     */
    private void bindTraumeClick() {
        /**点击Item修改外伤史信息*/
        traumeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DiseaseHistoryItem removeItem=traumeList.get(position);
                // Trauma shares dialog type 2 with surgery and transfusion.
                fastArchiveView.addItem(2, R.string.traume_history, R.string.traume,
                        R.string.please_input_traume_desc,removeItem.getDiseaseName(), removeItem.getDignoseTime(),removeItem.getOtherInfo(),null,null,null,
                        new InputDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onConfirm(final View view, final String name, final String time, String remark) {
                                fastArchiveView.refresh();
                                //对话框上操作的结果
                                final DiseaseHistoryItem newItem=new DiseaseHistoryItem(name,time);
                                // Code 2 matches the trauma record type used when loading.
                                archiveSubmitter.updateOtherHistory(context,2,personId,healthHistoryList,removeItem,newItem,
                                        new DataCallback() {
                                            @Override
                                            public void getData(Object object) {
                                                fastArchiveView.refresh();
                                                traumeList.remove(removeItem);
                                                traumeList.add(newItem);
                                                traumeAdapter.notifyDataSetChanged();
                                            }
                                        });


                            }

                            @Override
                            public void onCancel(View view) {
                                fastArchiveView.refresh();
                            }
                        });

            }
        });
    }
    /**
     * 绑定输血史Adapter的条目点击事件
     */
    private void bindBloodTransClick() {
        /**点击Item修改输血史信息*/
        bloodTransAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DiseaseHistoryItem removeItem=bloodTransList.get(position);
                // Transfusion also uses dialog type 2.
                fastArchiveView.addItem(2, R.string.blood_trans_history, R.string.blood_trans,
                        R.string.please_input_blood_trans_desc,removeItem.getDiseaseName(), removeItem.getDignoseTime(),removeItem.getOtherInfo(),null,null,null,
                        new InputDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onConfirm(final View view, final String name, final String time, String remark) {
                                fastArchiveView.refresh();
                                //对话框上操作的结果
                                final DiseaseHistoryItem newItem=new DiseaseHistoryItem(name,time);
                                // Code 3 matches the transfusion record type used when loading.
                                archiveSubmitter.updateOtherHistory(context,3,personId,healthHistoryList,removeItem,newItem,
                                        new DataCallback() {
                                            @Override
                                            public void getData(Object object) {
                                                fastArchiveView.refresh();
                                                bloodTransList.remove(removeItem);
                                                bloodTransList.add(newItem);
                                                bloodTransAdapter.notifyDataSetChanged();
                                            }
                                        });

                            }

                            @Override
                            public void onCancel(View view) {
                                fastArchiveView.refresh();
                            }
                        });

            }
        });
    }

    View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the two image buttons use this listener; any other id is ignored.
            switch (v.getId()) {
                case R.id.iv_add_heredity_history:
                    addHeredityHistory();
                    break;
                case R.id.iv_add_family_history:
                    addFamilyHistory();
                    break;
                default:
                    break;

            }
        }
    };

    AddItemView.ItemClickListener addItemClickListener = new AddItemView.ItemClickListener() {
        @Override
        public void onItemClick(View v) {
            // Ids of the four AddItemView sections select the add action; other ids do nothing.
            switch (v.getId()) {
                case R.id.adv_disease_history:
                    addDiseaseHistory();
                    break;
                case R.id.adv_traume_history:
                    addTraumeHistory();
                    break;
                case R.id.adv_blood_trans_history:
                    addBloodTransHistory();
                    break;
                case R.id.adv_surgery_history:
                    addSurgeryHistory();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 添加家族史
     */
    private void addFamilyHistory() {
        // Opens an empty dialog of type 3 with the tag items. The relation comes from
        // showRelativePicker and the disease flags come from the tag listener.
        fastArchiveView.addSelectItem(3, R.string.family, R.string.relative, R.string.please_select_relative,
                archiveSubmitter.toTagItems(relationShapeDictList),
                new ItemInputTextView.OnWholeItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        showRelativePicker(view);
                    }
                },
                new InputDialog.OnDialogButtonClickListener() {

                    // Sends the current relationTypes, the chosen relation, the flag sum and the
                    // remark; the name typed in the dialog is used only for the local item.
                    @Override
                    public void onConfirm(View view, final String name,  String relation, final String remark) {
                        //点击“确定”的操作结果
                        archiveSubmitter.saveFamilyRelative(context, personId, relationTypes, selectedRelativeValue,familyDiseaseFlags,remark,
                                new DataCallback() {
                                    @Override
                                    public void getData(Object object) {
                                        fastArchiveView.refresh();
                                        // The local entry is added only after the save succeeds;
                                        // addFamilyRelative then resets the selection.
                                        addFamilyRelative(name,remark);
                                    }
                                });
                    }

                    @Override
                    public void onCancel(View view) {
                        //点击“取消”的操作结果
                        fastArchiveView.refresh();
                    }
                });
        // A child-click listener that handles nothing (it returns false) is set again every time
        // this dialog opens; the other add methods do the same.
        familyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    /**重新建立一个DiseaseHistoryItem家庭史*/
    private void addFamilyRelative(String name, String remark) {
        // Appended before the reset below, so relationTypes keeps the value just saved.
        relationTypes.add(selectedRelativeValue);//关系类型
        String diseaseCategory = familyDiseaseText;
        DiseaseHistoryItem item = new DiseaseHistoryItem(name, diseaseCategory);//患病类别
        // The flag sum and relation code are stored as text so that a later edit click can rebuild
        // the tag and relation state.
        item.setLabelSelectedValue(familyDiseaseFlags+"");
        item.setRelativeValue(selectedRelativeValue);
        item.setOtherInfo(remark);
        // addData already adds the item to familyList, the list this adapter wraps.
        familyAdapter.addData(item);
        familyAdapter.notifyDataSetChanged();

        // The last relation is kept in selectedRelationType, and then the relation, tag ids and
        // flags are cleared so the next add starts empty.
        selectedRelationType=selectedRelativeValue;
        selectedRelativeValue = "";
        selectedTagIds.clear();//数据清空
        familyDiseaseFlags = 0;

    }

    /**
     * 遗传史
     */
    private void addHeredityHistory() {
        // Heredity opens dialog type 4 with no tags and no whole-item listener.
        fastArchiveView.addSelectItem(4, R.string.heredity_his, R.string.heredity, R.string.please_input_heredity_history,
                null, null,new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, final String name, final String time, String remark) {
                        // Code 4 is the heredity record type. The item appears locally only after
                        // the save succeeds.
                        archiveSubmitter.saveOtherHistory(context,4,personId,name,time,new DataCallback() {
                            @Override
                            public void getData(Object object) {
                                fastArchiveView.refresh();
                                heredityList.add(new DiseaseHistoryItem(name,time));
                                heredityAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {
                        fastArchiveView.refresh();
                    }
                });
        heredityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    /**
     * 慢病史
     */
    private void addDiseaseHistory() {
        // Dialog type 1 with no tags; a click on the whole item opens the disease picker.
        fastArchiveView.addSelectItem(1, R.string.disease_history, R.string.disease, R.string.please_select_disease,
                null, new ItemInputTextView.OnWholeItemClickListener() {

                    @Override
                    public void onItemClick(View view) {
                        showDiseasePicker(view);
                    }
                },
                new InputDialog.OnDialogButtonClickListener() {

                    @Override
                    public void onConfirm(View view, final String name, final String time, final String remark) {
                        //点击“确定”的操作结果
                        final DiseaseHistoryItem item = new DiseaseHistoryItem(name, selectedDiseaseId,time, remark);
                        // selectedDiseaseId is sent as the disease, so the picker must have been
                        // used first. It is reset to an empty string after success.
                        archiveSubmitter.savePersonalDisease(context, personId,selectedDiseaseId,time,remark,new DataCallback() {
                            @Override
                            public void getData(Object object) {
                                fastArchiveView.refresh();
                                // The item was built before the call with the id of that moment,
                                // so a later change to selectedDiseaseId does not alter it.
                                diseaseList.add(item);
                                diseaseAdapter.notifyDataSetChanged();
                                selectedDiseaseId="";
                            }
                        });


                    }

                    @Override
                    public void onCancel(View view) {
                        //点击“取消”的操作结果
                        fastArchiveView.refresh();
                    }
                });
        diseaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });

    }

    /**
     * 外伤史
     */
    private void addTraumeHistory() {
        fastArchiveView.addSelectItem(2, R.string.traume_history, R.string.traume, R.string.please_input_traume_desc,
                null, null,new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, final String name, final String time, String remark) {
                        // Code 2 is the trauma record type; only the name and time are saved here.
                        archiveSubmitter.saveOtherHistory(context,2,personId,name,time,new DataCallback() {
                            @Override
                            public void getData(Object object) {
                                fastArchiveView.refresh();
                                traumeList.add(new DiseaseHistoryItem(name,time));
                                traumeAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {
                        fastArchiveView.refresh();
                    }
                });
        traumeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    /**
     * 手术史
     */
    private void addSurgeryHistory() {
        fastArchiveView.addSelectItem(2, R.string.surgery_history, R.string.surgery, R.string.please_input_surgery_desc,
                null, null,new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, final String name, final String time, String remark) {
                        // Code 1 is the surgery record type.
                        archiveSubmitter.saveOtherHistory(context,1,personId,name,time,new DataCallback() {
                            @Override
                            public void getData(Object object) {
                                fastArchiveView.refresh();
                                surgeryList.add(new DiseaseHistoryItem(name,time));
                                surgeryAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {
                        fastArchiveView.refresh();
                    }
                });
        surgeryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    /**
     * 输血史
     */
    private void addBloodTransHistory() {
        fastArchiveView.addSelectItem(2, R.string.blood_trans_history, R.string.blood_trans, R.string.please_input_blood_trans_desc,
                null, null,new InputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onConfirm(View view, final String name, final String time, String remark) {
                        // Code 3 is the transfusion record type.
                        archiveSubmitter.saveOtherHistory(context,3,personId,name,time,new DataCallback() {
                            @Override
                            public void getData(Object object) {
                                fastArchiveView.refresh();
                                bloodTransList.add(new DiseaseHistoryItem(name,time));
                                bloodTransAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onCancel(View view) {
                        fastArchiveView.refresh();
                    }
                });
        bloodTransAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    /**多选标签,获取选中标签* */
    private void initTagSelection(){
        // Created here so that addFamilyRelative can clear selectedTagIds even if no tag was ever
        // selected.
        selectedTagIds = new ArrayList<>();
        selectedTagLabels = new ArrayList<>();

        // Casts the view from fastArchiveView to InputDialog, so setFastArchiveView must already
        // have been called and its view must be an InputDialog.
        final InputDialog inputDialog= (InputDialog) fastArchiveView.getView();
        inputDialog.setOnDialogLabelSlectListener(new InputDialog.OnTagSelectListener() {
            @Override
            public void onTagSelected(FlowTagLayout parent, List<Integer> selectPosList, int id) {
                // An empty selection is ignored, so the previous flag sum and label text stay in
                // effect.
                if (selectPosList.size() > 0) {
                    String tv = "";
                    selectedTagIds.clear();
                    selectedTagLabels.clear();
                    for (int selectPos : selectPosList) {
                        // The positions index the tag layout's adapter. Each tag's value text is
                        // parsed as an integer, so non-numeric values throw.
                        LabelItem2 item = (LabelItem2) parent.getAdapter().getItem(selectPos);
                        selectedTagIds.add(Integer.parseInt(item.getValue()));//获取编号
                        selectedTagLabels.add(item.getLabel());//获取标签
                        tv += item.getLabel() + "--" + item.getDescription();
                    }
                    // A lone tag with value 1 sets the flags to exactly 1 and hides dialog item 3.
                    // If value 1 is selected together with other tags, it is added to the sum
                    // below.
                    if (selectedTagIds.size() == 1 && selectedTagIds.get(0) == 1) {
                        familyDiseaseFlags = 1;
                        familyDiseaseText=selectedTagLabels.get(0);
                        fastArchiveView.setItemVisible(3,false);
                    }
                    else {
                        // Sums the values, for example 4 plus 16 gives 20, and joins the labels
                        // with trailing spaces.
                        familyDiseaseFlags = 0;//选中标签值之和
                        familyDiseaseText="";
                        for(int i=0;i< selectedTagIds.size();i++){
                            familyDiseaseFlags +=selectedTagIds.get(i);
                            familyDiseaseText+=selectedTagLabels.get(i)+" ";
                            // Visibility is set once for each tag, so the last selected tag
                            // decides it: item 3 is shown only when that tag's value is 2048.
                            if (selectedTagIds.get(i)==2048){
                                fastArchiveView.setItemVisible(3,true);
                            }else {
                                fastArchiveView.setItemVisible(3,false);
                            }
                        }
                    }
                }
            }
        });

    }


    private void showDiseasePicker(View v) {
        // A new picker is built on every call, so the list reflects the diseaseNames of that
        // moment.
        final PickerHelper pop = new PickerHelper();
        final OptionsPickerView diseasePicker = pop.createPicker(context);
        pop.setOnOptionsSelectListener(new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The index into diseaseNames is used directly on diseaseBeans, which showDiseases
                // fills with matching order.
                selectedDiseaseName = diseaseBeans.get(options1).getDiseaseName();
                selectedDiseaseId=diseaseBeans.get(options1).getDiseaseId();
                ((ItemInputTextView) v).setContent(selectedDiseaseName);

                // Dialog item 1 is shown only when this one disease id is chosen and is hidden for
                // every other choice.
                if("9D9B81363B3C4A699ECB77AFF805D411".equals(selectedDiseaseId)){
                    fastArchiveView.setItemVisible(1,true);
                }else {
                    fastArchiveView.setItemVisible(1,false);
                }
            }
        });
        // If the disease names have not arrived yet, the picker opens without options.
        if(diseaseNames!=null&&diseaseNames.size()>0) {
            diseasePicker.setPicker(diseaseNames);
        }
        diseasePicker.show();
    }

    /**
     * Same pattern as the disease picker, using the relation dictionary from
     * showDictionarySelection.
     */
    private void showRelativePicker(View v) {
        final PickerHelper pop = new PickerHelper();
        final OptionsPickerView relativePicker = pop.createPicker(context);
        pop.setOnOptionsSelectListener(new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the value is later sent to the server; the label is just written into the
                // clicked field.
                selectedRelativeLabel = relationDictList.get(options1).getLebel();
                selectedRelativeValue = relationDictList.get(options1).getValue();
                ((ItemInputTextView) v).setContent(selectedRelativeLabel);
            }
        });
        // If the relation labels have not been delivered yet, the picker opens without options.
        if(relationLabels!=null&&relationLabels.size()>0) relativePicker.setPicker(relationLabels);
        relativePicker.show();
    }


    /**
     * Returns the context stored in onCreateView, so it is null before the view is first created.
     */
    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The dictionary name is not checked; any call replaces the relation labels and the list used
     * by showRelativePicker.
     */
    @Override
    public void showDictionarySelection(String dictionaryName, List<String> labels, List<DataDictionaryMode.DataBean.DictListBean> list) {
        relationLabels = labels;
        relationDictList = list;
    }

    /**
     * Also ignores the dictionary name; the list becomes the tag source for both family dialogs.
     */
    @Override
    public void showDictionary(String dictionaryName, List<DataDictionaryMode.DataBean.DictListBean> list) {
        relationShapeDictList=list;
    }

    /**
     * Names and beans are stored as a pair; showDiseasePicker relies on their indexes lining up.
     */
    @Override
    public void showDiseases(List<String> names, List<DiseaseMode.DataBean> list) {
        diseaseNames=names;
        diseaseBeans=list;
    }

    /**
     * Must be called before onCreateView, since initTagSelection and every add or edit dialog go
     * through this view.
     */
    public void setFastArchiveView(FastArchiveView fastArchiveView) {
        this.fastArchiveView = fastArchiveView;
    }
}
