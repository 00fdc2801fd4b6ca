/*
 * Binds the eight widgets of one address-list row onto the fields of AddressLvAdapter.ViewHolder,
 * and clears them again. ButterKnife runs bind when ViewHolder's constructor calls
 * ButterKnife.bind. Each id is looked up under the row view and cast to the field's declared type,
 * and unbind sets the same eight fields back to null.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class AddressLvAdapter$ViewHolder$$ViewBinder<T extends AddressLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated row, so every id used here must exist in the item layout.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.youbian, "field 'youbian'");
    target.youbian = finder.castView(view, R.id.youbian, "field 'youbian'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet'");
    target.llSet = finder.castView(view, R.id.ll_set, "field 'llSet'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.ll_bj, "field 'llBj'");
    target.llBj = finder.castView(view, R.id.ll_bj, "field 'llBj'");
  }

  @Override public void unbind(T target) {
    // Clearing each bound field means the holder no longer references the row's views.
    target.name = null;
    target.phone = null;
    target.youbian = null;
    target.etAddress = null;
    target.cb = null;
    target.llSet = null;
    target.ll = null;
    target.llBj = null;
  }
}
