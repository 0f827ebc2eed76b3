/*
 * Shows one family received through the intent: its decrypted house name, phone and address, its
 * code, and a list of its members. onCreate decides once whether the server is GW, and every later
 * branch follows that flag. The flag picks how members load, what a member tap does, which screen
 * adds a member, and whether the title bar offers editing the family. Members reload in onResume,
 * so coming back from any add or edit screen refreshes the list. Both load paths end in
 * showMembers, which rebuilds the members list that the adapter displays.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.adapter.FamilyMemberAdapter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.AreaPresenter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyMemberBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyMemberItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.PersionArchieActivityMain;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.archive_api.ArchiveApi;
import com.valretec.bskydoctor.util.AesUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.base.BaseActivity;
import com.valretec.utilkit.lib.common.FormatUtils;
import com.valretec.utilkit.lib.view.ActionTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员: a family found on the fast-archive list, with its members. Members are added, and
 * (GW) opened or edited, and the family itself edited.
 */
public class FamilyArchiveDetailActivity extends BaseActivity {

    /**
     * Read from the "familyArchiveItem" extra. The display, the listeners and the loads all
     * dereference it, so the extra must be present.
     */
    private FamilyArchiveItem family;
    /**
     * True when AreaPresenter matches the stored server system type by its first key. It is set in
     * onCreate before any listener or load reads it.
     */
    private boolean gwSystem;
    /**
     * The adapter is built on this same list instance, so the list is cleared and refilled in
     * place and is never reassigned.
     */
    private List<FamilyMemberItem> members = new ArrayList<>();
    private FamilyMemberAdapter memberAdapter;

    /**
     * Stores the item under the same "familyArchiveItem" key that onCreate reads. The item travels
     * as a Serializable extra.
     */
    public static void start(Context context, FamilyArchiveItem item) {
        Intent intent = new Intent(context, FamilyArchiveDetailActivity.class);
        intent.putExtra("familyArchiveItem", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_archive_detail);
        family = (FamilyArchiveItem) getIntent().getSerializableExtra("familyArchiveItem");
        // Decided before the listeners are attached and before onResume loads members, because
        // both branch on it.
        gwSystem = new AreaPresenter().matchesFirstKey(UserPrefs.getServerSystemType(this));
        setTitleBarTitle(R.string.family_archive_detail);
        showFamily();

        RecyclerView memberList = (RecyclerView) findViewById(R.id.rv_family_members);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new FamilyMemberAdapter(R.layout.item_family_member_layout, members);
        // In GW, a tap on a member's child view opens that member's person archive for a result.
        // Otherwise the tap is consumed and nothing happens.
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (gwSystem) {
                    // position indexes members directly, which holds because the adapter shows
                    // that same list in the same order.
                    PersionArchiveActivity.startForResult(FamilyArchiveDetailActivity.this, true, members.get(position).getPersionArchiveId());
                }
                return true;
            }
        });
        memberList.setAdapter(memberAdapter);

        findViewById(R.id.tv_add_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gwSystem) {
                    // GW adding passes the family's id, region code, region id and address to the
                    // person archive screen, with an empty last argument.
                    PersionArchiveActivity.launchForEdit(FamilyArchiveDetailActivity.this, false, "family_member",
                            family.getFamilyId(), family.getRegionCode(), family.getRegionId(), family.getFamilyAddress(), "");
                } else {
                    PersionArchieActivityMain.start(FamilyArchiveDetailActivity.this, "family_member", family.getFamilyId());
                }
            }
        });
        // The title bar function for editing the family appears only on GW. Other systems get no
        // function button here.
        if (gwSystem) {
            setTitleFun(R.string.edit_family);
            stFuncTvClickListener(new ActionTitleBar.FunctionClickListener() {
                @Override
                public void onFunctionClick() {
                    FamilyArchiveActivity.start(FamilyArchiveDetailActivity.this, true, family.getFamilyId());
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the list after returning from the add,
        // open or edit screens. On first start it runs right after onCreate.
        loadMembers();
    }

    /**
     * The three text fields go through decryptIfEnabled with the user's key. If one throws, that
     * field and the ones after it stay unset, but the family code is still shown because it is set
     * outside the try.
     */
    private void showFamily() {
        try {
            String aesKey = UserPrefs.getNewCek(this);
            ((TextView) findViewById(R.id.tv_detail_house_name)).setText(AesUtil.getInstance().decryptIfEnabled(family.getHouseName(), aesKey, this));
            ((TextView) findViewById(R.id.tv_detail_tel)).setText(FormatUtils.formatPhone(AesUtil.getInstance().decryptIfEnabled(family.getHouseTel(), aesKey, this)));
            ((TextView) findViewById(R.id.tv_detail_address)).setText(AesUtil.getInstance().decryptIfEnabled(family.getFamilyAddress(), aesKey, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_detail_code)).setText(family.getFamilyCode());
    }

    private void loadMembers() {
        if (gwSystem) {
            // The GW presenter hands back an already parsed list of member beans, so no parsing
            // happens here.
            new AreaPresenter().loadFamilyRecords(this, family.getFamilyId(), new DataCallback() {
                @Override
                public void getData(Object o) {
                    showMembers((List<FamilyMemberBean.DataBean>) o);
                }
            });
        } else {
            new ArchiveApi().listFamilyMembers(this, family.getFamilyId(), new DataCallback() {
                @Override
                public void getData(Object o) {
                    // The non-GW API hands back a JsonBean. Gson parses its data with a TypeToken
                    // into the same bean list type, so both branches can share showMembers.
                    List<FamilyMemberBean.DataBean> beans = new Gson().fromJson(((JsonBean) o).getData(),
                            new TypeToken<List<FamilyMemberBean.DataBean>>() {
                            }.getType());
                    showMembers(beans);
                }
            });
        }
    }

    private void showMembers(List<FamilyMemberBean.DataBean> beans) {
        // Clearing first means a null result shows an empty list instead of the previous members.
        members.clear();
        if (beans != null) {
            for (FamilyMemberBean.DataBean bean : beans) {
                // Each member keeps only name, person id, card id and phone from its bean.
                members.add(new FamilyMemberItem(bean.getName(), bean.getPersonId(), bean.getCardID(), bean.getTelphone()));
            }
        }
        // A full refresh is used because the whole list was rebuilt.
        memberAdapter.notifyDataSetChanged();
    }
}
