/*
 * Converts PullApiWorkspace to and from JSON with Moshi by listing its fourteen keys by hand. The
 * constructor fetches one adapter per value type from the given Moshi. fromJson walks the object
 * once, matches each key against options by index and stores the value in a local, then builds the
 * data class after the object closes. toJson writes all fourteen keys in the same order as
 * options. Only id is required; any other key may be missing, which leaves that property null.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Organization.OrganizationServerId
import app.timeentry2.Role
import app.timeentry2.WorkspaceId

@Suppress("unused", "DEPRECATION")
class PullApiWorkspaceJsonAdapter(moshi: Moshi) : JsonAdapter<PullApiWorkspace>() {

    /**
     * selectName returns a name's position in this list, so entry 10, logo_url, lands in branch 10
     * of fromJson. Inserting or reordering a name here without renumbering the branches sends
     * values to the wrong property.
     */
    private val options = JsonReader.Options.of(
        "id",
        "organization_id",
        "server_deleted_at",
        "name",
        "admin",
        "role",
        "only_admins_may_create_projects",
        "only_admins_may_create_tags",
        "projects_billable_by_default",
        "hide_start_end_times",
        "logo_url",
        "permissions",
        "te_constraints",
        "projects_enforce_billable"
    )

    /**
     * The string argument only labels the error Moshi raises when it cannot find an adapter for
     * the type. It plays no part in parsing, which is why one adapter can serve several properties
     * below.
     */
    private val idAdapter: JsonAdapter<WorkspaceId> = moshi.adapter(WorkspaceId::class.java, emptySet(), "id")
    private val organizationIdAdapter: JsonAdapter<OrganizationServerId?> =
        moshi.adapter(OrganizationServerId::class.java, emptySet(), "organizationId")
    private val serverDeletedAtAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "serverDeletedAt")
    /**
     * Shared by name and logo_url, because both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * One adapter serves all six flag properties. javaObjectType asks for the boxed
     * java.lang.Boolean, so the result type can hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "admin")
    private val roleAdapter: JsonAdapter<Role?> = moshi.adapter(Role::class.java, emptySet(), "role")
    /**
     * Types.newParameterizedType builds List<String> at runtime, because a class literal alone
     * cannot carry the element type.
     */
    private val permissionsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "permissions")
    private val constraintsAdapter: JsonAdapter<ApiTimeEntryConstraints?> = moshi.adapter(
        ApiTimeEntryConstraints::class.java,
        emptySet(),
        "constraints"
    )

    /**
     * The reader must be positioned at the start of an object. Each known key overwrites its
     * local, so if a key repeats, the last value wins. Keys absent from the payload leave their
     * local null.
     */
    override fun fromJson(reader: JsonReader): PullApiWorkspace {
        reader.beginObject()

        var id: WorkspaceId? = null
        var organizationId: OrganizationServerId? = null
        var serverDeletedAt: Any? = null
        var name: String? = null
        var admin: Boolean? = null
        var role: Role? = null
        var onlyAdminsMayCreateProjects: Boolean? = null
        var onlyAdminsMayCreateTags: Boolean? = null
        var projectsBillableByDefault: Boolean? = null
        var hideStartEndTimes: Boolean? = null
        var logoUrl: String? = null
        var permissions: List<String>? = null
        var constraints: ApiTimeEntryConstraints? = null
        var enforceBillableProjects: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Only id gets this check inside the loop. An explicit JSON null for id fails
                    // at once with unexpectedNull, which names both the property and the JSON key.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> organizationId = organizationIdAdapter.fromJson(reader)
                2 -> serverDeletedAt = serverDeletedAtAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> admin = booleanAdapter.fromJson(reader)
                5 -> role = roleAdapter.fromJson(reader)
                6 -> onlyAdminsMayCreateProjects = booleanAdapter.fromJson(reader)
                7 -> onlyAdminsMayCreateTags = booleanAdapter.fromJson(reader)
                8 -> projectsBillableByDefault = booleanAdapter.fromJson(reader)
                9 -> hideStartEndTimes = booleanAdapter.fromJson(reader)
                10 -> logoUrl = stringAdapter.fromJson(reader)
                11 -> permissions = permissionsAdapter.fromJson(reader)
                12 -> constraints = constraintsAdapter.fromJson(reader)
                13 -> enforceBillableProjects = booleanAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace before validation. On success the reader therefore
        // sits just past this object, ready for the next value in an enclosing array.
        reader.endObject()

        // A payload with no id key at all reaches this check and fails with missingProperty rather
        // than unexpectedNull; for example, an object holding only name fails here.
        if (id == null) throw Util.missingProperty("id", "id", reader)

        return PullApiWorkspace(
            id = id,
            organizationId = organizationId,
            serverDeletedAt = serverDeletedAt,
            name = name,
            admin = admin,
            role = role,
            onlyAdminsMayCreateProjects = onlyAdminsMayCreateProjects,
            onlyAdminsMayCreateTags = onlyAdminsMayCreateTags,
            projectsBillableByDefault = projectsBillableByDefault,
            hideStartEndTimes = hideStartEndTimes,
            logoUrl = logoUrl,
            permissions = permissions,
            constraints = constraints,
            enforceBillableProjects = enforceBillableProjects
        )
    }

    /**
     * Writes every key on each call, including those whose value is null. How a null property
     * appears in the output is left to its adapter and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: PullApiWorkspace?) {
        // A null workspace is rejected here. Callers that must write JSON null wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("organization_id")
        organizationIdAdapter.toJson(writer, value_.organizationId)
        writer.name("server_deleted_at")
        serverDeletedAtAdapter.toJson(writer, value_.serverDeletedAt)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("admin")
        booleanAdapter.toJson(writer, value_.admin)
        writer.name("role")
        roleAdapter.toJson(writer, value_.role)
        writer.name("only_admins_may_create_projects")
        booleanAdapter.toJson(writer, value_.onlyAdminsMayCreateProjects)
        writer.name("only_admins_may_create_tags")
        booleanAdapter.toJson(writer, value_.onlyAdminsMayCreateTags)
        writer.name("projects_billable_by_default")
        booleanAdapter.toJson(writer, value_.projectsBillableByDefault)
        writer.name("hide_start_end_times")
        booleanAdapter.toJson(writer, value_.hideStartEndTimes)
        writer.name("logo_url")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value_.permissions)
        writer.name("te_constraints")
        constraintsAdapter.toJson(writer, value_.constraints)
        writer.name("projects_enforce_billable")
        booleanAdapter.toJson(writer, value_.enforceBillableProjects)
        writer.endObject()
    }

    /**
     * The buffer size 38 equals the length of the text: 21 characters for GeneratedJsonAdapter(,
     * 16 for PullApiWorkspace and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PullApiWorkspace)") }
}
