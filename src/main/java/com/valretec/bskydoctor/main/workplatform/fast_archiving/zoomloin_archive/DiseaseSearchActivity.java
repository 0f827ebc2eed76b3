/*
 * Lets the user search diseases by name through ArchiveApi, shows the hits in a paged list and
 * returns the picked items to the calling screen. The search button runs searchDisease, which
 * fetches page 1 and resets the paging fields. When the list scrolls to its end,
 * onLoadMoreRequested calls loadMoreDisease for the next page of the stored query. Tapping a
 * result adds it to selectedItems, which is mirrored as tags in the flow layout, and tapping a tag
 * removes it again. In single-choice mode the first tap returns at once; otherwise the title-bar
 * confirm button returns the whole selection.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.adapter.ZlDiseaseAdapter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.adapter.ZlTagAdapter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.DiseaseChoiceMode;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlDiseaseItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.archive_api.ArchiveApi;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.valretec.bskydoctor.view.DividerItemDecoration;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.view.ActionTitleBar;
import com.valretec.utilkit.lib.view.LoadMoreView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiseaseSearchActivity extends BaseActivity implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.recycle_view_disease)
  RecyclerView recycle_view_disease;
  @BindView(R.id.et_query_certries)
  EditText et_query_certries;
  @BindView(R.id.tv_search)
  TextView tv_search;
  @BindView(R.id.select_fl)
  FlowTagLayout mSelectFl;
  @BindView(R.id.ll_choiced_item)
  LinearLayout ll_choiced_item;

  @BindView(R.id.ll_search_result)
  LinearLayout ll_search_result;

  /**
   * Read from the "isSingleChoice" extra, default false; it decides whether a tap on a result
   * returns immediately and whether the confirm button is shown.
   */
  private boolean singleChoice;   //是否只进行单选

  private final int pageSize = 10;   // 搜索分页大小
  private final int firstPage = 1;   // 搜索分页起始页
  /**
   * Next page loadMoreDisease will request; searchDisease sets it to 2 after a non-empty first
   * page, and each non-empty extra page adds one.
   */
  private int pageIndex = 1;   // 当前第几页
  private boolean canLoadMore = true;   // 是否可以继续加载（请求出错后为 false）
  /**
   * Set while a load-more request is in flight, so that repeated load-more events don't start a
   * second request for the same page.
   */
  private boolean loading;   // 是否正在读取更多数据
  /**
   * Set only by a non-empty search, so load-more keeps paging the query that produced the current
   * list.
   */
  private String lastQuery;   // 最近一次搜索条件
  /**
   * Created by searchDisease and reused by loadMoreDisease; it is null until the first non-empty
   * search, and the size check in onLoadMoreRequested keeps loading from starting while the list
   * is still empty.
   */
  private ArchiveApi diseaseModel;   //模型

  /**
   * Taken from the caller's "requestCode" extra (default -1) and used as the result code only on
   * the single-choice return path.
   */
  private int resultCode;   //返回码
  private List<DiseaseChoiceMode.DataBean> searchResults;
  /**
   * Rows shown by resultAdapter; searchDisease clears and refills this same list.
   */
  private List<ZlDiseaseItem> resultItems;
  ZlDiseaseAdapter resultAdapter;
  LoadMoreView helper;

  /**
   * Chosen rows in tap order; there is no duplicate check, so the same row tapped twice is added
   * twice.
   */
  private List<ZlDiseaseItem> selectedItems;   //选中的数据
  private ZlTagAdapter selectedTagAdapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_disease_search_layout);
    ButterKnife.bind(this);
    singleChoice = getIntent().getBooleanExtra("isSingleChoice",false);
    resultCode = getIntent().getIntExtra("requestCode",-1);
    // initViews registers an item listener that uses selectedTagAdapter, which initTagFlow
    // creates; both run here, before any tap can arrive.
    initViews();
    initTagFlow();   //初始化选中数据
  }


  private void initViews() {
    setTitleBarTitle(R.string.disease_choice);
    setTitleFun(R.string.confirm);

    resultItems = new ArrayList<>();
    selectedItems = new ArrayList<>();

    helper = new LoadMoreView();   //加载更多视图

    et_query_certries = (EditText) findViewById(R.id.et_query_certries);
    et_query_certries.setHint(R.string.hint_search_disease);
    recycle_view_disease.setLayoutManager(new LinearLayoutManager(this));
    recycle_view_disease.addItemDecoration(new DividerItemDecoration(this,1));
    resultAdapter = new ZlDiseaseAdapter(R.layout.item_disease_search_layout,resultItems);

    resultAdapter.setOnLoadMoreListener(this,recycle_view_disease);
    resultAdapter.setLoadMoreView(helper);
    recycle_view_disease.setAdapter(resultAdapter);

    //搜索结果点击事件
    resultAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter c_, View view, int i) {
        selectedItems.add(resultItems.get(i));
        // Pushes the whole list into the tag layout so that the tags match selectedItems.
        selectedTagAdapter.replaceItems(selectedItems);
        selectedTagAdapter.notifyDataSetChanged();
        if(!singleChoice){
          ll_choiced_item.setVisibility(View.VISIBLE);
        }else{
          // Single choice: returns selectedItems, which holds just this one row, under the
          // caller's request code and closes the screen.
          Intent i1 = new Intent();
          i1.putExtra("diseaseValue", (Serializable) selectedItems);
          setResult(resultCode,i1);
          finish();
        }

      }
    });

    /**
     * 搜索按钮点击事件
     */
    tv_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        searchDisease(et_query_certries.getText().toString().trim());
      }
    });

    if(singleChoice){
      // No confirm button in single-choice mode, since a tap on a result already returns.
      setFunctionTvVisible(false);
    }
    stFuncTvClickListener(new ActionTitleBar.FunctionClickListener() {
      @Override
      public void onFunctionClick() {
        Intent i = new Intent();
        i.putExtra("diseaseValue", (Serializable) selectedItems);
        // The confirm path answers with the fixed code 8613 rather than resultCode and carries
        // every tag still selected, possibly none.
        setResult(8613,i);
        finish();
      }
    });
  }




  /**
   * 通过搜索条件查询疾病
   * @param name   疾病名
   */
  private void searchDisease(String name){
    // The list is cleared before the empty check, so an empty query also wipes the previous
    // results.
    resultItems.clear();
    resultAdapter.notifyDataSetChanged();
    if (TextUtils.isEmpty(name)) {
      Toast.makeText(this, "请先输入搜索条件", Toast.LENGTH_SHORT).show();
      return;
    }
    lastQuery = name;
    diseaseModel = new ArchiveApi();
    diseaseModel.searchDiseases(this, name, firstPage, pageSize, new DataCallback() {
      @Override
      public void getData(Object data) {
        JsonBean bean = (JsonBean) data;
        // The response's data is parsed as a list of DataBean; a null parse counts as no results.
        List<DiseaseChoiceMode.DataBean> results = new Gson().fromJson(bean.getData(), new TypeToken<List<DiseaseChoiceMode.DataBean>>() {}.getType());
        searchResults = results;
        // On no results only the toast is shown; the paging fields keep their previous values.
        if (searchResults == null || searchResults.size() == 0) {
          Toast.makeText(DiseaseSearchActivity.this, "没有查询到相关结果", Toast.LENGTH_SHORT).show();
          return;
        }else{
          ll_search_result.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < searchResults.size(); i++) {
          DiseaseChoiceMode.DataBean data1 = searchResults.get(i);
          ZlDiseaseItem item = new ZlDiseaseItem(data1.getCode(), data1.getId(), data1.getName());
          resultItems.add(item);
        }
        resultAdapter.setNewData(resultItems);
        loading = false;
        // Clears any failure flag left by an earlier error.
        canLoadMore = true;
        // Resets paging for the new query: pageIndex goes to 1 and then 2, so the first load-more
        // asks for page 2.
        pageIndex = firstPage;
        pageIndex++;
      }
    }, new HttpRequester.OnErrorListener() {
      @Override
      public void onError(int status, String url, String data) {
        // The next onLoadMoreRequested() call sees this flag, skips loading and sets it back to true, so the call
        // after that retries.
        canLoadMore = false;
      }
    });
  }

  public void initTagFlow() {
    selectedTagAdapter = new ZlTagAdapter<>(this);
    mSelectFl.setAdapter(selectedTagAdapter);
    mSelectFl.setTagCheckedMode(0);
    mSelectFl.setOnTagClickListener(new FlowTagLayout.OnTagClickListener(){
      @Override
      public void onTagClick(FlowTagLayout t, View view, int position) {
        // Guards against a tap arriving when the list is already empty.
        if(selectedItems==null||selectedItems.size()==0){
          return;
        }
        // Removes the tapped tag's item and redraws the tags from the shortened list.
        selectedItems.remove(position);
        selectedTagAdapter.replaceItems(selectedItems);
        selectedTagAdapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * Fetches page pageIndex of the given query and appends the rows to the adapter. A null parse
   * only clears loading, an empty page tells the adapter that nothing more exists, and any
   * non-empty page advances pageIndex, for example from 2 to 3.
   */
  private void loadMoreDisease(String name) {
    diseaseModel.searchDiseases(this, name, pageIndex, pageSize, new DataCallback() {
      @Override
      public void getData(Object data) {
        JsonBean bean = (JsonBean) data;
        List<DiseaseChoiceMode.DataBean> results = new Gson().fromJson(bean.getData(), new TypeToken<List<DiseaseChoiceMode.DataBean>>() {}.getType());
        searchResults = results;
        if (searchResults == null) {
          loading = false;
          return;
        }
        if (searchResults.size() == 0) {
          resultAdapter.loadMoreEnd(true);
          return;
        }
        ZlDiseaseItem item;
        for (int i = 0; i < searchResults.size(); i++) {
          DiseaseChoiceMode.DataBean data1 = searchResults.get(i);
          item = new ZlDiseaseItem(data1.getCode(), data1.getId(), data1.getName());
          resultAdapter.addData(item);
          resultAdapter.notifyDataSetChanged();
        }
        pageIndex++;
        loading = false;
      }
    }, new HttpRequester.OnErrorListener() {
      @Override
      public void onError(int status, String url, String data) {
        // Marks the failure so that the next load-more event shows the adapter's failure state
        // instead of requesting.
        canLoadMore = false;
        loading = false;
      }
    });
  }

  /**
   * Load-more handler. It stops when resultAdapter.getData() holds fewer than pageSize entries; for
   * example, a first search with 7 results never requests page 2.
   */
  @Override
  public void onLoadMoreRequested() {
    if (resultAdapter.getData().size() < pageSize) {
      resultAdapter.loadMoreEnd(true);
      return;
    }
    if (canLoadMore) {
      if (!loading) {
        // Uses the query of the last search, not the box text as it stands now.
        String name = lastQuery;
        loadMoreDisease(name);
        // Set only after the request starts; further load-more events do nothing until a callback
        // clears it.
        loading = true;
      }
      // Ends the adapter's loading state right away; the new rows appear when the callback adds
      // them.
      resultAdapter.loadMoreComplete();
      return;
    }
    // Failure branch, reached only after an error callback; it shows the adapter's load-failed
    // state.
    canLoadMore = true;
    resultAdapter.loadMoreFail();
  }
}
