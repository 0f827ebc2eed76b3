/*
 * Connects each view field of a RegisterActivity to the view with the matching id in a layout
 * tree, and later releases those references. The two-argument constructor does every lookup. The
 * one-argument form uses the activity's window decor view as the root, so it has to be called
 * after the activity has set its content view. unbind clears the stored target before nulling the
 * fields, so the object can be unbound only once.
 */
package com.valretec.bskydoctor.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.view.ClearEditText;
import com.valretec.bskydoctor.view.ItemInputTextView;

/**
 * 功能：注册页面的视图绑定
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings were already cleared,
   * which is what the guard in unbind checks.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the whole window, so lookups also reach the content added by
    // setContentView; if this runs before that, the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Every lookup here is required: when an id is missing from the tree, the call fails and its
    // message names the field quoted in the third argument. The AsType calls also cast the found
    // view to the given class.
    target.clear_et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.clear_et_phoneNumber, "field 'clear_et_phoneNumber'", ClearEditText.class);
    target.clear_et_verify_code = Utils.findRequiredViewAsType(source, R.id.clear_et_verify_code, "field 'clear_et_verify_code'", ClearEditText.class);
    target.clear_et_pwd = Utils.findRequiredViewAsType(source, R.id.clear_et_pwd, "field 'clear_et_pwd'", ClearEditText.class);
    // Divider lines are bound as plain View objects with no cast, so any view type with these ids
    // is accepted.
    target.division_line_phone = Utils.findRequiredView(source, R.id.division_line_phone, "field 'division_line_phone'");
    target.division_line_verify = Utils.findRequiredView(source, R.id.division_line_verify, "field 'division_line_verify'");
    target.division_line_pwd = Utils.findRequiredView(source, R.id.division_line_pwd, "field 'division_line_pwd'");
    // City, district and street lists are three separate RecyclerViews, each bound on its own.
    target.recycle_view_city = Utils.findRequiredViewAsType(source, R.id.recycle_view_city, "field 'recycle_view_city'", RecyclerView.class);
    target.recycler_view_district = Utils.findRequiredViewAsType(source, R.id.recycler_view_district, "field 'recycler_view_district'", RecyclerView.class);
    target.recycler_view_street = Utils.findRequiredViewAsType(source, R.id.recycler_view_street, "field 'recycler_view_street'", RecyclerView.class);
    target.linear_area_layout = Utils.findRequiredViewAsType(source, R.id.linear_area_layout, "field 'linear_area_layout'", LinearLayout.class);
    target.item_medical_institution = Utils.findRequiredViewAsType(source, R.id.item_medical_institution, "field 'item_medical_institution'", ItemInputTextView.class);
    target.linear_main_layout = Utils.findRequiredViewAsType(source, R.id.linear_main_layout, "field 'linear_main_layout'", LinearLayout.class);
    target.tv_choice_content = Utils.findRequiredViewAsType(source, R.id.tv_choice_content, "field 'tv_choice_content'", TextView.class);
    target.linear_medical_instrulate_layout = Utils.findRequiredViewAsType(source, R.id.linear_medical_instrulate_layout, "field 'linear_medical_instrulate_layout'", LinearLayout.class);
    target.tv_street_content = Utils.findRequiredViewAsType(source, R.id.tv_street_content, "field 'tv_street_content'", TextView.class);
    target.tv_street_content_layout = Utils.findRequiredViewAsType(source, R.id.tv_street_content_layout, "field 'tv_street_content_layout'", LinearLayout.class);
    target.recycle_view_medical_institution = Utils.findRequiredViewAsType(source, R.id.recycle_view_medical_institution, "field 'recycle_view_medical_institution'", RecyclerView.class);
    target.item_occupational_category = Utils.findRequiredViewAsType(source, R.id.item_occupational_category, "field 'item_occupational_category'", ItemInputTextView.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
      // Identity number, name and licence text views are required like the rest, so the layout
      // must contain all of these ids.
      target.item_tv_idno = Utils.findRequiredViewAsType(source, R.id.item_tv_idno, "field 'item_tv_idno'", ItemInputTextView.class);
    target.get_verification_btn = Utils.findRequiredViewAsType(source, R.id.get_verification_btn, "field 'get_verification_btn'", Button.class);
      target.item_tv_name = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'item_tv_name'", ItemInputTextView.class);
      target.tv_bsky_license = Utils.findRequiredViewAsType(source, R.id.tv_bsky_license, "field 'tv_bsky_license'", TextView.class);
      target.tv_bsky_license2 = Utils.findRequiredViewAsType(source, R.id.tv_bsky_license2, "field 'tv_bsky_license2'", TextView.class);
      // view_street_line is another untyped View binding, like the divider lines.
      target.view_street_line = Utils.findRequiredView(source, R.id.view_street_line, "field 'view_street_line'");
      target.rl_empty_layout = Utils.findRequiredViewAsType(source, R.id.rl_empty_layout, "field 'rl_empty_layout'", RelativeLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local variable so the field can be cleared first and the fields
    // below can still be reached through the copy.
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no views after unbind, so any later access to
    // these fields sees null.
    target.clear_et_phoneNumber = null;
    target.clear_et_verify_code = null;
    target.clear_et_pwd = null;
    target.division_line_phone = null;
    target.division_line_verify = null;
    target.division_line_pwd = null;
    target.recycle_view_city = null;
    target.recycler_view_district = null;
    target.recycler_view_street = null;
    target.linear_area_layout = null;
    target.item_medical_institution = null;
    target.linear_main_layout = null;
    target.tv_choice_content = null;
    target.linear_medical_instrulate_layout = null;
    target.tv_street_content = null;
    target.tv_street_content_layout = null;
    target.recycle_view_medical_institution = null;
    target.item_occupational_category = null;
    target.btn_register = null;
      target.item_tv_idno = null;
    target.get_verification_btn = null;
      target.item_tv_name = null;
      target.tv_bsky_license = null;
      target.tv_bsky_license2 = null;
      target.view_street_line = null;
      target.rl_empty_layout = null;

  }
}
