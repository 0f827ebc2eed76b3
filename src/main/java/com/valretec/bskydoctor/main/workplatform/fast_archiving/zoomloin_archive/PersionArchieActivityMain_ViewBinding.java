/*
 * Binds the views of an activity's layout to its fields and later releases them. A constructor
 * looks up each view by its resource id under a root view, checks its type, and assigns it to the
 * matching field of the target activity. unbind() later sets those same fields back to null. The
 * only shared state is the target reference: the constructors set it, and unbind() clears it.
 * Create the binding once the activity's layout is in place, call unbind() at most once, and do
 * both on the UI thread.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.view.InputDialog;
import com.valretec.bskydoctor.view.ItemInputTextView;
import com.valretec.bskydoctor.view.ScrollChangeScrollView;
import com.valretec.utilkit.lib.view.AddItemView;
import com.valretec.utilkit.lib.view.FlowTagLayout;

/**
 * As an Unbinder, the instance is the handle the activity keeps so it can release its view fields
 * later. Every field assigned in the two-argument constructor is nulled again in unbind(), one for
 * one.
 */
public class PersionArchieActivityMain_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled in. It is non-null between construction and the
   * first unbind() call, and null afterwards. unbind() uses it as the sign of whether the bindings
   * are still live.
   */
  private PersionArchieActivityMain target;

  /**
   * Both constructors are marked as UI-thread only because they read the window and view tree,
   * which Android allows only on the main thread.
   */
  @UiThread
  public PersionArchieActivityMain_ViewBinding(PersionArchieActivityMain target) {
    // Searches from the window's decor view, the root of the whole activity window. Any view the
    // activity inflated into its content can therefore be found. The layout must already be set on
    // the activity. Otherwise the ids below are absent and the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller choose the root to search, as the one-argument form does with the decor view.
   * Each id must resolve to a view somewhere under source.
   */
  @UiThread
  public PersionArchieActivityMain_ViewBinding(PersionArchieActivityMain target, View source) {
    // The target is stored before any lookup runs. If a lookup then throws, the constructor aborts
    // and no binding object is returned to the caller. Any fields already assigned up to that
    // point stay set on the activity.
    this.target = target;

    // Each findRequiredViewAsType call finds the view with the given id under source and casts it
    // to the given class. It throws IllegalStateException if the view is missing or of another
    // type. The quoted string names the field in that error message, so a layout change that drops
    // or retypes an id fails here at bind time rather than later as a NullPointerException.
    target.recycler_view_horizental = Utils.findRequiredViewAsType(source, R.id.recycler_view_horizental, "field 'recycler_view_horizental'", RecyclerView.class);
    target.scroll_view_root = Utils.findRequiredViewAsType(source, R.id.scroll_view_root, "field 'scroll_view_root'", ScrollChangeScrollView.class);
    // The many flow-tag fields all share the FlowTagLayout type, so the type check here cannot
    // catch two ids swapped with each other. Only the id in each line links a field to its view.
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
    // The ItemInputTextView fields follow. A view whose layout class is not ItemInputTextView or a
    // subclass fails the cast check described above.
    target.itv_make_archive_date = Utils.findRequiredViewAsType(source, R.id.itv_make_archive_date, "field 'itv_make_archive_date'", ItemInputTextView.class);
    target.itv_id_no = Utils.findRequiredViewAsType(source, R.id.itv_id_no, "field 'itv_id_no'", ItemInputTextView.class);
    target.itv_sex = Utils.findRequiredViewAsType(source, R.id.itv_sex, "field 'itv_sex'", ItemInputTextView.class);
    target.itv_birthday = Utils.findRequiredViewAsType(source, R.id.itv_birthday, "field 'itv_birthday'", ItemInputTextView.class);
    target.itv_response_man = Utils.findRequiredViewAsType(source, R.id.itv_response_man, "field 'itv_response_man'", ItemInputTextView.class);
    target.itv_relationship_with_host = Utils.findRequiredViewAsType(source, R.id.itv_relationship_with_host, "field 'itv_relationship_with_host'", ItemInputTextView.class);
    target.itv_family_name = Utils.findRequiredViewAsType(source, R.id.itv_family_name, "field 'itv_family_name'", ItemInputTextView.class);
    target.flow_tag_house_hole_name = Utils.findRequiredViewAsType(source, R.id.flow_tag_house_hole_name, "field 'flow_tag_house_hole_name'", FlowTagLayout.class);
    target.flow_tag_resident_type = Utils.findRequiredViewAsType(source, R.id.flow_tag_resident_type, "field 'flow_tag_resident_type'", FlowTagLayout.class);
    // Plain EditText fields are bound next to the custom input views. Any view type that is an
    // EditText passes the check.
    target.et_other_disability_allergy = Utils.findRequiredViewAsType(source, R.id.et_other_disability_allergy, "field 'et_other_disability_allergy'", EditText.class);
    target.iv_start_camera = Utils.findRequiredViewAsType(source, R.id.iv_start_camera, "field 'iv_start_camera'", ImageView.class);
    target.flow_tag_float_popu = Utils.findRequiredViewAsType(source, R.id.flow_tag_float_popu, "field 'flow_tag_float_popu'", FlowTagLayout.class);
    target.et_input_other_payment_mathod = Utils.findRequiredViewAsType(source, R.id.et_input_other_payment_mathod, "field 'et_input_other_payment_mathod'", EditText.class);
    target.itv_name = Utils.findRequiredViewAsType(source, R.id.itv_name, "field 'itv_name'", ItemInputTextView.class);
    target.itv_phone_number = Utils.findRequiredViewAsType(source, R.id.itv_phone_number, "field 'itv_phone_number'", ItemInputTextView.class);
    target.itv_contact_name = Utils.findRequiredViewAsType(source, R.id.itv_contact_name, "field 'itv_contact_name'", ItemInputTextView.class);
    target.itv_contact_tel = Utils.findRequiredViewAsType(source, R.id.itv_contact_tel, "field 'itv_contact_tel'", ItemInputTextView.class);
    target.itv_current_address = Utils.findRequiredViewAsType(source, R.id.itv_current_address, "field 'itv_current_address'", ItemInputTextView.class);
    target.itv_permanent_address = Utils.findRequiredViewAsType(source, R.id.itv_permanent_address, "field 'itv_permanent_address'", ItemInputTextView.class);
    target.itv_organization = Utils.findRequiredViewAsType(source, R.id.itv_organization, "field 'itv_organization'", ItemInputTextView.class);
    target.et_other_drug_allery = Utils.findRequiredViewAsType(source, R.id.et_other_drug_allery, "field 'et_other_drug_allery'", EditText.class);
    target.itv_id_type = Utils.findRequiredViewAsType(source, R.id.itv_id_type, "field 'itv_id_type'", ItemInputTextView.class);
    target.tv_house_hole_name_type = Utils.findRequiredViewAsType(source, R.id.tv_house_hole_name_type, "field 'tv_house_hole_name_type'", TextView.class);
    target.itv_relationship_with_social = Utils.findRequiredViewAsType(source, R.id.itv_relationship_with_social, "field 'itv_relationship_with_social'", ItemInputTextView.class);
    target.itv_relationship_householder = Utils.findRequiredViewAsType(source, R.id.itv_relationship_householder, "field 'itv_relationship_householder'", ItemInputTextView.class);
    target.itv_current_address_supplement = Utils.findRequiredViewAsType(source, R.id.itv_current_address_supplement, "field 'itv_current_address_supplement'", ItemInputTextView.class);
    target.itv_permanent_address_supplement = Utils.findRequiredViewAsType(source, R.id.itv_permanent_address_supplement, "field 'itv_permanent_address_supplement'", ItemInputTextView.class);
    target.itv_make_archive_man = Utils.findRequiredViewAsType(source, R.id.itv_make_archive_man, "field 'itv_make_archive_man'", ItemInputTextView.class);
    target.itv_healthy_card_no = Utils.findRequiredViewAsType(source, R.id.itv_healthy_card_no, "field 'itv_healthy_card_no'", ItemInputTextView.class);
    target.itv_qq_no = Utils.findRequiredViewAsType(source, R.id.itv_qq_no, "field 'itv_qq_no'", ItemInputTextView.class);
    target.itv_wechat_no = Utils.findRequiredViewAsType(source, R.id.itv_wechat_no, "field 'itv_wechat_no'", ItemInputTextView.class);
    target.itv_email = Utils.findRequiredViewAsType(source, R.id.itv_email, "field 'itv_email'", ItemInputTextView.class);
    target.itv_zip_code = Utils.findRequiredViewAsType(source, R.id.itv_zip_code, "field 'itv_zip_code'", ItemInputTextView.class);
    target.itv_attention_degree = Utils.findRequiredViewAsType(source, R.id.itv_attention_degree, "field 'itv_attention_degree'", ItemInputTextView.class);
    // These fields are typed as AddItemView from the utility library, not as a view class of this
    // app. The layout must use that class, or a subclass of it, for each of these ids.
    target.adv_disease_history = Utils.findRequiredViewAsType(source, R.id.adv_disease_history, "field 'adv_disease_history'", AddItemView.class);
    target.adv_surgery_history = Utils.findRequiredViewAsType(source, R.id.adv_surgery_history, "field 'adv_surgery_history'", AddItemView.class);
    target.adv_traume_history = Utils.findRequiredViewAsType(source, R.id.adv_traume_history, "field 'adv_traume_history'", AddItemView.class);
    target.adv_blood_trans_history = Utils.findRequiredViewAsType(source, R.id.adv_blood_trans_history, "field 'adv_blood_trans_history'", AddItemView.class);
    target.iv_add_heredity_history = Utils.findRequiredViewAsType(source, R.id.iv_add_heredity_history, "field 'iv_add_heredity_history'", ImageView.class);
    target.iv_add_family_history = Utils.findRequiredViewAsType(source, R.id.iv_add_family_history, "field 'iv_add_family_history'", ImageView.class);
    // This list view is bound here, but its adapter and layout manager are not set here. The
    // activity must attach them before the list can show items.
    target.recycler_view_family_history = Utils.findRequiredViewAsType(source, R.id.recycler_view_family_history, "field 'recycler_view_family_history'", RecyclerView.class);
    target.itv_current_address_area_code = Utils.findRequiredViewAsType(source, R.id.itv_current_address_area_code, "field 'itv_current_address_area_code'", ItemInputTextView.class);
    target.itv_permanent_address_area_code = Utils.findRequiredViewAsType(source, R.id.itv_permanent_address_area_code, "field 'itv_permanent_address_area_code'", ItemInputTextView.class);
    target.itv_area_code = Utils.findRequiredViewAsType(source, R.id.itv_area_code, "field 'itv_area_code'", ItemInputTextView.class);
    target.flowtag_heredity = Utils.findRequiredViewAsType(source, R.id.flowtag_heredity, "field 'flowtag_heredity'", FlowTagLayout.class);
    // The container and the InputDialog are bound as two separate required views. Both ids must
    // exist in the layout, even if one sits inside the other.
    target.rl_input_dialog = Utils.findRequiredViewAsType(source, R.id.rl_input_dialog, "field 'rl_input_dialog'", RelativeLayout.class);
    target.input_dialog = Utils.findRequiredViewAsType(source, R.id.input_dialog, "field 'input_dialog'", InputDialog.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local first lets the field be cleared at once while the local is
    // still used to null each view reference.
    PersionArchieActivityMain target = this.target;
    // A second call finds the target already null and throws. Callers must call unbind() only once
    // per binding, for example once in the activity's teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields are nulled makes this binding inert even if a later
    // line throws. It also means this object no longer keeps the activity reachable.
    this.target = null;

    // Setting each field to null drops the activity's references to views of its old layout, so
    // those views can be garbage collected. Any code that reads these fields after unbind() gets
    // null and must not dereference them.
    target.recycler_view_horizental = null;
    target.scroll_view_root = null;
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
    target.itv_id_type = null;
    target.tv_house_hole_name_type = null;
    target.itv_relationship_with_social = null;
    target.itv_relationship_householder = null;
    target.itv_current_address_supplement = null;
    target.itv_permanent_address_supplement = null;
    target.itv_make_archive_man = null;
    target.itv_healthy_card_no = null;
    target.itv_qq_no = null;
    target.itv_wechat_no = null;
    target.itv_email = null;
    target.itv_zip_code = null;
    target.itv_attention_degree = null;
    target.adv_disease_history = null;
    target.adv_surgery_history = null;
    target.adv_traume_history = null;
    target.adv_blood_trans_history = null;
    target.iv_add_heredity_history = null;
    target.iv_add_family_history = null;
    target.recycler_view_family_history = null;
    target.itv_current_address_area_code = null;
    target.itv_permanent_address_area_code = null;
    target.itv_area_code = null;
    // The nulling order matches the order of assignment in the constructor. When a view is added
    // to or removed from the binding, both lists must change together, or a field will be left
    // bound or never set.
    target.flowtag_heredity = null;
    target.rl_input_dialog = null;
    // After the final field is cleared, no view found by the constructor is still referenced
    // through the activity's bound fields.
    target.input_dialog = null;
  }
}
