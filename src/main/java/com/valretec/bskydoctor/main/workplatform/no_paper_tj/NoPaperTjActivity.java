/*
 * Screen that sets its title and lets the user tap an icon to open the phone dialer with a number
 * taken from a string resource.
 */
package com.valretec.bskydoctor.main.workplatform.no_paper_tj;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.base.BaseActivity;

public class NoPaperTjActivity extends BaseActivity {

    @BindView(R.id.call_phone_iv)
    ImageView call_phone_iv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_paper_tj);
        // Binding must come after setContentView, or call_phone_iv would not be found in the
        // layout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitleBarTitle(R.string.no_paper_tj);
        call_phone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and the user still places the call, so no
                // call permission is needed.
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.no_paper_tj_number)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
