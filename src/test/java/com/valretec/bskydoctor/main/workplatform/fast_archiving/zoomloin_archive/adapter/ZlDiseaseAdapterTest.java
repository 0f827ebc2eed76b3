/*
 * Renders the two BaseQuickAdapter-based lists in a real RecyclerView: ZlDiseaseAdapter for
 * disease search results and DiseaseHistoryAdapter for history rows. It checks the bound texts and
 * the positions that the click listeners report. No server is involved; each test only needs an
 * Activity to host the list.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DiseaseHistoryItem;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlDiseaseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The archive screens' lists, shown through BaseQuickAdapter. */
@RunWith(RobolectricTestRunner.class)
public class ZlDiseaseAdapterTest {

    /**
     * Hosts the adapter in a bare Activity and forces a 720x1280 measure and layout. A
     * RecyclerView creates and binds its row views only during layout, so without this
     * getChildCount would stay 0.
     */
    private static RecyclerView showList(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** Disease search results: one row each with name and code; a tapped row reports its position. */
    @Test
    public void listsSearchResultsAndReportsTappedRow() {
        // Wrapped in an ArrayList so the list handed to the adapter is not the fixed-size one
        // Arrays.asList returns.
        List<ZlDiseaseItem> results = new ArrayList<>(Arrays.asList(
                new ZlDiseaseItem("E11", "1", "2型糖尿病"), new ZlDiseaseItem("I10", "2", "高血压")));
        ZlDiseaseAdapter adapter = new ZlDiseaseAdapter(R.layout.item_disease_search_layout, results);
        // A one-element array lets the anonymous listener write the position back out. -1 marks
        // that no tap arrived.
        final int[] tapped = {-1};
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                tapped[0] = position;
            }
        });

        RecyclerView list = showList(adapter);

        // Both rows fit within 1280 px, so both are laid out as children.
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("高血压", ((TextView) second.findViewById(R.id.tv_disease_name)).getText().toString());
        assertEquals("I10", ((TextView) second.findViewById(R.id.tv_disease_code)).getText().toString());
        // performClick on the row view reaches the adapter's item listener, which reports position
        // 1 for the second row.
        second.performClick();
        assertEquals(1, tapped[0]);
    }

    /** A history row's delete icon reports that row to the child-click listener (archive screen deletes it). */
    @Test
    public void deleteIconOfHistoryRowReportsItsRow() {
        List<DiseaseHistoryItem> history = new ArrayList<>(Arrays.asList(
                new DiseaseHistoryItem("阑尾切除", "2010-01-01"), new DiseaseHistoryItem("胆囊切除", "2015-05-05")));
        DiseaseHistoryAdapter adapter = new DiseaseHistoryAdapter(R.layout.item_zl_disease_history, history,
                DiseaseHistoryAdapter.TYPE_SURGERY);
        // The same one-element-array capture as in the first test.
        final int[] deleted = {-1};
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Only clicks on the delete icon are recorded, so a click on any other child view
                // reported to this listener cannot set the result.
                if (view.getId() == R.id.iv_item_delete) {
                    deleted[0] = position;
                }
                return false;
            }
        });

        RecyclerView list = showList(adapter);

        // The icon's own click, not the row's click, must reach the child-click listener carrying
        // the row's position.
        list.getChildAt(1).findViewById(R.id.iv_item_delete).performClick();
        assertEquals(1, deleted[0]);
    }
}
