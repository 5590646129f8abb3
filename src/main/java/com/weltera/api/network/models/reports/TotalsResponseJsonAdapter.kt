/*
 * Converts TotalsResponse to and from JSON through Moshi. Per-field adapters are looked up once
 * from the Moshi instance at construction. fromJson walks the object in a single pass, matching
 * each key to an index in options, handing the value to that field's adapter, and skipping unknown
 * keys. seconds, graph and resolution must be present and non-null, while rates may be null or
 * absent. toJson writes all four keys in a fixed order.
 */
package com.weltera.api.network.models.reports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.weltera.models.reports.Resolution

class TotalsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TotalsResponse>() {
    /**
     * Each name's position is the number selectName returns in fromJson, so reordering this list
     * means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "seconds", "graph", "resolution", "rates")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "seconds")

    private val graphAdapter: JsonAdapter<List<GraphItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        GraphItem::class.java), emptySet(), "graph")

    private val resolutionAdapter: JsonAdapter<Resolution> = moshi.adapter(Resolution::class.java, emptySet(),
        "resolution")

    /**
     * Typed as nullable because rates is the one field allowed to be null.
     */
    private val ratesAdapter: JsonAdapter<List<RateInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RateInfo::class.java), emptySet(), "rates")

    override fun fromJson(reader: JsonReader): TotalsResponse? {
        var seconds: Long? = null
        var graph: List<GraphItem>? = null
        var resolution: Resolution? = null
        var rates: List<RateInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws here, as soon as it is read, rather than
                // at construction.
                0 -> seconds = longAdapter.fromJson(reader) ?: throw unexpectedNull("seconds",
                    "seconds", reader)
                1 -> graph = graphAdapter.fromJson(reader) ?: throw unexpectedNull("graph", "graph", reader)
                2 -> resolution = resolutionAdapter.fromJson(reader) ?: throw unexpectedNull("resolution", "resolution",
                    reader)
                // No null check follows, so an explicit null leaves rates null, the same as when
                // the key is absent.
                3 -> rates = ratesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Locals still null here never appeared in the object, so missingProperty reports them.
        // For example, an object holding only seconds and graph fails on resolution.
        return TotalsResponse(
            seconds = seconds ?: throw missingProperty("seconds", "seconds", reader),
            graph = graph ?: throw missingProperty("graph", "graph", reader),
            resolution = resolution ?: throw missingProperty("resolution", "resolution", reader),
            rates = rates
        )
    }

    override fun toJson(writer: JsonWriter, value: TotalsResponse?) {
        // Null values are rejected rather than written, so callers needing nulls must wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seconds")
        longAdapter.toJson(writer, value.seconds)
        writer.name("graph")
        graphAdapter.toJson(writer, value.graph)
        writer.name("resolution")
        resolutionAdapter.toJson(writer, value.resolution)
        writer.name("rates")
        ratesAdapter.toJson(writer, value.rates)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TotalsResponse)"
}
