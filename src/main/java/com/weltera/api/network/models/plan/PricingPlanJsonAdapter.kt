/*
 * Converts PricingPlan to and from a JSON object with the keys pricing_plan_id and name. It is the
 * innermost of the plan adapters, because PlanInfo's list adapter reads each pricing_plans element
 * through whatever PricingPlan adapter Moshi resolves. Reading fills nullable locals in any key
 * order and skips unknown keys, then requires both values. Writing emits the id first and the name
 * second.
 */
package com.weltera.api.network.models.plan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricingPlanJsonAdapter(moshi: Moshi) : JsonAdapter<PricingPlan>() {
    val options: JsonReader.Options = JsonReader.Options.of("pricing_plan_id", "name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    @Suppress("ThrowableNotThrown")
    override fun fromJson(reader: JsonReader): PricingPlan {
        reader.beginObject()

        // planId is the local that becomes the id property; the error messages below still report
        // it as "id".
        var planId: Long? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here, and a repeated key overwrites the previous value.
                0 -> planId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "pricing_plan_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }

        reader.endObject()

        // For example, {"name": "Monthly"} fails here with pricing_plan_id reported as missing.
        planId ?: throw Util.missingProperty("id", "pricing_plan_id", reader)
        name ?: throw Util.missingProperty("name", "name", reader)

        // Named arguments keep the two values from being swapped, even though they have different
        // types.
        return PricingPlan(id = planId,name = name)
    }

    override fun toJson(writer: JsonWriter, value: PricingPlan?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("pricing_plan_id")
        longAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.endObject()
    }

    /**
     * The capacity of 33 equals the length of the appended text: 20 + 1 + 11 + 1.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(PricingPlan)") }
}
