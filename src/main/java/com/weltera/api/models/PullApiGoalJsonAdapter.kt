/*
 * Converts between a JSON object with snake_case keys and a PullApiGoal, using Moshi's streaming
 * JsonReader and JsonWriter. The constructor looks up one delegate adapter per value type from the
 * given Moshi instance, and both fromJson and toJson route every property through those delegates,
 * so whatever adapters Moshi holds for ids, durations, dates and enums decide the wire format.
 * Reading gathers each property into a local variable, rejects explicit nulls and absences for the
 * required ones, then builds the object in one constructor call. Writing emits all twenty-two keys
 * in the same sequence as the name table used for reading.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import app.timeentry2.GoalStatus
import app.timeentry2.Project
import app.timeentry2.RecurrenceType
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Every delegate adapter is resolved once, in the constructor, and reused by each fromJson and
 * toJson call.
 */
class PullApiGoalJsonAdapter(moshi: Moshi) : JsonAdapter<PullApiGoal>() {
    /**
     * A name's position in this list is the index selectName returns, so the numbered branches in
     * fromJson depend on this exact order. Inserting or reordering a key without renumbering those
     * branches would send values into the wrong variables: "status" sits at index 9, and only
     * branch 9 fills status.
     */
    private val options: Options = Options.of(
        "goal_id",
        "user_id",
        "workspace_id",
        "team_goal",
        "name",
        "icon",
        "billable",
        "target_seconds",
        "current_recurrence_tracked_seconds",
        "status",
        "comparison",
        "recurrence",
        "project_ids",
        "tag_ids",
        "task_ids",
        "start_date",
        "end_date",
        "last_completed_recurrence_end_date",
        "last_notified_at",
        "active",
        "streak",
        "permissions",
    )

    /**
     * Each lookup passes an empty annotation set, so Moshi returns the adapter registered for the
     * plain type; the last argument names the property in Moshi's lookup messages.
     */
    private val idAdapter: JsonAdapter<Goal.ServerId> = moshi.adapter(Goal.ServerId::class.java, emptySet(), "id")
    private val userIdAdapter: JsonAdapter<User.UserServerId> = moshi.adapter(User.UserServerId::class.java, emptySet(), "userId")
    private val workspaceIdAdapter: JsonAdapter<Workspace.ServerId> =
        moshi.adapter(Workspace.ServerId::class.java, emptySet(), "workspaceId")
    /**
     * javaObjectType asks for the boxed Boolean so that team_goal and billable, which share this
     * adapter and are both optional, can carry a null value.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "teamGoal"
    )
    /**
     * Shared by name and icon; both are required, so fromJson rejects a null result from this
     * adapter for either key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val targetDurationAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, emptySet(), "targetDuration")
    /**
     * Same Duration type as targetDurationAdapter, but typed nullable because
     * current_recurrence_tracked_seconds is optional; the two differ only in how fromJson treats a
     * null result.
     */
    private val trackedDurationAdapter: JsonAdapter<Duration?> =
        moshi.adapter(Duration::class.java, emptySet(), "trackedDuration")
    private val statusAdapter: JsonAdapter<GoalStatus?> = moshi.adapter(GoalStatus::class.java, emptySet(), "status")
    private val comparisonAdapter: JsonAdapter<ComparisonType> =
        moshi.adapter(ComparisonType::class.java, emptySet(), "comparison")
    private val recurrenceAdapter: JsonAdapter<RecurrenceType> =
        moshi.adapter(RecurrenceType::class.java, emptySet(), "recurrence")
    /**
     * The three id sets are built from parameterized Set types, so each element goes through the
     * adapter Moshi holds for that ServerId class; a missing or null array leaves the field null
     * rather than empty.
     */
    private val projectIdsAdapter: JsonAdapter<Set<Project.ServerId>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, Project.ServerId::class.java), emptySet(), "projectIds")
    private val tagIdsAdapter: JsonAdapter<Set<Tag.ServerId>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, Tag.ServerId::class.java), emptySet(), "tagIds")
    private val taskIdsAdapter: JsonAdapter<Set<Task.ServerId>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, Task.ServerId::class.java), emptySet(), "taskIds")
    private val startDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "startDate")
    /**
     * Shared by end_date and last_completed_recurrence_end_date, both optional; start_date has its
     * own adapter because it is required.
     */
    private val localDateAdapter: JsonAdapter<LocalDate?> =
        moshi.adapter(LocalDate::class.java, emptySet(), "endDate")
    private val lastNotifiedAtAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "lastNotifiedAt")
    /**
     * Requests Boolean::class.java rather than the boxed type used by booleanAdapter, and active
     * is required, so fromJson throws if this yields null.
     */
    private val activeAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "active"
        )
    /**
     * Boxed Int, so a null or absent streak stays null instead of needing a default number.
     */
    private val streakAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "streak"
        )
    /**
     * Decoded as a List, so array order and repeated entries are kept, unlike the id fields
     * decoded as Sets.
     */
    private val permissionsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "permissions"
        )

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value because each
     * branch simply assigns its variable. A required property throws unexpectedNull as soon as it
     * is read as null, and missingProperty after the object closes if it never appeared; optional
     * ones stay null in both cases.
     */
    override fun fromJson(reader: JsonReader): PullApiGoal {
        // All start as null, so after the loop a null means absent or explicit null for an
        // optional field, and only absent for a required one, since required null reads have
        // already thrown.
        var id: Goal.ServerId? = null
        var userId: User.UserServerId? = null
        var workspaceId: Workspace.ServerId? = null
        var teamGoal: Boolean? = null
        var name: String? = null
        var icon: String? = null
        var billable: Boolean? = null
        var targetDuration: Duration? = null
        var trackedDuration: Duration? = null
        var status: GoalStatus? = null
        var comparison: ComparisonType? = null
        var recurrence: RecurrenceType? = null
        var projectIds: Set<Project.ServerId>? = null
        var tagIds: Set<Tag.ServerId>? = null
        var taskIds: Set<Task.ServerId>? = null
        var startDate: LocalDate? = null
        var endDate: LocalDate? = null
        var lastCompletedRecurrenceEndDate: LocalDate? = null
        var lastNotifiedAt: OffsetDateTime? = null
        var active: Boolean? = null
        var streak: Int? = null
        var permissions: List<String>? = null

        // beginObject fails if the next token is not an object, so an array or scalar is rejected
        // before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // These locals point at the same instance fields; the branches below read through
            // them.
            val booleanAdapter = booleanAdapter
            val stringAdapter = stringAdapter
            val localDateAdapter = localDateAdapter
            // selectName consumes the name only when it matches an entry in options, which is why
            // the -1 branch must still call skipName before skipValue.
            when (reader.selectName(options)) {
                // Example: {"goal_id": null} fails right here with unexpectedNull naming both id
                // and goal_id, while a body with no goal_id key gets through the loop and fails at
                // the missingProperty check instead.
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "goal_id", reader)
                    }
                }
                1 -> {
                    userId = userIdAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                }
                2 -> {
                    workspaceId = workspaceIdAdapter.fromJson(reader)
                    if (workspaceId == null) {
                        throw Util.unexpectedNull("workspaceId", "workspace_id", reader)
                    }
                }
                // No null check: team_goal may be null, as may billable, the tracked duration,
                // status, the three id sets, the two optional dates, last_notified_at, streak and
                // permissions.
                3 -> teamGoal = booleanAdapter.fromJson(reader)
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                5 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                }
                6 -> billable = booleanAdapter.fromJson(reader)
                7 -> {
                    // target_seconds is turned into a Duration by whatever Duration adapter Moshi
                    // holds; this method does no unit conversion itself.
                    targetDuration = targetDurationAdapter.fromJson(reader)
                    if (targetDuration == null) {
                        throw Util.unexpectedNull("targetDuration", "target_seconds", reader)
                    }
                }
                8 -> trackedDuration = trackedDurationAdapter.fromJson(reader)
                9 -> status = statusAdapter.fromJson(reader)
                10 -> {
                    comparison = comparisonAdapter.fromJson(reader)
                    if (comparison == null) {
                        throw Util.unexpectedNull("comparison", "comparison", reader)
                    }
                }
                11 -> {
                    recurrence = recurrenceAdapter.fromJson(reader)
                    if (recurrence == null) {
                        throw Util.unexpectedNull("recurrence", "recurrence", reader)
                    }
                }
                12 -> projectIds = projectIdsAdapter.fromJson(reader)
                13 -> tagIds = tagIdsAdapter.fromJson(reader)
                14 -> taskIds = taskIdsAdapter.fromJson(reader)
                15 -> {
                    startDate = startDateAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "start_date", reader)
                    }
                }
                16 -> endDate = localDateAdapter.fromJson(reader)
                // Uses the same adapter as end_date; only the variable it is assigned to keeps the
                // two dates apart.
                17 -> lastCompletedRecurrenceEndDate = localDateAdapter.fromJson(reader)
                18 -> lastNotifiedAt = lastNotifiedAtAdapter.fromJson(reader)
                19 -> {
                    active = activeAdapter.fromJson(reader)
                    if (active == null) {
                        throw Util.unexpectedNull("active", "active", reader)
                    }
                }
                20 -> streak = streakAdapter.fromJson(reader)
                21 -> permissions = permissionsAdapter.fromJson(reader)
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The required checks come after endObject, so a missing key is reported only once the
        // whole object has been read.
        reader.endObject()

        // Ten required properties are checked in this order; when several are missing, the
        // earliest here, goal_id, is the one reported.
        if (id == null) {
            throw Util.missingProperty("id", "goal_id", reader)
        }
        if (userId == null) {
            throw Util.missingProperty("userId", "user_id", reader)
        }
        if (workspaceId == null) {
            throw Util.missingProperty("workspaceId", "workspace_id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (icon == null) {
            throw Util.missingProperty("icon", "icon", reader)
        }
        if (targetDuration == null) {
            throw Util.missingProperty("targetDuration", "target_seconds", reader)
        }
        if (comparison == null) {
            throw Util.missingProperty("comparison", "comparison", reader)
        }
        if (recurrence == null) {
            throw Util.missingProperty("recurrence", "recurrence", reader)
        }
        if (startDate == null) {
            throw Util.missingProperty("startDate", "start_date", reader)
        }
        if (active == null) {
            throw Util.missingProperty("active", "active", reader)
        }

        // After the checks, the ten required locals are smart-cast to non-null types, while the
        // twelve optional ones are passed through as they are, possibly null.
        return PullApiGoal(
            id = id,
            userId = userId,
            workspaceId = workspaceId,
            teamGoal = teamGoal,
            name = name,
            icon = icon,
            billable = billable,
            targetDuration = targetDuration,
            trackedDuration = trackedDuration,
            status = status,
            comparison = comparison,
            recurrence = recurrence,
            projectIds = projectIds,
            tagIds = tagIds,
            taskIds = taskIds,
            startDate = startDate,
            endDate = endDate,
            lastCompletedRecurrenceEndDate = lastCompletedRecurrenceEndDate,
            lastNotifiedAt = lastNotifiedAt,
            active = active,
            streak = streak,
            permissions = permissions,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PullApiGoal?) {
        // Callers that may pass null must wrap this adapter with nullSafe(), which writes JSON
        // null itself and never reaches this check.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        // Keys are written from goal_id to permissions in the same sequence as options; fromJson
        // accepts any order, so this sequence only shapes the output text.
        writer.name("goal_id")
        idAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("workspace_id")
        workspaceIdAdapter.toJson(writer, value_.workspaceId)
        writer.name("team_goal")
        // Optional values are handed to their delegates even when null; this method never skips a
        // key itself.
        booleanAdapter.toJson(writer, value_.teamGoal)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("billable")
        booleanAdapter.toJson(writer, value_.billable)
        writer.name("target_seconds")
        targetDurationAdapter.toJson(writer, value_.targetDuration)
        writer.name("current_recurrence_tracked_seconds")
        trackedDurationAdapter.toJson(writer, value_.trackedDuration)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("comparison")
        comparisonAdapter.toJson(writer, value_.comparison)
        writer.name("recurrence")
        recurrenceAdapter.toJson(writer, value_.recurrence)
        writer.name("project_ids")
        projectIdsAdapter.toJson(writer, value_.projectIds)
        writer.name("tag_ids")
        tagIdsAdapter.toJson(writer, value_.tagIds)
        writer.name("task_ids")
        taskIdsAdapter.toJson(writer, value_.taskIds)
        writer.name("start_date")
        startDateAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        // end_date and last_completed_recurrence_end_date share localDateAdapter, so a change to
        // its format changes both keys.
        localDateAdapter.toJson(writer, value_.endDate)
        writer.name("last_completed_recurrence_end_date")
        localDateAdapter.toJson(writer, value_.lastCompletedRecurrenceEndDate)
        writer.name("last_notified_at")
        lastNotifiedAtAdapter.toJson(writer, value_.lastNotifiedAt)
        writer.name("active")
        activeAdapter.toJson(writer, value_.active)
        writer.name("streak")
        streakAdapter.toJson(writer, value_.streak)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }

    /**
     * The capacity of 33 matches the result exactly: 20 characters for GeneratedJsonAdapter, 11
     * for PullApiGoal and 2 parentheses, giving GeneratedJsonAdapter(PullApiGoal).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter").append('(').append("PullApiGoal").append(')')
    }
}
