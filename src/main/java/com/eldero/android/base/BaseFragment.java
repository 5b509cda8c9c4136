/*
 * Base fragment that builds its view from a ViewBinding supplied by the subclass and ties an
 * optional presenter to the fragment's lifecycle. onCreateView stores the binding and returns its
 * root. onViewCreated then injects ARouter fields, lets the subclass set the presenter, attaches
 * it, and calls initView before initData. The binding is cleared in onDestroyView and the
 * presenter is detached in onDestroy.
 */
package com.eldero.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.eldero.android.app.jim.base.hook.LifecycleLogger;
import com.eldero.android.sdk.analytics.PageLifecycleObserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment<P extends BasePresenter, B extends androidx.viewbinding.ViewBinding> extends RxFragment implements IView {

	protected P presenter;
	protected boolean isFirstLoad = true;
	protected B binding;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both observers are added in onCreate, so they follow the fragment's lifecycle from this
		// point on.
		getLifecycle().addObserver(new LifecycleLogger());
		//注册生命周期监听者
		getLifecycle().addObserver(new PageLifecycleObserver());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (inflater == null) {
			return null;
		}
		binding = getBinding(inflater, container);
		if (binding != null) {
			return binding.getRoot();
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.detachView();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view no longer exists after this call, so the binding is dropped; it stays null
		// until the next onCreateView.
		binding = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		onVisible();
	}

	@CallSuper
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ARouter.getInstance().inject(this);
		// setPresenter must assign presenter before this check, or both the attach calls here and
		// the detach in onDestroy are skipped.
		setPresenter();
		if (presenter != null) {
			presenter.attachView(this);
			presenter.attachLifecycle(this);


		}
		initView(view);
		initData();
	}


	public abstract void initData();

	public abstract void initView(View view);

	public abstract B getBinding(LayoutInflater inflater, ViewGroup container);

	private void onVisible() {
		if (getLifecycle().getCurrentState().equals(Lifecycle.State.STARTED)) {
			if (isFirstLoad) {
				isFirstLoad = false;
			}
		}
	}
}
