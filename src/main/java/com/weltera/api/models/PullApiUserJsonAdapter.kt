/*
 * Converts between JSON objects with snake_case keys and `PullApiUser` values through Moshi. The
 * constructor obtains sub-adapters once, and fields of the same type share one adapter. `fromJson`
 * reads the object once. It records which defaulted keys, "oauth_providers" and
 * "toggl_accounts_id", were seen in a bitmask. When both were seen it calls the primary
 * constructor; otherwise it calls a reflected constructor that takes the mask, so Kotlin applies
 * the missing defaults. `toJson` writes all thirteen keys in a fixed order.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.OAuthProvider
import app.timeentry2.User
import app.timeentry2.Workspace
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class PullApiUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PullApiUser>() {
    /**
     * Each key's index is the branch number in `fromJson`, and it also equals the constructor
     * parameter position. Bits 8 and 9 of `mask0` rely on "oauth_providers" and
     * "toggl_accounts_id" staying at indices 8 and 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "api_token",
        "beginning_of_week",
        "default_workspace_id",
        "email",
        "fullname",
        "timezone",
        "pg_time_zone_name",
        "oauth_providers",
        "toggl_accounts_id",
        "intercom_hash",
        "authorization_updated_at",
        "created_at",
    )

    private val idAdapter: JsonAdapter<User.UserServerId> =
        moshi.adapter(User.UserServerId::class.java, emptySet(), "id")
    /**
     * This non-null String adapter is shared by `apiToken`, `email`, `fullname` and
     * `intercomHash`.
     */
    private val apiTokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "apiToken")
    private val beginningOfWeekAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "beginningOfWeek")
    private val defaultWorkspaceIdAdapter: JsonAdapter<Workspace.ServerId?> =
        moshi.adapter(Workspace.ServerId::class.java, emptySet(), "defaultWorkspaceId")
    /**
     * This nullable String adapter is shared by `timezone`, `timezoneName` and `togglAccountsId`.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timezone")
    private val oauthProvidersAdapter: JsonAdapter<List<OAuthProvider>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OAuthProvider::class.java),
        emptySet(),
        "oauthProviders",
    )
    /**
     * This adapter is shared by `authorizationUpdatedAt` and `createdAt`.
     */
    private val authorizationUpdatedAtAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "authorizationUpdatedAt")

    @Volatile
    private var constructorRef: Constructor<PullApiUser>? = null

    override fun fromJson(reader: JsonReader): PullApiUser {
        var id: User.UserServerId? = null
        var apiToken: String? = null
        var beginningOfWeek: Int? = null
        var defaultWorkspaceId: Workspace.ServerId? = null
        var email: String? = null
        var fullname: String? = null
        var timezone: String? = null
        var timezoneName: String? = null
        var oauthProviders: List<OAuthProvider>? = null
        var togglAccountsId: String? = null
        var intercomHash: String? = null
        var authorizationUpdatedAt: OffsetDateTime? = null
        var createdAt: OffsetDateTime? = null
        // All bits start set; a set bit means "use the default for the parameter at this index".
        // Only bits 8 and 9 are ever cleared, one for each key that has a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by `selectName`, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for a required key throws `unexpectedNull`; a missing key
                    // is reported later through `missingProperty`.
                    id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    apiToken = apiTokenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("apiToken", "api_token", reader)
                }
                2 -> {
                    beginningOfWeek = beginningOfWeekAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "beginningOfWeek",
                            "beginning_of_week",
                            reader,
                        )
                }

                // `defaultWorkspaceId` is nullable and has no default, so an absent key and a null
                // value both give null.
                3 -> defaultWorkspaceId = defaultWorkspaceIdAdapter.fromJson(reader)
                4 -> {
                    email = apiTokenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                }
                5 ->
                    fullname = apiTokenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fullname", "fullname", reader)

                6 -> timezone = stringAdapter.fromJson(reader)
                7 -> timezoneName = stringAdapter.fromJson(reader)
                8 -> {
                    oauthProviders = oauthProvidersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "oauthProviders",
                            "oauth_providers",
                            reader,
                        )

                    // 256 is `1 shl 8`, matching the parameter index of `oauthProviders`, so
                    // clearing this bit tells the constructor to use the parsed list instead of
                    // the empty default.
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    togglAccountsId = stringAdapter.fromJson(reader)
                    // 512 is `1 shl 9`. The bit is cleared even when the value is null, because
                    // the key's presence is what matters.
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    intercomHash = apiTokenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "intercomHash",
                            "intercom_hash",
                            reader,
                        )
                }
                11 -> authorizationUpdatedAt =
                    authorizationUpdatedAtAdapter.fromJson(reader)
                12 -> createdAt = authorizationUpdatedAtAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -769 is -1 with bits 8 and 9 cleared (-1 - 256 - 512), so this branch runs only when
        // both defaulted keys were read. In that case `oauthProviders` is already non-null, which
        // is why the cast holds. If for example only "oauth_providers" was present, `mask0` is
        // -257, bit 9 stays set, and the else branch lets `togglAccountsId` take its default.
        return if (mask0 == -769) {
            PullApiUser(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                apiToken = apiToken ?: throw Util.missingProperty("apiToken", "api_token", reader),
                beginningOfWeek = beginningOfWeek ?: throw Util.missingProperty(
                    "beginningOfWeek",
                    "beginning_of_week",
                    reader,
                ),
                defaultWorkspaceId = defaultWorkspaceId,
                email = email ?: throw Util.missingProperty("email", "email", reader),
                fullname = fullname ?: throw Util.missingProperty("fullname", "fullname", reader),
                timezone = timezone,
                timezoneName = timezoneName,
                oauthProviders = oauthProviders as List<OAuthProvider>,
                togglAccountsId = togglAccountsId,
                intercomHash = intercomHash ?: throw Util.missingProperty("intercomHash", "intercom_hash", reader),
                authorizationUpdatedAt = authorizationUpdatedAt,
                createdAt = createdAt,
            )
        } else {
            // The parameter list is the thirteen property types in declaration order, with
            // `beginningOfWeek` as a primitive int, followed by the Int mask and the marker type
            // that Kotlin's defaults constructor expects.
            val localConstructor: Constructor<PullApiUser> =
                this.constructorRef ?: PullApiUser::class.java.getDeclaredConstructor(
                    User.UserServerId::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Workspace.ServerId::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    OffsetDateTime::class.java,
                    OffsetDateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Required fields are still checked before the call. A null passed for a parameter
            // whose mask bit is set is replaced by that parameter's default, and the trailing
            // marker argument is null.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                apiToken ?: throw Util.missingProperty("apiToken", "api_token", reader),
                beginningOfWeek ?: throw Util.missingProperty(
                    "beginningOfWeek",
                    "beginning_of_week",
                    reader,
                ),
                defaultWorkspaceId,
                email ?: throw Util.missingProperty("email", "email", reader),
                fullname ?: throw Util.missingProperty("fullname", "fullname", reader),
                timezone,
                timezoneName,
                oauthProviders,
                togglAccountsId,
                intercomHash ?: throw Util.missingProperty(
                    "intercomHash",
                    "intercom_hash",
                    reader,
                ),
                authorizationUpdatedAt,
                createdAt,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PullApiUser?) {
        // A null user is rejected instead of being written as JSON null; callers must use
        // `nullSafe()` to allow null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("api_token")
        apiTokenAdapter.toJson(writer, value_.apiToken)
        writer.name("beginning_of_week")
        // The Int is boxed explicitly because the adapter's value type is the boxed Integer.
        beginningOfWeekAdapter.toJson(writer, Integer.valueOf(value_.beginningOfWeek))
        writer.name("default_workspace_id")
        defaultWorkspaceIdAdapter.toJson(writer, value_.defaultWorkspaceId)
        writer.name("email")
        apiTokenAdapter.toJson(writer, value_.email)
        writer.name("fullname")
        apiTokenAdapter.toJson(writer, value_.fullname)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("pg_time_zone_name")
        stringAdapter.toJson(writer, value_.timezoneName)
        writer.name("oauth_providers")
        oauthProvidersAdapter.toJson(writer, value_.oauthProviders)
        writer.name("toggl_accounts_id")
        stringAdapter.toJson(writer, value_.togglAccountsId)
        writer.name("intercom_hash")
        apiTokenAdapter.toJson(writer, value_.intercomHash)
        writer.name("authorization_updated_at")
        authorizationUpdatedAtAdapter.toJson(writer, value_.authorizationUpdatedAt)
        writer.name("created_at")
        authorizationUpdatedAtAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PullApiUser)"
}
