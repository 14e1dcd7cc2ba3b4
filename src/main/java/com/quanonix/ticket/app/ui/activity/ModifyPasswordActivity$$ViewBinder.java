/*
 * ButterKnife ViewBinder for ModifyPasswordActivity. bind looks up each required view in source,
 * casts it into the activity's package-private field, and attaches listener objects to the back
 * and submit views. unbind nulls the five fields so the activity drops its view references.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * Binds the header, the two password fields and the submit button; back and submit get their
 * debounced listeners.
 */
public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, and castView throws if the view has
   * the wrong type. Both put the quoted field and method text in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // Each listener is built with this binder and the target activity.
    view.setOnClickListener(new ModifyPasswordBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.edit_old_password, "field 'editOldPassword'");
    target.editOldPassword = finder.castView(view, R.id.edit_old_password, "field 'editOldPassword'");
    view = finder.findRequiredView(source, R.id.edit_new_password, "field 'editNewPassword'");
    target.editNewPassword = finder.castView(view, R.id.edit_new_password, "field 'editNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_modify_password, "field 'btnModifyPassword' and method 'onClickModifyPassBtn'");
    target.btnModifyPassword = finder.castView(view, R.id.btn_modify_password, "field 'btnModifyPassword'");
    // Only back and submit get listeners. The title and both password fields are plain fields.
    view.setOnClickListener(new ModifyPasswordModifyClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.editOldPassword = null;
    target.editNewPassword = null;
    target.btnModifyPassword = null;
  }
}
