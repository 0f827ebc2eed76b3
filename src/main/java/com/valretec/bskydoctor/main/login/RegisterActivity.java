/*
 * Runs a registration form that collects phone, SMS code, password, name, ID number, occupational
 * category and medical institution, then hands them to a RegistrationPresenter. An institution is
 * picked by drilling from city to district to street in an area panel and then choosing from a
 * paged institution list. The presenter answers each request through onResult with a numeric code
 * that selects which list or form state to update. Three panels (main form, area picker,
 * institution list) share the screen, and the click handlers and onBackPressed switch their
 * visibility to move between them. An SMS reply may carry an encrypted name and ID number, which
 * are decrypted, shown, locked, and later sent in place of the field text.
 */
package com.valretec.bskydoctor.main.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.login.adapter.AreaAdapter;
import com.valretec.bskydoctor.main.login.adapter.OrganizationAdapter;
import com.valretec.bskydoctor.main.login.adapter.StreetAdapter;
import com.valretec.bskydoctor.main.login.adapter.SubAreaAdapter;
import com.valretec.bskydoctor.main.login.mode.AreaBean;
import com.valretec.bskydoctor.main.login.mode.MedicalInstrumentBean;
import com.valretec.bskydoctor.main.login.mode.OccupationalCategoryBean;
import com.valretec.bskydoctor.main.login.mode.SmsCodeBean;
import com.valretec.bskydoctor.main.login.mode.StreetBean;
import com.valretec.bskydoctor.main.login.presenter.BooleanCallback;
import com.valretec.bskydoctor.main.login.presenter.CountDown;
import com.valretec.bskydoctor.main.login.presenter.RegistrationPresenter;
import com.valretec.bskydoctor.main.login.presenter.ResultListener;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ClearEditText;
import com.valretec.bskydoctor.view.DividerItemDecoration;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.utilkit.lib.common.IdCardUtils;
import com.valretec.utilkit.lib.common.PickerHelper;
import com.valretec.utilkit.lib.view.ActionTitleBar;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity implements ResultListener, BooleanCallback{
    /**
     * Top level of the area tree; filled by the presenter result with code 10033 and replaced as a
     * whole on each such result.
     */
    private List<AreaBean.DataBean> cityList;
    private AreaAdapter cityAdapter;
    /**
     * Points at the children of the most recently tapped city, so the district click handler
     * always reads the list on screen.
     */
    private List<AreaBean.DataBean.ChildrenBean> districtList;
    private SubAreaAdapter districtAdapter;
    private StreetAdapter streetAdapter;
    /**
     * Streets of the chosen district; an empty list makes the institution item reload division
     * codes when it is tapped.
     */
    private List<StreetBean.DataBean> streetList;
    private List<MedicalInstrumentBean.DataBean> medicalList;
    private OrganizationAdapter medicalAdapter;
    /**
     * The cityName, districtName and streetName parts are concatenated into the choice header as
     * the user drills down.
     */
    private String cityName;
    private String districtName;
    private String streetName;
    /**
     * Street whose institutions are loaded; reused for every later page request from the scroll
     * listener.
     */
    private String streetId;
    /**
     * Stays 0 until an institution is chosen, either by a tap or automatically when a first page
     * holds exactly one.
     */
    private int organizationId;
    /**
     * True while a next-page request is outstanding, so the institution result is appended rather
     * than replacing the list; reset after each page arrives.
     */
    private boolean loadingMore;
    private RegistrationPresenter registerPresenter;

    @BindView(R.id.recycle_view_city)
    RecyclerView recycle_view_city;
    @BindView(R.id.recycler_view_district)
    RecyclerView recycler_view_district;
    @BindView(R.id.recycler_view_street)
    RecyclerView recycler_view_street;
    @BindView(R.id.recycle_view_medical_institution)
    RecyclerView recycle_view_medical_institution;
    @BindView(R.id.item_occupational_category)
    ItemInputTextView item_occupational_category;
    @BindView(R.id.item_medical_institution)
    ItemInputTextView item_medical_institution;
    @BindView(R.id.item_tv_name)
    ItemInputTextView item_tv_name;
    @BindView(R.id.item_tv_idno)
    ItemInputTextView item_tv_idno;
    @BindView(R.id.tv_street_content)
    TextView tv_street_content;
    @BindView(R.id.clear_et_phoneNumber)
    ClearEditText clear_et_phoneNumber;
    @BindView(R.id.clear_et_verify_code)
    ClearEditText clear_et_verify_code;
    @BindView(R.id.clear_et_pwd)
    ClearEditText clear_et_pwd;
    @BindView(R.id.division_line_verify)
    View division_line_verify;
    @BindView(R.id.division_line_phone)
    View division_line_phone;
    @BindView(R.id.division_line_pwd)
    View division_line_pwd;

    @BindView(R.id.get_verification_btn)
    Button get_verification_btn;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.tv_choice_content)
    TextView tv_choice_content;
    @BindView(R.id.linear_area_layout)
    LinearLayout linear_area_layout;
    @BindView(R.id.rl_empty_layout)
    RelativeLayout rl_empty_layout;
    @BindView(R.id.tv_bsky_license)
    TextView tv_bsky_license;
    @BindView(R.id.tv_bsky_license2)
    TextView tv_bsky_license2;
    @BindView(R.id.linear_medical_instrulate_layout)
    LinearLayout linear_medical_instrulate_layout;
    @BindView(R.id.linear_main_layout)
    LinearLayout linear_main_layout;
    @BindView(R.id.view_street_line)
    View view_street_line;
    @BindView(R.id.tv_street_content_layout)
    LinearLayout tv_street_content_layout;

    private String occupationalId;
    private List<OccupationalCategoryBean> occupationalList;
    private List<String> occupationalNames;

    private DoctorApi loadingDialog;
    /**
     * Starts this screen from any context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: lists must exist before initViews builds the adapters around
        // them, the presenter must exist before initOccupationalCategories asks it for division
        // codes, and initListeners needs the adapters that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        streetList = new ArrayList<>();
        medicalList = new ArrayList<>();
        occupationalList = new ArrayList<>();
        occupationalNames = new ArrayList<>();
        registerPresenter = new RegistrationPresenter(this);
        initViews();
        initOccupationalCategories();
        initListeners();
    }

    /**
     * Also issues the first division-code request, so the city list loads as soon as the screen
     * opens.
     */
    private void initOccupationalCategories() {
        loadingDialog = new DoctorApi(this);
        registerPresenter.loadDivisionCodes();
        // Each category pairs a fixed code with a localized label; the code is what gets sent as
        // occupationalId, the label what the picker shows.
        occupationalList.add(new OccupationalCategoryBean("02022001", getResources().getString(R.string.general_practitioner)));
        occupationalList.add(new OccupationalCategoryBean("02022002", getResources().getString(R.string.specialist)));
        occupationalList.add(new OccupationalCategoryBean("02022003", getResources().getString(R.string.country_doctor)));
        occupationalList.add(new OccupationalCategoryBean("02022004", getResources().getString(R.string.nurse)));
        occupationalList.add(new OccupationalCategoryBean("02022005", getResources().getString(R.string.public_guard)));
        occupationalList.add(new OccupationalCategoryBean("02022006", getResources().getString(R.string.chinese_medicine)));
        occupationalList.add(new OccupationalCategoryBean("02022007", getResources().getString(R.string.other)));
        // occupationalNames mirrors occupationalList index for index, which lets the picker's
        // selected position index back into occupationalList.
        for (int i = 0; i < occupationalList.size(); i++) {
            occupationalNames.add(occupationalList.get(i).getOccupationalCategoryName());
        }
    }

    private void initViews() {
        setTitleBarTitle(R.string.register_title);
        // The name field starts with filter type 2 and the ID field with type 4; the SMS result
        // switches them to 1 when it fills in decrypted values.
        item_tv_name.setInfilterType(2);
        item_tv_idno.setInfilterType(4);
        clear_et_phoneNumber.setLabelIcon(R.drawable.phone_number_ic);
        clear_et_phoneNumber.setInputTypeAndHint(InputType.TYPE_CLASS_PHONE,R.string.please_input_phone_number);
        clear_et_phoneNumber.setDividerView(division_line_phone);
        clear_et_verify_code.setLabelIcon(R.drawable.verification_ic);
        clear_et_verify_code.setInputTypeAndHint(InputType.TYPE_CLASS_PHONE,R.string.input_verify_sms_code);
        clear_et_verify_code.setDividerView(division_line_verify);
        clear_et_pwd.setLabelIcon(R.drawable.password_ic);
        // Combining TYPE_CLASS_TEXT with the password variation hides the typed characters;
        // showPwdEye adds the toggle to reveal them.
        clear_et_pwd.setInputTypeAndHint(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,R.string.password_empty);
        clear_et_pwd.setDividerView(division_line_pwd);
        clear_et_pwd.showPwdEye();

        cityAdapter = new AreaAdapter(this, cityList);
        recycle_view_city.setLayoutManager(new LinearLayoutManager(this));
        recycle_view_city.addItemDecoration(new DividerItemDecoration(this, 1));
        recycle_view_city.setAdapter(cityAdapter);

        districtAdapter = new SubAreaAdapter(this, districtList);
        recycler_view_district.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_district.setAdapter(districtAdapter);

        streetAdapter = new StreetAdapter(this, streetList);
        recycler_view_street.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_street.setAdapter(streetAdapter);
        medicalAdapter = new OrganizationAdapter(this, medicalList);
        recycle_view_medical_institution.setLayoutManager(new LinearLayoutManager(this));
        recycle_view_medical_institution.addItemDecoration(new DividerItemDecoration(this, 1));
        recycle_view_medical_institution.setAdapter(medicalAdapter);
    }

    private void initListeners() {
        item_medical_institution.setOnWholeItemClickListener(itemClickListener);
        item_occupational_category.setOnWholeItemClickListener(itemClickListener);

        // Choosing a city swaps in its districts, clears any streets from an earlier choice and
        // reveals the district list.
        cityAdapter.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView textView, int position) {
                tv_choice_content.setText(textView.getText().toString());
                cityName = tv_choice_content.getText().toString();
                // The field is reassigned rather than copied into, so districtList becomes the
                // chosen city's own children list.
                districtList = cityList.get(position).getChildren();
                districtAdapter.setData(districtList);
                districtAdapter.notifyDataSetChanged();
                streetList.clear();
                streetAdapter.notifyDataSetChanged();
                recycler_view_district.setVisibility(View.VISIBLE);
                view_street_line.setVisibility(View.VISIBLE);
            }
        });

        // Choosing a district shows "city + district" in the header and asks the presenter for its
        // streets, which come back under code 10034.
        districtAdapter.setOnItemClickListener(new SubAreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView textView, int position) {
                districtName = textView.getText().toString();
                tv_choice_content.setText(cityName + districtName);
                String districtId=null;
                // Guards the index lookup; with an empty list the request goes out with a null id.
                if (districtList.size()!=0){
                    districtId = districtList.get(position).getDivisionId();
                }
                registerPresenter.loadChildAreas(districtId);
            }
        });
        // Choosing a street starts a fresh institution load, so loadingMore is cleared first and
        // the reply replaces the list.
        streetAdapter.setOnItemClickListener(new StreetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView textView, int position) {
                streetName = textView.getText().toString();
                tv_choice_content.setText(cityName + districtName + streetName);
                tv_street_content.setText(streetName);
                streetId = streetList.get(position).getDivisionId();
                loadingMore = false;
                registerPresenter.loadOrganizations(streetId, loadingMore);
            }
        });
        // Choosing an institution closes both picker panels, fills the form item and keeps its id
        // for the register call.
        medicalAdapter.setOnItemClickListener(new OrganizationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView textView, int position) {
                linear_area_layout.setVisibility(View.GONE);
                linear_medical_instrulate_layout.setVisibility(View.GONE);
                linear_main_layout.setVisibility(View.VISIBLE);
                item_medical_institution.setContent(textView.getText().toString());
                organizationId = medicalList.get(position).getOrganizationId();
                setTitleBarTitle(R.string.register_title);
            }
        });
        // loads the next page of institutions once the list has been scrolled to its last item
        recycle_view_medical_institution.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPos = layoutmanager.findLastVisibleItemPosition();

                // Paging fires only once scrolling stops with the last row visible; for example
                // with 20 rows, position 19 must be the last visible one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPos == layoutmanager.getItemCount() - 1) {
                    // The adapter's enabled flag is set through onValueChanged, so no further page
                    // is requested while it is false.
                    if (medicalAdapter != null && medicalAdapter.isEnabled()) {
                        loadingMore = true;
                        registerPresenter.loadOrganizations(streetId, loadingMore);
                    }
                }
            }
        });
        setBackTvClickListener(new ActionTitleBar.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        get_verification_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown runs 60000 ms in 1000 ms steps; each tick disables the button and
                // shows the remaining seconds, and onFinish restores it.
                registerPresenter.sendSmsCode(clear_et_phoneNumber.getInputText(), 3, new CountDown(60000, 1000) {
                    @Override
                    public void onTick(long mills, int progress) {
                        updateVerifyButton(false, mills);
                    }

                    @Override
                    public void onFinish() {
                        updateVerifyButton(true, 0);
                    }
                });
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields show a formatted form of server-supplied values, so the decrypted raw
                // values are sent when present and the typed text only otherwise.
                String idno = TextUtils.isEmpty(decryptedIdCard) ? item_tv_idno.getContent() : decryptedIdCard;
                String name = TextUtils.isEmpty(decryptedUserName) ? item_tv_name.getContent() : decryptedUserName;
                // organizationId is 0 and occupationalId null if their pickers were never used;
                // they are passed on as they are.
                registerPresenter.register(clear_et_phoneNumber.getInputText(), clear_et_verify_code.getInputText(), clear_et_pwd.getInputText(), name, idno, organizationId, occupationalId, RegisterActivity.this);
            }
        });
        tv_bsky_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent starter = new Intent();
               starter.setClass(RegisterActivity.this, ProtocolActivity.class);
               startActivity(starter);
            }
        });
        tv_bsky_license2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent starter = new Intent();
                starter.setClass(RegisterActivity.this, Protocol2Activity.class);
                startActivity(starter);
            }
        });
        // Tapping the street header on the institution list returns to the area picker without
        // clearing the current list.
        tv_street_content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_area_layout.setVisibility(View.VISIBLE);
                linear_medical_instrulate_layout.setVisibility(View.GONE);
            }
        });
        item_tv_idno.setViewOnFocusChangedListener(new ItemInputTextView.OnFocusChangedListener() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus) {
                // Checks the ID only when the field loses focus and only shows a toast;
                // registration is not blocked here.
                if (!hasFocus) {
                    if (!IdCardUtils.isValid(item_tv_idno.getContent())) {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.error_idno), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * One listener serves both form items and tells them apart by view id.
     */
    ItemInputTextView.OnWholeItemClickListener itemClickListener = new ItemInputTextView.OnWholeItemClickListener() {
        @Override
        public void onItemClick(View v) {
            switch (v.getId()) {
                case R.id.item_occupational_category:
                    showOccupationPicker();
                    break;
                case R.id.item_medical_institution:
                    // Opens the area picker in place of the form; division codes are requested
                    // again only when no street list is loaded.
                    setTitleBarTitle(R.string.medical_institution_format);
                    linear_main_layout.setVisibility(View.GONE);
                    linear_area_layout.setVisibility(View.VISIBLE);
                    if (streetList.size() == 0) {
                        registerPresenter.loadDivisionCodes();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A new picker is built on each call; the selected first-column index maps straight into
     * occupationalList.
     */
    private void showOccupationPicker() {
        PickerHelper builder = new PickerHelper();
        OptionsPickerView optionsPickerView = builder.createPicker(this);
        builder.setOnOptionsSelectListener(new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String occupationalType = occupationalList.get(options1).getOccupationalCategoryName();
                occupationalId = occupationalList.get(options1).getOccupationalCategoryId();
                item_occupational_category.setContent(occupationalType);
            }
        });
        optionsPickerView.setPicker(occupationalNames);
        optionsPickerView.show();
    }

    /**
     * seconds holds milliseconds and is divided down for display, e.g. 45500 becomes "45" followed
     * by the suffix string by integer division.
     */
    private void updateVerifyButton(boolean enable, long seconds) {
        // Not clickable during the countdown, so a second SMS request cannot start until onFinish
        // re-enables it.
        get_verification_btn.setClickable(enable);
        get_verification_btn.setText(enable ? getResources().getString(R.string.get_verification_code) : seconds / 1000 + getResources().getString(R.string.resenc_after_seconds));
        get_verification_btn.setBackground(enable ? getResources().getDrawable(R.drawable.button_get_verification_selecter) : getResources().getDrawable(R.drawable.button_resend_selecter));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the panels: from the institution list to the area picker, from the
        // area picker to the form, and only from the form does it leave the screen.
        if(linear_medical_instrulate_layout.getVisibility()==View.VISIBLE && linear_area_layout.getVisibility()==View.GONE){
            linear_medical_instrulate_layout.setVisibility(View.GONE);
            linear_area_layout.setVisibility(View.VISIBLE);
            setTitleBarTitle(R.string.medical_institution_format);
        }else if(linear_main_layout.getVisibility()==View.GONE && linear_area_layout.getVisibility()==View.VISIBLE){
            linear_main_layout.setVisibility(View.VISIBLE);
            linear_area_layout.setVisibility(View.GONE);
            setTitleBarTitle(R.string.register_title);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResult(int what, Object result) {
        switch (what) {
            case 10033:
                cityList.clear();
                // The old list is emptied before the field is pointed at the new result list,
                // which then backs the adapter.
                cityList = (List<AreaBean.DataBean>) result;
                cityAdapter.setData(cityList);
                cityAdapter.notifyDataSetChanged();
                break;
            case 10034:
                streetList.clear();
                streetList = (List<StreetBean.DataBean>) result;
                streetAdapter.setData(streetList);
                streetAdapter.notifyDataSetChanged();
                // The street list is revealed only once data arrives, after a district has been
                // chosen.
                recycler_view_street.setVisibility(View.VISIBLE);
                break;
            case 10035:
                List<MedicalInstrumentBean.DataBean> medicalInstrumentList = (List<MedicalInstrumentBean.DataBean>) result;
                // An empty result leaves every panel as it is, shows a toast and ends any page load.
                if (medicalInstrumentList.size() == 0) {
                    Toast.makeText(this, getResources().getString(R.string.toast_no_instrument), Toast.LENGTH_SHORT).show();
                    loadingMore = false;
                    return;
                }
                // A single institution on a first page is chosen at once, and the list panel is skipped.
                if (medicalInstrumentList.size() == 1 && !loadingMore){
                    item_medical_institution.setContent(medicalInstrumentList.get(0).getOrganizationName());
                    organizationId = medicalInstrumentList.get(0).getOrganizationId();
                    linear_area_layout.setVisibility(View.GONE);
                    linear_main_layout.setVisibility(View.VISIBLE);
                }else {
                    linear_area_layout.setVisibility(View.GONE);
                    linear_medical_instrulate_layout.setVisibility(View.VISIBLE);
                    // Next pages are appended to both the backing list and the adapter; a first
                    // page replaces the backing list and is handed to the adapter.
                    if (loadingMore) {
                        medicalList.addAll(medicalInstrumentList);
                        medicalAdapter.appendData(medicalInstrumentList);
                        loadingMore = false;
                    } else {
                        medicalList = medicalInstrumentList;
                        medicalAdapter.setData(medicalList);
                    }
                    medicalAdapter.notifyDataSetChanged();
                }
                break;
            // The SMS reply may hold an encrypted ID number and user name for an already known
            // person.
            case 10002:
                SmsCodeBean.DataBean dataBean = (SmsCodeBean.DataBean) result;
                if (dataBean.getIdCard() != null && !TextUtils.isEmpty(dataBean.getIdCard())) {
                    try {
                        // Decrypts with the key stored in UserPrefs; the raw value is kept for
                        // registration while the field shows a formatted form.
                        decryptedIdCard = AesUtil.getInstance().decryptIfEnabled(dataBean.getIdCard(), UserPrefs.getNewCek(this), this);
                        item_tv_idno.setInfilterType(1);
                        item_tv_idno.setContent(FormatUtils.formatIdCard(decryptedIdCard));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The field is locked even when decryption throws, since this call sits after
                    // the try block.
                    item_tv_idno.setEnable(false);
                } else {
                    // With no ID from the server, the field goes back to filter type 4 for manual
                    // entry.
                    item_tv_idno.setInfilterType(4);
                }
                if (dataBean.getUserName() != null && !TextUtils.isEmpty(dataBean.getUserName())) {
                    try {
                        decryptedUserName = AesUtil.getInstance().decryptIfEnabled(dataBean.getUserName(), UserPrefs.getNewCek(this), this);
                        item_tv_name.setInfilterType(1);
                        item_tv_name.setContent(FormatUtils.formatName(decryptedUserName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item_tv_name.setEnable(false);
                } else {
                    // With no name from the server, the field goes back to filter type 2 for
                    // manual entry.
                    item_tv_name.setInfilterType(2);
                }
                break;

            case 10036:
                // Registration succeeded, so the phone and password go on to the success screen;
                // finish removes this form from the back stack.
                RegisterSuccessActivity.start(this, clear_et_phoneNumber.getInputText(), clear_et_pwd.getInputText());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int what, String msg, String flag) {

    }

    @Override
    public void onValueChanged(boolean valueChanged) {
        medicalAdapter.setEnabled(valueChanged);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The decryptedIdCard and decryptedUserName fields stay null until an SMS reply carries
     * values; the register click prefers them over field text when they are non-empty.
     */
    private String decryptedIdCard;
    private String decryptedUserName;
}
