/*
 * Groups five callbacks in one class, and none of them shares fields, so they can be called in any
 * order. The campaign filter passes displayable content through wrapped by i_2.b and replaces all
 * other content with a fixed fallback. The JSON reader creates a g_2 from a filename and
 * Base64-decoded bytes, or it throws when either is missing. The other members return a value
 * taken directly from their argument, or do nothing.
 */
package app.model

import A1.v_2
import Bg.d_2
import T3.l
import Y3.b_2
import android.hardware.camera2.TotalCaptureResult
import android.util.Base64
import android.util.JsonReader
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import f9.g_2
import g9.a_2
import io.intercom.android.sdk.state.State
import io.intercom.android.sdk.store.Store
import java.io.IOException
import pg.i_2
import ug.c_2
import w.B_2

/**
 * Implements several small callbacks: in-app message filtering, file entry parsing,
 * a listener event that does nothing, Intercom state selection and a capture result check.
 */
class InAppMessageMapper : c_2<CampaignProto.ThickContent, i_2<*>>, l.a_2<b_2>, a_2.a_3<g_2>,
        Store.Selector<State, Any?>, B_2.e_2.a_2 {

    override fun a(result: TotalCaptureResult): Boolean = B_2.a(result, false)

    override fun apply_2(content: CampaignProto.ThickContent): i_2<*> {
        // The kind is compared by enum ordinal, so reordering that enum changes which messages
        // pass; for example, ordinal 4 is logged and filtered.
        val ordinal = content.J().M().ordinal
        // Only the first four message kinds can be displayed.
        return if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
            v_2.f("Filtering non-displayable message")
            d_2.z
        } else {
            i_2.b(content)
        }
    }

    /**
     * Reads one JSON object and skips unknown keys. A repeated key keeps its last value, and
     * contents must be Base64 without line wraps.
     */
    @Throws(IOException::class)
    override fun b(reader: JsonReader): g_2 {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> reader.skipValue()
            }
        }
        // The whole object is consumed before validation, so the reader is left past the closing
        // brace even when the method throws.
        reader.endObject()
        if (filename != null && contents != null) {
            return g_2(filename, contents)
        }
        // Lists every absent property; for example, an empty object fails with "Missing required
        // properties: filename contents".
        val missing = StringBuilder()
        if (filename == null) {
            missing.append(" filename")
        }
        if (contents == null) {
            missing.append(" contents")
        }
        throw IllegalStateException("Missing required properties:$missing")
    }

    override fun invoke(listener: b_2) {
        // Intentionally does nothing.
    }

    /**
     * Selects only the programmatic carousel part of the Intercom state.
     */
    override fun transform(state: State): Any? = state.programmaticCarouselState()
}
