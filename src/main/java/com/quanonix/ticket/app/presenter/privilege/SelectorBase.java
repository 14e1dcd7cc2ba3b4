/*
 * Each selector holds a parent and its own items, and the abstract getters let a subclass answer
 * from its own selection or ask the parent. Callers work only with the newest link; selectDefault
 * and release run up through every ancestor. isLimitReached and hasPrompt default to false, and
 * setArguments does nothing unless a subclass overrides it.
 */
package com.quanonix.ticket.app.presenter.privilege;

/**
 * One link of a selector chain; where it has no selection of its own it falls back to its parent.
 */
public abstract class SelectorBase<T> {
    protected SelectorBase parent;
    protected Object[] arguments;
    protected T items;

    public SelectorBase(SelectorBase parent, T items) {
        // A selector is never stored as its own parent, which would make every delegation call
        // itself endlessly.
        if(this!=parent){
            this.parent = parent;
        }
        this.items = items;
    }

    /**
     * Rebinds the parent and items without releasing the previous parent.
     */
    public void reset(SelectorBase parent,T items) {
        if(this!=parent){
            this.parent = parent;
        }
        this.items = items;
    }

    public void setArguments(Object... objects) {
        //no code;
    }

    public void release() {
        // Releases every ancestor first, then drops this link's references.
        if (parent != null) {
            parent.release();
        }
        parent = null;
        items = null;
    }
    public abstract String getItemText(int position);
    public abstract void selectDefault();
    public abstract String getSelectedPriceText();
    public abstract String getRemainingPriceText();
    public abstract long getRemainingPrice();
    public abstract Object getSelectedItems();
    public abstract String getTitle() ;

    public abstract boolean isValid() ;
    public abstract int getErrorCode() ;
    public boolean isLimitReached() {
        return false;
    }

    public boolean hasPrompt() {
        return false;
    }
}
