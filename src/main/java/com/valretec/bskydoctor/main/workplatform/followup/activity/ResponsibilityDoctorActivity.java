/*
 * Lets the user pick a responsible doctor from a paged list and return that doctor to the caller.
 * Every request passes this activity as the DataCallback, so each reply reaches getData and then
 * showDoctors. showDoctors appends the rows, builds the adapter once, and uses the page size to
 * decide whether to show the footer and advance pageNumber. Scrolling onto the footer requests the
 * next page, either of the plain list or of the search under activeKeyword. Pressing search resets
 * paging and marks the next reply to replace the list. The server type read from UserPrefs picks
 * which of the two APIs answers.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.ZlFollowupApi;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.entity.DoctorBean;
import com.valretec.bskydoctor.main.workplatform.followup.adapter.ResponsibleDoctorAdapter;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ResponsibilityDoctorActivity extends BaseActivity implements DataCallback {

    /**
     * Codes shared with callers. Tapping a doctor finishes with RESULT_DOCTOR_SELECTED and puts
     * the doctor in the extra named responsibilityDoctorEntity.
     */
    public static final int REQUEST_SELECT_DOCTOR = 2000;
    public static final int RESULT_DOCTOR_SELECTED = 2001;
    public static final int REQUEST_CHANGE_DOCTOR = 2002;

    /**
     * Rows asked for per request. A reply with fewer rows than this is treated as the last page:
     * 10 rows shows the footer and moves to the next page, while 7 rows hides it.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.name_edt)
    EditText mNameEdt;
    @BindView(R.id.doctor_rl)
    RecyclerView mDoctorRl;

    /**
     * Rows gathered so far across pages; it is handed to the adapter when the adapter is first
     * built.
     */
    private List<DoctorBean> doctors = new ArrayList<>();
    private ResponsibleDoctorAdapter adapter;

    private DoctorApi wjwDoctorService;
    private ZlFollowupApi zlDoctorService;
    /**
     * Server type from UserPrefs. Only "scwjw" and "sczl" lead to a request; with any other value,
     * loads and searches send nothing.
     */
    private String doctorSourceType;
    private String searchKeyword = "";
    /**
     * While empty, scroll paging keeps extending the plain list; once a search sets it, paging
     * extends that search instead.
     */
    private String activeKeyword = "";
    /**
     * Next page to request, starting at 1. It is reset to 1 by a new search and raised only after
     * a full page arrives.
     */
    private int pageNumber = 1;
    /**
     * Set when search is pressed so that the next reply replaces the list instead of being
     * appended; showDoctors clears it again.
     */
    private boolean isSearching = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_responsiblity_doctor);
        ButterKnife.bind(this);
        setTitleBarTitle(R.string.responsibility_doctor_select);
        initViews();
        // Requests page 1 of the plain list; the reply arrives through getData.
        loadDoctors();
    }

    private void initViews() {
        this.wjwDoctorService = new DoctorApi(this);
        this.zlDoctorService = new ZlFollowupApi(this);
        doctorSourceType = UserPrefs.getServerSystemType(this);
        mDoctorRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDoctorRl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because the layout manager set a few lines above is a
                // LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Requests more only when scrolling has stopped, the adapter exists and its footer
                // is still shown. The keyword of the last search decides between the plain list and
                // the search.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.getItemCount() - 1 && adapter != null && adapter.isShowFoot()) {
                    if (TextUtils.isEmpty(activeKeyword)) {
                        loadDoctors();
                    } else {
                        searchDoctors(activeKeyword);
                    }
                }
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box only shows a toast and leaves the paging state unchanged.
                if (TextUtils.isEmpty(searchKeyword)) {
                    Toast.makeText(ResponsibilityDoctorActivity.this, R.string.please_input_doctor_name, Toast.LENGTH_SHORT).show();
                } else {
                    isSearching = true;
                    // Paging restarts at page 1 for the new keyword, and the isSearching flag
                    // makes showDoctors drop the old rows first.
                    pageNumber = 1;
                    activeKeyword = searchKeyword;
                    searchDoctors(searchKeyword);
                }
            }
        });
        mNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Follows every edit. Scroll paging uses the keyword taken when search is pressed.
                searchKeyword = s.toString();
            }
        });
    }

    private void loadDoctors() {
        // On an "scwjw" server the plain list and the search use two different calls. On "sczl"
        // both use the staff query, and the plain list passes an empty keyword.
        if (doctorSourceType.equals("scwjw")) {
            wjwDoctorService.fetchResponsibilityDoctors(pageNumber, PAGE_SIZE, this);
        } else if (doctorSourceType.equals("sczl")) {
            zlDoctorService.queryMedicalStaffList("", pageNumber, PAGE_SIZE, this);
        }
    }

    /**
     * Uses the current pageNumber. The search button resets it before calling, and scroll paging
     * relies on showDoctors having advanced it.
     */
    private void searchDoctors(String keyword) {
        if (doctorSourceType.equals("scwjw")) {
            wjwDoctorService.fetchOrgInDoctors(keyword, pageNumber, PAGE_SIZE, this);
        } else if (doctorSourceType.equals("sczl")) {
            zlDoctorService.queryMedicalStaffList(keyword, pageNumber, PAGE_SIZE, this);
        }
    }

    private void showDoctors(List<DoctorBean> doctors) {
        // Clearing here, and not when search is pressed, keeps the old rows on screen until the
        // new results arrive.
        if (isSearching) {
            this.doctors.clear();
            isSearching = false;
        }
        // The parameter shadows the field. This line appends the new page to the field, while the
        // size check below looks at the new page alone.
        this.doctors.addAll(doctors);

        // Built only on the first reply; later replies reuse it and refresh it with
        // notifyDataSetChanged at the end.
        if (adapter == null) {
            adapter = new ResponsibleDoctorAdapter(ResponsibilityDoctorActivity.this, this.doctors);
            mDoctorRl.setAdapter(adapter);
        }
        // Set again on every reply. A tap returns the chosen doctor in the result Intent and
        // closes the screen.
        adapter.setOnDoctorClickListener(new ResponsibleDoctorAdapter.OnDoctorClickListener() {
            @Override
            public void onDoctorClick(int position, DoctorBean doctor) {
                Intent data = new Intent();
                data.putExtra("responsibilityDoctorEntity", doctor);
                setResult(RESULT_DOCTOR_SELECTED, data);
                finish();
            }
        });
        // A page of 10 shows the footer and moves pageNumber from 1 to 2. A page of 3 hides the
        // footer, which also stops the scroll listener from asking for more. If the last page is
        // exactly full, the footer stays and one more request is made when it is reached.
        if (doctors.size() < PAGE_SIZE) {
            adapter.setShowFoot(false);
        } else {
            adapter.setShowFoot(true);
            pageNumber++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getData(Object obj) {
        // Every reply from either API arrives here, and each one is assumed to be a List of
        // DoctorBean.
        showDoctors((List<DoctorBean>) obj);
    }
}
