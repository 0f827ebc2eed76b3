/*
 * Shows the user's bank card, or an entry for adding one when no card is shown, and opens
 * BindBlankCardActivity to add or edit the card. onCreate binds the views and then calls
 * loadBankCard. loadBankCard runs the user id from UserPrefs through AesUtil.decryptIfEnabled and
 * asks BlankCardPresenter for the card. The MyBlankCardView callbacks showBlankCard and
 * showMessage switch the screen between the card details and the add entry. showBlankCard keeps
 * the model so the edit path can pass it on, and a bind result with a non-empty "msgIntent"
 * repeats the same request to refresh the screen.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.MyBlankCardModel;
import com.valretec.bskydoctor.main.mine.presenter.BlankCardPresenter;
import com.valretec.bskydoctor.main.mine.presenter.MyBlankCardView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener,MyBlankCardView{
    @BindView(R.id.add_blank_card_ll)
    LinearLayout mAddBlankCardLl;
    @BindView(R.id.edit_blank_card_ll)
    LinearLayout mEditBlankCardLl;
    @BindView(R.id.card_info_ll)
    LinearLayout card_info_ll;
    @BindView(R.id.my_blank_householder_name_tv)
    TextView mMyBlankHouseholderNametv;
    @BindView(R.id.blank_name_tv)
    TextView mBlankNameTv;
    @BindView(R.id.blank_number_tv)
    TextView mBlankNumberTv;

    /**
     * Created lazily in loadBankCard and reused by onActivityResult, which relies on onCreate
     * having already run loadBankCard.
     */
    private BlankCardPresenter presenter;
    /**
     * Holds the last model passed to showBlankCard. If startBindCardActivity(true) runs before
     * that, the bundle carries null under "myBlankCardModels".
     */
    private MyBlankCardModel mBlankCardModel = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        // Must come before loadBankCard, which sets click listeners on the bound LinearLayouts;
        // until the bind they are null.
        ButterKnife.bind(this);
        loadBankCard();
    }

    public void loadBankCard() {
        setTitleBarTitle(getString(R.string.my_bank_card));
        if(presenter == null) {
            presenter = new BlankCardPresenter(this);
        }
        // A failed decryption or request is only printed, so nothing reaches the card views, but
        // the click listeners below are still attached.
        try {
            // The user id is decrypted with UserPrefs.getNewCek, while the card fields in
            // showBlankCard use UserPrefs.getCek.
            presenter.requestBankCard(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getUserId(this),UserPrefs.getNewCek(this),this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAddBlankCardLl.setOnClickListener(this);
        mEditBlankCardLl.setOnClickListener(this);
    }

    /**
     * 跳转到绑定银行卡界面
     * @param isEdit
     */
    public void startBindCardActivity(boolean isEdit) {
        Intent intent = new Intent();
        // Only the edit path passes the current card; the add path starts BindBlankCardActivity
        // with no "myBlankCardModels" extra.
        if(isEdit){
            Bundle bundle = new Bundle();
            bundle.putSerializable("myBlankCardModels",mBlankCardModel);
            intent.putExtras(bundle);
        }
        intent.setClass(this, BindBlankCardActivity.class);
        // The result comes back to onActivityResult under REQUEST_BIND_CARD.
        startActivityForResult(intent,REQUEST_BIND_CARD);
    }

    /**
     * Request code shared by startBindCardActivity and onActivityResult; results under any other
     * code are ignored here.
     */
    public static final int REQUEST_BIND_CARD = 1012;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == REQUEST_BIND_CARD) {
            // A null intent, as when the bind screen finishes without setting a result, or an
            // empty "msgIntent" skips the refresh; any other value re-requests the card with the
            // same user id as loadBankCard.
            if(intent != null && !intent.getStringExtra("msgIntent").equals("")) {
                try {
                    presenter.requestBankCard(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getUserId(this),UserPrefs.getNewCek(this),this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_blank_card_ll:
                startBindCardActivity(false);
                break;
            case R.id.edit_blank_card_ll:
                startBindCardActivity(true);
                break;
        }
    }

    @Override
    public void showBlankCard(MyBlankCardModel myBlankCardModel) {
        // Showing a card hides the add entry and reveals the card block; showMessage does the
        // reverse, so these two methods decide which block is visible.
        mAddBlankCardLl.setVisibility(View.GONE);
        card_info_ll.setVisibility(View.VISIBLE);

        mBlankCardModel = new MyBlankCardModel();
        mBlankCardModel = myBlankCardModel;
        // Each field is decrypted with UserPrefs.getCek and set only when non-null; a null field
        // or failed decryption leaves that TextView with its previous text.
        if(myBlankCardModel != null) {
            if(myBlankCardModel.getHolderName() != null) {
                try {
                    mMyBlankHouseholderNametv.setText(AesUtil.getInstance().decryptIfEnabled(myBlankCardModel.getHolderName(),UserPrefs.getCek(this),this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(myBlankCardModel.getBankName() != null) {
                try {
                    mBlankNameTv.setText(AesUtil.getInstance().decryptIfEnabled(myBlankCardModel.getBankName(),UserPrefs.getCek(this),this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(myBlankCardModel.getCardNumber() != null) {
                try {
                    mBlankNumberTv.setText(AesUtil.getInstance().decryptIfEnabled(myBlankCardModel.getCardNumber(),UserPrefs.getCek(this),this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is not displayed; any message switches the screen to the add entry and
        // hides the card block.
        mAddBlankCardLl.setVisibility(View.VISIBLE);
        card_info_ll.setVisibility(View.GONE);
    }

    @Override
    public void onErrorCode(String errorCode) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the view's Context.
        return this;
    }
}
