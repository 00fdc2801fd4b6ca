/*
 * Binds the contacts ExpandableListView of a MyClassFragment_renmai layout into its
 * expandableListView field by resource id. findRequiredView fails if the id is missing, and unbind
 * sets the field back to null.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.czeducation.R;

public class MyClassFragment_renmai$$ViewBinder<T extends MyClassFragment_renmai> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Dzw_MyClassInfoFragment_Contract_EL, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.Dzw_MyClassInfoFragment_Contract_EL, "field 'expandableListView'");
  }

  @Override public void unbind(T target) {
    target.expandableListView = null;
  }
}
