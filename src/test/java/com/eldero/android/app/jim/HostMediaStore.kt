/*
 * Keeps one row per shared-storage file in an in-memory SQLite table and answers the app's
 * queries, inserts, updates, deletes and file opens from it. Every query and change goes through
 * restrict, which narrows the rows to the URI's collection and id before adding the caller's own
 * selection. The files live on disk, and refreshSizes rereads their lengths before each query so
 * bytes the app writes after insert show up. install must run before the app reads anything: it
 * registers the provider and lists six seeded files through add, which reads each file's size,
 * picture size or MP4 tracks.
 */
package com.eldero.android.app.jim

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileNotFoundException
import javax.imageio.ImageIO
import org.robolectric.Robolectric

/**
 * The host phone's media store (authority "media"), as the system's media provider answers the
 * app: the pictures, videos and other files on the phone's shared storage, listed by collection
 * (content://media/external/images/media, video/media, audio/media, file), queried with the
 * app's own selections and sort orders (and the limit and offset a paging query asks for), opened
 * for reading and writing, and added to (a picture the app saves, the photo a camera app takes).
 *
 * The phone holds a few pictures of its own: two photos, a QR code of a web link (a poster the
 * user photographed), a blank picture and a PC's login code, in DCIM/Camera and Pictures; and a 3-second clip
 * ([HostMp4.clip]) in DCIM/Camera.
 */
class HostMediaStore : ContentProvider() {

    /**
     * Set in onCreate; SQLiteDatabase.create(null) gives an in-memory database, so rows last only
     * as long as this provider instance.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        // Columns use MediaStore's names so the app's projections and selections work unchanged;
        // the defaults make a row added without sizes read as 0, not pending, on external_primary.
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT," +
                " mime_type TEXT, media_type INTEGER, relative_path TEXT, bucket_id INTEGER, bucket_display_name TEXT," +
                " volume_name TEXT DEFAULT 'external_primary', owner_package_name TEXT, is_pending INTEGER DEFAULT 0," +
                " _size INTEGER DEFAULT 0, width INTEGER DEFAULT 0, height INTEGER DEFAULT 0, duration INTEGER DEFAULT 0," +
                " orientation INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER, datetaken INTEGER)"
        )
        return true
    }

    /** The rows [uri] names: its collection's media type, and its id when it names one item. */
    private fun restrict(uri: Uri, selection: String?, args: Array<String>?): Pair<String?, Array<String>?> {
        val clauses = ArrayList<String>()
        val values = ArrayList<String>()
        mediaTypeOf(uri)?.let { clauses += "media_type = ?"; values += it.toString() }
        idOf(uri)?.let { clauses += "_id = ?"; values += it.toString() }
        if (!selection.isNullOrBlank()) { clauses += "($selection)"; values += args.orEmpty() }
        return (if (clauses.isEmpty()) null else clauses.joinToString(" AND ")) to values.toTypedArray()
    }

    /**
     * Reads the second path segment, so external/video/media maps to video, while the file
     * collection (external/file) maps to null and is not narrowed by type.
     */
    private fun mediaTypeOf(uri: Uri): Int? = when (uri.pathSegments.getOrNull(1)) {
        "images" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        "video" -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        "audio" -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
        else -> null
    }

    /**
     * Any numeric last segment counts as an id; a collection URI ends in media or file and yields
     * null.
     */
    private fun idOf(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        select(uri, projection, selection, selectionArgs, sortOrder, null)

    /**
     * Both query overloads end here; limit goes straight into SQLite's LIMIT clause, so it may be
     * "offset, count".
     */
    private fun select(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?, limit: String?): Cursor {
        // the old thumbnails tables: the phone keeps no thumbnails, readers load the pictures themselves
        if (uri.pathSegments.getOrNull(2) == "thumbnails") return MatrixCursor(projection ?: arrayOf("_id"))
        // Runs before every query because the app may have written through openFile since the row
        // was added.
        refreshSizes()
        val (where, args) = restrict(uri, selection, selectionArgs)
        // The notification URI lets an observer of this cursor hear insert's notifyChange on the
        // same URI.
        return db.query("files", projection, where, args, null, null, sortOrder, limit)
            .apply { setNotificationUri(context!!.contentResolver, uri) }
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        // A null bundle behaves like an empty one: no selection, sort or limit.
        val args = queryArgs ?: Bundle.EMPTY
        // An explicit SQL sort wins; otherwise each sort column gets DESC when the direction is
        // descending, so [date_added, _id] descending becomes "date_added DESC, _id DESC". A
        // missing direction reads as 0, which is ascending.
        val sort = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)
            ?: args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)?.joinToString(", ") { column ->
                column + if (args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING) " DESC" else ""
            }
        // Paging keys become SQLite's "offset, count" form: offset 20 and limit 10 give "20, 10",
        // and a missing offset reads as 0. No limit is added unless QUERY_ARG_LIMIT is present.
        val limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)
            ?: if (args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
                "${args.getInt(ContentResolver.QUERY_ARG_OFFSET)}, ${args.getInt(ContentResolver.QUERY_ARG_LIMIT)}"
            } else null
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort, limit)
    }

    /** A file written since it was listed gets its size (and a picture its width and height). */
    private fun refreshSizes() {
        // Walks every row in the table, not only the rows being queried.
        db.rawQuery("SELECT _id, _data, _size, media_type FROM files", null).use { rows ->
            while (rows.moveToNext()) {
                val file = File(rows.getString(1))
                // Rows whose stored size equals the file's length are left untouched, their dates
                // and dimensions included.
                if (file.length() == rows.getLong(2)) continue
                // date_modified is kept in seconds, as add stores it.
                val values = ContentValues().apply { put("_size", file.length()); put("date_modified", file.lastModified() / 1000) }
                if (rows.getInt(3) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                    // A picture ImageIO cannot decode keeps its old width and height.
                    runCatching { ImageIO.read(file) }.getOrNull()?.let { put(values, it) }
                }
                db.update("files", values, "_id = ?", arrayOf(rows.getLong(0).toString()))
            }
        }
    }

    /**
     * Shared by add and refreshSizes to copy a decoded picture's dimensions into a row.
     */
    private fun put(values: ContentValues, image: BufferedImage) {
        values.put("width", image.width)
        values.put("height", image.height)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val given = values ?: ContentValues()
        // Without a display name the file is named file_ followed by the current time in
        // milliseconds.
        val name = given.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "file_${System.currentTimeMillis()}"
        val mime = given.getAsString(MediaStore.MediaColumns.MIME_TYPE) ?: "application/octet-stream"
        // This type only picks the default folder and the returned collection; the stored
        // media_type comes from the MIME type inside add.
        val mediaType = mediaTypeOf(uri) ?: mediaTypeOfMime(mime)
        // Default folders follow the media type: images go to Pictures, videos to Movies, and
        // anything else to Download.
        val folder = given.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
            ?: when (mediaType) {
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> Environment.DIRECTORY_PICTURES
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> Environment.DIRECTORY_MOVIES
                else -> Environment.DIRECTORY_DOWNLOADS
            }
        // An explicit _data path overrides both folder and name; otherwise a trailing slash is
        // dropped, so Pictures/ and Pictures both give Pictures/name.
        val file = given.getAsString(MediaStore.MediaColumns.DATA)?.let(::File)
            ?: File(Environment.getExternalStorageDirectory(), "${folder.trimEnd('/')}/$name")
        file.parentFile?.mkdirs()
        // The empty file lets add record a length of 0; the app's later writes through openFile
        // are picked up by refreshSizes.
        if (!file.exists()) file.createNewFile()
        val id = add(file, mime, given.getAsInteger(MediaStore.MediaColumns.IS_PENDING) ?: 0)
        context!!.contentResolver.notifyChange(uri, null)
        // The new id is appended to the caller's collection when it named one, otherwise to the
        // derived type's collection: an image inserted through external/file as id 7 comes back as
        // images/media/7.
        val collection = if (mediaTypeOf(uri) != null) uri else collectionOf(mediaType)
        return ContentUris.withAppendedId(collection, id)
    }

    /** Lists [file] (already on the phone's storage, taken [minutesAgo]); returns its id. */
    fun add(file: File, mime: String, pending: Int = 0, minutesAgo: Int = 0): Long {
        // minutesAgo shifts every date back: 20 subtracts 1,200,000 ms. date_added and
        // date_modified are stored in seconds, datetaken in milliseconds.
        val now = System.currentTimeMillis() - minutesAgo * 60_000L
        val folder = file.parentFile!!
        // Gives the folder relative to external storage with a trailing slash, such as
        // DCIM/Camera/.
        val relative = folder.relativeTo(Environment.getExternalStorageDirectory()).path + "/"
        return db.insert("files", null, ContentValues().apply {
            put("_data", file.absolutePath)
            put("_display_name", file.name)
            put("title", file.nameWithoutExtension)
            put("mime_type", mime)
            put("media_type", mediaTypeOfMime(mime))
            put("relative_path", relative)
            // The bucket id is the hash of the lowercased folder path, so every file in one folder
            // shares it.
            put("bucket_id", folder.absolutePath.lowercase().hashCode())
            put("bucket_display_name", folder.name)
            put("owner_package_name", context!!.packageName)
            put("is_pending", pending)
            put("_size", file.length())
            put("date_added", now / 1000)
            put("date_modified", now / 1000)
            put("datetaken", now)
            // Only decodable pictures get a size here; other files keep the column default of 0.
            if (mime.startsWith("image/")) runCatching { ImageIO.read(file) }.getOrNull()?.let { put(this, it) }
            // For video, duration is the longest track in milliseconds, and size and rotation come
            // from the first vide track. A file HostMp4 cannot parse keeps the zero defaults.
            if (mime.startsWith("video/")) runCatching { HostMp4.read(file) }.getOrNull()?.let { tracks ->
                put("duration", (tracks.maxOfOrNull { it.durationUs } ?: 0) / 1000)
                tracks.firstOrNull { it.handler == "vide" }?.let { put("width", it.width); put("height", it.height); put("orientation", it.rotation) }
            }
        })
    }

    /**
     * Only the table changes; the file on disk is left alone and no change is notified.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (where, args) = restrict(uri, selection, selectionArgs)
        return db.update("files", values, where, args)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (where, args) = restrict(uri, selection, selectionArgs)
        // Matching files are deleted from disk first, while their rows still hold the paths.
        db.query("files", arrayOf("_data"), where, args, null, null, null).use { while (it.moveToNext()) File(it.getString(0)).delete() }
        return db.delete("files", where, args)
    }

    /**
     * Looks up the URI's id; a collection URI passes the string "null", which matches no row, so
     * the result is null.
     */
    override fun getType(uri: Uri): String? =
        db.query("files", arrayOf("mime_type"), "_id = ?", arrayOf(idOf(uri).toString()), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * The mode goes through ParcelFileDescriptor.parseMode, so "w" or "rw" opens the listed file
     * itself for writing. An unknown id raises FileNotFoundException.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.query("files", arrayOf("_data"), "_id = ?", arrayOf(idOf(uri).toString()), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    companion object {

        /**
         * Registers this provider under the media authority with Robolectric, creates DCIM/Camera
         * and Pictures, and lists the seeded files oldest first. The clip, 5 minutes old, sorts
         * ahead of all the pictures.
         */
        fun install(context: Context) {
            val store = Robolectric.setupContentProvider(HostMediaStore::class.java, MediaStore.AUTHORITY)
            val camera = File(Environment.getExternalStorageDirectory(), "${Environment.DIRECTORY_DCIM}/Camera").apply { mkdirs() }
            val pictures = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).apply { mkdirs() }
            // the newest first in the gallery: the two photos, the link's code, the blank picture, then
            // a PC's login code (its screen, photographed)
            store.add(qrCode(File(pictures, "pc-login.png"), "pc-login-5b2e"), "image/png", minutesAgo = 50)
            store.add(picture(File(pictures, "blank.png"), "png", Color.WHITE, Color.WHITE), "image/png", minutesAgo = 40)
            store.add(qrCode(File(pictures, "link.png"), "https://www.example.com/news/2024/notice.html"), "image/png", minutesAgo = 30)
            store.add(picture(File(camera, "photo1.jpg"), "jpg", Color(0x3a7bd5), Color(0xf6d365)), "image/jpeg", minutesAgo = 20)
            store.add(picture(File(camera, "photo2.jpg"), "jpg", Color(0x2e8b57), Color(0xffffff)), "image/jpeg", minutesAgo = 10)
            // HostMp4.clip writes the clip before add reads it back, so the row gets 1280x720,
            // rotation 90 and a duration of 2999 ms, because integer divisions along the way drop
            // the last millisecond.
            store.add(File(camera, "clip.mp4").also { HostMp4.clip(it, 1280, 720, 3) }, "video/mp4", minutesAgo = 5)
        }

        /** A plain picture: a [sky] above a [ground], as a photo of a landscape would be split. */
        private fun picture(file: File, format: String, sky: Color, ground: Color): File {
            // An 800x600 picture split at row 380: the top 380 rows take the sky color and the
            // remaining 220 take the ground color.
            val image = BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = sky; fillRect(0, 0, 800, 380)
                color = ground; fillRect(0, 380, 800, 220)
                dispose()
            }
            // The format name picks ImageIO's writer, so the jpg files hold JPEG data that add
            // decodes back to 800x600.
            ImageIO.write(image, format, file)
            return file
        }

        private fun qrCode(file: File, text: String): File {
            // The matrix is 480x480; set bits are painted black (0) and clear bits white
            // (0xffffff).
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480)
            val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
            ImageIO.write(image, "png", file)
            return file
        }

        /**
         * Only the MIME type's prefix counts, so image/png and image/jpeg are both images;
         * anything else, application/octet-stream included, is MEDIA_TYPE_NONE.
         */
        fun mediaTypeOfMime(mime: String): Int = when {
            mime.startsWith("image/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            mime.startsWith("video/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            mime.startsWith("audio/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            else -> MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
        }

        /**
         * Maps a media type to its external collection, using the generic file collection for
         * none.
         */
        fun collectionOf(mediaType: Int): Uri = when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
    }
}
