/*
 * Plugs the codec into Retrofit. For each request or response type Retrofit asks about, it looks
 * up a serializer in the codec's serializers module and wraps it in a converter.
 */
package app.retrofit

import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class ConverterFactory(
    val contentType: MediaType,
    codec: BodyCodec.StringBodyCodec
) : Converter.Factory() {
    val codec: BodyCodec = codec

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The lookup throws rather than returning null, so this factory never declines a type.
        val serializer = codec.serializer.serializersModule.serializer(type)
        return RequestBodyConverter<Any?>(contentType, serializer, codec as BodyCodec.StringBodyCodec)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val serializer = codec.serializer.serializersModule.serializer(type)
        return ResponseBodyConverter<Any?>(serializer, codec as BodyCodec.StringBodyCodec)
    }
}
