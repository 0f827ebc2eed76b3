/*
 * Checks that the chart screen, started with no extras, fills its line chart with two series and
 * that the first series has ten points.
 */
package com.valretec.bskydoctor.main.workplatform.chart;

import static org.junit.Assert.assertEquals;

import com.valretec.bskydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lecho.lib.hellocharts.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    /** The chart screen opens and draws its two series of ten points. */
    @Test
    public void showsTwoSeries() {
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();
        LineChartView view = (LineChartView) chart.findViewById(R.id.line_chart);
        // The data is read from the view's line-chart data, not from the activity, so the count
        // covers what was handed to the chart.
        assertEquals(2, view.getLineChartData().getLines().size());
        assertEquals(10, view.getLineChartData().getLines().get(0).getValues().size());
    }
}
