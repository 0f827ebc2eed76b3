/*
 * Lays children out left to right and wraps to a new row when the next child plus its margins
 * would pass the width, with lineSpacing between rows. onMeasure computes the height with the same
 * wrap rule. onLayout places the children, records how many children fall in each row in
 * rowCounts, and stores availableWidth. Three posted operations then rebuild the child list from
 * those results. balanceLines regroups children into rows that fill availableWidth as closely as
 * possible, fillLines inserts SpacerView gaps to stretch each row, and showFirstRows keeps only
 * the children of the first rows.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valretec.bskydoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加许多item View，并按水平和竖直方向自动排列的View
 */
public class FlowLayout extends ViewGroup {
    /**
     * Vertical gap in pixels between rows, read from the lineSpacing styleable attribute; it
     * defaults to 0.
     */
    private int lineSpacing = 0;

	private Context context;
	
	// 均衡运算后按行重新排列的view
	List<View> overflowViews = new ArrayList<View>();

	// 每行的item数量
	List<Integer> rowCounts = new ArrayList<Integer>();

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
		a.recycle();
	}

	/**
	 * Children always get MarginLayoutParams, so the measure and layout code can cast and read
	 * their margins.
	 */
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * 遍历子view，并测量自己的大小
		 */
		int widthPadding = getPaddingLeft() + getPaddingRight();
		int childTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// 当前行已占用的宽度和当前行的最大高度
		int lineWidth = widthPadding;
		// Height of the tallest item in the current row, vertical margins included.
		int mTop = 0;

		// Iterate through all children, measuring them and computing our dimensions
		// from their size.
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);

			if (child.getVisibility() == GONE)
				continue;

            // childTop is passed as the height already used, so each child is measured against the
            // height left below the rows so far.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, childTop);
			final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            final int itemWidth;

			final int itemHeight;

			itemWidth = childWidth + lp.leftMargin + lp.rightMargin;

			itemHeight = childHeight + lp.topMargin + lp.bottomMargin;

			// lineWidth starts at the horizontal padding. For example, with width 300, padding 20
			// and items 100 wide: 120, then 220, then 320 > 300, so the third item wraps.
			if (lineWidth + itemWidth > widthSize) {
				// The next row's top moves down by the finished row's tallest item plus
				// lineSpacing.
				childTop += mTop + lineSpacing;
				lineWidth = widthPadding;
				mTop = 0;
			}

			mTop = Math.max(mTop, itemHeight);
			lineWidth += itemWidth;
		}

		// An EXACTLY height spec is used as given; otherwise the height is the last row's top plus
		// its height plus the bottom padding. The width always takes the spec size, whatever its
		// mode.
		int measuredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : childTop + mTop + paddingBottom;
		setMeasuredDimension(widthSize, measuredHeight);
	}

	/**
	 * 设置子view,调用每个子view的layout方法
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stored for balanceLines and fillLines, which run later and have no layout bounds of
        // their own.
        availableWidth = r - l - getPaddingLeft() - getPaddingRight();
		int widthPadding = getPaddingLeft() + getPaddingRight();
		int childLeft = getPaddingLeft();
		int childTop = getPaddingTop();

        int maxWidth = widthPadding;
		// rowCounts is rebuilt on every layout pass.
		rowCounts.clear();
		int rowItemCount = 0;
		int mTop = 0;

		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			// GONE children still count toward the current row, so that summed rowCounts stay
			// aligned with child indices in showFirstRows.
			if (child.getVisibility() == GONE) {
				rowItemCount++;
				continue;
			}

			final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			final int childWidth = child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();

			int itemWidth;
			int itemHeight;

			itemWidth = childWidth + lp.leftMargin + lp.rightMargin;
			itemHeight = childHeight + lp.topMargin + lp.bottomMargin;

			final int mr;
			// The wrap test uses the full width r - l, with maxWidth starting at both paddings,
			// the same rule onMeasure uses.
			mr = r - l;

			if (maxWidth + itemWidth > mr) {
				// new line
				if (rowItemCount > 0) rowCounts.add(rowItemCount);
				rowItemCount = 0;
				childLeft = getPaddingLeft();
                maxWidth = widthPadding;
				childTop += mTop + lineSpacing;
				mTop = 0;
			}

			// Each child is placed inside its left and top margins; childLeft then moves on by the
			// full item width, both margins included.
			child.layout(
					lp.leftMargin + childLeft,
					lp.topMargin + childTop,
					lp.leftMargin + childLeft + childWidth,
					lp.topMargin + childTop + childHeight);

			mTop = Math.max(mTop, itemHeight);
			maxWidth += itemWidth;
			childLeft += itemWidth;
			rowItemCount++;
		}
		// Records the last row; nothing is added when there are no children.
		if (rowItemCount > 0) rowCounts.add(rowItemCount);
	}
	
	/**
	 * Posted so that it runs after a layout pass has set the measured sizes and availableWidth.
	 */
	public void requestBalance(){
		post(new Runnable(){

			@Override
			public void run() {
				balanceLines();
			}
		});
	}
	
	/**
	 * 对子view的排列实现平衡
	 */
	private void balanceLines(){
		// 获取子元素数量
		int childCount = getChildCount();
		if(childCount == 0) return;
		
		// 设置一个存放子组件宽度的数组
		int[] childWidth;
		// 设置一个存放子组件的数组
		View[] children;
		// 对应子组件数量
		int validItemCount = 0;
		
		// SpacerViews from an earlier fill are left out of the count and the arrays, so they are
		// dropped when the views are re-added.
		for(int i = 0; i < childCount; i++){
			// 排除补空序列
			if(getChildAt(i) instanceof SpacerView) continue;
			validItemCount++;
		}
		
		children = new View[validItemCount];
		childWidth = new int[validItemCount];
		int visibleItemIndex = 0;
		
		for(int i = 0; i < childCount; i++){
			View childView = getChildAt(i);
			// 排除补空序列
			if(childView instanceof SpacerView) continue;
			
			// 保存每个子view的对象引用
			children[visibleItemIndex] = childView;
			
			LayoutParams layoutParams = childView.getLayoutParams();
			// The width includes the horizontal margins whenever the params are
			// MarginLayoutParams.
			int itemWidth = childView.getMeasuredWidth();
			if (layoutParams instanceof MarginLayoutParams) {
				MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
				// 若子元素的layout参数是 MarginLayoutParams,则将MarginLayoutParams(包括左右)计算在内
				itemWidth += marginLayoutParams.leftMargin
						+ marginLayoutParams.rightMargin;
			}
			
			// 将子元素的宽度保存在数组中
			childWidth[visibleItemIndex] = itemWidth;
			visibleItemIndex++;
		}
		
		// 将子组件和包含数量确定后，执行行均衡运算的过程
		int[] adjustedChildWidth = new int[validItemCount];
		for(int i = 0; i < validItemCount; i++){
			// Widths are clamped to availableWidth so that every item fits in a row and no index
			// goes past the cost table's columns.
			adjustedChildWidth[i] = childWidth[i] > availableWidth ? availableWidth : childWidth[i];
		}
		
		// distributeLines appends the children to overflowViews row by row. The container is then
		// emptied and refilled in that order, and the list is cleared for the next call.
		distributeLines(children, adjustedChildWidth);
		
		removeAllViews();
		// 然后将获取到的元素重新添加到容器内
		for(View view : overflowViews){
			addView(view);
		}
		
		overflowViews.clear();
	}
	
	// 算法思想是通过背包动态规划的算法确定w的最佳方案
	private void distributeLines(View[] children, int[] widths){
		
		// 新建一个数组, (items+1) * (W+1)
		int[][] cost = new int[children.length + 1][availableWidth + 1];
		
		// 初始化数组
		for(int i = 0; i < children.length + 1; i++){
			for(int j = 0; j < availableWidth; j++){
				cost[i][j] = 0;
			}
		}
		
		// 锁定和存放将被放入的背包子组件下标
		boolean[] locks = new boolean[children.length];
		
		// 初始化数组锁数组
		for(int i = 0; i < children.length; i++){
			locks[i] = false;
		}
		
		// 填入背包[w+1, items+1]
		for(int i = 1; i <= children.length; i++){
			// 0/1 knapsack in which each item's value is its width: cost[i][j] is the largest
			// total width of a subset of the first i items that fits in j pixels. For example,
			// widths 120, 100, 90 with 200 available give cost 190 (100 + 90).
			for(int j = widths[i-1]; j <= availableWidth; j++){
				cost[i][j] = Math.max(cost[i-1][j], cost[i-1][j-widths[i-1]] + widths[i-1]);
			}
		}
		
		int wa = availableWidth;
		// Backtracks from the last item and takes an item when adding it reproduces cost[i][wa].
		// In the example, 90 is taken (wa 110), then 100 (wa 10), and 120 no longer fits.
		for(int i = children.length; i > 0; i--){
			if(wa < widths[i-1])
				continue;
			if(cost[i][wa] == cost[i-1][wa-widths[i-1]] + widths[i-1]){
				locks[i-1] = true;
				wa -= widths[i-1];
			}
		}
		
		// 对布尔数组进行遍历，对之前加锁的子view进行提取
		int restCount = children.length;
		// The taken items form one row and are appended in their original order.
		for(int i = 0; i < locks.length; i++){
			if(locks[i]){
				overflowViews.add(children[i]);
				restCount--;
			}
		}
		
		// 如果已经没有view了，则退出
		if(restCount == 0)
			return;
		
		// 收集未被放入本行的view和宽度
		View[] restChildren = new View[restCount];
		int[] restWidths = new int[restCount];
		int restIndex = 0;
		// Untaken items keep their relative order and are passed to the recursive call, which
		// builds the next row from them; the recursion stops once no items are left.
		for(int i = 0; i < locks.length; i++){
			if(!locks[i]){
				restChildren[restIndex] = children[i];
				restWidths[restIndex] = widths[i];
				restIndex++;
			}
		}
		
		// 开始递归
		distributeLines(restChildren, restWidths);
	}
	
	// 可用宽度
	private int availableWidth;
	
	/**
	 * Posted for the same reason as requestBalance.
	 */
	public void requestFill(){
		post(new Runnable(){

			@Override
			public void run() {
				fillLines();
			}
		});
	}
	
	/**
	 * Accumulates item widths. When the next item would overflow, the finished row's items are
	 * re-added with SpacerViews between them, and the row's leftover width is split evenly across
	 * the gaps.
	 */
	private void fillLines(){
		int childCount = getChildCount();
		if(childCount == 0) return;
		
		int[] childWidth;
		View[] children;
		
		int visibleItemCount = 0;
		for(int i = 0; i < childCount; i++){
			// 忽略补位元素
			if(getChildAt(i) instanceof SpacerView) continue;
			visibleItemCount++;
		}
		
		children = new View[visibleItemCount];
		childWidth = new int[visibleItemCount];
		int visibleItemIndex = 0;
		
		for(int i = 0; i < childCount; i++){
			View childView = getChildAt(i);
			// 排除补空view
			if(childView instanceof SpacerView) continue;
			// 依次获取组件组中的view
			children[visibleItemIndex] = childView;
			
			LayoutParams layoutParams = childView.getLayoutParams();
			int itemWidth = childView.getMeasuredWidth();
			if(layoutParams instanceof MarginLayoutParams){
				MarginLayoutParams params = (MarginLayoutParams) layoutParams;
				itemWidth += params.leftMargin + params.rightMargin;
			}
			
			childWidth[visibleItemIndex] = itemWidth;
			visibleItemIndex++;
		}
		
		// 一旦子组件组确定完成，则将容器清空
		removeAllViews();
		
		// 将每行第一个元素按照初始位置算出来
		int width = 0;
		int lineHeadPos = 0;
        // 遍历子组件组中的元素，对每行元素的间隔进行计算
		for(int i = 0; i < visibleItemCount; i++){
			// Example with availableWidth 300 and widths 100, 100, 150: the total reaches 200,
			// then 350 > 300. The excess is 100 and there is one gap, so the row becomes item0, a
			// 100px spacer, item1. i is reset so the loop resumes at item 2 with width 0.
			if(width + childWidth[i] > availableWidth){
				// 超出容器范围，换行
				int excess = availableWidth - width;
				int lineEnd = i - 1;
				int gapCount = lineEnd - lineHeadPos;
				int nextPos;
				// A negative gapCount means the overflowing item is the first of its row, so it is
				// added alone and the loop moves past it.
				if(gapCount >= 0){
					if(gapCount > 0){
						// 将剩余宽度平均分给行内元素之间的补位view
						int restWidth = excess / gapCount;
						// Spacers have height 0; the same params object is shared by every spacer
						// in the row.
						ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams(restWidth, 0);
						for(; lineHeadPos < lineEnd; lineHeadPos++){
							addView(children[lineHeadPos]);
							addView(new SpacerView(context), mParams);
						}
					}
					addView(children[lineEnd]);
					nextPos = i - 1;
				} else {
					// 表明只有一个元素占一行
					addView(children[i]);
					nextPos = i;
					i++;
				}
				lineHeadPos = i;
				i = nextPos;
				width = 0;
			} else {
				width += childWidth[i];
			}
		}
		
		// 最后也许还会有几个元素没处理
		for(int i = lineHeadPos; i < visibleItemCount; i++){
			// Items after the last wrap are added without spacers, so the final row keeps its
			// natural spacing.
			addView(children[i]);
		}
	}
	
	// 对均衡和填充两过程同时执行
	public void requestRelayout(){
		// Balance and fill run in one posted task; fill reads the measured widths still stored on
		// the views that balance re-added.
		post(new Runnable(){
			@Override
			public void run() {
				balanceLines();
				fillLines();
			}
		});
	}
	
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Wraps the default params so that views added without params still carry margins.
		return new MarginLayoutParams(super.generateDefaultLayoutParams());
	}
	
	/**
	 * 用于补位的空白view
	 */
	class SpacerView extends View {

		public SpacerView(Context context) {
			super(context);
		}
		
	}
	
	// 只保留前rows行的view
	public void showFirstRows(final int rows){
		post(new Runnable(){

			@Override
			public void run() {
				// The requested row count is capped at the number of rows recorded in the last
				// layout. endIndex is the child index just past those rows; for example, rowCounts
				// [3, 2, 4] with rows 2 gives 5.
				int rowCount = rows;
				if(rowCount > rowCounts.size()) rowCount = rowCounts.size();
				
				int endIndex = 0;
				for(int i = 0; i < rowCount; i++){
					endIndex += (int) rowCounts.get(i);
				}
				
				List<View> visibleChild = new ArrayList<View>();
				for(int i = 0; i < endIndex; i++){
					visibleChild.add(getChildAt(i));
				}
				
				removeAllViews();
				for(View view : visibleChild){
					addView(view);
				}
			}
			
		});
	}
}
