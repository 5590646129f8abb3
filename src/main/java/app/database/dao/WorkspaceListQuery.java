/*
 * Runs a prepared Room query against the workspace table and maps each row to a DatabaseWorkspace,
 * returning the list. When Sentry has an active span, it opens a child span, looks up column
 * indexes once by name and converts raw columns through ValueConverters. It reads without a
 * transaction and rebuilds an optional embedded constraints object from the te_constraints_
 * columns. On failure the span is marked as an internal error, the cursor is closed, the span is
 * finished and the error is rethrown; on success the cursor is closed and the span finishes as OK.
 * The statement is released only in finalize, not at the end of call.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntryConstraints;
import app.model.DatabaseWorkspace;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.timeentry2.Organization;
import app.timeentry2.Role;
import app.timeentry2.Workspace;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Pairs the DAO that supplies the database with the bound statement that call executes; the
 * statement stays held across calls until finalize.
 */
public final class WorkspaceListQuery implements Callable<List<? extends DatabaseWorkspace>> {
  public final WorkspaceDaoImpl dao;

  public final RoomSQLiteQuery statement;

  public WorkspaceListQuery(WorkspaceDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List call() {
    // With no active Sentry span, span stays null and every span call below is skipped.
    ISpan parentSpan = Sentry.getSpan();
    ISpan span;
    if(parentSpan == null) {
      span = null;
    }
    else {
      span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.WorkspaceDao");
    }
    RoomDatabase database = this.dao.__db;
    // No transaction is begun here; the cursor is opened before the try blocks, which then close
    // it on every later path.
    Cursor cursor = DBUtil.query(database, this.statement, false);
    ArrayList<DatabaseWorkspace> workspaces;
    try {
      // The inner catch only tags the span with the failure, while the outer catch does the
      // cleanup, so both run for an exception thrown while reading.
      try {
        // Indexes are looked up once by name; a missing column throws before any row is read.
        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
        int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
        int isAdminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAdmin");
        int featuresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "features");
        int projectsBillableByDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectsBillableByDefault");
        int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
        int onlyAdminsMayCreateProjectsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyAdminsMayCreateProjects");
        int onlyAdminsMayCreateTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyAdminsMayCreateTags");
        int lastSyncErrorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncErrorMessage");
        int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
        int hideStartEndTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hideStartEndTimes");
        int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
        int permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        int enforceBillableProjectsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enforceBillableProjects");
        int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
        int nameCurrentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_current");
        int nameBackupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_backup");
        int nameStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_status");
        int constraintsEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "te_constraints_enabled");
        int constraintsProjectPresentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "te_constraints_projectPresent");
        int constraintsTaskPresentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "te_constraints_taskPresent");
        int constraintsTagPresentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "te_constraints_tagPresent");
        int constraintsDescriptionPresentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "te_constraints_descriptionPresent");
        // The list is presized to the row count; an empty result gives an empty list.
        workspaces = new ArrayList<>(cursor.getCount());
        while(cursor.moveToNext()) {
          // isNull is checked before getLong or getInt, because those calls alone cannot report a
          // SQL null.
          Long serverIdValue = cursor.isNull(serverIdIndex) ? null : cursor.getLong(serverIdIndex);
          Workspace.ServerId serverId = ValueConverters.toWorkspaceServerId(serverIdValue);
          Organization.OrganizationLocalId organizationId = ValueConverters.toOrganizationLocalId((cursor.isNull(organizationIdIndex) ? null : cursor.getLong(organizationIdIndex)));
          // Non-null flags are stored as integers, and any non-zero value means true.
          boolean isAdmin = cursor.getInt(isAdminIndex) != 0;
          // features must convert to a non-null list; a null result stops the whole read with
          // IllegalStateException, which the inner catch records on the span.
          List features = ValueConverters.toWorkspaceFeatures((cursor.isNull(featuresIndex) ? null : cursor.getString(featuresIndex)));
          if(features == null) {
            throw new IllegalStateException("Expected NON-NULL \'java.util.List<com.weltera.models.domain.WorkspaceFeature>\', but it was NULL.");
          }
          boolean projectsBillableByDefault = cursor.getInt(projectsBillableByDefaultIndex) != 0;
          boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
          SyncStatus syncStatus = ValueConverters.toSyncStatus(cursor.getString(syncStatusIndex));
          // These flags have three states: null stays null, 0 becomes FALSE and any other integer,
          // such as 1, becomes TRUE.
          Integer onlyAdminsMayCreateProjectsValue = cursor.isNull(onlyAdminsMayCreateProjectsIndex) ? null : cursor.getInt(onlyAdminsMayCreateProjectsIndex);
          Boolean onlyAdminsMayCreateProjects = onlyAdminsMayCreateProjectsValue == null ? null : onlyAdminsMayCreateProjectsValue != 0;
          Integer onlyAdminsMayCreateTagsValue = cursor.isNull(onlyAdminsMayCreateTagsIndex) ? null : cursor.getInt(onlyAdminsMayCreateTagsIndex);
          Boolean onlyAdminsMayCreateTags = onlyAdminsMayCreateTagsValue == null ? null : onlyAdminsMayCreateTagsValue != 0;
          String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
          Role role = ValueConverters.toRole(cursor.getString(roleIndex));
          Integer hideStartEndTimesValue = cursor.isNull(hideStartEndTimesIndex) ? null : cursor.getInt(hideStartEndTimesIndex);
          Boolean hideStartEndTimes = hideStartEndTimesValue == null ? null : hideStartEndTimesValue != 0;
          String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
          // Permissions are kept as one comma-joined string and split back into a list.
          List permissions = ValueConverters.splitCommaList((cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex)));
          Integer enforceBillableProjectsValue = cursor.isNull(enforceBillableProjectsIndex) ? null : cursor.getInt(enforceBillableProjectsIndex);
          Boolean enforceBillableProjects = enforceBillableProjectsValue == null ? null : enforceBillableProjectsValue != 0;
          Workspace.LocalId localId = new Workspace.LocalId(cursor.getLong(rawIdIndex));
          // The name is a sync property built from its _current, _backup and _status columns.
          StringSyncProperty name = new StringSyncProperty(cursor.getString(nameCurrentIndex), cursor.getString(nameBackupIndex), ValueConverters.toPropertyStatus(cursor.getString(nameStatusIndex)));
          DatabaseTimeEntryConstraints constraints;
          // The embedded constraints are absent only when all of their columns are null.
          if(cursor.isNull(constraintsEnabledIndex) && cursor.isNull(constraintsProjectPresentIndex) && cursor.isNull(constraintsTaskPresentIndex) && cursor.isNull(constraintsTagPresentIndex) && cursor.isNull(constraintsDescriptionPresentIndex)) {
            constraints = null;
          }
          else {
            // Once any constraint column has a value, the object is built and each still-null
            // column becomes a null field; for example, enabled 1 with the other four columns null
            // gives enabled TRUE and four nulls.
            Boolean enabled = cursor.isNull(constraintsEnabledIndex) ? null : (cursor.getInt(constraintsEnabledIndex) != 0);
            Boolean projectPresent = cursor.isNull(constraintsProjectPresentIndex) ? null : (cursor.getInt(constraintsProjectPresentIndex) != 0);
            Boolean taskPresent = cursor.isNull(constraintsTaskPresentIndex) ? null : (cursor.getInt(constraintsTaskPresentIndex) != 0);
            Boolean tagPresent = cursor.isNull(constraintsTagPresentIndex) ? null : (cursor.getInt(constraintsTagPresentIndex) != 0);
            Boolean descriptionPresent = cursor.isNull(constraintsDescriptionPresentIndex) ? null : (cursor.getInt(constraintsDescriptionPresentIndex) != 0);
            constraints = new DatabaseTimeEntryConstraints(enabled, projectPresent, taskPresent, tagPresent, descriptionPresent);
          }
          workspaces.add(new DatabaseWorkspace(localId, serverId, organizationId, name, isAdmin, features, projectsBillableByDefault, isDeleted, syncStatus, onlyAdminsMayCreateProjects, onlyAdminsMayCreateTags, lastSyncErrorMessage, role, hideStartEndTimes, logoUrl, permissions, constraints, enforceBillableProjects));
        }
      }
      catch(Exception exception) {
        if(span != null) {
          span.setStatus(SpanStatus.INTERNAL_ERROR);
          span.setThrowable(exception);
        }
        throw exception;
      }
    }
    catch(Throwable throwable) {
      // Runs for any throwable from the reading block, closing the cursor and finishing the span;
      // when the failure was an Exception, the inner catch has already set its error status.
      cursor.close();
      if(span != null) {
        span.finish();
      }
      throw throwable;
    }
    // Success path: the cursor is closed before the span finishes with OK and the list is
    // returned.
    cursor.close();
    if(span != null) {
      span.finish(SpanStatus.OK);
    }
    return workspaces;
  }

  /**
   * The statement is released only here, when the object is finalized, so call can run more than
   * once with the same bound statement.
   */
  @Override
  public final void finalize() {
    this.statement.release();
  }
}
