/*
 * Looks up twenty views of the profile screen by resource id, stores each in the matching field of
 * the activity, and sets those fields back to null on unbind. Either constructor fills the fields
 * and keeps the activity as target. That target is the only state unbind relies on, so unbind must
 * come after a constructor and may run only once. A missing view, or one of the wrong class, makes
 * the constructor throw rather than leave a field null.
 */
package com.valretec.bskydoctor.main.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.view.FlowTagLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class ImPersionProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private ImPersionProfileActivity target;

  @UiThread
  public ImPersionProfileActivity_ViewBinding(ImPersionProfileActivity target) {
    // Binds against the window's decor view, the root of the whole activity hierarchy, so every id
    // below is searched across the full screen. The activity's content must already be inflated
    // for these lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImPersionProfileActivity_ViewBinding(ImPersionProfileActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the view is
    // absent or of another class, the quoted field name goes into the exception message, so a
    // layout lacking any of these ids fails here instead of causing a null field later.
    target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", HeadImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_id_no = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tv_id_no'", TextView.class);
    target.tv_add_or_send_msg = Utils.findRequiredViewAsType(source, R.id.tv_add_or_send_msg, "field 'tv_add_or_send_msg'", TextView.class);
    target.tv_delete_friend = Utils.findRequiredViewAsType(source, R.id.tv_delete_friend, "field 'tv_delete_friend'", TextView.class);
    target.flow_tag_label = Utils.findRequiredViewAsType(source, R.id.flow_tag_label, "field 'flow_tag_label'", FlowTagLayout.class);
    target.rl_lable = Utils.findRequiredViewAsType(source, R.id.rl_lable, "field 'rl_lable'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.flow_tag_crowd = Utils.findRequiredViewAsType(source, R.id.flow_tag_crowd, "field 'flow_tag_crowd'", FlowTagLayout.class);
    target.rl_lable_layout = Utils.findRequiredViewAsType(source, R.id.rl_lable_layout, "field 'rl_lable_layout'", RelativeLayout.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.rl_remark_layout = Utils.findRequiredViewAsType(source, R.id.rl_remark_layout, "field 'rl_remark_layout'", RelativeLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_save_alias = Utils.findRequiredViewAsType(source, R.id.tv_save_alias, "field 'tv_save_alias'", TextView.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity.
    ImPersionProfileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference means the activity no longer keeps those views reachable after
    // unbind.
    target.iv_head_img = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.tv_tel = null;
    target.tv_id_no = null;
    target.tv_add_or_send_msg = null;
    target.tv_delete_friend = null;
    target.flow_tag_label = null;
    target.rl_lable = null;
    target.tv_remark = null;
    target.flow_tag_crowd = null;
    target.rl_lable_layout = null;
    target.ll_main_layout = null;
    target.tv_cancle = null;
    target.tv_confirm = null;
    target.rl_remark_layout = null;
    target.et_remark = null;
    target.tv_save_alias = null;
    target.rl_remark = null;
  }
}
