/*
 * Empty singleton object carrying no data; there is one shared instance.
 */
package com.eldero.android.chat.ui.file.setting

object RefreshFinish {

}
