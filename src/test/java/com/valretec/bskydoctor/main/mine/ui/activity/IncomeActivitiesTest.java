/*
 * Drives the income flow end to end against a stub server that is started fresh for each test.
 * setUp points the app at user "1" on the "scwjw" system, and trade() writes bank trades for that
 * user into the server's store. The tests then open the screens through real clicks and read back
 * their views. Because the screens load their data asynchronously, each read waits for a view to
 * change before asserting, and RecyclerView rows are only inspected after a forced layout pass.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.MineTestSupport;
import com.valretec.bskydoctor.main.mine.ui.fragment.MineFragment;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;
import server.StubServer;

/**
 * "My income" from the mine tab: today's income and the balance the server sums up, and the
 * income details paged ten at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeActivitiesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, keeps the trades added by one test out of
        // the next.
        server = MineTestSupport.startServer();
        UserPrefs.setServerSystemType(RuntimeEnvironment.getApplication(), "scwjw");
        // Trades are written for user "1", so this id is what makes them count toward the screens'
        // figures.
        UserPrefs.setUserId(RuntimeEnvironment.getApplication(), "1");
    }

    @After
    public void tearDown() {
        MineTestSupport.stopServer(server);
    }

    /**
     * Adds one trade with a fresh id from the store. Amounts are signed, and time is in epoch
     * milliseconds.
     */
    private void trade(String name, double amount, long time) {
        server.store().add("bankTrades", Store.rec("tradeId", server.store().nextId(), "userId", "1",
                "tradeName", name, "tradeAmount", amount, "tradeTime", time));
    }

    /**
     * Robolectric does no layout by itself, so without this pass the list binds no view holders
     * and findViewHolderForAdapterPosition returns null. Exact specs force the given size whatever
     * the layout parameters say.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    @Test
    public void incomeRowShowsTodaysIncomeAndBalanceThenDetailsPageByPage() throws Exception {
        // seed: 120 + 35.5 - 100 + 20; and today 50 and twelve small incomes of 1
        trade("随访服务费", 50, System.currentTimeMillis());
        for (int i = 0; i < 12; i++) {
            // Trade i is i+1 whole days old (3,600,000 ms times 24 is one day), so none of them
            // counts as today and all of them sort after the fifty, newest first.
            trade("咨询服务费" + i, 1, System.currentTimeMillis() - 3600_000L * (i + 1) * 24);
        }
        MineFragment mine = MineTestSupport.showFragment(new MineFragment());
        ListView rows = (ListView) mine.getView().findViewById(R.id.mine_function_listview);
        // Position 0 of the mine list is the income row.
        rows.performItemClick(null, 0, 0);
        Intent toIncome = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(MyIncomeActivity.class.getName(), toIncome.getComponent().getClassName());

        final MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, toIncome).setup().get();
        final TextView today = (TextView) income.findViewById(R.id.today_income_tv);
        // Today's income is filled in asynchronously, so the test waits for the text before
        // asserting.
        MineTestSupport.waitFor(() -> today.getText().toString().equals("￥50.00"));
        assertEquals("￥50.00", today.getText().toString());
        // The balance is the seeded 75.50 (120 + 35.5 - 100 + 20), plus the 50, plus twelve trades
        // of 1, which gives 137.50. Only the 50 falls on today.
        assertEquals("￥137.50", ((TextView) income.findViewById(R.id.balance_tv)).getText().toString());

        income.findViewById(R.id.income_details_ll).performClick();
        Intent toDetails = shadowOf(income).getNextStartedActivity();
        IncomeDetailsActivity details = Robolectric.buildActivity(IncomeDetailsActivity.class, toDetails).setup().get();
        final RecyclerView list = (RecyclerView) details.findViewById(R.id.income_rv);
        MineTestSupport.waitFor(() -> list.getAdapter() != null);
        // ten trades and the "more" row; newest first
        assertEquals(11, list.getAdapter().getItemCount());
        layout(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("随访服务费", ((TextView) first.findViewById(R.id.trade_name_tv)).getText().toString());
        assertEquals("+50.00", ((TextView) first.findViewById(R.id.trade_amount_tv)).getText().toString());

        // Position 10 is the "more" row. Scrolling to it and laying out again binds its holder
        // before it is clicked.
        list.scrollToPosition(10);
        layout(list);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        // Seventeen trades exist: 4 seeded, 1 today and 12 older. The first page showed ten, so
        // the second page brings seven, and the count goes from 11 to 18, which is ten plus seven
        // plus the trailing row.
        MineTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 11);
        // the second page holds the other seven (4 seeded + 3)
        assertEquals(18, list.getAdapter().getItemCount());
    }

    @Test
    public void aDoctorWithoutTradesSeesTheNoDataView() throws Exception {
        // Switching to user "9", who has no trades here, must hide the list and show the no-data
        // view instead.
        UserPrefs.setUserId(RuntimeEnvironment.getApplication(), "9");
        IncomeDetailsActivity details = Robolectric.buildActivity(IncomeDetailsActivity.class).setup().get();
        final View noData = details.findViewById(R.id.no_data_view);
        MineTestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.income_rv).getVisibility());
    }
}
