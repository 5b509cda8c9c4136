/*
 * Holds integer request codes that tell apart returned results for member selection, photo and
 * video capture or picking, file picking and apply rejection.
 */
package com.eldero.android.app.jim.base.config

/**
 * All seven codes differ, so each returned code maps to exactly one request.
 */
object RequestCodeConfig {
    /*以下为请求code*/

    /*从群成员列表中选择人员*/
    const val SELECT_FROM_GROUP_MEMBERS = 1000

    /*选照片*/
    const val REQUEST_CODE_CHOOSE_PHOTO = 909

    /*拍照*/
    const val REQUEST_CODE_TAKE_PHOTO = 2

    /*录像*/
    const val REQUEST_CODE_TAKE_VIDEO = 3

    /*选择视频*/
    const val REQUEST_CODE_CHOOSE_VIDEO = 5

    /*选择文件*/
    const val REQUEST_CODE_CHOOSE_FILE = 1001

    /*拒绝申请*/
    const val REQUEST_CODE_REJECT_APPLY = 1002;
}
