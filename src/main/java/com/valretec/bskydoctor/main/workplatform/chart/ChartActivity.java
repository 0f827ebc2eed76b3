/*
 * Draws a line chart of two fixed ten-value series using the hellocharts library. onCreate must
 * call initAxisValues and initPointValues before setupChart, because setupChart reads the axis and
 * point lists they fill. The chart draws only the points of each series, allows horizontal zoom up
 * to 2x and horizontal scrolling, and opens on the x range 0 to 7 of 0 to 9 with y fixed to 0 to
 * 100.
 */
package com.valretec.bskydoctor.main.workplatform.chart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class ChartActivity extends Activity {
    /**
     * Ten x-axis labels matched by index to the point positions 0 to 9.
     */
    String[] axisLabels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Both series are parallel to axisLabels: index i gives the y value at x = i.
     */
    int[] series1Values = {50, 42, 53, 39, 38, 35, 40, 50, 55, 46};
    int[] series2Values = {30, 20, 36, 22, 20, 19, 25, 25, 30, 21};
    private LineChartView chartView;
    private List<PointValue> series1Points = new ArrayList<PointValue>();
    private List<PointValue> series2Points = new ArrayList<PointValue>();
    private List<AxisValue> xAxisValues = new ArrayList<AxisValue>();
    private List<AxisValue> yAxisValues = new ArrayList<AxisValue>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valretec.bskydoctor.R.layout.activity_chart);
        chartView = (LineChartView) findViewById(com.valretec.bskydoctor.R.id.line_chart);
        initAxisValues();
        initPointValues();
        setupChart();
    }

    private void initAxisValues() {
        for (int i = 0; i < axisLabels.length; i++) {

            // x position 0 is labeled "1" and position 9 is labeled "10".
            xAxisValues.add(new AxisValue(i).setLabel(axisLabels[i]));

        }
        // Eleven y ticks, from 0 to 100 in steps of 10.
        for (int i = 0; i <= 100; i += 10) {

            yAxisValues.add(new AxisValue(i).setLabel(i + ""));

        }
    }

    private void initPointValues() {
        for (int i = 0; i < series1Values.length; i++) {
            // Index 2 with value 53 becomes the point (2, 53).
            PointValue value = new PointValue(i, series1Values[i]);
            series1Points.add(value);
        }
        for (int i = 0; i < series2Values.length; i++) {
            PointValue value = new PointValue(i, series2Values[i]);
            series2Points.add(value);
        }
    }

    private void setupChart() {
        Line series1 = new Line(series1Points).setColor(Color.parseColor("#303F9F"));
        Line series2 = new Line(series2Points).setColor(Color.parseColor("#FF4081"));

        List<Line> lines = new ArrayList<Line>();

        series1.setShape(ValueShape.CIRCLE);
        series1.setCubic(true);
        series1.setFilled(false);
        series1.setHasLabels(false);
        // No connecting lines are drawn, only circles, and a value label appears only for the
        // selected point.
        series1.setHasLines(false);
        series1.setHasLabelsOnlyForSelected(true);
        series1.setHasPoints(true);


        series2.setShape(ValueShape.CIRCLE);
        series2.setCubic(true);
        series2.setFilled(false);
        series2.setHasLabels(false);
        series2.setHasLines(false);
        series2.setHasLabelsOnlyForSelected(true);
        series2.setHasPoints(true);

        lines.add(series1);
        lines.add(series2);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setName("日期");
        axisX.setTextSize(10);
        // Limits the space reserved for each x label to 5 characters.
        axisX.setMaxLabelChars(5);
        axisX.setValues(xAxisValues);

        data.setAxisXBottom(axisX);
        axisX.setHasLines(false);
        Axis axisY = new Axis();
        axisY.setName("心率");
        axisY.setTextSize(10);
        axisY.setHasLines(true);
        axisY.setLineColor(Color.parseColor("#303F9F"));
        axisY.setValues(yAxisValues);

        data.setAxisYLeft(axisY);

        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);

        // Horizontal zoom stops at twice the default scale.
        chartView.setMaxZoom((float) 2);//最大放大比例
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        chartView.setLineChartData(data);
        chartView.setVisibility(View.VISIBLE);

        // The maximum viewport is pinned to y 0..100; the current viewport then shows x 0..7, so
        // points 8 and 9 are reached by scrolling.
        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.bottom = 0;
        v.top = 100;
        chartView.setMaximumViewport(v);
        v.left = 0;
        v.right = 7;
        chartView.setCurrentViewport(v);
    }


}
