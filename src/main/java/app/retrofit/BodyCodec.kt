/*
 * Bridges kotlinx.serialization string formats and OkHttp bodies. Values are encoded to text and
 * wrapped as a request body, and response text is decoded back into values.
 */
package app.retrofit

import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

public sealed class BodyCodec {

    abstract fun serialize(contentType: MediaType, serializer: KSerializer<Any?>, value: Any?): RequestBody

    abstract fun deserialize(serializer: KSerializer<Any?>, body: ResponseBody): Any?

    public abstract val serializer: StringFormat

    /**
     * The only subclass. It uses a Json instance as its format.
     */
    public class StringBodyCodec(
        serializer: Json
    ) : BodyCodec() {

        override val serializer: StringFormat = serializer

        override fun serialize(
            contentType: MediaType,
            serializer: KSerializer<Any?>,
            value: Any?
        ): RequestBody {
            val string = this.serializer.encodeToString(serializer, value)
            // The content type given by the caller is attached as it is.
            return RequestBody.create(contentType, string)
        }

        override fun deserialize(serializer: KSerializer<Any?>, body: ResponseBody): Any? {
            // body.string() reads the whole response into memory before decoding.
            val string = body.string()
            return this.serializer.decodeFromString(serializer, string)
        }
    }
}
