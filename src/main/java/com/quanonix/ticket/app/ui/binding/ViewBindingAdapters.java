/*
 * Static data binding adapters that map custom layout attributes onto view and widget setters,
 * image loading through ImageLoader, toasts, and dialogs run by LoadingDialogManager. Data binding
 * picks an adapter by the attribute names set in the layout and by the type of the bound value.
 * For example, the two single "imgUrl" adapters differ only in taking a String URL or an int
 * resource id. Most adapters pass the value straight through, and the toast and dialog adapters
 * add guards on context and content.
 */
package com.quanonix.ticket.app.ui.binding;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.ModelVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.util.ImageLoader;

public class ViewBindingAdapters {
    /**
     * 设置图片. URL
     */
    @BindingAdapter(value = {"imgUrl"})
    public static void loadImage(ImageView imageView, String url) {
        // The URL goes to the shared ImageLoader request unchanged, with no placeholder or error
        // image.
        ImageLoader.getInstance().request().load(url).into(imageView);
    }

    /**
     * 设置图片. resId
     */
    @BindingAdapter(value = {"imgUrl"})
    public static void loadImageResource(ImageView imageView, int resId) {
        // Chosen when the "imgUrl" expression has type int rather than String.
        imageView.setImageResource(resId);
    }


    /**
     * 设置图片，带占位图
     */
    @BindingAdapter(value = {"imgUrl", "err", "loading"})
    public static void loadImageWithPlaceholders(ImageView imageView, String url, Drawable error,
                                                 Drawable placeholder) {
        // By default, all three attributes must be set for this adapter to be chosen. A layout
        // that binds only "imgUrl" uses loadImage instead.
        ImageLoader.getInstance().request().load(url).error(error).placeholder(placeholder).into(imageView);
    }


    @BindingAdapter(value = "selected")
    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @BindingAdapter("minusClick")
    public static void setOnMinusClickListener(PlusMinusView plusMinusView, View.OnClickListener onMinusBtClick) {
        plusMinusView.setOnMinusBtClick(onMinusBtClick);
    }

    @BindingAdapter("plusClick")
    public static void setOnPlusClickListener(PlusMinusView plusMinusView, View.OnClickListener onPlusBtClick) {
        plusMinusView.setOnPlusBtClick(onPlusBtClick);
    }

    @BindingAdapter("number")
    public static void setPlusMinusNumber(PlusMinusView plusMinusView, int number) {
        plusMinusView.setNumber(number);
    }

    @BindingAdapter("minusEnabled")
    public static void setMinusEnabled(PlusMinusView plusMinusView, boolean enabled){
        plusMinusView.setMinusBtEnable(enabled);
    }

    @BindingAdapter(value = {"text1"})
    public static void setMark1Text(MarkView markView, String text1) {
        markView.setMark1(text1);
    }

    @BindingAdapter(value = "text2")
    public static void setMark2Text(MarkView markView, String text2) {
        markView.setMark2(text2);
    }

    @BindingAdapter("toastMessage")
    public static void showToastMessage(View view, String message) {
        // An empty message shows no toast, so clearing the bound string does not pop an empty
        // toast.
        if (!CollectionUtils.getInstance().isEmpty(message)) {
            CollectionUtils.getInstance().showToast(view.getContext(), message);
        }
    }

    @BindingAdapter(value = {"showLoading", "message"})
    public static void showLoadingDialog(View view, boolean showDialog, String message) {
        // Showing needs three things: showDialog true, an Activity context, and a non-empty
        // message. If showDialog is true but either of the others fails, nothing happens and an
        // open dialog stays open.
        if (showDialog && Activity.class.isInstance(view.getContext()) && !CollectionUtils.getInstance().isEmpty(message)) {
            LoadingDialogManager.getInstance().show((Activity) view.getContext(), message, false);
        } else if(!showDialog) {
            // The dialog is dismissed only when showDialog is false, whatever the message.
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    @BindingAdapter("dialogBindingObject")
    public static void showDialogForBinding(View view, Object object) {
        // A null object or a context that is not an Activity does nothing, because both dialog
        // calls need an Activity.
        if (object == null || !Activity.class.isInstance(view.getContext())) {
            return;
        }

        // Dispatch is by runtime type. PrivilegeVo opens the privilege dialog, CouponVo opens the
        // coupon dialog, and ModelVo closes the dialog. Any other type is ignored.
        if (PrivilegeVo.class.isInstance(object)) {
            LoadingDialogManager.getInstance().showPrivilegeDialog((Activity) view.getContext(), (PrivilegeVo) object);
        } else if (CouponVo.class.isInstance(object)) {
            LoadingDialogManager.getInstance().showCouponDialog((Activity) view.getContext(), (CouponVo) object);
        } else if (ModelVo.class.isInstance(object)) {
            LoadingDialogManager.getInstance().dismissDialog();
        }
    }

    @BindingAdapter("spanned")
    public static void setSpannedText(TextView textView, Spanned spanned) {
        textView.setText(spanned);
    }

    @BindingAdapter({"type", "title", "mark"})
    public static void setTitleMark(TitleMarkView titleMarkView, int type, String title, String mark) {
        // By default, all three attributes must be bound for this adapter to be chosen. The type
        // is applied before the title and mark text.
        titleMarkView.setType(type);
        titleMarkView.setTitleAndMark(title, mark);
    }

    @BindingAdapter("textViewSelected")
    public static void setTextViewSelected(TextView textView, boolean selected){
        textView.setSelected(selected);
    }



}
