package com.valretec.utilkit.lib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.valretec.utilkit.lib.common.TagAdapter;
import com.valretec.utilkit.lib.common.mode.LabelItem2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dictionary tags as the archive screens bind them (ArchiveSubmitter.bindTagLayout: a TagAdapter
 * of LabelItem2 in a FlowTagLayout), selected by clicks in single and multi mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowTagLayoutTest {

    private FlowTagLayout layout;
    private TagAdapter<LabelItem2> adapter;
    private final List<List<Integer>> selections = new ArrayList<>();
    private final List<Integer> toggled = new ArrayList<>();

    @Before
    public void bind() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new FlowTagLayout(context);
        adapter = new TagAdapter<>(context);
        layout.setAdapter(adapter);
        adapter.setItems(Arrays.asList(new LabelItem2("A型", "1", "1"), new LabelItem2("B型", "2", "2"),
                new LabelItem2("O型", "3", "3")));
        adapter.notifyDataSetChanged();
        layout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selections.add(selectedList);
            }

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {
                toggled.add(position);
            }
        });
    }

    @Test
    public void singleModeKeepsOneTagAndSetLabelsPreselects() {
        assertEquals("B型", ((TextView) layout.getChildAt(1)).getText().toString());
        layout.setTagCheckedMode(1);
        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();
        assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList(2)), selections);
        assertFalse(layout.getChildAt(0).isSelected());
        assertTrue(layout.getChildAt(2).isSelected());
        layout.getChildAt(2).performClick();
        assertEquals(Arrays.<Integer>asList(), selections.get(2));
        assertTrue(toggled.isEmpty());

        adapter.setLabels(1);
        assertTrue(layout.getChildAt(1).isSelected());
        assertFalse(layout.getChildAt(2).isSelected());
    }

    @Test
    public void multiModeTogglesAndReportsPosition() {
        layout.setTagCheckedMode(2);
        layout.setSelectedStatus(layout.toSelectedStatus(Arrays.asList(1), adapter.getCount()));
        layout.getChildAt(2).performClick();
        layout.getChildAt(1).performClick();
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(2)), selections);
        assertEquals(Arrays.asList(2, 1), toggled);
        assertFalse(layout.getChildAt(1).isSelected());
    }
}
