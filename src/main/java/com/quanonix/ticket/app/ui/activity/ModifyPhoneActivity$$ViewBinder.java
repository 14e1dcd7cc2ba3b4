/*
 * ButterKnife ViewBinder for ModifyPhoneActivity. bind finds and casts seven required views into
 * the activity's fields, then attaches click listeners to back, clean and ensure, and an item
 * click listener to the country code list. unbind nulls those seven fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * Binds the header, the country code list, the phone and code fields and the buttons; back,
 * clean, ensure and the list rows get their listeners.
 */
public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a view is missing or has the wrong type, the lookup and cast throw with the quoted field
    // and method text in the message.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onHeaderBackClick'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    view.setOnClickListener(new ModifyPhoneBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.lv_country_code, "field 'lvCountryCode' and method 'onOptionItemSelected'");
    target.lvCountryCode = finder.castView(view, R.id.lv_country_code, "field 'lvCountryCode'");
    ((AdapterView<?>) view).setOnItemClickListener(new ModifyPhoneItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    // The clean button is an IconfontTextView field, yet it gets an ordinary click listener like
    // the buttons.
    view = finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onCleanClick'");
    target.btnClean = finder.castView(view, R.id.btn_clean, "field 'btnClean'");
    view.setOnClickListener(new ModifyPhoneCleanClickListener(this, target));
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onEnsureClick'");
    target.btnEnsure = finder.castView(view, R.id.btn_ensure, "field 'btnEnsure'");
    // Every listener is built with this binder and the target activity.
    view.setOnClickListener(new ModifyPhoneEnsureClickListener(this, target));
  }

  /**
   * Clears all seven fields that bind set. The listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.lvCountryCode = null;
    target.editPhone = null;
    target.btnClean = null;
    target.editCode = null;
    target.btnEnsure = null;
  }
}
