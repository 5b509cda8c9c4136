/*
 * Stand-in for the video compressor the app calls under short names (bc.c_2, compress.*,
 * compressor.*, videocompress.*): the library is not identified and no registry serves it, so
 * this is a small working piece written from its callers.
 *
 * The compression result: progress, then success (the output path), failure or cancel.
 */
package videocompress

interface VideoCompressListener {

    fun onSaveVideoSuccess(path: String?)

    fun onSaveVideoFailed(errorCode: Int)

    fun onSaveVideoCanceled()

    /** [percent] from 0 to 1. */
    fun onProgressUpdate(percent: Float)
}
