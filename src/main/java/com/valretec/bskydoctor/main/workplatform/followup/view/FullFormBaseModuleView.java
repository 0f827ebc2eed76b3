/*
 * Holds the shared part of a follow-up form: the visit date, the next visit date, a visit-way
 * choice and a responsible doctor, which it writes into one of three request objects. initView
 * inflates and binds the layout and seeds both dates from today. Picks made through
 * OnWholeItemClick update the date strings and their rows together. The fill methods read those
 * strings, the radio view and the doctor fields when a form is built, and the set*Content methods
 * push a saved visit way back into the radio view.
 */
package com.valretec.bskydoctor.main.workplatform.followup.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApiImp;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.activity.ResponsibilityDoctorActivity;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpInVM;
import com.valretec.bskydoctor.main.workplatform.followup.dbhyentity.HyDbFollowUpOutVM;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Registers itself as the whole-item click listener of both date rows and the doctor row, so one
 * handler dispatches on the clicked view's id.
 */
public class FullFormBaseModuleView extends LinearLayout implements TIItemTextView.OnWholeItemClickListener {

  /**
   * Filled by ButterKnife.bind in initView and null before that call.
   */
  @BindView(R.id.change_to_old_btn)
  Button mChangeToOldBtn;
  @BindView(R.id.follow_up_date_itv)
  TIItemTextView mFollowUpDateItv;
  @BindView(R.id.next_follow_up_date_itv)
  TIItemTextView mNextFollowUpDateItv;
  @BindView(R.id.way_up_irv)
  TIItemRadioButtonView mWayUpIrv;
  @BindView(R.id.responsible_doctor_itv)
  TIItemTextView mResponsibleDoctorItv;

  /**
   * Used to inflate the layout and read UserPrefs, and cast to Activity to open the doctor picker,
   * so it must be an Activity for that row to work.
   */
  private Context context;
  private DatePickerDialog datePicker;

  private TemplateChangeListener templateChangeListener;

  /**
   * Both dates are kept as yyyy-MM-dd strings, set together with their rows, and are parsed only
   * when a fill method runs.
   */
  private String followUpDate;
  private String nextFollowUpDate;

  private String doctorId; // 责任医生ID
  private String doctorName; // 责任医生姓名
  private DoctorApiImp dataManager;


  public FullFormBaseModuleView(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public FullFormBaseModuleView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public FullFormBaseModuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  private void initView() {
    // Inflating with this as root attaches the layout and returns this, so the bind fills the
    // @BindView fields; every later line depends on that.
    ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_ff_base_module, this));

    dataManager = new DoctorApiImp(context);

    datePicker = new DatePickerDialog(context);
    // The radio buttons take their labels from the way_up string array, so their positions follow
    // that array's order.
    mWayUpIrv.setButtonString(context.getResources().getStringArray(R.array.way_up));
    // The default is formatted in the device's zone, so it is the local current date. The fill
    // methods parse in GMT+0, giving midnight UTC of that day.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getDefault());
    String currentDateStr = sdf.format(new Date());
    mFollowUpDateItv.setContent(currentDateStr);
    // The next visit defaults to DateUtil.getNextMonthDate of today, and the row text and the
    // backing string get the same value.
    mNextFollowUpDateItv.setContent(DateUtil.getNextMonthDate(currentDateStr));
    followUpDate = currentDateStr;
    nextFollowUpDate = DateUtil.getNextMonthDate(currentDateStr);

    mFollowUpDateItv.setOnWholeItemClickListener(this);
    mNextFollowUpDateItv.setOnWholeItemClickListener(this);
    mChangeToOldBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Template type 1 is the only value this view sends; nothing happens if no listener has
        // been set.
        if (templateChangeListener != null) templateChangeListener.onTemplateChange(1);
      }
    });

    mResponsibleDoctorItv.setOnWholeItemClickListener(this);
    // Until setResponsibleDoctor runs, the row shows the UserPrefs doctor name while doctorId and
    // doctorName stay null, which the fill methods treat as the fallback case.
    mResponsibleDoctorItv.setContent(UserPrefs.getDoctorGWName(context));
  }

  public void hideChangeToOldButton(){
    mChangeToOldBtn.setVisibility(GONE);
  }

  //糖尿病
  public DbFollowUpInVM fillDbFollowUpInVM(DbFollowUpInVM dbFollowUpInVM) {
    // Dates are parsed as midnight GMT+0 of the stored day. An empty string yields a null date, so
    // the field is cleared rather than skipped. The object must already hold a non-null
    // getCmDiab().
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    try {
      Date followUp = null;
      Date nextFollowUp = null;
      if (!TextUtils.isEmpty(followUpDate)) {
        followUp = sdf.parse(followUpDate);
      }
      if (!TextUtils.isEmpty(nextFollowUpDate)) {
        nextFollowUp = sdf.parse(nextFollowUpDate);
      }
      // Both setters run only after both parses succeed, so a parse failure on either string
      // leaves both dates unchanged. The exception is printed, and the way and doctor are still
      // written.
      dbFollowUpInVM.getCmDiab().setFollowUpDate(followUp);
      dbFollowUpInVM.getCmDiab().setNextFollowUpDate(nextFollowUp);
    } catch (Exception e) {
      e.printStackTrace();
    }
    dbFollowUpInVM.getCmDiab().setWayUp(mWayUpIrv.getLogContent());
    // A picked doctor is used only when both its id and name are non-empty; otherwise the
    // UserPrefs id and name are written, even if one picked value was present.
    if (!TextUtils.isEmpty(doctorId) && !TextUtils.isEmpty(doctorName)){
      dbFollowUpInVM.getCmDiab().setDoctorId(doctorId);
      dbFollowUpInVM.getCmDiab().setDoctorName(doctorName);
    }else {
      dbFollowUpInVM.getCmDiab().setDoctorId(UserPrefs.getUserGwId(context));
      dbFollowUpInVM.getCmDiab().setDoctorName(UserPrefs.getDoctorGWName(context));
    }
    return dbFollowUpInVM;
  }

  //高血压
  public HyFollowUpInVM fillHyFollowUpInVM(HyFollowUpInVM followUpInVM) {
    // Same steps as fillDbFollowUpInVM, applied to getCmHyper(); the caller's object is filled in
    // place and returned.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    try {
      Date followUp = null;
      Date nextFollowUp = null;
      if (!TextUtils.isEmpty(followUpDate)) {
        followUp = sdf.parse(followUpDate);
      }
      if (!TextUtils.isEmpty(nextFollowUpDate)) {
        nextFollowUp = sdf.parse(nextFollowUpDate);
      }
      followUpInVM.getCmHyper().setFollowUpDate(followUp);
      followUpInVM.getCmHyper().setNextFollowUpDate(nextFollowUp);
    } catch (Exception e) {
      e.printStackTrace();
    }
    followUpInVM.getCmHyper().setWayUp(mWayUpIrv.getLogContent());
    if (!TextUtils.isEmpty(doctorId) && !TextUtils.isEmpty(doctorName)){
      followUpInVM.getCmHyper().setDoctorId(doctorId);
      followUpInVM.getCmHyper().setDoctorName(doctorName);
    }else {
      followUpInVM.getCmHyper().setDoctorId(UserPrefs.getUserGwId(context));
      followUpInVM.getCmHyper().setDoctorName(UserPrefs.getDoctorGWName(context));
    }

    return followUpInVM;
  }

  //高血压糖尿病
  public HyDbFollowUpInVM fillHyDbFollowUpInVM(HyDbFollowUpInVM followUpInVM) {
    // Same steps again, applied to getCmHyDb() of the combined object.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    try {
      Date followUp = null;
      Date nextFollowUp = null;
      if (!TextUtils.isEmpty(followUpDate)) {
        followUp = sdf.parse(followUpDate);
      }
      if (!TextUtils.isEmpty(nextFollowUpDate)) {
        nextFollowUp = sdf.parse(nextFollowUpDate);
      }
      followUpInVM.getCmHyDb().setFollowUpDate(followUp);
      followUpInVM.getCmHyDb().setNextFollowUpDate(nextFollowUp);
    } catch (Exception e) {
      e.printStackTrace();
    }
    followUpInVM.getCmHyDb().setWayUp(mWayUpIrv.getLogContent());
    if (!TextUtils.isEmpty(doctorId) && !TextUtils.isEmpty(doctorName)){
      followUpInVM.getCmHyDb().setDoctorId(doctorId);
      followUpInVM.getCmHyDb().setDoctorName(doctorName);
    }else {
      followUpInVM.getCmHyDb().setDoctorId(UserPrefs.getUserGwId(context));
      followUpInVM.getCmHyDb().setDoctorName(UserPrefs.getDoctorGWName(context));
    }

    return followUpInVM;
  }

  public void setDBContent(DbFollowUpInVM latestFFOutVM) {
      // An empty or null way leaves the current selection untouched.
      if (!TextUtils.isEmpty(latestFFOutVM.getCmDiab().getWayUp())) {
        // The stored way is parsed as a double, passed to CommonUtils.logBase with base 2 and
        // truncated to int, then offset by one before selecting. For example, a logBase result of
        // 2.0 selects 3. A non-numeric string throws NumberFormatException out of this method.
        int way = (int) (CommonUtils.logBase(Double.valueOf(Double.parseDouble(latestFFOutVM.getCmDiab().getWayUp())), 2));
        mWayUpIrv.setContent(way + 1);
      }

  }

  public void setHYContent(HyFollowUpInVM latestFFOutVM) {
    if (!TextUtils.isEmpty(latestFFOutVM.getCmHyper().getWayUp())) {
      // Same conversion as setDBContent, reading getCmHyper().
      int way = (int) (CommonUtils.logBase(Double.valueOf(Double.parseDouble(latestFFOutVM.getCmHyper().getWayUp())), 2));
      mWayUpIrv.setContent(way + 1);

    }
  }

  public void setHYDBContent(HyDbFollowUpOutVM latestFFOutVM) {
    if (!TextUtils.isEmpty(latestFFOutVM.getCmHyDb().getWayUp())) {
      // Same conversion, reading getCmHyDb().
      int way = (int) (CommonUtils.logBase(Double.valueOf(Double.parseDouble(latestFFOutVM.getCmHyDb().getWayUp())), 2));
      mWayUpIrv.setContent(way + 1);

    }
  }

  @Override
  public void OnWholeItemClick(View wholeView) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));

    switch (wholeView.getId()) {
      case R.id.follow_up_date_itv: {
        // The picker opens on the row's current text. Choosing a visit date also resets the next
        // visit to one month after it, replacing any next date picked earlier.
        datePicker.show(mFollowUpDateItv.getContent(), new DatePickerDialog.OnDateSelectListener() {
          @Override
          public void onDateSelect(String date) {
            followUpDate = date;
            mFollowUpDateItv.setContent(date);
            mNextFollowUpDateItv.setContent(DateUtil.getNextMonthDate(date));
            nextFollowUpDate = DateUtil.getNextMonthDate(date);

          }
        });
        break;
      }
      case R.id.next_follow_up_date_itv: {
        // Changing only the next visit date leaves the visit date as it was.
        datePicker.show(mNextFollowUpDateItv.getContent(), new DatePickerDialog.OnDateSelectListener() {
          @Override
          public void onDateSelect(String date) {
            nextFollowUpDate = date;
            mNextFollowUpDateItv.setContent(date);
          }
        });
        break;
      }
      case R.id.responsible_doctor_itv: {
        // A non-Activity context makes the cast throw ClassCastException. The result goes to that
        // activity's onActivityResult with request code 2000, not to this view;
        // setResponsibleDoctor is how a chosen doctor is applied here.
        Intent intent = new Intent(context, ResponsibilityDoctorActivity.class);
        ((Activity) context).startActivityForResult(intent, 2000);
        break;
      }
    }
  }

  public void setOnTemplateChangeListener(TemplateChangeListener l) {
    this.templateChangeListener = l;
  }

  public void setResponsibleDoctor(DoctorBean doctor){
    // A null doctor is ignored, keeping any earlier choice.
    if (null ==doctor){
      return;
    }
    // The fill methods use these only when both are non-empty, though the row shows the name
    // either way.
    this.doctorId = doctor.getEMPLOYEEID();
    this.doctorName = doctor.getEMPLOYEENAME();
    mResponsibleDoctorItv.setContent(doctorName);
  }

  /**
   * Receives the template type requested by the change button; this view only passes 1.
   */
  public interface TemplateChangeListener {
    void onTemplateChange(int templateType);
  }
}
