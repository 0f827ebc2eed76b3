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

/**
 * Shows two fixed series on a horizontally scrollable line chart. All data is hard-coded in the
 * arrays below.
 */
public class ChartActivity extends Activity {
    String[] axisLabels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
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
        // Both lists are filled before setupChart, which reads them.
        initAxisValues();
        initPointValues();
        setupChart();
    }

    private void initAxisValues() {
        // X axis values sit at indices 0 to 9 with labels "1" to "10", matching the x of each
        // point.
        for (int i = 0; i < axisLabels.length; i++) {

            xAxisValues.add(new AxisValue(i).setLabel(axisLabels[i]));

        }
        // Eleven y labels, from 0 to 100 in steps of 10.
        for (int i = 0; i <= 100; i += 10) {

            yAxisValues.add(new AxisValue(i).setLabel(i + ""));

        }
    }

    private void initPointValues() {
        // Each point uses its array index as x. A series longer than axisLabels would get points
        // with no x label.
        for (int i = 0; i < series1Values.length; i++) {
            PointValue value = new PointValue(i, series1Values[i]);
            series1Points.add(value);
        }
        for (int i = 0; i < series2Values.length; i++) {
            PointValue value = new PointValue(i, series2Values[i]);
            series2Points.add(value);
        }
    }

    private void setupChart() {
        Line series1 = new Line(series1Points).a(Color.parseColor("#303F9F"));
        Line series2 = new Line(series2Points).a(Color.parseColor("#FF4081"));

        List<Line> lines = new ArrayList<Line>();

        series1.setShape(ValueShape.CIRCLE);
        series1.e(true);
        series1.g(false);
        series1.c(false);
        series1.b(false);
        series1.d(true);
        series1.a(true);


        series2.setShape(ValueShape.CIRCLE);
        series2.e(true);
        series2.g(false);
        series2.c(false);
        series2.b(false);
        series2.d(true);
        series2.a(true);

        lines.add(series1);
        lines.add(series2);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis();
        axisX.e(true);
        axisX.setName("日期");
        axisX.c(10);
        axisX.d(5);
        axisX.setValues(xAxisValues);

        data.a(axisX);
        axisX.b(false);
        Axis axisY = new Axis();
        axisY.setName("心率");
        axisY.c(10);
        axisY.b(true);
        // Same color as series1, which ties the y axis to that line.
        axisY.b(Color.parseColor("#303F9F"));
        axisY.setValues(yAxisValues);

        data.b(axisY);

        chartView.setInteractive(true);
        // Zoom and scroll are horizontal only, and zoom stops at twice the full width.
        chartView.setZoomType(ZoomType.HORIZONTAL);

        chartView.setMaxZoom((float) 2);//最大放大比例
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        chartView.setLineChartData(data);
        chartView.setVisibility(View.VISIBLE);

        // The viewport is copied from the chart's maximum viewport after the data has been set.
        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.d = 0;
        v.b = 100;
        chartView.setMaximumViewport(v);
        v.a = 0;
        v.c = 7;
        chartView.setCurrentViewport(v);
    }


}
