/*
 * Implements the sync data-access contract over a Room database through two kinds of method. The
 * cleanup methods each wrap a callable and hand it, with the caller's continuation, to a coroutine
 * runner. The lookups translate typed server ids into local row ids: each converts the id to a
 * Long with idConverter, binds it or NULL as the only parameter of a LIMIT 1 query, and runs a
 * callable that reads the first row. All callables work against the shared database field. Every
 * callable defined inline here wraps its work in an optional Sentry span labelled db.sql.room.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import converters.DatabaseConverters;
import app.db.migrations.ValueConverters;
import d5.RoomDatabase;
import d5.RoomSQLiteQuery;
import f5.DBUtil;
import app.sqlite.SupportSQLiteStatement;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.database.dao.DaoTask;
import K0.CoroutinesRoom;
import app.timeentry2.Client;
import app.timeentry2.Organization;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.Task;
import app.timeentry2.TimeEntry;
import app.timeentry2.Workspace;
import Ng.Unit;
import operations.DaoOperation;
import sync.processing.CleanUpMissingTagReferencesContinuation;
import Rg.Continuation;
import sync.SyncStatus;
import text.StringBuilders;
import Tg.ContinuationImpl;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.concurrent.Callable;

public final class SyncDaoImpl implements SyncDao {
    /**
     * Prebuilt statements, one per cleanup SQL, created in the constructor and held for the dao's
     * lifetime. All of them except the organization and mark-workspaces statements take a sync
     * status as their first parameter.
     */
    public final DeleteClientsQuery clientsDeleteQuery;
    public final RoomDatabase database;
    public final DeleteFavoritesQuery favoritesDeleteQuery;
    public final DeleteGoalsQuery goalsDeleteQuery;
    public final MarkWorkspacesDeletedQuery markWorkspacesDeletedQuery;
    public final DeleteOrganizationsQuery organizationsDeleteQuery;
    /**
     * Filled on first use by getDatabaseConverters under the dao's lock; it is not final because
     * it starts null.
     */
    public DatabaseConverters databaseConverters;
    public final DeleteProjectsQuery projectsDeleteQuery;
    public final DeleteWorkspacesQuery workspacesDeleteQuery;
    public final DeleteTagsQuery tagsDeleteQuery;
    public final DeleteTasksQuery tasksDeleteQuery;
    /**
     * Its SQL takes two parameters: the status at index 1 and the start-time cutoff at index 2.
     */
    public final DeleteTimeEntriesQuery timeEntriesDeleteQuery;
    /**
     * Converts typed server ids to the Long bound into each lookup query; a null result makes the
     * lookup bind NULL instead.
     */
    public final ValueConverters idConverter = new ValueConverters();

    public SyncDaoImpl(RoomDatabase database) {
        this.database = database;
        // The instance is not kept.
        new ResetUserSyncStatusQuery(database);
        // Every statement is tied to the same database instance passed in, so all cleanups act on
        // one store.
        this.clientsDeleteQuery = new DeleteClientsQuery(database);
        this.tagsDeleteQuery = new DeleteTagsQuery(database);
        this.tasksDeleteQuery = new DeleteTasksQuery(database);
        this.projectsDeleteQuery = new DeleteProjectsQuery(database);
        this.timeEntriesDeleteQuery = new DeleteTimeEntriesQuery(database);
        this.workspacesDeleteQuery = new DeleteWorkspacesQuery(database);
        this.organizationsDeleteQuery = new DeleteOrganizationsQuery(database);
        this.favoritesDeleteQuery = new DeleteFavoritesQuery(database);
        this.goalsDeleteQuery = new DeleteGoalsQuery(database);
        this.markWorkspacesDeletedQuery = new MarkWorkspacesDeletedQuery(database);
    }

    // Lazily fetches the type converter instance registered with the database.
    public static DatabaseConverters getDatabaseConverters(SyncDaoImpl syncDao) {
        DatabaseConverters converters;
        // Synchronizing on the dao instance stops two first callers from assigning concurrently.
        // If the lookup yields null, the field stays null and the next call looks it up again. The
        // cast throws ClassCastException if the registered object is of another type.
        synchronized (syncDao) {
            if (syncDao.databaseConverters == null) {
                syncDao.databaseConverters = (DatabaseConverters) syncDao.database.l.get(DatabaseConverters.class);
            }
            converters = syncDao.databaseConverters;
        }
        return converters;
    }

    @Override
    public final Object cleanUp(OffsetDateTime offsetDateTime, Continuation<? super CleanupReport> continuation) {
        // Unlike the other cleanups, this one is dispatched through d5.q_2.a rather than
        // CoroutinesRoom.d, carries a cutoff time instead of a status, and its continuation
        // expects a CleanupReport.
        DaoTask daoTask = new DaoTask(this, 3, offsetDateTime);
        return d5.q_2.a(this.database, daoTask, continuation);
    }

    @Override
    public final Object deleteDeletedClients(SyncStatus syncStatus, SyncCleaner.CleanupContinuation continuation) {
        // Like the other deleteDeleted methods, this runs no SQL in its own body. The status is
        // captured by the callable, whose class decides which statement runs, and that callable
        // goes to CoroutinesRoom.d with the database and continuation.
        DaoWriteCallable daoWriteCallable = new DaoWriteCallable(this, 1, syncStatus);
        return CoroutinesRoom.d(this.database, daoWriteCallable, continuation);
    }

    @Override
    public final Object deleteDeletedProjects(SyncStatus syncStatus, SyncCleaner.CleanupContinuation continuation) {
        WriteTransactionCallable writeTransactionCallable = new WriteTransactionCallable(this, 0, syncStatus);
        return CoroutinesRoom.d(this.database, writeTransactionCallable, continuation);
    }

    @Override
    public final Object deleteDeletedTags(SyncStatus syncStatus, SyncCleaner.CleanupContinuation continuation) {
        DeleteDeletedTagsCallable deleteDeletedTagsCallable = new DeleteDeletedTagsCallable(this, 1, syncStatus);
        return CoroutinesRoom.d(this.database, deleteDeletedTagsCallable, continuation);
    }

    @Override
    public final Object deleteDeletedTasks(SyncStatus syncStatus, SyncCleaner.CleanupContinuation continuation) {
        SyncCountQueryCallable syncCountQueryCallable = new SyncCountQueryCallable(this, syncStatus);
        return CoroutinesRoom.d(this.database, syncCountQueryCallable, continuation);
    }

    @Override
    public final Object deleteDeletedTimeEntries(SyncStatus syncStatus, SyncCleaner.CleanupContinuation continuation) {
        DaoQueryCallable daoQueryCallable = new DaoQueryCallable(this, 0, syncStatus);
        return CoroutinesRoom.d(this.database, daoQueryCallable, continuation);
    }

    @Override
    public final Object deleteDeletedUsers(SyncStatus syncStatus, SyncCleaner.CleanupContinuation continuation) {
        SyncStatusCountQuery syncStatusCountQuery = new SyncStatusCountQuery(this, syncStatus);
        return CoroutinesRoom.d(this.database, syncStatusCountQuery, continuation);
    }

    @Override
    public final Object deleteDeletedWorkspaces(SyncStatus syncStatus, SyncCleaner.CleanupContinuation continuation) {
        DaoOperation daoOperation = new DaoOperation(this, 2, syncStatus);
        return CoroutinesRoom.d(this.database, daoOperation, continuation);
    }

    @Override
    public final Object deleteEntriesBefore(OffsetDateTime offsetDateTime, SyncStatus syncStatus, SyncCleaner.CleanupContinuation continuation) {
        // The callable receives the status first and the cutoff second, the reverse of this
        // method's parameter order, so keep that order when changing either side.
        SyncStatusUpdater syncStatusUpdater = new SyncStatusUpdater(this, syncStatus, offsetDateTime);
        return CoroutinesRoom.d(this.database, syncStatusUpdater, continuation);
    }

    @Override
    public final Object deleteOrphanedEntries(SyncCleaner.CleanupContinuation continuation) {
        // Unlike the deleteDeleted methods, no status or cutoff is passed; the callable is built
        // from the dao alone.
        DeleteOrphanedEntriesCallable deleteOrphanedEntriesCallable = new DeleteOrphanedEntriesCallable(this);
        return CoroutinesRoom.d(this.database, deleteOrphanedEntriesCallable, continuation);
    }

    @Override
    public final Object findProjectByServerId(Project.ProjectServerId projectServerId, Continuation<? super Project.ProjectId> continuation) {
        // Delegates to SyncDao.DefaultImpls, passing this dao so the shared code runs against this
        // instance.
        return SyncDao.DefaultImpls.findProjectByServerId(this, projectServerId, continuation);
    }

    @Override
    public final Object findWorkspaceByServerId(Workspace.ServerId serverId, Continuation<? super Workspace.LocalId> continuation) {
        return SyncDao.DefaultImpls.findWorkspaceByServerId(this, serverId, continuation);
    }

    @Override
    public final Object getClientIdByServerId(final Client.ClientServerId clientServerId, Continuation<? super Client.ClientLocalId> continuation) {
        // LIMIT 1 returns at most one rawId even if several clients share a server id; with no
        // ORDER BY, SQL leaves open which row that is.
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(1, "SELECT rawId FROM clients WHERE serverId = ? LIMIT 1");
        Long id = this.idConverter.idValue(clientServerId);
        // A server id that converts to null is bound as NULL. Since serverId = NULL is never true
        // in SQL, the lookup then finds nothing and returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        // The query is bound before the callable is handed over. The callable reads it and
        // finishes with query.p() on both its success and failure paths.
        return CoroutinesRoom.e(this.database, false, new CancellationSignal(), new Callable<Client.ClientLocalId>() {
            @Override
            public Client.ClientLocalId call() {
                // A null from Sentry.c() leaves span null and skips every span call; otherwise the
                // span is labelled db.sql.room with a fixed description string.
                ISpan parentSpan = Sentry.c();
                Client.ClientLocalId clientLocalId = null;
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.SyncDao");
                } else {
                    span = null;
                }
                RoomDatabase roomDatabase = SyncDaoImpl.this.database;
                Cursor cursor = DBUtil.c(roomDatabase, query, false);
                try {
                    try {
                        // No matching row leaves clientLocalId null, which is what the caller
                        // receives for an unknown id. For example, a row with rawId 42 yields
                        // ClientLocalId(42).
                        if (cursor.moveToFirst()) {
                            long rawId = cursor.getLong(0);
                            clientLocalId = new Client.ClientLocalId(rawId);
                        }
                    } catch (Exception e) {
                        // The inner catch only adds INTERNAL_ERROR and the exception to the span.
                        // The outer Throwable catch then closes the cursor, calls n on the span
                        // and query.p(), and rethrows the original exception.
                        if (span != null) {
                            span.a(SpanStatus.INTERNAL_ERROR);
                            span.i(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    cursor.close();
                    if (span != null) {
                        span.n();
                    }
                    query.p();
                    throw e;
                }
                // The success path uses the same cleanup order as the failure path: cursor first,
                // then the span with OK, then query.p().
                cursor.close();
                if (span != null) {
                    span.j(SpanStatus.OK);
                }
                query.p();
                return clientLocalId;
            }
        }, continuation);
    }

    @Override
    public final Object getProjectIdByServerId(final Project.ProjectServerId projectServerId, Continuation<? super Project.ProjectId> continuation) {
        // Same steps as the client lookup, run against projects and returning a ProjectId or null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(1, "SELECT rawId FROM projects WHERE serverId = ? LIMIT 1");
        Long id = this.idConverter.idValue(projectServerId);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        return CoroutinesRoom.e(this.database, false, new CancellationSignal(), new Callable<Project.ProjectId>() {
            @Override
            public Project.ProjectId call() {
                ISpan parentSpan = Sentry.c();
                Project.ProjectId projectId = null;
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.SyncDao");
                } else {
                    span = null;
                }
                RoomDatabase roomDatabase = SyncDaoImpl.this.database;
                Cursor cursor = DBUtil.c(roomDatabase, query, false);
                try {
                    try {
                        if (cursor.moveToFirst()) {
                            // Column 0 is rawId because it is the only selected column.
                            long rawId = cursor.getLong(0);
                            projectId = new Project.ProjectId(rawId);
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.a(SpanStatus.INTERNAL_ERROR);
                            span.i(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    cursor.close();
                    if (span != null) {
                        span.n();
                    }
                    query.p();
                    throw e;
                }
                cursor.close();
                if (span != null) {
                    span.j(SpanStatus.OK);
                }
                query.p();
                return projectId;
            }
        }, continuation);
    }

    @Override
    public final Object getTaskIdByServerId(final Task.ServerId serverId, Continuation<? super Task.LocalId> continuation) {
        // Same steps as the client lookup, run against tasks and returning a Task.LocalId or null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(1, "SELECT rawId FROM tasks WHERE serverId = ? LIMIT 1");
        Long id = this.idConverter.idValue(serverId);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        return CoroutinesRoom.e(this.database, false, new CancellationSignal(), new Callable<Task.LocalId>() {
            @Override
            public Task.LocalId call() {
                ISpan parentSpan = Sentry.c();
                Task.LocalId localId = null;
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.SyncDao");
                } else {
                    span = null;
                }
                RoomDatabase roomDatabase = SyncDaoImpl.this.database;
                Cursor cursor = DBUtil.c(roomDatabase, query, false);
                try {
                    try {
                        if (cursor.moveToFirst()) {
                            long rawId = cursor.getLong(0);
                            localId = new Task.LocalId(rawId);
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.a(SpanStatus.INTERNAL_ERROR);
                            span.i(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    cursor.close();
                    if (span != null) {
                        span.n();
                    }
                    query.p();
                    throw e;
                }
                cursor.close();
                if (span != null) {
                    span.j(SpanStatus.OK);
                }
                query.p();
                return localId;
            }
        }, continuation);
    }

    @Override
    public final Object getOrganizationIdByServerId(Organization.OrganizationServerId organizationServerId, ContinuationImpl continuation) {
        // Unlike the client, project, task and tag lookups, the row-reading code here lives in
        // OrganizationIdQueryCallable, which receives the already bound query.
        RoomSQLiteQuery query = RoomSQLiteQuery.n(1, "SELECT rawId FROM organizations WHERE serverId = ? LIMIT 1");
        Long id = this.idConverter.idValue(organizationServerId);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        CancellationSignal signal = new CancellationSignal();
        OrganizationIdQueryCallable organizationIdQueryCallable = new OrganizationIdQueryCallable(this, query);
        return CoroutinesRoom.e(this.database, false, signal, organizationIdQueryCallable, continuation);
    }

    @Override
    public final Object getTagIdByServerId(final Tag.ServerId serverId, Continuation<? super Tag.LocalId> continuation) {
        // Same steps as the client lookup, run against tags and returning a Tag.LocalId or null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(1, "SELECT rawId FROM tags WHERE serverId = ? LIMIT 1");
        Long id = this.idConverter.idValue(serverId);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        return CoroutinesRoom.e(this.database, false, new CancellationSignal(), new Callable<Tag.LocalId>() {
            @Override
            public Tag.LocalId call() {
                ISpan parentSpan = Sentry.c();
                Tag.LocalId localId = null;
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.SyncDao");
                } else {
                    span = null;
                }
                RoomDatabase roomDatabase = SyncDaoImpl.this.database;
                Cursor cursor = DBUtil.c(roomDatabase, query, false);
                try {
                    try {
                        if (cursor.moveToFirst()) {
                            long rawId = cursor.getLong(0);
                            localId = new Tag.LocalId(rawId);
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.a(SpanStatus.INTERNAL_ERROR);
                            span.i(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    cursor.close();
                    if (span != null) {
                        span.n();
                    }
                    query.p();
                    throw e;
                }
                cursor.close();
                if (span != null) {
                    span.j(SpanStatus.OK);
                }
                query.p();
                return localId;
            }
        }, continuation);
    }

    @Override
    public final Object getWorkspaceIdByServerId(Workspace.ServerId serverId, ContinuationImpl continuation) {
        // As with organizations, the reading is done by WorkspaceIdQueryCallable on the bound
        // query; a null converted id matches no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.n(1, "SELECT rawId FROM workspaces WHERE serverId = ? LIMIT 1");
        Long id = this.idConverter.idValue(serverId);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        CancellationSignal signal = new CancellationSignal();
        WorkspaceIdQueryCallable workspaceIdQueryCallable = new WorkspaceIdQueryCallable(this, query);
        return CoroutinesRoom.e(this.database, false, signal, workspaceIdQueryCallable, continuation);
    }

    @Override
    public final Object getTagServerIdsNotIn(List list, CleanUpMissingTagReferencesContinuation continuation) {
        // The SQL is assembled on each call because the NOT IN list length depends on list.size().
        // q8.w_2.b receives that size and the builder before the closing parenthesis is appended.
        StringBuilder builder = StringBuilders.withPrefix("\n            SELECT serverId FROM tags\n            WHERE serverId IS NOT NULL AND serverId NOT IN (");
        int size = list.size();
        q8.w_2.b(size, builder);
        builder.append(")");
        final String sql = builder.append("\n").append("        ").toString();
        // The query is declared with size arguments, and the loop below binds indexes 1 to size,
        // one per list element in list order. For example, three ids bind at 1, 2 and 3.
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(size, sql);
        int i = 1;
        // Elements are cast to Tag.ServerId without a check, so an element of another type throws
        // ClassCastException inside this loop.
        for (Tag.ServerId serverId : (List<Tag.ServerId>) list) {
            Long id = this.idConverter.idValue(serverId);
            // A null converted id is bound as NULL. In SQL, NOT IN with a NULL in its list is
            // never true, so in that case the query returns no rows at all.
            if (id == null) {
                query.bindNull(i);
            } else {
                query.bindLong(i, id.longValue());
            }
            i++;
        }
        CancellationSignal signal = new CancellationSignal();
        SelectTagServerIdsCallable selectTagServerIdsCallable = new SelectTagServerIdsCallable(this, query);
        return CoroutinesRoom.e(this.database, false, signal, selectTagServerIdsCallable, continuation);
    }

    @Override
    public final Object deleteTags(List list, CleanUpMissingTagReferencesContinuation continuation) {
        // The list is passed to DeleteTagsCallable as is; no binding happens in this method.
        DeleteTagsCallable deleteTagsCallable = new DeleteTagsCallable(this, list);
        return CoroutinesRoom.d(this.database, deleteTagsCallable, continuation);
    }

    @Override
    public final Object purgeAll(Continuation<? super Unit> continuation) {
        // purgeAll removes no rows itself. It runs the UPDATE that flags every workspace deleted,
        // so rows under those workspaces then meet the workspace-deleted conditions of the cleanup
        // statements on their next run, subject to their sync status and reference checks.
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.c();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.z("db.sql.room", "com.weltera.database.dao.SyncDao");
                } else {
                    span = null;
                }
                SyncDaoImpl syncDao = SyncDaoImpl.this;
                // Obtained from the shared statement holder before the write; the same object is
                // passed to c after the write completes.
                SupportSQLiteStatement stmt = syncDao.markWorkspacesDeletedQuery.a();
                RoomDatabase roomDatabase = syncDao.database;
                roomDatabase.t();
                Unit unit;
                try {
                    // OK is set only after J and G both return. An exception skips G, records
                    // INTERNAL_ERROR and the exception, and still reaches B and the span's n in
                    // the finally block.
                    stmt.J();
                    roomDatabase.G();
                    if (span != null) {
                        span.a(SpanStatus.OK);
                    }
                    unit = Unit.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.a(SpanStatus.INTERNAL_ERROR);
                        span.i(e);
                    }
                    throw e;
                } finally {
                    roomDatabase.B();
                    if (span != null) {
                        span.n();
                    }
                }
                syncDao.markWorkspacesDeletedQuery.c(stmt);
                return unit;
            }
        };
        return CoroutinesRoom.d(this.database, callable, continuation);
    }

    @Override
    public final Object getTimeEntryByServerId(TimeEntry.TimeEntryServerId timeEntryServerId, TimeEntryLookupContinuation continuation) {
        // Unlike the id lookups, this selects whole rows with SELECT *, so TimeEntryQueryCallable
        // has every column of the first match to map; a null converted id again matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.n(1, "SELECT * FROM time_entries WHERE serverId = ? LIMIT 1");
        Long id = this.idConverter.idValue(timeEntryServerId);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        CancellationSignal signal = new CancellationSignal();
        TimeEntryQueryCallable timeEntryQueryCallable = new TimeEntryQueryCallable(this, query);
        return CoroutinesRoom.e(this.database, false, signal, timeEntryQueryCallable, continuation);
    }
}
