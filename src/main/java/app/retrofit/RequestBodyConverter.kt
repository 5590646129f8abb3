/*
 * A Retrofit converter that turns an outgoing value into a request body by handing it to the codec
 * with the stored serializer and content type.
 */
package app.retrofit

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class RequestBodyConverter<T>(
    val contentType: MediaType,
    saver: KSerializer<*>,
    codec: BodyCodec.StringBodyCodec
) : Converter<T, RequestBody> {
    @Suppress("UNCHECKED_CAST")
    val saver: SerializationStrategy<T> = saver as SerializationStrategy<T>
    val codec: BodyCodec = codec

    /**
     * The serializer is kept as a SerializationStrategy and cast back to KSerializer for the
     * codec.
     */
    override fun convert(value: T): RequestBody {
        @Suppress("UNCHECKED_CAST")
        return codec.serialize(contentType, saver as KSerializer<Any?>, value)
    }
}
