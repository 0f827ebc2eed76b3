/*
 * Shows one service pack's name, fee and target group, taken from the PackVo in the starting
 * intent, and lists the service items the pack contains. onCreate fills the header fields at once.
 * It then asks ServicePackPresenter for the first page of the pack's items, keyed by its
 * serviceId. The presenter answers through the ServicePackView methods this activity implements:
 * showPackContents with the items, and getContext when it needs a context.
 */
package com.valretec.bskydoctor.main.workplatform.casign;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.casign.adapter.ServicePackContentAdapter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.ServicePackPresenter;
import com.valretec.bskydoctor.main.workplatform.casign.presenter.ServicePackView;
import com.valretec.bskydoctor.main.workplatform.casign.bean.PackVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.ServicePackContentVo;
import com.valretec.utilkit.lib.base.BaseActivity;

import java.util.List;

/**
 * 服务包详情：the pack given under "Name" (a PackVo) and the service items it contains.
 */
public class ServicePackageInfoActivity extends BaseActivity implements ServicePackView {

    /**
     * The page size for the single content request, so a pack shows at most this many items.
     */
    public static final int PAGE_SIZE = 50;

    private TextView nameTv;
    private TextView feeTv;
    private TextView objectTv;
    private ListView contentLv;
    private PackVo pack;
    private ServicePackPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_package_info);
        setTitleBarTitle(R.string.service_package_info);
        nameTv = findViewById(R.id.pack_info_name_tv);
        feeTv = findViewById(R.id.pack_info_fee_tv);
        objectTv = findViewById(R.id.pack_info_object_tv);
        contentLv = findViewById(R.id.pack_info_content_lv);
        // Callers must put a PackVo under "Name", because the next lines read from it directly.
        pack = (PackVo) getIntent().getSerializableExtra("Name");
        nameTv.setText(pack.getServiceName());
        if (pack.getFee() != null) {
            // The fee is trimmed, parsed as a double and printed with two decimals, so " 120.5 "
            // becomes "￥120.50". A fee that does not parse as a number throws
            // NumberFormatException here.
            feeTv.setText("￥" + String.format("%.2f", Double.parseDouble(pack.getFee().trim())));
        }
        objectTv.setText(pack.getAppObject());
        // The presenter gets this activity as its view, so its results come back to
        // showPackContents.
        presenter = new ServicePackPresenter(this);
        // The presenter hands its 2nd and 3rd values on to the API as (pageSize, pageIndex).
        presenter.loadPackContents(pack.getServiceId(), PAGE_SIZE, 1);
    }

    @Override
    public void showPackContents(List<ServicePackContentVo> data) {
        // Each call sets a new adapter over the given list and replaces what was shown before.
        contentLv.setAdapter(new ServicePackContentAdapter(this, data));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
