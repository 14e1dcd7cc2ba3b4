package com.quanonix.ticket.app.presenter.vModel;

/**
 * An empty view model. Published as the selected item of the privilege screen, it closes the
 * coupon or privilege dialog (ViewBindingAdapters.showDialogForBinding).
 */
public class ModelVo {
}
