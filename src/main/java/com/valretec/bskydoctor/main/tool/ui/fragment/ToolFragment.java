/*
 * Shows the tools tab by inflating the tools layout, finding four clickable views, registering
 * itself as their click listener and creating a DoctorApi bound to the host activity. Tapping the
 * first image asks the API for a page URL; when the callback delivers it, H5Activity opens with
 * that URL and a title. The other three views only show a not-available toast.
 */
package com.valretec.bskydoctor.main.tool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DataCallback;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.TabFragment;
import com.valretec.bskydoctor.main.tool.ui.avtivity.H5Activity;

public class ToolFragment extends TabFragment implements View.OnClickListener {

    View view;
    private RelativeLayout relativerlayoutHead;

    private ImageView zhiquImageView;
    private ImageView jogTransferTrainIv;
    private LinearLayout mPhysicianPatientAreaLayout;
    private LinearLayout mKnowledgeBaseLayout;


    /**
     * Reused across clicks, and each successful callback replaces it with a new Intent.
     */
    private Intent intent;

    private DoctorApi httpUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached, and the root is returned as the fragment's
        // view.
        view = inflater.inflate(R.layout.fragment_tools,null);

        // Keep this order, because setListener uses the views that initView finds and onClick
        // needs the httpUtils that setData creates.
        initView();
        setListener();
        setData();

        return view;
    }

    public void initView() {
        relativerlayoutHead= (RelativeLayout) view.findViewById(R.id.base_actionTitleBar);
        zhiquImageView = (ImageView) view.findViewById(R.id.zhiqu_iv);
        jogTransferTrainIv = (ImageView) view.findViewById(R.id.job_transfer_train_iv);
        mPhysicianPatientAreaLayout = (LinearLayout) view.findViewById(R.id.physician_patient_area_layout);
        mKnowledgeBaseLayout = (LinearLayout) view.findViewById(R.id.knowledge_base_layout);
    }

    public void setListener() {
        zhiquImageView.setOnClickListener(this);
        jogTransferTrainIv.setOnClickListener(this);
        mPhysicianPatientAreaLayout.setOnClickListener(this);
        mKnowledgeBaseLayout.setOnClickListener(this);
    }

    public void setData() {
        // Built here because getActivity() only returns the host after attachment, and each
        // onCreateView call makes a new instance.
        httpUtils = new DoctorApi(getActivity());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhiqu_iv:
                // Fetch the H5 page URL, then open it in H5Activity
                httpUtils.fetchH5Url(getActivity().getString(R.string.zhiqu_type), new DataCallback() {
                    @Override
                    public void getData(Object obj) {
                        intent = new Intent(getActivity(), H5Activity.class);
                        Bundle bundle = new Bundle();
                        // obj must be non-null because its toString() becomes the URL extra, while
                        // TITLETEXT and fromTag both carry the same zhiqu string.
                        bundle.putString("URL",obj.toString());
                        bundle.putString("TITLETEXT",getString(R.string.zhiqu));
                        bundle.putString("fromTag",getString(R.string.zhiqu));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.job_transfer_train_iv:
                // These three views share one response, a short no_function toast, and make no
                // request.
                Toast.makeText(getContext(), R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
            case R.id.physician_patient_area_layout:
                Toast.makeText(getContext(), R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
            case R.id.knowledge_base_layout:
                Toast.makeText(getContext(), R.string.no_function, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


}
