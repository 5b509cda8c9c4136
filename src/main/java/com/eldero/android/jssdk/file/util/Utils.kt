/*
 * Turns files into a JSON array of Base64 strings, and sends files with form values and headers
 * through one upload request. successBase64 reads each file whole into a buffer sized from its
 * length. A file that fails to read gets an empty string in its slot. uploadFile builds a single
 * request from HttpUtils.upload, adds every file under one key, copies the params and header JSON
 * values as strings, and then runs the request with the caller's callback.
 */
package com.eldero.android.jssdk.file.util

import android.util.Base64

import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils

import java.io.File
import java.io.FileInputStream

import org.json.JSONArray
import org.json.JSONObject

object Utils {


    /**
     * 获得成功的返回值
     */
    fun successBase64(fileList: List<File>): String {
        val jsonArray = JSONArray()
        val size = fileList.size
        for (i in 0 until size) {
            try {
                val file = fileList[i]
                val fis = FileInputStream(file)
                // The buffer length comes from file.length(), and one read call is expected to
                // fill it; for example, a 3-byte file gives a 3-byte buffer, which encodes to 4
                // Base64 characters plus the line break that Base64.DEFAULT appends.
                val buffer = ByteArray(file.length().toInt())
                fis.read(buffer)
                fis.close()
                jsonArray.put(Base64.encodeToString(buffer, Base64.DEFAULT))
            } catch (e: Exception) {
                // The empty string keeps the array the same length as fileList, so results still
                // match the input by index.
                jsonArray.put("")
                e.printStackTrace()
            }

        }
        return jsonArray.toString()
    }

    fun uploadFile(
        url: String,
        header: JSONObject?,
        params: JSONObject?,
        fileKey: String = "file",
        list: List<File>,
        callback: RequestCallBack<String>
    ) {
        val r = HttpUtils.upload(url)
        for (file in list) {
            // Every file goes under the same field name, which is "file" unless the caller passes
            // another.
            r.addFile(fileKey, file)
        }
        val ite = params?.keys()
        if (ite != null) {
            while (ite.hasNext()) {
                val key = ite.next()
                // optString turns non-string values into text, so {"n":1} is sent as the parameter
                // "1".
                val value = params.optString(key)
                r.addParam(key, value)
            }
        }
        val m = mutableMapOf<String, String>()
        val headerite = header?.keys()
        if (headerite != null) {
            while (headerite.hasNext()) {
                val key = headerite.next()
                val value = header.optString(key)
                m[key] = value
            }
        }
        // The header map is always set, and it is empty when header is null.
        r.setHeader(m)
        r.execute(callback)
    }

}
