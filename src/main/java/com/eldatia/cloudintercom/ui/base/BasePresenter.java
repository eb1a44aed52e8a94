package com.eldatia.cloudintercom.ui.base;

/**
 * MVP presenter base: holds the model that loads data and the view that shows it.
 */
public abstract class BasePresenter<M, V extends IBaseView> {

    protected M mModel;
    protected V mView;

    /**
     * Model and view are set only here; subclasses read the fields directly.
     */
    public BasePresenter(M model, V view) {
        mModel = model;
        mView = view;
    }
}
