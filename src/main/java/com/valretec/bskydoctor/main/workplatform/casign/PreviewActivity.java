/*
 * Loads a sign form and its signing records from the launching intent, shows them and, on commit,
 * signs the records' decrypted unique ids through the BJCA SDK. initData reads the extras and
 * encrypts SIGN_IDS for later presenter calls. fillData then fills the rows, the image and the
 * person list. Commit first checks for a certificate: with one it signs a single id or a batch,
 * and without one it opens the SDK's key application. onActivityResult parses the SDK reply for
 * request code 2010 and, on status "0", starts CaSignCompleteActivity; any result with code 10 is
 * passed up and this screen finishes.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.SignPersonAdapter2;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.SignDetailPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.SignDetailView;
import com.valretec.bskydoctor.main.workplatform.casign.bean.CaReVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignForm;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormRe;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormReVo;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.AutoHeightListView;
import com.valretec.bskydoctor.view.ItemShowTextView;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.helper.BitmapUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a read-only preview of a sign form, then signs its unique ids with the BJCA SDK. Back
 * navigation reloads the detail through the presenter, which closes this screen in showResult().
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener, SignDetailView {

    /** The client id the signing SDK was issued for this app (the CA form uses the same one). */
    public static final String BJCA_CLIENT_ID = "BJCA_CLIENT_ID_PLACEHOLDER";

    @BindView(R.id.preview_ca_back_tv)
    TextView mPreviewCaBackTv;
    @BindView(R.id.preview_ca_commit_tv)
    TextView mPreviewCaCommitTv;
    @BindView(R.id.teamName_tv)
    ItemShowTextView mTeamNameTv;
    @BindView(R.id.lebel_name_tv)
    ItemShowTextView mLebelNameTv;
    @BindView(R.id.handle_member_name_tv)
    ItemShowTextView mHandleMemberNameTv;
    @BindView(R.id.sign_stand_for_stv)
    ItemShowTextView mSignStandForStv;
    @BindView(R.id.preview_end_time_tv)
    ItemShowTextView mPreviewEndTimeTv;
    @BindView(R.id.preview_start_time_tv)
    ItemShowTextView mPreviewStartTimeTv;
    @BindView(R.id.p_remark_tv)
    ItemShowTextView mPRemarkTv;
    @BindView(R.id.preview_sing_img)
    ImageView mPreviewSingImg;
    @BindView(R.id.p_obj_lv)
    AutoHeightListView mPObjLv;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    private SignPersonAdapter2 adapter;
    /**
     * Rebuilt on each commit from signFormRe and cleared first, so repeated taps do not append
     * duplicate ids.
     */
    private List<String> uniqueIds = new ArrayList<>();
    private String teamName;
    private String handleMemberName;
    private SignForm signForm;
    private SignFormRe signFormRe;
    private Gson gson;
    private SignDetailPresenter presenter;
    /**
     * SIGN_IDS after encryptIfEnabled; it stays null if that call throws. It is passed to
     * loadDetail and to the completion screen.
     */
    private String signIds;
    private String uniqueId;
    /**
     * Used to start the completion screen and later sent back as this screen's own result.
     */
    Intent completeIntent;
    Bundle extras;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        initData();
        setListeners();
    }

    public void initData() {
        setTitleBarTitle(R.string.preview);
        signForm = new SignForm();
        signFormRe = new SignFormRe();
        completeIntent = new Intent();
        extras = new Bundle();
        gson = new Gson();
        presenter = new SignDetailPresenter(this);
        // Overwrites the empty SignForm created above; fillData reads it directly, so the intent
        // must carry a signForm extra.
        signForm = (SignForm) getIntent().getSerializableExtra("signForm");
        teamName = getIntent().getStringExtra("TeamName");
        handleMemberName = getIntent().getStringExtra("HandleMemberName");
        try {
            signIds = AesUtil.getInstance().encryptIfEnabled(getIntent().getStringExtra("SIGN_IDS"), UserPrefs.getNewCek(this), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uniqueId = getIntent().getStringExtra("UNIQUE_ID");
        // Also replaces the empty instance above; fetchUniqueIds needs it and its record list to
        // be non-null.
        signFormRe = (SignFormRe) getIntent().getSerializableExtra("SignFormRe");
        fillData();
    }

    public void fillData() {
        mTeamNameTv.setContent(teamName);
        mLebelNameTv.setContent(signForm.getChannel());
        mHandleMemberNameTv.setContent(handleMemberName);
        try {
            // The signing person is stored encrypted; if decryption throws, this row is left unset
            // and the rest still fills.
            mSignStandForStv.setContent(AesUtil.getInstance().decryptIfEnabled(signForm.getSignPerson(), UserPrefs.getNewCek(this), this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPreviewStartTimeTv.setContent(signForm.getStartTime());
        mPreviewEndTimeTv.setContent(signForm.getEndTime());
        // The signature image arrives as Base64 and is decoded to a bitmap for display.
        mPreviewSingImg.setImageBitmap(BitmapUtil.decodeBase64Bitmap(signForm.getPersonSignBase64()));
        setupAdapter();
        mPRemarkTv.setContent(signForm.getRemark());
    }

    public void setupAdapter() {
        adapter = new SignPersonAdapter2(this, signForm.getSignPersonList());
        mPObjLv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setListeners() {
        mPreviewCaBackTv.setOnClickListener(this);
        mPreviewCaCommitTv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
    }

    public void fetchUniqueIds() {
        // Reads each record's unique id in list order, casting each element to SignFormReVo.
        for (int i = 0; i < signFormRe.getSignFormReVoList().size(); i++) {
            uniqueIds.add(((SignFormReVo) signFormRe.getSignFormReVoList().get(i)).getUniqueId());
        }
        try {
            // The list is replaced only on success: if decryption throws, uniqueIds keeps the
            // still-encrypted values gathered above.
            uniqueIds = AesUtil.getInstance().decryptStringList(uniqueIds, UserPrefs.getNewCek(this), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_ca_back_tv:
                // Reloads the detail instead of finishing directly; showResult() closes the screen
                // when the presenter reports back.
                presenter.loadDetail(signIds);
                break;
            case R.id.preview_ca_commit_tv:
                //检查CA密钥
                if (BJCASDK.getInstance().existsCert(this)) {
                    //签名
                    uniqueIds.clear();
                    // Example: three records give three ids and signBatch; one record gives
                    // signRecipe with that single id; zero records start no signing at all.
                    fetchUniqueIds();
                    if (uniqueIds.size() == 1) {
                        BJCASDK.getInstance().signRecipe(this, BJCA_CLIENT_ID, uniqueIds.get(0));
                    } else if (uniqueIds.size() > 1) {
                        BJCASDK.getInstance().signBatch(this, BJCA_CLIENT_ID, uniqueIds);
                    }
                } else {
                    //申请密钥
                    BJCASDK.getInstance().startUrl(this, BJCA_CLIENT_ID, 1);
                }
                break;
            case R.id.back_iv:
                presenter.loadDetail(signIds);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any failure inside, such as a missing reply or unparsable JSON, is caught and reported
        // with a single toast.
        if (requestCode == 2010) {
            try {
                String backString = data.getStringExtra("signBack");
                Log.e("result", backString);
                CaReVo caReVo = gson.fromJson(backString, new TypeToken<CaReVo>() {
                }.getType());
                // Status "0" opens CaSignCompleteActivity with request code 10 and passes the
                // encrypted SIGN_IDS. The two other listed codes show the SDK's message, and the
                // first of them also calls startDoctor. Any other status does nothing.
                if ("0".equals(caReVo.getStatus())) {
                    //签约成功-跳转
                    completeIntent.setClass(this, CaSignCompleteActivity.class);
                    extras.putString("SIGN_IDS", signIds);
                    completeIntent.putExtras(extras);
                    startActivityForResult(completeIntent, 10);
                } else if ("002x039".equals(caReVo.getStatus())) {
                    Toast.makeText(this, caReVo.getMessage(), Toast.LENGTH_SHORT).show();
                    BJCASDK.getInstance().startDoctor(this, BJCA_CLIENT_ID);
                } else if ("003x070".equals(caReVo.getStatus())) {
                    Toast.makeText(this, caReVo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(PreviewActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        }
        // Checked for every request code: when CaSignCompleteActivity returns 10, this screen
        // forwards 10 with completeIntent and finishes, so both screens close together.
        if (resultCode == 10) {
            setResult(10, completeIntent);
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key reloads through the presenter rather than closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.loadDetail(signIds);
        }
        // Returns true for every key, so key-up events are consumed here whether or not they are
        // the back key.
        return true;
    }

    @Override
    public void showResult(String data) {
        // The data is ignored; any result from the presenter simply closes the preview.
        finish();
    }

    @Override
    public Context getContext() {
        // Exposes this activity as the Context that the view interface requires.
        return this;
    }

}
