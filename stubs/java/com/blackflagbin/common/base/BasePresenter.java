// Stands in for com.blackflagbin.common (the Java MVP framework): holds the view and the model that getModel builds.
package com.blackflagbin.common.base;

public abstract class BasePresenter<M, V> implements IBasePresenter {
    protected V mView;
    protected M mModel;

    public BasePresenter(V view) {
        mView = view;
        mModel = getModel();
    }

    protected abstract M getModel();
}
