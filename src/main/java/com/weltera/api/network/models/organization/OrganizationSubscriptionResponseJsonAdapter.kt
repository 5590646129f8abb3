/*
 * Reads and writes OrganizationSubscriptionResponse as a JSON object whose five keys are matched
 * by index through options. pricing_plan_id and next_payment_date are required, and null or
 * absence for either throws. The other three accept null or absence and stay null. No property has
 * a default here, so fromJson always calls the primary constructor and needs no mask or
 * reflection.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class OrganizationSubscriptionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrganizationSubscriptionResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pricing_plan_id", "last_pricing_plan_id", "next_payment_date",
            "subscription_period", "trial_available"
        )
    /**
     * Long::class.java is the primitive long, whose adapter never yields null; the nullable field
     * below uses javaObjectType to get the boxed Long.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "pricingPlanId")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastPricingPlanId")
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "nextPaymentDate")
    private val nullableSubscriptionPeriodAdapter: JsonAdapter<SubscriptionPeriod?> =
        moshi.adapter(SubscriptionPeriod::class.java, emptySet(), "subscriptionPeriod")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "trialAvailable")

    override fun toString(): String = "GeneratedJsonAdapter(OrganizationSubscriptionResponse)"

    /**
     * Locals start as null meaning "not seen"; unknown keys are skipped and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): OrganizationSubscriptionResponse {
        reader.beginObject()
        var pricingPlanId: Long? = null
        var lastPricingPlanId: Long? = null
        var nextPaymentDate: OffsetDateTime? = null
        var subscriptionPeriod: SubscriptionPeriod? = null
        var trialAvailable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pricingPlanId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pricingPlanId", "pricing_plan_id", reader)
                }
                1 -> {
                    // A JSON null is accepted and stored as null, the same result as the key being
                    // absent.
                    lastPricingPlanId = nullableLongAdapter.fromJson(reader)
                }
                2 -> {
                    nextPaymentDate = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nextPaymentDate", "next_payment_date", reader)
                }
                3 -> {
                    subscriptionPeriod = nullableSubscriptionPeriodAdapter.fromJson(reader)
                }
                4 -> {
                    trialAvailable = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only the two required values are checked for presence; lastPricingPlanId,
        // subscriptionPeriod and trialAvailable are passed as read, possibly null.
        return OrganizationSubscriptionResponse(
            pricingPlanId
                ?: throw Util.missingProperty("pricingPlanId", "pricing_plan_id", reader),
            lastPricingPlanId,
            nextPaymentDate
                ?: throw Util.missingProperty("nextPaymentDate", "next_payment_date", reader),
            subscriptionPeriod,
            trialAvailable
        )
    }

    /**
     * Writes all five keys in fixed order. The three nullable values may be written as null or
     * dropped, depending on the writer's serializeNulls setting, and a null object throws unless
     * the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OrganizationSubscriptionResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("pricing_plan_id")
            longAdapter.toJson(writer, value.pricingPlanId)
            writer.name("last_pricing_plan_id")
            nullableLongAdapter.toJson(writer, value.lastPricingPlanId)
            writer.name("next_payment_date")
            offsetDateTimeAdapter.toJson(writer, value.nextPaymentDate)
            writer.name("subscription_period")
            nullableSubscriptionPeriodAdapter.toJson(writer, value.subscriptionPeriod)
            writer.name("trial_available")
            nullableBooleanAdapter.toJson(writer, value.trialAvailable)
            writer.endObject()
            return
        }
    }
}
