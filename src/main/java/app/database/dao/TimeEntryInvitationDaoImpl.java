/*
 * Reads and writes the time_entry_invitations table for DatabaseTimeEntryInvitation values,
 * including the nested accepted sync property and the time entry blueprint, which are spread over
 * 18 flat columns. The constructor builds an insert adapter, an update adapter and two shared
 * statements against one database handle, and later calls bind values into them. Most methods put
 * their SQL work into a Callable or a helper object and hand it, with __db and the caller's
 * continuation, to K0.k_2 or d5.q_2: single-row and id-list lookups use K0.k_2.e with a new
 * CancellationSignal, and writes use K0.k_2.d. Each inline write places its statement between
 * db.t(), db.G() and db.B(). Each read turns cursor rows back into invitations and rejects a row
 * whose server id, sharer, start or workspace is missing. getPendingInvitations runs on the
 * calling thread and returns its list directly, while the other methods take a continuation or
 * return the result of K0.k_2.c.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntryInvitation;
import app.sync.NullableBooleanSyncProperty;
import app.sync.SyncState;
import app.sync.SyncStatus;
import app.timeentry2.Project;
import app.timeentry2.Task;
import app.timeentry2.TimeEntryInvitation;
import app.timeentry2.User;
import app.timeentry2.Workspace;
import io.sentry.SpanStatus;
import query.InClauses;
import sql.Placeholders;
import sync.processing.ProcessPushedContinuation;
import sync.processing.SuccessfullyCreatedContinuation;
import text.StringBuilders;
import transaction.DaoTransactionBlock;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class TimeEntryInvitationDaoImpl implements TimeEntryInvitationDao {
    /**
     * The single handle that every adapter, shared statement and callable in this class uses; it
     * is also passed to K0.k_2 and d5.q_2 together with each piece of work.
     */
    public final d5.o_2 __db;
    /**
     * Built in the constructor with 0 as its second argument; its SQL has 19 placeholders, and the
     * last one selects the row by rawId.
     */
    public final d5.h_2 __updateAdapterOfDatabaseTimeEntryInvitation;
    /**
     * Built with 1 as its second argument; its SQL inserts all 18 columns, and INSERT OR ABORT
     * makes a constraint conflict abort the statement instead of replacing the existing row.
     */
    public final d5.h_2 __insertAdapterOfDatabaseTimeEntryInvitation;
    public final ValueConverters __converters = new ValueConverters();
    /**
     * Created once in the constructor; deleteAll takes a statement from it with a() before its
     * transaction and gives it back with c() afterwards.
     */
    public final DeleteAllInvitationsStatement __preparedStmtOfDeleteAll;
    public final TimeEntryInvitationDeleteByRawIdStatement __preparedStmtOfDeleteByRawId;

    /**
     * All four statement holders are created here, once per DAO, so the fixed-SQL writes only have
     * to bind values later; the dynamic IN-list queries build their own SQL on each call.
     */
    public TimeEntryInvitationDaoImpl(d5.o_2 newDatabase) {
        __db = newDatabase;
        __insertAdapterOfDatabaseTimeEntryInvitation = new d5.h_2(newDatabase, 1) {
            @Override
            public final String b() {
                // The column order here fixes the placeholder indices used in d below: serverId is
                // 1, rawId is 5 and timeEntry_sharedWith is 18. If the columns are reordered, the
                // bindings must be reordered with them.
                return "INSERT OR ABORT INTO `time_entry_invitations` (`serverId`,`sharedById`,`sharedByName`,`notificationDismissed`,`rawId`,`accepted_current`,`accepted_backup`,`accepted_status`,`timeEntry_description`,`timeEntry_billable`,`timeEntry_at`,`timeEntry_start`,`timeEntry_duration`,`timeEntry_workspaceId`,`timeEntry_projectId`,`timeEntry_taskId`,`timeEntry_tagIds`,`timeEntry_sharedWith`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(i5.f_2 statement, Object entity) {
                DatabaseTimeEntryInvitation value = (DatabaseTimeEntryInvitation)entity;
                TimeEntryInvitation.ServerId newServerId = value.getServerId();
                // A null result from idValue goes through R0 instead of m0. The same null-or-value
                // split repeats for every nullable column below.
                Long dateToTimestamp = ValueConverters.idValue(newServerId);
                if (dateToTimestamp == null) {
                    statement.R0(1);
                } else {
                    statement.m0(1, dateToTimestamp);
                }
                User.UserServerId newSharedById = value.getSharedById();
                Long idValue = ValueConverters.idValue(newSharedById);
                if (idValue == null) {
                    statement.R0(2);
                } else {
                    statement.m0(2, idValue);
                }
                statement.D(3, value.getSharedByName());
                // Booleans are stored as integers: true binds 1 and false binds 0.
                statement.m0(4, value.getNotificationDismissed() ? 1 : 0);
                // This value feeds nullif in the SQL, so a local id whose value is 0 is inserted
                // as NULL, while any other value, say 42, is inserted as 42.
                statement.m0(5, value.getId().value);
                NullableBooleanSyncProperty accepted = value.getAccepted();
                // The nullable flag maps three ways: TRUE to 1, FALSE to 0, and null to the R0
                // branch. A null flag therefore leaves accepted_current NULL, which is the
                // condition getInvitations filters on.
                Integer valueOf = accepted.current == null ? null : Integer.valueOf(accepted.current.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.R0(6);
                } else {
                    statement.m0(6, valueOf.intValue());
                }
                // backup uses the same three-way mapping as current, and the two are converted
                // independently of each other.
                Integer valueOf2 = accepted.backup == null ? null : Integer.valueOf(accepted.backup.booleanValue() ? 1 : 0);
                if (valueOf2 == null) {
                    statement.R0(7);
                } else {
                    statement.m0(7, valueOf2.intValue());
                }
                // The status is stored as text produced by fromSyncStatus. getPendingInvitations
                // compares this column with the literals 'SyncNeeded' and 'Syncing', so the stored
                // text and those literals must agree.
                statement.D(8, ValueConverters.fromSyncStatus(accepted.status));
                // Placeholders 9 to 18 come from the nested time entry blueprint, not from the
                // invitation itself.
                DatabaseTimeEntryInvitation.TimeEntryInvitationBlueprint timeEntry = value.getTimeEntry();
                statement.D(9, timeEntry.getDescription());
                statement.m0(10, timeEntry.getBillable() ? 1 : 0);
                // at and start share toEpochMillis, and duration uses toEpochSeconds. The read
                // paths convert them back with toOffsetDateTime and toDuration, so any change to
                // one side has to match the other.
                Long epochMillis = ValueConverters.toEpochMillis(timeEntry.getAt());
                if (epochMillis == null) {
                    statement.R0(11);
                } else {
                    statement.m0(11, epochMillis);
                }
                Long epochMillis2 = ValueConverters.toEpochMillis(timeEntry.getStart());
                if (epochMillis2 == null) {
                    statement.R0(12);
                } else {
                    statement.m0(12, epochMillis2);
                }
                Long epochSeconds = ValueConverters.toEpochSeconds(timeEntry.getDuration());
                if (epochSeconds == null) {
                    statement.R0(13);
                } else {
                    statement.m0(13, epochSeconds);
                }
                Workspace.LocalId workspaceId = timeEntry.getWorkspaceId();
                Long idValue2 = ValueConverters.idValue(workspaceId);
                if (idValue2 == null) {
                    statement.R0(14);
                } else {
                    statement.m0(14, idValue2);
                }
                Project.ProjectId projectId = timeEntry.getProjectId();
                Long idValue3 = ValueConverters.idValue(projectId);
                if (idValue3 == null) {
                    statement.R0(15);
                } else {
                    statement.m0(15, idValue3);
                }
                Task.LocalId taskId = timeEntry.getTaskId();
                Long idValue4 = ValueConverters.idValue(taskId);
                if (idValue4 == null) {
                    statement.R0(16);
                } else {
                    statement.m0(16, idValue4);
                }
                // Each id set is turned into a single string. A null result takes the R0 branch,
                // so the column stays NULL.
                String tagIds = ValueConverters.fromTagIdSet(timeEntry.getTagIds());
                if (tagIds == null) {
                    statement.R0(17);
                } else {
                    statement.D(17, tagIds);
                }
                String sharedWith = ValueConverters.fromUserServerIdSet(timeEntry.getSharedWith());
                if (sharedWith == null) {
                    statement.R0(18);
                } else {
                    statement.D(18, sharedWith);
                }
            }
        };
        __updateAdapterOfDatabaseTimeEntryInvitation = new d5.h_2(newDatabase, 0) {
            @Override
            public final String b() {
                // The SQL sets all 18 columns, rawId included, and matches through a 19th
                // placeholder. Placeholders 5 and 19 receive the same id, so rawId is rewritten to
                // its own value, e.g. SET rawId = 7 ... WHERE rawId = 7. An invitation whose rawId
                // matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `time_entry_invitations` SET `serverId` = ?,`sharedById` = ?,`sharedByName` = ?,`notificationDismissed` = ?,`rawId` = ?,`accepted_current` = ?,`accepted_backup` = ?,`accepted_status` = ?,`timeEntry_description` = ?,`timeEntry_billable` = ?,`timeEntry_at` = ?,`timeEntry_start` = ?,`timeEntry_duration` = ?,`timeEntry_workspaceId` = ?,`timeEntry_projectId` = ?,`timeEntry_taskId` = ?,`timeEntry_tagIds` = ?,`timeEntry_sharedWith` = ? WHERE `rawId` = ?";
            }

            @Override
            public final void d(i5.f_2 statement, Object entity) {
                DatabaseTimeEntryInvitation value = (DatabaseTimeEntryInvitation)entity;
                TimeEntryInvitation.ServerId newServerId = value.getServerId();
                Long dateToTimestamp = ValueConverters.idValue(newServerId);
                if (dateToTimestamp == null) {
                    statement.R0(1);
                } else {
                    statement.m0(1, dateToTimestamp);
                }
                User.UserServerId newSharedById = value.getSharedById();
                Long idValue = ValueConverters.idValue(newSharedById);
                if (idValue == null) {
                    statement.R0(2);
                } else {
                    statement.m0(2, idValue);
                }
                statement.D(3, value.getSharedByName());
                statement.m0(4, value.getNotificationDismissed() ? 1 : 0);
                // This SQL has no nullif, so a local id of 0 is written as 0 and also matched as 0
                // in the WHERE clause.
                statement.m0(5, value.getId().value);
                NullableBooleanSyncProperty accepted = value.getAccepted();
                Integer valueOf = accepted.current == null ? null : Integer.valueOf(accepted.current.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.R0(6);
                } else {
                    statement.m0(6, valueOf.intValue());
                }
                Integer valueOf2 = accepted.backup == null ? null : Integer.valueOf(accepted.backup.booleanValue() ? 1 : 0);
                if (valueOf2 == null) {
                    statement.R0(7);
                } else {
                    statement.m0(7, valueOf2.intValue());
                }
                statement.D(8, ValueConverters.fromSyncStatus(accepted.status));
                DatabaseTimeEntryInvitation.TimeEntryInvitationBlueprint timeEntry = value.getTimeEntry();
                statement.D(9, timeEntry.getDescription());
                statement.m0(10, timeEntry.getBillable() ? 1 : 0);
                Long epochMillis = ValueConverters.toEpochMillis(timeEntry.getAt());
                if (epochMillis == null) {
                    statement.R0(11);
                } else {
                    statement.m0(11, epochMillis);
                }
                Long epochMillis2 = ValueConverters.toEpochMillis(timeEntry.getStart());
                if (epochMillis2 == null) {
                    statement.R0(12);
                } else {
                    statement.m0(12, epochMillis2);
                }
                Long epochSeconds = ValueConverters.toEpochSeconds(timeEntry.getDuration());
                if (epochSeconds == null) {
                    statement.R0(13);
                } else {
                    statement.m0(13, epochSeconds);
                }
                Workspace.LocalId workspaceId = timeEntry.getWorkspaceId();
                Long idValue2 = ValueConverters.idValue(workspaceId);
                if (idValue2 == null) {
                    statement.R0(14);
                } else {
                    statement.m0(14, idValue2);
                }
                Project.ProjectId projectId = timeEntry.getProjectId();
                Long idValue3 = ValueConverters.idValue(projectId);
                if (idValue3 == null) {
                    statement.R0(15);
                } else {
                    statement.m0(15, idValue3);
                }
                Task.LocalId taskId = timeEntry.getTaskId();
                Long idValue4 = ValueConverters.idValue(taskId);
                if (idValue4 == null) {
                    statement.R0(16);
                } else {
                    statement.m0(16, idValue4);
                }
                String tagIds = ValueConverters.fromTagIdSet(timeEntry.getTagIds());
                if (tagIds == null) {
                    statement.R0(17);
                } else {
                    statement.D(17, tagIds);
                }
                String sharedWith = ValueConverters.fromUserServerIdSet(timeEntry.getSharedWith());
                if (sharedWith == null) {
                    statement.R0(18);
                } else {
                    statement.D(18, sharedWith);
                }
                // rawId for the WHERE clause
                statement.m0(19, value.getId().value);
            }
        };
        __preparedStmtOfDeleteByRawId = new TimeEntryInvitationDeleteByRawIdStatement(newDatabase);
        __preparedStmtOfDeleteAll = new DeleteAllInvitationsStatement(newDatabase);
    }

    @Override
    public final Object findLocalIdByServerId(TimeEntryInvitation.ServerId serverId, ProcessPushedContinuation continuation) {
        // The count passed with the SQL matches its number of placeholders (1 here). Every query
        // built in this class keeps that rule.
        d5.s_2 query = d5.s_2.n(1, "SELECT rawId FROM time_entry_invitations WHERE serverId = ?");
        Long idValue = ValueConverters.idValue(serverId);
        if (idValue == null) {
            query.R0(1);
        } else {
            query.m0(1, idValue);
        }
        // Each lookup creates its own CancellationSignal and passes it, with false and the
        // callable, to K0.k_2.e; the signal is not kept anywhere else.
        CancellationSignal signal = new CancellationSignal();
        LocalIdByServerIdCallable callable = new LocalIdByServerIdCallable(this, query);
        return K0.k_2.e(__db, false, signal, callable, continuation);
    }

    @Override
    public final Object updateAll(final List<? extends DatabaseTimeEntryInvitation> list, Rg.d_2<? super Ng.y_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                // child span for Sentry performance tracing
                io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
                io.sentry.M_2 span;
                // If H0_2.c() returns no current span, span stays null, and every later span call
                // is guarded, so the database work runs the same with or without tracing.
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
                } else {
                    span = null;
                }
                d5.o_2 db = __db;
                // db.t() comes before any write. db.G() is reached only when the batch finishes
                // without throwing, and db.B() runs in finally on every path.
                db.t();
                try {
                    __updateAdapterOfDatabaseTimeEntryInvitation.f(list);
                    db.G();
                    if (span != null) {
                        span.a(SpanStatus.OK);
                    }
                    return Ng.y_2.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.a(SpanStatus.INTERNAL_ERROR);
                        span.i(e);
                    }
                    throw e;
                } finally {
                    db.B();
                    if (span != null) {
                        span.n();
                    }
                }
            }
        };
        return K0.k_2.d(__db, callable, continuation);
    }

    @Override
    public final Object deleteInvitation(TimeEntryInvitation.LocalId localId, ProcessPushedContinuation continuation) {
        DeleteInvitationCallable callable = new DeleteInvitationCallable(this, localId);
        return K0.k_2.d(__db, callable, continuation);
    }

    @Override
    public final Object runInTransaction(TransactionInput input, TransactionContinuation continuation) {
        DaoTransactionBlock block = new DaoTransactionBlock(this, 2, input);
        return d5.q_2.a(__db, block, continuation);
    }

    @Override
    public final Object answer(final TimeEntryInvitation.ServerId serverId, final boolean accept, Rg.d_2<? super Ng.y_2> continuation) {
        InvitationContinuation block = new InvitationContinuation(this, serverId, accept);
        return d5.q_2.a(__db, block, continuation);
    }

    @Override
    public final ArrayList getPendingInvitations() {
        io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
        io.sentry.M_2 span;
        if (parentSpan != null) {
            span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
        } else {
            span = null;
        }
        d5.s_2 query = d5.s_2.n(0,
                "SELECT * FROM time_entry_invitations WHERE accepted_status = 'SyncNeeded' OR accepted_status = 'Syncing'");
        d5.o_2 db = __db;
        db.s();
        Cursor cursor = f5.b_2.c(db, query, false);
        ArrayList list;
        // There are two nested trys. The inner one records an Exception on the span. The outer one
        // catches any Throwable, closes the cursor, ends the span with n() and calls p() on the
        // query before rethrowing.
        try {
            try {
                // Column positions are looked up by name once, before the loop, and reused for
                // every row, so the mapping does not depend on the column order of SELECT *.
                int serverIdColumn = f5.a_2.b(cursor, "serverId");
                int sharedByIdColumn = f5.a_2.b(cursor, "sharedById");
                int sharedByNameColumn = f5.a_2.b(cursor, "sharedByName");
                int notificationDismissedColumn = f5.a_2.b(cursor, "notificationDismissed");
                int rawIdColumn = f5.a_2.b(cursor, "rawId");
                int acceptedCurrentColumn = f5.a_2.b(cursor, "accepted_current");
                int acceptedBackupColumn = f5.a_2.b(cursor, "accepted_backup");
                int acceptedStatusColumn = f5.a_2.b(cursor, "accepted_status");
                int descriptionColumn = f5.a_2.b(cursor, "timeEntry_description");
                int billableColumn = f5.a_2.b(cursor, "timeEntry_billable");
                int atColumn = f5.a_2.b(cursor, "timeEntry_at");
                int startColumn = f5.a_2.b(cursor, "timeEntry_start");
                int durationColumn = f5.a_2.b(cursor, "timeEntry_duration");
                int workspaceIdColumn = f5.a_2.b(cursor, "timeEntry_workspaceId");
                int projectIdColumn = f5.a_2.b(cursor, "timeEntry_projectId");
                int taskIdColumn = f5.a_2.b(cursor, "timeEntry_taskId");
                int tagIdsColumn = f5.a_2.b(cursor, "timeEntry_tagIds");
                int sharedWithColumn = f5.a_2.b(cursor, "timeEntry_sharedWith");
                // The list is sized from the cursor's row count before any row is read.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // serverId, sharedById, start and workspaceId are required. If the column is
                    // NULL or its converter returns null, an IllegalStateException stops the whole
                    // read, and the outer catch still closes the cursor. The other nullable
                    // columns pass null straight to their converters.
                    Long serverIdValue = cursor.isNull(serverIdColumn) ? null : Long.valueOf(cursor.getLong(serverIdColumn));
                    TimeEntryInvitation.ServerId serverId = ValueConverters.toInvitationServerId(serverIdValue);
                    if (serverId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.TimeEntryInvitation.ServerId', but it was NULL.");
                    }
                    User.UserServerId sharedById = ValueConverters.toUserServerId(cursor.isNull(sharedByIdColumn) ? null : Long.valueOf(cursor.getLong(sharedByIdColumn)));
                    if (sharedById == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                    }
                    String sharedByName = cursor.getString(sharedByNameColumn);
                    // Integer flags read as true for any non-zero value, so a stored 2 also reads
                    // as true.
                    boolean notificationDismissed = cursor.getInt(notificationDismissedColumn) != 0;
                    TimeEntryInvitation.LocalId localId = new TimeEntryInvitation.LocalId(cursor.getLong(rawIdColumn));
                    // A NULL column reads back as null, and otherwise the value is true when
                    // non-zero. A stored 0 therefore becomes FALSE, not null, which reverses the
                    // insert binding.
                    Integer currentValue = cursor.isNull(acceptedCurrentColumn) ? null : cursor.getInt(acceptedCurrentColumn);
                    Boolean current = currentValue == null ? null : Boolean.valueOf(currentValue.intValue() != 0);
                    Integer backupValue = cursor.isNull(acceptedBackupColumn) ? null : cursor.getInt(acceptedBackupColumn);
                    Boolean backup = backupValue == null ? null : Boolean.valueOf(backupValue.intValue() != 0);
                    // The status text goes to toSyncStatus without a null check, whatever the
                    // column holds.
                    SyncStatus status = ValueConverters.toSyncStatus(cursor.getString(acceptedStatusColumn));
                    NullableBooleanSyncProperty accepted = new NullableBooleanSyncProperty(current, backup, status);
                    String description = cursor.getString(descriptionColumn);
                    boolean billable = cursor.getInt(billableColumn) != 0;
                    OffsetDateTime at = ValueConverters.toOffsetDateTime(cursor.isNull(atColumn) ? null : Long.valueOf(cursor.getLong(atColumn)));
                    OffsetDateTime start = ValueConverters.toOffsetDateTime(cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn)));
                    if (start == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    Duration duration = ValueConverters.toDuration(cursor.isNull(durationColumn) ? null : Long.valueOf(cursor.getLong(durationColumn)));
                    Workspace.LocalId workspaceId = ValueConverters.toWorkspaceId(cursor.isNull(workspaceIdColumn) ? null : Long.valueOf(cursor.getLong(workspaceIdColumn)));
                    if (workspaceId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    Project.ProjectId projectId = ValueConverters.toProjectId(cursor.isNull(projectIdColumn) ? null : Long.valueOf(cursor.getLong(projectIdColumn)));
                    Task.LocalId taskId = ValueConverters.toTaskId(cursor.isNull(taskIdColumn) ? null : Long.valueOf(cursor.getLong(taskIdColumn)));
                    Set tagIds = ValueConverters.toTagIdSet(cursor.isNull(tagIdsColumn) ? null : cursor.getString(tagIdsColumn));
                    Set sharedWith = ValueConverters.toUserServerIdSet(cursor.isNull(sharedWithColumn) ? null : cursor.getString(sharedWithColumn));
                    // The constructor's argument order differs from the column order: projectId,
                    // taskId, workspaceId, description, duration, at, start, tagIds, sharedWith,
                    // billable. Swapping at and start, which have the same type, would still
                    // compile but would store each value in the wrong field.
                    DatabaseTimeEntryInvitation.TimeEntryInvitationBlueprint timeEntry = new DatabaseTimeEntryInvitation.TimeEntryInvitationBlueprint(projectId, taskId, workspaceId, description, duration, at, start, tagIds, sharedWith, billable);
                    list.add(new DatabaseTimeEntryInvitation(localId, serverId, sharedById, sharedByName, accepted, notificationDismissed, timeEntry));
                }
            } catch (Exception e) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.i(e);
                }
                throw e;
            }
        } catch (Throwable t) {
            cursor.close();
            if (span != null) {
                span.n();
            }
            query.p();
            throw t;
        }
        // On success the cursor is closed, the span is finished with j(SpanStatus.OK), and p() is
        // called on the query before the list is returned.
        cursor.close();
        if (span != null) {
            span.j(SpanStatus.OK);
        }
        query.p();
        return list;
    }

    @Override
    public final Object deleteAll(Rg.d_2<? super Ng.y_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
                io.sentry.M_2 span;
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
                } else {
                    span = null;
                }
                i5.f_2 statement = __preparedStmtOfDeleteAll.a();
                d5.o_2 db = __db;
                db.t();
                Ng.y_2 result;
                try {
                    // Deleting from an empty table is not an error in SQL, so the success path is
                    // taken then as well.
                    statement.J();
                    db.G();
                    if (span != null) {
                        span.a(SpanStatus.OK);
                    }
                    result = Ng.y_2.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.a(SpanStatus.INTERNAL_ERROR);
                        span.i(e);
                    }
                    throw e;
                } finally {
                    db.B();
                    if (span != null) {
                        span.n();
                    }
                }
                __preparedStmtOfDeleteAll.c(statement);
                return result;
            }
        };
        return K0.k_2.d(__db, callable, continuation);
    }

    @Override
    public final Object getByServerIds(List<TimeEntryInvitation.ServerId> list, Rg.d_2<? super List<DatabaseTimeEntryInvitation>> continuation) {
        StringBuilder builder = StringBuilders.create("SELECT * FROM time_entry_invitations WHERE serverId IN (");
        int size = list.size();
        Placeholders.append(size, builder);
        // The closing parenthesis is appended after the placeholders. The query's count is size,
        // which is also the number of values the loop below binds.
        final d5.s_2 query = d5.s_2.n(size, builder.append(")").toString());
        int i = 1;
        for (TimeEntryInvitation.ServerId serverId : list) {
            Long idValue = ValueConverters.idValue(serverId);
            // A null idValue binds through R0. An IN entry of NULL never matches, so that id
            // contributes no rows.
            if (idValue == null) {
                query.R0(i);
            } else {
                query.m0(i, idValue);
            }
            i++;
        }
        CancellationSignal signal = new CancellationSignal();
        // The query is bound on the calling thread before this callable runs. call only reads,
        // with the same row mapping and cleanup as getPendingInvitations.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
                io.sentry.M_2 span;
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
                } else {
                    span = null;
                }
                Cursor cursor = f5.b_2.c(__db, query, false);
                ArrayList result;
                try {
                    try {
                        int serverIdColumn = f5.a_2.b(cursor, "serverId");
                        int sharedByIdColumn = f5.a_2.b(cursor, "sharedById");
                        int sharedByNameColumn = f5.a_2.b(cursor, "sharedByName");
                        int notificationDismissedColumn = f5.a_2.b(cursor, "notificationDismissed");
                        int rawIdColumn = f5.a_2.b(cursor, "rawId");
                        int acceptedCurrentColumn = f5.a_2.b(cursor, "accepted_current");
                        int acceptedBackupColumn = f5.a_2.b(cursor, "accepted_backup");
                        int acceptedStatusColumn = f5.a_2.b(cursor, "accepted_status");
                        int descriptionColumn = f5.a_2.b(cursor, "timeEntry_description");
                        int billableColumn = f5.a_2.b(cursor, "timeEntry_billable");
                        int atColumn = f5.a_2.b(cursor, "timeEntry_at");
                        int startColumn = f5.a_2.b(cursor, "timeEntry_start");
                        int durationColumn = f5.a_2.b(cursor, "timeEntry_duration");
                        int workspaceIdColumn = f5.a_2.b(cursor, "timeEntry_workspaceId");
                        int projectIdColumn = f5.a_2.b(cursor, "timeEntry_projectId");
                        int taskIdColumn = f5.a_2.b(cursor, "timeEntry_taskId");
                        int tagIdsColumn = f5.a_2.b(cursor, "timeEntry_tagIds");
                        int sharedWithColumn = f5.a_2.b(cursor, "timeEntry_sharedWith");
                        // This row mapping repeats the one in getPendingInvitations line for line.
                        // A column change must be made in both places and in both adapters.
                        result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Long serverIdValue = cursor.isNull(serverIdColumn) ? null : Long.valueOf(cursor.getLong(serverIdColumn));
                            TimeEntryInvitation.ServerId serverId = ValueConverters.toInvitationServerId(serverIdValue);
                            if (serverId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.TimeEntryInvitation.ServerId', but it was NULL.");
                            }
                            User.UserServerId sharedById = ValueConverters.toUserServerId(cursor.isNull(sharedByIdColumn) ? null : Long.valueOf(cursor.getLong(sharedByIdColumn)));
                            if (sharedById == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.User.ServerId', but it was NULL.");
                            }
                            String sharedByName = cursor.getString(sharedByNameColumn);
                            boolean notificationDismissed = cursor.getInt(notificationDismissedColumn) != 0;
                            TimeEntryInvitation.LocalId localId = new TimeEntryInvitation.LocalId(cursor.getLong(rawIdColumn));
                            Integer currentValue = cursor.isNull(acceptedCurrentColumn) ? null : cursor.getInt(acceptedCurrentColumn);
                            Boolean current = currentValue == null ? null : Boolean.valueOf(currentValue.intValue() != 0);
                            Integer backupValue = cursor.isNull(acceptedBackupColumn) ? null : cursor.getInt(acceptedBackupColumn);
                            Boolean backup = backupValue == null ? null : Boolean.valueOf(backupValue.intValue() != 0);
                            SyncStatus status = ValueConverters.toSyncStatus(cursor.getString(acceptedStatusColumn));
                            NullableBooleanSyncProperty accepted = new NullableBooleanSyncProperty(current, backup, status);
                            String description = cursor.getString(descriptionColumn);
                            boolean billable = cursor.getInt(billableColumn) != 0;
                            OffsetDateTime at = ValueConverters.toOffsetDateTime(cursor.isNull(atColumn) ? null : Long.valueOf(cursor.getLong(atColumn)));
                            OffsetDateTime start = ValueConverters.toOffsetDateTime(cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn)));
                            if (start == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                            }
                            Duration duration = ValueConverters.toDuration(cursor.isNull(durationColumn) ? null : Long.valueOf(cursor.getLong(durationColumn)));
                            Workspace.LocalId workspaceId = ValueConverters.toWorkspaceId(cursor.isNull(workspaceIdColumn) ? null : Long.valueOf(cursor.getLong(workspaceIdColumn)));
                            if (workspaceId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Project.ProjectId projectId = ValueConverters.toProjectId(cursor.isNull(projectIdColumn) ? null : Long.valueOf(cursor.getLong(projectIdColumn)));
                            Task.LocalId taskId = ValueConverters.toTaskId(cursor.isNull(taskIdColumn) ? null : Long.valueOf(cursor.getLong(taskIdColumn)));
                            Set tagIds = ValueConverters.toTagIdSet(cursor.isNull(tagIdsColumn) ? null : cursor.getString(tagIdsColumn));
                            Set sharedWith = ValueConverters.toUserServerIdSet(cursor.isNull(sharedWithColumn) ? null : cursor.getString(sharedWithColumn));
                            DatabaseTimeEntryInvitation.TimeEntryInvitationBlueprint timeEntry = new DatabaseTimeEntryInvitation.TimeEntryInvitationBlueprint(projectId, taskId, workspaceId, description, duration, at, start, tagIds, sharedWith,
                                    billable);
                            result.add(new DatabaseTimeEntryInvitation(localId, serverId, sharedById, sharedByName, accepted, notificationDismissed, timeEntry));
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.a(SpanStatus.INTERNAL_ERROR);
                            span.i(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    cursor.close();
                    if (span != null) {
                        span.n();
                    }
                    query.p();
                    throw t;
                }
                cursor.close();
                if (span != null) {
                    span.j(SpanStatus.OK);
                }
                query.p();
                return result;
            }
        };
        return K0.k_2.e(__db, false, signal, callable, continuation);
    }

    @Override
    public final xi.n0_2 getInvitations() {
        d5.s_2 query = d5.s_2.n(0,
                "SELECT * FROM time_entry_invitations WHERE accepted_current IS NULL AND timeEntry_duration IS NOT NULL");
        String[] tables = {"time_entry_invitations"};
        TimeEntryInvitationQueryCallable callable = new TimeEntryInvitationQueryCallable(this, query);
        return K0.k_2.c(__db, false, tables, callable);
    }

    @Override
    public final Object updateAcceptedStatus(final List<TimeEntryInvitation.LocalId> localIds, final SyncState syncState, Rg.d_2<? super Ng.y_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
                io.sentry.M_2 span;
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
                } else {
                    span = null;
                }
                StringBuilder builder = StringBuilders.create("UPDATE time_entry_invitations SET accepted_status = ? WHERE rawId IN(");
                String sql = InClauses.complete(")", builder, localIds);
                i5.f_2 statement = __db.u(sql);
                // The state is converted with fromSyncState here, while both adapters fill this
                // column with fromSyncStatus.
                statement.D(1, ValueConverters.fromSyncState(syncState));
                int i = 2;
                for (TimeEntryInvitation.LocalId localId : localIds) {
                    Long idValue = ValueConverters.idValue(localId);
                    if (idValue == null) {
                        statement.R0(i);
                    } else {
                        statement.m0(i, idValue);
                    }
                    i++;
                }
                d5.o_2 db = __db;
                // Building and binding the statement happen before db.t(), so only its execution
                // sits inside the transaction; the G and B ordering is the same as in updateAll.
                db.t();
                try {
                    statement.J();
                    db.G();
                    if (span != null) {
                        span.a(SpanStatus.OK);
                    }
                    return Ng.y_2.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.a(SpanStatus.INTERNAL_ERROR);
                        span.i(e);
                    }
                    throw e;
                } finally {
                    db.B();
                    if (span != null) {
                        span.n();
                    }
                }
            }
        };
        return K0.k_2.d(__db, callable, continuation);
    }

    @Override
    public final Object deleteByServerIds(final List<TimeEntryInvitation.ServerId> list, Rg.d_2<? super Ng.y_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
                io.sentry.M_2 span;
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TimeEntryInvitationDao");
                } else {
                    span = null;
                }
                StringBuilder builder = StringBuilders.create("DELETE FROM time_entry_invitations WHERE serverId IN (");
                String sql = InClauses.complete(")", builder, list);
                i5.f_2 statement = __db.u(sql);
                int i = 1;
                for (TimeEntryInvitation.ServerId serverId : list) {
                    Long idValue = ValueConverters.idValue(serverId);
                    if (idValue == null) {
                        statement.R0(i);
                    } else {
                        statement.m0(i, idValue);
                    }
                    i++;
                }
                d5.o_2 db = __db;
                db.t();
                try {
                    statement.J();
                    db.G();
                    if (span != null) {
                        span.a(SpanStatus.OK);
                    }
                    return Ng.y_2.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.a(SpanStatus.INTERNAL_ERROR);
                        span.i(e);
                    }
                    throw e;
                } finally {
                    db.B();
                    if (span != null) {
                        span.n();
                    }
                }
            }
        };
        return K0.k_2.d(__db, callable, continuation);
    }

    @Override
    public final Object insertAll(ArrayList arrayList, InsertAllContinuation continuation) {
        DismissInvitationsUpdate callable = new DismissInvitationsUpdate(this, arrayList);
        return K0.k_2.d(__db, callable, continuation);
    }

    @Override
    public final Object deleteByRawIds(ArrayList arrayList, Rg.d_2 continuation) {
        DeleteByRawIdsCallable callable = new DeleteByRawIdsCallable(this, arrayList);
        return K0.k_2.d(__db, callable, continuation);
    }

    @Override
    public final Object markInvitationDeleted(TimeEntryInvitation.ServerId serverId, Rg.d_2<? super Ng.y_2> continuation) {
        return TimeEntryInvitationDao.DefaultImpls.markInvitationDeleted(this, serverId, continuation);
    }

    @Override
    public final Object findInvitation(TimeEntryInvitation.LocalId localId, SuccessfullyCreatedContinuation continuation) {
        d5.s_2 query = d5.s_2.n(1, "SELECT * FROM time_entry_invitations WHERE rawId = ?");
        Long idValue = ValueConverters.idValue(localId);
        if (idValue == null) {
            query.R0(1);
        } else {
            query.m0(1, idValue);
        }
        CancellationSignal signal = new CancellationSignal();
        FindInvitationCallable callable = new FindInvitationCallable(this, query);
        return K0.k_2.e(__db, false, signal, callable, continuation);
    }

    @Override
    public final Object markInvitationSynced(TimeEntryInvitation.ServerId serverId, Rg.d_2<? super Ng.y_2> continuation) {
        return TimeEntryInvitationDao.DefaultImpls.markInvitationSynced(this, serverId, continuation);
    }

    @Override
    public final Object deleteInvitations(List list, DeleteInvitationsContinuation continuation) {
        DeleteInvitationsCallable callable = new DeleteInvitationsCallable(this, list);
        return K0.k_2.d(__db, callable, continuation);
    }

    @Override
    public final Object findByServerId(TimeEntryInvitation.ServerId serverId, Tg.c_2 continuation) {
        d5.s_2 query = d5.s_2.n(1, "SELECT * FROM time_entry_invitations WHERE serverId = ?");
        Long idValue = ValueConverters.idValue(serverId);
        if (idValue == null) {
            query.R0(1);
        } else {
            query.m0(1, idValue);
        }
        CancellationSignal signal = new CancellationSignal();
        FindByServerIdCallable callable = new FindByServerIdCallable(this, query);
        return K0.k_2.e(__db, false, signal, callable, continuation);
    }

    @Override
    public final Object upsert(Object entity, Tg.c_2 continuation) {
        DatabaseTimeEntryInvitation databaseTimeEntryInvitation = (DatabaseTimeEntryInvitation) entity;
        TimeEntryInvitationInsertCallable callable = new TimeEntryInvitationInsertCallable(this, databaseTimeEntryInvitation);
        return K0.k_2.d(__db, callable, continuation);
    }
}
