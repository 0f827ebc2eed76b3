/*
 * Builds the "mine" tab: a header with decrypted doctor and organization names, and a list of
 * function entries whose set depends on the server system type. A tap is dispatched on the item's
 * ID rather than its position, because the account entry appears only for the "scwjw" and "sczl"
 * types, so positions shift. For the account entry, the matching API object fetches a status, and
 * its callback or error listener opens an audit screen or shows a toast. onCreateView sets
 * userRole, activity and both API objects before initView, because buildFunctionItems and the
 * click handler read them.
 */
package com.valretec.bskydoctor.main.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.api.HttpRequester;
import com.valretec.bskydoctor.api.ZlFollowupApi;
import com.valretec.bskydoctor.entity.GWVerifyStatusBean;
import com.valretec.bskydoctor.entity.MineFunctionItem;
import com.valretec.bskydoctor.main.TabFragment;
import com.valretec.bskydoctor.main.login.GWAuditActivity;
import com.valretec.bskydoctor.main.login.ZLAuditActivity;
import com.valretec.bskydoctor.main.mine.ui.activity.MyIncomeActivity;
import com.valretec.bskydoctor.main.mine.ui.activity.SettingsActivity;
import com.valretec.bskydoctor.main.mine.ui.adapter.MineFunctionAdapter;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends TabFragment
{
    /**
     * IDs stored in each MineFunctionItem and matched in the click switch. They are not positions:
     * when no account entry is added, settings sits at position 3 but keeps ID 4.
     */
    private static final int FUNC_INCOME = 0;
    private static final int FUNC_ORDER = 1;
    private static final int FUNC_PRESCRIPTION = 2;
    private static final int FUNC_ACCOUNT = 3;
    private static final int FUNC_SETTINGS = 4;

    private List<MineFunctionItem> functionItems;
    private ListView functionListView;
    private ImageView caCertificationImage;
    private TextView doctorName;
    private TextView hospitalName;
    /**
     * Server system type, read once per onCreateView. It decides both the list contents and which
     * account flow runs. equals is called on it with no null check, so UserPrefs must return a
     * non-null value.
     */
    private String userRole;
    private Activity activity;
    private DoctorApi gwVerifier;
    private ZlFollowupApi zlVerifier;
    /**
     * Shared by every branch and by the asynchronous callbacks; each branch assigns it before
     * startActivity.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Set here before initView, because the click handler and buildFunctionItems use activity
        // and the two API objects.
        activity = getActivity();
        gwVerifier = new DoctorApi(activity);
        zlVerifier = new ZlFollowupApi(activity);
        userRole = UserPrefs.getServerSystemType(activity);
        initView(view);
        // Called after initView because it writes into doctorName and hospitalName, which initView
        // looks up. It is public so the header can be refreshed later.
        updateUserInfo();
        return view;
    }

    public void updateUserInfo() {
        // Any exception from the prefs or the decryption is printed, and the text views keep their
        // previous text.
        try
        {
            if (!UserPrefs.getDoctorName(activity).toString().equals(null))
            {
                // The stored value is passed with the key from getNewCek and the context to
                // decryptIfEnabled, and the result becomes the displayed name. The organization
                // line below follows the same path.
                doctorName.setText(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getDoctorName(activity).toString(),UserPrefs.getNewCek(activity),activity));//设置昵称
            }
            if (!UserPrefs.getOrganizationName(activity).toString().equals(null))
            {
                hospitalName.setText(AesUtil.getInstance().decryptIfEnabled(UserPrefs.getOrganizationName(activity).toString(),UserPrefs.getNewCek(activity),activity));//设置科室
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initView(View view)
    {
        functionListView = (ListView) view.findViewById(R.id.mine_function_listview);
        doctorName = (TextView) view.findViewById(R.id.doctor_name);
        hospitalName = (TextView) view.findViewById(R.id.hospital_name);
        // The items must exist before the listener is set, because the listener looks them up by
        // tapped position.
        functionItems = buildFunctionItems();
        MineFunctionAdapter adapter = new MineFunctionAdapter(getActivity(), functionItems);
        functionListView.setAdapter(adapter);
        functionListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                switch (functionItems.get(position).getID())
                {
                    case FUNC_INCOME:
                        intent = new Intent(activity,MyIncomeActivity.class);
                        startActivity(intent);
                        break;
                    case FUNC_ORDER:
                        // The order entry and the prescription entry both show the same
                        // no_function toast.
                        Toast.makeText(activity, R.string.no_function, Toast.LENGTH_SHORT).show();
                        break;
                    case FUNC_PRESCRIPTION:
                        Toast.makeText(activity, R.string.no_function, Toast.LENGTH_SHORT).show();
                        break;
                    case FUNC_ACCOUNT:
                        // Two separate ifs rather than else-if; the role strings differ, so at
                        // most one of them runs.
                        if (userRole.equals("scwjw")){
                            gwVerifier.fetchVerifyStatus(new DataCallback() {
                                @Override
                                public void getData(Object t) {
                                    GWVerifyStatusBean gwVerifyStatusBean = (GWVerifyStatusBean) t;
                                    // Status handling goes on when the bean has no main region
                                    // code, or when the stored region code contains it as a
                                    // substring, e.g. stored "A1B2" contains "A1".
                                    if (TextUtils.isEmpty(gwVerifyStatusBean.getMainRegionCode())||UserPrefs.getRegionCode(getContext()).contains(gwVerifyStatusBean.getMainRegionCode())) {
                                        String verifyStatus = gwVerifyStatusBean.getVerifyStatus();
                                        // Statuses "6", "1" and "2" each get their own toast, and
                                        // "2" also opens GWAuditActivity. Any other non-empty
                                        // status opens the audit screen without a toast, and an
                                        // empty status shows network_unvaliable.
                                        if (!TextUtils.isEmpty(verifyStatus)&&verifyStatus.equals("6")) {
                                            Toast.makeText(activity, R.string.no_gw, Toast.LENGTH_SHORT).show();
                                        } else if (!TextUtils.isEmpty(verifyStatus)&&verifyStatus.equals("1")) {
                                            Toast.makeText(activity, R.string.gw_account_bind_ing_tip, Toast.LENGTH_SHORT).show();
                                        } else if (!TextUtils.isEmpty(verifyStatus)&&verifyStatus.equals("2")) {
                                            Toast.makeText(activity, R.string.gw_account_bind_fail, Toast.LENGTH_SHORT).show();
                                            intent = new Intent(activity, GWAuditActivity.class);
                                            startActivity(intent);
                                        } else if (!TextUtils.isEmpty(verifyStatus)) {
                                            intent = new Intent(activity, GWAuditActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(activity, R.string.network_unvaliable, Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!TextUtils.isEmpty(gwVerifyStatusBean.getMainRegionCode())&&!UserPrefs.getRegionCode(getContext()).contains(gwVerifyStatusBean.getMainRegionCode())){
                                        // Reached when the bean has a main region code that the
                                        // stored region code does not contain; the user is told,
                                        // then sent to GWAuditActivity.
                                        Toast.makeText(activity, R.string.gw_account_area_wrong, Toast.LENGTH_SHORT).show();
                                        intent = new Intent(activity, GWAuditActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            },true);
                        }
                        if (userRole.equals("sczl")) {
                            // On success the ZL audit screen opens with isUpdate true.
                            zlVerifier.verifyRegistry(new DataCallback() {
                                @Override
                                public void getData(Object t) {
                                    intent = new Intent(activity, ZLAuditActivity.class);
                                    intent.putExtra("isUpdate",true);
                                    startActivity(intent);
                                }
                            },true);
                            // Only errorCode 11002 opens the ZL audit screen, with isUpdate false;
                            // other errors get no reaction here.
                            zlVerifier.setErrorListener(new HttpRequester.OnErrorListener() {
                                @Override
                                public void onError(int errorCode, String errorMsg, String requestUrl) {
                                    if (errorCode == 11002){
                                        intent = new Intent(activity, ZLAuditActivity.class);
                                        intent.putExtra("isUpdate",false);
                                        startActivity(intent);
                                    }
                                }
                            });

                        }
                        break;
                    case FUNC_SETTINGS:
                    {
                        intent = new Intent(activity,SettingsActivity.class);
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        caCertificationImage = (ImageView) view.findViewById(R.id.ca_certification);
    }

    private List<MineFunctionItem> buildFunctionItems()
    {
        // Entries in order: income, order, prescription, the account entry for the two known roles
        // only, then settings, so the list holds four or five items.
        List<MineFunctionItem> functionItems = new ArrayList<>();
        functionItems.add(new MineFunctionItem(FUNC_INCOME, getString(R.string.my_income), R.drawable.ic_mine_incomes));
        functionItems.add(new MineFunctionItem(FUNC_ORDER, getString(R.string.my_order), R.drawable.ic_mine_orders));
        functionItems.add(new MineFunctionItem(FUNC_PRESCRIPTION, getString(R.string.network_prescription), R.drawable.ic_mine_prescription));
        if (userRole.equals("scwjw")) {
            // The two roles get different labels but share one icon.
            functionItems.add(new MineFunctionItem(FUNC_ACCOUNT, getString(R.string.gw_account), R.drawable.ic_mine_gw_account));
        } else if (userRole.equals("sczl")){
            functionItems.add(new MineFunctionItem(FUNC_ACCOUNT, getString(R.string.zl_account), R.drawable.ic_mine_gw_account));
        }
        functionItems.add(new MineFunctionItem(FUNC_SETTINGS, getString(R.string.settings), R.drawable.ic_mine_settings));
        return functionItems;
    }
}
