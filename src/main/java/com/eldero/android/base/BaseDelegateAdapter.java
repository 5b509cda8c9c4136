/*
 * Base adapter for one section of a vlayout DelegateAdapter: it keeps a list of items and a
 * LayoutHelper, and leaves binding and holder creation to subclasses. onCreateViewHolder asks the
 * subclass for a binding and wraps it in the subclass's holder. onBindViewHolder hands the item at
 * that position to the holder and sets a click listener that reports the item to the optional
 * OnItemClickListener. notifyMore appends to the list and notifyRefresh replaces it, and each is
 * followed by a full redraw.
 */
package com.eldero.android.base;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：DelegateAdapter的父类，通用的方法在此实现，特殊化的方法由子类去实现
 */
public abstract class BaseDelegateAdapter<T, B extends androidx.viewbinding.ViewBinding> extends DelegateAdapter.Adapter<BaseHolder<T, B>> {

	protected List<T> mInfos = new ArrayList<>();
	protected LayoutHelper mLayoutHelper;
	protected OnItemClickListener<T> mOnItemClickListener = null;

	public BaseDelegateAdapter(LayoutHelper layoutHelper) {
		this.mLayoutHelper = layoutHelper;
	}

	public List<T> getInfos() {
		return mInfos;
	}

	public T getItem(int position) {
		return mInfos == null ? null : mInfos.get(position);
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public int getItemCount() {
		return mInfos.size();
	}

	@SuppressLint("NotifyDataSetChanged")
	public void notifyMore(List<T> list) {
		mInfos.addAll(list);
		notifyDataSetChanged();
	}

	@SuppressLint("NotifyDataSetChanged")
	public void notifyRefresh(List<T> list) {
		// The caller's list itself becomes the backing list, so later changes to it show up here
		// and later notifyMore calls add to it.
		mInfos = list;
		notifyDataSetChanged();
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return mLayoutHelper;
	}

	@Override
	public void onBindViewHolder(@NonNull final BaseHolder<T, B> holder, final int i) {
		holder.setData(mInfos.get(i), i);
		holder.itemView.setOnClickListener(v -> {
			// The listener gets the item and position captured at bind time; the size check skips
			// the call when the list is empty.
			if (mOnItemClickListener != null && mInfos.size() > 0) {
				mOnItemClickListener.onItemClick(mInfos.get(i), i);
			}
		});
	}

	@NonNull
	@Override
	public BaseHolder<T, B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return getHolder(getBinding(LayoutInflater.from(parent.getContext()), parent, viewType), viewType);
	}

	public void setOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public abstract B getBinding(LayoutInflater inflater, ViewGroup parent, int viewType);

	@NonNull
	public abstract BaseHolder<T, B> getHolder(@NonNull B binding, int viewType);

	public interface OnItemClickListener<T> {
		void onItemClick(T data, int position);
	}
}
