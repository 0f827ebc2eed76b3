/*
 * Checks the service and prescription order tabs, which render built-in demo rows without a
 * server. For each tab the test lays out the list, reads a row's fields, taps the row and compares
 * the intent that starts the detail screen. Row text carries a label and a currency sign that the
 * extras leave off: "订单编号:12345678" on screen goes out as "12345678", and "￥283" goes out as
 * "283".
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valretec.bskydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The order tabs (demo rows): each row shows its order number, charge, name and time in their own
 * views, a tap hands the same values to the detail screen, and a refreshed prescription row keeps
 * one order-number label.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 so that the holder at the given
     * position exists. Without this, findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsAndDetailScreensShowEachFieldInItsPlace() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView services = (RecyclerView) orders.findViewById(R.id.recycler_view_service_order);
        View first = row(services, 0);
        assertEquals("订单编号:12345678", text(first, R.id.tv_item_order_num));
        assertEquals("￥283", text(first, R.id.tv_item_order_charge));
        assertEquals("testuser", text(first, R.id.tv_item_name));
        assertEquals("18", text(first, R.id.tv_item_age));
        first.performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(ServiceOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("testuser", detail.getStringExtra("name"));
        assertEquals("12345678", detail.getStringExtra("orderNum"));
        assertEquals("283", detail.getStringExtra("totalCharge"));
        // The time is compared against the row's own text, so the check does not depend on how the
        // time is formatted.
        assertEquals(text(first, R.id.tv_item_place_time), detail.getStringExtra("time"));

        orders.findViewById(R.id.rb_perscription_order).performClick();
        // The tab switch swaps fragments in a transaction. Running it now puts the prescription
        // list into the view tree before findViewById looks for it.
        orders.getFragmentManager().executePendingTransactions();
        RecyclerView prescriptions = (RecyclerView) orders.findViewById(R.id.recycler_view_persc_order);
        View prescription = row(prescriptions, 0);
        assertEquals("订单编号:12345678", text(prescription, R.id.tv_item_order_num));
        // Rebinds row 0. The number must still carry one "订单编号:" label and must not gain a second
        // prefix from being bound again.
        prescriptions.getAdapter().notifyItemChanged(0);
        prescription = row(prescriptions, 0);
        assertEquals("订单编号:12345678", text(prescription, R.id.tv_item_order_num));
        prescription.performClick();
        detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(PerscriptionOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("testuser", detail.getStringExtra("name"));
        assertEquals("12345678", detail.getStringExtra("orderNum"));
        assertEquals(text(prescription, R.id.tv_item_place_time), detail.getStringExtra("time"));
        // Only launches the prescription detail screen with the captured intent, checking that
        // setup with these extras does not throw.
        Robolectric.buildActivity(PerscriptionOrderDetailActivity.class, detail).setup();
    }
}
