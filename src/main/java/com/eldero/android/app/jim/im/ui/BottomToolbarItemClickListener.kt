/*
 * Routes a bottom toolbar click by numeric id, launching each action through activity.scopeLife: 0
 * picks from the album, 1 takes a camera photo, 2 chooses a file.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.network.utils.scopeLife

/**
 * 底部工具栏条目的点击处理
 */
class BottomToolbarItemClickListener(private val activity: ChatMsgActivity) :
    (String, Int) -> Unit {
    override fun invoke(name: String, id: Int) {
        // Ids other than 0 to 2 do nothing, and the name is never used.
        when (id) {
            0 -> activity.scopeLife {
                choosePhotoFromAlbum(activity)
            }

            1 -> activity.scopeLife {
                takePhotoWithCamera(activity)
            }

            2 -> activity.scopeLife {
                activity.chooseFileForToolbar()
            }
        }
    }
}
