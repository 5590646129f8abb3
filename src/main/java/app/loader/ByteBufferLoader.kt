package app.loader

import app.request.LoaderOptions
import java.nio.ByteBuffer

/** Wraps a byte array in a ByteBuffer.  */
class ByteBufferLoader : ModelLoader<ByteArray, ByteBuffer> {
    override fun load(
        model: ByteArray,
        options: LoaderOptions
    ): ByteBuffer {
        // ByteBuffer.wrap does not copy, so later writes to model show through the buffer.
        return ByteBuffer.wrap(model)
    }

}
