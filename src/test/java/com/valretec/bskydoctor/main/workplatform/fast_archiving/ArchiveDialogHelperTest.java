/*
 * Checks ArchiveDialogHelper's dictionary picker. Two entries are given to showDictPicker, and the
 * test walks the dialog's views to move the visible NumberPicker to the second entry and press the
 * confirm button. It then checks that the listener received the field view that opened the picker,
 * along with that entry's label, value and standard code, and that the dialog has closed.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.DataDictionaryMode.DataBean.DictListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArchiveDialogHelperTest {

    /**
     * setLebel is the bean's own setter name and holds the label shown in the picker.
     */
    private static DictListBean dict(String label, String value, String standardCode) {
        DictListBean bean = new DictListBean();
        bean.setLebel(label);
        bean.setValue(value);
        bean.setStandardCode(standardCode);
        return bean;
    }

    /**
     * Collects view and all its descendants depth-first, parent before children, so the dialog's
     * views can be searched without ids.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The dictionary picker hands the chosen entry's label, value and code back with the field that opened it. */
    @Test
    public void dictPickerHandsChosenEntryBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View field = new View(activity);
        List<DictListBean> nations = Arrays.asList(dict("汉族", "01", "HAN"), dict("回族", "03", "HUI"));
        final List<Object> chosen = new ArrayList<>();

        new ArchiveDialogHelper(activity).showDictPicker(field, nations, Arrays.asList("汉族", "回族"),
                new ArchiveDialogHelper.DictSelectListener() {
                    @Override
                    public void onSelect(View view, String name, String value, String standardCode) {
                        // The view and the three strings are recorded in call order, so index 0 is
                        // the view and 1 to 3 are label, value and code.
                        chosen.addAll(Arrays.asList(view, name, value, standardCode));
                    }
                });

        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        Button confirm = null;
        for (View view : views) {
            // Only the visible picker is checked. Two entries give indexes 0 and 1, so its maximum
            // is 1.
            if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
                assertEquals(1, ((NumberPicker) view).getMaxValue());
                ((NumberPicker) view).setValue(1);
            } else if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
                confirm = (Button) view;
            }
        }
        confirm.performClick();

        assertSame(field, chosen.get(0));
        assertEquals(Arrays.<Object>asList("回族", "03", "HUI"), chosen.subList(1, 4));
        // Confirming both calls the listener and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
