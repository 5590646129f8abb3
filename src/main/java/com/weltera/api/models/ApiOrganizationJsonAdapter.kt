/*
 * Converts ApiOrganization to and from a JSON object of eleven keys. fromJson collects each
 * recognised key into a local nullable variable and skips unknown keys. Only after the closing
 * brace does it check that id, trial_info and user_count were present; the other eight stay null
 * when absent. toJson writes all eleven keys in options order and reuses one Boolean adapter for
 * the four flag properties. Nested trial info and the id type are delegated to adapters obtained
 * from Moshi when this adapter is constructed.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Organization.OrganizationServerId

class ApiOrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOrganization>() {
    /**
     * Each name's position is its branch number in fromJson, so trial_info is 7 and permissions is
     * 10. Adding or reordering keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "admin",
        "is_multi_workspace",
        "name",
        "owner",
        "pricing_plan_id",
        "server_deleted_at",
        "trial_info",
        "user_count",
        "is_chargify",
        "permissions"
    )

    private val idAdapter: JsonAdapter<OrganizationServerId> =
        moshi.adapter(OrganizationServerId::class.java, emptySet(), "id")

    /**
     * Shared by admin, is_multi_workspace, owner and is_chargify; the boxed type lets a JSON null
     * read as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "admin")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val pricingPlanIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "pricingPlanId")

    /**
     * Typed as Any, so the value is read as whatever JSON shape arrives, such as a string, number,
     * object or null, and is written back according to its runtime type.
     */
    private val serverDeletedAtAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "serverDeletedAt")

    private val trialInfoAdapter: JsonAdapter<ApiTrialInfo> =
        moshi.adapter(ApiTrialInfo::class.java, emptySet(), "trialInfo")

    /**
     * Used only for the required user_count.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userCount")

    /**
     * Built as a parameterized List<String> type so each element is read as a string, while the
     * list itself may be null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "permissions")

    override fun fromJson(reader: JsonReader): ApiOrganization {
        var id: OrganizationServerId? = null
        var admin: Boolean? = null
        var isMultiWorkspace: Boolean? = null
        var name: String? = null
        var owner: Boolean? = null
        var pricingPlanId: Long? = null
        var serverDeletedAt: Any? = null
        var trialInfo: ApiTrialInfo? = null
        var userCount: Long? = null
        var isChargify: Boolean? = null
        var permissions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id, trial_info and user_count are the only keys rejected when explicitly null;
                // every other branch stores null as read.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> admin = booleanAdapter.fromJson(reader)
                2 -> isMultiWorkspace = booleanAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> owner = booleanAdapter.fromJson(reader)
                5 -> pricingPlanId = pricingPlanIdAdapter.fromJson(reader)
                6 -> serverDeletedAt = serverDeletedAtAdapter.fromJson(reader)
                // A nested object is handed whole to the ApiTrialInfo adapter, which consumes it
                // before the loop moves on to the next key.
                7 -> trialInfo = trialInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trialInfo", "trial_info", reader)
                8 -> userCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userCount", "user_count", reader)
                9 -> isChargify = booleanAdapter.fromJson(reader)
                10 -> permissions = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence is checked after endObject. For example, a body with id and user_count but no
        // trial_info fails here with a missing-property error naming trial_info.
        reader.endObject()
        return ApiOrganization(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            admin = admin,
            isMultiWorkspace = isMultiWorkspace,
            name = name,
            owner = owner,
            pricingPlanId = pricingPlanId,
            serverDeletedAt = serverDeletedAt,
            trialInfo = trialInfo ?: throw Util.missingProperty("trialInfo", "trial_info", reader),
            userCount = userCount ?: throw Util.missingProperty("userCount", "user_count", reader),
            isChargify = isChargify,
            permissions = permissions
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiOrganization?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("admin")
        booleanAdapter.toJson(writer, value.admin)
        writer.name("is_multi_workspace")
        booleanAdapter.toJson(writer, value.isMultiWorkspace)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("owner")
        booleanAdapter.toJson(writer, value.owner)
        writer.name("pricing_plan_id")
        pricingPlanIdAdapter.toJson(writer, value.pricingPlanId)
        writer.name("server_deleted_at")
        serverDeletedAtAdapter.toJson(writer, value.serverDeletedAt)
        writer.name("trial_info")
        trialInfoAdapter.toJson(writer, value.trialInfo)
        writer.name("user_count")
        longAdapter.toJson(writer, value.userCount)
        writer.name("is_chargify")
        booleanAdapter.toJson(writer, value.isChargify)
        writer.name("permissions")
        nullableListOfStringAdapter.toJson(writer, value.permissions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiOrganization)"
}
