// Stands in for Kennyc MultiStateView 1.x (com.kennyc.view): a FrameLayout that shows one of its content (the child
// given in the layout), loading, error and empty views (layouts named by the msv_* attributes) at a time.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldatia.cloudintercom.R;

/**
 * The library's own msv_* options, such as animating changes between states, are not read here:
 * only the three state layouts and the starting state are taken from the attributes.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private int mViewState = VIEW_STATE_UNKNOWN;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        mLoadingView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        mEmptyView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        mErrorView = inflateState(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0));
        int state = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        setViewState(state);
    }

    private View inflateState(int layout) {
        if (layout == 0) return null;
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        super.addView(view, -1, view.getLayoutParams());
        return view;
    }

    /** The first child that is not a state view is the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (mContentView == null && child != mLoadingView && child != mErrorView && child != mEmptyView) {
            mContentView = child;
            setViewState(mViewState);
        }
    }

    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return mContentView;
            case VIEW_STATE_LOADING:
                return mLoadingView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            default:
                return null;
        }
    }

    public int getViewState() {
        return mViewState;
    }

    /**
     * A state whose view is missing just hides every view here, while the library's setView throws
     * a NullPointerException naming the missing view.
     */
    public void setViewState(int state) {
        mViewState = state;
        show(mContentView, state == VIEW_STATE_CONTENT);
        show(mLoadingView, state == VIEW_STATE_LOADING);
        show(mErrorView, state == VIEW_STATE_ERROR);
        show(mEmptyView, state == VIEW_STATE_EMPTY);
    }

    private static void show(View view, boolean shown) {
        if (view != null) view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
