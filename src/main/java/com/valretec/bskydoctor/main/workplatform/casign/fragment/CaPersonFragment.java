/*
 * Lists residents found by a keyword search, one page at a time, and passes the resident the user
 * taps on to the next step. searchResidents stores the search and asks ResidentPresenter for page
 * 1. The reply arrives in showResidents, which builds a new adapter for page 1 or appends any
 * later page to the existing adapter. Tapping the adapter's "more" row raises mPageIndex and
 * fetches the next page using the stored keyword and search type, so searchResidents must run
 * before any "more" tap. Tapping a resident either returns it to the host activity or opens
 * SignTagAndServicePackActivity; a result code of 3 from that screen is passed up to the host,
 * which then finishes.
 */
package com.valretec.bskydoctor.main.workplatform.casign.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.TabFragment;
import com.valretec.bskydoctor.main.workplatform.casign.SignTagAndServicePackActivity;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.PersonListAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.ResidentPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.ResidentView;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.SignFormPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.SignFormView;
import com.valretec.bskydoctor.main.workplatform.casign.bean.IsSignVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ResidentInfoVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ServiceNameBean;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormReVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述:    个人
 */
public class CaPersonFragment extends TabFragment implements PersonListAdapter.OnItemClickListener, SignFormView, ResidentView {

    private View mRootView;
    private Context mContext;
    /**
     * Null until ButterKnife.bind in onCreateView fills it, so the list methods need the view to
     * exist first.
     */
    @BindView(R.id.ca_person_rv)
    RecyclerView mCaPersonRv;

    /**
     * The last search text as given. It is upper-cased only when a request is sent, and
     * loadResidents reuses it for every later page.
     */
    public String keyword;

    /**
     * Pages are 1-based with 20 rows each. showResidents treats a page shorter than a literal
     * 20 as the last one, so changing this size alone leaves that check at 20.
     */
    public Integer mPageSize = 20;
    /**
     * The 1-based page of the latest request. showResidents reads it when the reply arrives to
     * choose between replacing the list and appending to it, so it must be set before the request
     * goes out.
     */
    public Integer mPageIndex = 1;
    public int mSearchType = 0;
    private Intent mIntent;
    private Bundle mBundle;
    /**
     * Serves three purposes: the request code for SignTagAndServicePackActivity, the result code
     * set on the host activity, and the result code onActivityResult waits for.
     */
    public final static int REQUEST_CODE_SIGN = 3;

    private SignFormPresenter mSignPresenter;
    private PersonListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private String mTeamId;
    /**
     * Chooses what a tap does. "NC" returns the resident to the caller; any other value, including
     * null, opens the sign screen.
     */
    private String mSourceType;
    /**
     * Replaced by the page-1 list in showResidents. onItemClick uses the tapped adapter position
     * as an index into this list.
     */
    private List<ResidentInfoVo> mResidentList = new ArrayList<>();

    /**
     * The resident tapped most recently. showIsSignList reads it, so a tap must come first.
     */
    private ResidentInfoVo mSelectedResident;
    private SignPerson mSignPerson;

    private ResidentPresenter mResidentPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_ca_person, null);
        mContext = getContext();
        ButterKnife.bind(this, mRootView);
        mResidentPresenter = new ResidentPresenter(this);
        // One Intent and one Bundle are created here and reused on each trip to the sign screen,
        // so extras from an earlier trip stay in the bundle unless they are overwritten.
        mIntent = new Intent();
        mBundle = new Bundle();
        // Both presenters receive this fragment as their view and report back through its
        // SignFormView and ResidentView methods.
        mSignPresenter = new SignFormPresenter(this);
        return mRootView;
    }

    /**
     * 居民列表加载
     * @param searchType
     * @param keyword
     */
    public void searchResidents(int searchType, String keyword, String teamId, String sourceType) {
        this.keyword = keyword;
        this.mSearchType = searchType;
        this.mTeamId = teamId;
        this.mSourceType = sourceType;
        // Back to page 1 so showResidents replaces the list instead of appending to it.
        mPageIndex = 1;
        // Upper-cases the keyword before sending, so "abc" goes out as "ABC". A null keyword
        // throws here.
        mResidentPresenter.searchResidents(keyword.toString().toUpperCase(), searchType, mPageSize,
                mPageIndex, mContext);
    }

    /**
     * 加载下一页数据
     */
    public void loadResidents() {
        // Sends whatever mPageIndex holds now; the caller raises it first, as onItemClick does.
        mResidentPresenter.searchResidents(keyword.toString().toUpperCase(), mSearchType, mPageSize,
                mPageIndex, mContext);
    }

    public void showResidentList(List<ResidentInfoVo> vo) {
        // Replaces any earlier adapter, so the click listener has to be attached again to the new
        // one, as the last line does.
        mAdapter = new PersonListAdapter(mContext, vo);
        mLayoutManager = new LinearLayoutManager(mContext);
        mCaPersonRv.setLayoutManager(mLayoutManager);
        mCaPersonRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 填充签约人
     * @param vo
     */
    public void fillSignPerson(ResidentInfoVo vo) {
        // Builds a new SignPerson on each call from six fields of the resident, leaving the
        // previous one untouched.
        mSignPerson = new SignPerson();
        mSignPerson.setPersonId(vo.getId());
        mSignPerson.setPersonCode(vo.getCode());
        mSignPerson.setPersonName(vo.getName());
        mSignPerson.setPersonIdcard(vo.getIdcard());
        mSignPerson.setPersonAge(vo.getAge());
        mSignPerson.setPersonSex(vo.getSex());
    }

    /**
     *
     * @param view
     * @param position                          居民在列表中的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // The "more" row reports its own view id. For example, a tap while on page 2 sets the
        // index to 3 and requests page 3 with the stored keyword.
        if (view.getId() == R.id.more_relativelayout) {
            mPageIndex += 1;
            loadResidents();
        } else {
            mSelectedResident = mResidentList.get(position);
            if ("NC".equals(mSourceType)) {
                // A new Intent and Bundle here keep extras left over from a sign-screen trip out
                // of the result sent back.
                mIntent = new Intent();
                mBundle = new Bundle();
                mBundle.putSerializable("residentInfoVo", mSelectedResident);
                mIntent.putExtras(mBundle);
                // Returns the resident to the host under the key "residentInfoVo" with result code
                // 3 and closes the host.
                getActivity().setResult(CaPersonFragment.REQUEST_CODE_SIGN, mIntent);
                getActivity().finish();
            } else {
                fillSignPerson(mSelectedResident);
                mIntent.setClass(mContext, SignTagAndServicePackActivity.class);
                mBundle.putSerializable("SignPerson", mSignPerson);
                mBundle.putSerializable("teamId", mTeamId);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, CaPersonFragment.REQUEST_CODE_SIGN);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not requestCode. Only a result of 3 passes the returned data up
        // and closes the host; any other result leaves this screen open.
        if(resultCode==CaPersonFragment.REQUEST_CODE_SIGN){
            SignPerson signPerson = (SignPerson) data.getSerializableExtra("SignPerson");
            ServiceNameBean mServiceNameBean = (ServiceNameBean) data.getSerializableExtra("ServiceNameBean");
            String peoplePhone = (String) data.getSerializableExtra("peoplePhone");
            mIntent = new Intent();
            mIntent.putExtra("ServiceNameBean", mServiceNameBean);
            mIntent.putExtra("SignPerson",signPerson);
            mIntent.putExtra("peoplePhone",peoplePhone);
            // The host receives the incoming data intent unchanged, under the same result code.
            getActivity().setResult(CaPersonFragment.REQUEST_CODE_SIGN, data);
            getActivity().finish();
        }
    }

    @Override
    public void showSignFormList(List<SignFormReVo> vo) {

    }

    /**
     * 居民列表加载成功的回调
     * @param residents
     */
    @Override
    public void showResidents(List<ResidentInfoVo> residents) {
        // A page with fewer than 20 rows is treated as the last. For example, 13 rows shows the
        // "no more data" toast, while exactly 20 shows nothing.
        if (residents.size() < 20) {
            Toast.makeText(mContext, mContext.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
        }
        // Page 1 replaces the list and rebuilds the adapter. A later page is appended to the
        // adapter built for page 1, so a page-1 reply must arrive first.
        if (mPageIndex == 1) {
            mResidentList = residents;
            showResidentList(mResidentList);
        } else {
            mAdapter.appendItems(residents);
        }
    }

    @Override
    public void showIsSignList(List<IsSignVo> vo) {
        // Opens the sign screen for the last tapped resident, following the same steps as the
        // non-"NC" tap path.
        fillSignPerson(mSelectedResident);
        mIntent.setClass(mContext, SignTagAndServicePackActivity.class);
        mBundle.putSerializable("SignPerson", mSignPerson);
        mBundle.putSerializable("teamId", mTeamId);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, CaPersonFragment.REQUEST_CODE_SIGN);
    }
}
