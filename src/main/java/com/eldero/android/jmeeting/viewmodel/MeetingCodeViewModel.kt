/*
 * Renders a meeting QR code and saves a screenshot of a view into the device's DCIM gallery.
 * createQRCode builds the bitmap off the main thread and publishes it through codeBitmap for
 * observers. saveImage draws the view into a bitmap on the main thread. On a background dispatcher
 * it then uses MediaStore on Android 10 and above, or a direct file write below that, and shows a
 * toast for the Boolean result.
 */
package com.eldero.android.jmeeting.viewmodel

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.QRCodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

//会议二维码界面ViewModel
class MeetingCodeViewModel : BaseViewModel() {

    /**
     * Empty until the first createQRCode finishes; each later call replaces the image seen by
     * observers.
     */
    val codeBitmap = MutableLiveData<Bitmap>()

    /**
     * 生成二维码Bitmap
     */
    fun createQRCode(content: String, widthPix: Int, logoBm: Bitmap?) =
        launchUI {
            // Encoding is CPU work, so it runs on Dispatchers.Default; widthPix is passed as both
            // sides, so 600 gives a 600x600 image.
            val qrcode = withContext(Dispatchers.Default) {
                QRCodeUtils.createQRImage(
                    content,
                    widthPix,
                    widthPix,
                    logoBm
                )
            }
            // The value is assigned directly, which LiveData allows only on the main thread, so
            // launchUI's coroutine must resume there.
            codeBitmap.value = qrcode
        }

    /**
     * 保存扫码参会界面截图
     */
    fun saveImage(view: View) =
        launchUI {
            // The view is drawn on the main thread.
            val bitmap = withContext(Dispatchers.Main) {
                createBitmapFromView(view)
            }
            // Compression and storage I/O run off the main thread; the outcome collapses to one
            // Boolean for the toast.
            val saveResult = withContext(Dispatchers.Default) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageAboveQ(bitmap)
                } else {
                    saveImageUnderQ(bitmap)
                }
            }
            if (saveResult) {
                Toast.makeText(FUtils.getApp(), "保存图片成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(FUtils.getApp(), "保存图片失败", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * 获取view的截图
     */
    private fun createBitmapFromView(view: View): Bitmap {
        //清除焦点，进行截图
        view.clearFocus()
        // These are the view's current layout sizes; a view not yet laid out has zero width or
        // height, which Bitmap.createBitmap rejects with an exception.
        val paramOfHeight = view.height
        val paramOfWidth = view.width
        //按view的宽高创建截图
        val bitmap = Bitmap.createBitmap(paramOfWidth, paramOfHeight, Bitmap.Config.ARGB_8888)
        if (bitmap != null) {
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            // Detaches the bitmap once drawing is done, so the canvas no longer holds it.
            canvas.setBitmap(null)
        }
        return bitmap
    }

    /**
     * 保存到Android10以上设备
     * @param bitmap 截图
     */
    private fun saveImageAboveQ(bitmap: Bitmap): Boolean {
        // One timestamp feeds both the name and the date columns; MediaStore dates are in seconds,
        // so 1700000000123 ms becomes 1700000000.
        val timeStamp = System.currentTimeMillis()
        val picture = ContentValues()
        picture.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "meeting_$timeStamp.png")
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        picture.put(MediaStore.Images.Media.DATE_ADDED, timeStamp / 1000)
        picture.put(MediaStore.Images.Media.DATE_MODIFIED, timeStamp / 1000)
        // An expiry one day ahead lets the system clean up the entry if it is never finalized.
        picture.put(
            MediaStore.Images.Media.DATE_EXPIRES,
            (timeStamp + DateUtils.DAY_IN_MILLIS) / 1000
        )
        // IS_PENDING set to 1 hides the entry from other apps while its bytes are written.
        picture.put(MediaStore.Images.Media.IS_PENDING, 1)
        val resolver = FUtils.getApp().contentResolver
        val uri =
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture)
        try {
            // 第二步，插入一张图片，如果获取不到uri无法执行第三步操作
            resolver.openOutputStream(uri!!).use { os ->
                bitmap.let {
                    // 第三步，写入图片数据
                    if (!it.compress(Bitmap.CompressFormat.PNG, 100, os!!))
                        return false
                }
            }
            // Cleared so the update below sends only the two publishing columns, not every insert
            // column again.
            picture.clear()
            // 第四步，更新插入的图片信息
            picture.put(MediaStore.Images.Media.IS_PENDING, 0)
            // 清除过期时间，图片不再处于挂起状态
            picture.putNull(MediaStore.Images.Media.DATE_EXPIRES)
            // Clearing the pending flag and the expiry makes the image visible in the gallery and
            // keeps it.
            resolver.update(uri, picture, null, null)
            return true
        } catch (e: IOException) {
            // On Android 11 and above the half-written row is deleted; on older versions it stays
            // pending until its expiry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri!!, null as android.os.Bundle?)
            }
        }
        return false
    }

    /**
     * 保存到Android10以下设备
     * @param bitmap 截图
     */
    private fun saveImageUnderQ(bitmap: Bitmap): Boolean {
        // Writes straight into the public DCIM folder under external storage.
        val appDir =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM
        val imgDir = File(appDir)
        if (!imgDir.exists()) {
            imgDir.mkdir()
        }
        // Millisecond names keep successive saves apart, for example meeting_1700000000123.png.
        val fileName = "meeting_" + System.currentTimeMillis() + ".png"
        val file = File(imgDir, fileName)
        try {
            val fos = FileOutputStream(file)
            val compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            val uri = Uri.fromFile(file)
            // Asks the media scanner to index the new file so the gallery lists it.
            FUtils.getApp().sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
            // Reports compress's result, so a failed encode returns false even though the file
            // exists and was scanned.
            return compress
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

}
