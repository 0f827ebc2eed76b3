/*
 * A title bar that takes its child views from the XML that contains it and routes their clicks. A
 * tap on the back icon calls a registered back listener, or finishes the host activity if none is
 * registered. Each of the two function text views forwards its tap to its own listener. The child
 * fields are bound only in onFinishInflate, so the setters and getters work only after inflation
 * has finished.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.base.BaseActivity;

public class ActionTitleBar extends RelativeLayout implements View.OnClickListener {

	private TextView titleTv;
	public TextView functionTv, functionTv1;
	public ImageView backIv;

	/**
	 * This is the host activity, cast from the view's context in the constructor, so inflating
	 * this view with any other kind of context throws ClassCastException. It resolves string
	 * resources and is the default target of the back action.
	 */
	private BaseActivity activity;
	FunctionClickListener funcTvClickListener;
	FunctionClickListener funcTv1ClickListener;
	BackClickListener backTvClickListener;

	public ActionTitleBar(Context context) {
		this(context, null);
	}

	public ActionTitleBar(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActionTitleBar(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		activity = (BaseActivity) getContext();
	}

	/**
	 * The four children are looked up here and not in the constructor because this view inflates
	 * nothing itself. They exist only once the surrounding XML has finished inflating, and if any
	 * of the four ids is missing, the setOnClickListener calls fail.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		titleTv = (TextView) findViewById(R.id.textview_title);
		functionTv = (TextView) findViewById(R.id.function_tv);
		functionTv1 = (TextView) findViewById(R.id.function_tv_1);
		backIv = (ImageView) findViewById(R.id.back_iv);

		backIv.setOnClickListener(this);
		functionTv.setOnClickListener(this);
		functionTv1.setOnClickListener(this);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden view also gives up its space in the RelativeLayout.
	 */
	public void setFunctionTvVisible(boolean visible)
	{
		functionTv.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setFunctionTv1Visible(boolean visible)
	{
		functionTv1.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * True shows the back icon and false hides it with GONE.
	 */
	public void setBackBtnInVisible(boolean visible)
	{
		backIv.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setFunctionText(String text)
	{
		functionTv.setText(text);
	}

	public void setFunctionText1(String text)
	{
		functionTv1.setText(text);
	}

	/**
	 * The resource id is resolved through the host activity's resources rather than the view's own
	 * context.
	 */
	public void setFunctionTv(int resId)
	{
		functionTv.setText(activity.getResources().getString(resId));
	}

	public void setFunctionTv1(int resId)
	{
		functionTv1.setText(activity.getResources().getString(resId));
	}

	public void setActivityTitle(String text)
	{
		titleTv.setText(text);
	}

	public void setActivityTitle(int resId)
	{
		titleTv.setText(activity.getResources().getString(resId));
	}
	
	public View getBackButton()
	{
		return backIv;
	}
	
	public TextView getFunctionView(){
		return functionTv;
	}
	public TextView getFunctionView1(){
		return functionTv1;
	}

	/**
	 * One handler serves all three children and dispatches on the clicked view's id.
	 */
	@Override
	public void onClick(View view) {

		int id = view.getId();
		// A registered back listener replaces the default action completely; without one, the host
		// activity's finishActivity runs.
		if (id == R.id.back_iv) {
			if (backTvClickListener != null) {
				backTvClickListener.onBackClick();
				return;
			} else {
				activity.finishActivity();
			}
		} else if (id == R.id.function_tv) {
			if (funcTvClickListener != null) funcTvClickListener.onFunctionClick();
		}
		else if(id== R.id.function_tv_1){
			funcTv1ClickListener.onFunctionClick();
		}

	}

	/**
	 * Passing null clears the listener, and taps on function_tv are then ignored.
	 */
	public void setOnFuncTvClickListener(FunctionClickListener l)
	{
		this.funcTvClickListener = l;
	}

	public void setOnFuncTv1ClickListener(FunctionClickListener l)
	{
		this.funcTv1ClickListener = l;
	}
	
	/**
	 * Passing null restores the default behaviour of finishing the host activity.
	 */
	public void setOnBackTvClickListener(BackClickListener l){
		this.backTvClickListener = l;
	}

	public interface FunctionClickListener
	{
		void onFunctionClick();
	}
	
	public interface BackClickListener{
		void onBackClick();
	}

}
