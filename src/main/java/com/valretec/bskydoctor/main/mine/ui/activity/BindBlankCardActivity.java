/*
 * Lets the user enter or edit a card's holder, opening bank and card number, and submits them
 * through BlankCardPresenter. initView decrypts any card passed in the "myBlankCardModels" extra
 * and fills the three fields. The commit button and the back icon each run validateInput and then
 * isModified, then either send buildJson's JSON to presenter.saveBlankCard or close through
 * finishWithResult. The presenter answers through showMessage, which closes the screen, or through
 * onErrorCode, which only stores the message. callbackMessage is the state these callbacks share
 * with finishWithResult, which puts it into the result intent.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.model.MyBlankCardModel;
import com.valretec.bskydoctor.main.mine.presenter.BlankCardPresenter;
import com.valretec.bskydoctor.main.mine.presenter.MyBlankCardView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 绑定银行卡界面操作类
 */

public class BindBlankCardActivity extends BaseActivity implements MyBlankCardView, View.OnClickListener {

    @BindView(R.id.commit_bind_blank_cart_btn)
    Button mCommitBindBlankCartBtn;//确认绑定
    @BindView(R.id.householder_name_no_tv)
    TIItemTextView mHouseholderNameNoTv;//持卡人姓名编号
    @BindView(R.id.opening_bank_tv)
    TIItemTextView oOpeningBankTv;//开户行
    @BindView(R.id.blank_number_tv)
    TIItemTextView mBlankNumberTv;//银行卡号
    @BindView(R.id.back_iv)
    ImageView back_iv;
    /**
     * Created anew on each finishWithResult call and returned with result code 1012.
     */
    private Intent intent;//intent传递
    private BlankCardPresenter presenter;//presenter
    private Gson gson;//json
    private MyBlankCardModel blankCardModel = null;//本地模型
    /**
     * Built on the first buildJson call and reused afterwards. A later submission keeps the card
     * value set the first time and only overwrites the count and the three entered fields.
     */
    private MyBlankCardModel submitModel = null;//提交模型
    /**
     * Set by showMessage or onErrorCode; while it is still null, finishWithResult sends ""
     * instead.
     */
    private String callbackMessage = null;//回调的错误编码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_blank_card);
        // ButterKnife.bind fills the five view fields, so it must run before initView and
        // bindListeners, which use them.
        ButterKnife.bind(this);
        initView();//view绑定
        bindListeners();//监听器绑定
    }

    /**
     * view绑定
     */
    public void initView() {
        setTitleBarTitle(getString(R.string.bind_blank_card));
        // The presenter is created only once, even if initView is called again.
        if (presenter == null) {
            //实例化presenter
            presenter = new BlankCardPresenter(this);
        }
        //获取传入的银行卡数据
        blankCardModel = (MyBlankCardModel) getIntent().getSerializableExtra("myBlankCardModels");
        //设置输入银行卡号为数字
        mBlankNumberTv.setInputType(InputType.TYPE_CLASS_NUMBER);
        //输入模型数据不为空,将银行卡名 银行卡户主 及 银行卡号填充每个控件
        if (blankCardModel != null) {
            // The card arrives as the server keeps it (encrypted with the cek when encryption is
            // on): it is edited, and compared in isModified, as plain text.
            try {
                // Each field is replaced in place, so from here on blankCardModel holds plain
                // text. If one decryption throws, the fields after it keep their stored form and
                // the method carries on.
                blankCardModel.setCardNote(AesUtil.getInstance().decryptIfEnabled(blankCardModel.getCardNote(), UserPrefs.getCek(this), this));
                blankCardModel.setCardName(AesUtil.getInstance().decryptIfEnabled(blankCardModel.getCardName(), UserPrefs.getCek(this), this));
                blankCardModel.setCardId(AesUtil.getInstance().decryptIfEnabled(blankCardModel.getCardId(), UserPrefs.getCek(this), this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null field is not written into its view, so that view keeps its layout content.
            if (blankCardModel.getCardNote() != null) {
                mHouseholderNameNoTv.setContent(blankCardModel.getCardNote());
            }
            if (blankCardModel.getCardName() != null) {
                oOpeningBankTv.setContent(blankCardModel.getCardName());
            }
            if (blankCardModel.getCardId() != null) {
                mBlankNumberTv.setContent(blankCardModel.getCardId());
            }
        }
    }

    /**
     * 判断银行信息是否被修改
     */
    public boolean isModified() {
        //数据模型不为空的情况下
        if (blankCardModel != null) {
            //返回本地模型的银卡户主是否 和 输入的银行户主一样
            if (!mHouseholderNameNoTv.getContent().equals(blankCardModel.getCardNote())) {
                // equals is called on the entered content, so a null note, name or id in the
                // model counts as modified.
                return true;
                //本地模型的银行卡名是否 等于 输入中的银行卡名
            } else if (!oOpeningBankTv.getContent().equals(blankCardModel.getCardName())) {
                return true;
                //本地模型的银行卡号是否 等于输入的银行卡号
            } else if (!mBlankNumberTv.getContent().equals(blankCardModel.getCardId())) {
                // Example: the same holder and bank are entered, but the number differs from the
                // decrypted id, so the result is true and onClick sends a save request.
                return true;
            } else {
                // All three entries equal the loaded card, so onClick closes without a network
                // call.
                return false;
            }
        }
        // With no card passed in, any valid input counts as a new card and is saved.
        return true;
    }

    /**
     * 效验用户输入信息
     */
    public boolean validateInput() {
        //银行卡户主输入为空的情况
        if ("".equals(mHouseholderNameNoTv.getContent())) {
            // The first empty field shows its own hint as a toast, and the checks stop there, so
            // one tap gives at most one message.
            Toast.makeText(this, mHouseholderNameNoTv.getHint(), Toast.LENGTH_SHORT).show();
            //银行名为空的情况
        } else if ("".equals(oOpeningBankTv.getContent())) {
            Toast.makeText(this, oOpeningBankTv.getHint(), Toast.LENGTH_SHORT).show();
            //银行卡号输入空的情况
        } else if ("".equals(mBlankNumberTv.getContent())) {
            Toast.makeText(this, mBlankNumberTv.getHint(), Toast.LENGTH_SHORT).show();
            //银行卡号大于15位小于22位 正常
        } else if ((mBlankNumberTv.getContent().length() > 15) && (mBlankNumberTv.getContent().length() < 22)) {
            return true;
        } else {
            //其他情况银行卡号错误
            Toast.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
        }
        // Reached after any toast, in which case the caller neither saves nor closes.
        return false;

    }

    /**
     * 组合json字符串
     */
    public String buildJson() {
        try {
            if (gson == null) {
                // The Gson instance is built once, with pretty printing and HTML escaping turned
                // off, so characters such as < > & in names stay literal in the JSON.
                gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            }
            if (submitModel == null) {
                submitModel = new MyBlankCardModel();
                // The stored user id is decrypted with the new cek and parsed as an int for
                // cardValue. A non-numeric id throws NumberFormatException, which is caught below
                // before any card field is set.
                submitModel.setCardValue(Integer.parseInt(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getUserId(this), UserPrefs.getNewCek(this), this)));
            }
            if (blankCardModel != null) {
                // Copies the loaded card's count into the submission; for a new card this line is
                // skipped.
                submitModel.setCardCount(blankCardModel.getCardCount());
            }
            // The entered values are encrypted with the cek that MyBankCardActivity decrypts them
            // with, while the user id above is decrypted with the new cek.
            submitModel.setCardNote(AesUtil.getInstance().encryptIfEnabled(mHouseholderNameNoTv.getContent(),
                    UserPrefs.getCek(this), this));

            submitModel.setCardName(AesUtil.getInstance().encryptIfEnabled(oOpeningBankTv.getContent(),
                    UserPrefs.getCek(this), this));

            submitModel.setCardId(AesUtil.getInstance().encryptIfEnabled(mBlankNumberTv.getContent(),
                    UserPrefs.getCek(this), this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The model is serialized even if a step above threw, and then holds only the fields set
        // before the failure.
        return gson.toJson(submitModel);
    }


    /**
     * 绑定成功完成activity操作
     */
    public void finishWithResult() {
        intent = new Intent();
        // Non-empty "msgIntent" (the save's answer) makes MyBankCardActivity reload the card.
        intent.putExtra("msgIntent", callbackMessage == null ? "" : callbackMessage);
        // The result code 1012 and the msgIntent extra are what the calling screen receives.
        setResult(1012, intent);
        // The keyboard is hidden before the activity finishes.
        presenter.hideKeyboard(this);
        finish();
    }

    /**
     * 设置监听器
     */
    public void bindListeners() {
        mCommitBindBlankCartBtn.setOnClickListener(this);
        back_iv.setOnClickListener(this);
    }


    /**
     * 单机事件的方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_bind_blank_cart_btn://执行绑定银行卡
                if (validateInput()) {
                    // An unchanged card skips the save request and just closes with the current
                    // callbackMessage.
                    if (isModified()) {
                        presenter.saveBlankCard(buildJson());
                    } else {
                        finishWithResult();
                    }
                }
                break;
            case R.id.back_iv://返回按钮
                // The back icon also requires valid input: with an empty or wrong-length number it
                // only shows the toast and stays open.
                if (validateInput()) {
                    if (isModified()) {
                        // With unsaved changes, the back icon opens a confirm dialog instead of
                        // closing; nothing else happens in this method.
                        FormatUtils.showConfirmDialog(this, R.string.ti_save_data, R.string.ti_save_data_tip, R.string.confirm, R.string.cancel);
                    } else {
                        finishWithResult();
                    }
                }
                break;
            default:
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Left empty: this screen gets its card from the intent, not from the presenter.
     */
    @Override
    public void showBlankCard(MyBlankCardModel myBlankCardModel) {
    }

    /**
     * 保存成功
     *
     * @param msg 保存的返回信息
     */
    @Override
    public void showMessage(String msg) {
        // The save's answer: back to the card screen, which reloads the card.
        callbackMessage = msg;
        finishWithResult();
    }

    /**
     * 回调信息错误提示
     *
     * @param msg 错误码信息
     */
    @Override
    public void onErrorCode(String msg) {
        presenter.hideKeyboard(this);
        // The screen stays open after this. A later close, for example by the hardware back key,
        // returns this message in msgIntent.
        callbackMessage = msg;
    }

    /**
     * 按键监听
     *
     * @param keyCode 按键码
     * @param event   事件监听
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware back key closes with a result without validation or a change check, unlike
        // the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        super.onKeyUp(keyCode, event);
        // Returns false whatever super.onKeyUp returned.
        return false;
    }
}
