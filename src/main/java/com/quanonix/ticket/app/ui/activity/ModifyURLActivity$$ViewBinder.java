/*
 * ButterKnife ViewBinder for ModifyURLActivity. bind finds and casts four required views and
 * attaches three listeners: item click on the list, checked change on the switch, and click on
 * ensure. unbind nulls all four fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * Binds the address list, the custom-address switch and field and the ensure button, with their
 * listeners.
 */
public class ModifyURLActivity$$ViewBinder<T extends ModifyURLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_url_list, "field 'lvUrlList' and method 'onListItemClick'");
    target.lvUrlList = finder.castView(view, R.id.lv_url_list, "field 'lvUrlList'");
    ((AdapterView<?>) view).setOnItemClickListener(new ModifyURLItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.switch_custom_url, "field 'switchCustomUrl' and method 'onCheckChanged'");
    target.switchCustomUrl = finder.castView(view, R.id.switch_custom_url, "field 'switchCustomUrl'");
    ((CompoundButton) view).setOnCheckedChangeListener(new ModifyURLCheckedChangeListener(this, target));
    view = finder.findRequiredView(source, R.id.edit_custom_url, "field 'editCustomUrl'");
    target.editCustomUrl = finder.castView(view, R.id.edit_custom_url, "field 'editCustomUrl'");
    view = finder.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClickEnsure'");
    target.btnEnsure = finder.castView(view, R.id.btn_ensure, "field 'btnEnsure'");
    // Listeners are built with this binder and the target activity.
    view.setOnClickListener(new ModifyURLEnsureClickListener(this, target));
  }

  /**
   * Clears the fields only; the listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.lvUrlList = null;
    target.switchCustomUrl = null;
    target.editCustomUrl = null;
    target.btnEnsure = null;
  }
}
