/*
 * Links the eight views of a certificate row to a MyCertificatesHolder by id and unlinks them. The
 * constructor assigns each field, including deleteButton and revokeButton, which the holder's
 * constructor gives click handlers right after ButterKnife.bind. stateButton is bound as a Button,
 * while the three action views are bound as TextView. unbind clears the eight fields, then the
 * holder reference.
 */
package com.tortelin.czeducation.adapters.viewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.czeducation.R;

public class MyCertificatesHolder_ViewBinding<T extends MyCertificatesHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCertificatesHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.item_my_certificates_state_iv, "field 'stateImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_my_certificates_name_tv, "field 'nameText'", TextView.class);
    target.issuingAuthorityText = Utils.findRequiredViewAsType(source, R.id.item_my_certificates_issuing_authority_tv, "field 'issuingAuthorityText'", TextView.class);
    target.expectedAnnualSalaryText = Utils.findRequiredViewAsType(source, R.id.item_my_certificates_expected_annual_salary_tv, "field 'expectedAnnualSalaryText'", TextView.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.item_my_certificates_state_button, "field 'stateButton'", Button.class);
    target.detailsButton = Utils.findRequiredViewAsType(source, R.id.item_my_certificates_details_button, "field 'detailsButton'", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.item_my_certificates_delete_button, "field 'deleteButton'", TextView.class);
    target.revokeButton = Utils.findRequiredViewAsType(source, R.id.item_my_certificates_revoke_button, "field 'revokeButton'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds no target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateImage = null;
    target.nameText = null;
    target.issuingAuthorityText = null;
    target.expectedAnnualSalaryText = null;
    target.stateButton = null;
    target.detailsButton = null;
    target.deleteButton = null;
    target.revokeButton = null;

    this.target = null;
  }
}
