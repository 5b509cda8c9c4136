package com.ixlevik.android.worklog.presenter

/**
 * Hands the work log configuration answer to the presenter.
 */
class DataCallback(private val presenter: WorkLogPresenter) : (String?) -> Unit {
    override fun invoke(data: String?) {
        presenter.onConfig(data)
    }
}
