/*
 * Copies views from the activity's layout into the UpdateUserInfo fields marked with @Bind, and
 * clears them again. bind looks up each id through the finder, fails at once when a view is
 * absent, casts it to the field's declared type and stores it on the target, while unbind sets the
 * same sixteen fields back to null. ButterKnife.bind(this) in UpdateUserInfo reaches this class
 * through its $$ViewBinder name suffix, so the ids here must match the annotations there.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

/**
 * The bound T extends UpdateUserInfo lets one binder serve subclasses too; it writes the target's
 * package-private fields directly, which only works because it sits in the same package.
 */
public class UpdateUserInfo$$ViewBinder<T extends UpdateUserInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, the activity itself when bound from onCreate;
   * the single local view is reused for every lookup, and each find and cast pair must use the
   * same id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the inflated layout, naming the field from the
    // last argument, so a layout missing any of these views fails during bind instead of later
    // with a null field.
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_nameLayout_editNickname, "field 'editNickname'");
    // castView converts to the field's declared type, so if a layout put, say, a TextView under
    // this id, the assignment into the EditText field fails here with the field named.
    target.editNickname = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_nameLayout_editNickname, "field 'editNickname'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_nameLayout_editName, "field 'editName'");
    target.editName = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_nameLayout_editName, "field 'editName'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_phoneLayout_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_phoneLayout_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_nameLayout_editSignature, "field 'editSignature'");
    target.editSignature = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_nameLayout_editSignature, "field 'editSignature'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_sexLayout_man, "field 'manLayout'");
    target.manLayout = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_sexLayout_man, "field 'manLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_sexLayout_man_checkbox, "field 'manCheckBox'");
    target.manCheckBox = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_sexLayout_man_checkbox, "field 'manCheckBox'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_sexLayout_woman, "field 'womanLayout'");
    target.womanLayout = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_sexLayout_woman, "field 'womanLayout'");
    // Layout ids and field names differ in places, as here and for editCity and editBirthday, so
    // renaming a view means changing the id in the layout and in the @Bind annotation, not just
    // the field.
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_sexLayout_women_checkbox, "field 'womanCheckBox'");
    target.womanCheckBox = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_sexLayout_women_checkbox, "field 'womanCheckBox'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_sexLayout_secret, "field 'secretLayout'");
    target.secretLayout = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_sexLayout_secret, "field 'secretLayout'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_sexLayout_secret_checkbox, "field 'secretCheckBox'");
    target.secretCheckBox = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_sexLayout_secret_checkbox, "field 'secretCheckBox'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_nameLayout_editCompany, "field 'editCompany'");
    target.editCompany = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_nameLayout_editCompany, "field 'editCompany'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_nameLayout_editEmail, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_nameLayout_editEmail, "field 'editEmail'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_nameLayout_cityEdit, "field 'editCity'");
    target.editCity = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_nameLayout_cityEdit, "field 'editCity'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_birthdayLayout_birthdSelected, "field 'editBirthday'");
    target.editBirthday = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_birthdayLayout_birthdSelected, "field 'editBirthday'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_ensureEdit, "field 'ensureEdit'");
    target.ensureEdit = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_ensureEdit, "field 'ensureEdit'");
    view = finder.findRequiredView(source, R.id.Dzw_Activity_updateUserInfo_backLayout, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.Dzw_Activity_updateUserInfo_backLayout, "field 'backLayout'");
  }

  /**
   * Nulls every field that bind set so the activity no longer holds the views; any later
   * dereference of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.editNickname = null;
    target.editName = null;
    target.phoneTv = null;
    target.editSignature = null;
    target.manLayout = null;
    target.manCheckBox = null;
    target.womanLayout = null;
    target.womanCheckBox = null;
    target.secretLayout = null;
    target.secretCheckBox = null;
    target.editCompany = null;
    target.editEmail = null;
    target.editCity = null;
    target.editBirthday = null;
    target.ensureEdit = null;
    target.backLayout = null;
  }
}
