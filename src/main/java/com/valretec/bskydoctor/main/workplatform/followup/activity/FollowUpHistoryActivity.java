/*
 * Shows a paged list of one patient's follow-up records for a single follow-up type, fetched from
 * one of two API clients depending on the server system type stored in preferences. onCreate reads
 * the type, the decrypted user name and the user id from the intent and sets the title, and
 * initView prepares both API clients and the scroll-to-load listener. Each onResume restarts at
 * page 1 through loadData, whose results all arrive in dataCallback, which replaces or appends to
 * historyList, creates the adapter on first use and advances pageNo. The shared refreshing flag
 * and pageNo decide whether a result replaces the list or extends it. Tapping a row resolves an H5
 * URL by tag and opens H5Activity with the record id and the login token.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.ZlFollowupApi;
import com.valretec.bskydoctor.entity.DiabFollowUpOutVM;
import com.valretec.bskydoctor.entity.FollowUpH5Bean;
import com.valretec.bskydoctor.entity.FollowUpHistoryBean;
import com.valretec.bskydoctor.entity.HyperFollowUpOutVM;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.tool.ui.avtivity.H5Activity;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.FollowUpHistoryAdapter;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbPersonsOutVM;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLDBHistoryBean;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLHYHistoryBean;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.GapItemDecoration;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 随访记录
 */

public class FollowUpHistoryActivity extends BaseActivity {

  /**
   * Filled by ButterKnife.bind in onCreate through FollowUpHistoryActivity_ViewBinding, so it is
   * null until then.
   */
  @BindView(R.id.follow_up_history_rl)
  RecyclerView mFollowUpHistotyRl;

  /**
   * Read once in initView; loadData compares it with "scwjw" and "sczl", and any other value sends
   * no request.
   */
  private String platform;
  private ZlFollowupApi zlFollowUpApi;
  private DoctorApi followUpApi;
  /**
   * Shared by reference with the adapter, so it is only mutated in place and the adapter is told
   * through notifyDataSetChanged.
   */
  private List<FollowUpHistoryBean> historyList = new ArrayList<>();
  private FollowUpHistoryAdapter historyAdapter;
  /**
   * A page shorter than this is taken as the last page; with 10, a reply of 7 rows ends paging.
   */
  private static final int PAGE_SIZE = 10;
  /**
   * True means the next callback replaces the list instead of appending; onResume sets it, and
   * every callback clears it.
   */
  private boolean refreshing = true;
  private String userName;
  private String userId;
  /**
   * Null when the extra is absent, in which case no title is set and loadData requests nothing.
   */
  private CommonInfo.FollowUpType followUpType;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_followup_history);
    ButterKnife.bind(this);

    Intent intent = getIntent();

    if(intent != null){
      followUpType = (CommonInfo.FollowUpType) intent.getSerializableExtra("trackInterviewType");
      userName =  intent.getStringExtra("followupUserName");
      userId =  intent.getStringExtra("followupUserId");
      // If decryption throws, the name keeps the raw extra value and the error is only printed.
      try {
        userName = AesUtil.getInstance()
            .decryptIfEnabled(userName, UserPrefs.getNewCek(FollowUpHistoryActivity.this),FollowUpHistoryActivity.this);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Types other than the three listed leave the title bar untouched.
      if(followUpType == CommonInfo.FollowUpType.HYPERTENSION){
        setTitleBarTitle(userName + getString(R.string.hypertension_followup_history));
      }else if(followUpType == CommonInfo.FollowUpType.DIABETES){
        setTitleBarTitle(userName + getString(R.string.diabetes_followup_history));
      }else if(followUpType == CommonInfo.FollowUpType.HY_AND_DB){
        setTitleBarTitle(userName + getString(R.string.hy_db_followup_history));
      }
    }
    // Runs even without an intent, because onResume calls loadData right after onCreate and needs
    // platform and the API clients set here.
    initView();
  }


  private void initView() {
    platform = UserPrefs.getServerSystemType(this);
    followUpApi = new DoctorApi(this);
    zlFollowUpApi = new ZlFollowupApi(this);
    mFollowUpHistotyRl.setLayoutManager(new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false));
    mFollowUpHistotyRl.addItemDecoration(new GapItemDecoration(this));
    // Loads the next page only when scrolling stops, the last adapter position is visible and the
    // footer is showing; a hidden footer means the last page was reached.
    mFollowUpHistotyRl.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1
            && historyAdapter != null && historyAdapter.getShowFooter()) {
          //加载更多
          loadData();
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-showing the footer is needed because an earlier short page may have hidden it, which
    // would otherwise block scroll loading after this refresh.
    refreshing = true;
    if(historyAdapter != null) {
      historyAdapter.setShowFooter(true);
    }
    loadData();
  }

  /**
   * One-based page to request next; dataCallback advances it only after a full page.
   */
  private int pageNo = 1;

  private void loadData(){
    if(refreshing){
      //刷新
      pageNo = 1;
    }
    if(platform.equals("scwjw")){
      if(followUpType == CommonInfo.FollowUpType.HYPERTENSION){
        //高血压
        followUpApi.fetchHyperFollowUps(userId,pageNo,PAGE_SIZE,dataCallback);
      }else if(followUpType == CommonInfo.FollowUpType.DIABETES){
        //糖尿病
        followUpApi.fetchDiabFollowUps(userId,pageNo,PAGE_SIZE,dataCallback);
      }else if(followUpType == CommonInfo.FollowUpType.HY_AND_DB){
        //高血压和糖尿病
        followUpApi.fetchHyDbHistory(userId,pageNo,PAGE_SIZE,dataCallback);
      }
    }else if(platform.equals("sczl")){
      // On this platform no request is made for HY_AND_DB, so the list stays as it was.
      if(followUpType == CommonInfo.FollowUpType.HYPERTENSION){
        //高血压
        zlFollowUpApi.queryHyperbFollowUp(userId,pageNo,PAGE_SIZE,dataCallback);
      }else if(followUpType == CommonInfo.FollowUpType.DIABETES){
        //糖尿病
        zlFollowUpApi.queryDiabFollowUp(userId,pageNo,PAGE_SIZE,dataCallback);
      }
    }

  }

  /**
   * One callback serves every fetch in loadData, so each API must deliver a List of
   * FollowUpHistoryBean or a subtype of it.
   */
  DataCallback dataCallback = new DataCallback() {
    @Override
    public void getData(Object data) {
      List<FollowUpHistoryBean> followUpHistoryList = (List<FollowUpHistoryBean>) data;
      if(refreshing){
        historyList.clear();
      }
      historyList.addAll(followUpHistoryList);
      // The adapter and its click listener are created once, on the first result; later pages
      // reuse them.
      if(historyAdapter == null) {
        historyAdapter = new FollowUpHistoryAdapter(FollowUpHistoryActivity.this,historyList);
        mFollowUpHistotyRl.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new FollowUpHistoryAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(int position, FollowUpHistoryBean bean) {
            // The platform is read again from preferences here rather than from the platform
            // field.
            if(UserPrefs.getServerSystemType(FollowUpHistoryActivity.this).equals("scwjw")){
              // Each branch casts the row to the bean class that its platform and type return, so
              // that class must match or the cast fails.
              if(followUpType == CommonInfo.FollowUpType.HYPERTENSION){
                //跳转到对应的随访记录H5页面
                openH5Page("gxysf",getString(R.string.hypertension_interview),new FollowUpH5Bean(((HyperFollowUpOutVM)bean).getId(),
                    UserPrefs.getToken(FollowUpHistoryActivity.this)));
              } else if(followUpType == CommonInfo.FollowUpType.DIABETES){
                //跳转到对应的随访记录H5页面
                openH5Page("tnbsf",getString(R.string.diabetes_interview),new FollowUpH5Bean(((DiabFollowUpOutVM)bean).getId(),
                    UserPrefs.getToken(FollowUpHistoryActivity.this)));
              }else if(followUpType == CommonInfo.FollowUpType.HY_AND_DB){
                //跳转到对应的随访记录H5页面
                openH5Page("hyperSugar",getString(R.string.high_sugar_interview),new FollowUpH5Bean(((HyDbPersonsOutVM)bean).getId(),
                    UserPrefs.getToken(FollowUpHistoryActivity.this)));
              }
            }else if(UserPrefs.getServerSystemType(FollowUpHistoryActivity.this).equals("sczl")){
              if(followUpType == CommonInfo.FollowUpType.HYPERTENSION){
                //跳转到对应的随访记录H5页面
                FollowUpH5Bean followUpH5Bean = new FollowUpH5Bean(((ZLHYHistoryBean)bean).getId(),
                    UserPrefs.getToken(FollowUpHistoryActivity.this));
                LogUtil.debug("h5Bean=" + followUpH5Bean.getFollowUpBean()) ;
                openH5Page("zlHyperSugar",getString(R.string.hypertension_interview),followUpH5Bean);
              } else if(followUpType == CommonInfo.FollowUpType.DIABETES){
                //跳转到对应的随访记录H5页面
                openH5Page("zlDiab",getString(R.string.diabetes_interview),new FollowUpH5Bean(((ZLDBHistoryBean)bean).getId(),
                    UserPrefs.getToken(FollowUpHistoryActivity.this)));
              }
            }
          }
        });
      }
      // Example: page 1 returns 10 rows, so pageNo becomes 2; page 2 returns 4 rows, so the footer
      // hides, pageNo stays 2 and the scroll listener stops loading.
      if (followUpHistoryList.size() < PAGE_SIZE) {
        historyAdapter.setShowFooter(false);
      } else {
        pageNo++;
      }
      // Cleared after every result so that scroll-triggered pages append instead of replacing.
      refreshing = false;
      historyAdapter.notifyDataSetChanged();
    }
  };


  /**
   * Takes two steps: fetchH5Url turns the tag into a URL, and only in that callback is H5Activity
   * started with the URL, the title, the bean and the tag as extras.
   */
  public void openH5Page(final String tag,final String title, final FollowUpH5Bean followUpH5Bean){
    followUpApi.fetchH5Url(tag,new DataCallback() {
      @Override
      public void getData(Object data) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(FollowUpHistoryActivity.this,H5Activity.class);
        bundle.putString("URL",data.toString());
        bundle.putString("TITLETEXT", title);
        bundle.putSerializable("FollowUpH5Bean",followUpH5Bean);
        bundle.putString("fromTag",tag);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    });
  }

}
