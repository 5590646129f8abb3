/*
 * Parses one JSON object into a BuildIdMapping by reading its libraryName, arch and buildId
 * strings and skipping every other field. The same class also acts as a callback that only
 * type-checks its argument and offers a static zero check.
 */
package app.textinput

import android.util.JsonReader
import crashreport.BuildIdMapping
import jsonparsing.JsonParsers
import registry.Registry
import steps.Steps
import java.io.IOException
import kotlin.jvm.internal.Intrinsics

internal class LibraryInfoReader() : Steps.Callback, Registry.Entry, JsonParsers.ElementParser {

    constructor(variant: Int) : this()

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        val builder = BuildIdMapping.Builder(0)
        // The reader must sit at the start of an object. A key that never appears leaves its
        // setter uncalled, so build() sees whatever Builder(0) started with.
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "libraryName" -> {
                    builder.setLibraryName(reader.nextString())
                }
                "arch" -> {
                    builder.setArch(reader.nextString())
                }
                "buildId" -> {
                    builder.setBuildId(reader.nextString())
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }

    override fun invoke(p1: Any?) {
        // The cast only checks the type: any other argument throws ClassCastException, and nothing
        // else happens.
        p1 as ConstrainTopToBottom
    }

    companion object {
        /** Throws a [NullPointerException] naming [name] when [value] is zero. */
        @JvmStatic
        fun requireNonZero(value: Int, name: String) {
            // Only zero is rejected; every other value, including negatives, passes without
            // effect.
            if (value == 0) {
                val e = NullPointerException(Intrinsics.i(name))
                Intrinsics.j(e, Intrinsics::class.java.name)
                throw e
            }
        }
    }
}
