/*
 * Stores and loads goals in the goals table. Each DatabaseGoal becomes 55 columns: nine plain
 * ones, plus a current, backup and status column for each of fifteen synced properties. Readers
 * rebuild the goal from a cursor in the same shape. The constructor builds an insert and an update
 * adapter, each pairing SQL with a binder, plus three prepared statements. Apart from getAll
 * (which returns a Flow) and the static accessor, each method takes a completion object and
 * returns whatever CoroutineQueries or Transactions gives back. Inline callables wrap their work
 * in an optional Sentry child span, and every value conversion goes through one shared
 * ValueConverters instance.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.db.migrations.ValueConverters;
import app.model.DatabaseGoal;
import app.timeentry2.Goal;
import app.timeentry2.User;
import app.timeentry2.Workspace;
import app.sync.DeletedFlag;
import app.sync.EntitySyncStatus;
import app.sync.LocalDateSyncProperty;
import app.sync.NullableBooleanSyncProperty;
import app.sync.NullableLocalDateSyncProperty;
import app.sync.NullableOffsetDateTimeSyncProperty;
import app.sync.ProjectLocalIdSetSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.sync.TagIds;
import app.sync.TargetDurationSyncProperty;
import app.sync.TaskIds;
import app.sync.WorkspaceIdSyncProperty;
import batching.DaoListBlock;
import bulk.DaoListTask;
import coroutinequery.CoroutineQueries;
import cursorutil.CursorColumns;
import cursorutil.QueryUtil;
import goalsync.GoalSyncContinuation;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import persistence.Database;
import persistence.EntityAdapter;
import persistence.Query;
import persistence.Transactions;
import placeholders.Placeholders;
import repository.GoalRepository;
import sqlbuilder.InClauses;
import statement.Statement;
import tasks.DaoListCallable;
import textbuilder.StringBuilders;
import transactionblocks.TransactionBlock;

import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements GoalDao over the Database passed to the constructor. Every field is public and final
 * and is assigned once during construction. Helper objects such as TransactionBlock, DaoListBlock
 * and the named callables receive this instance itself rather than single fields.
 */
public final class GoalDaoImpl implements GoalDao {
    /**
     * One converter instance used by both binders, both row readers and the id binding in the
     * query methods. getValueConverters also returns it, so any state it holds is shared by all of
     * them.
     */
    public final ValueConverters __valueConverters = new ValueConverters();

    /**
     * Database against which every statement, transaction and query in this class runs. It is also
     * passed into each adapter and prepared statement, so all of them are built against the same
     * database.
     */
    public final Database __db;
    /**
     * Pairs the 55-slot INSERT with a binder that writes one DatabaseGoal into it. The column list
     * in its SQL and the slot numbers in its bind method must stay in the same order.
     */
    public final EntityAdapter __insertionAdapterOfDatabaseGoal;
    /**
     * Pairs the 56-slot UPDATE with its binder. updateAll hands whole lists of goals to it inside
     * a transaction.
     */
    public final EntityAdapter __updateAdapterOfDatabaseGoal;
    /**
     * Prepared statements for delete-by-id, delete-all and the sync-error update, each created
     * once here. deleteAll shows how they are used: acquire before the work, release after it.
     */
    public final GoalDeleteByIdQuery __preparedStmtOfDeleteById;
    public final GoalDeleteAllQuery __preparedStmtOfDeleteAll;
    public final GoalSyncErrorUpdate __preparedStmtOfUpdateSyncError;

    /**
     * The anonymous adapters below read the __valueConverters field. That field's initializer runs
     * before this constructor body, so the converters already exist when the binders are created.
     */
    public GoalDaoImpl(final Database __db) {
        this.__db = __db;
        // Slot numbers in bind follow the column list of this SQL exactly: slot 1 is serverId,
        // slot 10 is rawId, slots 11 to 55 are the fifteen current/backup/status triples. Adding
        // or moving a column means changing the column list, the count of question marks and every
        // later bind index together.
        this.__insertionAdapterOfDatabaseGoal = new EntityAdapter(__db, 1) {
            @Override
            public final String createQuery() {
                // INSERT OR ABORT makes a constraint conflict, such as a duplicate key, stop this
                // statement, undo its own changes and raise an error. Slot 10 is wrapped in
                // nullif(?, 0): a local id value of 0 is stored as NULL in rawId, while a value of
                // 42 is stored as 42.
                return "INSERT OR ABORT INTO `goals` (`serverId`,`userId`,`streak`,`trackedDuration`,`status`,`lastCompletedRecurrenceEndDate`,`syncStatus`,`permissions`,`lastSyncErrorMessage`,`rawId`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`teamGoal_current`,`teamGoal_backup`,`teamGoal_status`,`name_current`,`name_backup`,`name_status`,`icon_current`,`icon_backup`,`icon_status`,`targetDuration_current`,`targetDuration_backup`,`targetDuration_status`,`billable_current`,`billable_backup`,`billable_status`,`projectIds_current`,`projectIds_backup`,`projectIds_status`,`tagIds_current`,`tagIds_backup`,`tagIds_status`,`taskIds_current`,`taskIds_backup`,`taskIds_status`,`recurrence_current`,`recurrence_backup`,`recurrence_status`,`comparison_current`,`comparison_backup`,`comparison_status`,`startDate_current`,`startDate_backup`,`startDate_status`,`endDate_current`,`endDate_backup`,`endDate_status`,`lastNotifiedAt_current`,`lastNotifiedAt_backup`,`lastNotifiedAt_status`,`isDeleted_current`,`isDeleted_backup`,`isDeleted_status`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Writes one DatabaseGoal into the 55 slots. The entity arrives as Object and is cast
            // first, so passing any other type fails with ClassCastException before any slot is
            // bound.
            @Override
            public final void bind(final Statement statement, final Object entity) {
                final DatabaseGoal value = (DatabaseGoal) entity;
                final Long _tmp;
                // Nullable converter results follow one pattern throughout both binders: a null
                // Long or String becomes bindNull, and anything else is bound as is. Here a server
                // id that converts to null is stored as NULL in serverId.
                _tmp = __valueConverters.toValue(value.getServerId());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = __valueConverters.toValue(value.getUserId());
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp_1);
                }
                // streak is bound straight from the getter with no null branch, so this column
                // never receives NULL from this binder.
                statement.bindLong(3, value.getStreak());
                final Long _tmp_2;
                // trackedDuration may be bound as NULL, and the readers accept a null Duration for
                // it. The two targetDuration values bound further down are rejected when they read
                // back as null.
                _tmp_2 = __valueConverters.fromDuration(value.getTrackedDuration());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_2);
                }
                // status, syncStatus and every *_status column are bound with bindString and have
                // no null branch. Only columns with an explicit null check in this method can end
                // up NULL.
                statement.bindString(5, value.getStatus());
                final Long _tmp_3;
                _tmp_3 = __valueConverters.fromLocalDate(value.getLastCompletedRecurrenceEndDate());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_3);
                }
                // The row-level sync status is written as text by fromSyncStatus. The literals
                // 'InSync', 'SyncNeeded' and 'Syncing' in hasUnsyncedData and findAllInNeedOfSync
                // only match rows if this converter writes exactly those spellings.
                statement.bindString(7, __valueConverters.fromSyncStatus(value.getSyncStatus()));
                final String _tmp_4;
                // The permission list is stored as one text value produced by fromStringList and
                // read back with toStringList. A change to the format on one side has to be
                // mirrored on the other, or stored permissions stop reading back.
                _tmp_4 = __valueConverters.fromStringList(value.getPermissions());
                if (_tmp_4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_4);
                }
                // lastSyncErrorMessage is the only nullable plain string in the row. It is bound
                // without a converter, as NULL when absent.
                if (value.getLastSyncErrorMessage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getLastSyncErrorMessage());
                }
                // The local id is bound without conversion from its primitive value field. In the
                // INSERT this is the slot wrapped by nullif.
                statement.bindLong(10, value.getId().value);
                // From here on, each synced property fills three consecutive slots: current,
                // backup, status. Workspace id uses slots 11 to 13. Both ids go through toValue
                // and may be bound as NULL here, although the readers throw IllegalStateException
                // when either side converts to null.
                final WorkspaceIdSyncProperty _tmpWorkspaceId = value.getWorkspaceId();
                final Long _tmp_5;
                _tmp_5 = __valueConverters.toValue(_tmpWorkspaceId.current);
                if (_tmp_5 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_5);
                }
                final Long _tmp_6;
                _tmp_6 = __valueConverters.toValue(_tmpWorkspaceId.backup);
                if (_tmp_6 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_6);
                }
                // Per-property statuses use fromBaseSyncStatus, a different converter from the
                // row-level fromSyncStatus at slot 7. They are read back with toBaseSyncStatus.
                statement.bindString(13, __valueConverters.fromBaseSyncStatus(_tmpWorkspaceId.status));
                // teamGoal is a DeletedFlag whose current and backup are primitive booleans. Each
                // is stored as 1 for true and 0 for false, so slots 14 and 15 never hold NULL.
                final DeletedFlag _tmpTeamGoal = value.getTeamGoal();
                final int _tmp_7;
                if (_tmpTeamGoal.current) {
                    _tmp_7 = 1;
                } else {
                    _tmp_7 = 0;
                }
                statement.bindLong(14, _tmp_7);
                final int _tmp_8;
                if (_tmpTeamGoal.backup) {
                    _tmp_8 = 1;
                } else {
                    _tmp_8 = 0;
                }
                statement.bindLong(15, _tmp_8);
                statement.bindString(16, __valueConverters.fromBaseSyncStatus(_tmpTeamGoal.status));
                // name (slots 17 to 19) and icon (slots 20 to 22) are plain strings bound with no
                // converter and no null branch.
                final StringSyncProperty _tmpName = value.getName();
                statement.bindString(17, _tmpName.current);
                statement.bindString(18, _tmpName.backup);
                statement.bindString(19, __valueConverters.fromBaseSyncStatus(_tmpName.status));
                final StringSyncProperty _tmpIcon = value.getIcon();
                statement.bindString(20, _tmpIcon.current);
                statement.bindString(21, _tmpIcon.backup);
                statement.bindString(22, __valueConverters.fromBaseSyncStatus(_tmpIcon.status));
                // targetDuration fills slots 23 to 25. Both Durations pass through fromDuration,
                // which yields a Long or null.
                final TargetDurationSyncProperty _tmpTargetDuration = value.getTargetDuration();
                final Long _tmp_9;
                _tmp_9 = __valueConverters.fromDuration(_tmpTargetDuration.getCurrent());
                if (_tmp_9 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, _tmp_9);
                }
                final Long _tmp_10;
                _tmp_10 = __valueConverters.fromDuration(_tmpTargetDuration.getBackup());
                if (_tmp_10 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, _tmp_10);
                }
                statement.bindString(25, __valueConverters.fromBaseSyncStatus(_tmpTargetDuration.getStatus()));
                // billable is the one tri-state boolean: null stays NULL, true becomes 1 and false
                // becomes 0. For example, current = false with backup = null binds 0 to slot 26
                // and NULL to slot 27.
                final NullableBooleanSyncProperty _tmpBillable = value.getBillable();
                final Integer _tmp_11;
                final Boolean _tmpCurrent = _tmpBillable.current;
                if (_tmpCurrent == null) {
                    _tmp_11 = null;
                } else {
                    if (_tmpCurrent) {
                        _tmp_11 = 1;
                    } else {
                        _tmp_11 = 0;
                    }
                }
                if (_tmp_11 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, _tmp_11);
                }
                final Integer _tmp_12;
                final Boolean _tmpBackup = _tmpBillable.backup;
                if (_tmpBackup == null) {
                    _tmp_12 = null;
                } else {
                    if (_tmpBackup) {
                        _tmp_12 = 1;
                    } else {
                        _tmp_12 = 0;
                    }
                }
                if (_tmp_12 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, _tmp_12);
                }
                statement.bindString(28, __valueConverters.fromBaseSyncStatus(_tmpBillable.status));
                // All three id sets (project slots 29 to 31, tag 32 to 34, task 35 to 37) are
                // written with fromIdSet. They are read back with three different decoders:
                // toLongSet, toBaseLongSet and toNullableLongSet. Any change to the text fromIdSet
                // produces has to remain readable by all three.
                final ProjectLocalIdSetSyncProperty _tmpProjectIds = value.getProjectIds();
                final String _tmp_13;
                _tmp_13 = __valueConverters.fromIdSet(_tmpProjectIds.getCurrent());
                if (_tmp_13 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, _tmp_13);
                }
                final String _tmp_14;
                _tmp_14 = __valueConverters.fromIdSet(_tmpProjectIds.getBackup());
                if (_tmp_14 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, _tmp_14);
                }
                statement.bindString(31, __valueConverters.fromBaseSyncStatus(_tmpProjectIds.getStatus()));
                final TagIds _tmpTagIds = value.getTagIds();
                final String _tmp_15;
                _tmp_15 = __valueConverters.fromIdSet(_tmpTagIds.current);
                if (_tmp_15 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmp_15);
                }
                final String _tmp_16;
                _tmp_16 = __valueConverters.fromIdSet(_tmpTagIds.backup);
                if (_tmp_16 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, _tmp_16);
                }
                statement.bindString(34, __valueConverters.fromBaseSyncStatus(_tmpTagIds.status));
                final TaskIds _tmpTaskIds = value.getTaskIds();
                final String _tmp_17;
                _tmp_17 = __valueConverters.fromIdSet(_tmpTaskIds.getCurrent());
                if (_tmp_17 == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, _tmp_17);
                }
                final String _tmp_18;
                _tmp_18 = __valueConverters.fromIdSet(_tmpTaskIds.getBackup());
                if (_tmp_18 == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, _tmp_18);
                }
                statement.bindString(37, __valueConverters.fromBaseSyncStatus(_tmpTaskIds.getStatus()));
                // recurrence (slots 38 to 40) and comparison (slots 41 to 43) are
                // StringSyncProperty values like name and icon, bound without conversion.
                final StringSyncProperty _tmpRecurrence = value.getRecurrence();
                statement.bindString(38, _tmpRecurrence.current);
                statement.bindString(39, _tmpRecurrence.backup);
                statement.bindString(40, __valueConverters.fromBaseSyncStatus(_tmpRecurrence.status));
                final StringSyncProperty _tmpComparison = value.getComparison();
                statement.bindString(41, _tmpComparison.current);
                statement.bindString(42, _tmpComparison.backup);
                statement.bindString(43, __valueConverters.fromBaseSyncStatus(_tmpComparison.status));
                // startDate fills slots 44 to 46, and its dates may be bound as NULL here. The
                // readers, however, throw IllegalStateException when toLocalDate returns null for
                // either the current or the backup date.
                final LocalDateSyncProperty _tmpStartDate = value.getStartDate();
                final Long _tmp_19;
                _tmp_19 = __valueConverters.fromLocalDate(_tmpStartDate.getCurrent());
                if (_tmp_19 == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, _tmp_19);
                }
                final Long _tmp_20;
                _tmp_20 = __valueConverters.fromLocalDate(_tmpStartDate.getBackup());
                if (_tmp_20 == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindLong(45, _tmp_20);
                }
                statement.bindString(46, __valueConverters.fromBaseSyncStatus(_tmpStartDate.getStatus()));
                // endDate fills slots 47 to 49. The readers accept a null current and a null
                // backup date, matching its nullable property type.
                final NullableLocalDateSyncProperty _tmpEndDate = value.getEndDate();
                final Long _tmp_21;
                _tmp_21 = __valueConverters.fromLocalDate(_tmpEndDate.getCurrent());
                if (_tmp_21 == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindLong(47, _tmp_21);
                }
                final Long _tmp_22;
                _tmp_22 = __valueConverters.fromLocalDate(_tmpEndDate.getBackup());
                if (_tmp_22 == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindLong(48, _tmp_22);
                }
                statement.bindString(49, __valueConverters.fromBaseSyncStatus(_tmpEndDate.getStatus()));
                // lastNotifiedAt fills slots 50 to 52. Each OffsetDateTime becomes a Long through
                // fromOffsetDateTime, and, like endDate, either side may be null on read.
                final NullableOffsetDateTimeSyncProperty _tmpLastNotifiedAt = value.getLastNotifiedAt();
                final Long _tmp_23;
                _tmp_23 = __valueConverters.fromOffsetDateTime(_tmpLastNotifiedAt.getCurrent());
                if (_tmp_23 == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindLong(50, _tmp_23);
                }
                final Long _tmp_24;
                _tmp_24 = __valueConverters.fromOffsetDateTime(_tmpLastNotifiedAt.getBackup());
                if (_tmp_24 == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindLong(51, _tmp_24);
                }
                statement.bindString(52, __valueConverters.fromBaseSyncStatus(_tmpLastNotifiedAt.getStatus()));
                // isDeleted fills slots 53 to 55 and is encoded like teamGoal. getAll filters on
                // isDeleted_current = 0, which is the value written here for a current flag of
                // false.
                final DeletedFlag _tmpIsDeleted = value.getIsDeleted();
                final int _tmp_25;
                if (_tmpIsDeleted.current) {
                    _tmp_25 = 1;
                } else {
                    _tmp_25 = 0;
                }
                statement.bindLong(53, _tmp_25);
                final int _tmp_26;
                if (_tmpIsDeleted.backup) {
                    _tmp_26 = 1;
                } else {
                    _tmp_26 = 0;
                }
                statement.bindLong(54, _tmp_26);
                statement.bindString(55, __valueConverters.fromBaseSyncStatus(_tmpIsDeleted.status));
            }
        };
        // The update binder writes slots 1 to 55 exactly as the insert binder does and adds slot
        // 56 for the WHERE clause. Both bind methods have to change in step.
        this.__updateAdapterOfDatabaseGoal = new EntityAdapter(__db, 0) {
            @Override
            public final String createQuery() {
                // Overwrites all 55 columns, rawId included, of the row whose rawId equals slot
                // 56. Unlike the INSERT, slot 10 has no nullif, so a value of 0 is written as 0. A
                // goal whose id matches no row changes nothing.
                return "UPDATE OR ABORT `goals` SET `serverId` = ?,`userId` = ?,`streak` = ?,`trackedDuration` = ?,`status` = ?,`lastCompletedRecurrenceEndDate` = ?,`syncStatus` = ?,`permissions` = ?,`lastSyncErrorMessage` = ?,`rawId` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ?,`teamGoal_current` = ?,`teamGoal_backup` = ?,`teamGoal_status` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ?,`icon_current` = ?,`icon_backup` = ?,`icon_status` = ?,`targetDuration_current` = ?,`targetDuration_backup` = ?,`targetDuration_status` = ?,`billable_current` = ?,`billable_backup` = ?,`billable_status` = ?,`projectIds_current` = ?,`projectIds_backup` = ?,`projectIds_status` = ?,`tagIds_current` = ?,`tagIds_backup` = ?,`tagIds_status` = ?,`taskIds_current` = ?,`taskIds_backup` = ?,`taskIds_status` = ?,`recurrence_current` = ?,`recurrence_backup` = ?,`recurrence_status` = ?,`comparison_current` = ?,`comparison_backup` = ?,`comparison_status` = ?,`startDate_current` = ?,`startDate_backup` = ?,`startDate_status` = ?,`endDate_current` = ?,`endDate_backup` = ?,`endDate_status` = ?,`lastNotifiedAt_current` = ?,`lastNotifiedAt_backup` = ?,`lastNotifiedAt_status` = ?,`isDeleted_current` = ?,`isDeleted_backup` = ?,`isDeleted_status` = ? WHERE `rawId` = ?";
            }

            // Casts the entity and binds it in the same order as the insert binder. Compare the
            // two line by line when editing, because a shifted index writes a value into the
            // neighbouring column whenever the types happen to fit.
            @Override
            public final void bind(final Statement statement, final Object entity) {
                final DatabaseGoal value = (DatabaseGoal) entity;
                final Long _tmp;
                _tmp = __valueConverters.toValue(value.getServerId());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = __valueConverters.toValue(value.getUserId());
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp_1);
                }
                statement.bindLong(3, value.getStreak());
                final Long _tmp_2;
                _tmp_2 = __valueConverters.fromDuration(value.getTrackedDuration());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_2);
                }
                statement.bindString(5, value.getStatus());
                final Long _tmp_3;
                _tmp_3 = __valueConverters.fromLocalDate(value.getLastCompletedRecurrenceEndDate());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_3);
                }
                statement.bindString(7, __valueConverters.fromSyncStatus(value.getSyncStatus()));
                final String _tmp_4;
                _tmp_4 = __valueConverters.fromStringList(value.getPermissions());
                if (_tmp_4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_4);
                }
                if (value.getLastSyncErrorMessage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getLastSyncErrorMessage());
                }
                // Slot 10 writes rawId with the same value that slot 56 matches on, so an updated
                // row keeps its key.
                statement.bindLong(10, value.getId().value);
                final WorkspaceIdSyncProperty _tmpWorkspaceId = value.getWorkspaceId();
                final Long _tmp_5;
                _tmp_5 = __valueConverters.toValue(_tmpWorkspaceId.current);
                if (_tmp_5 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_5);
                }
                final Long _tmp_6;
                _tmp_6 = __valueConverters.toValue(_tmpWorkspaceId.backup);
                if (_tmp_6 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_6);
                }
                statement.bindString(13, __valueConverters.fromBaseSyncStatus(_tmpWorkspaceId.status));
                final DeletedFlag _tmpTeamGoal = value.getTeamGoal();
                final int _tmp_7;
                if (_tmpTeamGoal.current) {
                    _tmp_7 = 1;
                } else {
                    _tmp_7 = 0;
                }
                statement.bindLong(14, _tmp_7);
                final int _tmp_8;
                if (_tmpTeamGoal.backup) {
                    _tmp_8 = 1;
                } else {
                    _tmp_8 = 0;
                }
                statement.bindLong(15, _tmp_8);
                statement.bindString(16, __valueConverters.fromBaseSyncStatus(_tmpTeamGoal.status));
                final StringSyncProperty _tmpName = value.getName();
                statement.bindString(17, _tmpName.current);
                statement.bindString(18, _tmpName.backup);
                statement.bindString(19, __valueConverters.fromBaseSyncStatus(_tmpName.status));
                final StringSyncProperty _tmpIcon = value.getIcon();
                statement.bindString(20, _tmpIcon.current);
                statement.bindString(21, _tmpIcon.backup);
                statement.bindString(22, __valueConverters.fromBaseSyncStatus(_tmpIcon.status));
                final TargetDurationSyncProperty _tmpTargetDuration = value.getTargetDuration();
                final Long _tmp_9;
                _tmp_9 = __valueConverters.fromDuration(_tmpTargetDuration.getCurrent());
                if (_tmp_9 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, _tmp_9);
                }
                final Long _tmp_10;
                _tmp_10 = __valueConverters.fromDuration(_tmpTargetDuration.getBackup());
                if (_tmp_10 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, _tmp_10);
                }
                statement.bindString(25, __valueConverters.fromBaseSyncStatus(_tmpTargetDuration.getStatus()));
                final NullableBooleanSyncProperty _tmpBillable = value.getBillable();
                final Integer _tmp_11;
                final Boolean _tmpCurrent = _tmpBillable.current;
                if (_tmpCurrent == null) {
                    _tmp_11 = null;
                } else {
                    if (_tmpCurrent) {
                        _tmp_11 = 1;
                    } else {
                        _tmp_11 = 0;
                    }
                }
                if (_tmp_11 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, _tmp_11);
                }
                final Integer _tmp_12;
                final Boolean _tmpBackup = _tmpBillable.backup;
                if (_tmpBackup == null) {
                    _tmp_12 = null;
                } else {
                    if (_tmpBackup) {
                        _tmp_12 = 1;
                    } else {
                        _tmp_12 = 0;
                    }
                }
                if (_tmp_12 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, _tmp_12);
                }
                statement.bindString(28, __valueConverters.fromBaseSyncStatus(_tmpBillable.status));
                final ProjectLocalIdSetSyncProperty _tmpProjectIds = value.getProjectIds();
                final String _tmp_13;
                _tmp_13 = __valueConverters.fromIdSet(_tmpProjectIds.getCurrent());
                if (_tmp_13 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, _tmp_13);
                }
                final String _tmp_14;
                _tmp_14 = __valueConverters.fromIdSet(_tmpProjectIds.getBackup());
                if (_tmp_14 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, _tmp_14);
                }
                statement.bindString(31, __valueConverters.fromBaseSyncStatus(_tmpProjectIds.getStatus()));
                final TagIds _tmpTagIds = value.getTagIds();
                final String _tmp_15;
                _tmp_15 = __valueConverters.fromIdSet(_tmpTagIds.current);
                if (_tmp_15 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmp_15);
                }
                final String _tmp_16;
                _tmp_16 = __valueConverters.fromIdSet(_tmpTagIds.backup);
                if (_tmp_16 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, _tmp_16);
                }
                statement.bindString(34, __valueConverters.fromBaseSyncStatus(_tmpTagIds.status));
                final TaskIds _tmpTaskIds = value.getTaskIds();
                final String _tmp_17;
                _tmp_17 = __valueConverters.fromIdSet(_tmpTaskIds.getCurrent());
                if (_tmp_17 == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, _tmp_17);
                }
                final String _tmp_18;
                _tmp_18 = __valueConverters.fromIdSet(_tmpTaskIds.getBackup());
                if (_tmp_18 == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, _tmp_18);
                }
                statement.bindString(37, __valueConverters.fromBaseSyncStatus(_tmpTaskIds.getStatus()));
                final StringSyncProperty _tmpRecurrence = value.getRecurrence();
                statement.bindString(38, _tmpRecurrence.current);
                statement.bindString(39, _tmpRecurrence.backup);
                statement.bindString(40, __valueConverters.fromBaseSyncStatus(_tmpRecurrence.status));
                final StringSyncProperty _tmpComparison = value.getComparison();
                statement.bindString(41, _tmpComparison.current);
                statement.bindString(42, _tmpComparison.backup);
                statement.bindString(43, __valueConverters.fromBaseSyncStatus(_tmpComparison.status));
                final LocalDateSyncProperty _tmpStartDate = value.getStartDate();
                final Long _tmp_19;
                _tmp_19 = __valueConverters.fromLocalDate(_tmpStartDate.getCurrent());
                if (_tmp_19 == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, _tmp_19);
                }
                final Long _tmp_20;
                _tmp_20 = __valueConverters.fromLocalDate(_tmpStartDate.getBackup());
                if (_tmp_20 == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindLong(45, _tmp_20);
                }
                statement.bindString(46, __valueConverters.fromBaseSyncStatus(_tmpStartDate.getStatus()));
                final NullableLocalDateSyncProperty _tmpEndDate = value.getEndDate();
                final Long _tmp_21;
                _tmp_21 = __valueConverters.fromLocalDate(_tmpEndDate.getCurrent());
                if (_tmp_21 == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindLong(47, _tmp_21);
                }
                final Long _tmp_22;
                _tmp_22 = __valueConverters.fromLocalDate(_tmpEndDate.getBackup());
                if (_tmp_22 == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindLong(48, _tmp_22);
                }
                statement.bindString(49, __valueConverters.fromBaseSyncStatus(_tmpEndDate.getStatus()));
                final NullableOffsetDateTimeSyncProperty _tmpLastNotifiedAt = value.getLastNotifiedAt();
                final Long _tmp_23;
                _tmp_23 = __valueConverters.fromOffsetDateTime(_tmpLastNotifiedAt.getCurrent());
                if (_tmp_23 == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindLong(50, _tmp_23);
                }
                final Long _tmp_24;
                _tmp_24 = __valueConverters.fromOffsetDateTime(_tmpLastNotifiedAt.getBackup());
                if (_tmp_24 == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindLong(51, _tmp_24);
                }
                statement.bindString(52, __valueConverters.fromBaseSyncStatus(_tmpLastNotifiedAt.getStatus()));
                final DeletedFlag _tmpIsDeleted = value.getIsDeleted();
                final int _tmp_25;
                if (_tmpIsDeleted.current) {
                    _tmp_25 = 1;
                } else {
                    _tmp_25 = 0;
                }
                statement.bindLong(53, _tmp_25);
                final int _tmp_26;
                if (_tmpIsDeleted.backup) {
                    _tmp_26 = 1;
                } else {
                    _tmp_26 = 0;
                }
                statement.bindLong(54, _tmp_26);
                statement.bindString(55, __valueConverters.fromBaseSyncStatus(_tmpIsDeleted.status));
                // Slot 56 is the parameter of WHERE rawId = ?. It uses the same getId().value as
                // slot 10, which is why an update cannot move a goal to another id.
                statement.bindLong(56, value.getId().value);
            }
        };
        // The three prepared statements are created last, after both adapters. Each is built once
        // here and reused across calls through acquire and release.
        this.__preparedStmtOfDeleteById = new GoalDeleteByIdQuery(__db);
        this.__preparedStmtOfDeleteAll = new GoalDeleteAllQuery(__db);
        this.__preparedStmtOfUpdateSyncError = new GoalSyncErrorUpdate(__db);
    }

    /**
     * Static accessor returning the given DAO's converter instance, the same object its binders
     * and readers use. A null dao throws NullPointerException.
     */
    public static ValueConverters getValueConverters(GoalDaoImpl dao) {
        return dao.__valueConverters;
    }

    /**
     * Updates every goal in the list inside one transaction and returns Unit through
     * CoroutineQueries.execute. If handleMultiple throws, setTransactionSuccessful is never
     * reached, so endTransaction closes a transaction that was never marked successful. The
     * exception is then rethrown to the caller.
     */
    @Override
    public final Object updateAll(final List<? extends DatabaseGoal> goals,
            final Continuation<? super Unit> $completion) {
        return CoroutineQueries.execute(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan _tmpSpan;
                // Sentry.getSpan gives the active span, or null when none is running. A child span
                // is opened only under an existing one, and every later span call checks for null,
                // so tracing stays optional.
                final ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _tmpSpan = _span.startChild(
                        "db.sql.room",
                        "com.weltera.database.dao.GoalDao"
                    );
                } else {
                    _tmpSpan = null;
                }
                // The span was started before the transaction opens and is finished only after
                // endTransaction. Its duration therefore covers the whole begin, update and end
                // sequence.
                __db.beginTransaction();
                try {
                    // handleMultiple receives the whole list and runs it through the update
                    // adapter and its 56-slot binder.
                    __updateAdapterOfDatabaseGoal.handleMultiple(goals);
                    // The transaction is marked successful only once every update has returned. An
                    // exception jumps to the catch block with the mark still unset.
                    __db.setTransactionSuccessful();
                    if (_tmpSpan != null) {
                        _tmpSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (_tmpSpan != null) {
                        _tmpSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _tmpSpan.setThrowable(e);
                    }
                    // The exception is rethrown unchanged, so callers see the database error
                    // itself. The span only records it alongside the INTERNAL_ERROR status.
                    throw e;
                } finally {
                    // endTransaction runs on both paths, and the span finishes after it. On
                    // success its status is already OK; on failure it is INTERNAL_ERROR.
                    __db.endTransaction();
                    if (_tmpSpan != null) {
                        _tmpSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Wraps the caller's GoalTransaction, together with this DAO, in a TransactionBlock and passes
     * it to Transactions.withTransaction. What the block does with the transaction happens there,
     * not in this method.
     */
    @Override
    public final Object runInTransaction(final GoalTransaction transaction,
            final TransactionContinuation $completion) {
        final TransactionBlock _block = new TransactionBlock(this, transaction);
        return Transactions.withTransaction(__db, _block, $completion);
    }

    /**
     * Builds an UpdateSyncErrorCallable from the id, the message and this DAO, and runs it with
     * CoroutineQueries.execute. This method opens no transaction of its own, unlike setSyncError,
     * which goes through withTransaction.
     */
    @Override
    public final Object updateSyncError(final Goal.LocalId id, final String message,
            final SyncErrorUpdater.UpdateContinuation $completion) {
        final UpdateSyncErrorCallable _callable = new UpdateSyncErrorCallable(id, message, this);
        return CoroutineQueries.execute(__db, _callable, $completion);
    }

    /**
     * Empties the goals table using the prepared delete-all statement inside one transaction,
     * traced the same way as updateAll.
     */
    @Override
    public final Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutineQueries.execute(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan _tmpSpan;
                final ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _tmpSpan = _span.startChild(
                        "db.sql.room",
                        "com.weltera.database.dao.GoalDao"
                    );
                } else {
                    _tmpSpan = null;
                }
                // The statement is acquired before the transaction opens. It is released only
                // after the try/finally block has ended the transaction and finished the span, and
                // once released it can be handed out again on a later call.
                final Statement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                final Unit _result;
                try {
                    // The DELETE has no WHERE clause, so every goal row goes, whatever its sync
                    // state. Any count the call reports is discarded; the method returns only
                    // Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    if (_tmpSpan != null) {
                        _tmpSpan.setStatus(SpanStatus.OK);
                    }
                    // _result is assigned inside try, so it is definitely set by the time the
                    // release and return below run. An exception leaves it unassigned but also
                    // leaves the method.
                    _result = Unit.INSTANCE;
                } catch (Exception e) {
                    if (_tmpSpan != null) {
                        _tmpSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _tmpSpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    __db.endTransaction();
                    if (_tmpSpan != null) {
                        _tmpSpan.finish();
                    }
                }
                // The release happens after the finally block, so by this point the transaction
                // has ended and the span has finished.
                __preparedStmtOfDeleteAll.release(_stmt);
                return _result;
            }
        }, $completion);
    }

    /**
     * Loads every goal whose serverId appears in the given list, regardless of its deleted flag.
     * The SQL and its bindings are prepared on the calling thread; the callable only runs the
     * query and maps rows. Ids with no row are simply absent, and a repeated id yields no
     * duplicate row, because IN only tests membership.
     */
    @Override
    public final Object findByServerIds(final List<Goal.ServerId> serverIds,
            final Continuation<? super List<DatabaseGoal>> $completion) {
        // Placeholders.append receives the id count, and Query.acquire below gets the same count.
        // This keeps the n slots bound in the loop aligned with the n ids. With an empty list the
        // count is 0 and the loop binds nothing.
        final StringBuilder _stringBuilder = StringBuilders.create("SELECT * FROM goals WHERE serverId IN (");
        final int _inputSize = serverIds.size();
        Placeholders.append(_inputSize, _stringBuilder);
        // The closing parenthesis is appended before the SQL text is turned into a Query. The
        // argument count given to acquire must equal the number of ids bound below.
        final Query _statement = Query.acquire(_inputSize, _stringBuilder.append(")").toString());
        // Slots are numbered from 1. For two ids converting to 7 and 9, the loop binds 7 to slot 1
        // and 9 to slot 2.
        int _argIndex = 1;
        for (Goal.ServerId _item : serverIds) {
            // An id that converts to null is bound as NULL. In SQL, serverId IN (NULL) is never
            // true, so that entry finds no row, even a row whose serverId is NULL.
            final Long _tmp = __valueConverters.toValue(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // A fresh CancellationSignal is created for each call and handed to CoroutineQueries.query
        // together with the callable, so no two calls share one.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The callable captures the already bound Query and releases it on both exit paths. The
        // Query is therefore used for exactly one execution per call of this method.
        return CoroutineQueries.query(__db, false, _cancellationSignal, new Callable<List<DatabaseGoal>>() {
            @Override
            public List<DatabaseGoal> call() throws Exception {
                final ISpan _tmpSpan;
                final ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _tmpSpan = _span.startChild(
                        "db.sql.room",
                        "com.weltera.database.dao.GoalDao"
                    );
                } else {
                    _tmpSpan = null;
                }
                // Runs the prepared SELECT and returns a cursor over all columns. Everything after
                // this line is guarded by the nested try blocks that close the cursor and release
                // the statement.
                final Cursor _cursor = QueryUtil.query(__db, _statement, false);
                final List<DatabaseGoal> _result;
                try {
                    try {
                        // Indices are looked up once by column name, before the loop. If any of
                        // the 55 names is missing from the result, getColumnIndexOrThrow fails the
                        // whole call. Because the lookup goes by name, the column order of SELECT
                        // * does not matter.
                        final int _cursorIndexOfServerId = CursorColumns.getColumnIndexOrThrow(_cursor, "serverId");
                        final int _cursorIndexOfUserId = CursorColumns.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfStreak = CursorColumns.getColumnIndexOrThrow(_cursor, "streak");
                        final int _cursorIndexOfTrackedDuration = CursorColumns.getColumnIndexOrThrow(_cursor, "trackedDuration");
                        final int _cursorIndexOfStatus = CursorColumns.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfLastCompletedRecurrenceEndDate = CursorColumns.getColumnIndexOrThrow(_cursor, "lastCompletedRecurrenceEndDate");
                        final int _cursorIndexOfSyncStatus = CursorColumns.getColumnIndexOrThrow(_cursor, "syncStatus");
                        final int _cursorIndexOfPermissions = CursorColumns.getColumnIndexOrThrow(_cursor, "permissions");
                        final int _cursorIndexOfLastSyncErrorMessage = CursorColumns.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
                        // The Java names of these index variables number the triples in order. For
                        // example, _cursorIndexOfCurrent_4 is targetDuration_current, so check the
                        // string, not the variable name, when editing.
                        final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(_cursor, "rawId");
                        final int _cursorIndexOfCurrent = CursorColumns.getColumnIndexOrThrow(_cursor, "workspaceId_current");
                        final int _cursorIndexOfBackup = CursorColumns.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
                        final int _cursorIndexOfStatus_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "workspaceId_status");
                        final int _cursorIndexOfCurrent_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "teamGoal_current");
                        final int _cursorIndexOfBackup_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "teamGoal_backup");
                        final int _cursorIndexOfStatus_2 = CursorColumns.getColumnIndexOrThrow(_cursor, "teamGoal_status");
                        final int _cursorIndexOfCurrent_2 = CursorColumns.getColumnIndexOrThrow(_cursor, "name_current");
                        final int _cursorIndexOfBackup_2 = CursorColumns.getColumnIndexOrThrow(_cursor, "name_backup");
                        final int _cursorIndexOfStatus_3 = CursorColumns.getColumnIndexOrThrow(_cursor, "name_status");
                        final int _cursorIndexOfCurrent_3 = CursorColumns.getColumnIndexOrThrow(_cursor, "icon_current");
                        final int _cursorIndexOfBackup_3 = CursorColumns.getColumnIndexOrThrow(_cursor, "icon_backup");
                        final int _cursorIndexOfStatus_4 = CursorColumns.getColumnIndexOrThrow(_cursor, "icon_status");
                        final int _cursorIndexOfCurrent_4 = CursorColumns.getColumnIndexOrThrow(_cursor, "targetDuration_current");
                        final int _cursorIndexOfBackup_4 = CursorColumns.getColumnIndexOrThrow(_cursor, "targetDuration_backup");
                        final int _cursorIndexOfStatus_5 = CursorColumns.getColumnIndexOrThrow(_cursor, "targetDuration_status");
                        final int _cursorIndexOfCurrent_5 = CursorColumns.getColumnIndexOrThrow(_cursor, "billable_current");
                        final int _cursorIndexOfBackup_5 = CursorColumns.getColumnIndexOrThrow(_cursor, "billable_backup");
                        final int _cursorIndexOfStatus_6 = CursorColumns.getColumnIndexOrThrow(_cursor, "billable_status");
                        final int _cursorIndexOfCurrent_6 = CursorColumns.getColumnIndexOrThrow(_cursor, "projectIds_current");
                        final int _cursorIndexOfBackup_6 = CursorColumns.getColumnIndexOrThrow(_cursor, "projectIds_backup");
                        final int _cursorIndexOfStatus_7 = CursorColumns.getColumnIndexOrThrow(_cursor, "projectIds_status");
                        final int _cursorIndexOfCurrent_7 = CursorColumns.getColumnIndexOrThrow(_cursor, "tagIds_current");
                        final int _cursorIndexOfBackup_7 = CursorColumns.getColumnIndexOrThrow(_cursor, "tagIds_backup");
                        final int _cursorIndexOfStatus_8 = CursorColumns.getColumnIndexOrThrow(_cursor, "tagIds_status");
                        final int _cursorIndexOfCurrent_8 = CursorColumns.getColumnIndexOrThrow(_cursor, "taskIds_current");
                        final int _cursorIndexOfBackup_8 = CursorColumns.getColumnIndexOrThrow(_cursor, "taskIds_backup");
                        final int _cursorIndexOfStatus_9 = CursorColumns.getColumnIndexOrThrow(_cursor, "taskIds_status");
                        final int _cursorIndexOfCurrent_9 = CursorColumns.getColumnIndexOrThrow(_cursor, "recurrence_current");
                        final int _cursorIndexOfBackup_9 = CursorColumns.getColumnIndexOrThrow(_cursor, "recurrence_backup");
                        final int _cursorIndexOfStatus_10 = CursorColumns.getColumnIndexOrThrow(_cursor, "recurrence_status");
                        final int _cursorIndexOfCurrent_10 = CursorColumns.getColumnIndexOrThrow(_cursor, "comparison_current");
                        final int _cursorIndexOfBackup_10 = CursorColumns.getColumnIndexOrThrow(_cursor, "comparison_backup");
                        final int _cursorIndexOfStatus_11 = CursorColumns.getColumnIndexOrThrow(_cursor, "comparison_status");
                        final int _cursorIndexOfCurrent_11 = CursorColumns.getColumnIndexOrThrow(_cursor, "startDate_current");
                        final int _cursorIndexOfBackup_11 = CursorColumns.getColumnIndexOrThrow(_cursor, "startDate_backup");
                        final int _cursorIndexOfStatus_12 = CursorColumns.getColumnIndexOrThrow(_cursor, "startDate_status");
                        final int _cursorIndexOfCurrent_12 = CursorColumns.getColumnIndexOrThrow(_cursor, "endDate_current");
                        final int _cursorIndexOfBackup_12 = CursorColumns.getColumnIndexOrThrow(_cursor, "endDate_backup");
                        final int _cursorIndexOfStatus_13 = CursorColumns.getColumnIndexOrThrow(_cursor, "endDate_status");
                        final int _cursorIndexOfCurrent_13 = CursorColumns.getColumnIndexOrThrow(_cursor, "lastNotifiedAt_current");
                        final int _cursorIndexOfBackup_13 = CursorColumns.getColumnIndexOrThrow(_cursor, "lastNotifiedAt_backup");
                        final int _cursorIndexOfStatus_14 = CursorColumns.getColumnIndexOrThrow(_cursor, "lastNotifiedAt_status");
                        final int _cursorIndexOfCurrent_14 = CursorColumns.getColumnIndexOrThrow(_cursor, "isDeleted_current");
                        final int _cursorIndexOfBackup_14 = CursorColumns.getColumnIndexOrThrow(_cursor, "isDeleted_backup");
                        final int _cursorIndexOfStatus_15 = CursorColumns.getColumnIndexOrThrow(_cursor, "isDeleted_status");
                        // The list is presized to the cursor's row count. A query with no matching
                        // rows returns an empty list, never null.
                        _result = new ArrayList<DatabaseGoal>(_cursor.getCount());
                        // Each pass rebuilds one DatabaseGoal from the current row. Nullable
                        // numeric columns are tested with isNull before reading, so a NULL reaches
                        // the converter as a null Long instead of as a number.
                        while (_cursor.moveToNext()) {
                            final DatabaseGoal _item_1;
                            final Long _tmpServerId;
                            if (_cursor.isNull(_cursorIndexOfServerId)) {
                                _tmpServerId = null;
                            } else {
                                _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                            }
                            final Goal.ServerId _tmpServerId_1;
                            // serverId may stay null: no check follows its conversion, unlike
                            // userId just below.
                            _tmpServerId_1 = __valueConverters.toServerId(_tmpServerId);
                            final Long _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                            }
                            final User.ServerId _tmpUserId_1;
                            // userId must convert to a non-null User.ServerId. Otherwise
                            // IllegalStateException ends the whole read, not just this row, since
                            // the loop has no per-row recovery.
                            _tmpUserId_1 = __valueConverters.toUserServerId(_tmpUserId);
                            if (_tmpUserId_1 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                            }
                            final int _tmpStreak;
                            _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
                            final Long _tmpTrackedDuration;
                            if (_cursor.isNull(_cursorIndexOfTrackedDuration)) {
                                _tmpTrackedDuration = null;
                            } else {
                                _tmpTrackedDuration = _cursor.getLong(_cursorIndexOfTrackedDuration);
                            }
                            final Duration _tmpTrackedDuration_1;
                            _tmpTrackedDuration_1 = __valueConverters.toDuration(_tmpTrackedDuration);
                            final String _tmpStatus;
                            // status is read as raw text with no isNull check and no converter,
                            // and goes into the constructor as it is.
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            final Long _tmpLastCompletedRecurrenceEndDate;
                            if (_cursor.isNull(_cursorIndexOfLastCompletedRecurrenceEndDate)) {
                                _tmpLastCompletedRecurrenceEndDate = null;
                            } else {
                                _tmpLastCompletedRecurrenceEndDate = _cursor.getLong(_cursorIndexOfLastCompletedRecurrenceEndDate);
                            }
                            final LocalDate _tmpLastCompletedRecurrenceEndDate_1;
                            _tmpLastCompletedRecurrenceEndDate_1 = __valueConverters.toLocalDate(_tmpLastCompletedRecurrenceEndDate);
                            final EntitySyncStatus _tmpSyncStatus;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
                            // syncStatus text is turned back into an EntitySyncStatus by
                            // toSyncStatus, the reverse of fromSyncStatus at slot 7 of the
                            // binders.
                            _tmpSyncStatus = __valueConverters.toSyncStatus(_tmp_1);
                            final List _tmpPermissions;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfPermissions)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
                            }
                            // The null case is passed to toStringList as well, so the converter
                            // decides how a NULL permissions column appears in the goal.
                            _tmpPermissions = __valueConverters.toStringList(_tmp_2);
                            final String _tmpLastSyncErrorMessage;
                            if (_cursor.isNull(_cursorIndexOfLastSyncErrorMessage)) {
                                _tmpLastSyncErrorMessage = null;
                            } else {
                                _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
                            }
                            final long _tmpValue;
                            // rawId has no isNull branch. It is read as a primitive long and
                            // always wrapped in a new Goal.LocalId.
                            _tmpValue = _cursor.getLong(_cursorIndexOfId);
                            final Goal.LocalId _tmpId;
                            _tmpId = new Goal.LocalId(_tmpValue);
                            // Both sides of workspaceId are required. A current or backup value
                            // that converts to null stops the read with IllegalStateException,
                            // even though the binders accept null for them.
                            final WorkspaceIdSyncProperty _tmpWorkspaceId;
                            final Long _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfCurrent)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getLong(_cursorIndexOfCurrent);
                            }
                            final Workspace.LocalId _tmp_4;
                            _tmp_4 = __valueConverters.toWorkspaceLocalId(_tmp_3);
                            if (_tmp_4 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfBackup)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfBackup);
                            }
                            final Workspace.LocalId _tmp_6;
                            _tmp_6 = __valueConverters.toWorkspaceLocalId(_tmp_5);
                            if (_tmp_6 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            final SyncStatus _tmp_7;
                            final String _tmp_8;
                            _tmp_8 = _cursor.getString(_cursorIndexOfStatus_1);
                            _tmp_7 = __valueConverters.toBaseSyncStatus(_tmp_8);
                            _tmpWorkspaceId = new WorkspaceIdSyncProperty(_tmp_4, _tmp_6, _tmp_7);
                            final DeletedFlag _tmpTeamGoal;
                            // Stored flags are decoded with != 0, so any non-zero integer reads as
                            // true, for example 2 becomes true. The binders only ever write 1 or
                            // 0.
                            final boolean _tmpCurrent;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfCurrent_1);
                            _tmpCurrent = _tmp_9 != 0;
                            final boolean _tmpBackup;
                            final int _tmp_10;
                            _tmp_10 = _cursor.getInt(_cursorIndexOfBackup_1);
                            _tmpBackup = _tmp_10 != 0;
                            final SyncStatus _tmpStatus_1;
                            final String _tmp_11;
                            _tmp_11 = _cursor.getString(_cursorIndexOfStatus_2);
                            _tmpStatus_1 = __valueConverters.toBaseSyncStatus(_tmp_11);
                            _tmpTeamGoal = new DeletedFlag(_tmpCurrent, _tmpBackup, _tmpStatus_1);
                            final StringSyncProperty _tmpName;
                            final String _tmpCurrent_1;
                            // name and icon text goes straight into StringSyncProperty, with the
                            // status decoded by toBaseSyncStatus, mirroring how the binders wrote
                            // them.
                            _tmpCurrent_1 = _cursor.getString(_cursorIndexOfCurrent_2);
                            final String _tmpBackup_1;
                            _tmpBackup_1 = _cursor.getString(_cursorIndexOfBackup_2);
                            final SyncStatus _tmpStatus_2;
                            final String _tmp_12;
                            _tmp_12 = _cursor.getString(_cursorIndexOfStatus_3);
                            _tmpStatus_2 = __valueConverters.toBaseSyncStatus(_tmp_12);
                            _tmpName = new StringSyncProperty(_tmpCurrent_1, _tmpBackup_1, _tmpStatus_2);
                            final StringSyncProperty _tmpIcon;
                            final String _tmpCurrent_2;
                            _tmpCurrent_2 = _cursor.getString(_cursorIndexOfCurrent_3);
                            final String _tmpBackup_2;
                            _tmpBackup_2 = _cursor.getString(_cursorIndexOfBackup_3);
                            final SyncStatus _tmpStatus_3;
                            final String _tmp_13;
                            _tmp_13 = _cursor.getString(_cursorIndexOfStatus_4);
                            _tmpStatus_3 = __valueConverters.toBaseSyncStatus(_tmp_13);
                            _tmpIcon = new StringSyncProperty(_tmpCurrent_2, _tmpBackup_2, _tmpStatus_3);
                            // targetDuration must decode on both sides. A null Duration from
                            // toDuration fails the read, whereas trackedDuration above is allowed
                            // to be null.
                            final TargetDurationSyncProperty _tmpTargetDuration;
                            final Duration _tmpCurrent_3;
                            final Long _tmp_14;
                            if (_cursor.isNull(_cursorIndexOfCurrent_4)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = _cursor.getLong(_cursorIndexOfCurrent_4);
                            }
                            _tmpCurrent_3 = __valueConverters.toDuration(_tmp_14);
                            if (_tmpCurrent_3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                            }
                            final Duration _tmpBackup_3;
                            final Long _tmp_15;
                            if (_cursor.isNull(_cursorIndexOfBackup_4)) {
                                _tmp_15 = null;
                            } else {
                                _tmp_15 = _cursor.getLong(_cursorIndexOfBackup_4);
                            }
                            _tmpBackup_3 = __valueConverters.toDuration(_tmp_15);
                            if (_tmpBackup_3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                            }
                            final SyncStatus _tmpStatus_4;
                            final String _tmp_16;
                            _tmp_16 = _cursor.getString(_cursorIndexOfStatus_5);
                            _tmpStatus_4 = __valueConverters.toBaseSyncStatus(_tmp_16);
                            _tmpTargetDuration = new TargetDurationSyncProperty(_tmpCurrent_3, _tmpBackup_3, _tmpStatus_4);
                            final NullableBooleanSyncProperty _tmpBillable;
                            // billable keeps its three states on the way back: NULL stays null, 0
                            // becomes false and any other value becomes true. For example, a
                            // stored 1 yields Boolean.TRUE.
                            final Boolean _tmpCurrent_4;
                            final Integer _tmp_17;
                            if (_cursor.isNull(_cursorIndexOfCurrent_5)) {
                                _tmp_17 = null;
                            } else {
                                _tmp_17 = _cursor.getInt(_cursorIndexOfCurrent_5);
                            }
                            if (_tmp_17 == null) {
                                _tmpCurrent_4 = null;
                            } else {
                                _tmpCurrent_4 = _tmp_17 != 0;
                            }
                            final Boolean _tmpBackup_4;
                            final Integer _tmp_18;
                            if (_cursor.isNull(_cursorIndexOfBackup_5)) {
                                _tmp_18 = null;
                            } else {
                                _tmp_18 = _cursor.getInt(_cursorIndexOfBackup_5);
                            }
                            if (_tmp_18 == null) {
                                _tmpBackup_4 = null;
                            } else {
                                _tmpBackup_4 = _tmp_18 != 0;
                            }
                            final SyncStatus _tmpStatus_5;
                            final String _tmp_19;
                            _tmp_19 = _cursor.getString(_cursorIndexOfStatus_6);
                            _tmpStatus_5 = __valueConverters.toBaseSyncStatus(_tmp_19);
                            _tmpBillable = new NullableBooleanSyncProperty(_tmpCurrent_4, _tmpBackup_4, _tmpStatus_5);
                            final ProjectLocalIdSetSyncProperty _tmpProjectIds;
                            final Set _tmpCurrent_5;
                            final String _tmp_20;
                            if (_cursor.isNull(_cursorIndexOfCurrent_6)) {
                                _tmp_20 = null;
                            } else {
                                _tmp_20 = _cursor.getString(_cursorIndexOfCurrent_6);
                            }
                            // Project ids are decoded with toLongSet. The isNull check before it
                            // means the converter receives null for a NULL column.
                            _tmpCurrent_5 = __valueConverters.toLongSet(_tmp_20);
                            final Set _tmpBackup_5;
                            final String _tmp_21;
                            if (_cursor.isNull(_cursorIndexOfBackup_6)) {
                                _tmp_21 = null;
                            } else {
                                _tmp_21 = _cursor.getString(_cursorIndexOfBackup_6);
                            }
                            _tmpBackup_5 = __valueConverters.toLongSet(_tmp_21);
                            final SyncStatus _tmpStatus_6;
                            final String _tmp_22;
                            _tmp_22 = _cursor.getString(_cursorIndexOfStatus_7);
                            _tmpStatus_6 = __valueConverters.toBaseSyncStatus(_tmp_22);
                            _tmpProjectIds = new ProjectLocalIdSetSyncProperty(_tmpCurrent_5, _tmpBackup_5, _tmpStatus_6);
                            final TagIds _tmpTagIds;
                            final Set _tmpCurrent_6;
                            final String _tmp_23;
                            if (_cursor.isNull(_cursorIndexOfCurrent_7)) {
                                _tmp_23 = null;
                            } else {
                                _tmp_23 = _cursor.getString(_cursorIndexOfCurrent_7);
                            }
                            // Tag ids use toBaseLongSet, a different decoder from the one for
                            // project ids, although both columns were written by fromIdSet.
                            _tmpCurrent_6 = __valueConverters.toBaseLongSet(_tmp_23);
                            final Set _tmpBackup_6;
                            final String _tmp_24;
                            if (_cursor.isNull(_cursorIndexOfBackup_7)) {
                                _tmp_24 = null;
                            } else {
                                _tmp_24 = _cursor.getString(_cursorIndexOfBackup_7);
                            }
                            _tmpBackup_6 = __valueConverters.toBaseLongSet(_tmp_24);
                            final SyncStatus _tmpStatus_7;
                            final String _tmp_25;
                            _tmp_25 = _cursor.getString(_cursorIndexOfStatus_8);
                            _tmpStatus_7 = __valueConverters.toBaseSyncStatus(_tmp_25);
                            _tmpTagIds = new TagIds(_tmpCurrent_6, _tmpBackup_6, _tmpStatus_7);
                            final TaskIds _tmpTaskIds;
                            final Set _tmpCurrent_7;
                            final String _tmp_26;
                            if (_cursor.isNull(_cursorIndexOfCurrent_8)) {
                                _tmp_26 = null;
                            } else {
                                _tmp_26 = _cursor.getString(_cursorIndexOfCurrent_8);
                            }
                            // Task ids use toNullableLongSet, the third set decoder, again reading
                            // text that fromIdSet produced.
                            _tmpCurrent_7 = __valueConverters.toNullableLongSet(_tmp_26);
                            final Set _tmpBackup_7;
                            final String _tmp_27;
                            if (_cursor.isNull(_cursorIndexOfBackup_8)) {
                                _tmp_27 = null;
                            } else {
                                _tmp_27 = _cursor.getString(_cursorIndexOfBackup_8);
                            }
                            _tmpBackup_7 = __valueConverters.toNullableLongSet(_tmp_27);
                            final SyncStatus _tmpStatus_8;
                            final String _tmp_28;
                            _tmp_28 = _cursor.getString(_cursorIndexOfStatus_9);
                            _tmpStatus_8 = __valueConverters.toBaseSyncStatus(_tmp_28);
                            _tmpTaskIds = new TaskIds(_tmpCurrent_7, _tmpBackup_7, _tmpStatus_8);
                            final StringSyncProperty _tmpRecurrence;
                            final String _tmpCurrent_8;
                            // recurrence and comparison, like name and icon, are plain text read
                            // without a null branch or converter.
                            _tmpCurrent_8 = _cursor.getString(_cursorIndexOfCurrent_9);
                            final String _tmpBackup_8;
                            _tmpBackup_8 = _cursor.getString(_cursorIndexOfBackup_9);
                            final SyncStatus _tmpStatus_9;
                            final String _tmp_29;
                            _tmp_29 = _cursor.getString(_cursorIndexOfStatus_10);
                            _tmpStatus_9 = __valueConverters.toBaseSyncStatus(_tmp_29);
                            _tmpRecurrence = new StringSyncProperty(_tmpCurrent_8, _tmpBackup_8, _tmpStatus_9);
                            final StringSyncProperty _tmpComparison;
                            final String _tmpCurrent_9;
                            _tmpCurrent_9 = _cursor.getString(_cursorIndexOfCurrent_10);
                            final String _tmpBackup_9;
                            _tmpBackup_9 = _cursor.getString(_cursorIndexOfBackup_10);
                            final SyncStatus _tmpStatus_10;
                            final String _tmp_30;
                            _tmp_30 = _cursor.getString(_cursorIndexOfStatus_11);
                            _tmpStatus_10 = __valueConverters.toBaseSyncStatus(_tmp_30);
                            _tmpComparison = new StringSyncProperty(_tmpCurrent_9, _tmpBackup_9, _tmpStatus_10);
                            final LocalDateSyncProperty _tmpStartDate;
                            final LocalDate _tmpCurrent_10;
                            final Long _tmp_31;
                            if (_cursor.isNull(_cursorIndexOfCurrent_11)) {
                                _tmp_31 = null;
                            } else {
                                _tmp_31 = _cursor.getLong(_cursorIndexOfCurrent_11);
                            }
                            // startDate requires both dates. Either one converting to null fails
                            // the read with IllegalStateException.
                            _tmpCurrent_10 = __valueConverters.toLocalDate(_tmp_31);
                            if (_tmpCurrent_10 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                            }
                            final LocalDate _tmpBackup_10;
                            final Long _tmp_32;
                            if (_cursor.isNull(_cursorIndexOfBackup_11)) {
                                _tmp_32 = null;
                            } else {
                                _tmp_32 = _cursor.getLong(_cursorIndexOfBackup_11);
                            }
                            _tmpBackup_10 = __valueConverters.toLocalDate(_tmp_32);
                            if (_tmpBackup_10 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                            }
                            final SyncStatus _tmpStatus_11;
                            final String _tmp_33;
                            _tmp_33 = _cursor.getString(_cursorIndexOfStatus_12);
                            _tmpStatus_11 = __valueConverters.toBaseSyncStatus(_tmp_33);
                            _tmpStartDate = new LocalDateSyncProperty(_tmpCurrent_10, _tmpBackup_10, _tmpStatus_11);
                            final NullableLocalDateSyncProperty _tmpEndDate;
                            final LocalDate _tmpCurrent_11;
                            final Long _tmp_34;
                            if (_cursor.isNull(_cursorIndexOfCurrent_12)) {
                                _tmp_34 = null;
                            } else {
                                _tmp_34 = _cursor.getLong(_cursorIndexOfCurrent_12);
                            }
                            // endDate accepts null on both sides and builds a
                            // NullableLocalDateSyncProperty from whatever toLocalDate returns.
                            _tmpCurrent_11 = __valueConverters.toLocalDate(_tmp_34);
                            final LocalDate _tmpBackup_11;
                            final Long _tmp_35;
                            if (_cursor.isNull(_cursorIndexOfBackup_12)) {
                                _tmp_35 = null;
                            } else {
                                _tmp_35 = _cursor.getLong(_cursorIndexOfBackup_12);
                            }
                            _tmpBackup_11 = __valueConverters.toLocalDate(_tmp_35);
                            final SyncStatus _tmpStatus_12;
                            final String _tmp_36;
                            _tmp_36 = _cursor.getString(_cursorIndexOfStatus_13);
                            _tmpStatus_12 = __valueConverters.toBaseSyncStatus(_tmp_36);
                            _tmpEndDate = new NullableLocalDateSyncProperty(_tmpCurrent_11, _tmpBackup_11, _tmpStatus_12);
                            final NullableOffsetDateTimeSyncProperty _tmpLastNotifiedAt;
                            final OffsetDateTime _tmpCurrent_12;
                            final Long _tmp_37;
                            if (_cursor.isNull(_cursorIndexOfCurrent_13)) {
                                _tmp_37 = null;
                            } else {
                                _tmp_37 = _cursor.getLong(_cursorIndexOfCurrent_13);
                            }
                            // lastNotifiedAt decodes each side with toOffsetDateTime and, like
                            // endDate, allows null.
                            _tmpCurrent_12 = __valueConverters.toOffsetDateTime(_tmp_37);
                            final OffsetDateTime _tmpBackup_12;
                            final Long _tmp_38;
                            if (_cursor.isNull(_cursorIndexOfBackup_13)) {
                                _tmp_38 = null;
                            } else {
                                _tmp_38 = _cursor.getLong(_cursorIndexOfBackup_13);
                            }
                            _tmpBackup_12 = __valueConverters.toOffsetDateTime(_tmp_38);
                            final SyncStatus _tmpStatus_13;
                            final String _tmp_39;
                            _tmp_39 = _cursor.getString(_cursorIndexOfStatus_14);
                            _tmpStatus_13 = __valueConverters.toBaseSyncStatus(_tmp_39);
                            _tmpLastNotifiedAt = new NullableOffsetDateTimeSyncProperty(_tmpCurrent_12, _tmpBackup_12, _tmpStatus_13);
                            final DeletedFlag _tmpIsDeleted;
                            final boolean _tmpCurrent_13;
                            final int _tmp_40;
                            // isDeleted is decoded like teamGoal. Its current side is the column
                            // getAll filters on.
                            _tmp_40 = _cursor.getInt(_cursorIndexOfCurrent_14);
                            _tmpCurrent_13 = _tmp_40 != 0;
                            final boolean _tmpBackup_13;
                            final int _tmp_41;
                            _tmp_41 = _cursor.getInt(_cursorIndexOfBackup_14);
                            _tmpBackup_13 = _tmp_41 != 0;
                            final SyncStatus _tmpStatus_14;
                            final String _tmp_42;
                            _tmp_42 = _cursor.getString(_cursorIndexOfStatus_15);
                            _tmpStatus_14 = __valueConverters.toBaseSyncStatus(_tmp_42);
                            _tmpIsDeleted = new DeletedFlag(_tmpCurrent_13, _tmpBackup_13, _tmpStatus_14);
                            // The constructor takes 25 arguments in an order different from the
                            // column order. Several share a type: name, icon, recurrence and
                            // comparison are all StringSyncProperty, and teamGoal and isDeleted
                            // are both DeletedFlag. Swapping two of them would still compile, so
                            // match them by name when editing.
                            _item_1 = new DatabaseGoal(_tmpId, _tmpServerId_1, _tmpUserId_1, _tmpWorkspaceId, _tmpTeamGoal, _tmpName, _tmpIcon, _tmpStreak, _tmpTargetDuration, _tmpTrackedDuration_1, _tmpBillable, _tmpProjectIds, _tmpTagIds, _tmpTaskIds, _tmpRecurrence, _tmpComparison, _tmpStatus, _tmpStartDate, _tmpEndDate, _tmpLastCompletedRecurrenceEndDate_1, _tmpLastNotifiedAt, _tmpIsDeleted, _tmpSyncStatus, _tmpPermissions, _tmpLastSyncErrorMessage);
                            _result.add(_item_1);
                        }
                    } catch (Exception e) {
                        // The inner catch only marks the span INTERNAL_ERROR with the throwable
                        // and rethrows, leaving cleanup to the outer handler.
                        if (_tmpSpan != null) {
                            _tmpSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                            _tmpSpan.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // On failure the outer handler closes the cursor, finishes the span and
                    // releases the query before rethrowing. Any error in mapping or in the loop
                    // passes through here.
                    _cursor.close();
                    if (_tmpSpan != null) {
                        _tmpSpan.finish();
                    }
                    _statement.release();
                    throw t;
                }
                // The success path does the same three cleanup steps in the same order: cursor,
                // span, statement. This time the span finishes with status OK.
                _cursor.close();
                if (_tmpSpan != null) {
                    _tmpSpan.finish(SpanStatus.OK);
                }
                _statement.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Asks whether any goal row has a syncStatus other than 'InSync'. EXISTS yields 1 if at least
     * one such row exists and 0 otherwise. A row whose syncStatus is NULL does not count, since !=
     * against NULL is never true in SQL.
     */
    @Override
    public final Object hasUnsyncedData(final GoalRepository.HasUnsyncedContinuation $completion) {
        // The query takes no arguments, so Query.acquire is given 0. It ignores the deleted flag,
        // so rows flagged deleted can also make the answer true.
        final Query _statement = Query.acquire(0, "SELECT EXISTS (SELECT * FROM goals WHERE syncStatus != 'InSync')");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Reading the result out of the cursor is left to GoalExistsCallable, which receives this
        // DAO, the constant 0 and the query.
        final GoalExistsCallable _callable = new GoalExistsCallable(this, 0, _statement);
        return CoroutineQueries.query(__db, false, _cancellationSignal, _callable, $completion);
    }

    /**
     * Hands a DaoListBlock built from this DAO, the constant 2 and the list to
     * Transactions.withTransaction, together with the completion.
     */
    @Override
    public final Object saveAll(final List goals, final GoalSyncContinuation $completion) {
        final DaoListBlock _block = new DaoListBlock(this, 2, goals);
        return Transactions.withTransaction(__db, _block, $completion);
    }

    /**
     * Builds a GoalSyncStatusUpdate from this DAO, the ids and the requested status, and runs it
     * with CoroutineQueries.execute.
     */
    @Override
    public final Object setSyncStatus(final List<Goal.LocalId> ids, final EntitySyncStatus syncStatus,
            final Continuation<? super Unit> $completion) {
        final EntitySyncStatus _inSync = EntitySyncStatus.InSync;
        // The id list is cast to ArrayList. A caller passing another List implementation gets
        // ClassCastException here, before anything reaches the database.
        final GoalSyncStatusUpdate _callable = new GoalSyncStatusUpdate(this, (ArrayList) ids, syncStatus);
        return CoroutineQueries.execute(__db, _callable, $completion);
    }

    /**
     * Deletes every goal whose serverId is in the list, in one traced transaction. Unlike
     * findByServerIds, the SQL is built, compiled and bound inside the callable.
     */
    @Override
    public final Object deleteByServerIds(final List<Goal.ServerId> serverIds,
            final Continuation<? super Unit> $completion) {
        // The whole body, SQL building included, runs inside the callable handed to
        // CoroutineQueries.execute. Building the SQL is therefore also covered by the span.
        return CoroutineQueries.execute(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan _tmpSpan;
                final ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _tmpSpan = _span.startChild(
                        "db.sql.room",
                        "com.weltera.database.dao.GoalDao"
                    );
                } else {
                    _tmpSpan = null;
                }
                // The DELETE removes rows outright, regardless of their deleted flag or sync
                // status.
                final StringBuilder _stringBuilder = StringBuilders.create("DELETE FROM goals WHERE serverId IN (");
                // InClauses.close receives the closing text, the builder and the ids, and returns
                // the finished SQL. The binding loop below assumes it produced exactly one slot
                // per id.
                final String _sql = InClauses.close(")", _stringBuilder, serverIds);
                // A new statement is compiled on each call rather than taken from a prepared one,
                // because the number of slots depends on the list length.
                final Statement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Same binding rule as findByServerIds: slots count from 1, and an id that
                // converts to null is bound as NULL, which matches no row.
                for (Goal.ServerId _item : serverIds) {
                    final Long _tmp = __valueConverters.toValue(_item);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex++;
                }
                // Binding is finished before the transaction opens; only the delete itself runs
                // inside it.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    if (_tmpSpan != null) {
                        _tmpSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (_tmpSpan != null) {
                        _tmpSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _tmpSpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    __db.endTransaction();
                    if (_tmpSpan != null) {
                        _tmpSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Wraps the goal and this DAO in a SaveGoalBlock and runs it through
     * Transactions.withTransaction with the completion.
     */
    @Override
    public final Object save(final DatabaseGoal goal, final GoalRepository.SaveContinuation $completion) {
        final SaveGoalBlock _block = new SaveGoalBlock(this, goal);
        return Transactions.withTransaction(__db, _block, $completion);
    }

    /**
     * Passes this DAO, the goals and the currentStatus/newStatus pair unchanged to
     * UpdatePropertyStatusesCallable, then runs it with CoroutineQueries.execute.
     */
    @Override
    public final Object setPropertyStatuses(final List goals, final SyncStatus currentStatus,
            final SyncStatus newStatus, final ContinuationImpl $completion) {
        final UpdatePropertyStatusesCallable _callable = new UpdatePropertyStatusesCallable(this, goals, currentStatus, newStatus);
        return CoroutineQueries.execute(__db, _callable, $completion);
    }

    /**
     * Takes the completion first and the entity second, the reverse of the other methods.
     */
    @Override
    public final Object insert(final Continuation $completion, final Object entity) {
        // The cast happens before InsertGoalCallable is built, so a wrong entity type fails here
        // with ClassCastException, before any database call.
        final DatabaseGoal goal = (DatabaseGoal) entity;
        final InsertGoalCallable _callable = new InsertGoalCallable(this, goal);
        return CoroutineQueries.execute(__db, _callable, $completion);
    }

    /**
     * Returns a Flow of goals whose current deleted flag is 0, built by createFlow from the table
     * list and GetAllGoalsCallable. Goals flagged deleted (current stored as 1) are left out,
     * while findByServerIds and findAllInNeedOfSync still return them.
     */
    @Override
    public final Flow getAll() {
        // The query takes no arguments and is acquired once, when getAll builds the Flow.
        final Query _statement = Query.acquire(0, "SELECT * FROM goals WHERE isDeleted_current = 0");
        // goals is the only table named, matching the single table the query reads.
        final String[] _tableNames = {"goals"};
        final GetAllGoalsCallable _callable = new GetAllGoalsCallable(this, _statement);
        return CoroutineQueries.createFlow(__db, false, _tableNames, _callable);
    }

    /**
     * Same shape as saveAll, but with DaoListTask and the constant 1. The signature requires an
     * ArrayList.
     */
    @Override
    public final Object upsertAll(final ArrayList goals, final Continuation $completion) {
        final DaoListTask _block = new DaoListTask(this, 1, goals);
        return Transactions.withTransaction(__db, _block, $completion);
    }

    /**
     * Loads every goal whose row status is 'SyncNeeded' or 'Syncing', with goals flagged deleted
     * included. Row mapping is identical to findByServerIds, so any column change has to be made
     * in both readers and both binders.
     */
    @Override
    public final Object findAllInNeedOfSync(
            final Continuation<? super List<DatabaseGoal>> $completion) {
        // The statuses are compared as literal text. A row marked 'InSync', or holding any other
        // spelling, is skipped.
        final Query _statement = Query.acquire(0, "SELECT * FROM goals WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutineQueries.query(__db, false, _cancellationSignal, new Callable<List<DatabaseGoal>>() {
            @Override
            public List<DatabaseGoal> call() throws Exception {
                final ISpan _tmpSpan;
                final ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _tmpSpan = _span.startChild(
                        "db.sql.room",
                        "com.weltera.database.dao.GoalDao"
                    );
                } else {
                    _tmpSpan = null;
                }
                // The query has no bound arguments. Opening, mapping and cleanup follow the same
                // steps as in findByServerIds.
                final Cursor _cursor = QueryUtil.query(__db, _statement, false);
                final List<DatabaseGoal> _result;
                try {
                    try {
                        // Indices are again looked up by name, so reordering columns in the table
                        // does not affect this reader, but renaming one does.
                        final int _cursorIndexOfServerId = CursorColumns.getColumnIndexOrThrow(_cursor, "serverId");
                        final int _cursorIndexOfUserId = CursorColumns.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfStreak = CursorColumns.getColumnIndexOrThrow(_cursor, "streak");
                        final int _cursorIndexOfTrackedDuration = CursorColumns.getColumnIndexOrThrow(_cursor, "trackedDuration");
                        final int _cursorIndexOfStatus = CursorColumns.getColumnIndexOrThrow(_cursor, "status");
                        final int _cursorIndexOfLastCompletedRecurrenceEndDate = CursorColumns.getColumnIndexOrThrow(_cursor, "lastCompletedRecurrenceEndDate");
                        final int _cursorIndexOfSyncStatus = CursorColumns.getColumnIndexOrThrow(_cursor, "syncStatus");
                        final int _cursorIndexOfPermissions = CursorColumns.getColumnIndexOrThrow(_cursor, "permissions");
                        final int _cursorIndexOfLastSyncErrorMessage = CursorColumns.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
                        final int _cursorIndexOfId = CursorColumns.getColumnIndexOrThrow(_cursor, "rawId");
                        final int _cursorIndexOfCurrent = CursorColumns.getColumnIndexOrThrow(_cursor, "workspaceId_current");
                        final int _cursorIndexOfBackup = CursorColumns.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
                        final int _cursorIndexOfStatus_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "workspaceId_status");
                        final int _cursorIndexOfCurrent_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "teamGoal_current");
                        final int _cursorIndexOfBackup_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "teamGoal_backup");
                        final int _cursorIndexOfStatus_2 = CursorColumns.getColumnIndexOrThrow(_cursor, "teamGoal_status");
                        final int _cursorIndexOfCurrent_2 = CursorColumns.getColumnIndexOrThrow(_cursor, "name_current");
                        final int _cursorIndexOfBackup_2 = CursorColumns.getColumnIndexOrThrow(_cursor, "name_backup");
                        final int _cursorIndexOfStatus_3 = CursorColumns.getColumnIndexOrThrow(_cursor, "name_status");
                        final int _cursorIndexOfCurrent_3 = CursorColumns.getColumnIndexOrThrow(_cursor, "icon_current");
                        final int _cursorIndexOfBackup_3 = CursorColumns.getColumnIndexOrThrow(_cursor, "icon_backup");
                        final int _cursorIndexOfStatus_4 = CursorColumns.getColumnIndexOrThrow(_cursor, "icon_status");
                        final int _cursorIndexOfCurrent_4 = CursorColumns.getColumnIndexOrThrow(_cursor, "targetDuration_current");
                        final int _cursorIndexOfBackup_4 = CursorColumns.getColumnIndexOrThrow(_cursor, "targetDuration_backup");
                        final int _cursorIndexOfStatus_5 = CursorColumns.getColumnIndexOrThrow(_cursor, "targetDuration_status");
                        final int _cursorIndexOfCurrent_5 = CursorColumns.getColumnIndexOrThrow(_cursor, "billable_current");
                        final int _cursorIndexOfBackup_5 = CursorColumns.getColumnIndexOrThrow(_cursor, "billable_backup");
                        final int _cursorIndexOfStatus_6 = CursorColumns.getColumnIndexOrThrow(_cursor, "billable_status");
                        final int _cursorIndexOfCurrent_6 = CursorColumns.getColumnIndexOrThrow(_cursor, "projectIds_current");
                        final int _cursorIndexOfBackup_6 = CursorColumns.getColumnIndexOrThrow(_cursor, "projectIds_backup");
                        final int _cursorIndexOfStatus_7 = CursorColumns.getColumnIndexOrThrow(_cursor, "projectIds_status");
                        final int _cursorIndexOfCurrent_7 = CursorColumns.getColumnIndexOrThrow(_cursor, "tagIds_current");
                        final int _cursorIndexOfBackup_7 = CursorColumns.getColumnIndexOrThrow(_cursor, "tagIds_backup");
                        final int _cursorIndexOfStatus_8 = CursorColumns.getColumnIndexOrThrow(_cursor, "tagIds_status");
                        final int _cursorIndexOfCurrent_8 = CursorColumns.getColumnIndexOrThrow(_cursor, "taskIds_current");
                        final int _cursorIndexOfBackup_8 = CursorColumns.getColumnIndexOrThrow(_cursor, "taskIds_backup");
                        final int _cursorIndexOfStatus_9 = CursorColumns.getColumnIndexOrThrow(_cursor, "taskIds_status");
                        final int _cursorIndexOfCurrent_9 = CursorColumns.getColumnIndexOrThrow(_cursor, "recurrence_current");
                        final int _cursorIndexOfBackup_9 = CursorColumns.getColumnIndexOrThrow(_cursor, "recurrence_backup");
                        final int _cursorIndexOfStatus_10 = CursorColumns.getColumnIndexOrThrow(_cursor, "recurrence_status");
                        final int _cursorIndexOfCurrent_10 = CursorColumns.getColumnIndexOrThrow(_cursor, "comparison_current");
                        final int _cursorIndexOfBackup_10 = CursorColumns.getColumnIndexOrThrow(_cursor, "comparison_backup");
                        final int _cursorIndexOfStatus_11 = CursorColumns.getColumnIndexOrThrow(_cursor, "comparison_status");
                        final int _cursorIndexOfCurrent_11 = CursorColumns.getColumnIndexOrThrow(_cursor, "startDate_current");
                        final int _cursorIndexOfBackup_11 = CursorColumns.getColumnIndexOrThrow(_cursor, "startDate_backup");
                        final int _cursorIndexOfStatus_12 = CursorColumns.getColumnIndexOrThrow(_cursor, "startDate_status");
                        final int _cursorIndexOfCurrent_12 = CursorColumns.getColumnIndexOrThrow(_cursor, "endDate_current");
                        final int _cursorIndexOfBackup_12 = CursorColumns.getColumnIndexOrThrow(_cursor, "endDate_backup");
                        final int _cursorIndexOfStatus_13 = CursorColumns.getColumnIndexOrThrow(_cursor, "endDate_status");
                        final int _cursorIndexOfCurrent_13 = CursorColumns.getColumnIndexOrThrow(_cursor, "lastNotifiedAt_current");
                        final int _cursorIndexOfBackup_13 = CursorColumns.getColumnIndexOrThrow(_cursor, "lastNotifiedAt_backup");
                        final int _cursorIndexOfStatus_14 = CursorColumns.getColumnIndexOrThrow(_cursor, "lastNotifiedAt_status");
                        final int _cursorIndexOfCurrent_14 = CursorColumns.getColumnIndexOrThrow(_cursor, "isDeleted_current");
                        final int _cursorIndexOfBackup_14 = CursorColumns.getColumnIndexOrThrow(_cursor, "isDeleted_backup");
                        final int _cursorIndexOfStatus_15 = CursorColumns.getColumnIndexOrThrow(_cursor, "isDeleted_status");
                        // A row either yields a complete DatabaseGoal or throws, ending the whole
                        // call; partly built goals never reach the list.
                        _result = new ArrayList<DatabaseGoal>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final DatabaseGoal _item;
                            final Long _tmpServerId;
                            if (_cursor.isNull(_cursorIndexOfServerId)) {
                                _tmpServerId = null;
                            } else {
                                _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                            }
                            final Goal.ServerId _tmpServerId_1;
                            // As in the other reader, serverId may decode to null here without
                            // failing.
                            _tmpServerId_1 = __valueConverters.toServerId(_tmpServerId);
                            final Long _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                            }
                            final User.ServerId _tmpUserId_1;
                            // The non-null checks below are the same ones findByServerIds applies:
                            // userId, both workspace ids, both target durations and both start
                            // dates.
                            _tmpUserId_1 = __valueConverters.toUserServerId(_tmpUserId);
                            if (_tmpUserId_1 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                            }
                            final int _tmpStreak;
                            _tmpStreak = _cursor.getInt(_cursorIndexOfStreak);
                            final Long _tmpTrackedDuration;
                            if (_cursor.isNull(_cursorIndexOfTrackedDuration)) {
                                _tmpTrackedDuration = null;
                            } else {
                                _tmpTrackedDuration = _cursor.getLong(_cursorIndexOfTrackedDuration);
                            }
                            final Duration _tmpTrackedDuration_1;
                            _tmpTrackedDuration_1 = __valueConverters.toDuration(_tmpTrackedDuration);
                            final String _tmpStatus;
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            final Long _tmpLastCompletedRecurrenceEndDate;
                            if (_cursor.isNull(_cursorIndexOfLastCompletedRecurrenceEndDate)) {
                                _tmpLastCompletedRecurrenceEndDate = null;
                            } else {
                                _tmpLastCompletedRecurrenceEndDate = _cursor.getLong(_cursorIndexOfLastCompletedRecurrenceEndDate);
                            }
                            final LocalDate _tmpLastCompletedRecurrenceEndDate_1;
                            _tmpLastCompletedRecurrenceEndDate_1 = __valueConverters.toLocalDate(_tmpLastCompletedRecurrenceEndDate);
                            final EntitySyncStatus _tmpSyncStatus;
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
                            // syncStatus is decoded here even though the WHERE clause already
                            // restricted it to two values, so the returned goals carry the decoded
                            // status as stored.
                            _tmpSyncStatus = __valueConverters.toSyncStatus(_tmp);
                            final List _tmpPermissions;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfPermissions)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfPermissions);
                            }
                            _tmpPermissions = __valueConverters.toStringList(_tmp_1);
                            final String _tmpLastSyncErrorMessage;
                            if (_cursor.isNull(_cursorIndexOfLastSyncErrorMessage)) {
                                _tmpLastSyncErrorMessage = null;
                            } else {
                                _tmpLastSyncErrorMessage = _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
                            }
                            final long _tmpValue;
                            _tmpValue = _cursor.getLong(_cursorIndexOfId);
                            final Goal.LocalId _tmpId;
                            _tmpId = new Goal.LocalId(_tmpValue);
                            final WorkspaceIdSyncProperty _tmpWorkspaceId;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCurrent)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfCurrent);
                            }
                            final Workspace.LocalId _tmp_3;
                            _tmp_3 = __valueConverters.toWorkspaceLocalId(_tmp_2);
                            if (_tmp_3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfBackup)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfBackup);
                            }
                            final Workspace.LocalId _tmp_5;
                            _tmp_5 = __valueConverters.toWorkspaceLocalId(_tmp_4);
                            if (_tmp_5 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            final SyncStatus _tmp_6;
                            final String _tmp_7;
                            _tmp_7 = _cursor.getString(_cursorIndexOfStatus_1);
                            _tmp_6 = __valueConverters.toBaseSyncStatus(_tmp_7);
                            // WorkspaceIdSyncProperty is built from current, backup and status, in
                            // that order, the same order as its three columns.
                            _tmpWorkspaceId = new WorkspaceIdSyncProperty(_tmp_3, _tmp_5, _tmp_6);
                            final DeletedFlag _tmpTeamGoal;
                            final boolean _tmpCurrent;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfCurrent_1);
                            _tmpCurrent = _tmp_8 != 0;
                            final boolean _tmpBackup;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfBackup_1);
                            _tmpBackup = _tmp_9 != 0;
                            final SyncStatus _tmpStatus_1;
                            final String _tmp_10;
                            _tmp_10 = _cursor.getString(_cursorIndexOfStatus_2);
                            _tmpStatus_1 = __valueConverters.toBaseSyncStatus(_tmp_10);
                            _tmpTeamGoal = new DeletedFlag(_tmpCurrent, _tmpBackup, _tmpStatus_1);
                            final StringSyncProperty _tmpName;
                            final String _tmpCurrent_1;
                            _tmpCurrent_1 = _cursor.getString(_cursorIndexOfCurrent_2);
                            final String _tmpBackup_1;
                            _tmpBackup_1 = _cursor.getString(_cursorIndexOfBackup_2);
                            final SyncStatus _tmpStatus_2;
                            final String _tmp_11;
                            _tmp_11 = _cursor.getString(_cursorIndexOfStatus_3);
                            _tmpStatus_2 = __valueConverters.toBaseSyncStatus(_tmp_11);
                            _tmpName = new StringSyncProperty(_tmpCurrent_1, _tmpBackup_1, _tmpStatus_2);
                            final StringSyncProperty _tmpIcon;
                            final String _tmpCurrent_2;
                            _tmpCurrent_2 = _cursor.getString(_cursorIndexOfCurrent_3);
                            final String _tmpBackup_2;
                            _tmpBackup_2 = _cursor.getString(_cursorIndexOfBackup_3);
                            final SyncStatus _tmpStatus_3;
                            final String _tmp_12;
                            _tmp_12 = _cursor.getString(_cursorIndexOfStatus_4);
                            _tmpStatus_3 = __valueConverters.toBaseSyncStatus(_tmp_12);
                            _tmpIcon = new StringSyncProperty(_tmpCurrent_2, _tmpBackup_2, _tmpStatus_3);
                            final TargetDurationSyncProperty _tmpTargetDuration;
                            final Duration _tmpCurrent_3;
                            final Long _tmp_13;
                            if (_cursor.isNull(_cursorIndexOfCurrent_4)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _cursor.getLong(_cursorIndexOfCurrent_4);
                            }
                            _tmpCurrent_3 = __valueConverters.toDuration(_tmp_13);
                            if (_tmpCurrent_3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                            }
                            final Duration _tmpBackup_3;
                            final Long _tmp_14;
                            if (_cursor.isNull(_cursorIndexOfBackup_4)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = _cursor.getLong(_cursorIndexOfBackup_4);
                            }
                            _tmpBackup_3 = __valueConverters.toDuration(_tmp_14);
                            if (_tmpBackup_3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                            }
                            final SyncStatus _tmpStatus_4;
                            final String _tmp_15;
                            _tmp_15 = _cursor.getString(_cursorIndexOfStatus_5);
                            _tmpStatus_4 = __valueConverters.toBaseSyncStatus(_tmp_15);
                            _tmpTargetDuration = new TargetDurationSyncProperty(_tmpCurrent_3, _tmpBackup_3, _tmpStatus_4);
                            final NullableBooleanSyncProperty _tmpBillable;
                            final Boolean _tmpCurrent_4;
                            final Integer _tmp_16;
                            if (_cursor.isNull(_cursorIndexOfCurrent_5)) {
                                _tmp_16 = null;
                            } else {
                                _tmp_16 = _cursor.getInt(_cursorIndexOfCurrent_5);
                            }
                            if (_tmp_16 == null) {
                                _tmpCurrent_4 = null;
                            } else {
                                _tmpCurrent_4 = _tmp_16 != 0;
                            }
                            final Boolean _tmpBackup_4;
                            final Integer _tmp_17;
                            if (_cursor.isNull(_cursorIndexOfBackup_5)) {
                                _tmp_17 = null;
                            } else {
                                _tmp_17 = _cursor.getInt(_cursorIndexOfBackup_5);
                            }
                            if (_tmp_17 == null) {
                                _tmpBackup_4 = null;
                            } else {
                                _tmpBackup_4 = _tmp_17 != 0;
                            }
                            final SyncStatus _tmpStatus_5;
                            final String _tmp_18;
                            _tmp_18 = _cursor.getString(_cursorIndexOfStatus_6);
                            _tmpStatus_5 = __valueConverters.toBaseSyncStatus(_tmp_18);
                            _tmpBillable = new NullableBooleanSyncProperty(_tmpCurrent_4, _tmpBackup_4, _tmpStatus_5);
                            final ProjectLocalIdSetSyncProperty _tmpProjectIds;
                            final Set _tmpCurrent_5;
                            final String _tmp_19;
                            if (_cursor.isNull(_cursorIndexOfCurrent_6)) {
                                _tmp_19 = null;
                            } else {
                                _tmp_19 = _cursor.getString(_cursorIndexOfCurrent_6);
                            }
                            _tmpCurrent_5 = __valueConverters.toLongSet(_tmp_19);
                            final Set _tmpBackup_5;
                            final String _tmp_20;
                            if (_cursor.isNull(_cursorIndexOfBackup_6)) {
                                _tmp_20 = null;
                            } else {
                                _tmp_20 = _cursor.getString(_cursorIndexOfBackup_6);
                            }
                            _tmpBackup_5 = __valueConverters.toLongSet(_tmp_20);
                            final SyncStatus _tmpStatus_6;
                            final String _tmp_21;
                            _tmp_21 = _cursor.getString(_cursorIndexOfStatus_7);
                            _tmpStatus_6 = __valueConverters.toBaseSyncStatus(_tmp_21);
                            _tmpProjectIds = new ProjectLocalIdSetSyncProperty(_tmpCurrent_5, _tmpBackup_5, _tmpStatus_6);
                            final TagIds _tmpTagIds;
                            final Set _tmpCurrent_6;
                            final String _tmp_22;
                            if (_cursor.isNull(_cursorIndexOfCurrent_7)) {
                                _tmp_22 = null;
                            } else {
                                _tmp_22 = _cursor.getString(_cursorIndexOfCurrent_7);
                            }
                            _tmpCurrent_6 = __valueConverters.toBaseLongSet(_tmp_22);
                            final Set _tmpBackup_6;
                            final String _tmp_23;
                            if (_cursor.isNull(_cursorIndexOfBackup_7)) {
                                _tmp_23 = null;
                            } else {
                                _tmp_23 = _cursor.getString(_cursorIndexOfBackup_7);
                            }
                            _tmpBackup_6 = __valueConverters.toBaseLongSet(_tmp_23);
                            final SyncStatus _tmpStatus_7;
                            final String _tmp_24;
                            _tmp_24 = _cursor.getString(_cursorIndexOfStatus_8);
                            _tmpStatus_7 = __valueConverters.toBaseSyncStatus(_tmp_24);
                            // TagIds is built from the sets decoded by toBaseLongSet, matching the
                            // other reader.
                            _tmpTagIds = new TagIds(_tmpCurrent_6, _tmpBackup_6, _tmpStatus_7);
                            final TaskIds _tmpTaskIds;
                            final Set _tmpCurrent_7;
                            final String _tmp_25;
                            if (_cursor.isNull(_cursorIndexOfCurrent_8)) {
                                _tmp_25 = null;
                            } else {
                                _tmp_25 = _cursor.getString(_cursorIndexOfCurrent_8);
                            }
                            _tmpCurrent_7 = __valueConverters.toNullableLongSet(_tmp_25);
                            final Set _tmpBackup_7;
                            final String _tmp_26;
                            if (_cursor.isNull(_cursorIndexOfBackup_8)) {
                                _tmp_26 = null;
                            } else {
                                _tmp_26 = _cursor.getString(_cursorIndexOfBackup_8);
                            }
                            _tmpBackup_7 = __valueConverters.toNullableLongSet(_tmp_26);
                            final SyncStatus _tmpStatus_8;
                            final String _tmp_27;
                            _tmp_27 = _cursor.getString(_cursorIndexOfStatus_9);
                            _tmpStatus_8 = __valueConverters.toBaseSyncStatus(_tmp_27);
                            _tmpTaskIds = new TaskIds(_tmpCurrent_7, _tmpBackup_7, _tmpStatus_8);
                            final StringSyncProperty _tmpRecurrence;
                            final String _tmpCurrent_8;
                            _tmpCurrent_8 = _cursor.getString(_cursorIndexOfCurrent_9);
                            final String _tmpBackup_8;
                            _tmpBackup_8 = _cursor.getString(_cursorIndexOfBackup_9);
                            final SyncStatus _tmpStatus_9;
                            final String _tmp_28;
                            _tmp_28 = _cursor.getString(_cursorIndexOfStatus_10);
                            _tmpStatus_9 = __valueConverters.toBaseSyncStatus(_tmp_28);
                            _tmpRecurrence = new StringSyncProperty(_tmpCurrent_8, _tmpBackup_8, _tmpStatus_9);
                            final StringSyncProperty _tmpComparison;
                            final String _tmpCurrent_9;
                            _tmpCurrent_9 = _cursor.getString(_cursorIndexOfCurrent_10);
                            final String _tmpBackup_9;
                            _tmpBackup_9 = _cursor.getString(_cursorIndexOfBackup_10);
                            final SyncStatus _tmpStatus_10;
                            final String _tmp_29;
                            _tmp_29 = _cursor.getString(_cursorIndexOfStatus_11);
                            _tmpStatus_10 = __valueConverters.toBaseSyncStatus(_tmp_29);
                            _tmpComparison = new StringSyncProperty(_tmpCurrent_9, _tmpBackup_9, _tmpStatus_10);
                            final LocalDateSyncProperty _tmpStartDate;
                            final LocalDate _tmpCurrent_10;
                            final Long _tmp_30;
                            if (_cursor.isNull(_cursorIndexOfCurrent_11)) {
                                _tmp_30 = null;
                            } else {
                                _tmp_30 = _cursor.getLong(_cursorIndexOfCurrent_11);
                            }
                            _tmpCurrent_10 = __valueConverters.toLocalDate(_tmp_30);
                            if (_tmpCurrent_10 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                            }
                            final LocalDate _tmpBackup_10;
                            final Long _tmp_31;
                            if (_cursor.isNull(_cursorIndexOfBackup_11)) {
                                _tmp_31 = null;
                            } else {
                                _tmp_31 = _cursor.getLong(_cursorIndexOfBackup_11);
                            }
                            _tmpBackup_10 = __valueConverters.toLocalDate(_tmp_31);
                            if (_tmpBackup_10 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                            }
                            final SyncStatus _tmpStatus_11;
                            final String _tmp_32;
                            _tmp_32 = _cursor.getString(_cursorIndexOfStatus_12);
                            _tmpStatus_11 = __valueConverters.toBaseSyncStatus(_tmp_32);
                            _tmpStartDate = new LocalDateSyncProperty(_tmpCurrent_10, _tmpBackup_10, _tmpStatus_11);
                            final NullableLocalDateSyncProperty _tmpEndDate;
                            final LocalDate _tmpCurrent_11;
                            final Long _tmp_33;
                            if (_cursor.isNull(_cursorIndexOfCurrent_12)) {
                                _tmp_33 = null;
                            } else {
                                _tmp_33 = _cursor.getLong(_cursorIndexOfCurrent_12);
                            }
                            _tmpCurrent_11 = __valueConverters.toLocalDate(_tmp_33);
                            final LocalDate _tmpBackup_11;
                            final Long _tmp_34;
                            if (_cursor.isNull(_cursorIndexOfBackup_12)) {
                                _tmp_34 = null;
                            } else {
                                _tmp_34 = _cursor.getLong(_cursorIndexOfBackup_12);
                            }
                            _tmpBackup_11 = __valueConverters.toLocalDate(_tmp_34);
                            final SyncStatus _tmpStatus_12;
                            final String _tmp_35;
                            _tmp_35 = _cursor.getString(_cursorIndexOfStatus_13);
                            _tmpStatus_12 = __valueConverters.toBaseSyncStatus(_tmp_35);
                            _tmpEndDate = new NullableLocalDateSyncProperty(_tmpCurrent_11, _tmpBackup_11, _tmpStatus_12);
                            final NullableOffsetDateTimeSyncProperty _tmpLastNotifiedAt;
                            final OffsetDateTime _tmpCurrent_12;
                            final Long _tmp_36;
                            if (_cursor.isNull(_cursorIndexOfCurrent_13)) {
                                _tmp_36 = null;
                            } else {
                                _tmp_36 = _cursor.getLong(_cursorIndexOfCurrent_13);
                            }
                            _tmpCurrent_12 = __valueConverters.toOffsetDateTime(_tmp_36);
                            final OffsetDateTime _tmpBackup_12;
                            final Long _tmp_37;
                            if (_cursor.isNull(_cursorIndexOfBackup_13)) {
                                _tmp_37 = null;
                            } else {
                                _tmp_37 = _cursor.getLong(_cursorIndexOfBackup_13);
                            }
                            _tmpBackup_12 = __valueConverters.toOffsetDateTime(_tmp_37);
                            final SyncStatus _tmpStatus_13;
                            final String _tmp_38;
                            _tmp_38 = _cursor.getString(_cursorIndexOfStatus_14);
                            _tmpStatus_13 = __valueConverters.toBaseSyncStatus(_tmp_38);
                            _tmpLastNotifiedAt = new NullableOffsetDateTimeSyncProperty(_tmpCurrent_12, _tmpBackup_12, _tmpStatus_13);
                            final DeletedFlag _tmpIsDeleted;
                            final boolean _tmpCurrent_13;
                            final int _tmp_39;
                            _tmp_39 = _cursor.getInt(_cursorIndexOfCurrent_14);
                            _tmpCurrent_13 = _tmp_39 != 0;
                            final boolean _tmpBackup_13;
                            final int _tmp_40;
                            _tmp_40 = _cursor.getInt(_cursorIndexOfBackup_14);
                            _tmpBackup_13 = _tmp_40 != 0;
                            final SyncStatus _tmpStatus_14;
                            final String _tmp_41;
                            _tmp_41 = _cursor.getString(_cursorIndexOfStatus_15);
                            _tmpStatus_14 = __valueConverters.toBaseSyncStatus(_tmp_41);
                            _tmpIsDeleted = new DeletedFlag(_tmpCurrent_13, _tmpBackup_13, _tmpStatus_14);
                            // Same 25-argument order as in findByServerIds. Both calls have to
                            // follow the DatabaseGoal constructor.
                            _item = new DatabaseGoal(_tmpId, _tmpServerId_1, _tmpUserId_1, _tmpWorkspaceId, _tmpTeamGoal, _tmpName, _tmpIcon, _tmpStreak, _tmpTargetDuration, _tmpTrackedDuration_1, _tmpBillable, _tmpProjectIds, _tmpTagIds, _tmpTaskIds, _tmpRecurrence, _tmpComparison, _tmpStatus, _tmpStartDate, _tmpEndDate, _tmpLastCompletedRecurrenceEndDate_1, _tmpLastNotifiedAt, _tmpIsDeleted, _tmpSyncStatus, _tmpPermissions, _tmpLastSyncErrorMessage);
                            _result.add(_item);
                        }
                    } catch (Exception e) {
                        if (_tmpSpan != null) {
                            _tmpSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                            _tmpSpan.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    _cursor.close();
                    if (_tmpSpan != null) {
                        _tmpSpan.finish();
                    }
                    _statement.release();
                    throw t;
                }
                // Success-path cleanup closes the cursor, finishes the span with OK and releases
                // the query, in that order.
                _cursor.close();
                if (_tmpSpan != null) {
                    _tmpSpan.finish(SpanStatus.OK);
                }
                _statement.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Builds a MarkInSyncCallable from this DAO and the ids and runs it with
     * CoroutineQueries.execute.
     */
    @Override
    public final Object markInSync(final List ids, final Continuation $completion) {
        final EntitySyncStatus _inSync = EntitySyncStatus.InSync;
        final MarkInSyncCallable _callable = new MarkInSyncCallable(this, ids);
        return CoroutineQueries.execute(__db, _callable, $completion);
    }

    /**
     * Builds an InsertAllCallable from this DAO and the list and runs it with
     * CoroutineQueries.execute. The parameter type requires an ArrayList.
     */
    @Override
    public final Object insertAll(final ArrayList goals, final Continuation $completion) {
        final InsertAllCallable _callable = new InsertAllCallable(this, goals);
        return CoroutineQueries.execute(__db, _callable, $completion);
    }

    /**
     * Builds a DeleteByIdCallable from this DAO and the id and runs it with
     * CoroutineQueries.execute.
     */
    @Override
    public final Object deleteById(final Goal.LocalId id, final ContinuationImpl $completion) {
        final DeleteByIdCallable _callable = new DeleteByIdCallable(this, id);
        return CoroutineQueries.execute(__db, _callable, $completion);
    }

    /**
     * Runs a DaoListCallable, built with the constant 1, through CoroutineQueries.execute, whereas
     * upsertAll hands its 1-tagged DaoListTask to withTransaction.
     */
    @Override
    public final Object processAll(final List goals, final ApplyAllContinuation $completion) {
        final DaoListCallable _callable = new DaoListCallable(this, 1, goals);
        return CoroutineQueries.execute(__db, _callable, $completion);
    }

    /**
     * Looks up only the rawId of the goal with the given server id; no other column is read.
     * Turning the cursor into a result is left to LocalIdByServerIdCallable.
     */
    @Override
    public final Object findLocalIdByServerId(final Goal.ServerId serverId,
            final GoalSyncContinuation $completion) {
        // One argument slot. A server id that converts to null is bound as NULL, and serverId =
        // NULL is never true in SQL, so no row is found.
        final Query _statement = Query.acquire(1, "SELECT rawId FROM goals WHERE serverId = ?");
        final Long _tmp = __valueConverters.toValue(serverId);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The query is bound here, on the calling thread, and handed to the callable ready to run.
        final LocalIdByServerIdCallable _callable = new LocalIdByServerIdCallable(this, _statement);
        return CoroutineQueries.query(__db, false, _cancellationSignal, _callable, $completion);
    }

    /**
     * Casts the entity to DatabaseGoal and runs UpdateGoalCallable with CoroutineQueries.execute.
     * For lists, updateAll does the update inline through the update adapter.
     */
    @Override
    public final Object update(final Object entity, final ContinuationImpl $completion) {
        final DatabaseGoal goal = (DatabaseGoal) entity;
        final UpdateGoalCallable _callable = new UpdateGoalCallable(this, goal);
        return CoroutineQueries.execute(__db, _callable, $completion);
    }

    /**
     * Wraps a SetSyncErrorBlock in Transactions.withTransaction, unlike updateSyncError, which
     * runs its callable through CoroutineQueries.execute. The block receives the id and message
     * first and this DAO last.
     */
    @Override
    public final Object setSyncError(final Goal.LocalId id, final String errorMessage,
            final GoalSyncContinuation $completion) {
        final SetSyncErrorBlock _block = new SetSyncErrorBlock(id, errorMessage, this);
        return Transactions.withTransaction(__db, _block, $completion);
    }

    /**
     * Reads every column of the goal whose rawId equals the given id. Mapping the cursor to a
     * result is left to FindByIdCallable.
     */
    @Override
    public final Object findById(final Goal.LocalId id, final ContinuationImpl $completion) {
        // The id goes through toValue; a null result is bound as NULL, and rawId = NULL matches no
        // row.
        final Query _statement = Query.acquire(1, "SELECT * FROM goals WHERE rawId = ?");
        final Long _tmp = __valueConverters.toValue(id);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final FindByIdCallable _callable = new FindByIdCallable(this, _statement);
        return CoroutineQueries.query(__db, false, _cancellationSignal, _callable, $completion);
    }
}
