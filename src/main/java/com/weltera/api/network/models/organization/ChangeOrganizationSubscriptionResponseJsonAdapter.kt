/*
 * Converts ChangeOrganizationSubscriptionResponse to and from a JSON object with snake_case keys,
 * passing each value to a per-type Moshi adapter. fromJson reads keys in any order, throws when a
 * non-null property is explicit null or absent, and tracks in mask0 whether the two nullable
 * properties were present. When both were present it calls the primary constructor directly.
 * Otherwise it finds Kotlin's synthetic defaults constructor by reflection and caches it in
 * constructorRef so the lookup runs once per adapter. toJson writes all thirteen keys in one fixed
 * order.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ChangeOrganizationSubscriptionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeOrganizationSubscriptionResponse>() {
    /**
     * selectName returns the index of the matched key in this list, and the numbered branches in
     * fromJson rely on that order, so inserting or reordering a key here shifts every branch after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscription_id", "subscription_period", "auto_renew",
        "company_id", "created_at", "currency", "customer_id",
        "last_pricing_plan_id", "organization_id", "pricing_plan_id",
        "renewal_at", "workspace_id", "deleted_at"
    )
    /**
     * This one adapter serves all six non-null Int properties, just as offsetDateTimeAdapter
     * serves both createdAt and renewalAt.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "subscriptionId")
    private val subscriptionPeriodAdapter: JsonAdapter<SubscriptionPeriod> =
        moshi.adapter(SubscriptionPeriod::class.java, emptySet(), "subscriptionPeriod")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "autoRenew")
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdAt")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")
    /**
     * javaObjectType asks for the boxed Integer adapter, which can return null, unlike the
     * primitive int adapter above.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lastPricingPlanId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deletedAt")

    @Volatile
    private var constructorRef: Constructor<ChangeOrganizationSubscriptionResponse>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ChangeOrganizationSubscriptionResponse)"

    override fun fromJson(reader: JsonReader): ChangeOrganizationSubscriptionResponse {
        reader.beginObject()
        // A cleared bit marks an optional property that was read from the JSON
        var mask0 = -1
        // Each local stays null until its key is read, so after the loop a null non-nullable local
        // means the key never appeared.
        var subscriptionId: Int? = null
        var subscriptionPeriod: SubscriptionPeriod? = null
        var autoRenew: Boolean? = null
        var companyId: Int? = null
        var createdAt: OffsetDateTime? = null
        var currency: String? = null
        var customerId: Int? = null
        var lastPricingPlanId: Int? = null
        var organizationId: Int? = null
        var pricingPlanId: Int? = null
        var renewalAt: OffsetDateTime? = null
        var workspaceId: Int? = null
        var deletedAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value are skipped; unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but JSON-null value fails here with unexpectedNull, which is a
                // different error from the missingProperty thrown later for an absent key; a
                // repeated key simply overwrites the earlier value.
                0 -> subscriptionId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscriptionId", "subscription_id", reader)
                1 -> subscriptionPeriod = subscriptionPeriodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "subscriptionPeriod", "subscription_period", reader
                    )
                2 -> autoRenew = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("autoRenew", "auto_renew", reader)
                3 -> companyId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companyId", "company_id", reader)
                4 -> createdAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                5 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                6 -> customerId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customerId", "customer_id", reader)
                7 -> {
                    lastPricingPlanId = nullableIntAdapter.fromJson(reader)
                    // Bit 7 matches lastPricingPlanId's position among the constructor parameters.
                    // It is cleared even when the JSON value is null, so an explicit null is
                    // passed through instead of the default.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> organizationId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("organizationId", "organization_id", reader)
                9 -> pricingPlanId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pricingPlanId", "pricing_plan_id", reader)
                10 -> renewalAt = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("renewalAt", "renewal_at", reader)
                11 -> workspaceId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
                12 -> {
                    deletedAt = nullableStringAdapter.fromJson(reader)
                    // Bit 12 matches deletedAt's parameter position, which is 12.
                    mask0 = mask0 and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // ~0x1080 is the mask with only bits 7 and 12 cleared, so both keys were read. If only
        // last_pricing_plan_id was read, mask0 is ~0x80, the test fails and the defaults
        // constructor runs with bit 12 still set, so deletedAt takes its default.
        if (mask0 == 0x1080.inv()) {
            return ChangeOrganizationSubscriptionResponse(
                subscriptionId ?: throw Util.missingProperty(
                    "subscriptionId", "subscription_id", reader
                ),
                subscriptionPeriod ?: throw Util.missingProperty(
                    "subscriptionPeriod", "subscription_period", reader
                ),
                autoRenew ?: throw Util.missingProperty("autoRenew", "auto_renew", reader),
                companyId ?: throw Util.missingProperty("companyId", "company_id", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                customerId ?: throw Util.missingProperty("customerId", "customer_id", reader),
                lastPricingPlanId,
                organizationId ?: throw Util.missingProperty(
                    "organizationId", "organization_id", reader
                ),
                pricingPlanId
                    ?: throw Util.missingProperty("pricingPlanId", "pricing_plan_id", reader),
                renewalAt ?: throw Util.missingProperty("renewalAt", "renewal_at", reader),
                workspaceId ?: throw Util.missingProperty("workspaceId", "workspace_id", reader),
                deletedAt
            )
        } else {
            // The parameter types must match the primary constructor in order, with the boxed
            // Integer for lastPricingPlanId, followed by the int mask and the marker type;
            // changing the data class's properties requires updating this array.
            val localConstructor: Constructor<ChangeOrganizationSubscriptionResponse> =
                this.constructorRef ?: ChangeOrganizationSubscriptionResponse::class.java.getDeclaredConstructor(*arrayOf(Int::class.javaPrimitiveType, SubscriptionPeriod::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, OffsetDateTime::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, OffsetDateTime::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
                    this.constructorRef = it
                }
            // The trailing mask0 tells the synthetic constructor which parameters take their
            // defaults (set bits), and the null fills the marker slot.
            return localConstructor.newInstance(*arrayOf(
                subscriptionId ?: throw Util.missingProperty(
                    "subscriptionId", "subscription_id", reader
                ),
                subscriptionPeriod ?: throw Util.missingProperty(
                    "subscriptionPeriod", "subscription_period", reader
                ),
                autoRenew ?: throw Util.missingProperty("autoRenew", "auto_renew", reader),
                companyId ?: throw Util.missingProperty("companyId", "company_id", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                customerId ?: throw Util.missingProperty("customerId", "customer_id", reader),
                lastPricingPlanId,
                organizationId ?: throw Util.missingProperty(
                    "organizationId", "organization_id", reader
                ),
                pricingPlanId ?: throw Util.missingProperty("pricingPlanId", "pricing_plan_id", reader),
                renewalAt ?: throw Util.missingProperty("renewalAt", "renewal_at", reader),
                workspaceId ?: throw Util.missingProperty("workspaceId", "workspace_id", reader),
                deletedAt,
                mask0,
                null
            ))
        }
    }

    /**
     * A null value throws; callers wanting null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ChangeOrganizationSubscriptionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("subscription_id")
            intAdapter.toJson(writer, value.subscriptionId)
            writer.name("subscription_period")
            subscriptionPeriodAdapter.toJson(writer, value.subscriptionPeriod)
            writer.name("auto_renew")
            booleanAdapter.toJson(writer, value.autoRenew)
            writer.name("company_id")
            intAdapter.toJson(writer, value.companyId)
            writer.name("created_at")
            offsetDateTimeAdapter.toJson(writer, value.createdAt)
            writer.name("currency")
            stringAdapter.toJson(writer, value.currency)
            writer.name("customer_id")
            intAdapter.toJson(writer, value.customerId)
            writer.name("last_pricing_plan_id")
            nullableIntAdapter.toJson(writer, value.lastPricingPlanId)
            writer.name("organization_id")
            intAdapter.toJson(writer, value.organizationId)
            writer.name("pricing_plan_id")
            intAdapter.toJson(writer, value.pricingPlanId)
            writer.name("renewal_at")
            offsetDateTimeAdapter.toJson(writer, value.renewalAt)
            writer.name("workspace_id")
            intAdapter.toJson(writer, value.workspaceId)
            writer.name("deleted_at")
            // deletedAt and lastPricingPlanId may be null here, and whether their keys then appear
            // in the output depends on the writer's serializeNulls setting.
            nullableStringAdapter.toJson(writer, value.deletedAt)
            writer.endObject()
            return
        }
    }
}
