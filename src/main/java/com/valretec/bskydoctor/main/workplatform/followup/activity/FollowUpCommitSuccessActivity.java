/*
 * Shown after a follow-up record has been committed, offering to add the patient as a friend, to
 * go on to health education, or to leave. start() packs the four strings under the key constants,
 * and readExtras reads them back in onCreate, so callers must use the same constants. The
 * add-friend path runs in three stages: it decrypts the stored id card number, asks
 * DoctorApi.verifyRealName for the patient's verification state and mobile number, then hands the
 * decrypted number to MessageManager. Every outcome of that path, except an exception before the
 * request is sent, closes the screen.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.main.user.userpresenter.MessageManager;
import com.valretec.utilkit.lib.base.BaseActivity;

import org.json.JSONObject;

public class FollowUpCommitSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by start(), readExtras and the health-education hand-off. They must stay
     * identical across all three for the values to arrive.
     */
    public static final String USER_NAME_KEY = "userName";
    public static final String ID_CARD_NUMBER_KEY = "idCardNnmber";
    public static final String PERSON_ID_KEY = "personId";
    public static final String SOURCE_REC_ID_KEY = "SourceRecID";

    private String idCardNumber;
    private String userName;
    private String personId;
    private String sourceRecId;
    private Button backBtn;
    private Button addFriendBtn;
    private Button healthEducationBtn;

    public static void start(Context context, String idCardNumber, String userName, String personId, String sourceRecId) {

        Intent intent = new Intent();
        intent.setClass(context, FollowUpCommitSuccessActivity.class);
        intent.putExtra(ID_CARD_NUMBER_KEY, idCardNumber);
        intent.putExtra(USER_NAME_KEY, userName);
        intent.putExtra(PERSON_ID_KEY, personId);
        intent.putExtra(SOURCE_REC_ID_KEY, sourceRecId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_commit);

        setTitleBarTitle(R.string.commit_success);
        // The title bar's back button is hidden, so the user leaves this screen only through one
        // of its three buttons or the system back key.
        setBackBtnInVisible(true);
        readExtras();

        backBtn = (Button)findViewById(R.id.ti_commit_back_btn);
        addFriendBtn = (Button)findViewById(R.id.ti_add_friend_btn);
        healthEducationBtn = (Button)findViewById(R.id.ti_come_to_health_education_btn);

        backBtn.setOnClickListener(this);
        addFriendBtn.setOnClickListener(this);
        healthEducationBtn.setOnClickListener(this);
    }

    private void readExtras() {

        Intent intent = getIntent();
        idCardNumber = intent.getStringExtra(ID_CARD_NUMBER_KEY);
        userName = intent.getStringExtra(USER_NAME_KEY);
        personId = intent.getStringExtra(PERSON_ID_KEY);
        sourceRecId = intent.getStringExtra(SOURCE_REC_ID_KEY);
        Log.i("FollowUpCommit", "idCardNumber = " + idCardNumber);
    }


    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ti_add_friend_btn:
                addFriend();
                break;
            case R.id.ti_come_to_health_education_btn:
                // The id card number is not forwarded. The health education screen gets only the
                // name, person id and source record id.
                intent.putExtra(USER_NAME_KEY, userName);
                intent.putExtra(PERSON_ID_KEY, personId);
                intent.putExtra(SOURCE_REC_ID_KEY, sourceRecId);
                intent.setClass(this, HealthEducationActivity.class);
                startActivity(intent);
                // Finishing here keeps this success screen off the back stack, so returning from
                // health education does not show it again.
                finish();
                break;
            case R.id.ti_commit_back_btn:
                finish();
                break;
        }
    }

    private void addFriend() {

        DoctorApi requester = new DoctorApi(this);
        Log.d("FollowUpCommit", "idCardNumber = " + idCardNumber);
        try {
            // The id card number is stored encrypted. decryptIfEnabled uses the key from
            // UserPrefs.getNewCek, and the result is the plain number sent to verifyRealName.
            String decodeIdCard = AesUtil.getInstance().decryptIfEnabled(idCardNumber, UserPrefs.getNewCek(this), this);
            requester.verifyRealName(decodeIdCard, "", new DataCallback() {
                @Override
                public void getData(Object data) {

                    final JSONObject json = (JSONObject)data;
                    // A missing "isVerified" field reads as false, which leads to the no-mobile
                    // toast path below.
                    boolean isMobileNoReliable = json.optBoolean("isVerified");

                    String mobileNo = json.optString("mobileNo");
                    try {
                        // Android's optString returns the text "null" for a JSON null field, and
                        // in that case decryption is skipped. If decryption throws, the stack
                        // trace is printed and mobileNo keeps the raw response text.
                        if (!"null".equals(mobileNo)) {
                            mobileNo = AesUtil.getInstance().decryptIfEnabled(json.optString("mobileNo"), UserPrefs.getNewCek(FollowUpCommitSuccessActivity.this), FollowUpCommitSuccessActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An unverified patient gets the no-mobile toast and the screen closes without
                    // any friend request being sent.
                    if (!isMobileNoReliable) {

                        Toast.makeText(FollowUpCommitSuccessActivity.this, FollowUpCommitSuccessActivity.this.getResources().getString(R.string.toast_add_friend_no_msg),
                                Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    } else {
                        MessageManager messageManager = new MessageManager();
                        messageManager.setListener(new MessageManager.FriendAddListener() {

                            @Override
                            public void onSuccess2() {
                                Toast.makeText(FollowUpCommitSuccessActivity.this, FollowUpCommitSuccessActivity.this.getResources().getString(R.string.toast_add_friend_success),
                                        Toast.LENGTH_SHORT).show();
                                finish();

                            }

                            @Override
                            public void onFailed2(int errorCode) {
                                // A 404 shows the no-mobile toast and then the general failure
                                // toast, so the user sees both messages. Every other error code
                                // shows only the second one.
                                if (errorCode == 404)
                                    Toast.makeText(FollowUpCommitSuccessActivity.this, FollowUpCommitSuccessActivity.this.getResources().getString(R.string.toast_add_friend_no_msg),
                                            Toast.LENGTH_SHORT).show();

                                Toast.makeText(FollowUpCommitSuccessActivity.this, FollowUpCommitSuccessActivity.this.getResources().getString(R.string.toast_add_friend_fail),
                                        Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void onException2() {

                                finish();
                            }
                        });
                        messageManager.addFriendWithVerify(mobileNo, "", true);

                    }
                }
            });
        } catch (Exception e) {
            // Errors from decryption or from setting up the request are printed only, and the
            // screen stays open.
            e.printStackTrace();
        }

    }
}
