/*
 * Converts PushApiGoal to and from a JSON object with snake_case keys through Moshi. Construction
 * resolves one delegate adapter per property from the given Moshi, each keyed by a full generic
 * type built with Types, so fromJson and toJson only route each key to its delegate. Reading
 * collects up to sixteen values and records in a bit mask which keys were present. It then calls
 * the plain constructor when every key was seen, or the Kotlin default-argument constructor
 * through reflection otherwise, caching that constructor. Writing emits all sixteen keys in one
 * fixed order.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import app.timeentry2.Project
import app.timeentry2.RecurrenceType
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.OptionalProperty
import java.lang.reflect.Constructor
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

class PushApiGoalJsonAdapter(moshi: Moshi) : JsonAdapter<PushApiGoal>() {
    /**
     * The position of each name here is the index selectName returns, and that index also picks
     * the when branch and the mask bit in fromJson, so reordering or inserting a name means moving
     * the matching branch and bit; for example "recurrence" sits at index 9 and clears bit 512.
     */
    private val options = JsonReader.Options.of("id", "user_id", "workspace_id", "team_goal", "name", "icon", "billable", "target_seconds", "comparison", "recurrence", "project_ids", "tag_ids", "task_ids", "start_date", "end_date", "last_notified_at")

    /**
     * The delegate is requested with the nested generic type so Moshi resolves an adapter for the
     * inner Temporary type, not a raw OptionalProperty; emptySet means no qualifier annotations,
     * and the last argument is the property name Moshi uses in its error messages.
     */
    private val idAdapter: JsonAdapter<OptionalProperty<Temporary<Goal.LocalId, Goal.ServerId>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(Temporary::class.java, Goal.LocalId::class.java, Goal.ServerId::class.java)
        ),
        emptySet(),
        "id"
    )

    private val userIdAdapter: JsonAdapter<OptionalProperty<User.UserServerId>> = moshi.adapter(
        Types.newParameterizedType(OptionalProperty::class.java, User.UserServerId::class.java),
        emptySet(),
        "userId"
    )

    /**
     * Workspace ids use TemporaryOrExisting while the goal's own id uses Temporary, so the two
     * request different adapters even though both wrap a local and a server id.
     */
    private val workspaceIdAdapter: JsonAdapter<OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>> =
        moshi.adapter(
            Types.newParameterizedType(
                OptionalProperty::class.java,
                Types.newParameterizedType(TemporaryOrExisting::class.java, Workspace.LocalId::class.java, Workspace.ServerId::class.java)
            ),
            emptySet(),
            "workspaceId"
        )

    private val teamGoalAdapter: JsonAdapter<OptionalProperty<Boolean>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Boolean::class.javaObjectType), emptySet(), "teamGoal")

    /**
     * This delegate also serves icon, on both read and write, because both properties have the
     * type OptionalProperty<String>.
     */
    private val nameAdapter: JsonAdapter<OptionalProperty<String>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, String::class.java), emptySet(), "name")

    /**
     * The property type has a nullable Boolean, but the reflected type is the same boxed Boolean
     * as teamGoal, since Kotlin nullability is not part of a java.lang.reflect.Type.
     */
    private val billableAdapter: JsonAdapter<OptionalProperty<Boolean?>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Boolean::class.javaObjectType), emptySet(), "billable")

    /**
     * The JSON key is target_seconds while the property holds a Duration; turning the number into
     * a Duration is left to whatever Duration adapter the Moshi instance supplies.
     */
    private val targetDurationAdapter: JsonAdapter<OptionalProperty<Duration>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Duration::class.java), emptySet(), "targetDuration")

    private val comparisonAdapter: JsonAdapter<OptionalProperty<ComparisonType>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, ComparisonType::class.java), emptySet(), "comparison")

    private val recurrenceAdapter: JsonAdapter<OptionalProperty<RecurrenceType>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, RecurrenceType::class.java), emptySet(), "recurrence")

    /**
     * Three levels of type arguments are built here: the OptionalProperty wraps a List whose
     * elements are TemporaryOrExisting project ids; tag and task ids below follow the same shape.
     */
    private val projectIdsAdapter: JsonAdapter<OptionalProperty<List<TemporaryOrExisting<Project.ProjectId, Project.ServerId>>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(TemporaryOrExisting::class.java, Project.ProjectId::class.java, Project.ServerId::class.java))
        ),
        emptySet(),
        "projectIds"
    )

    private val tagIdsAdapter: JsonAdapter<OptionalProperty<List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(TemporaryOrExisting::class.java, Tag.LocalId::class.java, Tag.ServerId::class.java))
        ),
        emptySet(),
        "tagIds"
    )

    private val taskIdsAdapter: JsonAdapter<OptionalProperty<List<TemporaryOrExisting<Task.LocalId, Task.ServerId>>>> = moshi.adapter(
        Types.newParameterizedType(
            OptionalProperty::class.java,
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(TemporaryOrExisting::class.java, Task.LocalId::class.java, Task.ServerId::class.java))
        ),
        emptySet(),
        "taskIds"
    )

    private val startDateAdapter: JsonAdapter<OptionalProperty<LocalDate>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, LocalDate::class.java), emptySet(), "startDate")

    /**
     * Like billable, endDate and lastNotifiedAt declare a nullable inner type but request the same
     * reflected type a non-null one would.
     */
    private val endDateAdapter: JsonAdapter<OptionalProperty<LocalDate?>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, LocalDate::class.java), emptySet(), "endDate")

    private val lastNotifiedAtAdapter: JsonAdapter<OptionalProperty<OffsetDateTime?>> =
        moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, OffsetDateTime::class.java), emptySet(), "lastNotifiedAt")

    @Volatile
    private var constructorRef: Constructor<PushApiGoal>? = null

    /**
     * Expects the reader to be positioned at the start of an object, since beginObject throws
     * otherwise; every path either returns a new PushApiGoal or throws, so null is never returned.
     */
    override fun fromJson(reader: JsonReader): PushApiGoal? {
        // One bit per parameter; a cleared bit means the value was read from JSON.
        var mask = -1
        // A null local means the key was absent; the mask, not these nulls, decides which
        // constructor runs and which parameters fall back to defaults.
        var id: OptionalProperty<Temporary<Goal.LocalId, Goal.ServerId>>? = null
        var userId: OptionalProperty<User.UserServerId>? = null
        var workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>? = null
        var teamGoal: OptionalProperty<Boolean>? = null
        var name: OptionalProperty<String>? = null
        var icon: OptionalProperty<String>? = null
        var billable: OptionalProperty<Boolean?>? = null
        var targetDuration: OptionalProperty<Duration>? = null
        var comparison: OptionalProperty<ComparisonType>? = null
        var recurrence: OptionalProperty<RecurrenceType>? = null
        var projectIds: OptionalProperty<List<TemporaryOrExisting<Project.ProjectId, Project.ServerId>>>? = null
        var tagIds: OptionalProperty<List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>>? = null
        var taskIds: OptionalProperty<List<TemporaryOrExisting<Task.LocalId, Task.ServerId>>>? = null
        var startDate: OptionalProperty<LocalDate>? = null
        var endDate: OptionalProperty<LocalDate?>? = null
        var lastNotifiedAt: OptionalProperty<OffsetDateTime?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a name not in options, selectName returns -1 without consuming the name, which
            // is why the unknown branch must skip the name before the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped too, whether scalar, array or nested object, so the
                    // next hasNext call lands on the following name.
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A null from the delegate is rejected rather than stored, because null in
                    // these locals is reserved for an absent key; unexpectedNull builds the
                    // exception from the property name, the JSON key and the reader path.
                    if (id == null) {
                        throw Util
                            .unexpectedNull("id", "id", reader)
                    }
                    // If a key appears twice, the later value replaces the earlier one and
                    // clearing the already cleared bit changes nothing.
                    mask = mask and 1.inv()
                }
                1 -> {
                    userId = userIdAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util
                            .unexpectedNull("userId", "user_id", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    workspaceId = workspaceIdAdapter.fromJson(reader)
                    if (workspaceId == null) {
                        throw Util
                            .unexpectedNull("workspaceId", "workspace_id", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    teamGoal = teamGoalAdapter.fromJson(reader)
                    if (teamGoal == null) {
                        throw Util
                            .unexpectedNull("teamGoal", "team_goal", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util
                            .unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    // The icon key is read through nameAdapter, the delegate shared with name.
                    icon = nameAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util
                            .unexpectedNull("icon", "icon", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    billable = billableAdapter.fromJson(reader)
                    if (billable == null) {
                        throw Util
                            .unexpectedNull("billable", "billable", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    // The target_seconds key lands in targetDuration, so the error names both the
                    // property and the differently named key.
                    targetDuration = targetDurationAdapter.fromJson(reader)
                    if (targetDuration == null) {
                        throw Util
                            .unexpectedNull("targetDuration", "target_seconds", reader)
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    comparison = comparisonAdapter.fromJson(reader)
                    if (comparison == null) {
                        throw Util
                            .unexpectedNull("comparison", "comparison", reader)
                    }
                    mask = mask and 256.inv()
                }
                9 -> {
                    recurrence = recurrenceAdapter.fromJson(reader)
                    if (recurrence == null) {
                        throw Util
                            .unexpectedNull("recurrence", "recurrence", reader)
                    }
                    mask = mask and 512.inv()
                }
                10 -> {
                    projectIds = projectIdsAdapter.fromJson(reader)
                    if (projectIds == null) {
                        throw Util
                            .unexpectedNull("projectIds", "project_ids", reader)
                    }
                    mask = mask and 1024.inv()
                }
                11 -> {
                    tagIds = tagIdsAdapter.fromJson(reader)
                    if (tagIds == null) {
                        throw Util
                            .unexpectedNull("tagIds", "tag_ids", reader)
                    }
                    mask = mask and 2048.inv()
                }
                12 -> {
                    taskIds = taskIdsAdapter.fromJson(reader)
                    if (taskIds == null) {
                        throw Util
                            .unexpectedNull("taskIds", "task_ids", reader)
                    }
                    mask = mask and 4096.inv()
                }
                13 -> {
                    startDate = startDateAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util
                            .unexpectedNull("startDate", "start_date", reader)
                    }
                    mask = mask and 8192.inv()
                }
                14 -> {
                    endDate = endDateAdapter.fromJson(reader)
                    if (endDate == null) {
                        throw Util
                            .unexpectedNull("endDate", "end_date", reader)
                    }
                    mask = mask and 16384.inv()
                }
                15 -> {
                    lastNotifiedAt = lastNotifiedAtAdapter.fromJson(reader)
                    if (lastNotifiedAt == null) {
                        throw Util
                            .unexpectedNull("lastNotifiedAt", "last_notified_at", reader)
                    }
                    // This is the sixteenth and last bit; once bits 0 through 15 are all cleared
                    // only bits 16 to 31 remain set, which is the value 0xffff0000 tested after
                    // the loop.
                    mask = mask and (32768).inv()
                }
            }
        }
        // The loop has ended because hasNext returned false, so endObject consumes the closing
        // brace of this object.
        reader.endObject()
        // Worked example: a payload with only id and name clears bits 1 and 16, leaving mask as
        // 0xffffffee (-18), which differs from 0xffff0000 (-65536), so the reflective branch runs
        // and the fourteen still-set bits tell the synthetic constructor to use the declared
        // defaults for those parameters; a payload with all sixteen keys takes the direct call,
        // whose casts only drop the nullable local types.
        return if (mask == 0xffff0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            PushApiGoal(
                id as OptionalProperty<Temporary<Goal.LocalId, Goal.ServerId>>,
                userId as OptionalProperty<User.UserServerId>,
                workspaceId as OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>,
                teamGoal as OptionalProperty<Boolean>,
                name as OptionalProperty<String>,
                icon as OptionalProperty<String>,
                billable as OptionalProperty<Boolean?>,
                targetDuration as OptionalProperty<Duration>,
                comparison as OptionalProperty<ComparisonType>,
                recurrence as OptionalProperty<RecurrenceType>,
                projectIds as OptionalProperty<List<TemporaryOrExisting<Project.ProjectId, Project.ServerId>>>,
                tagIds as OptionalProperty<List<TemporaryOrExisting<Tag.LocalId, Tag.ServerId>>>,
                taskIds as OptionalProperty<List<TemporaryOrExisting<Task.LocalId, Task.ServerId>>>,
                startDate as OptionalProperty<LocalDate>,
                endDate as OptionalProperty<LocalDate?>,
                lastNotifiedAt as OptionalProperty<OffsetDateTime?>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            (
                constructorRef ?: PushApiGoal::class.java
                    .getDeclaredConstructor(
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        OptionalProperty::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
                )
                .newInstance(
                    id,
                    userId,
                    workspaceId,
                    teamGoal,
                    name,
                    icon,
                    billable,
                    targetDuration,
                    comparison,
                    recurrence,
                    projectIds,
                    tagIds,
                    taskIds,
                    startDate,
                    endDate,
                    lastNotifiedAt,
                    mask,
                    /* DefaultConstructorMarker */null
                )
        }
    }

    /**
     * Writing a null PushApiGoal throws here; a caller that needs JSON null must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PushApiGoal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each of the sixteen keys is written unconditionally in the same order as the options
        // list; what appears after a key for an unset OptionalProperty is up to its delegate
        // adapter.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("user_id")
        userIdAdapter.toJson(writer, value.userId)

        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value.workspaceId)

        writer.name("team_goal")
        teamGoalAdapter.toJson(writer, value.teamGoal)

        writer.name("name")
        nameAdapter.toJson(writer, value.name)

        writer.name("icon")
        // The icon value goes through nameAdapter, the same delegate that writes name.
        nameAdapter.toJson(writer, value.icon)

        writer.name("billable")
        billableAdapter.toJson(writer, value.billable)

        // The Duration is handed to the Duration-typed delegate under the key target_seconds,
        // matching the key read in fromJson.
        writer.name("target_seconds")
        targetDurationAdapter.toJson(writer, value.targetDuration)

        writer.name("comparison")
        comparisonAdapter.toJson(writer, value.comparison)

        writer.name("recurrence")
        recurrenceAdapter.toJson(writer, value.recurrence)

        writer.name("project_ids")
        projectIdsAdapter.toJson(writer, value.projectIds)

        writer.name("tag_ids")
        tagIdsAdapter.toJson(writer, value.tagIds)

        writer.name("task_ids")
        taskIdsAdapter.toJson(writer, value.taskIds)

        writer.name("start_date")
        startDateAdapter.toJson(writer, value.startDate)

        writer.name("end_date")
        endDateAdapter.toJson(writer, value.endDate)

        writer.name("last_notified_at")
        lastNotifiedAtAdapter.toJson(writer, value.lastNotifiedAt)
        // Closes the object opened by beginObject, after the last of the sixteen name and value
        // pairs.
        writer.endObject()
    }

    /**
     * Returns a fixed label so this adapter can be told apart from others when Moshi adapters are
     * printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PushApiGoal)"
}
