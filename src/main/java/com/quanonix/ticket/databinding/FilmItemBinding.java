/*
 * Binds one film summary to a list row from R.layout.film_item. The row holds a date header, a
 * poster, a title with a version mark, two text lines, a rating, the buy button text and up to two
 * activity tags. setFilm registers the film in observed slot 0, so a BR._all notification from it
 * raises bit 0x1 through onFieldChange and onFilmChange. Setters and notifications only mark bits
 * in dirtyFlags and request a rebind. executeBindings then copies and clears those bits, reads
 * every value from the film in one pass and writes all the views. The date, tag and divider
 * sections are shown or removed (GONE) according to three boolean flags on the film.
 */
package com.quanonix.ticket.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;

public class FilmItemBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all 17 views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout contentLayout;
    private final LinearLayout dateLayout;
    private final LinearLayout tagLayout;
    private final MarkView actMark1View;
    private final TextView act1NameView;
    private final View tag1Divider;
    private final LinearLayout tag2Layout;
    private final MarkView act2MarkView;
    private final TextView act2NameView;
    private final TextView comingDateView;
    private final ImageView posterView;
    private final TitleMarkView titleMarkView;
    private final TextView middleLineView;
    private final TextView lastLineView;
    private final TextView ratingView;
    private final TextView buyButtonView;
    private final View tagDivider;
    // variables
    private FilmSimpleVo film;

    /**
     * Bit 0x1 marks a film change and 0x2 a full refresh. The initial -1 is replaced with 0x2 by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    public FilmItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
         // The last argument 1 reserves one observed-field slot, and setFilm uses it for the film.
         super(bindingComponent, root, 1);
        // Returns 17 entries. Each cast below assumes film_item puts that view type at that index,
        // and a mismatch fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.dateLayout = (LinearLayout) bindings[1];
        this.dateLayout.setTag(null);
        this.tagLayout = (LinearLayout) bindings[10];
        this.tagLayout.setTag(null);
        this.actMark1View = (MarkView) bindings[11];
        this.actMark1View.setTag(null);
        this.act1NameView = (TextView) bindings[12];
        this.act1NameView.setTag(null);
        this.tag1Divider = (View) bindings[13];
        this.tag1Divider.setTag(null);
        this.tag2Layout = (LinearLayout) bindings[14];
        this.tag2Layout.setTag(null);
        this.act2MarkView = (MarkView) bindings[15];
        this.act2MarkView.setTag(null);
        this.act2NameView = (TextView) bindings[16];
        this.act2NameView.setTag(null);
        this.comingDateView = (TextView) bindings[2];
        this.comingDateView.setTag(null);
        this.posterView = (ImageView) bindings[3];
        this.posterView.setTag(null);
        this.titleMarkView = (TitleMarkView) bindings[4];
        this.titleMarkView.setTag(null);
        this.middleLineView = (TextView) bindings[5];
        this.middleLineView.setTag(null);
        this.lastLineView = (TextView) bindings[6];
        this.lastLineView.setTag(null);
        this.ratingView = (TextView) bindings[7];
        this.ratingView.setTag(null);
        this.buyButtonView = (TextView) bindings[8];
        this.buyButtonView.setTag(null);
        this.tagDivider = (View) bindings[9];
        this.tagDivider.setTag(null);
         // The root is tagged with this binding and the first full pass is scheduled only after
         // every lookup tag has been cleared.
         setRootTag(root);
         invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh overwrites any pending bit with 0x2, and the 0x3 mask in
                // executeBindings accepts that value.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 67 is handled; it is the same id that setFilm passes to notifyPropertyChanged.
        // Every other id returns false.
        boolean variableSet = true;
        if (67 == variableId) {
            setFilm((FilmSimpleVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilm(FilmSimpleVo film) {
        // Moves the observation from the previous film to this one before storing it, so
        // notifications from the old object stop marking this row dirty. A null film simply drops
        // the registration.
        updateRegistration(0, film);
        this.film = film;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public FilmSimpleVo getFilm() {
        return this.film;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other slot id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onFilmChange((FilmSimpleVo) object, fieldId);
        }
        return false;
    }
    private boolean onFilmChange(FilmSimpleVo object, int fieldId) {
        // Only a BR._all notification marks the film dirty and returns true. A notification about
        // a single property returns false, so the row is not rebound for it.
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means that a setFilm call or a notification
        // arriving mid-pass schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String middleLine = null;
        String maxVersion = null;
        String act1Mark1 = null;
        String poster = null;
        String act1Mark2 = null;
        String act2Name = null;
        String comingDate = null;
        Spanned ratingOrLikeNumber = null;
        String act1Name = null;
        FilmSimpleVo film = this.film;
        String act2Mark1 = null;
        String buyBtnText = null;
        String lastLine = null;
        String act2Mark2 = null;
        String filmName = null;
        int tag1Visibility = 0;
        int tag2Visibility = 0;
        int dateLayoutVisibility = 0;
        // The mask 0x3 passes for a film change or a full refresh. When film is null, every string
        // stays null and all three flags stay false, so the tag, divider and date views all end up
        // GONE.
        if ((dirtyFlags & 0x3L) !=0) {
            boolean tag1Show = false;
            boolean tag2Show = false;
            boolean dateTitleShow = false;
            if (film != null) {
                middleLine = film.getMiddleLine();
                maxVersion = film.getMaxVersion();
                tag1Show = film.isTag1Show();
                act1Mark1 = film.getAct1Mark1();
                tag2Show = film.isTag2Show();
                poster = film.getPoster();
                act1Mark2 = film.getAct1Mark2();
                act2Name = film.getAct2Name();
                comingDate = film.getComingDate();
                ratingOrLikeNumber = film.getRatingOrLikeNumber();
                act1Name = film.getAct1Name();
                act2Mark1 = film.getAct2Mark1();
                buyBtnText = film.getBuyBtnText();
                lastLine = film.getLastLine();
                dateTitleShow = film.isDateTitleShow();
                act2Mark2 = film.getAct2Mark2();
                filmName = film.getFilmName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (tag1Show) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (tag2Show) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dateTitleShow) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Each flag maps true to VISIBLE and false to GONE, so a hidden section takes up no
            // space. For example, isTag1Show true with isTag2Show false shows tagLayout and
            // tagDivider but removes tag1Divider and tag2Layout.
            tag1Visibility = tag1Show ? View.VISIBLE : View.GONE;
            tag2Visibility = tag2Show ? View.VISIBLE : View.GONE;
            dateLayoutVisibility = dateTitleShow ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dateLayout.setVisibility(dateLayoutVisibility);
            tagLayout.setVisibility(tag1Visibility);
            // Both mark strings of the first activity go to actMark1View through the two mark
            // setters; act2MarkView receives the second pair the same way below.
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setMark1Text(this.actMark1View, act1Mark1);
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setMark2Text(this.actMark1View, act1Mark2);
            TextViewBindingAdapter.setText(act1NameView, act1Name);
            // tag1Divider follows the second tag's visibility, so it appears only when tag2Layout
            // does.
            tag1Divider.setVisibility(tag2Visibility);
            tag2Layout.setVisibility(tag2Visibility);
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setMark1Text(this.act2MarkView, act2Mark1);
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setMark2Text(this.act2MarkView, act2Mark2);
            TextViewBindingAdapter.setText(act2NameView, act2Name);
            TextViewBindingAdapter.setText(comingDateView, comingDate);
            // The poster URL is loaded with image_default2 passed as both placeholder drawables,
            // each obtained from the poster view's resources.
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.loadImageWithPlaceholders(this.posterView, poster, getDrawableFromResource(this.posterView, R.drawable.image_default2), getDrawableFromResource(this.posterView, R.drawable.image_default2));

            // Passes the fixed value 1 together with the film name and maxVersion to setTitleMark.
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setTitleMark(this.titleMarkView, 1, filmName, maxVersion);
            TextViewBindingAdapter.setText(middleLineView, middleLine);
            TextViewBindingAdapter.setText(lastLineView, lastLine);
            // The rating or like count arrives as a Spanned and goes through setSpannedText
            // instead of the plain text adapter.
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setSpannedText(this.ratingView, ratingOrLikeNumber);
            TextViewBindingAdapter.setText(buyButtonView, buyBtnText);
            // tagDivider follows the first tag's visibility, like tagLayout.
            tagDivider.setVisibility(tag1Visibility);

        }

    }

    public static FilmItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FilmItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component, which creates this binding
        // for the inflated root.
        return (FilmItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.film_item, root, attachToRoot, bindingComponent);
    }
    public static FilmItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FilmItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.film_item, null, false), bindingComponent);
    }
    public static FilmItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FilmItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/film_item_0". A view from any other layout, or one
        // with no tag, makes bind throw before any cast is tried.
        if (!"layout/film_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilmItemBinding(bindingComponent, view);
    }
}
