/*
 * Reads and writes rows of the tags table for an Android Room database and maps each row to and
 * from a DatabaseTag. The constructor builds two binders (an insert and an update) and three
 * statement holders; the DAO methods either build a RoomSQLiteQuery and hand it with a Callable or
 * query object to K0.k_2, or pass a block to RoomDatabaseKt.withTransaction. Each inline Callable
 * opens a Sentry child span only when a parent span exists, marks it OK or INTERNAL_ERROR, and
 * finishes it. It also closes its cursor and releases its query or statement. Query callables map
 * rows in the same way, so a change to the tags columns must be made in every mapper and in both
 * binders.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import blocks.TagUpdateBlock;
import app.db.migrations.ValueConverters;
import app.timeentry2.Tag;
import domain.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.model.DatabaseTag;
import sync.processing.ProcessPushedContinuation;
import app.settings.CapturedStateHandler;
import sql.CollectionUtil;
import app.sync.NullableLocalIdSyncProperty;
import sync.PropertyStatus;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import repository.CreateTagContinuation;
import repository.HasUnsyncedDataContinuation;
import app.ui2.StringUtil;
import settings.ui.SettingsListLambda;

/**
 * Every method returns an Object that comes back from a K0.k_2 call or from
 * RoomDatabaseKt.withTransaction, and each takes the caller's continuation as its last or first
 * argument.
 */
public final class TagDao2 implements TagDao {
    /**
     * The one database that every query, statement and transaction in this DAO runs against; it is
     * also handed to each helper callable through `this`.
     */
    public final RoomDatabase database;
    /**
     * Statement holders are created once in the constructor; getAllTags borrows deleteAllStatement
     * with acquire and hands it back with release.
     */
    public final TagDeleteAllStatement deleteAllStatement;
    public final TagDeleteByRawIdStatement deleteByRawIdStatement;
    public final TagMarkSyncFailedStatement markSyncFailedStatement;
    /**
     * Shared converter instance; the mappers and binders call its conversion methods statically,
     * so it holds no per-call state.
     */
    public final ValueConverters converters = new ValueConverters();
    /**
     * Binder whose createQuery is the INSERT OR ABORT shown in the constructor; its d method fills
     * all 11 placeholders from one DatabaseTag.
     */
    public final d5.h_2 insertAdapter;
    /**
     * Binder for the UPDATE keyed on rawId; updateTags passes the whole list to its f method
     * inside one transaction.
     */
    public final d5.h_2 updateAdapter;

    @Override
    public final Object deleteByRawIds(List list, DeleteByRawIdsContinuation continuation) {
        return K0.k_2.d(this.database, new TagInsertCallable(this, list), continuation);
    }

    @Override
    public final Object deleteTag(HasUnsyncedDataContinuation hasUnsyncedDataContinuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.n(0, "SELECT EXISTS (SELECT * FROM tags WHERE syncStatus != 'InSync')");
        return K0.k_2.e(this.database, false, new CancellationSignal(), new ExternalCalendarCountCallable(this, acquire, 1), hasUnsyncedDataContinuation);
    }

    @Override
    public final Object existsByRawId(Tag.LocalId localId, ExistsByRawIdContinuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.n(1, "SELECT EXISTS (SELECT rawId FROM tags WHERE rawId = ?)");
        this.converters.getClass();
        Long l = ValueConverters.idValue(localId);
        // A null id value binds SQL NULL; `rawId = NULL` is never true in SQL, so EXISTS then
        // yields 0.
        if (l == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, l.longValue());
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new TagExistsQuery(this, acquire), continuation);
    }

    @Override
    public final Object findTag(Tag.LocalId localId, Continuation<? super DatabaseTag> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.n(1, "SELECT * FROM tags WHERE rawId = ?");
        this.converters.getClass();
        Long l = ValueConverters.idValue(localId);
        if (l == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, l.longValue());
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final DatabaseTag call() {
                // Tracing is optional: with no active parent span, span stays null and every later
                // span call is skipped.
                ISpan parent = Sentry.getSpan();
                ISpan span;
                if (parent != null) {
                    span = parent.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
                } else {
                    span = null;
                }
                TagDao2 dao2 = TagDao2.this;
                ValueConverters valueConverters = dao2.converters;
                // The cursor is opened before the try blocks, so a failure while opening it does
                // not reach the cleanup below.
                Cursor cursor = DBUtil.query(dao2.database, acquire, false);
                DatabaseTag tag;
                // Inner try tags the span with the error and rethrows; the outer catch then closes
                // the cursor, finishes the span (keeping INTERNAL_ERROR) and releases the query
                // before rethrowing.
                try {
                    try {
                        // Columns are looked up by name rather than position, so a reordered table
                        // still maps, while a missing column throws before any row is read.
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                        int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                        int lastSyncErrorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
                        int permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                        int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                        int nameCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_current");
                        int nameBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_backup");
                        int nameStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_status");
                        int workspaceIdCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_current");
                        int workspaceIdBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_backup");
                        int workspaceIdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_status");
                        // Only the first row is mapped, since rawId should match at most one row;
                        // an empty result leaves tag null and that null is returned.
                        if (cursor.moveToFirst()) {
                            // serverId is nullable in the table, so a tag can be mapped without a
                            // server id; ValueConverters.toServerId receives null in that case.
                            Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            valueConverters.getClass();
                            Tag.ServerId serverId = ValueConverters.toServerId(serverIdValue);
                            // syncStatus and the name columns are read without an isNull check, so
                            // the mapper expects them to be non-null in every row.
                            SyncStatus syncStatus = ValueConverters.parseSyncStatus(cursor.getString(syncStatusIndex));
                            String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                            // A NULL permissions column is passed on as null to splitCommaList
                            // rather than being skipped.
                            List permissions = ValueConverters.splitCommaList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                            long rawId = cursor.getLong(rawIdIndex);
                            Tag.LocalId id = new Tag.LocalId(rawId);
                            String nameCurrent = cursor.getString(nameCurrentIndex);
                            String nameBackup = cursor.getString(nameBackupIndex);
                            PropertyStatus nameStatus = ValueConverters.parsePropertyStatus(cursor.getString(nameStatusIndex));
                            StringSyncProperty name = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);
                            // A NULL workspaceId_current column fails the whole load with
                            // IllegalStateException instead of producing a tag without a
                            // workspace.
                            Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceId(cursor.isNull(workspaceIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdCurrentIndex)));
                            if (workspaceIdCurrent == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            // The backup workspace id is held to the same non-null rule as the
                            // current one, even though it is stored in a
                            // NullableLocalIdSyncProperty.
                            Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceId(cursor.isNull(workspaceIdBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdBackupIndex)));
                            if (workspaceIdBackup == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            PropertyStatus workspaceIdStatus = ValueConverters.parsePropertyStatus(cursor.getString(workspaceIdStatusIndex));
                            NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, workspaceIdStatus);
                            // Constructor argument order differs from column order: local id
                            // first, then server id, name, workspace, sync status, error message
                            // and permissions.
                            tag = new DatabaseTag(id, serverId, name, workspaceId, syncStatus, lastSyncErrorMessage, permissions);
                        } else {
                            tag = null;
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable th) {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    acquire.release();
                    throw th;
                }
                // Success path: the cursor is closed before the span is finished OK and the query
                // is released, so the query is never reused while a cursor still reads from it.
                cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                acquire.release();
                return tag;
            }
        }, continuation);
    }

    @Override
    public final Object getAllTags(Continuation<? super Unit> continuation) {
        return K0.k_2.d(this.database, new Callable() {
            @Override
            public final Unit call() {
                ISpan parent = Sentry.getSpan();
                ISpan span;
                if (parent != null) {
                    span = parent.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
                } else {
                    span = null;
                }
                TagDao2 dao2 = TagDao2.this;
                // The statement is borrowed from its holder and must be handed back with release
                // after use.
                SupportSQLiteStatement statement = dao2.deleteAllStatement.acquire();
                RoomDatabase database = dao2.database;
                // Wraps the single statement in a transaction, so the delete is committed only
                // after setTransactionSuccessful.
                database.beginTransaction();
                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    // Marked successful only after executeUpdateDelete returns; if it throws,
                    // endTransaction in the finally block rolls the delete back.
                    database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    unit = Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
                // Reached only when the transaction body returned normally, after endTransaction
                // has run.
                dao2.deleteAllStatement.release(statement);
                return unit;
            }
        }, continuation);
    }

    @Override
    public final Object getSyncFailed(GetSyncFailedContinuation continuation) {
        SyncStatus inSync = SyncStatus.InSync;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.n(1, "SELECT * FROM tags WHERE syncStatus = ?");
        this.converters.getClass();
        // The status is bound as a literal string, so it must match the text that enumName writes
        // for a failed sync status.
        acquire.bindString(1, "SyncFailed");
        return K0.k_2.e(this.database, true, new CancellationSignal(), new TagListQuery(this, acquire), continuation);
    }

    @Override
    public final Object getTagsByIds(List<Tag.ServerId> list, Continuation<? super List<DatabaseTag>> continuation) {
        StringBuilder builder = StringUtil.builderOf("SELECT * FROM tags WHERE serverId IN (");
        int size = list.size();
        // The SQL text is finished by q8.w_2.b with the list size before the closing parenthesis
        // is added, and the query is then sized to exactly that many arguments.
        q8.w_2.b(size, builder);
        RoomSQLiteQuery acquire = RoomSQLiteQuery.n(size, builder.append(")").toString());
        int i = 1;
        // Binding starts at 1 because SQLite parameters are 1-based; a server id whose value is
        // null binds NULL, which matches no row in an IN list.
        for (Tag.ServerId serverId : list) {
            this.converters.getClass();
            Long l = ValueConverters.idValue(serverId);
            if (l == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindLong(i, l.longValue());
            }
            i++;
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final ArrayList call() {
                ISpan parent = Sentry.getSpan();
                ISpan span;
                if (parent != null) {
                    span = parent.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
                } else {
                    span = null;
                }
                TagDao2 dao2 = TagDao2.this;
                ValueConverters valueConverters = dao2.converters;
                Cursor cursor = DBUtil.query(dao2.database, acquire, false);
                ArrayList arrayList;
                try {
                    try {
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                        int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                        int lastSyncErrorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
                        int permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                        int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                        int nameCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_current");
                        int nameBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_backup");
                        int nameStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_status");
                        int workspaceIdCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_current");
                        int workspaceIdBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_backup");
                        int workspaceIdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_status");
                        // The list is presized to the row count; an empty result returns an empty
                        // list, never null.
                        arrayList = new ArrayList(cursor.getCount());
                        // Each row is mapped the same way as in findTag, and any row with a null
                        // workspace id aborts the whole call with IllegalStateException.
                        while (cursor.moveToNext()) {
                            Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            valueConverters.getClass();
                            Tag.ServerId serverId = ValueConverters.toServerId(serverIdValue);
                            SyncStatus syncStatus = ValueConverters.parseSyncStatus(cursor.getString(syncStatusIndex));
                            String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                            List permissions = ValueConverters.splitCommaList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                            long rawId = cursor.getLong(rawIdIndex);
                            Tag.LocalId id = new Tag.LocalId(rawId);
                            String nameCurrent = cursor.getString(nameCurrentIndex);
                            String nameBackup = cursor.getString(nameBackupIndex);
                            PropertyStatus nameStatus = ValueConverters.parsePropertyStatus(cursor.getString(nameStatusIndex));
                            StringSyncProperty name = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);
                            Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceId(cursor.isNull(workspaceIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdCurrentIndex)));
                            if (workspaceIdCurrent == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceId(cursor.isNull(workspaceIdBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdBackupIndex)));
                            if (workspaceIdBackup == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            PropertyStatus workspaceIdStatus = ValueConverters.parsePropertyStatus(cursor.getString(workspaceIdStatusIndex));
                            NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, workspaceIdStatus);
                            arrayList.add(new DatabaseTag(id, serverId, name, workspaceId, syncStatus, lastSyncErrorMessage, permissions));
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable th) {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    acquire.release();
                    throw th;
                }
                cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                acquire.release();
                return arrayList;
            }
        }, continuation);
    }

    @Override
    public final xi.n0_2 observeAllTags() {
        // Inner join on the current workspace id: a tag whose workspace row is missing or has
        // isDeleted set is left out of the result.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.n(0, "\n        SELECT t.* FROM tags t\n        JOIN workspaces w ON w.rawId = t.workspaceId_current\n        WHERE NOT w.isDeleted\n        ");
        // Both tables the query reads are listed, including workspaces, since a change to
        // isDeleted alters the result without touching tags.
        String[] tableNames = {"tags", "workspaces"};
        TagQueryCallable tagQueryCallable = new TagQueryCallable(this, acquire);
        return K0.k_2.c(this.database, true, tableNames, tagQueryCallable);
    }

    @Override
    public final Object markAsDeleted(List<Tag.ServerId> list, Continuation<? super Unit> continuation) {
        return K0.k_2.d(this.database, new Callable() {
            @Override
            public final Unit call() {
                ISpan parent = Sentry.getSpan();
                ISpan span;
                if (parent != null) {
                    span = parent.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
                } else {
                    span = null;
                }
                // The DELETE text depends on the list length, so it is built and compiled anew on
                // each call instead of being held in a statement field.
                StringBuilder builder = StringUtil.builderOf("DELETE FROM tags WHERE serverId IN (");
                String sql = CollectionUtil.closeInClause(")", builder, list);
                TagDao2 dao2 = TagDao2.this;
                SupportSQLiteStatement statement = dao2.database.compileStatement(sql);
                int i = 1;
                // Placeholders are bound in list order from position 1, mirroring getTagsByIds; a
                // null server id value binds NULL and deletes nothing.
                for (Tag.ServerId serverId : list) {
                    dao2.converters.getClass();
                    Long l = ValueConverters.idValue(serverId);
                    if (l == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindLong(i, l.longValue());
                    }
                    i++;
                }
                RoomDatabase database = dao2.database;
                database.beginTransaction();
                try {
                    // An empty match deletes no rows and still commits and returns Unit.
                    statement.executeUpdateDelete();
                    // Committed only after the delete returns; an exception skips this line and
                    // endTransaction rolls the delete back.
                    database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object observeTag(Tag.ServerId serverId, ProcessPushedContinuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.n(1, "SELECT rawId FROM tags WHERE serverId = ?");
        this.converters.getClass();
        Long l = ValueConverters.idValue(serverId);
        if (l == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, l.longValue());
        }
        return K0.k_2.e(this.database, false, new CancellationSignal(), new FirstTagIdQuery(this, acquire), continuation);
    }

    @Override
    public final Object observeTagById(Tag.LocalId localId, ProcessPushedContinuation continuation) {
        return K0.k_2.d(this.database, new UpdateTagCallable(this, localId), continuation);
    }

    @Override
    public final Object observeTags(List list, ProcessPushedContinuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new DaoBatchInvoker(this, 1, list), continuation);
    }

    @Override
    public final Object setSyncError(Tag.LocalId localId, String str, SetSyncErrorContinuation continuation) {
        return K0.k_2.d(this.database, new SetSyncErrorCallable(this, str, localId), continuation);
    }

    @Override
    public final Object setSyncStatus(List<Tag.LocalId> list, SyncStatus syncStatus, Continuation<? super Unit> continuation) {
        SyncStatus inSync = SyncStatus.InSync;
        return K0.k_2.d(this.database, new TagSyncingStatusUpdater(this, (ArrayList) list, syncStatus), continuation);
    }

    @Override
    public final Object setSynced(List list, Continuation continuation) {
        SyncStatus inSync = SyncStatus.InSync;
        return K0.k_2.d(this.database, new TagSyncStatusUpdateCallable(this, list), continuation);
    }

    @Override
    public final Object updateSyncState(List list, PropertyStatus status, PropertyStatus status2, Tg.c_2 continuation) {
        return K0.k_2.d(this.database, new UpdateSyncStateCallable(this, list, status, status2), continuation);
    }

    @Override
    public final Object updateTag(DatabaseTag databaseTag, CreateTagContinuation createTagContinuation) {
        return RoomDatabaseKt.withTransaction(this.database, new TagUpdateBlock(this, 1, databaseTag), createTagContinuation);
    }

    @Override
    public final Object updateTags(List<? extends DatabaseTag> list, Continuation<? super Unit> continuation) {
        return K0.k_2.d(this.database, new Callable() {
            @Override
            public final Unit call() {
                ISpan parent = Sentry.getSpan();
                ISpan span;
                if (parent != null) {
                    span = parent.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
                } else {
                    span = null;
                }
                TagDao2 dao2 = TagDao2.this;
                RoomDatabase database = dao2.database;
                database.beginTransaction();
                try {
                    // updateAdapter binds each tag through its d method, using the tag's own rawId
                    // both to set the column and in the WHERE clause.
                    dao2.updateAdapter.f(list);
                    database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object getTagsToSync(Continuation<? super List<DatabaseTag>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.n(0, "SELECT * FROM tags WHERE syncStatus = 'SyncNeeded' OR syncStatus = 'Syncing'");
        return K0.k_2.e(this.database, true, new CancellationSignal(), new Callable() {
            @Override
            public final ArrayList call() {
                ISpan parent = Sentry.getSpan();
                ISpan span;
                if (parent != null) {
                    span = parent.startChild("db.sql.room", "com.weltera.database.dao.TagDao");
                } else {
                    span = null;
                }
                TagDao2 dao2 = TagDao2.this;
                RoomDatabase database = dao2.database;
                ValueConverters valueConverters = dao2.converters;
                // The read runs inside an explicit transaction that is marked successful only
                // after every row has been mapped.
                database.beginTransaction();
                try {
                    // The cursor is opened inside the outer try, so a failure while opening it
                    // still tags the span and ends the transaction.
                    Cursor cursor = DBUtil.query(database, acquire, false);
                    try {
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                        int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                        int lastSyncErrorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
                        int permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                        int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                        int nameCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_current");
                        int nameBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_backup");
                        int nameStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_status");
                        int workspaceIdCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_current");
                        int workspaceIdBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_backup");
                        int workspaceIdStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workspaceId_status");
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            valueConverters.getClass();
                            Tag.ServerId serverId = ValueConverters.toServerId(serverIdValue);
                            SyncStatus syncStatus = ValueConverters.parseSyncStatus(cursor.getString(syncStatusIndex));
                            String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                            List permissions = ValueConverters.splitCommaList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                            long rawId = cursor.getLong(rawIdIndex);
                            Tag.LocalId id = new Tag.LocalId(rawId);
                            String nameCurrent = cursor.getString(nameCurrentIndex);
                            String nameBackup = cursor.getString(nameBackupIndex);
                            PropertyStatus nameStatus = ValueConverters.parsePropertyStatus(cursor.getString(nameStatusIndex));
                            StringSyncProperty name = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);
                            Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceId(cursor.isNull(workspaceIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdCurrentIndex)));
                            if (workspaceIdCurrent == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceId(cursor.isNull(workspaceIdBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdBackupIndex)));
                            if (workspaceIdBackup == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                            }
                            PropertyStatus workspaceIdStatus = ValueConverters.parsePropertyStatus(cursor.getString(workspaceIdStatusIndex));
                            NullableLocalIdSyncProperty workspaceId = new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, workspaceIdStatus);
                            arrayList.add(new DatabaseTag(id, serverId, name, workspaceId, syncStatus, lastSyncErrorMessage, permissions));
                        }
                        // Reached only when every row maps; a null workspace id throws before this
                        // line, and the transaction ends unmarked.
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return arrayList;
                    } finally {
                        cursor.close();
                        acquire.release();
                    }
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object runInTransaction(TagTransactionInput input, RunInTransactionContinuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new io.intercom.android.sdk.overlay.b_2(this, 2, input), continuation);
    }

    @Override
    public final Object insertTag(Continuation continuation, Object obj) {
        DatabaseTag tag = (DatabaseTag) obj;
        return K0.k_2.d(this.database, new DaoInsertCallable(this, 1, tag), continuation);
    }

    @Override
    public final Object upsertTag(Object obj, Tg.c_2 continuation) {
        DatabaseTag tag = (DatabaseTag) obj;
        return K0.k_2.d(this.database, new TagDeleteCallable(this, tag), continuation);
    }

    @Override
    public final Object updateTagName(Tag.LocalId localId, String str, ProcessPushedContinuation processPushedContinuation) {
        return RoomDatabaseKt.withTransaction(this.database, new CapturedStateHandler(this, localId, str, 1), processPushedContinuation);
    }

    @Override
    public final Object insertTags(ArrayList arrayList, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new SettingsListLambda(this, 2, arrayList), continuation);
    }

    /**
     * Every binder and statement holder is bound to the same database passed in here; the binders
     * use the converters field, which is set before the constructor body runs.
     */
    public TagDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new d5.h_2(roomDatabase, 1) {
            @Override
            public final String createQuery() {
                // Column order here fixes the placeholder positions 1 to 11 used by d below.
                // `nullif(?, 0)` turns a bound rawId of 0 into NULL, so a tag whose local id value
                // is 0 is not stored with rawId 0. OR ABORT makes a constraint conflict, such as
                // an existing rawId, fail the statement.
                return "INSERT OR ABORT INTO `tags` (`serverId`,`syncStatus`,`lastSyncErrorMessage`,`permissions`,`rawId`,`name_current`,`name_backup`,`name_status`,`workspaceId_current`,`workspaceId_backup`,`workspaceId_status`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public final void d(SupportSQLiteStatement sqliteStatement, Object entity) {
                DatabaseTag tag = (DatabaseTag) entity;
                TagDao2 dao2 = TagDao2.this;
                ValueConverters valueConverters = dao2.converters;
                Tag.ServerId serverId = tag.serverId;
                valueConverters.getClass();
                // A tag without a server id binds NULL, so unsynced tags can be inserted before
                // the server assigns one.
                Long l = ValueConverters.idValue(serverId);
                if (l == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindLong(1, l.longValue());
                }
                dao2.converters.getClass();
                // syncStatus is always bound as the enum's text name, the same text the queries
                // above compare against.
                sqliteStatement.bindString(2, ValueConverters.enumName(tag.syncStatus));
                String str = tag.lastSyncErrorMessage;
                if (str == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, str);
                }
                // permissions is joined to a single string; when the join gives null the column is
                // bound NULL.
                String value = ValueConverters.joinList(tag.permissions);
                if (value == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, value);
                }
                // Bound as-is; the nullif in the SQL is what treats 0 specially, so id.value 0
                // ends up as NULL in the rawId column.
                sqliteStatement.bindLong(5, tag.id.value);
                StringSyncProperty name = tag.name;
                sqliteStatement.bindString(6, name.current);
                sqliteStatement.bindString(7, name.backup);
                // Property statuses are stored as text from propertyStatusName and read back with
                // parsePropertyStatus in the mappers.
                sqliteStatement.bindString(8, ValueConverters.propertyStatusName(name.status));
                NullableLocalIdSyncProperty workspaceId = tag.workspaceId;
                // Workspace ids that yield null bind NULL here, although the mappers above reject
                // such rows on read with IllegalStateException.
                Long l2 = ValueConverters.idValue(workspaceId.current);
                if (l2 == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindLong(9, l2.longValue());
                }
                Long l3 = ValueConverters.idValue(workspaceId.backup);
                if (l3 == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindLong(10, l3.longValue());
                }
                sqliteStatement.bindString(11, ValueConverters.propertyStatusName(workspaceId.status));
            }
        };
        this.updateAdapter = new d5.h_2(roomDatabase, 0) {
            @Override
            public final String createQuery() {
                // Twelve placeholders: the first 11 set every column in the same order as the
                // insert, and the 12th is the rawId in the WHERE clause. No nullif is applied
                // here, so an id value of 0 is matched and written literally.
                return "UPDATE OR ABORT `tags` SET `serverId` = ?,`syncStatus` = ?,`lastSyncErrorMessage` = ?,`permissions` = ?,`rawId` = ?,`name_current` = ?,`name_backup` = ?,`name_status` = ?,`workspaceId_current` = ?,`workspaceId_backup` = ?,`workspaceId_status` = ? WHERE `rawId` = ?";
            }

            @Override
            public final void d(SupportSQLiteStatement sqliteStatement, Object entity) {
                DatabaseTag tag = (DatabaseTag) entity;
                TagDao2 dao2 = TagDao2.this;
                ValueConverters valueConverters = dao2.converters;
                Tag.ServerId serverId = tag.serverId;
                valueConverters.getClass();
                Long l = ValueConverters.idValue(serverId);
                if (l == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindLong(1, l.longValue());
                }
                dao2.converters.getClass();
                sqliteStatement.bindString(2, ValueConverters.enumName(tag.syncStatus));
                String str = tag.lastSyncErrorMessage;
                if (str == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, str);
                }
                String value = ValueConverters.joinList(tag.permissions);
                if (value == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, value);
                }
                // The same id fills both position 5 and position 12, so rawId is rewritten to its
                // existing value and the row is found by it.
                Tag.LocalId id = tag.id;
                sqliteStatement.bindLong(5, id.value);
                StringSyncProperty name = tag.name;
                sqliteStatement.bindString(6, name.current);
                sqliteStatement.bindString(7, name.backup);
                sqliteStatement.bindString(8, ValueConverters.propertyStatusName(name.status));
                NullableLocalIdSyncProperty workspaceId = tag.workspaceId;
                Long l2 = ValueConverters.idValue(workspaceId.current);
                if (l2 == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindLong(9, l2.longValue());
                }
                Long l3 = ValueConverters.idValue(workspaceId.backup);
                if (l3 == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindLong(10, l3.longValue());
                }
                sqliteStatement.bindString(11, ValueConverters.propertyStatusName(workspaceId.status));
                // Matching on the tag's own rawId means a tag that is not yet stored updates no
                // row, and no error is raised.
                sqliteStatement.bindLong(12, id.value);
            }
        };
        // Statement holders are created after both binders; each takes only the database, and
        // getAllTags is the one method here that uses any of them.
        this.deleteByRawIdStatement = new TagDeleteByRawIdStatement(roomDatabase);
        this.deleteAllStatement = new TagDeleteAllStatement(roomDatabase);
        this.markSyncFailedStatement = new TagMarkSyncFailedStatement(roomDatabase);
    }
}
