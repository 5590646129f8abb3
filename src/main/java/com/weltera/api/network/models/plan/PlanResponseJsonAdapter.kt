/*
 * Converts PlanResponse to and from a JSON object with the keys user_count and plans. The plans
 * array is read through a list adapter that decodes each element with Moshi's PlanInfo adapter, so
 * nested errors surface from there. Fields may arrive in any order and unknown keys are skipped.
 * Both fields are required and must be non-null. Writing always emits user_count before plans.
 */
package com.weltera.api.network.models.plan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlanResponse>() {
    /**
     * Index 0 and index 1 here correspond to the branches 0 and 1 in fromJson's when.
     */
    val options: JsonReader.Options = JsonReader.Options.of("user_count", "plans")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "userCount")
    private val plansAdapter: JsonAdapter<List<PlanInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PlanInfo::class.java),
        emptySet(),
        "plans"
    )

    @Suppress("ThrowableNotThrown")
    override fun fromJson(reader: JsonReader): PlanResponse {
        // The object must open before any name is read; a non-object value fails at this point.
        reader.beginObject()

        var userCount: Long? = null
        var plans: List<PlanInfo>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The last occurrence of a duplicated key wins. A JSON null fails immediately with
                // a message that names both the property and the JSON key.
                0 -> userCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCount", "user_count", reader)
                1 -> plans = plansAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plans", "plans", reader)
            }
        }

        reader.endObject()

        // For example, {"user_count": 5} reaches this point with plans still null, so it fails
        // even though user_count was valid.
        userCount ?: throw Util.missingProperty("userCount", "user_count", reader)
        plans ?: throw Util.missingProperty("plans", "plans", reader)

        return PlanResponse(userCount = userCount, plans = plans)
    }

    override fun toJson(writer: JsonWriter, value: PlanResponse?) {
        // A null value is rejected rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("user_count")
        longAdapter.toJson(writer, value.userCount)

        writer.name("plans")
        plansAdapter.toJson(writer, value.plans)

        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(PlanResponse)") }
}
