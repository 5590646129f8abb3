/*
 * A Retrofit converter that decodes a response body into T by passing the body and the stored
 * serializer to the codec and casting the result.
 */
package app.retrofit

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T>(
    serializer: KSerializer<*>,
    converter: BodyCodec.StringBodyCodec
) : Converter<ResponseBody, T> {
    @Suppress("UNCHECKED_CAST")
    val serializer: DeserializationStrategy<T> = serializer as DeserializationStrategy<T>
    val converter: BodyCodec = converter

    /**
     * Reading goes through BodyCodec.deserialize, which consumes the whole body.
     */
    override fun convert(value: ResponseBody): T {
        @Suppress("UNCHECKED_CAST")
        return converter.deserialize(serializer as KSerializer<Any?>, value) as T
    }
}
