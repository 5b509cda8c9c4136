/*
 * Page contract implemented by BaseFragment: toast, error view, empty view and presenter setup.
 */
package com.eldero.android.base;

public interface IView {

    void toastMessage(String msg);

    void showErrorView();


    void showEmptyView();

    void setPresenter();
}
