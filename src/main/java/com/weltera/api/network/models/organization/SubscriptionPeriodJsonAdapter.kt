/*
 * Converts SubscriptionPeriod to and from a JSON object through Moshi. fromJson reads keys in any
 * order into nullable locals, skips unknown names, and throws for a required field that is null or
 * absent. An int mask records whether finished_on appeared. If it did, the primary constructor is
 * called. If not, the Kotlin defaults constructor is found by reflection, cached in constructorRef
 * and called with the mask so finishedOn gets its default. toJson writes the seven names in a
 * fixed order.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class SubscriptionPeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionPeriod>() {

    /**
     * The order here fixes the indices that selectName returns below: subscription_id is 0 through
     * user_count at 6, and an unlisted name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscription_id",
        "subscription_period_id",
        "created_at",
        "finished_on",
        "started_on",
        "trial",
        "user_count"
    )

    /**
     * Shared by all three Long properties: subscriptionId, subscriptionPeriodId and userCount.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "subscriptionId"
    )

    /**
     * Also reads and writes startedOn, since both are non-null OffsetDateTime values.
     */
    private val createdAtAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "createdAt"
    )

    /**
     * Nullable in type because finishedOn is the one property that may be null or left out.
     */
    private val finishedOnAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "finishedOn"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "trial"
    )

    @Volatile
    private var constructorRef: Constructor<SubscriptionPeriod>? = null

    override fun fromJson(reader: JsonReader): SubscriptionPeriod {
        reader.beginObject()

        // Mask for the defaults constructor: -1 sets every bit, so each defaultable parameter
        // starts out as defaulted.
        var index = -1
        var subscriptionId: Long? = null
        var subscriptionPeriodId: Long? = null
        var createdAt: OffsetDateTime? = null
        var finishedOn: OffsetDateTime? = null
        var startedOn: OffsetDateTime? = null
        var trial: Boolean? = null
        var userCount: Long? = null

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws at once; a missing key is
                // caught after the loop instead.
                0 -> subscriptionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subscriptionId",
                    "subscription_id",
                    reader
                )
                1 -> subscriptionPeriodId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "subscriptionPeriodId",
                        "subscription_period_id",
                        reader
                    )
                2 -> createdAt = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                3 -> {
                    // There is no null check here, so a JSON null is kept and still counts as
                    // given.
                    finishedOn = finishedOnAdapter.fromJson(reader)
                    // Clearing bit 3 tells the defaults constructor that finishedOn was given
                    index = index and -9
                }
                4 -> startedOn = createdAtAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startedOn", "started_on", reader)
                5 -> trial = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trial", "trial", reader)
                6 -> userCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userCount",
                    "user_count",
                    reader
                )
            }
        }
        reader.endObject()

        // -1 and -9 is -9, so index is -9 exactly when the finished_on key was read, and every
        // argument can go to the primary constructor without reflection.
        return if (index == -9) {
            SubscriptionPeriod(
                subscriptionId = subscriptionId ?: throw Util.missingProperty(
                    "subscriptionId",
                    "subscription_id",
                    reader
                ),
                subscriptionPeriodId = subscriptionPeriodId ?: throw Util.missingProperty(
                    "subscriptionPeriodId",
                    "subscription_period_id",
                    reader
                ),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                finishedOn = finishedOn,
                startedOn = startedOn ?: throw Util.missingProperty("startedOn", "started_on", reader),
                trial = trial ?: throw Util.missingProperty("trial", "trial", reader),
                userCount = userCount ?: throw Util.missingProperty("userCount", "user_count", reader)
            )
        } else {
            // Here finished_on was absent, so index stays -1. The synthetic constructor takes the
            // seven values, the Int mask and a marker, and these parameter types must match it
            // exactly for the lookup to succeed.
            val localConstructor = constructorRef ?: SubscriptionPeriod::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // With bit 3 still set, the constructor ignores the null passed for finishedOn and
            // uses its default; the final null fills the marker slot.
            localConstructor.newInstance(
                subscriptionId ?: throw Util.missingProperty(
                    "subscriptionId",
                    "subscription_id",
                    reader
                ),
                subscriptionPeriodId ?: throw Util.missingProperty(
                    "subscriptionPeriodId",
                    "subscription_period_id",
                    reader
                ),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                finishedOn,
                startedOn ?: throw Util.missingProperty("startedOn", "started_on", reader),
                trial ?: throw Util.missingProperty("trial", "trial", reader),
                userCount ?: throw Util.missingProperty("userCount", "user_count", reader),
                index,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionPeriod?) {
        // Only non-null values are written; callers that may pass null need the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription_id")
        longAdapter.toJson(writer, value.subscriptionId)
        writer.name("subscription_period_id")
        longAdapter.toJson(writer, value.subscriptionPeriodId)
        writer.name("created_at")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.name("finished_on")
        finishedOnAdapter.toJson(writer, value.finishedOn)
        writer.name("started_on")
        createdAtAdapter.toJson(writer, value.startedOn)
        writer.name("trial")
        booleanAdapter.toJson(writer, value.trial)
        writer.name("user_count")
        longAdapter.toJson(writer, value.userCount)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionPeriod)"
}
