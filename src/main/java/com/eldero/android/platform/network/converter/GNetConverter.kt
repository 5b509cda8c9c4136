/*
 * Sets the last step of every request: a converter turns the response into the asked type. The
 * companion handles the types that need no parser, and other converters can try it first.
 */
package com.eldero.android.platform.network.converter

import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.internal.file
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import okhttp3.Response
import okio.ByteString

/**
 * Turns a response into the type a request asked for.
 */
interface GNetConverter {

    /**
     * @param succeed the type asked for
     * @return the converted value; a failure throws (a ConvertException when the type is not
     * supported)
     */
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    /**
     * Handles the types every request can ask for without a JSON parser: String, ByteString,
     * ByteArray and File from a successful response, and the Response itself. Anything else
     * throws ConvertException, so converters try this first and parse the rest themselves.
     */
    companion object PrimaryConverter : GNetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            return when {
                // string, byteString and bytes read the whole body and close it, so the body
                // cannot be read again after conversion.
                succeed === String::class.java && response.isSuccessful -> response.body?.string() as R
                succeed === ByteString::class.java && response.isSuccessful -> response.body?.byteString() as R
                succeed === ByteArray::class.java && response.isSuccessful -> response.body?.bytes() as R
                // Matches a byte array given as a GenericArrayType with a primitive byte
                // component, which the identity check above does not catch.
                succeed is GenericArrayType && succeed.genericComponentType === Byte::class.java && response.isSuccessful -> response.body?.bytes() as R
                // Writes the body to a file with the folder and name settings taken from the
                // request's tags.
                succeed === File::class.java && response.isSuccessful -> response.file() as R
                // Only this case ignores isSuccessful. For the other types a non-2xx response
                // falls to the throw, which lets a wrapping converter look at the status.
                succeed === Response::class.java -> response as R
                else -> throw ConvertException(response, "PrimaryConverter cannot convert the response into $succeed")
            }
        }
    }
}
