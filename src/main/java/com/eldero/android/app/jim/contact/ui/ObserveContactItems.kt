/*
 * Suspends while forwarding every contactItems value to a ContactListCollector for this fragment.
 */
package com.eldero.android.app.jim.contact.ui

/** 观察联系人项数据。 */
internal suspend fun ContactFragment.observeContactItems() {
    viewStates.contactItems.collect(ContactListCollector(this))
}
