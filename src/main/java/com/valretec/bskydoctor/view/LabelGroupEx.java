/*
 * A LinearLayout that ignores its orientation and places children left to right, starting a new
 * row when the next child would pass the right padding. onMeasure and onLayout use the same wrap
 * test, so the rows that are measured are the rows that are placed. onLayout reuses the child
 * sizes that measureChildren set during onMeasure.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LabelGroupEx extends LinearLayout {

	private static final String TAG = "LabelGroupEx";

	public LabelGroupEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelGroupEx(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		//计算出所有子viiew的宽高
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		//子view占用的宽和高
		int childTotalWidth = 0 ;
		int childTotalHeight = 0 ;

		//记录每行宽/高
		int lineWidth = 0 ;
		int lineHeight = 0 ;
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			// Child layout params must be MarginLayoutParams, or this cast throws.
			ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			//子view占据的宽高
			int childW = child.getMeasuredWidth() +lp.leftMargin+lp.rightMargin;
			// Example: width 300, padding 10 on each side, children 120 wide with no margins. The
			// second child gives 10+120+120+10=260 and stays on the row; the third gives 380 and
			// wraps, so the rows are 240 and 120 wide.
			int childH = child.getMeasuredHeight() +lp.topMargin+lp.bottomMargin;
			//主要处理的换行情况
			if(getPaddingLeft() + lineWidth + childW + getPaddingRight() > width ){ //已经需要换行
				//对比得到总宽度，获取最大值
				childTotalWidth = Math.max(lineWidth, childTotalWidth);
				//重置lineWidth
				lineWidth = childW ;
				//叠加高度
				childTotalHeight += lineHeight ;

				//将lineHeight重置
				lineHeight =  childH;
			}else{ //不需要换行
				//行叠加，应该考虑margin
				lineWidth += childW ;
				//行高
				lineHeight = Math.max(lineHeight,childH);
			}
			//处理最后一个子view 的情况
			if(i == childCount-1){
				// Wraps only add the row before them, so the final row is added here. With no
				// children, both totals stay 0 and the size is padding only.
				childTotalHeight += lineHeight ;
				childTotalWidth = Math.max(lineWidth, childTotalWidth);
			}

		}

		//最终结果
		int finalWidth = getPaddingLeft()+getPaddingRight()+childTotalWidth ;
		int finalHeight = getPaddingTop()+getPaddingBottom()+childTotalHeight ;

		// EXACTLY specs keep the given size; any other mode takes the wrapped content size plus
		// padding.
		setMeasuredDimension(
				(widthMode == MeasureSpec.EXACTLY) ? width : finalWidth,
				(heightMode == MeasureSpec.EXACTLY) ? height : finalHeight);
	}

	//实现子view的摆放
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int childCount = this.getChildCount();
		// Width comes from the final bounds, so the row breaks can differ from onMeasure when the
		// parent assigns a different width.
		int width = r-l ;
		int lineHeight = 0 ;

		//此刻的坐标值
		int left = this.getPaddingLeft();
		int top = this.getPaddingTop();

		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childW = child.getMeasuredWidth();
			int childH = child.getMeasuredHeight();
			// left already includes the left padding, so this matches the onMeasure test.
			if(left +lp.leftMargin+childW+lp.rightMargin+getPaddingRight() > width){
				//需要换行
				left = this.getPaddingLeft() ;
				top += lineHeight ;
				//lineHeight重置
				lineHeight = this.getChildAt(i).getMeasuredHeight()+lp.topMargin+lp.bottomMargin;
			}else{
				lineHeight = Math.max(lineHeight, childH+lp.topMargin+lp.bottomMargin);
			}
			//layout布局
			int cl = left+lp.leftMargin ;
			int ct = top+lp.topMargin ;
			int cr = cl + childW  ;
			int cb = ct + childH ;
			child.layout(cl, ct, cr, cb);

			// Moves past this child and its horizontal margins to where the next child starts.
			left += lp.leftMargin + childW + lp.rightMargin ;
		}
	}
}
