/*
 * Converts SubscriptionResponse to and from a JSON object with the keys pricing_plan_id and
 * renewal_at. Only the id is required; the renewal time may be absent. The renewal time is decoded
 * by an OffsetDateTime adapter obtained from the Moshi instance, so its text format is decided
 * there. Reading skips unknown keys and accepts any key order. Writing always emits both keys.
 */
package com.weltera.api.network.models.plan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.OffsetDateTime

class SubscriptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("pricing_plan_id", "renewal_at")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "pricingPlanId")
    /**
     * This relies on an OffsetDateTime adapter being registered with the Moshi instance passed in.
     */
    val renewalDateAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "renewalDate")

    override fun fromJson(reader: JsonReader): SubscriptionResponse {
        reader.beginObject()

        var pricingPlanId: Long? = null
        var renewalDate: OffsetDateTime? = null

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> pricingPlanId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricingPlanId", "pricing_plan_id", reader)
                // Unlike the id, this result is stored without a null check. An absent key leaves
                // renewalDate null; for example, {"pricing_plan_id": 3} gives
                // SubscriptionResponse(3, null).
                1 -> renewalDate = renewalDateAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // This is the only required-field check, because renewalDate is allowed to stay null.
        pricingPlanId ?: throw Util.missingProperty("pricingPlanId", "pricing_plan_id", reader)

        return SubscriptionResponse(
            pricingPlanId = pricingPlanId,
            renewalDate = renewalDate
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("pricing_plan_id")
        longAdapter.toJson(writer, value.pricingPlanId)

        writer.name("renewal_at")
        // A null renewalDate is handed to the adapter as is, so what gets written for it depends
        // on that adapter.
        renewalDateAdapter.toJson(writer, value.renewalDate)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SubscriptionResponse)") }
}
