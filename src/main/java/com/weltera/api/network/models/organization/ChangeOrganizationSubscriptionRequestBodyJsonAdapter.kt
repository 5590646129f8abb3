/*
 * Converts ChangeOrganizationSubscriptionRequestBody to and from JSON using the snake_case names
 * inc_terms_accepted, master_signup and pricing_plan_id. One boolean adapter serves both flags and
 * an int adapter serves the plan id. fromJson gathers values into nullable locals while skipping
 * unknown keys, then requires every field. toJson writes all three in declaration order.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangeOrganizationSubscriptionRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<ChangeOrganizationSubscriptionRequestBody>() {

    /**
     * The order here sets the indexes selectName returns: 0 for inc_terms_accepted, 1 for
     * master_signup, 2 for pricing_plan_id.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("inc_terms_accepted", "master_signup", "pricing_plan_id")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "incTermsAccepted")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "pricingPlanId")

    override fun fromJson(reader: JsonReader): ChangeOrganizationSubscriptionRequestBody {
        // Nullable locals let the code tell an absent key apart from a false or zero value.
        var incTermsAccepted: Boolean? = null

        var masterSignup: Boolean? = null

        var pricingPlanId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> incTermsAccepted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("incTermsAccepted", "inc_terms_accepted",
                                reader)
                1 -> masterSignup = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("masterSignup", "master_signup", reader)
                // A JSON null throws unexpectedNull, naming both the property and the JSON key,
                // e.g. pricingPlanId and pricing_plan_id.
                2 -> pricingPlanId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricingPlanId", "pricing_plan_id",
                                reader)
            }
        }
        reader.endObject()

        // If any key is absent, e.g. an object with only master_signup, missingProperty throws for
        // the first absent field in this order.
        return ChangeOrganizationSubscriptionRequestBody(
                incTermsAccepted = incTermsAccepted
                        ?: throw Util.missingProperty("incTermsAccepted", "inc_terms_accepted", reader),
                masterSignup = masterSignup
                        ?: throw Util.missingProperty("masterSignup", "master_signup", reader),
                pricingPlanId = pricingPlanId
                        ?: throw Util.missingProperty("pricingPlanId", "pricing_plan_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangeOrganizationSubscriptionRequestBody?) {
        // Null bodies are refused; callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inc_terms_accepted")
        booleanAdapter.toJson(writer, value.incTermsAccepted)
        writer.name("master_signup")
        booleanAdapter.toJson(writer, value.masterSignup)
        writer.name("pricing_plan_id")
        intAdapter.toJson(writer, value.pricingPlanId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeOrganizationSubscriptionRequestBody)"
}
