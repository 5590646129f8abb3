/*
 * Reads at most one favorite from a prepared Room query. The first row is mapped into a
 * DatabaseFavorite with the same column handling as the list reader, and an empty result gives
 * null. Column indexes are resolved by name, nullable columns go through isNull checks, typed
 * values come from ValueConverters, and the three isDeleted_* columns form one DeletedFlag. A
 * Sentry child span wraps the read when a parent span exists. Both exit paths close the cursor and
 * call the query's p() before returning or rethrowing.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.migrations.ValueConverters;
import app.timeentry2.Favorite;
import app.timeentry2.Project;
import app.timeentry2.Task;
import domain.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.model.DatabaseFavorite;
import app.sync.DeletedFlag;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class FavoriteLoader implements Callable {
    public final FavoriteDaoImpl this$0;
    /**
     * The query run by call(); p() is called on it at the end of call(), whether the read succeeds
     * or fails.
     */
    public final RoomSQLiteQuery $_statement;

    public FavoriteLoader(final FavoriteDaoImpl favoriteDaoImpl, final RoomSQLiteQuery $_statement) {
        this.this$0 = favoriteDaoImpl;
        this.$_statement = $_statement;
    }

    @Override
    public final Object call() {
        final ISpan parentSpan = Sentry.c();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.FavoriteDao");
        } else {
            span = null;
        }
        final Cursor cursor = DBUtil.query(this.this$0.__db, this.$_statement, false);
        DatabaseFavorite databaseFavorite;
        try {
            try {
                // Each name must exist in the result set; its position in the SELECT does not
                // matter.
                final int serverIdIndex = CursorUtil.b(cursor, "serverId");
                final int descriptionIndex = CursorUtil.b(cursor, "description");
                final int billableIndex = CursorUtil.b(cursor, "billable");
                final int projectIdIndex = CursorUtil.b(cursor, "projectId");
                final int publicIndex = CursorUtil.b(cursor, "public");
                final int taskIdIndex = CursorUtil.b(cursor, "taskId");
                final int tagIdsIndex = CursorUtil.b(cursor, "tagIds");
                final int workspaceIdIndex = CursorUtil.b(cursor, "workspaceId");
                final int rankIndex = CursorUtil.b(cursor, "rank");
                final int syncStatusIndex = CursorUtil.b(cursor, "syncStatus");
                final int lastSyncErrorMessageIndex = CursorUtil.b(cursor, "lastSyncErrorMessage");
                final int permissionsIndex = CursorUtil.b(cursor, "permissions");
                final int rawIdIndex = CursorUtil.b(cursor, "rawId");
                final int deletedCurrentIndex = CursorUtil.b(cursor, "isDeleted_current");
                final int deletedBackupIndex = CursorUtil.b(cursor, "isDeleted_backup");
                final int deletedStatusIndex = CursorUtil.b(cursor, "isDeleted_status");
                // Only the first row is read; any further rows are ignored without error.
                if (cursor.moveToFirst()) {
                    // isNull is checked before getLong because a SQL NULL would otherwise read as
                    // 0 and produce a non-null server id.
                    final Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                    final Favorite.ServerId serverId = ValueConverters.toFavoriteServerId(serverIdValue);
                    final String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                    // A stored 0 maps to false and anything else to true.
                    final boolean billable = cursor.getInt(billableIndex) != 0;
                    final Project.ProjectId projectId = ValueConverters.toProjectId(cursor.isNull(projectIdIndex) ? null : Long.valueOf(cursor.getLong(projectIdIndex)));
                    final boolean isPublic = cursor.getInt(publicIndex) != 0;
                    final Task.LocalId taskId = ValueConverters.toTaskId(cursor.isNull(taskIdIndex) ? null : Long.valueOf(cursor.getLong(taskIdIndex)));
                    final Set tagIds = ValueConverters.toTagIds(cursor.isNull(tagIdsIndex) ? null : cursor.getString(tagIdsIndex));
                    final Workspace.LocalId workspaceId = ValueConverters.toWorkspaceId(cursor.isNull(workspaceIdIndex) ? null : Long.valueOf(cursor.getLong(workspaceIdIndex)));
                    // A missing workspace id fails the whole read with IllegalStateException
                    // instead of returning null, so callers get null only when the query returns
                    // no rows.
                    if (workspaceId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Workspace.LocalId', but it was NULL.");
                    }
                    final int rank = cursor.getInt(rankIndex);
                    final SyncStatus2 syncStatus = ValueConverters.toSyncStatus2(cursor.getString(syncStatusIndex));
                    final String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                    final List permissions = ValueConverters.splitCommaList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                    // Read without a null check, so a NULL rawId would become LocalId(0).
                    final long rawId = cursor.getLong(rawIdIndex);
                    final Favorite.LocalId localId = new Favorite.LocalId(rawId);
                    final boolean deletedCurrent = cursor.getInt(deletedCurrentIndex) != 0;
                    final boolean deletedBackup = cursor.getInt(deletedBackupIndex) != 0;
                    final SyncStatus deletedStatus = ValueConverters.toSyncStatus(cursor.getString(deletedStatusIndex));
                    // The deletion state keeps the current value, the backup value and its own
                    // sync status together; for example, columns 0, 1 and a status give
                    // DeletedFlag(false, true, status).
                    final DeletedFlag deletedFlag = new DeletedFlag(deletedCurrent, deletedBackup, deletedStatus);
                    databaseFavorite = new DatabaseFavorite(localId, serverId, description, billable, projectId, isPublic, taskId, tagIds, workspaceId, rank, deletedFlag, syncStatus, lastSyncErrorMessage, permissions);
                } else {
                    // With no matching row, null is returned after the same cleanup as for a found
                    // row.
                    databaseFavorite = null;
                }
            } catch (Exception e) {
                if (span != null) {
                    span.a(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            cursor.close();
            if (span != null) {
                span.n();
            }
            this.$_statement.p();
            throw e;
        }
        cursor.close();
        if (span != null) {
            span.j(SpanStatus.OK);
        }
        this.$_statement.p();
        return databaseFavorite;
    }
}
