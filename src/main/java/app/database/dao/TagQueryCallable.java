/*
 * Runs one prepared Room query against the database held by a TagDao2 and turns each result row
 * into a DatabaseTag. call() takes the database and ValueConverters from the DAO, reads the cursor
 * row by row, and builds a server id, sync status, error message, permissions, local id and two
 * current/backup/status properties for name and workspace. The read sits between roomDatabase.t()
 * and the later G() and B() calls. When Sentry.c() returns a parent span, it also runs inside a
 * span obtained from that parent, which records success or failure.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.migrations.ValueConverters;
import app.timeentry2.Tag;
import domain.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.model.DatabaseTag;
import app.sync.NullableLocalIdSyncProperty;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each invocation of call() reruns the same stored statement and builds a new list, so the
 * callable can be handed to an executor more than once.
 */
public final class TagQueryCallable implements Callable<List<DatabaseTag>> {
    public final TagDao2 database;
    public final RoomSQLiteQuery statement;

    public TagQueryCallable(TagDao2 tagDao2, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = tagDao2;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<DatabaseTag> call() throws Exception {
        ISpan span;
        // Tracing is optional: with no parent span, span stays null and every later span call is
        // skipped by its null check.
        ISpan parentSpan = Sentry.c();
        if (parentSpan != null) {
            span = parentSpan.z("db.sql.room", "com.weltera.database.dao.TagDao");
        } else {
            span = null;
        }
        TagDao2 tagDao2 = this.database;
        RoomDatabase roomDatabase = tagDao2.database;
        ValueConverters valueConverters = tagDao2.converters;
        // This call precedes the try, so the finally block's B() runs only if it returned
        // normally.
        roomDatabase.t();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.statement, false);
            // The cursor has its own try/finally, so it is closed on both the return and the
            // exception path before the outer finally runs.
            try {
                int serverIdIndex = CursorUtil.b(cursor, "serverId");
                int syncStatusIndex = CursorUtil.b(cursor, "syncStatus");
                int lastSyncErrorMessageIndex = CursorUtil.b(cursor, "lastSyncErrorMessage");
                int permissionsIndex = CursorUtil.b(cursor, "permissions");
                int rawIdIndex = CursorUtil.b(cursor, "rawId");
                int nameCurrentIndex = CursorUtil.b(cursor, "name_current");
                int nameBackupIndex = CursorUtil.b(cursor, "name_backup");
                int nameStatusIndex = CursorUtil.b(cursor, "name_status");
                int workspaceIdCurrentIndex = CursorUtil.b(cursor, "workspaceId_current");
                int workspaceIdBackupIndex = CursorUtil.b(cursor, "workspaceId_backup");
                int workspaceIdStatusIndex = CursorUtil.b(cursor, "workspaceId_status");
                // getCount only presizes the list; an empty result gives an empty list, not null.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // isNull is checked first so a SQL NULL reaches toTagServerId as a null Long;
                    // the result is stored without a check, so a tag may lack a server id.
                    Long serverId = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                    // getClass() throws NullPointerException when the DAO's converters field is
                    // null, even though the conversions below are static calls.
                    valueConverters.getClass();
                    Tag.ServerId tagServerId = ValueConverters.toTagServerId(serverId);
                    // The top-level status uses toSyncStatus2, while the per-property statuses
                    // below use toSyncStatus.
                    SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(cursor.getString(syncStatusIndex));
                    String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                    List<String> permissions = ValueConverters.splitCommaList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                    Tag.LocalId localId = new Tag.LocalId(cursor.getLong(rawIdIndex));
                    StringSyncProperty nameProperty = new StringSyncProperty(cursor.getString(nameCurrentIndex), cursor.getString(nameBackupIndex), ValueConverters.toSyncStatus(cursor.getString(nameStatusIndex)));
                    Workspace.LocalId workspaceIdCurrent = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceIdCurrentIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdCurrentIndex)));
                    // A NULL in either workspace column aborts the whole call with
                    // IllegalStateException; no partial list is returned.
                    if (workspaceIdCurrent == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    Workspace.LocalId workspaceIdBackup = ValueConverters.toWorkspaceLocalId(cursor.isNull(workspaceIdBackupIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdBackupIndex)));
                    if (workspaceIdBackup == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    NullableLocalIdSyncProperty workspaceIdProperty = new NullableLocalIdSyncProperty(workspaceIdCurrent, workspaceIdBackup, ValueConverters.toSyncStatus(cursor.getString(workspaceIdStatusIndex)));
                    arrayList.add(new DatabaseTag(localId, tagServerId, nameProperty, workspaceIdProperty, syncStatus, lastSyncErrorMessage, permissions));
                }
                // Reached only after every row is mapped; an exception in the loop skips both G()
                // and the OK status.
                roomDatabase.G();
                if (span != null) {
                    span.a(SpanStatus.OK);
                }
                return arrayList;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            if (span != null) {
                span.a(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            // Runs on every path once t() has returned, and n() on the span runs whether call()
            // returned or threw.
            roomDatabase.B();
            if (span != null) {
                span.n();
            }
        }
    }

    @Override
    public final void finalize() {
        this.statement.p();
    }
}
