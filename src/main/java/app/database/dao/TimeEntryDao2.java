/*
 * Maps rows of the time_entries table to and from DatabaseTimeEntry objects and runs the reads,
 * counts, deletes and writes that the TimeEntryDao interface declares. Each synced field is stored
 * as a current, backup and status column triple, written in one fixed 36-column order by the
 * insert and update binders and read back by name in the row-mapping loops of getByIds, getAll and
 * getBetween. Most methods build a query, bind their arguments by position, then hand a Callable
 * or a separate callable class to a helper together with the shared database. Inline callables
 * open a Sentry child span only when a parent span is active and mark it OK or INTERNAL_ERROR
 * before finishing it. The shared_with codec is fetched lazily and cached under a lock on the DAO,
 * and every binder and reader reaches it through one accessor.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.calendar.action.DurationInputLambda;
import app.calendar.action.EventTimeUpdateLambda;
import app.collections.CollectionUtil;
import app.coroutines.CoroutineIntrinsics;
import app.db.migrations.InviteeSetCodec;
import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntry;
import app.sync.DeletedFlag;
import app.sync.NullableDurationSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.NullableProjectLocalIdSyncProperty;
import app.sync.NullableStringSyncProperty;
import app.sync.NullableValueIdSyncProperty;
import app.sync.OffsetDateTimeSyncProperty;
import app.sync.SharedWith;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.sync.TagIds;
import app.timeentry2.Invitee;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import app.timeentry2.Workspace;
import app.ui2.StringUtil;
import calendar.events.TrackedDurationSummary;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import repository.HasUnsyncedDataContinuation;
import sync.processing.ProcessPushedContinuation;

public final class TimeEntryDao2 implements TimeEntryDao {
    /**
     * Cached shared_with codec. It stays null until access$getUserIdSetConverter first finds one,
     * and it is read and written only inside that method's synchronized block, so other code
     * should go through the accessor rather than this field.
     */
    public InviteeSetCodec userIdSetConverter;
    /**
     * Every conversion below is a static call on ValueConverters, so this instance is touched only
     * by the discarded getClass() calls placed before those conversions.
     */
    public final ValueConverters converters = new ValueConverters();
    /**
     * The single database handle shared by both binders, the three statements and every query
     * here; each K0.k_2 and d5.q_2 call receives it as its first argument.
     */
    public final d5.o_2 database;
    /**
     * Binds a whole DatabaseTimeEntry into the INSERT statement defined in the constructor.
     */
    public final d5.h_2 insertAdapter;
    /**
     * Binds a whole DatabaseTimeEntry into the UPDATE keyed on rawId; updateTimeEntries passes it
     * a whole list in one call.
     */
    public final d5.h_2 updateAdapter;
    public final TimeEntryDeleteByRawIdStatement deleteAdapter;
    /**
     * The statement deleteAll runs to empty the table; like its two neighbours it is created once
     * in the constructor on the same database.
     */
    public final TimeEntryDeleteAllStatement clearStatement;
    public final TimeEntrySyncErrorStatement resetStatement;

    /**
     * Both binders are anonymous subclasses, so their d() methods can reach converters and the
     * shared_with accessor through TimeEntryDao2.this.
     */
    public TimeEntryDao2(d5.o_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new d5.h_2(roomDatabase, 1) {
            @Override
            public final String b() {
                // The column list and its 36 placeholders must stay in the same order as the
                // indices bound in d() below: 1 is serverId, 6 is rawId and 34 to 36 are the
                // shared_with triple. nullif(?, 0) stores NULL when the bound rawId is 0, so an
                // entry whose local id is still 0 never writes a literal 0 key. OR ABORT makes a
                // constraint violation fail this statement with an error instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `time_entries` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`isPomodoro`,`permissions`,`rawId`,`description_current`,`description_backup`,`description_status`,`startTime_current`,`startTime_backup`,`startTime_status`,`duration_current`,`duration_backup`,`duration_status`,`billable_current`,`billable_backup`,`billable_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`projectId_current`,`projectId_backup`,`projectId_status`,`taskId_current`,`taskId_backup`,`taskId_status`,`isDeleted_current`,`isDeleted_backup`,`isDeleted_status`,`tagIds_current`,`tagIds_backup`,`tagIds_status`,`shared_with_current`,`shared_with_backup`,`shared_with_status`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(i5.f_2 sqliteStatement, Object obj) {
                // The binder receives a plain Object; anything other than a DatabaseTimeEntry
                // throws ClassCastException before any parameter is bound.
                DatabaseTimeEntry databaseTimeEntry = (DatabaseTimeEntry) obj;
                TimeEntryDao2 timeEntryDao2 = TimeEntryDao2.this;
                ValueConverters valueConverters = timeEntryDao2.converters;
                TimeEntry.TimeEntryServerId timeEntryServerId = databaseTimeEntry.serverId;
                // The result of getClass() is discarded here and before each later conversion; its
                // only effect is a NullPointerException if converters were null, which the final
                // field initializer rules out.
                valueConverters.getClass();
                Long idValue = ValueConverters.idValue(timeEntryServerId);
                // A missing server id takes the other branch instead of unboxing, because
                // longValue() on a null Long would throw NullPointerException. Every nullable
                // column below repeats this null-or-value pattern.
                if (idValue == null) {
                    sqliteStatement.R0(1);
                } else {
                    sqliteStatement.m0(1, idValue.longValue());
                }
                timeEntryDao2.converters.getClass();
                // syncStatus is stored as text and the readers parse it back with parseSyncStatus,
                // while hasUnsyncedData, getAll and insertTimeEntry compare it with literals such
                // as 'InSync', 'SyncNeeded', 'Syncing' and 'SyncFailed'; those literals must match
                // the text enumName produces or the queries miss rows.
                sqliteStatement.D(2, ValueConverters.enumName(databaseTimeEntry.syncStatus));
                String str = databaseTimeEntry.lastSyncErrorMessage;
                if (str == null) {
                    sqliteStatement.R0(3);
                } else {
                    sqliteStatement.D(3, str);
                }
                // Booleans are written as 1 or 0, and the readers turn any nonzero integer back
                // into true, so the value round-trips.
                sqliteStatement.m0(4, databaseTimeEntry.isPomodoro ? 1L : 0L);
                // All permissions share one text column; the readers split it back with
                // splitCommaList, and a null joined value takes the null branch.
                String joinList = ValueConverters.joinList(databaseTimeEntry.permissions);
                if (joinList == null) {
                    sqliteStatement.R0(5);
                } else {
                    sqliteStatement.D(5, joinList);
                }
                // rawId has no null branch, so id must be non-null here; the nullif in the SQL is
                // what turns a local id of 0 into NULL.
                sqliteStatement.m0(6, databaseTimeEntry.id.value);
                // From here on each synced field fills three consecutive parameters: current
                // value, backup value, then status name. For description these are 7, 8 and 9, and
                // the next field starts at 10.
                NullableStringSyncProperty nullableStringSyncProperty = databaseTimeEntry.description;
                String str2 = nullableStringSyncProperty.current;
                if (str2 == null) {
                    sqliteStatement.R0(7);
                } else {
                    sqliteStatement.D(7, str2);
                }
                String str3 = nullableStringSyncProperty.backup;
                if (str3 == null) {
                    sqliteStatement.R0(8);
                } else {
                    sqliteStatement.D(8, str3);
                }
                sqliteStatement.D(9, ValueConverters.statusName(nullableStringSyncProperty.status));
                OffsetDateTimeSyncProperty offsetDateTimeSyncProperty = databaseTimeEntry.startTime;
                // Start times go through toEpochMillis; the aggregate and ordering queries below
                // divide startTime_current by 1000 before treating it as Unix seconds, so the SQL
                // reads these columns as milliseconds.
                Long epochMillis = ValueConverters.toEpochMillis(offsetDateTimeSyncProperty.current);
                if (epochMillis == null) {
                    sqliteStatement.R0(10);
                } else {
                    sqliteStatement.m0(10, epochMillis.longValue());
                }
                Long epochMillis2 = ValueConverters.toEpochMillis(offsetDateTimeSyncProperty.backup);
                if (epochMillis2 == null) {
                    sqliteStatement.R0(11);
                } else {
                    sqliteStatement.m0(11, epochMillis2.longValue());
                }
                sqliteStatement.D(12, ValueConverters.statusName(offsetDateTimeSyncProperty.status));
                NullableDurationSyncProperty nullableDurationSyncProperty = databaseTimeEntry.duration;
                // Durations go through toEpochSeconds, and getCurrent adds duration_current to
                // startTime_current/1000, so the SQL treats it as seconds. A NULL current duration
                // is exactly what getRunning and observeRunning select as a running entry.
                Long epochSeconds = ValueConverters.toEpochSeconds(nullableDurationSyncProperty.current);
                if (epochSeconds == null) {
                    sqliteStatement.R0(13);
                } else {
                    sqliteStatement.m0(13, epochSeconds.longValue());
                }
                Long epochSeconds2 = ValueConverters.toEpochSeconds(nullableDurationSyncProperty.backup);
                if (epochSeconds2 == null) {
                    sqliteStatement.R0(14);
                } else {
                    sqliteStatement.m0(14, epochSeconds2.longValue());
                }
                sqliteStatement.D(15, ValueConverters.statusName(nullableDurationSyncProperty.status));
                DeletedFlag deletedFlag = databaseTimeEntry.billable;
                // billable is a boolean pair stored like isPomodoro: current true and backup false
                // write 1 at parameter 16 and 0 at parameter 17, with the status name at 18.
                sqliteStatement.m0(16, deletedFlag.current ? 1L : 0L);
                sqliteStatement.m0(17, deletedFlag.backup ? 1L : 0L);
                sqliteStatement.D(18, ValueConverters.statusName(deletedFlag.status));
                // Both workspace ids may be bound as absent here, but each row reader throws
                // IllegalStateException when either workspace column is NULL, so such a row cannot
                // be read back by getByIds, getAll or getBetween.
                NullableLocalIdSyncProperty nullableLocalIdSyncProperty = databaseTimeEntry.workspaceId;
                Long idValue2 = ValueConverters.idValue(nullableLocalIdSyncProperty.current);
                if (idValue2 == null) {
                    sqliteStatement.R0(19);
                } else {
                    sqliteStatement.m0(19, idValue2.longValue());
                }
                Long idValue3 = ValueConverters.idValue(nullableLocalIdSyncProperty.backup);
                if (idValue3 == null) {
                    sqliteStatement.R0(20);
                } else {
                    sqliteStatement.m0(20, idValue3.longValue());
                }
                sqliteStatement.D(21, ValueConverters.statusName(nullableLocalIdSyncProperty.status));
                // Project and task ids are nullable both here and in the readers, unlike workspace
                // ids.
                NullableProjectLocalIdSyncProperty nullableProjectLocalIdSyncProperty = databaseTimeEntry.projectId;
                Long idValue4 = ValueConverters.idValue(nullableProjectLocalIdSyncProperty.current);
                if (idValue4 == null) {
                    sqliteStatement.R0(22);
                } else {
                    sqliteStatement.m0(22, idValue4.longValue());
                }
                Long idValue5 = ValueConverters.idValue(nullableProjectLocalIdSyncProperty.backup);
                if (idValue5 == null) {
                    sqliteStatement.R0(23);
                } else {
                    sqliteStatement.m0(23, idValue5.longValue());
                }
                sqliteStatement.D(24, ValueConverters.statusName(nullableProjectLocalIdSyncProperty.status));
                NullableValueIdSyncProperty nullableValueIdSyncProperty = databaseTimeEntry.taskId;
                Long idValue6 = ValueConverters.idValue(nullableValueIdSyncProperty.current);
                if (idValue6 == null) {
                    sqliteStatement.R0(25);
                } else {
                    sqliteStatement.m0(25, idValue6.longValue());
                }
                Long idValue7 = ValueConverters.idValue(nullableValueIdSyncProperty.backup);
                if (idValue7 == null) {
                    sqliteStatement.R0(26);
                } else {
                    sqliteStatement.m0(26, idValue7.longValue());
                }
                sqliteStatement.D(27, ValueConverters.statusName(nullableValueIdSyncProperty.status));
                // isDeleted is a boolean pair at parameters 28 and 29; several read queries filter
                // on NOT isDeleted_current, so setting current to true hides the row from them
                // while it stays in the table.
                DeletedFlag deletedFlag2 = databaseTimeEntry.isDeleted;
                sqliteStatement.m0(28, deletedFlag2.current ? 1L : 0L);
                sqliteStatement.m0(29, deletedFlag2.backup ? 1L : 0L);
                sqliteStatement.D(30, ValueConverters.statusName(deletedFlag2.status));
                TagIds tagIds = databaseTimeEntry.tagIds;
                // Each tag id set is joined into one text value per column, and the readers
                // rebuild it with parseIdSet.
                String joinIdSet = ValueConverters.joinIdSet(tagIds.current);
                if (joinIdSet == null) {
                    sqliteStatement.R0(31);
                } else {
                    sqliteStatement.D(31, joinIdSet);
                }
                String joinIdSet2 = ValueConverters.joinIdSet(tagIds.backup);
                if (joinIdSet2 == null) {
                    sqliteStatement.R0(32);
                } else {
                    sqliteStatement.D(32, joinIdSet2);
                }
                sqliteStatement.D(33, ValueConverters.statusName(tagIds.status));
                SharedWith sharedWith = databaseTimeEntry.sharedWith;
                // shared_with is encoded through the lazily fetched codec on every bind, and the
                // encoded value is written with no null branch, unlike the other text columns.
                sqliteStatement.D(34, TimeEntryDao2.access$getUserIdSetConverter(timeEntryDao2).encode(sharedWith.current));
                sqliteStatement.D(35, TimeEntryDao2.access$getUserIdSetConverter(timeEntryDao2).encode(sharedWith.backup));
                sqliteStatement.D(36, ValueConverters.statusName(sharedWith.status));
            }
        };
        // Binds the same 36 values in the same order as the insert binder, then binds the row key
        // once more as parameter 37 for the WHERE clause.
        this.updateAdapter = new d5.h_2(roomDatabase, 0) {
            @Override
            public final String b() {
                // Unlike the insert, rawId is assigned from the raw id with no nullif, and the
                // WHERE clause matches that same id; an id that matches no row makes this UPDATE
                // change nothing and raise no error. OR ABORT turns a constraint violation into an
                // error for this statement.
                return "UPDATE OR ABORT `time_entries` SET `serverId` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`isPomodoro` = ?,`permissions` = ?,`rawId` = ?,`description_current` = ?,`description_backup` = ?,`description_status` = ?,`startTime_current` = ?,`startTime_backup` = ?,`startTime_status` = ?,`duration_current` = ?,`duration_backup` = ?,`duration_status` = ?,`billable_current` = ?,`billable_backup` = ?,`billable_status` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ?,`projectId_current` = ?,`projectId_backup` = ?,`projectId_status` = ?,`taskId_current` = ?,`taskId_backup` = ?,`taskId_status` = ?,`isDeleted_current` = ?,`isDeleted_backup` = ?,`isDeleted_status` = ?,`tagIds_current` = ?,`tagIds_backup` = ?,`tagIds_status` = ?,`shared_with_current` = ?,`shared_with_backup` = ?,`shared_with_status` = ? WHERE `rawId` = ?";
            }

            @Override
            public final void d(i5.f_2 sqliteStatement, Object obj) {
                DatabaseTimeEntry databaseTimeEntry = (DatabaseTimeEntry) obj;
                ValueConverters valueConverters = TimeEntryDao2.this.converters;
                TimeEntry.TimeEntryServerId timeEntryServerId = databaseTimeEntry.serverId;
                valueConverters.getClass();
                Long idValue = ValueConverters.idValue(timeEntryServerId);
                if (idValue == null) {
                    sqliteStatement.R0(1);
                } else {
                    sqliteStatement.m0(1, idValue.longValue());
                }
                TimeEntryDao2.this.converters.getClass();
                sqliteStatement.D(2, ValueConverters.enumName(databaseTimeEntry.syncStatus));
                String str = databaseTimeEntry.lastSyncErrorMessage;
                if (str == null) {
                    sqliteStatement.R0(3);
                } else {
                    sqliteStatement.D(3, str);
                }
                sqliteStatement.m0(4, databaseTimeEntry.isPomodoro ? 1L : 0L);
                String joinList = ValueConverters.joinList(databaseTimeEntry.permissions);
                if (joinList == null) {
                    sqliteStatement.R0(5);
                } else {
                    sqliteStatement.D(5, joinList);
                }
                // The local id is held in a variable because it is bound twice, as the new rawId
                // at parameter 6 and as the key at parameter 37, so an update sets rawId to its
                // own value and never moves a row to another key.
                TimeEntry.TimeEntryLocalId timeEntryLocalId = databaseTimeEntry.id;
                sqliteStatement.m0(6, timeEntryLocalId.value);
                NullableStringSyncProperty nullableStringSyncProperty = databaseTimeEntry.description;
                String str2 = nullableStringSyncProperty.current;
                if (str2 == null) {
                    sqliteStatement.R0(7);
                } else {
                    sqliteStatement.D(7, str2);
                }
                String str3 = nullableStringSyncProperty.backup;
                if (str3 == null) {
                    sqliteStatement.R0(8);
                } else {
                    sqliteStatement.D(8, str3);
                }
                sqliteStatement.D(9, ValueConverters.statusName(nullableStringSyncProperty.status));
                OffsetDateTimeSyncProperty offsetDateTimeSyncProperty = databaseTimeEntry.startTime;
                Long epochMillis = ValueConverters.toEpochMillis(offsetDateTimeSyncProperty.current);
                if (epochMillis == null) {
                    sqliteStatement.R0(10);
                } else {
                    sqliteStatement.m0(10, epochMillis.longValue());
                }
                Long epochMillis2 = ValueConverters.toEpochMillis(offsetDateTimeSyncProperty.backup);
                if (epochMillis2 == null) {
                    sqliteStatement.R0(11);
                } else {
                    sqliteStatement.m0(11, epochMillis2.longValue());
                }
                sqliteStatement.D(12, ValueConverters.statusName(offsetDateTimeSyncProperty.status));
                NullableDurationSyncProperty nullableDurationSyncProperty = databaseTimeEntry.duration;
                Long epochSeconds = ValueConverters.toEpochSeconds(nullableDurationSyncProperty.current);
                if (epochSeconds == null) {
                    sqliteStatement.R0(13);
                } else {
                    sqliteStatement.m0(13, epochSeconds.longValue());
                }
                Long epochSeconds2 = ValueConverters.toEpochSeconds(nullableDurationSyncProperty.backup);
                if (epochSeconds2 == null) {
                    sqliteStatement.R0(14);
                } else {
                    sqliteStatement.m0(14, epochSeconds2.longValue());
                }
                sqliteStatement.D(15, ValueConverters.statusName(nullableDurationSyncProperty.status));
                DeletedFlag deletedFlag = databaseTimeEntry.billable;
                sqliteStatement.m0(16, deletedFlag.current ? 1L : 0L);
                sqliteStatement.m0(17, deletedFlag.backup ? 1L : 0L);
                sqliteStatement.D(18, ValueConverters.statusName(deletedFlag.status));
                NullableLocalIdSyncProperty nullableLocalIdSyncProperty = databaseTimeEntry.workspaceId;
                Long idValue2 = ValueConverters.idValue(nullableLocalIdSyncProperty.current);
                if (idValue2 == null) {
                    sqliteStatement.R0(19);
                } else {
                    sqliteStatement.m0(19, idValue2.longValue());
                }
                Long idValue3 = ValueConverters.idValue(nullableLocalIdSyncProperty.backup);
                if (idValue3 == null) {
                    sqliteStatement.R0(20);
                } else {
                    sqliteStatement.m0(20, idValue3.longValue());
                }
                sqliteStatement.D(21, ValueConverters.statusName(nullableLocalIdSyncProperty.status));
                NullableProjectLocalIdSyncProperty nullableProjectLocalIdSyncProperty = databaseTimeEntry.projectId;
                Long idValue4 = ValueConverters.idValue(nullableProjectLocalIdSyncProperty.current);
                if (idValue4 == null) {
                    sqliteStatement.R0(22);
                } else {
                    sqliteStatement.m0(22, idValue4.longValue());
                }
                Long idValue5 = ValueConverters.idValue(nullableProjectLocalIdSyncProperty.backup);
                if (idValue5 == null) {
                    sqliteStatement.R0(23);
                } else {
                    sqliteStatement.m0(23, idValue5.longValue());
                }
                sqliteStatement.D(24, ValueConverters.statusName(nullableProjectLocalIdSyncProperty.status));
                NullableValueIdSyncProperty nullableValueIdSyncProperty = databaseTimeEntry.taskId;
                Long idValue6 = ValueConverters.idValue(nullableValueIdSyncProperty.current);
                if (idValue6 == null) {
                    sqliteStatement.R0(25);
                } else {
                    sqliteStatement.m0(25, idValue6.longValue());
                }
                Long idValue7 = ValueConverters.idValue(nullableValueIdSyncProperty.backup);
                if (idValue7 == null) {
                    sqliteStatement.R0(26);
                } else {
                    sqliteStatement.m0(26, idValue7.longValue());
                }
                sqliteStatement.D(27, ValueConverters.statusName(nullableValueIdSyncProperty.status));
                DeletedFlag deletedFlag2 = databaseTimeEntry.isDeleted;
                sqliteStatement.m0(28, deletedFlag2.current ? 1L : 0L);
                sqliteStatement.m0(29, deletedFlag2.backup ? 1L : 0L);
                sqliteStatement.D(30, ValueConverters.statusName(deletedFlag2.status));
                TagIds tagIds = databaseTimeEntry.tagIds;
                String joinIdSet = ValueConverters.joinIdSet(tagIds.current);
                if (joinIdSet == null) {
                    sqliteStatement.R0(31);
                } else {
                    sqliteStatement.D(31, joinIdSet);
                }
                String joinIdSet2 = ValueConverters.joinIdSet(tagIds.backup);
                if (joinIdSet2 == null) {
                    sqliteStatement.R0(32);
                } else {
                    sqliteStatement.D(32, joinIdSet2);
                }
                sqliteStatement.D(33, ValueConverters.statusName(tagIds.status));
                SharedWith sharedWith = databaseTimeEntry.sharedWith;
                sqliteStatement.D(34, TimeEntryDao2.access$getUserIdSetConverter(TimeEntryDao2.this).encode(sharedWith.current));
                sqliteStatement.D(35, TimeEntryDao2.access$getUserIdSetConverter(TimeEntryDao2.this).encode(sharedWith.backup));
                sqliteStatement.D(36, ValueConverters.statusName(sharedWith.status));
                // WHERE `rawId` = ?
                sqliteStatement.m0(37, timeEntryLocalId.value);
            }
        };
        this.deleteAdapter = new TimeEntryDeleteByRawIdStatement(roomDatabase);
        this.clearStatement = new TimeEntryDeleteAllStatement(roomDatabase);
        this.resetStatement = new TimeEntrySyncErrorStatement(roomDatabase);
    }

    // Lazily looks up the shared_with converter among the database's registered type converters.
    public static final InviteeSetCodec access$getUserIdSetConverter(TimeEntryDao2 timeEntryDao2) {
        // The lookup and the assignment both run inside synchronized(timeEntryDao2), so concurrent
        // binders and readers share one cached codec. A null lookup result is not remembered, so
        // the lookup repeats on every call until it yields a codec.
        InviteeSetCodec inviteeSetCodec;
        synchronized (timeEntryDao2) {
            if (timeEntryDao2.userIdSetConverter == null) {
                timeEntryDao2.userIdSetConverter = (InviteeSetCodec) timeEntryDao2.database.l.get(InviteeSetCodec.class);
            }
            inviteeSetCodec = timeEntryDao2.userIdSetConverter;
        }
        return inviteeSetCodec;
    }

    @Override
    public final Object saveTimeEntry(DatabaseTimeEntry databaseTimeEntry, Tg.c_2 continuationImpl) {
        // The entry goes to UserDeleteInvoker together with this DAO, and that work runs through
        // d5.q_2.a with the database; nothing is bound in this method.
        return d5.q_2.a(this.database, new UserDeleteInvoker(this, databaseTimeEntry), continuationImpl);
    }

    @Override
    public final Object updateTimeEntries(final List<? extends DatabaseTimeEntry> list, Continuation<? super Unit> continuation) {
        // The whole list is written through one updateAdapter.f call placed between
        // roomDatabase.t() and the B() in the finally block; G() sits directly after f, so it is
        // reached only when f returns without throwing.
        return K0.k_2.d(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                // Sentry.getSpan() returns the active span or null; a child span is created only
                // when a parent exists, which is why every span call that follows checks
                // startChild for null.
                ISpan span = Sentry.getSpan();
                ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
                d5.o_2 roomDatabase = TimeEntryDao2.this.database;
                roomDatabase.t();
                try {
                    // The list parameter is captured as final for the callable; an empty list
                    // still runs the full t(), G(), B() sequence.
                    TimeEntryDao2.this.updateAdapter.f(list);
                    roomDatabase.G();
                    if (startChild != null) {
                        startChild.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (startChild != null) {
                        startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                        startChild.setThrowable(e);
                    }
                    // The exception is recorded on the span and then rethrown unchanged, so
                    // callers see the original failure while the finally block still runs B() and
                    // finishes the span.
                    throw e;
                } finally {
                    // B() and the span finish run on both the success and failure paths; on
                    // success the span status was already set to OK.
                    roomDatabase.B();
                    if (startChild != null) {
                        startChild.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object getRunning(Tg.c_2 continuationImpl) {
        // A running entry is one whose current duration is NULL and whose current deletion flag is
        // false. This query does not join workspaces, so a running entry whose workspace is
        // deleted is still returned.
        final d5.s_2 acquire = d5.s_2.n(0, "SELECT * FROM time_entries WHERE NOT isDeleted_current AND duration_current is null");
        return K0.k_2.e(this.database, true, new CancellationSignal(), new TimeEntryListQuery(this, acquire), continuationImpl);
    }

    @Override
    public final Object getTotalDuration(OffsetDateTime offsetDateTime, OffsetDateTime offsetDateTime2, Continuation<? super Duration> continuation) {
        // Sums duration_current over entries strictly inside the bounds; > and < exclude an entry
        // starting exactly at either bound. The JOIN drops entries whose workspaceId_current
        // matches no workspace row or a deleted one. SUM skips NULL durations, so running entries
        // add nothing: durations 600 and 1200 plus one running entry sum to 1800, and no matching
        // rows give IFNULL's 0.
        final d5.s_2 acquire = d5.s_2.n(2, "\n        SELECT IFNULL(SUM(t.duration_current), 0) FROM time_entries t\n        JOIN workspaces w ON w.rawId = t.workspaceId_current\n        WHERE NOT t.isDeleted_current AND NOT w.isDeleted AND t.startTime_current > ? AND t.startTime_current < ?\n        ");
        this.converters.getClass();
        // Placeholder 1 is the lower bound and placeholder 2 the upper bound, in that order, both
        // converted with toEpochMillis to match startTime_current.
        Long epochMillis = ValueConverters.toEpochMillis(offsetDateTime);
        if (epochMillis == null) {
            acquire.R0(1);
        } else {
            acquire.m0(1, epochMillis.longValue());
        }
        Long epochMillis2 = ValueConverters.toEpochMillis(offsetDateTime2);
        if (epochMillis2 == null) {
            acquire.R0(2);
        } else {
            acquire.m0(2, epochMillis2.longValue());
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan span = Sentry.getSpan();
                ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
                TimeEntryDao2 timeEntryDao2 = TimeEntryDao2.this;
                // The cursor opened from the bound query is closed on both exit paths below.
                Cursor query = f5.b_2.c(timeEntryDao2.database, acquire, false);
                Duration duration = null;
                try {
                    try {
                        // An aggregate without GROUP BY yields exactly one row, so moveToFirst
                        // normally succeeds; if it did not, duration would stay null and null
                        // would be returned.
                        if (query.moveToFirst()) {
                            // isNull is checked before getLong so that a NULL column reaches
                            // toDuration as null rather than being read as a number.
                            Long valueOf = query.isNull(0) ? null : Long.valueOf(query.getLong(0));
                            timeEntryDao2.converters.getClass();
                            duration = ValueConverters.toDuration(valueOf);
                            // A null conversion of the summed value aborts the read with
                            // IllegalStateException, which the catch below records on the span
                            // before rethrowing.
                            if (duration == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                            }
                        }
                    } catch (Exception e) {
                        if (startChild != null) {
                            startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                            startChild.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable th) {
                    // This outer catch runs for any Throwable, including the exception rethrown
                    // just above: it closes the cursor, finishes the span, calls acquire.p() and
                    // rethrows, so none of these steps is skipped on failure. A Throwable that is
                    // not an Exception reaches here without the INTERNAL_ERROR status.
                    query.close();
                    if (startChild != null) {
                        startChild.finish();
                    }
                    acquire.p();
                    throw th;
                }
                // The success path repeats the same cleanup, finishing the span with OK; the
                // cursor is closed before the result is returned.
                query.close();
                if (startChild != null) {
                    startChild.finish(SpanStatus.OK);
                }
                acquire.p();
                return duration;
            }
        }, continuation);
    }

    @Override
    public final Object updateDescription(TimeEntry.TimeEntryLocalId timeEntryLocalId, String str, ProcessPushedContinuation processPushedContinuation) {
        // The id and the new text go to SuspendActionFunction together with this DAO, and it runs
        // through d5.q_2.a with the database; nothing is bound here.
        return d5.q_2.a(this.database, new SuspendActionFunction(timeEntryLocalId, str, this), processPushedContinuation);
    }

    @Override
    public final Object getTimeEntriesBetween(OffsetDateTime offsetDateTime, OffsetDateTime offsetDateTime2, Continuation<? super List<TrackedDurationSummary>> continuation) {
        // Groups entries by the local calendar day of their start: startTime_current/1000 turns
        // milliseconds into Unix seconds, and 'localtime' shifts to the system time zone before
        // DATE takes the day. Two entries on one day with durations 600 and 900 give one row whose
        // durationSum is 1500. Days are ordered newest first, and days without entries produce no
        // row. Bounds and JOIN behave as in getTotalDuration.
        final d5.s_2 acquire = d5.s_2.n(2, "\n        SELECT DATE(t.startTime_current/1000, 'unixepoch', 'localtime') dateString, IFNULL(SUM(t.duration_current), 0) durationSum FROM time_entries t\n        JOIN workspaces w ON w.rawId = t.workspaceId_current\n        WHERE NOT t.isDeleted_current AND NOT w.isDeleted AND t.startTime_current > ? AND t.startTime_current < ?\n        GROUP BY dateString\n        ORDER BY dateString DESC\n        ");
        this.converters.getClass();
        Long epochMillis = ValueConverters.toEpochMillis(offsetDateTime);
        if (epochMillis == null) {
            acquire.R0(1);
        } else {
            acquire.m0(1, epochMillis.longValue());
        }
        Long epochMillis2 = ValueConverters.toEpochMillis(offsetDateTime2);
        if (epochMillis2 == null) {
            acquire.R0(2);
        } else {
            acquire.m0(2, epochMillis2.longValue());
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan span = Sentry.getSpan();
                ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
                TimeEntryDao2 timeEntryDao2 = TimeEntryDao2.this;
                Cursor query = f5.b_2.c(timeEntryDao2.database, acquire, false);
                ArrayList arrayList;
                try {
                    try {
                        // The list is sized from getCount, which here counts day rows, not
                        // entries.
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            // dateString is read with getString and no null check; DATE returns
                            // text in YYYY-MM-DD form for a non-null start.
                            String string = query.getString(0);
                            Long valueOf = query.isNull(1) ? null : Long.valueOf(query.getLong(1));
                            timeEntryDao2.converters.getClass();
                            // durationSum is never NULL because of IFNULL, so this
                            // IllegalStateException fires only if toDuration returns null for a
                            // present value, and it aborts the whole list.
                            Duration duration = ValueConverters.toDuration(valueOf);
                            if (duration == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                            }
                            arrayList.add(new TrackedDurationSummary(string, duration));
                        }
                    } catch (Exception e) {
                        if (startChild != null) {
                            startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                            startChild.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable th) {
                    query.close();
                    if (startChild != null) {
                        startChild.finish();
                    }
                    acquire.p();
                    throw th;
                }
                query.close();
                if (startChild != null) {
                    startChild.finish(SpanStatus.OK);
                }
                acquire.p();
                return arrayList;
            }
        }, continuation);
    }

    @Override
    public final Object setSyncFailed(TimeEntry.TimeEntryLocalId timeEntryLocalId, String str, SetSyncFailedContinuation setSyncFailedContinuation) {
        // The id and the error message go to TimeEntryUpdateCallable together with this DAO, and
        // it runs through K0.k_2.d with the database.
        return K0.k_2.d(this.database, new TimeEntryUpdateCallable(timeEntryLocalId, str, this), setSyncFailedContinuation);
    }

    @Override
    public final Object updateWorkspace(WorkspaceUpdate workspaceUpdate, UpdateWorkspaceContinuation updateWorkspaceContinuation) {
        // The workspace update goes to DaoCallContinuation together with this DAO and the constant
        // 1, and runs through d5.q_2.a.
        return d5.q_2.a(this.database, new DaoCallContinuation(this, workspaceUpdate, 1), updateWorkspaceContinuation);
    }

    @Override
    public final Object getTimeEntryById(TimeEntry.TimeEntryLocalId timeEntryLocalId, Tg.c_2 continuationImpl) {
        // The local id is bound through idValue at placeholder 1; a null converted value takes the
        // other branch. TimeEntryByIdQuery turns the result into the returned value.
        final d5.s_2 acquire = d5.s_2.n(1, "SELECT * FROM time_entries WHERE rawId = ?");
        this.converters.getClass();
        Long idValue = ValueConverters.idValue(timeEntryLocalId);
        if (idValue == null) {
            acquire.R0(1);
        } else {
            acquire.m0(1, idValue.longValue());
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new TimeEntryByIdQuery(this, acquire), continuationImpl);
    }

    @Override
    public final Object getAllTimeEntries(Tg.c_2 continuationImpl) {
        // Despite the method name, the SQL yields a single count of rows whose current deletion
        // flag is false, not the rows themselves; DaoCallable2 receives that query.
        final d5.s_2 acquire = d5.s_2.n(0, "SELECT count(*) FROM time_entries WHERE NOT isDeleted_current");
        return K0.k_2.e(this.database, false, new CancellationSignal(), new DaoCallable2(this, acquire, 1), continuationImpl);
    }

    @Override
    public final xi.n0_2 observeRunning() {
        // Same running-entry SQL as getRunning; the table array names only time_entries because
        // that is the only table this SQL reads.
        final d5.s_2 acquire = d5.s_2.n(0, "SELECT * FROM time_entries WHERE NOT isDeleted_current AND duration_current is null");
        return K0.k_2.c(this.database, true, new String[]{"time_entries"}, new TimeEntryQuery2(this, acquire));
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // Empties the table with the prebuilt clearStatement rather than compiling SQL per call;
        // the span and the t(), G(), B() bracket work as in updateTimeEntries.
        return K0.k_2.d(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan span = Sentry.getSpan();
                ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
                TimeEntryDeleteAllStatement timeEntryDeleteAllStatement = TimeEntryDao2.this.clearStatement;
                // The statement comes from clearStatement.a() before t() is called and is passed
                // back through c(acquire) after the finally block; that last step runs only when
                // the try finishes normally, since a rethrown exception leaves the callable before
                // it.
                i5.f_2 acquire = timeEntryDeleteAllStatement.a();
                d5.o_2 roomDatabase = TimeEntryDao2.this.database;
                roomDatabase.t();
                Unit unit;
                try {
                    acquire.J();
                    roomDatabase.G();
                    if (startChild != null) {
                        startChild.setStatus(SpanStatus.OK);
                    }
                    unit = Unit.INSTANCE;
                } catch (Exception e) {
                    if (startChild != null) {
                        startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                        startChild.setThrowable(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (startChild != null) {
                        startChild.finish();
                    }
                }
                timeEntryDeleteAllStatement.c(acquire);
                return unit;
            }
        }, continuation);
    }

    @Override
    public final Object updateWithTags(SyncStatus2 syncStatus2, UpdateWithTagsContinuation updateWithTagsContinuation) {
        // Counts rows whose syncStatus equals syncStatus2.name(), the enum constant's declared
        // name; the SQL compares exact text, so stored values must use the same spelling to be
        // counted.
        final d5.s_2 acquire = d5.s_2.n(1, "SELECT count(*) FROM time_entries WHERE syncStatus = ?");
        this.converters.getClass();
        acquire.D(1, syncStatus2.name());
        return K0.k_2.e(this.database, false, new CancellationSignal(), new OrganizationInsertCallable(this, acquire, 1), updateWithTagsContinuation);
    }

    @Override
    public final Object getByIds(List<TimeEntry.TimeEntryServerId> list, Continuation<? super List<DatabaseTimeEntry>> continuation) {
        // The SQL is built per call because the number of placeholders depends on the list: size
        // is both the parameter count passed to d5.s_2.n and the number of values bound below, so
        // the loop relies on appendPlaceholders writing exactly size placeholders.
        StringBuilder newBuilder = StringUtil.newBuilder("SELECT * FROM time_entries WHERE serverId IN (");
        int size = list.size();
        CoroutineIntrinsics.appendPlaceholders(size, newBuilder);
        final d5.s_2 acquire = d5.s_2.n(size, newBuilder.append(")").toString());
        // Placeholders are numbered from 1, so the first id binds at 1 and the i-th id at i, in
        // list order; a null converted id takes the other branch.
        int i = 1;
        for (TimeEntry.TimeEntryServerId timeEntryServerId : list) {
            this.converters.getClass();
            Long idValue = ValueConverters.idValue(timeEntryServerId);
            if (idValue == null) {
                acquire.R0(i);
            } else {
                acquire.m0(i, idValue.longValue());
            }
            i++;
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan span = Sentry.getSpan();
                ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
                TimeEntryDao2 timeEntryDao2 = TimeEntryDao2.this;
                Cursor query = f5.b_2.c(timeEntryDao2.database, acquire, false);
                ArrayList arrayList;
                try {
                    try {
                        // These values serve as Cursor column indices in the loop below, so each
                        // column is located by name once per query instead of once per row, and
                        // the read order need not follow the table's column order.
                        int columnIndexOrThrow = f5.a_2.b(query, "serverId");
                        int columnIndexOrThrow2 = f5.a_2.b(query, "syncStatus");
                        int columnIndexOrThrow3 = f5.a_2.b(query, "lastSyncErrorMessage");
                        int columnIndexOrThrow4 = f5.a_2.b(query, "isPomodoro");
                        int columnIndexOrThrow5 = f5.a_2.b(query, "permissions");
                        int columnIndexOrThrow6 = f5.a_2.b(query, "rawId");
                        int columnIndexOrThrow7 = f5.a_2.b(query, "description_current");
                        int columnIndexOrThrow8 = f5.a_2.b(query, "description_backup");
                        int columnIndexOrThrow9 = f5.a_2.b(query, "description_status");
                        int columnIndexOrThrow10 = f5.a_2.b(query, "startTime_current");
                        int columnIndexOrThrow11 = f5.a_2.b(query, "startTime_backup");
                        int columnIndexOrThrow12 = f5.a_2.b(query, "startTime_status");
                        int columnIndexOrThrow13 = f5.a_2.b(query, "duration_current");
                        int columnIndexOrThrow14 = f5.a_2.b(query, "duration_backup");
                        int columnIndexOrThrow15 = f5.a_2.b(query, "duration_status");
                        int columnIndexOrThrow16 = f5.a_2.b(query, "billable_current");
                        int columnIndexOrThrow17 = f5.a_2.b(query, "billable_backup");
                        int columnIndexOrThrow18 = f5.a_2.b(query, "billable_status");
                        int columnIndexOrThrow19 = f5.a_2.b(query, "workspaceId_current");
                        int columnIndexOrThrow20 = f5.a_2.b(query, "workspaceId_backup");
                        int columnIndexOrThrow21 = f5.a_2.b(query, "workspaceId_status");
                        int columnIndexOrThrow22 = f5.a_2.b(query, "projectId_current");
                        int columnIndexOrThrow23 = f5.a_2.b(query, "projectId_backup");
                        int columnIndexOrThrow24 = f5.a_2.b(query, "projectId_status");
                        int columnIndexOrThrow25 = f5.a_2.b(query, "taskId_current");
                        int columnIndexOrThrow26 = f5.a_2.b(query, "taskId_backup");
                        int columnIndexOrThrow27 = f5.a_2.b(query, "taskId_status");
                        int columnIndexOrThrow28 = f5.a_2.b(query, "isDeleted_current");
                        int columnIndexOrThrow29 = f5.a_2.b(query, "isDeleted_backup");
                        int columnIndexOrThrow30 = f5.a_2.b(query, "isDeleted_status");
                        int columnIndexOrThrow31 = f5.a_2.b(query, "tagIds_current");
                        int columnIndexOrThrow32 = f5.a_2.b(query, "tagIds_backup");
                        int columnIndexOrThrow33 = f5.a_2.b(query, "tagIds_status");
                        int columnIndexOrThrow34 = f5.a_2.b(query, "shared_with_current");
                        int columnIndexOrThrow35 = f5.a_2.b(query, "shared_with_backup");
                        int columnIndexOrThrow36 = f5.a_2.b(query, "shared_with_status");
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            // serverId may be NULL and reaches toId as a null Long in that case.
                            Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                            timeEntryDao2.converters.getClass();
                            TimeEntry.TimeEntryServerId id = ValueConverters.toId(valueOf);
                            // syncStatus is read with getString and no null check, unlike
                            // lastSyncErrorMessage just after it.
                            SyncStatus2 syncStatus = ValueConverters.parseSyncStatus(query.getString(columnIndexOrThrow2));
                            String string = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                            // Any nonzero isPomodoro value reads as true.
                            boolean z = query.getInt(columnIndexOrThrow4) != 0;
                            List splitCommaList = ValueConverters.splitCommaList(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                            // rawId is read without an isNull check, so the mapping expects every
                            // row to carry one.
                            TimeEntry.TimeEntryLocalId timeEntryLocalId = new TimeEntry.TimeEntryLocalId(query.getLong(columnIndexOrThrow6));
                            String string2 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                            String string3 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                            NullableStringSyncProperty nullableStringSyncProperty = new NullableStringSyncProperty(string2, string3, ValueConverters.parseStatus(query.getString(columnIndexOrThrow9)));
                            // Both start times must convert to non-null values; a NULL column, or
                            // a conversion that yields null, throws IllegalStateException and
                            // aborts the whole list, not just this row.
                            OffsetDateTime offsetDateTime = ValueConverters.toOffsetDateTime(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                            if (offsetDateTime == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                            }
                            OffsetDateTime offsetDateTime2 = ValueConverters.toOffsetDateTime(query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11)));
                            if (offsetDateTime2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                            }
                            OffsetDateTimeSyncProperty offsetDateTimeSyncProperty = new OffsetDateTimeSyncProperty(offsetDateTime, offsetDateTime2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow12)));
                            // Durations stay nullable on read; a NULL current duration is a
                            // running entry.
                            Duration duration = ValueConverters.toDuration(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13)));
                            Duration duration2 = ValueConverters.toDuration(query.isNull(columnIndexOrThrow14) ? null : Long.valueOf(query.getLong(columnIndexOrThrow14)));
                            NullableDurationSyncProperty nullableDurationSyncProperty = new NullableDurationSyncProperty(duration, duration2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow15)));
                            boolean z2 = query.getInt(columnIndexOrThrow16) != 0;
                            boolean z3 = query.getInt(columnIndexOrThrow17) != 0;
                            DeletedFlag deletedFlag = new DeletedFlag(z2, z3, ValueConverters.parseStatus(query.getString(columnIndexOrThrow18)));
                            // Both workspace ids are required, like the start times, and a null
                            // either way throws IllegalStateException; project and task ids below
                            // may be null.
                            Workspace.LocalId longToId = ValueConverters.toLongToId(query.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query.getLong(columnIndexOrThrow19)));
                            if (longToId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId longToId2 = ValueConverters.toLongToId(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                            if (longToId2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            NullableLocalIdSyncProperty nullableLocalIdSyncProperty = new NullableLocalIdSyncProperty(longToId, longToId2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow21)));
                            Project.ProjectId projectId = ValueConverters.toProjectId(query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22)));
                            Project.ProjectId projectId2 = ValueConverters.toProjectId(query.isNull(columnIndexOrThrow23) ? null : Long.valueOf(query.getLong(columnIndexOrThrow23)));
                            NullableProjectLocalIdSyncProperty nullableProjectLocalIdSyncProperty = new NullableProjectLocalIdSyncProperty(projectId, projectId2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow24)));
                            Task.LocalId taskId = ValueConverters.toTaskId(query.isNull(columnIndexOrThrow25) ? null : Long.valueOf(query.getLong(columnIndexOrThrow25)));
                            Task.LocalId taskId2 = ValueConverters.toTaskId(query.isNull(columnIndexOrThrow26) ? null : Long.valueOf(query.getLong(columnIndexOrThrow26)));
                            NullableValueIdSyncProperty nullableValueIdSyncProperty = new NullableValueIdSyncProperty(taskId, taskId2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow27)));
                            boolean z4 = query.getInt(columnIndexOrThrow28) != 0;
                            boolean z5 = query.getInt(columnIndexOrThrow29) != 0;
                            DeletedFlag deletedFlag2 = new DeletedFlag(z4, z5, ValueConverters.parseStatus(query.getString(columnIndexOrThrow30)));
                            // Tag sets are parsed from possibly-null text in both columns.
                            Set idSet = ValueConverters.parseIdSet(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                            Set idSet2 = ValueConverters.parseIdSet(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                            TagIds tagIds = new TagIds(idSet, idSet2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow33)));
                            // The shared_with columns go to decode straight from getString,
                            // without the isNull check applied to the other text columns.
                            Set<Invitee> decode = TimeEntryDao2.access$getUserIdSetConverter(timeEntryDao2).decode(query.getString(columnIndexOrThrow34));
                            Set<Invitee> decode2 = TimeEntryDao2.access$getUserIdSetConverter(timeEntryDao2).decode(query.getString(columnIndexOrThrow35));
                            SharedWith sharedWith = new SharedWith(decode, decode2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow36)));
                            // The constructor's argument order differs from the column order:
                            // local id, then server id, the ten synced properties, and finally
                            // syncStatus, the error message, isPomodoro and permissions.
                            arrayList.add(new DatabaseTimeEntry(timeEntryLocalId, id, nullableStringSyncProperty, offsetDateTimeSyncProperty, nullableDurationSyncProperty, deletedFlag, nullableLocalIdSyncProperty, nullableProjectLocalIdSyncProperty, nullableValueIdSyncProperty, deletedFlag2, tagIds, sharedWith, syncStatus, string, z, splitCommaList));
                        }
                    } catch (Exception e) {
                        if (startChild != null) {
                            startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                            startChild.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable th) {
                    query.close();
                    if (startChild != null) {
                        startChild.finish();
                    }
                    acquire.p();
                    throw th;
                }
                query.close();
                if (startChild != null) {
                    startChild.finish(SpanStatus.OK);
                }
                acquire.p();
                return arrayList;
            }
        }, continuation);
    }

    @Override
    public final Object hasUnsyncedData(HasUnsyncedDataContinuation hasUnsyncedDataContinuation) {
        // EXISTS yields 1 when any row's syncStatus differs from 'InSync' and 0 otherwise; a row
        // whose syncStatus is NULL does not count, because != against NULL is not true.
        final d5.s_2 acquire = d5.s_2.n(0, "SELECT EXISTS (SELECT * FROM time_entries WHERE syncStatus != 'InSync')");
        return K0.k_2.e(this.database, false, new CancellationSignal(), new OrganizationQueryCallable(this, acquire, 1), hasUnsyncedDataContinuation);
    }

    @Override
    public final Object saveAll(List list, ProcessPushedContinuation processPushedContinuation) {
        // The list goes to UserListInvoker with this DAO and runs through d5.q_2.a with the
        // database.
        return d5.q_2.a(this.database, new UserListInvoker(this, list), processPushedContinuation);
    }

    @Override
    public final Object updateSyncStatus(List<TimeEntry.TimeEntryLocalId> list, SyncStatus2 syncStatus2, Continuation<? super Unit> continuation) {
        SyncStatus2 inSync = SyncStatus2.InSync;
        // The list is cast to ArrayList before the callable is created, so any other List
        // implementation throws ClassCastException in this method.
        return K0.k_2.d(this.database, new TimeEntrySyncStatusUpdate(this, (ArrayList) list), continuation);
    }

    @Override
    public final xi.n0_2 observeById(TimeEntry.TimeEntryLocalId timeEntryLocalId) {
        // The SQL yields 1 if a row with this rawId exists, whatever its deletion flag, and 0
        // otherwise; the table array names only time_entries, the one table it reads.
        final d5.s_2 acquire = d5.s_2.n(1, "SELECT EXISTS(SELECT 1 FROM time_entries WHERE rawId = ?)");
        this.converters.getClass();
        Long idValue = ValueConverters.idValue(timeEntryLocalId);
        if (idValue == null) {
            acquire.R0(1);
        } else {
            acquire.m0(1, idValue.longValue());
        }
        return K0.k_2.c(this.database, false, new String[]{"time_entries"}, new TimeEntryExistenceChecker(this, acquire));
    }

    @Override
    public final Object setSyncStatus(final List<TimeEntry.TimeEntryServerId> list, Continuation<? super Unit> continuation) {
        return K0.k_2.d(this.database, new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan span = Sentry.getSpan();
                ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
                // Despite the method name, this builds and runs a DELETE that removes every row
                // whose serverId is in the list. The statement is compiled on each call because
                // its placeholder count depends on the list, and the binding loop below relies on
                // joinWithSuffix having written one placeholder per element in list order.
                StringBuilder newBuilder = StringUtil.newBuilder("DELETE FROM time_entries WHERE serverId IN (");
                List<TimeEntry.TimeEntryServerId> list2 = list;
                String joinWithSuffix = CollectionUtil.joinWithSuffix(")", newBuilder, list2);
                TimeEntryDao2 timeEntryDao2 = TimeEntryDao2.this;
                i5.f_2 compileStatement = timeEntryDao2.database.u(joinWithSuffix);
                int i = 1;
                for (TimeEntry.TimeEntryServerId timeEntryServerId : list2) {
                    timeEntryDao2.converters.getClass();
                    Long idValue = ValueConverters.idValue(timeEntryServerId);
                    if (idValue == null) {
                        compileStatement.R0(i);
                    } else {
                        compileStatement.m0(i, idValue.longValue());
                    }
                    i++;
                }
                d5.o_2 roomDatabase = timeEntryDao2.database;
                // The DELETE runs in the same t(), G(), B() bracket as the other writes; G() is
                // reached only when J() returns without throwing.
                roomDatabase.t();
                try {
                    compileStatement.J();
                    roomDatabase.G();
                    if (startChild != null) {
                        startChild.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (startChild != null) {
                        startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                        startChild.setThrowable(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (startChild != null) {
                        startChild.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateStatusIfMatches(List list, SyncStatus syncStatus, SyncStatus syncStatus2, Tg.c_2 continuationImpl) {
        // The ids and both statuses go unchanged to TimeEntryStatusUpdate, which runs through
        // K0.k_2.d with the database.
        return K0.k_2.d(this.database, new TimeEntryStatusUpdate(this, list, syncStatus, syncStatus2), continuationImpl);
    }

    @Override
    public final Object updateEntry(Continuation continuation, Object obj) {
        // The entry arrives as Object and is cast before the callable is built, so any other type
        // throws ClassCastException in this method.
        DatabaseTimeEntry databaseTimeEntry = (DatabaseTimeEntry) obj;
        return K0.k_2.d(this.database, new LoadTimeEntryCallable(this, databaseTimeEntry), continuation);
    }

    @Override
    public final Object insertOrUpdate(ArrayList arrayList, Continuation continuation) {
        // The list goes to EventTimeUpdateLambda together with this DAO and runs through d5.q_2.a
        // with the database.
        return d5.q_2.a(this.database, new EventTimeUpdateLambda(this, 1, arrayList), continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<DatabaseTimeEntry>> continuation) {
        // Despite the name, only rows awaiting sync are returned: syncStatus 'SyncNeeded' or
        // 'Syncing'. No deletion filter applies, so rows marked deleted are included too.
        final d5.s_2 acquire = d5.s_2.n(0, "SELECT * FROM time_entries WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'");
        return K0.k_2.e(this.database, true, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan span = Sentry.getSpan();
                ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
                TimeEntryDao2 timeEntryDao2 = TimeEntryDao2.this;
                d5.o_2 roomDatabase = timeEntryDao2.database;
                // Unlike the other inline readers, this read sits between t(), called before the
                // cursor opens, and the B() in the outer finally block, with G() called only after
                // every row is mapped; a mapping exception therefore skips G().
                roomDatabase.t();
                try {
                    Cursor query = f5.b_2.c(roomDatabase, acquire, false);
                    ArrayList arrayList;
                    try {
                        // Column lookup and row mapping match getByIds column for column; a change
                        // to the column set must be made in all three readers and both binders.
                        int columnIndexOrThrow = f5.a_2.b(query, "serverId");
                        int columnIndexOrThrow2 = f5.a_2.b(query, "syncStatus");
                        int columnIndexOrThrow3 = f5.a_2.b(query, "lastSyncErrorMessage");
                        int columnIndexOrThrow4 = f5.a_2.b(query, "isPomodoro");
                        int columnIndexOrThrow5 = f5.a_2.b(query, "permissions");
                        int columnIndexOrThrow6 = f5.a_2.b(query, "rawId");
                        int columnIndexOrThrow7 = f5.a_2.b(query, "description_current");
                        int columnIndexOrThrow8 = f5.a_2.b(query, "description_backup");
                        int columnIndexOrThrow9 = f5.a_2.b(query, "description_status");
                        int columnIndexOrThrow10 = f5.a_2.b(query, "startTime_current");
                        int columnIndexOrThrow11 = f5.a_2.b(query, "startTime_backup");
                        int columnIndexOrThrow12 = f5.a_2.b(query, "startTime_status");
                        int columnIndexOrThrow13 = f5.a_2.b(query, "duration_current");
                        int columnIndexOrThrow14 = f5.a_2.b(query, "duration_backup");
                        int columnIndexOrThrow15 = f5.a_2.b(query, "duration_status");
                        int columnIndexOrThrow16 = f5.a_2.b(query, "billable_current");
                        int columnIndexOrThrow17 = f5.a_2.b(query, "billable_backup");
                        int columnIndexOrThrow18 = f5.a_2.b(query, "billable_status");
                        int columnIndexOrThrow19 = f5.a_2.b(query, "workspaceId_current");
                        int columnIndexOrThrow20 = f5.a_2.b(query, "workspaceId_backup");
                        int columnIndexOrThrow21 = f5.a_2.b(query, "workspaceId_status");
                        int columnIndexOrThrow22 = f5.a_2.b(query, "projectId_current");
                        int columnIndexOrThrow23 = f5.a_2.b(query, "projectId_backup");
                        int columnIndexOrThrow24 = f5.a_2.b(query, "projectId_status");
                        int columnIndexOrThrow25 = f5.a_2.b(query, "taskId_current");
                        int columnIndexOrThrow26 = f5.a_2.b(query, "taskId_backup");
                        int columnIndexOrThrow27 = f5.a_2.b(query, "taskId_status");
                        int columnIndexOrThrow28 = f5.a_2.b(query, "isDeleted_current");
                        int columnIndexOrThrow29 = f5.a_2.b(query, "isDeleted_backup");
                        int columnIndexOrThrow30 = f5.a_2.b(query, "isDeleted_status");
                        int columnIndexOrThrow31 = f5.a_2.b(query, "tagIds_current");
                        int columnIndexOrThrow32 = f5.a_2.b(query, "tagIds_backup");
                        int columnIndexOrThrow33 = f5.a_2.b(query, "tagIds_status");
                        int columnIndexOrThrow34 = f5.a_2.b(query, "shared_with_current");
                        int columnIndexOrThrow35 = f5.a_2.b(query, "shared_with_backup");
                        int columnIndexOrThrow36 = f5.a_2.b(query, "shared_with_status");
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                            timeEntryDao2.converters.getClass();
                            TimeEntry.TimeEntryServerId id = ValueConverters.toId(valueOf);
                            SyncStatus2 syncStatus = ValueConverters.parseSyncStatus(query.getString(columnIndexOrThrow2));
                            String string = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                            boolean z = query.getInt(columnIndexOrThrow4) != 0;
                            List splitCommaList = ValueConverters.splitCommaList(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                            TimeEntry.TimeEntryLocalId timeEntryLocalId = new TimeEntry.TimeEntryLocalId(query.getLong(columnIndexOrThrow6));
                            String string2 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                            String string3 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                            NullableStringSyncProperty nullableStringSyncProperty = new NullableStringSyncProperty(string2, string3, ValueConverters.parseStatus(query.getString(columnIndexOrThrow9)));
                            OffsetDateTime offsetDateTime = ValueConverters.toOffsetDateTime(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                            if (offsetDateTime == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                            }
                            OffsetDateTime offsetDateTime2 = ValueConverters.toOffsetDateTime(query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11)));
                            if (offsetDateTime2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                            }
                            OffsetDateTimeSyncProperty offsetDateTimeSyncProperty = new OffsetDateTimeSyncProperty(offsetDateTime, offsetDateTime2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow12)));
                            Duration duration = ValueConverters.toDuration(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13)));
                            Duration duration2 = ValueConverters.toDuration(query.isNull(columnIndexOrThrow14) ? null : Long.valueOf(query.getLong(columnIndexOrThrow14)));
                            NullableDurationSyncProperty nullableDurationSyncProperty = new NullableDurationSyncProperty(duration, duration2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow15)));
                            boolean z2 = query.getInt(columnIndexOrThrow16) != 0;
                            boolean z3 = query.getInt(columnIndexOrThrow17) != 0;
                            DeletedFlag deletedFlag = new DeletedFlag(z2, z3, ValueConverters.parseStatus(query.getString(columnIndexOrThrow18)));
                            Workspace.LocalId longToId = ValueConverters.toLongToId(query.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query.getLong(columnIndexOrThrow19)));
                            if (longToId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId longToId2 = ValueConverters.toLongToId(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                            if (longToId2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            NullableLocalIdSyncProperty nullableLocalIdSyncProperty = new NullableLocalIdSyncProperty(longToId, longToId2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow21)));
                            Project.ProjectId projectId = ValueConverters.toProjectId(query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22)));
                            Project.ProjectId projectId2 = ValueConverters.toProjectId(query.isNull(columnIndexOrThrow23) ? null : Long.valueOf(query.getLong(columnIndexOrThrow23)));
                            NullableProjectLocalIdSyncProperty nullableProjectLocalIdSyncProperty = new NullableProjectLocalIdSyncProperty(projectId, projectId2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow24)));
                            Task.LocalId taskId = ValueConverters.toTaskId(query.isNull(columnIndexOrThrow25) ? null : Long.valueOf(query.getLong(columnIndexOrThrow25)));
                            Task.LocalId taskId2 = ValueConverters.toTaskId(query.isNull(columnIndexOrThrow26) ? null : Long.valueOf(query.getLong(columnIndexOrThrow26)));
                            NullableValueIdSyncProperty nullableValueIdSyncProperty = new NullableValueIdSyncProperty(taskId, taskId2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow27)));
                            boolean z4 = query.getInt(columnIndexOrThrow28) != 0;
                            boolean z5 = query.getInt(columnIndexOrThrow29) != 0;
                            DeletedFlag deletedFlag2 = new DeletedFlag(z4, z5, ValueConverters.parseStatus(query.getString(columnIndexOrThrow30)));
                            Set idSet = ValueConverters.parseIdSet(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                            Set idSet2 = ValueConverters.parseIdSet(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                            TagIds tagIds = new TagIds(idSet, idSet2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow33)));
                            Set<Invitee> decode = TimeEntryDao2.access$getUserIdSetConverter(timeEntryDao2).decode(query.getString(columnIndexOrThrow34));
                            Set<Invitee> decode2 = TimeEntryDao2.access$getUserIdSetConverter(timeEntryDao2).decode(query.getString(columnIndexOrThrow35));
                            SharedWith sharedWith = new SharedWith(decode, decode2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow36)));
                            arrayList.add(new DatabaseTimeEntry(timeEntryLocalId, id, nullableStringSyncProperty, offsetDateTimeSyncProperty, nullableDurationSyncProperty, deletedFlag, nullableLocalIdSyncProperty, nullableProjectLocalIdSyncProperty, nullableValueIdSyncProperty, deletedFlag2, tagIds, sharedWith, syncStatus, string, z, splitCommaList));
                        }
                        // G() runs only here, after the loop has consumed the cursor, and the span
                        // is marked OK before the inner finally block runs.
                        roomDatabase.G();
                        if (startChild != null) {
                            startChild.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        // The inner finally block closes the cursor and calls acquire.p() before
                        // the list is returned or the exception reaches the outer catch, so both
                        // happen before B() runs.
                        query.close();
                        acquire.p();
                    }
                    return arrayList;
                } catch (Exception e) {
                    if (startChild != null) {
                        startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                        startChild.setThrowable(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (startChild != null) {
                        startChild.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object getBetween(OffsetDateTime offsetDateTime, OffsetDateTime offsetDateTime2, Continuation<? super List<DatabaseTimeEntry>> continuation) {
        // Returns full rows in the same time window and with the same JOIN and deletion filters as
        // getTotalDuration, newest start first.
        final d5.s_2 acquire = d5.s_2.n(2, "\n        SELECT t.* FROM time_entries t\n        JOIN workspaces w ON w.rawId = t.workspaceId_current\n        WHERE NOT t.isDeleted_current AND NOT w.isDeleted AND t.startTime_current > ? AND t.startTime_current < ?\n        ORDER BY t.startTime_current DESC\n        ");
        this.converters.getClass();
        Long epochMillis = ValueConverters.toEpochMillis(offsetDateTime);
        if (epochMillis == null) {
            acquire.R0(1);
        } else {
            acquire.m0(1, epochMillis.longValue());
        }
        Long epochMillis2 = ValueConverters.toEpochMillis(offsetDateTime2);
        if (epochMillis2 == null) {
            acquire.R0(2);
        } else {
            acquire.m0(2, epochMillis2.longValue());
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() throws Exception {
                ISpan span = Sentry.getSpan();
                ISpan startChild = span != null ? span.startChild("db.sql.room", "com.weltera.database.dao.TimeEntryDao") : null;
                TimeEntryDao2 timeEntryDao2 = TimeEntryDao2.this;
                Cursor query = f5.b_2.c(timeEntryDao2.database, acquire, false);
                ArrayList arrayList;
                try {
                    try {
                        // Same by-name column lookup and row mapping as getByIds, including the
                        // non-null rules for start times and workspace ids.
                        int columnIndexOrThrow = f5.a_2.b(query, "serverId");
                        int columnIndexOrThrow2 = f5.a_2.b(query, "syncStatus");
                        int columnIndexOrThrow3 = f5.a_2.b(query, "lastSyncErrorMessage");
                        int columnIndexOrThrow4 = f5.a_2.b(query, "isPomodoro");
                        int columnIndexOrThrow5 = f5.a_2.b(query, "permissions");
                        int columnIndexOrThrow6 = f5.a_2.b(query, "rawId");
                        int columnIndexOrThrow7 = f5.a_2.b(query, "description_current");
                        int columnIndexOrThrow8 = f5.a_2.b(query, "description_backup");
                        int columnIndexOrThrow9 = f5.a_2.b(query, "description_status");
                        int columnIndexOrThrow10 = f5.a_2.b(query, "startTime_current");
                        int columnIndexOrThrow11 = f5.a_2.b(query, "startTime_backup");
                        int columnIndexOrThrow12 = f5.a_2.b(query, "startTime_status");
                        int columnIndexOrThrow13 = f5.a_2.b(query, "duration_current");
                        int columnIndexOrThrow14 = f5.a_2.b(query, "duration_backup");
                        int columnIndexOrThrow15 = f5.a_2.b(query, "duration_status");
                        int columnIndexOrThrow16 = f5.a_2.b(query, "billable_current");
                        int columnIndexOrThrow17 = f5.a_2.b(query, "billable_backup");
                        int columnIndexOrThrow18 = f5.a_2.b(query, "billable_status");
                        int columnIndexOrThrow19 = f5.a_2.b(query, "workspaceId_current");
                        int columnIndexOrThrow20 = f5.a_2.b(query, "workspaceId_backup");
                        int columnIndexOrThrow21 = f5.a_2.b(query, "workspaceId_status");
                        int columnIndexOrThrow22 = f5.a_2.b(query, "projectId_current");
                        int columnIndexOrThrow23 = f5.a_2.b(query, "projectId_backup");
                        int columnIndexOrThrow24 = f5.a_2.b(query, "projectId_status");
                        int columnIndexOrThrow25 = f5.a_2.b(query, "taskId_current");
                        int columnIndexOrThrow26 = f5.a_2.b(query, "taskId_backup");
                        int columnIndexOrThrow27 = f5.a_2.b(query, "taskId_status");
                        int columnIndexOrThrow28 = f5.a_2.b(query, "isDeleted_current");
                        int columnIndexOrThrow29 = f5.a_2.b(query, "isDeleted_backup");
                        int columnIndexOrThrow30 = f5.a_2.b(query, "isDeleted_status");
                        int columnIndexOrThrow31 = f5.a_2.b(query, "tagIds_current");
                        int columnIndexOrThrow32 = f5.a_2.b(query, "tagIds_backup");
                        int columnIndexOrThrow33 = f5.a_2.b(query, "tagIds_status");
                        int columnIndexOrThrow34 = f5.a_2.b(query, "shared_with_current");
                        int columnIndexOrThrow35 = f5.a_2.b(query, "shared_with_backup");
                        int columnIndexOrThrow36 = f5.a_2.b(query, "shared_with_status");
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            Long valueOf = query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow));
                            timeEntryDao2.converters.getClass();
                            TimeEntry.TimeEntryServerId id = ValueConverters.toId(valueOf);
                            SyncStatus2 syncStatus = ValueConverters.parseSyncStatus(query.getString(columnIndexOrThrow2));
                            String string = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                            boolean z = query.getInt(columnIndexOrThrow4) != 0;
                            List splitCommaList = ValueConverters.splitCommaList(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                            TimeEntry.TimeEntryLocalId timeEntryLocalId = new TimeEntry.TimeEntryLocalId(query.getLong(columnIndexOrThrow6));
                            String string2 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                            String string3 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                            NullableStringSyncProperty nullableStringSyncProperty = new NullableStringSyncProperty(string2, string3, ValueConverters.parseStatus(query.getString(columnIndexOrThrow9)));
                            // Either start time converting to null throws IllegalStateException
                            // and discards every row mapped so far.
                            OffsetDateTime startTime = ValueConverters.toOffsetDateTime(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                            if (startTime == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                            }
                            OffsetDateTime startTime2 = ValueConverters.toOffsetDateTime(query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11)));
                            if (startTime2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                            }
                            OffsetDateTimeSyncProperty offsetDateTimeSyncProperty = new OffsetDateTimeSyncProperty(startTime, startTime2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow12)));
                            Duration duration = ValueConverters.toDuration(query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13)));
                            Duration duration2 = ValueConverters.toDuration(query.isNull(columnIndexOrThrow14) ? null : Long.valueOf(query.getLong(columnIndexOrThrow14)));
                            NullableDurationSyncProperty nullableDurationSyncProperty = new NullableDurationSyncProperty(duration, duration2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow15)));
                            boolean z2 = query.getInt(columnIndexOrThrow16) != 0;
                            boolean z3 = query.getInt(columnIndexOrThrow17) != 0;
                            DeletedFlag deletedFlag = new DeletedFlag(z2, z3, ValueConverters.parseStatus(query.getString(columnIndexOrThrow18)));
                            Workspace.LocalId longToId = ValueConverters.toLongToId(query.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query.getLong(columnIndexOrThrow19)));
                            if (longToId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId longToId2 = ValueConverters.toLongToId(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                            if (longToId2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            NullableLocalIdSyncProperty nullableLocalIdSyncProperty = new NullableLocalIdSyncProperty(longToId, longToId2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow21)));
                            Project.ProjectId projectId = ValueConverters.toProjectId(query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22)));
                            Project.ProjectId projectId2 = ValueConverters.toProjectId(query.isNull(columnIndexOrThrow23) ? null : Long.valueOf(query.getLong(columnIndexOrThrow23)));
                            NullableProjectLocalIdSyncProperty nullableProjectLocalIdSyncProperty = new NullableProjectLocalIdSyncProperty(projectId, projectId2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow24)));
                            Task.LocalId taskId = ValueConverters.toTaskId(query.isNull(columnIndexOrThrow25) ? null : Long.valueOf(query.getLong(columnIndexOrThrow25)));
                            Task.LocalId taskId2 = ValueConverters.toTaskId(query.isNull(columnIndexOrThrow26) ? null : Long.valueOf(query.getLong(columnIndexOrThrow26)));
                            NullableValueIdSyncProperty nullableValueIdSyncProperty = new NullableValueIdSyncProperty(taskId, taskId2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow27)));
                            boolean z4 = query.getInt(columnIndexOrThrow28) != 0;
                            boolean z5 = query.getInt(columnIndexOrThrow29) != 0;
                            DeletedFlag deletedFlag2 = new DeletedFlag(z4, z5, ValueConverters.parseStatus(query.getString(columnIndexOrThrow30)));
                            Set idSet = ValueConverters.parseIdSet(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                            Set idSet2 = ValueConverters.parseIdSet(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                            TagIds tagIds = new TagIds(idSet, idSet2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow33)));
                            Set<Invitee> decode = TimeEntryDao2.access$getUserIdSetConverter(timeEntryDao2).decode(query.getString(columnIndexOrThrow34));
                            Set<Invitee> decode2 = TimeEntryDao2.access$getUserIdSetConverter(timeEntryDao2).decode(query.getString(columnIndexOrThrow35));
                            SharedWith sharedWith = new SharedWith(decode, decode2, ValueConverters.parseStatus(query.getString(columnIndexOrThrow36)));
                            arrayList.add(new DatabaseTimeEntry(timeEntryLocalId, id, nullableStringSyncProperty, offsetDateTimeSyncProperty, nullableDurationSyncProperty, deletedFlag, nullableLocalIdSyncProperty, nullableProjectLocalIdSyncProperty, nullableValueIdSyncProperty, deletedFlag2, tagIds, sharedWith, syncStatus, string, z, splitCommaList));
                        }
                    } catch (Exception e) {
                        if (startChild != null) {
                            startChild.setStatus(SpanStatus.INTERNAL_ERROR);
                            startChild.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable th) {
                    query.close();
                    if (startChild != null) {
                        startChild.finish();
                    }
                    acquire.p();
                    throw th;
                }
                query.close();
                if (startChild != null) {
                    startChild.finish(SpanStatus.OK);
                }
                acquire.p();
                return arrayList;
            }
        }, continuation);
    }

    @Override
    public final Object deleteTimeEntries(List list, Continuation continuation) {
        SyncStatus2 inSync = SyncStatus2.InSync;
        // The list goes to DeleteTimeEntriesCallable together with this DAO and runs through
        // K0.k_2.d with the database.
        return K0.k_2.d(this.database, new DeleteTimeEntriesCallable(this, list), continuation);
    }

    @Override
    public final Object updateTags(TimeEntry.TimeEntryServerId timeEntryServerId, ProcessPushedContinuation processPushedContinuation) {
        // Despite the name, the query only reads the rawId of the row with this serverId, and
        // FirstLongCallable maps the result. If several rows share a serverId, there is no ORDER
        // BY, so which one comes first is not specified by SQL.
        final d5.s_2 acquire = d5.s_2.n(1, "SELECT rawId FROM time_entries WHERE serverId = ?");
        this.converters.getClass();
        Long idValue = ValueConverters.idValue(timeEntryServerId);
        if (idValue == null) {
            acquire.R0(1);
        } else {
            acquire.m0(1, idValue.longValue());
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new FirstLongCallable(this, acquire), processPushedContinuation);
    }

    @Override
    public final xi.n0_2 observeAll() {
        // Same JOIN and deletion filters as getBetween, without time bounds or ordering; the table
        // array names both time_entries and workspaces because the SQL reads both.
        final d5.s_2 acquire = d5.s_2.n(0, "\n        SELECT t.* FROM time_entries t\n        JOIN workspaces w ON w.rawId = t.workspaceId_current\n        WHERE NOT t.isDeleted_current AND NOT w.isDeleted\n        ");
        return K0.k_2.c(this.database, true, new String[]{"time_entries", "workspaces"}, new TimeEntryListQueryCallable(this, acquire));
    }

    @Override
    public final Object getRunningSince(OffsetDateTime offsetDateTime, Tg.c_2 continuationImpl) {
        // The start time goes to DurationInputLambda together with this DAO and the constant 2,
        // and runs through d5.q_2.a; nothing is bound here.
        return d5.q_2.a(this.database, new DurationInputLambda(this, 2, offsetDateTime), continuationImpl);
    }

    @Override
    public final Object insertTimeEntry(InsertTimeEntryContinuation insertTimeEntryContinuation) {
        SyncStatus2 inSync = SyncStatus2.InSync;
        // Despite the name, this reads every row whose syncStatus is the text 'SyncFailed'; the
        // value is bound as a fixed string rather than taken from an enum, so it must match the
        // text the binders write.
        d5.s_2 acquire = d5.s_2.n(1, "SELECT * FROM time_entries WHERE syncStatus = ?");
        this.converters.getClass();
        acquire.D(1, "SyncFailed");
        return K0.k_2.e(this.database, true, new CancellationSignal(), new TimeEntriesCallable(this, acquire), insertTimeEntryContinuation);
    }

    @Override
    public final Object replaceAll(List list, ReplaceAllContinuation replaceAllContinuation) {
        // The list goes to InsertCallable together with this DAO and the constant 1, and runs
        // through K0.k_2.d with the database.
        return K0.k_2.d(this.database, new InsertCallable(this, list, 1), replaceAllContinuation);
    }

    @Override
    public final Object updateOne(Object obj, Tg.c_2 continuationImpl) {
        // The argument is cast to DatabaseTimeEntry before the callable is built, so any other
        // type throws ClassCastException in this method.
        return K0.k_2.d(this.database, new DeleteCallable(this, (DatabaseTimeEntry) obj, 1), continuationImpl);
    }

    @Override
    public final Object updateTimeEntry(DatabaseTimeEntry databaseTimeEntry, Tg.c_2 continuationImpl) {
        // The entry goes to UserEntityInvoker with this DAO and runs through d5.q_2.a with the
        // database.
        return d5.q_2.a(this.database, new UserEntityInvoker(this, databaseTimeEntry), continuationImpl);
    }

    @Override
    public final Object updateStartTime(TimeEntry.TimeEntryLocalId timeEntryLocalId, ProcessPushedContinuation processPushedContinuation) {
        // Only the local id is passed on, to TimeEntryDeleteCallable with this DAO; no start time
        // reaches this method.
        return K0.k_2.d(this.database, new TimeEntryDeleteCallable(this, timeEntryLocalId), processPushedContinuation);
    }

    @Override
    public final Object getCurrent(Tg.c_2 continuationImpl) {
        // Picks one finished entry (duration_current not NULL), ordered by local start day, then
        // by end second, start/1000 plus duration. On the same local day, A starting at 1000000 ms
        // for 300 ends at 1300, and B starting at 1200000 ms for 50 ends at 1250, so A is returned
        // although it started earlier. Integer division drops milliseconds, so 1999 ms counts as
        // second 1. LIMIT 1 gives at most one row, and none when no finished entry passes the
        // filters.
        final d5.s_2 acquire = d5.s_2.n(0, "\n        SELECT t.* FROM time_entries t\n        JOIN workspaces w ON w.rawId = t.workspaceId_current\n        WHERE NOT t.isDeleted_current AND NOT w.isDeleted AND t.duration_current IS NOT NULL\n        ORDER BY DATE(t.startTime_current/1000, 'unixepoch', 'localtime') DESC, (t.startTime_current/1000) + t.duration_current DESC\n        LIMIT 1\n        ");
        return K0.k_2.e(this.database, false, new CancellationSignal(), new TimeEntryQuery(this, acquire), continuationImpl);
    }
}
