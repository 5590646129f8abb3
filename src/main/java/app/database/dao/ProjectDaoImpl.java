/*
 * Gives coroutine access to the projects table. Most methods pass a Callable and the caller's
 * Continuation to RoomCoroutineCalls, or run a block through Room's withTransaction; observeAll
 * builds a Flow over projects joined with workspaces. Queries are acquired and bound on the
 * calling thread, then read, converted and released inside the Callable. Writes go through the two
 * entity adapters or through compiled statements inside explicit transactions. Reads turn the flat
 * *_current, *_backup and *_status columns back into the sync-property objects of a
 * DatabaseProject. When a Sentry span is active, each inline database call records a child span
 * that reports success or the thrown error.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.batches.ListBlock;
import app.blocks.DaoBlock;
import app.coroutine.CoroutineIntrinsics;
import app.db.migrations.ValueConverters;
import app.dbcoroutines.RoomCoroutineCalls;
import app.failures.MarkFailedBlock;
import app.model.DatabaseProject;
import app.query.InClauses;
import app.sync.DeletedFlag;
import app.sync.NullableBooleanSyncProperty;
import app.sync.NullableClientLocalIdSyncProperty;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.PropertySyncStatus;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.timeentry2.Client;
import app.timeentry2.Project;
import app.timeentry2.Workspace;
import app.ui2.SqlText;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * Every method follows the Kotlin suspend convention: the last (or first, for insertTask)
 * parameter is the Continuation, and the Object returned is either the result or the coroutine
 * suspension marker produced by the helper it delegates to.
 */
public final class ProjectDaoImpl extends ProjectDao {
    /**
     * The one database every method, adapter and statement here works against. It is public
     * because the separate callable classes that receive this DAO read it as dao.__db to compile
     * statements and open transactions.
     */
    public final RoomDatabase __db;

    /**
     * Turns a DatabaseProject into the 26 bound values of an INSERT OR ABORT.
     */
    public final ProjectInsertAdapter insertAdapter;

    /**
     * Turns a DatabaseProject into an UPDATE OR ABORT that matches its row by rawId.
     * updateProjects uses it directly.
     */
    public final ProjectUpdateAdapter updateAdapter;

    public final ProjectDeleteByRawIdStatement deleteByRawIdStatement;

    public final ProjectDeleteAllStatement deleteAllStatement;

    public final ProjectMarkSyncFailedStatement markSyncFailedStatement;

    public final ValueConverters converters = new ValueConverters();

    /**
     * Every adapter and statement is built here against the same database instance, so all of them
     * share its connection and transactions.
     */
    public ProjectDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new ProjectInsertAdapter(__db);
        this.updateAdapter = new ProjectUpdateAdapter(__db);
        this.deleteByRawIdStatement = new ProjectDeleteByRawIdStatement(__db);
        this.deleteAllStatement = new ProjectDeleteAllStatement(__db);
        this.markSyncFailedStatement = new ProjectMarkSyncFailedStatement(__db);
    }

    @Override
    public final Object updateProjects(final List<? extends DatabaseProject> projects,
            final Continuation<? super Unit> $completion) {
        // Nothing runs until RoomCoroutineCalls.execute invokes this Callable, so the projects
        // list is read only at that point. Changes made to it by the caller before then are seen.
        final Callable<Unit> _callable = () -> {
            // Sentry.getSpan returns the active span or null. With none, no child span is made and
            // every later span call is skipped by its null check.
            final ISpan _span = Sentry.getSpan();
            final ISpan _childSpan;
            if (_span != null) {
                _childSpan = _span.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
            } else {
                _childSpan = null;
            }
            // The whole batch runs in one transaction, so it is all-or-nothing. If the third of
            // five updates throws, the first two are rolled back as well.
            __db.beginTransaction();
            try {
                // handleMultiple binds each project through ProjectUpdateAdapter.bind and runs the
                // UPDATE once per project. A project whose rawId has no row changes nothing and
                // raises no error.
                updateAdapter.handleMultiple(projects);
                // This is reached only if every update succeeded. If an exception skips it,
                // endTransaction in the finally block rolls the batch back.
                __db.setTransactionSuccessful();
                if (_childSpan != null) {
                    _childSpan.setStatus(SpanStatus.OK);
                }
                return Unit.INSTANCE;
            } catch (Exception e) {
                if (_childSpan != null) {
                    _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                    _childSpan.setThrowable(e);
                }
                throw e;
            } finally {
                // endTransaction must run on both paths. On success it commits; without
                // setTransactionSuccessful it rolls back. The span is finished only after that, so
                // its duration includes the commit or rollback.
                __db.endTransaction();
                if (_childSpan != null) {
                    _childSpan.finish();
                }
            }
        };
        return RoomCoroutineCalls.execute(__db, _callable, $completion);
    }

    @Override
    public final Object runInTransaction(final Function2<? super ProjectDao, ? super Continuation<? super Unit>, ? extends Object> block,
            final Continuation $completion) {
        // Room's withTransaction runs the suspending block inside one database transaction.
        // DaoBlock receives this DAO so the block can call other DAO methods within that same
        // transaction.
        return RoomDatabaseKt.withTransaction(__db, new DaoBlock(this, 1, block), $completion);
    }

    @Override
    public final Object removeAllProjects(final Continuation $completion) {
        // Hands a DeleteAllCallable holding this DAO to the same executor the inline writes use.
        return RoomCoroutineCalls.execute(__db, new DeleteAllCallable(this), $completion);
    }

    @Override
    public final Object removeProjects(final Project.LocalId id, final Continuation $completion) {
        // Same pattern as removeAllProjects, with the local id passed along to the callable.
        return RoomCoroutineCalls.execute(__db, new DeleteByRawIdCallable(this, id), $completion);
    }

    @Override
    public final Object getProjectById(final Project.LocalId id,
            final Continuation<? super DatabaseProject> $completion) {
        // The statement is acquired and bound here, before suspension, and is released inside the
        // Callable on both its success path and its failure path.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM projects WHERE rawId = ?", 1);
        // A null id converts to a null Long and is bound as NULL. Because `rawId = NULL` never
        // matches in SQL, the query then finds nothing and the result is null.
        final Long _tmp = ValueConverters.idValue(id);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        // A fresh CancellationSignal per call lets this one query be cancelled without affecting
        // others.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return RoomCoroutineCalls.executeQuery(__db, false, _cancellationSignal, (Callable<DatabaseProject>) () -> {
            final ISpan _span = Sentry.getSpan();
            final ISpan _childSpan;
            if (_span != null) {
                _childSpan = _span.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
            } else {
                _childSpan = null;
            }
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            DatabaseProject _result;
            try {
                // Two nested tries split the work. The inner catch tags the span with the error.
                // The outer catch releases the cursor, span and statement and then rethrows, so
                // cleanup happens once whatever failed.
                try {
                    // Column positions are looked up by name once per query. getColumnIndexOrThrow
                    // throws if a column is missing, which surfaces a schema mismatch before any
                    // row is read.
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
                    final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
                    final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
                    final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
                    final int _cursorIndexOfColorCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "color_current");
                    final int _cursorIndexOfColorBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "color_backup");
                    final int _cursorIndexOfColorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "color_status");
                    final int _cursorIndexOfActiveCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
                    final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
                    final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
                    final int _cursorIndexOfIsPrivateCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_current");
                    final int _cursorIndexOfIsPrivateBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_backup");
                    final int _cursorIndexOfIsPrivateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_status");
                    final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
                    final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
                    final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
                    final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
                    final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
                    final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
                    final int _cursorIndexOfClientIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_current");
                    final int _cursorIndexOfClientIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_backup");
                    final int _cursorIndexOfClientIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_status");
                    // Only the first row is converted. rawId is the lookup key, so at most one row
                    // is expected; when there is none, the result is null.
                    if (_cursor.moveToFirst()) {
                        // isNull is checked before getLong so that a NULL serverId stays null,
                        // instead of being read as a number and converted to a server id.
                        final Long _tmpServerIdValue = _cursor.isNull(_cursorIndexOfServerId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                        final Project.ServerId _tmpServerId = ValueConverters.toProjectServerId(_tmpServerIdValue);
                        final SyncStatus _tmpSyncStatus = ValueConverters.toSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
                        final String _tmpLastSyncErrorMessage = _cursor.isNull(_cursorIndexOfLastSyncErrorMessage) ? null : _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
                        // permissions is stored as one text column (written with
                        // ValueConverters.joinList) and split back into a list here. A NULL column
                        // is passed on to the converter as null.
                        final List _tmpPermissions = ValueConverters.splitCommaList(_cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions));
                        // rawId is read without a null check: it is the row key, and the
                        // Project.LocalId wraps the long as is.
                        final Project.LocalId _tmpId = new Project.LocalId(_cursor.getLong(_cursorIndexOfRawId));
                        final StringSyncProperty _tmpName = new StringSyncProperty(_cursor.getString(_cursorIndexOfNameCurrent), _cursor.getString(_cursorIndexOfNameBackup), ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfNameStatus)));
                        final StringSyncProperty _tmpColor = new StringSyncProperty(_cursor.getString(_cursorIndexOfColorCurrent), _cursor.getString(_cursorIndexOfColorBackup), ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfColorStatus)));
                        // Active and isPrivate are stored as integers. Any nonzero value reads as
                        // true, so 1 gives true, 0 gives false and 2 also gives true.
                        final DeletedFlag _tmpActive = new DeletedFlag(_cursor.getInt(_cursorIndexOfActiveCurrent) != 0, _cursor.getInt(_cursorIndexOfActiveBackup) != 0, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfActiveStatus)));
                        final DeletedFlag _tmpIsPrivate = new DeletedFlag(_cursor.getInt(_cursorIndexOfIsPrivateCurrent) != 0, _cursor.getInt(_cursorIndexOfIsPrivateBackup) != 0, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfIsPrivateStatus)));
                        // Billable is three-valued: NULL stays null, 0 becomes false, and any
                        // other integer becomes true. This matches the insert and update adapters,
                        // which bind NULL for a null Boolean.
                        final Integer _tmpBillableCurrentValue = _cursor.isNull(_cursorIndexOfBillableCurrent) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBillableCurrent));
                        final Boolean _tmpBillableCurrent = _tmpBillableCurrentValue == null ? null : Boolean.valueOf(_tmpBillableCurrentValue.intValue() != 0);
                        final Integer _tmpBillableBackupValue = _cursor.isNull(_cursorIndexOfBillableBackup) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBillableBackup));
                        final Boolean _tmpBillableBackup = _tmpBillableBackupValue == null ? null : Boolean.valueOf(_tmpBillableBackupValue.intValue() != 0);
                        final NullableBooleanSyncProperty _tmpBillable = new NullableBooleanSyncProperty(_tmpBillableCurrent, _tmpBillableBackup, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfBillableStatus)));
                        // Both workspace columns must convert to a non-null id. A NULL in either
                        // one throws IllegalStateException, which the inner catch records on the
                        // span before the call fails.
                        final Workspace.LocalId _tmpWorkspaceIdCurrent = ValueConverters.toWorkspaceLocalId(_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfWorkspaceIdCurrent)));
                        if (_tmpWorkspaceIdCurrent == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                        }
                        final Workspace.LocalId _tmpWorkspaceIdBackup = ValueConverters.toWorkspaceLocalId(_cursor.isNull(_cursorIndexOfWorkspaceIdBackup) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfWorkspaceIdBackup)));
                        if (_tmpWorkspaceIdBackup == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                        }
                        final NullableLocalIdSyncProperty _tmpWorkspaceId = new NullableLocalIdSyncProperty(_tmpWorkspaceIdCurrent, _tmpWorkspaceIdBackup, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfWorkspaceIdStatus)));
                        // Unlike the workspace ids, both client ids may be null; a NULL column
                        // yields a null Client.LocalId without an error.
                        final Client.LocalId _tmpClientIdCurrent = ValueConverters.toClientLocalId(_cursor.isNull(_cursorIndexOfClientIdCurrent) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfClientIdCurrent)));
                        final Client.LocalId _tmpClientIdBackup = ValueConverters.toClientLocalId(_cursor.isNull(_cursorIndexOfClientIdBackup) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfClientIdBackup)));
                        final NullableClientLocalIdSyncProperty _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpClientIdCurrent, _tmpClientIdBackup, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfClientIdStatus)));
                        // The constructor order (id, serverId, properties, sync status, error
                        // message, permissions) differs from the column order used by the
                        // adapters, so a new field must be placed in both orders separately.
                        _result = new DatabaseProject(_tmpId, _tmpServerId, _tmpName, _tmpColor, _tmpActive, _tmpIsPrivate, _tmpBillable, _tmpWorkspaceId, _tmpClientId, _tmpSyncStatus, _tmpLastSyncErrorMessage, _tmpPermissions);
                    } else {
                        _result = null;
                    }
                } catch (Exception e) {
                    if (_childSpan != null) {
                        _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _childSpan.setThrowable(e);
                    }
                    throw e;
                }
            } catch (Throwable t) {
                _cursor.close();
                if (_childSpan != null) {
                    _childSpan.finish();
                }
                _statement.release();
                throw t;
            }
            // This success path repeats the cleanup of the failure path, but finishes the span
            // with an OK status.
            _cursor.close();
            if (_childSpan != null) {
                _childSpan.finish(SpanStatus.OK);
            }
            _statement.release();
            return _result;
        }, $completion);
    }

    @Override
    public final Object saveProject(final Project.ServerId serverId, final Continuation $completion) {
        // Looks up only the local rawId belonging to a server id. The conversion of the cursor
        // into the returned value happens in RawIdByServerIdCallable, which also receives the
        // bound statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT rawId FROM projects WHERE serverId = ?", 1);
        // As in getProjectById, a null server id binds NULL, and `serverId = NULL` matches no row.
        final Long _tmp = ValueConverters.idValue(serverId);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return RoomCoroutineCalls.executeQuery(__db, false, _cancellationSignal, new RawIdByServerIdCallable(this, _statement), $completion);
    }

    @Override
    public final Object upsert(final DatabaseProject project, final Continuation $completion) {
        // The upsert runs as a block inside withTransaction, so whatever reads and writes
        // UpsertBlock performs on this DAO commit or roll back together.
        return RoomDatabaseKt.withTransaction(__db, new UpsertBlock(this, 0, project), $completion);
    }

    @Override
    public final Object markAsSyncFailed(final Project.LocalId projectId, final String errorMessage,
            final Continuation $completion) {
        // The error message travels with the id into MarkFailedBlock, which runs inside one
        // transaction.
        return RoomDatabaseKt.withTransaction(__db, new MarkFailedBlock(this, projectId, errorMessage, 1), $completion);
    }

    @Override
    public final Object upsertProjects(final List<Project.ServerId> serverIds,
            final Continuation<? super List<DatabaseProject>> $completion) {
        // Despite the method name, this only reads: it selects every full project row whose
        // serverId is in the given list.
        final StringBuilder _stringBuilder = SqlText.startBuilder("SELECT * FROM projects WHERE serverId IN (");
        // The placeholder count, the argument count given to acquire and the binding loop below
        // must all equal the list size. For three ids, arguments 1, 2 and 3 are bound in list
        // order.
        final int _inputSize = serverIds.size();
        CoroutineIntrinsics.appendPlaceholders(_inputSize, _stringBuilder);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
        int _argIndex = 1;
        // A null id binds NULL, which no row's serverId matches inside IN, so it adds nothing to
        // the result. A duplicate id still returns its row only once, since IN matches each row at
        // most once.
        for (final Project.ServerId _item : serverIds) {
            final Long _tmp = ValueConverters.idValue(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return RoomCoroutineCalls.executeQuery(__db, false, _cancellationSignal, (Callable<List<DatabaseProject>>) () -> {
            final ISpan _span = Sentry.getSpan();
            final ISpan _childSpan;
            if (_span != null) {
                _childSpan = _span.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
            } else {
                _childSpan = null;
            }
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            List<DatabaseProject> _result;
            try {
                try {
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
                    final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
                    final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
                    final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
                    final int _cursorIndexOfColorCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "color_current");
                    final int _cursorIndexOfColorBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "color_backup");
                    final int _cursorIndexOfColorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "color_status");
                    final int _cursorIndexOfActiveCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
                    final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
                    final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
                    final int _cursorIndexOfIsPrivateCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_current");
                    final int _cursorIndexOfIsPrivateBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_backup");
                    final int _cursorIndexOfIsPrivateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_status");
                    final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
                    final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
                    final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
                    final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
                    final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
                    final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
                    final int _cursorIndexOfClientIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_current");
                    final int _cursorIndexOfClientIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_backup");
                    final int _cursorIndexOfClientIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_status");
                    // The list is pre-sized to the row count. No ORDER BY is given, so the order
                    // of the result is not tied to the order of serverIds.
                    _result = new ArrayList<DatabaseProject>(_cursor.getCount());
                    // moveToNext starts before the first row, so every row is visited; an empty
                    // cursor yields an empty list, not null.
                    while (_cursor.moveToNext()) {
                        final Long _tmpServerIdValue = _cursor.isNull(_cursorIndexOfServerId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                        final Project.ServerId _tmpServerId = ValueConverters.toProjectServerId(_tmpServerIdValue);
                        final SyncStatus _tmpSyncStatus = ValueConverters.toSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
                        final String _tmpLastSyncErrorMessage = _cursor.isNull(_cursorIndexOfLastSyncErrorMessage) ? null : _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
                        final List _tmpPermissions = ValueConverters.splitCommaList(_cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions));
                        final Project.LocalId _tmpId = new Project.LocalId(_cursor.getLong(_cursorIndexOfRawId));
                        final StringSyncProperty _tmpName = new StringSyncProperty(_cursor.getString(_cursorIndexOfNameCurrent), _cursor.getString(_cursorIndexOfNameBackup), ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfNameStatus)));
                        final StringSyncProperty _tmpColor = new StringSyncProperty(_cursor.getString(_cursorIndexOfColorCurrent), _cursor.getString(_cursorIndexOfColorBackup), ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfColorStatus)));
                        final DeletedFlag _tmpActive = new DeletedFlag(_cursor.getInt(_cursorIndexOfActiveCurrent) != 0, _cursor.getInt(_cursorIndexOfActiveBackup) != 0, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfActiveStatus)));
                        final DeletedFlag _tmpIsPrivate = new DeletedFlag(_cursor.getInt(_cursorIndexOfIsPrivateCurrent) != 0, _cursor.getInt(_cursorIndexOfIsPrivateBackup) != 0, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfIsPrivateStatus)));
                        final Integer _tmpBillableCurrentValue = _cursor.isNull(_cursorIndexOfBillableCurrent) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBillableCurrent));
                        final Boolean _tmpBillableCurrent = _tmpBillableCurrentValue == null ? null : Boolean.valueOf(_tmpBillableCurrentValue.intValue() != 0);
                        final Integer _tmpBillableBackupValue = _cursor.isNull(_cursorIndexOfBillableBackup) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBillableBackup));
                        final Boolean _tmpBillableBackup = _tmpBillableBackupValue == null ? null : Boolean.valueOf(_tmpBillableBackupValue.intValue() != 0);
                        final NullableBooleanSyncProperty _tmpBillable = new NullableBooleanSyncProperty(_tmpBillableCurrent, _tmpBillableBackup, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfBillableStatus)));
                        // One row with a NULL workspace id makes the whole call throw, so none of
                        // the rows already converted are returned.
                        final Workspace.LocalId _tmpWorkspaceIdCurrent = ValueConverters.toWorkspaceLocalId(_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfWorkspaceIdCurrent)));
                        if (_tmpWorkspaceIdCurrent == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                        }
                        final Workspace.LocalId _tmpWorkspaceIdBackup = ValueConverters.toWorkspaceLocalId(_cursor.isNull(_cursorIndexOfWorkspaceIdBackup) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfWorkspaceIdBackup)));
                        if (_tmpWorkspaceIdBackup == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                        }
                        final NullableLocalIdSyncProperty _tmpWorkspaceId = new NullableLocalIdSyncProperty(_tmpWorkspaceIdCurrent, _tmpWorkspaceIdBackup, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfWorkspaceIdStatus)));
                        final Client.LocalId _tmpClientIdCurrent = ValueConverters.toClientLocalId(_cursor.isNull(_cursorIndexOfClientIdCurrent) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfClientIdCurrent)));
                        final Client.LocalId _tmpClientIdBackup = ValueConverters.toClientLocalId(_cursor.isNull(_cursorIndexOfClientIdBackup) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfClientIdBackup)));
                        final NullableClientLocalIdSyncProperty _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpClientIdCurrent, _tmpClientIdBackup, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfClientIdStatus)));
                        _result.add(new DatabaseProject(_tmpId, _tmpServerId, _tmpName, _tmpColor, _tmpActive, _tmpIsPrivate, _tmpBillable, _tmpWorkspaceId, _tmpClientId, _tmpSyncStatus, _tmpLastSyncErrorMessage, _tmpPermissions));
                    }
                } catch (Exception e) {
                    if (_childSpan != null) {
                        _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _childSpan.setThrowable(e);
                    }
                    throw e;
                }
            } catch (Throwable t) {
                _cursor.close();
                if (_childSpan != null) {
                    _childSpan.finish();
                }
                _statement.release();
                throw t;
            }
            _cursor.close();
            if (_childSpan != null) {
                _childSpan.finish(SpanStatus.OK);
            }
            _statement.release();
            return _result;
        }, $completion);
    }

    @Override
    public final Object query(final Continuation $completion) {
        // EXISTS yields 1 as soon as any project's syncStatus differs from 'InSync', and 0
        // otherwise; an empty table gives 0. The literal must match the text the adapters write
        // through ValueConverters.enumName.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM projects WHERE syncStatus != 'InSync')", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return RoomCoroutineCalls.executeQuery(__db, false, _cancellationSignal, new HasUnsyncedQueryCallable(this, 0, _statement), $completion);
    }

    @Override
    public final Object markSynced(final List syncedProjectIds, final Continuation $completion) {
        // The ids are handed to MarkSyncedBlock, which runs inside withTransaction.
        return RoomDatabaseKt.withTransaction(__db, new MarkSyncedBlock(this, syncedProjectIds), $completion);
    }

    @Override
    public final Object setSyncStatus(final List<Project.LocalId> ids, final SyncStatus status,
            final Continuation<? super Unit> $completion) {
        // The ids are copied into a new ArrayList so that later changes to the caller's list
        // cannot alter the statement built when the Callable finally runs.
        final SetSyncStatusCallable _callable = new SetSyncStatusCallable(this, new ArrayList(ids), status);
        return RoomCoroutineCalls.execute(__db, _callable, $completion);
    }

    @Override
    public final Object setSyncError(final Project.LocalId id, final String message,
            final Continuation $completion) {
        // The callable takes the message before the id, an order that differs from this method's
        // parameters.
        return RoomCoroutineCalls.execute(__db, new SetSyncErrorCallable(this, message, id), $completion);
    }

    @Override
    public final Object deleteProjects(final List<Project.ServerId> serverIds,
            final Continuation<? super Unit> $completion) {
        // Unlike the queries above, the SQL text is built and compiled inside the Callable, on the
        // thread that runs it.
        final Callable<Unit> _callable = () -> {
            final ISpan _span = Sentry.getSpan();
            final ISpan _childSpan;
            if (_span != null) {
                _childSpan = _span.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
            } else {
                _childSpan = null;
            }
            final StringBuilder _stringBuilder = SqlText.startBuilder("DELETE FROM projects WHERE serverId IN (");
            // InClauses.finish receives the id list to size the IN clause and returns the finished
            // SQL. The binding loop below then fills positions 1 through the list size.
            final String _sql = InClauses.finish(")", _stringBuilder, serverIds);
            final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
            int _argIndex = 1;
            for (final Project.ServerId _item : serverIds) {
                final Long _tmp = ValueConverters.idValue(_item);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp);
                }
                _argIndex++;
            }
            // Binding happens before the transaction opens; only executeUpdateDelete runs inside
            // it, so a failing delete leaves the table unchanged.
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                if (_childSpan != null) {
                    _childSpan.setStatus(SpanStatus.OK);
                }
                return Unit.INSTANCE;
            } catch (Exception e) {
                if (_childSpan != null) {
                    _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                    _childSpan.setThrowable(e);
                }
                throw e;
            } finally {
                __db.endTransaction();
                if (_childSpan != null) {
                    _childSpan.finish();
                }
            }
        };
        return RoomCoroutineCalls.execute(__db, _callable, $completion);
    }

    @Override
    public final Object updateSyncState(final List projectIds, final PropertySyncStatus current,
            final PropertySyncStatus updated, final Continuation $completion) {
        // Both statuses are passed to the callable: the one expected now and the one to set.
        return RoomCoroutineCalls.execute(__db, new UpdateSyncStateCallable(this, projectIds, current, updated), $completion);
    }

    @Override
    public final Object insertTask(final Continuation $completion, final Object task) {
        // The task arrives as Object and is cast here; anything other than a DatabaseProject
        // throws ClassCastException before any database work is scheduled.
        final DatabaseProject _project = (DatabaseProject) task;
        return RoomCoroutineCalls.execute(__db, new InsertProjectCallable(this, 0, _project), $completion);
    }

    @Override
    public final Object applyToProjects(final ArrayList projects, final Continuation $completion) {
        // The list is handed to ListBlock, which runs inside one withTransaction call.
        return RoomDatabaseKt.withTransaction(__db, new ListBlock(this, 1, projects), $completion);
    }

    @Override
    public final Object getUnsynced(final Continuation<? super List<DatabaseProject>> $completion) {
        // Selects the projects still waiting to sync or in the middle of a sync. Both literals
        // must match the text that ValueConverters.enumName writes for those SyncStatus values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM projects WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return RoomCoroutineCalls.executeQuery(__db, true, _cancellationSignal, (Callable<List<DatabaseProject>>) () -> {
            final ISpan _span = Sentry.getSpan();
            final ISpan _childSpan;
            if (_span != null) {
                _childSpan = _span.startChild("db.sql.room", "com.weltera.database.dao.ProjectDao");
            } else {
                _childSpan = null;
            }
            // All rows are read inside one explicit transaction. setTransactionSuccessful is
            // called before returning, even though this only reads, so endTransaction ends it
            // cleanly instead of rolling back.
            __db.beginTransaction();
            try {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfLastSyncErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncErrorMessage");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfRawId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
                    final int _cursorIndexOfNameCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "name_current");
                    final int _cursorIndexOfNameBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "name_backup");
                    final int _cursorIndexOfNameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "name_status");
                    final int _cursorIndexOfColorCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "color_current");
                    final int _cursorIndexOfColorBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "color_backup");
                    final int _cursorIndexOfColorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "color_status");
                    final int _cursorIndexOfActiveCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "active_current");
                    final int _cursorIndexOfActiveBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "active_backup");
                    final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "active_status");
                    final int _cursorIndexOfIsPrivateCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_current");
                    final int _cursorIndexOfIsPrivateBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_backup");
                    final int _cursorIndexOfIsPrivateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate_status");
                    final int _cursorIndexOfBillableCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_current");
                    final int _cursorIndexOfBillableBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_backup");
                    final int _cursorIndexOfBillableStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_status");
                    final int _cursorIndexOfWorkspaceIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_current");
                    final int _cursorIndexOfWorkspaceIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_backup");
                    final int _cursorIndexOfWorkspaceIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId_status");
                    final int _cursorIndexOfClientIdCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_current");
                    final int _cursorIndexOfClientIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_backup");
                    final int _cursorIndexOfClientIdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId_status");
                    // Unlike getProjectById, the result is built and returned inside the try, and
                    // no separate success path follows.
                    final List<DatabaseProject> _result = new ArrayList<DatabaseProject>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _tmpServerIdValue = _cursor.isNull(_cursorIndexOfServerId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                        final Project.ServerId _tmpServerId = ValueConverters.toProjectServerId(_tmpServerIdValue);
                        final SyncStatus _tmpSyncStatus = ValueConverters.toSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
                        final String _tmpLastSyncErrorMessage = _cursor.isNull(_cursorIndexOfLastSyncErrorMessage) ? null : _cursor.getString(_cursorIndexOfLastSyncErrorMessage);
                        final List _tmpPermissions = ValueConverters.splitCommaList(_cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions));
                        final Project.LocalId _tmpId = new Project.LocalId(_cursor.getLong(_cursorIndexOfRawId));
                        final StringSyncProperty _tmpName = new StringSyncProperty(_cursor.getString(_cursorIndexOfNameCurrent), _cursor.getString(_cursorIndexOfNameBackup), ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfNameStatus)));
                        final StringSyncProperty _tmpColor = new StringSyncProperty(_cursor.getString(_cursorIndexOfColorCurrent), _cursor.getString(_cursorIndexOfColorBackup), ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfColorStatus)));
                        final DeletedFlag _tmpActive = new DeletedFlag(_cursor.getInt(_cursorIndexOfActiveCurrent) != 0, _cursor.getInt(_cursorIndexOfActiveBackup) != 0, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfActiveStatus)));
                        final DeletedFlag _tmpIsPrivate = new DeletedFlag(_cursor.getInt(_cursorIndexOfIsPrivateCurrent) != 0, _cursor.getInt(_cursorIndexOfIsPrivateBackup) != 0, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfIsPrivateStatus)));
                        final Integer _tmpBillableCurrentValue = _cursor.isNull(_cursorIndexOfBillableCurrent) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBillableCurrent));
                        final Boolean _tmpBillableCurrent = _tmpBillableCurrentValue == null ? null : Boolean.valueOf(_tmpBillableCurrentValue.intValue() != 0);
                        final Integer _tmpBillableBackupValue = _cursor.isNull(_cursorIndexOfBillableBackup) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBillableBackup));
                        final Boolean _tmpBillableBackup = _tmpBillableBackupValue == null ? null : Boolean.valueOf(_tmpBillableBackupValue.intValue() != 0);
                        final NullableBooleanSyncProperty _tmpBillable = new NullableBooleanSyncProperty(_tmpBillableCurrent, _tmpBillableBackup, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfBillableStatus)));
                        final Workspace.LocalId _tmpWorkspaceIdCurrent = ValueConverters.toWorkspaceLocalId(_cursor.isNull(_cursorIndexOfWorkspaceIdCurrent) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfWorkspaceIdCurrent)));
                        if (_tmpWorkspaceIdCurrent == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                        }
                        final Workspace.LocalId _tmpWorkspaceIdBackup = ValueConverters.toWorkspaceLocalId(_cursor.isNull(_cursorIndexOfWorkspaceIdBackup) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfWorkspaceIdBackup)));
                        if (_tmpWorkspaceIdBackup == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                        }
                        final NullableLocalIdSyncProperty _tmpWorkspaceId = new NullableLocalIdSyncProperty(_tmpWorkspaceIdCurrent, _tmpWorkspaceIdBackup, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfWorkspaceIdStatus)));
                        final Client.LocalId _tmpClientIdCurrent = ValueConverters.toClientLocalId(_cursor.isNull(_cursorIndexOfClientIdCurrent) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfClientIdCurrent)));
                        final Client.LocalId _tmpClientIdBackup = ValueConverters.toClientLocalId(_cursor.isNull(_cursorIndexOfClientIdBackup) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfClientIdBackup)));
                        final NullableClientLocalIdSyncProperty _tmpClientId = new NullableClientLocalIdSyncProperty(_tmpClientIdCurrent, _tmpClientIdBackup, ValueConverters.toPropertySyncStatus(_cursor.getString(_cursorIndexOfClientIdStatus)));
                        _result.add(new DatabaseProject(_tmpId, _tmpServerId, _tmpName, _tmpColor, _tmpActive, _tmpIsPrivate, _tmpBillable, _tmpWorkspaceId, _tmpClientId, _tmpSyncStatus, _tmpLastSyncErrorMessage, _tmpPermissions));
                    }
                    __db.setTransactionSuccessful();
                    if (_childSpan != null) {
                        _childSpan.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            } catch (Exception e) {
                if (_childSpan != null) {
                    _childSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                    _childSpan.setThrowable(e);
                }
                throw e;
            } finally {
                __db.endTransaction();
                if (_childSpan != null) {
                    _childSpan.finish();
                }
            }
        }, $completion);
    }

    @Override
    public final Object markAsSynced(final List syncedProjectIds, final Continuation $completion) {
        // Same delegation pattern as markSynced, but through RoomCoroutineCalls.execute instead of
        // withTransaction.
        return RoomCoroutineCalls.execute(__db, new MarkAsSyncedCallable(this, syncedProjectIds), $completion);
    }

    @Override
    public final Flow<List<DatabaseProject>> observeAll() {
        // The inner join keeps only projects whose current workspace row exists and is not marked
        // deleted. A project pointing to a missing workspace is dropped, not returned with a null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT p.* FROM projects p JOIN workspaces w ON w.rawId = p.workspaceId_current WHERE NOT w.isDeleted", 0);
        // Both tables the query reads are passed as the tables to watch, so that a change to
        // either one, such as a workspace being deleted, can re-run the query.
        final String[] _tableNames = new String[] {"projects", "workspaces"};
        // The statement is acquired once per observeAll call and is kept by ObserveAllCallable,
        // which runs it each time the Flow is collected or re-queried.
        return RoomCoroutineCalls.createFlow(__db, true, _tableNames, new ObserveAllCallable(this, _statement));
    }

    @Override
    public final Object getSyncFailed(final Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM projects WHERE syncStatus = ?", 1);
        // The status is bound as a parameter rather than inlined. It must match the 'SyncFailed'
        // text written by ProjectMarkSyncFailedStatement.
        _statement.bindString(1, "SyncFailed");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The bound statement is handed to SyncFailedQueryCallable, which reads the cursor and
        // builds the result.
        return RoomCoroutineCalls.executeQuery(__db, true, _cancellationSignal, new SyncFailedQueryCallable(this, _statement), $completion);
    }

    @Override
    public final Object getProjects(final ArrayList ids, final Continuation $completion) {
        // Same placeholder scheme as upsertProjects, but it matches local rawIds; for ids [4, 9],
        // arguments 1 and 2 are bound with 4 and 9.
        final StringBuilder _stringBuilder = SqlText.startBuilder("SELECT * FROM projects WHERE rawId IN (");
        final int _inputSize = ids.size();
        CoroutineIntrinsics.appendPlaceholders(_inputSize, _stringBuilder);
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
        int _argIndex = 1;
        // The raw ArrayList is cast to hold local ids. An element of another type throws
        // ClassCastException inside this loop, before any query runs.
        for (final Project.LocalId _item : (ArrayList<Project.LocalId>) ids) {
            final Long _tmp = ValueConverters.idValue(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _tmp);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return RoomCoroutineCalls.executeQuery(__db, false, _cancellationSignal, new ProjectsByRawIdsCallable(this, _statement), $completion);
    }

    @Override
    public final Object saveProjects(final List projects, final Continuation $completion) {
        // The whole list is passed to SaveProjectsCallable, which runs through the same executor
        // as the other writes.
        return RoomCoroutineCalls.execute(__db, new SaveProjectsCallable(this, projects), $completion);
    }

    @Override
    public final Object updateProject(final Object project, final Continuation $completion) {
        // As in insertTask, the Object parameter is cast first, so a wrong type fails before any
        // work is scheduled.
        final DatabaseProject _project = (DatabaseProject) project;
        return RoomCoroutineCalls.execute(__db, new UpdateProjectCallable(this, _project), $completion);
    }

    /**
     * Room's EntityInsertionAdapter compiles createQuery once and calls bind for each entity it
     * inserts.
     */
    class ProjectInsertAdapter extends EntityInsertionAdapter<DatabaseProject> {
        ProjectInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // OR ABORT makes a constraint conflict fail the statement, and the insert throws.
            // nullif(?, 0) turns an id value of 0 into NULL, so an unsaved project (id 0) leaves
            // rawId for SQLite to assign when rawId is an INTEGER PRIMARY KEY, while id 42 is
            // stored as 42.
            return "INSERT OR ABORT INTO `projects` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`permissions`,`rawId`,`name_current`,`name_backup`,`name_status`,`color_current`,`color_backup`,`color_status`,`active_current`,`active_backup`,`active_status`,`isPrivate_current`,`isPrivate_backup`,`isPrivate_status`,`billable_current`,`billable_backup`,`billable_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`,`clientId_current`,`clientId_backup`,`clientId_status`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        /**
         * The argument positions 1 to 26 must follow the column list in createQuery exactly.
         * Moving a column there without moving its bind step here would write values into the
         * wrong columns.
         */
        @Override
        public final void bind(SupportSQLiteStatement statement, DatabaseProject entity) {
            int _argIndex = 1;
            // A null server id (a project not yet on the server) is stored as NULL.
            final Long _tmp = ValueConverters.idValue(entity.getServerId());
            if (_tmp == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp);
            }
            _argIndex = 2;

            // Sync statuses are stored as enum text, which the 'InSync', 'SyncNeeded', 'Syncing'
            // and 'SyncFailed' literals in the queries above rely on.
            statement.bindString(_argIndex, ValueConverters.enumName(entity.getSyncStatus()));
            _argIndex = 3;

            if (entity.getLastSyncErrorMessage() == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, entity.getLastSyncErrorMessage());
            }
            _argIndex = 4;

            // The permission list is joined into a single text value; a null result from joinList
            // is stored as NULL.
            final String _tmp_1 = ValueConverters.joinList(entity.getPermissions());
            if (_tmp_1 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _tmp_1);
            }
            _argIndex = 5;

            // This raw long feeds the nullif(?, 0) in the SQL, so 0 here means "let the database
            // choose".
            statement.bindLong(_argIndex, entity.getId().getValue());
            _argIndex = 6;

            // Name and color are bound with bindString and no null check, so these sync properties
            // are expected to carry non-null strings.
            statement.bindString(_argIndex, entity.getName().getCurrent());
            _argIndex = 7;

            statement.bindString(_argIndex, entity.getName().getBackup());
            _argIndex = 8;

            statement.bindString(_argIndex, ValueConverters.propertyStatusName(entity.getName().getStatus()));
            _argIndex = 9;

            statement.bindString(_argIndex, entity.getColor().getCurrent());
            _argIndex = 10;

            statement.bindString(_argIndex, entity.getColor().getBackup());
            _argIndex = 11;

            statement.bindString(_argIndex, ValueConverters.propertyStatusName(entity.getColor().getStatus()));
            _argIndex = 12;

            // true is stored as 1 and false as 0, which the readers above turn back into booleans
            // by testing for a nonzero value.
            int _tmp_2 = entity.getActive().getCurrent() ? 1 : 0;
            statement.bindLong(_argIndex, _tmp_2);
            _argIndex = 13;

            int _tmp_3 = entity.getActive().getBackup() ? 1 : 0;
            statement.bindLong(_argIndex, _tmp_3);
            _argIndex = 14;

            statement.bindString(_argIndex, ValueConverters.propertyStatusName(entity.getActive().getStatus()));
            _argIndex = 15;

            int _tmp_4 = entity.isPrivate().getCurrent() ? 1 : 0;
            statement.bindLong(_argIndex, _tmp_4);
            _argIndex = 16;

            int _tmp_5 = entity.isPrivate().getBackup() ? 1 : 0;
            statement.bindLong(_argIndex, _tmp_5);
            _argIndex = 17;

            statement.bindString(_argIndex, ValueConverters.propertyStatusName(entity.isPrivate().getStatus()));
            _argIndex = 18;

            // Billable keeps its three states: a null Boolean becomes NULL, true becomes 1, false
            // becomes 0.
            final Integer _tmp_6;
            if (entity.getBillable().getCurrent() == null) {
                _tmp_6 = null;
            } else {
                _tmp_6 = entity.getBillable().getCurrent() ? 1 : 0;
            }
            if (_tmp_6 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_6);
            }
            _argIndex = 19;

            final Integer _tmp_7;
            if (entity.getBillable().getBackup() == null) {
                _tmp_7 = null;
            } else {
                _tmp_7 = entity.getBillable().getBackup() ? 1 : 0;
            }
            if (_tmp_7 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_7);
            }
            _argIndex = 20;

            statement.bindString(_argIndex, ValueConverters.propertyStatusName(entity.getBillable().getStatus()));
            _argIndex = 21;

            // Workspace ids are bound as NULL when idValue gives null, although the readers above
            // throw when they later read a NULL workspace id.
            final Long _tmp_8 = ValueConverters.idValue(entity.getWorkspaceId().getCurrent());
            if (_tmp_8 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_8);
            }
            _argIndex = 22;

            final Long _tmp_9 = ValueConverters.idValue(entity.getWorkspaceId().getBackup());
            if (_tmp_9 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_9);
            }
            _argIndex = 23;

            statement.bindString(_argIndex, ValueConverters.propertyStatusName(entity.getWorkspaceId().getStatus()));
            _argIndex = 24;

            final Long _tmp_10 = ValueConverters.idValue(entity.getClientId().getCurrent());
            if (_tmp_10 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_10);
            }
            _argIndex = 25;

            final Long _tmp_11 = ValueConverters.idValue(entity.getClientId().getBackup());
            if (_tmp_11 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_11);
            }
            _argIndex = 26;

            // Position 26 is the last one; it must equal the placeholder count in createQuery.
            statement.bindString(_argIndex, ValueConverters.propertyStatusName(entity.getClientId().getStatus()));
        }
    }

    /**
     * Room's EntityDeletionOrUpdateAdapter runs this UPDATE once per entity; updateProjects relies
     * on it through handleMultiple.
     */
    class ProjectUpdateAdapter extends EntityDeletionOrUpdateAdapter<DatabaseProject> {
        ProjectUpdateAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public final String createQuery() {
            // Every column, rawId included, is rewritten. The WHERE clause matches on rawId, bound
            // last at position 27.
            return "UPDATE OR ABORT `projects` SET `serverId` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`permissions` = ?,`rawId` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ?,`color_current` = ?,`color_backup` = ?,`color_status` = ?,`active_current` = ?,`active_backup` = ?,`active_status` = ?,`isPrivate_current` = ?,`isPrivate_backup` = ?,`isPrivate_status` = ?,`billable_current` = ?,`billable_backup` = ?,`billable_status` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ?,`clientId_current` = ?,`clientId_backup` = ?,`clientId_status` = ? WHERE `rawId` = ?";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, DatabaseProject value) {
            int _argIndex = 1;
            final Long _tmp = ValueConverters.idValue(value.getServerId());
            if (_tmp == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp);
            }
            _argIndex = 2;
            statement.bindString(_argIndex, ValueConverters.enumName(value.getSyncStatus()));
            _argIndex = 3;
            if (value.getLastSyncErrorMessage() == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, value.getLastSyncErrorMessage());
            }
            _argIndex = 4;
            final String _tmp_1 = ValueConverters.joinList(value.getPermissions());
            if (_tmp_1 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _tmp_1);
            }
            _argIndex = 5;
            // rawId is set to the same value used in the WHERE clause at position 27, so the key
            // is rewritten to itself and never changes.
            statement.bindLong(_argIndex, value.getId().getValue());
            _argIndex = 6;
            statement.bindString(_argIndex, value.getName().getCurrent());
            _argIndex = 7;
            statement.bindString(_argIndex, value.getName().getBackup());
            _argIndex = 8;
            statement.bindString(_argIndex, ValueConverters.propertyStatusName(value.getName().getStatus()));
            _argIndex = 9;
            statement.bindString(_argIndex, value.getColor().getCurrent());
            _argIndex = 10;
            statement.bindString(_argIndex, value.getColor().getBackup());
            _argIndex = 11;
            statement.bindString(_argIndex, ValueConverters.propertyStatusName(value.getColor().getStatus()));
            _argIndex = 12;
            final int _tmp_2 = value.getActive().getCurrent() ? 1 : 0;
            statement.bindLong(_argIndex, _tmp_2);
            _argIndex = 13;
            final int _tmp_3 = value.getActive().getBackup() ? 1 : 0;
            statement.bindLong(_argIndex, _tmp_3);
            _argIndex = 14;
            statement.bindString(_argIndex, ValueConverters.propertyStatusName(value.getActive().getStatus()));
            _argIndex = 15;
            final int _tmp_4 = value.isPrivate().getCurrent() ? 1 : 0;
            statement.bindLong(_argIndex, _tmp_4);
            _argIndex = 16;
            final int _tmp_5 = value.isPrivate().getBackup() ? 1 : 0;
            statement.bindLong(_argIndex, _tmp_5);
            _argIndex = 17;
            statement.bindString(_argIndex, ValueConverters.propertyStatusName(value.isPrivate().getStatus()));
            _argIndex = 18;
            final Integer _tmp_6;
            if (value.getBillable().getCurrent() == null) {
                _tmp_6 = null;
            } else {
                _tmp_6 = value.getBillable().getCurrent() ? 1 : 0;
            }
            if (_tmp_6 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_6);
            }
            _argIndex = 19;
            final Integer _tmp_7;
            if (value.getBillable().getBackup() == null) {
                _tmp_7 = null;
            } else {
                _tmp_7 = value.getBillable().getBackup() ? 1 : 0;
            }
            if (_tmp_7 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_7);
            }
            _argIndex = 20;
            statement.bindString(_argIndex, ValueConverters.propertyStatusName(value.getBillable().getStatus()));
            _argIndex = 21;
            final Long _tmp_8 = ValueConverters.idValue(value.getWorkspaceId().getCurrent());
            if (_tmp_8 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_8);
            }
            _argIndex = 22;
            final Long _tmp_9 = ValueConverters.idValue(value.getWorkspaceId().getBackup());
            if (_tmp_9 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_9);
            }
            _argIndex = 23;
            statement.bindString(_argIndex, ValueConverters.propertyStatusName(value.getWorkspaceId().getStatus()));
            _argIndex = 24;
            final Long _tmp_10 = ValueConverters.idValue(value.getClientId().getCurrent());
            if (_tmp_10 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_10);
            }
            _argIndex = 25;
            final Long _tmp_11 = ValueConverters.idValue(value.getClientId().getBackup());
            if (_tmp_11 == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _tmp_11);
            }
            _argIndex = 26;
            statement.bindString(_argIndex, ValueConverters.propertyStatusName(value.getClientId().getStatus()));
            // Binding the id a second time is what selects the row; a project with no row behind
            // this id updates nothing.
            _argIndex = 27;
            statement.bindLong(_argIndex, value.getId().getValue());
        }
    }
}
