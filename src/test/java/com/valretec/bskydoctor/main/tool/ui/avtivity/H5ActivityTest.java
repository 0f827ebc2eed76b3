/*
 * Opens the web page activity with an intent carrying URL, TITLETEXT and fromTag extras, then
 * checks the title bar text and the URL the WebView was asked to load.
 */
package com.valretec.bskydoctor.main.tool.ui.avtivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    /** The page shows its title and loads the URL it was given. */
    @Test
    public void loadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("URL", "https://share.example/h5/Share.html?type=signList")
                .putExtra("TITLETEXT", "签约居民").putExtra("fromTag", "signList");
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("签约居民", ((TextView) page.findViewById(R.id.textview_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.h5_web_view);
        // The shadow WebView records loads instead of fetching them, so this checks only the
        // requested URL.
        assertEquals("https://share.example/h5/Share.html?type=signList", shadowOf(web).getLastLoadedUrl());
    }
}
