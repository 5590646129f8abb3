/*
 * Converts PlanInfo to and from a JSON object with the keys plan_id, name and pricing_plans. Each
 * value goes through an adapter taken from the Moshi instance when this adapter is built. Reading
 * accepts the keys in any order and stores them in nullable locals, then builds the object only if
 * all three were seen. Writing emits the three keys in a fixed order. The nested pricing plans go
 * through a list adapter, which uses whatever PricingPlan adapter Moshi supplies.
 */
package com.weltera.api.network.models.plan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlanInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PlanInfo>() {
    /**
     * Each key's position here is the index selectName returns, so this order must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan_id", "name", "pricing_plans")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val pricingPlansAdapter: JsonAdapter<List<PricingPlan>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PricingPlan::class.java),
        emptySet(),
        "pricingPlans"
    )

    @Suppress("ThrowableNotThrown")
    override fun fromJson(reader: JsonReader): PlanInfo {
        var id: Long? = null
        var name: String? = null
        var pricingPlans: List<PricingPlan>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value. For example, an extra key "tier": 2 is dropped and reading
                    // goes on.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value. An explicit JSON null fails here,
                // before the missing-key checks run.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "plan_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> pricingPlans = pricingPlansAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricingPlans", "pricing_plans", reader)
            }
        }

        reader.endObject()

        // These checks run only after the whole object is consumed. For example, {"plan_id": 7,
        // "name": "Basic", "pricing_plans": []} passes, because an empty list is not null.
        id ?: throw Util.missingProperty("id", "plan_id", reader)
        name ?: throw Util.missingProperty("name", "name", reader)
        pricingPlans ?: throw Util.missingProperty("pricingPlans", "pricing_plans", reader)

        return PlanInfo(
            id = id,
            name = name,
            pricingPlans = pricingPlans
        )
    }

    override fun toJson(writer: JsonWriter, value: PlanInfo?) {
        // Only non-null values can be written; nullable positions need a null-safe wrapper around
        // this adapter.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("plan_id")
        longAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("pricing_plans")
        pricingPlansAdapter.toJson(writer, value.pricingPlans)

        writer.endObject()
    }

    /**
     * The capacity of 30 equals the length of the appended text: 20 + 1 + 8 + 1.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(PlanInfo)") }
}
