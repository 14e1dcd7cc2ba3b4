package com.quanonix.ticket.app.presenter.vModel;

import java.io.Serializable;

/**
 * Base of the view models that wrap one server model. Subclasses read the model's fields through
 * mo. Serializable so that subclasses put into intents and bundles carry their model along; the
 * model must then be Serializable too.
 */
public class BaseVo<T> implements Serializable {

    protected T mo;

    public BaseVo(T mo) {
        this.mo = mo;
    }

    public T getMo() {
        return mo;
    }
}
