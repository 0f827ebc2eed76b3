/*
 * Hosts the four home tabs in a BskyHomeViewPager, pairing each tab button item with its fragment.
 * It also handles activity-wide work. A message observer is switched on in onCreate and off in
 * onDestroy. The back key opens a confirm-to-exit dialog. A contact-selection result creates a
 * team. Analytics page tracking runs in onResume and onPause. start() launches the activity as the
 * root of a fresh task.
 */
package com.valretec.bskydoctor.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.entity.RadioButtonResourcesItem;
import com.valretec.bskydoctor.main.mine.ui.fragment.MineFragment;
import com.valretec.bskydoctor.main.tool.ui.fragment.ToolFragment;
import com.valretec.bskydoctor.main.user.team.TeamLauncher;
import com.valretec.bskydoctor.main.user.ui.fragment.UserMainFragment;
import com.valretec.bskydoctor.main.workplatform.WorkPlatformFragment;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.view.BskyHomeViewPager;
import com.valretec.utilkit.lib.helper.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {
    /**
     * Each tab button item gets one of these four distinct ids.
     */
    private static final int TAB_WORKPLATFORM_ID = 1000001;
    private static final int TAB_USER_ID = 1000002;
    private static final int TAB_TOOL_ID = 1000003;
    private static final int TAB_MINE_ID = 1000004;
    private BskyHomeViewPager viewPager;
    private NimSdkInitializer statusBarHelper;
    private Dialog exitDialog;
    private DoctorApi dictionaryApi;

    public static void start(Context context) {
        Intent intent = new Intent();
        // CLEAR_TASK together with NEW_TASK finishes every activity in the existing task, so Back
        // from here cannot return to the caller. NEW_TASK also lets a non-activity context call
        // start().
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        statusBarHelper = new NimSdkInitializer(this);
        // The matching observeMessages(false) is in onDestroy; keep the two calls paired.
        statusBarHelper.observeMessages(true);
        initTabs();
        // The dialog is built once and reused on every back press. Confirm finishes the activity,
        // and cancel only closes the dialog.
        exitDialog = new AlertDialog.Builder(this).setTitle(R.string.ti_exit).setMessage(R.string.ti_exit_tip).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        dictionaryApi = new DoctorApi(this);
        DensityUtils.applyDensity(this);
        DensityUtils.applyScaledDensity(this);
    }

    private void initTabs() {
        viewPager = (BskyHomeViewPager) findViewById(R.id.home_viewPager);
        List<RadioButtonResourcesItem> rbItems = new ArrayList<>();
        RadioButtonResourcesItem workPlatform = new RadioButtonResourcesItem(TAB_WORKPLATFORM_ID, getString(R.string.tab_workplatform), R.drawable.button_workplatform_selecter);
        RadioButtonResourcesItem user = new RadioButtonResourcesItem(TAB_USER_ID, getString(R.string.tab_user), R.drawable.button_user_selecter);
        RadioButtonResourcesItem tool = new RadioButtonResourcesItem(TAB_TOOL_ID, getString(R.string.tab_tool), R.drawable.button_tool_selecter);
        RadioButtonResourcesItem mine = new RadioButtonResourcesItem(TAB_MINE_ID, getString(R.string.tab_mine), R.drawable.button_mine_selecter);
        rbItems.add(workPlatform);
        rbItems.add(user);
        rbItems.add(tool);
        rbItems.add(mine);

        // Fragments are added in the same order as the button items above (workplatform, user,
        // tool, mine), one fragment per button.
        List<TabFragment> tabs = new ArrayList<>();
        WorkPlatformFragment workPlatformFragment = new WorkPlatformFragment();
        UserMainFragment userFragment = new UserMainFragment();
        ToolFragment toolFragment = new ToolFragment();
        MineFragment mineFragment = new MineFragment();
        tabs.add(workPlatformFragment);
        tabs.add(userFragment);
        tabs.add(toolFragment);
        tabs.add(mineFragment);

        viewPager.setTabs(rbItems, tabs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        statusBarHelper.observeMessages(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key returns true, so all key-up events stop here. Back leaves only through the
        // dialog's confirm button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitDialog.show();
                break;
        }
        return true;
    }

    /**
     * 创建讨论组
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("UserFragment:" + "requestCode=" + requestCode + "   resultCode=" + resultCode);
        // Only requestCode 1 with RESULT_OK is handled. The picked contacts arrive as a string
        // list under RESULT_DATA.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //加入的返回数据
            final ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("RESULT_DATA");
            //如果没有选择人员，则不执行
            if (stringArrayListExtra == null || stringArrayListExtra.isEmpty()) {
                // A null or empty selection shows a toast and creates nothing. Otherwise the list
                // goes to TeamLauncher.createTeam with false and null as its last two arguments.
                Toast.makeText(this, "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
            } else {
                TeamLauncher.createTeam(this, stringArrayListExtra, false,null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计打点
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计打点
        MobclickAgent.onPause(this);
    }
}
