/*
 * Binds the four views of ModifyUserNameActivity from a layout source into its fields and gives
 * the two header buttons debounced click listeners that call onClickBackBtn and onClickOkBtn;
 * unbind later clears the same four fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class ModifyUserNameActivity$$ViewBinder<T extends ModifyUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found here is both cast into btnHeaderLeft and given the back listener, so one
    // lookup serves the field and the method; if the id is absent, findRequiredView fails with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickOkBtn'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOkBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_user_name, "field 'editUserName'");
    target.editUserName = finder.castView(view, R.id.edit_user_name, "field 'editUserName'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.editUserName = null;
  }
}
