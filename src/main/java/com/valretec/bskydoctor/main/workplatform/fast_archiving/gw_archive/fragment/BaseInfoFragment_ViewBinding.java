/*
 * Binds the base-information form's views into a BaseInfoFragment and releases them again. The
 * constructor looks up each view by id inside source and writes it straight into the fragment's
 * fields, so those fields must be visible to this package. unbind nulls the same fields and may
 * succeed only once per binding. A view added to the form must be assigned in the constructor and
 * cleared in unbind, or the fragment keeps a stale reference.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.utilkit.lib.view.FlowTagLayout;

/**
 * 基本信息页布局
 */
public class BaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  private BaseInfoFragment target;

  /**
   * Must run on the main thread. source must be the inflated layout that contains every id looked
   * up below.
   */
  @UiThread
  public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has a different class; fields assigned before the failure stay set, and
    // no binding exists to clear them.
    target.flow_tag_abo_blood_type = Utils.findRequiredViewAsType(source, R.id.flow_tag_abo_blood_type, "field 'flow_tag_abo_blood_type'", FlowTagLayout.class);
    target.flow_tag_rh_blood_type = Utils.findRequiredViewAsType(source, R.id.flow_tag_rh_blood_type, "field 'flow_tag_rh_blood_type'", FlowTagLayout.class);
    target.flow_tag_degree_education = Utils.findRequiredViewAsType(source, R.id.flow_tag_degree_education, "field 'flow_tag_degree_education'", FlowTagLayout.class);
    target.flow_tag_occupation = Utils.findRequiredViewAsType(source, R.id.flow_tag_occupation, "field 'flow_tag_occupation'", FlowTagLayout.class);
    target.flow_tag_mariage = Utils.findRequiredViewAsType(source, R.id.flow_tag_mariage, "field 'flow_tag_mariage'", FlowTagLayout.class);
    target.flow_tag_payment_method = Utils.findRequiredViewAsType(source, R.id.flow_tag_payment_method, "field 'flow_tag_payment_method'", FlowTagLayout.class);
    target.flow_tag_drug_allergy = Utils.findRequiredViewAsType(source, R.id.flow_tag_drug_allergy, "field 'flow_tag_drug_allergy'", FlowTagLayout.class);
    target.flow_tag_exposure_allergy = Utils.findRequiredViewAsType(source, R.id.flow_tag_exposure_allergy, "field 'flow_tag_exposure_allergy'", FlowTagLayout.class);
    target.flow_tag_disability_allergy = Utils.findRequiredViewAsType(source, R.id.flow_tag_disability_allergy, "field 'flow_tag_disability_allergy'", FlowTagLayout.class);
    target.flow_tag_cuisine = Utils.findRequiredViewAsType(source, R.id.flow_tag_cuisine, "field 'flow_tag_cuisine'", FlowTagLayout.class);
    target.flow_tag_fuel_type = Utils.findRequiredViewAsType(source, R.id.flow_tag_fuel_type, "field 'flow_tag_fuel_type'", FlowTagLayout.class);
    target.flow_tag_drink_water = Utils.findRequiredViewAsType(source, R.id.flow_tag_drink_water, "field 'flow_tag_drink_water'", FlowTagLayout.class);
    target.flow_tag_toilet = Utils.findRequiredViewAsType(source, R.id.flow_tag_toilet, "field 'flow_tag_toilet'", FlowTagLayout.class);
    target.flow_tag_a_bird = Utils.findRequiredViewAsType(source, R.id.flow_tag_a_bird, "field 'flow_tag_a_bird'", FlowTagLayout.class);
    // ItemInputTextView fields are bound the same way; the class passed must match the widget
    // declared in the layout, or the lookup fails.
    target.itv_make_archive_date = Utils.findRequiredViewAsType(source, R.id.itv_make_archive_date, "field 'itv_make_archive_date'", ItemInputTextView.class);
    target.itv_id_no = Utils.findRequiredViewAsType(source, R.id.itv_id_no, "field 'itv_id_no'", ItemInputTextView.class);
    target.itv_sex = Utils.findRequiredViewAsType(source, R.id.itv_sex, "field 'itv_sex'", ItemInputTextView.class);
    target.itv_birthday = Utils.findRequiredViewAsType(source, R.id.itv_birthday, "field 'itv_birthday'", ItemInputTextView.class);
    target.itv_response_man = Utils.findRequiredViewAsType(source, R.id.itv_response_man, "field 'itv_response_man'", ItemInputTextView.class);
    target.itv_area_code = Utils.findRequiredViewAsType(source, R.id.itv_area_code, "field 'itv_area_code'", ItemInputTextView.class);
    target.itv_relationship_with_host = Utils.findRequiredViewAsType(source, R.id.itv_relationship_with_host, "field 'itv_relationship_with_host'", ItemInputTextView.class);
    target.itv_family_name = Utils.findRequiredViewAsType(source, R.id.itv_family_name, "field 'itv_family_name'", ItemInputTextView.class);
    target.flow_tag_house_hole_name = Utils.findRequiredViewAsType(source, R.id.flow_tag_house_hole_name, "field 'flow_tag_house_hole_name'", FlowTagLayout.class);
    target.flow_tag_resident_type = Utils.findRequiredViewAsType(source, R.id.flow_tag_resident_type, "field 'flow_tag_resident_type'", FlowTagLayout.class);
    // Plain EditText and ImageView fields are bound here as well, so the fragment can read free
    // text and wire the camera icon after construction.
    target.et_other_disability_allergy = Utils.findRequiredViewAsType(source, R.id.et_other_disability_allergy, "field 'et_other_disability_allergy'", EditText.class);
    target.iv_start_camera = Utils.findRequiredViewAsType(source, R.id.iv_start_camera, "field 'iv_start_camera'", ImageView.class);
    target.flow_tag_float_popu = Utils.findRequiredViewAsType(source, R.id.flow_tag_float_popu, "field 'flow_tag_float_popu'", FlowTagLayout.class);
    target.et_input_other_payment_mathod = Utils.findRequiredViewAsType(source, R.id.et_input_other_payment_mathod, "field 'et_input_other_payment_mathod'", EditText.class);
    // Lookups are independent of one another, so their order can change without effect, as long as
    // each id stays in the layout.
    target.itv_name = Utils.findRequiredViewAsType(source, R.id.itv_name, "field 'itv_name'", ItemInputTextView.class);
    target.itv_phone_number = Utils.findRequiredViewAsType(source, R.id.itv_phone_number, "field 'itv_phone_number'", ItemInputTextView.class);
    target.itv_contact_name = Utils.findRequiredViewAsType(source, R.id.itv_contact_name, "field 'itv_contact_name'", ItemInputTextView.class);
    target.itv_contact_tel = Utils.findRequiredViewAsType(source, R.id.itv_contact_tel, "field 'itv_contact_tel'", ItemInputTextView.class);
    target.itv_current_address = Utils.findRequiredViewAsType(source, R.id.itv_current_address, "field 'itv_current_address'", ItemInputTextView.class);
    target.itv_permanent_address = Utils.findRequiredViewAsType(source, R.id.itv_permanent_address, "field 'itv_permanent_address'", ItemInputTextView.class);
    target.itv_organization = Utils.findRequiredViewAsType(source, R.id.itv_organization, "field 'itv_organization'", ItemInputTextView.class);
    target.et_other_drug_allery = Utils.findRequiredViewAsType(source, R.id.et_other_drug_allery, "field 'et_other_drug_allery'", EditText.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, or these fields are never
   * cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the member is nulled.
    BaseInfoFragment target = this.target;
    // A second unbind on the same binding throws IllegalStateException instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even an interrupted unbind cannot be repeated.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy; fragment code
    // that touches them after unbind gets NullPointerException.
    target.flow_tag_abo_blood_type = null;
    target.flow_tag_rh_blood_type = null;
    target.flow_tag_degree_education = null;
    target.flow_tag_occupation = null;
    target.flow_tag_mariage = null;
    target.flow_tag_payment_method = null;
    target.flow_tag_drug_allergy = null;
    target.flow_tag_exposure_allergy = null;
    target.flow_tag_disability_allergy = null;
    target.flow_tag_cuisine = null;
    target.flow_tag_fuel_type = null;
    target.flow_tag_drink_water = null;
    target.flow_tag_toilet = null;
    target.flow_tag_a_bird = null;
    target.itv_make_archive_date = null;
    target.itv_id_no = null;
    target.itv_sex = null;
    target.itv_birthday = null;
    target.itv_response_man = null;
    target.itv_area_code = null;
    target.itv_relationship_with_host = null;
    target.itv_family_name = null;
    target.flow_tag_house_hole_name = null;
    target.flow_tag_resident_type = null;
    target.et_other_disability_allergy = null;
    target.iv_start_camera = null;
    target.flow_tag_float_popu = null;
    target.et_input_other_payment_mathod = null;
    target.itv_name = null;
    target.itv_phone_number = null;
    target.itv_contact_name = null;
    target.itv_contact_tel = null;
    target.itv_current_address = null;
    target.itv_permanent_address = null;
    target.itv_organization = null;
    target.et_other_drug_allery = null;
  }
}
