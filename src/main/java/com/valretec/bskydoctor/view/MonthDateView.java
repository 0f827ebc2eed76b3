/*
 * Draws a month as a grid of seven columns and a variable number of rows. It turns taps on the
 * grid into a selected date or a month change, and overlays count badges on days that have items.
 * The selected year, month (0-based, as Calendar.MONTH) and day are the shared state:
 * setSelectedDate changes them, invalidate triggers onDraw, and onDraw rebuilds the cell sizes,
 * the dayGrid table and the header TextViews from them. Touch handling depends on that order,
 * because handleTapAt reads cellWidth, cellHeight, rowCount and dayGrid as the last onDraw left
 * them. Listeners receive either the selected date as a zero-padded year-month-day string or a
 * plain month-changed signal.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.ToBeTrackInterviewItem;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.DateUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Description: 日历View
 *
 */

public class MonthDateView extends View {

    private static final int DAYS_IN_WEEK = 7;

    /**
     * Replaced on every draw by the week count of the selected month; 5 holds only until the first
     * onDraw.
     */
    private int rowCount = 5;

    /**
     * Day number shown in each cell, by row then column, including the grey days of the adjacent
     * months; rebuilt in each onDraw and read by handleTapAt to find which day a tap hit.
     */
    private int dayGrid[][];

    private Context context;

    private DisplayMetrics displayMetrics;

    private int cellWidth, cellHeight; //单元格宽 高

    private Paint dayPaint; //画日期的画笔
    private Paint circlePaint; //画日期背景圆的画笔
    private Paint bitmapPaint;
    private Paint textPaint;

    private int dayColor = this.getResources().getColor(R.color.login_type_text_normal);  //日期文字颜色
    private int selectDayColor = getResources().getColor(R.color.white); //选中的日期文字颜色
    private int selectBGColor = getResources().getColor(R.color.calendar_select_day_bg_color); //选中的日期背景色
    private int currentColor = getResources().getColor(R.color.red); //当前日期文字颜色
    private int circleColor = getResources().getColor(R.color.red);
    private int daySize = (int) getResources().getDimension(R.dimen.calendar_date_text_size); //日期文字大小

    private boolean pressed = false;

    /**
     * 0-based month as returned by Calendar.MONTH, so 0 is January and 11 is December.
     */
    private int selMonth;

    private int todayDay, todayMonth, todayYear;   //当天的日期、月份、年份

    private int selDay;

    private int selYear;

    private TextView yearMonthView;

    private TextView weekNumberView;

    /**
     * 1-based row of today's cell, set only when the displayed month contains today; otherwise the
     * earlier value stays and is still shown in the week header.
     */
    private int selectedWeek;

    /**
     * Cell under the finger on ACTION_DOWN, highlighted by onDraw while pressed is true.
     */
    private int pressedRow;

    private int pressedColumn;

    /**
     * Items whose badges are drawn; each is matched to a cell by day of month alone.
     */
    private List<ToBeTrackInterviewItem> thingList;

    private DateClickListener dateClickListener;


    private MonthChangeListener monthChangeListener;

    /**
     * Selects today and prepares the paints; bitmapPaint and textPaint are configured once here,
     * while dayPaint gets its size and colour again on each draw.
     */
    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.displayMetrics = getResources().getDisplayMetrics(); //获取当前手机的分辨率

        Calendar calendar = Calendar.getInstance();
        
        dayPaint = new Paint();
        circlePaint = new Paint();

        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DATE);

        setSelectedDate(todayYear, todayMonth, todayDay);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setColor(getResources().getColor(R.color.red));
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextSize(getResources().getDimension(R.dimen.calendar_date_to_be_done_text_size));
        textPaint.setStrokeWidth(5);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /***
     * 绘制月份中的天数
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // Must run first, because rowCount, cellWidth and cellHeight below all come from it.
        updateCellSize();   //更新单元格大小

        // A fresh table on each draw, so no cell keeps a day from the month shown before; its
        // height follows the rowCount just computed.
        dayGrid = new int[rowCount][7];

        dayPaint.setTextSize(daySize);  //画笔设置文字大小

        int monDays = DateUtil.getMonthDays(selYear, selMonth);  //获取这个月总共有几天

        int firDaysIndex = DateUtil.getFirstWeekday(selYear, selMonth); //获取这个月第一天是星期几

        for (int i = 0; i < monDays; i++) {
            int date = i + 1;

            String dates = date + "";
            // firDaysIndex acts as a 1-based column for day 1: with a value of 3, day 1 (i=0)
            // lands at row 0, column 2, day 5 at column 6, and day 6 wraps to row 1, column 0.
            int row = (i + firDaysIndex - 1) / 7;
            int col = (i + firDaysIndex - 1) % 7;

            dayGrid[row][col] = date;

            // x centres the text in its cell; y places the baseline so the midpoint of ascent and
            // descent meets the cell's vertical centre.
            int startX = (int) (cellWidth * col + (cellWidth - dayPaint.measureText(dates)) / 2);
            int startY = (int) (cellHeight * row + cellHeight / 2 - (dayPaint.ascent() + dayPaint.descent()) / 2);

            int left = cellWidth * col;
            int top = cellHeight * row;
            //当天的日期画一个圆
            boolean isToday = dates.equals(todayDay + "") && todayYear == selYear && todayMonth == selMonth;
            // Only today gets the filled circle in selectBGColor; the selected day has no separate
            // mark.
            if (isToday) {
                circlePaint.setColor(selectBGColor);
                canvas.drawCircle(left + cellWidth / 2, top + cellHeight / 2, Math.min(cellWidth, cellHeight) / 2, circlePaint);
                selectedWeek = row + 1;
            }

            // The press highlight is drawn after today's circle, so it covers that circle while
            // the finger is down.
            if (pressed && col == pressedColumn && row == pressedRow) {
                circlePaint.setColor(getResources().getColor(R.color.item_press_color));
                canvas.drawCircle(left + cellWidth / 2, top + cellHeight / 2, Math.min(cellWidth, cellHeight) / 2, circlePaint);
            }

            // Badges are drawn before the day number, which is painted over them wherever they
            // overlap.
            drawDayMarks(row, col, date, canvas);

            if (isToday) {
                dayPaint.setColor(selectDayColor);
            } else {
                dayPaint.setColor(dayColor);
            }
            canvas.drawText(dates, startX, startY, dayPaint);

            // The header texts are refreshed from the same state; the month is shown 1-based.
            if (null != yearMonthView) {
                yearMonthView.setText(selYear + "年" + (selMonth + 1) + "月");
            }

            if (null != weekNumberView) {
                weekNumberView.setText("第" + selectedWeek + "周");
            }
        }

        // Adjacent-month days are drawn after the loop, in grey, in the leading cells of row 0 and
        // the trailing cells of the last row.
        drawPrevMonthDays(canvas);
        drawNextMonthDays(canvas);
    }

    /***
     * 画上个月的剩余天数
     *
     * @param canvas
     */
    private void drawPrevMonthDays(Canvas canvas) {
        //上个月剩余天数=本月第一天的星期索引-1
        int days = DateUtil.getFirstWeekday(selYear, selMonth) - 1;

        // January steps back to December of the previous year.
        int preMonth = (selMonth == 0) ? Calendar.DECEMBER : (selMonth - 1);
        int preMonthYear = (selMonth == 0) ? (selYear - 1) : selYear;
        //上个月的总天数
        int preMonthDays = DateUtil.getMonthDays(preMonthYear, preMonth);

        for (int i = 0; i < days; i++) {
            // Counts back so the last leading cell holds the previous month's last day: with 2
            // leading cells and a 30-day month, cells 0 and 1 get 29 and 30.
            int day = preMonthDays - (days - i - 1);

            String dates = day + "";

            // Stored so that a tap on one of these cells can carry its day number into
            // previousMonthKeepDay.
            dayGrid[0][i] = day;

            int startX = (int) (cellWidth * i + (cellWidth - dayPaint.measureText(dates)) / 2);
            int startY = (int) (cellHeight * 0 + cellHeight / 2 - (dayPaint.ascent() + dayPaint.descent()) / 2);

            dayPaint.setColor(getResources().getColor(R.color.text_gray));
            canvas.drawText(dates, startX, startY, dayPaint);
        }
    }

    /***
     * 画下个月开始的天数
     */
    private void drawNextMonthDays(Canvas canvas) {
        //本月最后一天的索引
        int weekDayIndex = DateUtil.getWeekdayIndex(selYear, selMonth);
        //下个月开始的天数=7-本月最后一天是星期几
        int days = DAYS_IN_WEEK - weekDayIndex;
        // weekDayIndex is used as the column where next month's day 1 goes: with 4, days 1 to 3
        // fill columns 4 to 6 of the last row, and with 7 the loop draws nothing.
        for (int i = 0; i < days; i++) {
            int day = i + 1;
            dayGrid[rowCount - 1][i + weekDayIndex] = day;

            String dates = day + "";

            int startX = (int) (cellWidth * (i + weekDayIndex) + (cellWidth - dayPaint.measureText(dates)) / 2);
            int startY = (int) (cellHeight * (rowCount - 1) + cellHeight / 2 - (dayPaint.ascent() + dayPaint.descent()) / 2);

            dayPaint.setColor(getResources().getColor(R.color.text_gray));
            canvas.drawText(dates, startX, startY, dayPaint);
        }
    }

    /**
     * Draws a badge and a count at the top-right of the cell for each item whose date equals this
     * day number. Month and year are not compared. Green icons are used when the item's standard,
     * parsed as an integer, equals its count; otherwise the numbered icons are used. parseInt
     * throws if the standard is not numeric. The badge is 15dp wide up to a count of 9, 21dp for
     * 10 to 99 and 27dp above that; a count of 0 or less draws nothing.
     */
    private void drawDayMarks(int row, int col, int date, Canvas canvas) {
        if (null != thingList && thingList.size() > 0) {
            for (int i = 0; i < thingList.size(); i++) {
                ToBeTrackInterviewItem item = thingList.get(i);
                if (item.getDate() == date) {
                    int icon3, icon2, icon1;
                    int count = item.getCount();
                    if (Integer.parseInt(item.getStandard()) == item.getCount()) {
                        icon3 = R.drawable.green_point3;
                        icon2 = R.drawable.green_point2;
                        icon1 = R.drawable.green_point1;
                    } else {
                        icon3 = R.drawable.msg_num3;
                        icon2 = R.drawable.msg_num2;
                        icon1 = R.drawable.msg_num1;
                    }
                    if (count > 99) {
                        drawBadgeIcon(row, col, canvas, icon3, BADGE_SIZE_LARGE);
                        drawCountText(row, col, canvas, BADGE_SIZE_LARGE, count);
                    } else if (count > 9) {
                        drawBadgeIcon(row, col, canvas, icon2, BADGE_SIZE_MEDIUM);
                        drawCountText(row, col, canvas, BADGE_SIZE_MEDIUM, count);
                    } else if (count > 0) {
                        drawBadgeIcon(row, col, canvas, icon1, BADGE_SIZE_SMALL);
                        drawCountText(row, col, canvas, BADGE_SIZE_SMALL, count);
                    }
                }
            }
        }
    }

    private int downX = 0;
    private int downY = 0;

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A down-up pair that moves less than TOUCH_SLOP pixels on both axes counts as a tap. The
     * method always returns true so the view keeps receiving the rest of the gesture. Row and
     * column come from dividing by cellHeight and cellWidth, so onDraw must already have run at a
     * non-zero size.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();

                pressed = true;
                pressedRow = downY / cellHeight;
                pressedColumn = downX / cellWidth;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:

                break;

            case MotionEvent.ACTION_UP:

                // Cleared before the tap is handled, so the redraw at the end shows no press
                // circle.
                pressed = false;

                int currentX = (int) event.getX();
                int currentY = (int) event.getY();

                int deltaX = Math.abs(currentX - downX);
                int deltaY = Math.abs(currentY - downY);

                if (deltaX < TOUCH_SLOP && deltaY < TOUCH_SLOP) {
                    //触发OnClick事件
                    performClick();

                    // The tap is taken at the midpoint of the down and up points, which lies
                    // within the slop of both.
                    currentX = (currentX + downX) / 2;
                    currentY = (currentY + downY) / 2;
                    handleTapAt(currentX, currentY);
                }

                invalidate();
                break;

            // A cancelled gesture only drops the highlight; the date does not change.
            case MotionEvent.ACTION_CANCEL:

                pressed = false;
                invalidate();
                break;
        }

        return true;
    }

    /***
     * 更新单元格的大小
     */
    private void updateCellSize() {
        // Integer division, so any remainder pixels at the right and bottom fall outside the grid.
        cellWidth = getWidth() / DAYS_IN_WEEK;

        rowCount = DateUtil.getWeekCount(selYear, selMonth);

        cellHeight = getHeight() / rowCount; //用view当前的高度除以应该显示的行数即可
    }

    /**
     * Stores the date only; callers invalidate and notify listeners themselves.
     */
    private void setSelectedDate(int year, int month, int day) {
        selYear = year;
        selMonth = month;
        selDay = day;
    }

    /**
     * 处理点击事件
     *
     * @param x
     * @param y
     */
    private void handleTapAt(int x, int y) {

        // Converts the point to cell units: with 100px cells, a tap at (250, 130) gives row 1,
        // column 2.
        int row = y / cellHeight;
        int col = x / cellWidth;

        //防止数组越界问题
        if (row > rowCount - 1 || col > 6) {
            return;
        }
        // Leading cells of row 0 before firDaysIndex, and trailing cells of the last row after
        // lastDaysIndex, belong to the adjacent months. A tap there moves the calendar, keeps the
        // tapped day number and fires the month listener instead of the date listener.
        int firDaysIndex = DateUtil.getFirstWeekday(selYear, selMonth) - 1;
        int lastDaysIndex = DateUtil.getWeekdayIndex(selYear, selMonth) - 1;
        if (row == 0 && col < firDaysIndex) {
            previousMonthKeepDay(dayGrid[row][col]);
            return;
        } else if (row == rowCount - 1 && col > lastDaysIndex) {
            nextMonthKeepDay(dayGrid[row][col]);
            return;
        }

        // A tap inside the month selects that day, redraws and reports the date as a padded
        // string.
        setSelectedDate(selYear, selMonth, dayGrid[row][col]);
        invalidate();

        if (null != dateClickListener) {
            dateClickListener.onDateClick(getSelectedDate());
        }
    }

    /***
     * 设置前一个月
     */
    public void previousMonth() {
        // A last-day selection maps to the target month's last day, e.g. April 30 becomes March 31.
        previousMonthKeepDay(selDay == DateUtil.getMonthDays(selYear, selMonth) ? 31 : selDay);
    }

    /***
     * 设置前一个月
     */
    public void previousMonthKeepDay(int keep) {
        // Moves to the previous month carrying the day keep, lowered to that month's length when
        // it is longer: from March with keep 30 and a 28-day February, the day becomes 28. From
        // January the year drops by one and the day is kept as given, since December has 31 days.
        int year = selYear;
        int month;
        int day = keep;
        if (selMonth == 0) {
            year = selYear - 1;
            month = Calendar.DECEMBER;
        } else if (day > DateUtil.getMonthDays(year, selMonth - 1)) {
            month = selMonth - 1;
            day = DateUtil.getMonthDays(year, month);
        } else {
            month = selMonth - 1;
        }
        setSelectedDate(year, month, day);
        invalidate();

        if (null != monthChangeListener) {
            monthChangeListener.onMonthChanged();
        }
    }

    /***
     * 设置下个月
     */
    public void nextMonth() {
        // Passes the current day; nextMonthKeepDay decides whether it snaps to the month's end.
        nextMonthKeepDay(selDay);
    }

    /**
     * A day equal to the current month's last day, or longer than the next month, becomes the next
     * month's last day: April 30 goes to May 31, and January 31 goes to the last day of February.
     * From December the year rises by one and the day is kept unchanged.
     */
    public void nextMonthKeepDay(int keep) {
        int year = selYear;
        int month;
        int day = keep;
        if (selMonth == Calendar.DECEMBER) {
            year = selYear + 1;
            month = Calendar.JANUARY;
        } else if (DateUtil.getMonthDays(selYear, selMonth) == day
                || day > DateUtil.getMonthDays(year, selMonth + 1)) {
            month = selMonth + 1;
            day = DateUtil.getMonthDays(year, month);
        } else {
            month = selMonth + 1;
        }
        setSelectedDate(year, month, day);
        invalidate();

        if (null != monthChangeListener) {
            monthChangeListener.onMonthChanged();
        }
    }

    public int getmSelYear() {
        return selYear;
    }

    /**
     * Returns the same 0-based month used internally.
     */
    public int getmSelMonth() {
        return selMonth;
    }

    public int getmSelDay() {
        return selDay;
    }

    /**
     * This setter and the other colour and size setters take effect on the next redraw; they do
     * not invalidate.
     */
    public void setmDayColor(int dayColor) {
        this.dayColor = dayColor;
    }

    public void setmSelectDayColor(int selectDayColor) {
        this.selectDayColor = selectDayColor;
    }

    public void setmSelectBGColor(int selectBGColor) {
        this.selectBGColor = selectBGColor;
    }

    public void setmCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }

    public void setmDaySize(int daySize) {
        this.daySize = daySize;
    }

    /**
     * Both views are rewritten during every onDraw, so they stay in step with the grid without
     * further calls.
     */
    public void setHeaderViews(TextView yearMonthView, TextView weekNumberView) {
        this.yearMonthView = yearMonthView;
        this.weekNumberView = weekNumberView;
        invalidate();
    }

    /**
     * The list is held by reference and read on every draw; this call redraws at once.
     */
    public void setDaysHasThingList(List<ToBeTrackInterviewItem> thingList) {
        this.thingList = thingList;
        invalidate();
    }

    public void setmCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setDateClick(DateClickListener dateClick) {
        this.dateClickListener = dateClick;
    }

    /**
     * Returns the selection to the date captured in the constructor; neither listener is notified.
     */
    public void resetToToday() {
        setSelectedDate(todayYear, todayMonth, todayDay);
        invalidate();
    }

    /**
     * Decodes the resource on each call and scales it to SIZE dp wide and 15dp high, with its
     * right edge on the cell's right edge and its top at the cell's top; for SIZE 27 the icon is
     * 27 by 15dp.
     */
    private void drawBadgeIcon(int row, int col, Canvas canvas, int resid, int SIZE) {
        int left = cellWidth * (col + 1) - CommonUtils.dp2px(context, SIZE);
        int top = row * cellHeight;

        Bitmap badgeIcon = scaleBitmap(BitmapFactory.decodeResource(getResources(), resid),
                CommonUtils.dp2px(context, SIZE), CommonUtils.dp2px(context, BADGE_SIZE_SMALL));

        canvas.drawBitmap(badgeIcon, left, top, bitmapPaint);
    }

    private void drawAlertIcon(int row, int col, Canvas canvas) {
        int left = cellWidth * (col + 1) - CommonUtils.dp2px(context, ALERT_ICON_SIZE);
        int top = row * cellHeight + CommonUtils.dp2px(context, BADGE_MARGIN);

        Bitmap alertIcon = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.calendar_alert_img),
                CommonUtils.dp2px(context, ALERT_ICON_SIZE), CommonUtils.dp2px(context, ALERT_ICON_SIZE));

        canvas.drawBitmap(alertIcon, left, top, bitmapPaint);
    }

    /**
     * Shows the count, or "99+" above 99. textPaint is centre-aligned, so the x passed is the
     * centre of the text: half its width plus 5dp in from the cell's right edge, which keeps it
     * over the badge.
     */
    private void drawCountText(int row, int col, Canvas canvas, int SIZE, int count) {
        String thingCount = "";
        if (count > 99) {
            thingCount = "99+";
        } else if (count > 0) {
            thingCount = count + "";
        }

        Rect mBounds = new Rect();
        // The baseline comes from the font metrics rather than from the text bounds, so every
        // digit string sits at the same height.
        Paint.FontMetricsInt fi = textPaint.getFontMetricsInt();
        textPaint.getTextBounds(thingCount, 0, thingCount.length(), mBounds);
        // 文字在角标高度内垂直居中
        canvas.drawText(thingCount, (col + 1) * cellWidth - mBounds.width() / 2 - CommonUtils.dp2px(context, BADGE_MARGIN),
                row * cellHeight + (CommonUtils.dp2px(context, BADGE_SIZE_MEDIUM_SMALL) - fi.bottom + fi.top) / 2 - fi.top, textPaint);
    }

    /**
     * Scales each axis on its own to exactly dx by dy pixels, so the aspect ratio is not kept; the
     * final true turns on filtering for a smoother result.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int dx, int dy) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //计算缩放比例
        float scaleWidth = ((float) dx) / width;
        float scaleHeight = ((float) dy) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newBitmapobj = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return newBitmapobj;
    }

    /**
     * Badge sizes are in dp and are converted with CommonUtils.dp2px at draw time.
     */
    private static final int BADGE_SIZE_SMALL = 15;
    private static final int BADGE_SIZE_MEDIUM_SMALL = 15;
    private static final int BADGE_SIZE_MEDIUM = 21;
    private static final int BADGE_SIZE_LARGE = 27;

    private static final int BADGE_MARGIN = 5;

    private static final int ALERT_ICON_SIZE = 15;

    /**
     * Today's date from the constructor as year-month-day, with month and day padded to two
     * digits: month index 2 and day 5 give -03-05 after the year.
     */
    public String getCurrentDate() {
        String month = todayMonth + 1 < 10 ? "0" + (todayMonth + 1) : (todayMonth + 1) + "";
        String day = todayDay < 10 ? "0" + todayDay : todayDay + "";

        return todayYear + "-" + month + "-" + day;
    }

    /**
     * Same format for the selection; this is the string passed to DateClickListener.
     */
    public String getSelectedDate() {
        String month = selMonth + 1 < 10 ? "0" + (selMonth + 1) : (selMonth + 1) + "";
        String day = selDay < 10 ? "0" + selDay : selDay + "";

        return selYear + "-" + month + "-" + day;
    }

    public void setOnMonthChangedListener(MonthChangeListener monthChanged) {
        this.monthChangeListener = monthChanged;
    }

    public interface MonthChangeListener {
        public void onMonthChanged();
    }

    public interface DateClickListener {
        public void onDateClick(String date);
    }

    /**
     * In pixels, not dp: a down-up movement under 30 on both axes counts as a tap.
     */
    private static final int TOUCH_SLOP = 30;
}
