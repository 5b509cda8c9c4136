/*
 * Shared state for a presenter: the screen and the lifecycle provider, set by the attach calls and
 * read back through the getters. Once detachView runs, getView has nothing to give back until the
 * next attachView.
 */
package com.eldero.android.base;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Base of the MVP presenters: holds the screen (V) while it is attached, and the screen's
 * lifecycle (events E) that requests bind to.
 */
public class BasePresenter<V, E> {

    private V mView;
    private LifecycleProvider<E> mLifecycle;

    /**
     * Takes the screen as BaseActivity and BaseFragment hand it in; it must implement V.
     */
    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        // The cast to V is unchecked and erased, so a screen of the wrong type only fails later,
        // where getView's result is used as V.
        this.mView = (V) view;
    }

    public void detachView() {
        this.mView = null;
    }

    @SuppressWarnings("unchecked")
    public void attachLifecycle(LifecycleProvider<?> lifecycle) {
        // Also unchecked: the event type E is not verified here.
        this.mLifecycle = (LifecycleProvider<E>) lifecycle;
    }

    /**
     * The attached screen, or null once it is detached.
     */
    public V getView() {
        return mView;
    }

    public LifecycleProvider<E> getLifecycle() {
        return mLifecycle;
    }
}
