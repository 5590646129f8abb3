/*
 * Runs a prepared Room query and maps every cursor row to a DatabaseWorkspace, turning stored
 * longs, strings and integer flags into domain types through ValueConverters. Column positions are
 * resolved by name once, then each row is read by index, checking nullable columns before reading
 * them. The three name columns become a StringSyncProperty, and the five te_constraints columns
 * become an optional embedded DatabaseTimeEntryConstraints. When a parent span exists, a Sentry
 * child span traces the read. The cursor, span and query are cleaned up whether the mapping
 * succeeds or throws.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntryConstraints;
import app.model.DatabaseWorkspace;
import app.sync.PropertyStatus;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.timeentry2.Organization;
import app.timeentry2.Role;
import app.timeentry2.Workspace;
import d5.RoomDatabase;
import d5.RoomSQLiteQuery;
import f5.CursorUtil;
import f5.DBUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkspaceListLoader implements Callable {
    public final WorkspaceDaoImpl dao;
    /**
     * Released at the end of call(), so each instance serves one call.
     */
    public final RoomSQLiteQuery query;

    public WorkspaceListLoader(WorkspaceDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // A child span is made only when Sentry has an active span, and every span call below
        // checks for null.
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.WorkspaceDao");
        } else {
            span = null;
        }
        WorkspaceDaoImpl workspaceDao = this.dao;
        RoomDatabase roomDatabase = workspaceDao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // The cursor opens before the try, and every exit after this point closes it.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        ArrayList arrayList;
        try {
            try {
                // Looking columns up by name lets the query select them in any order, but every
                // name here must be present. Any exception from these lookups is caught below,
                // recorded on the span and rethrown.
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
                // Pre-sized to the row count. A query with no rows returns an empty list, never
                // null.
                arrayList = new ArrayList(cursor.getCount());
                // The cursor starts before the first row, so the first moveToNext lands on row 0
                // and the loop ends after the last row.
                while (cursor.moveToNext()) {
                    // A NULL serverId is handed to the converter as null rather than read as a
                    // number.
                    Long serverIdValue = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                    Workspace.ServerId serverId = ValueConverters.toWorkspaceServerId(serverIdValue);
                    Organization.OrganizationId organizationId = ValueConverters.toOrganizationId(cursor.isNull(organizationIdIndex) ? null : Long.valueOf(cursor.getLong(organizationIdIndex)));
                    // Flags that cannot be NULL are read without an isNull check: 0 becomes false
                    // and any other integer, for example 2, becomes true.
                    boolean isAdmin = cursor.getInt(isAdminIndex) != 0;
                    ArrayList features = ValueConverters.toWorkspaceFeatures(cursor.isNull(featuresIndex) ? null : cursor.getString(featuresIndex));
                    // If the converter returns null, the whole load fails with
                    // IllegalStateException. It is thrown inside the try, so the span records it
                    // and the cursor is still closed.
                    if (features == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.weltera.models.domain.WorkspaceFeature>', but it was NULL.");
                    }
                    boolean projectsBillableByDefault = cursor.getInt(projectsBillableByDefaultIndex) != 0;
                    boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                    // syncStatus and role are read without a NULL check, so the converters receive
                    // whatever getString returns for these columns.
                    SyncStatus syncStatus = ValueConverters.toSyncStatus(cursor.getString(syncStatusIndex));
                    // Nullable flags keep three states: NULL stays null, 0 becomes false and any
                    // non-zero value becomes true.
                    Integer onlyAdminsMayCreateProjectsValue = cursor.isNull(onlyAdminsMayCreateProjectsIndex) ? null : Integer.valueOf(cursor.getInt(onlyAdminsMayCreateProjectsIndex));
                    Boolean onlyAdminsMayCreateProjects = onlyAdminsMayCreateProjectsValue == null ? null : Boolean.valueOf(onlyAdminsMayCreateProjectsValue.intValue() != 0);
                    Integer onlyAdminsMayCreateTagsValue = cursor.isNull(onlyAdminsMayCreateTagsIndex) ? null : Integer.valueOf(cursor.getInt(onlyAdminsMayCreateTagsIndex));
                    Boolean onlyAdminsMayCreateTags = onlyAdminsMayCreateTagsValue == null ? null : Boolean.valueOf(onlyAdminsMayCreateTagsValue.intValue() != 0);
                    // The optional text columns, such as this one and logoUrl, stay null when the
                    // column is NULL.
                    String lastSyncErrorMessage = cursor.isNull(lastSyncErrorMessageIndex) ? null : cursor.getString(lastSyncErrorMessageIndex);
                    Role role = ValueConverters.toRole(cursor.getString(roleIndex));
                    Integer hideStartEndTimesValue = cursor.isNull(hideStartEndTimesIndex) ? null : Integer.valueOf(cursor.getInt(hideStartEndTimesIndex));
                    Boolean hideStartEndTimes = hideStartEndTimesValue == null ? null : Boolean.valueOf(hideStartEndTimesValue.intValue() != 0);
                    String logoUrl = cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex);
                    // permissions comes from one stored string split by splitCommaList, and a NULL
                    // column is passed in as null.
                    List permissions = ValueConverters.splitCommaList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                    Integer enforceBillableProjectsValue = cursor.isNull(enforceBillableProjectsIndex) ? null : Integer.valueOf(cursor.getInt(enforceBillableProjectsIndex));
                    Boolean enforceBillableProjects = enforceBillableProjectsValue == null ? null : Boolean.valueOf(enforceBillableProjectsValue.intValue() != 0);
                    // rawId is read as a plain long with no NULL check and becomes the
                    // WorkspaceId.
                    Workspace.WorkspaceId workspaceId = new Workspace.WorkspaceId(cursor.getLong(rawIdIndex));
                    // The current value, the backup value and the status of the name are kept in
                    // separate columns and combined into one StringSyncProperty.
                    String nameCurrent = cursor.getString(nameCurrentIndex);
                    String nameBackup = cursor.getString(nameBackupIndex);
                    PropertyStatus nameStatus = ValueConverters.toPropertyStatus(cursor.getString(nameStatusIndex));
                    StringSyncProperty stringSyncProperty = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);
                    DatabaseTimeEntryConstraints databaseTimeEntryConstraints;
                    // The embedded constraints are absent only when all of their columns are NULL.
                    if (cursor.isNull(constraintsEnabledIndex) && cursor.isNull(constraintsProjectPresentIndex) && cursor.isNull(constraintsTaskPresentIndex) && cursor.isNull(constraintsTagPresentIndex) && cursor.isNull(constraintsDescriptionPresentIndex)) {
                        databaseTimeEntryConstraints = null;
                    } else {
                        // Once any one column is set, the others keep their own NULLs. For
                        // example, enabled = 1 with the rest NULL yields constraints of true,
                        // null, null, null, null.
                        Integer enabledValue = cursor.isNull(constraintsEnabledIndex) ? null : Integer.valueOf(cursor.getInt(constraintsEnabledIndex));
                        Boolean enabled = enabledValue == null ? null : Boolean.valueOf(enabledValue.intValue() != 0);
                        Integer projectPresentValue = cursor.isNull(constraintsProjectPresentIndex) ? null : Integer.valueOf(cursor.getInt(constraintsProjectPresentIndex));
                        Boolean projectPresent = projectPresentValue == null ? null : Boolean.valueOf(projectPresentValue.intValue() != 0);
                        Integer taskPresentValue = cursor.isNull(constraintsTaskPresentIndex) ? null : Integer.valueOf(cursor.getInt(constraintsTaskPresentIndex));
                        Boolean taskPresent = taskPresentValue == null ? null : Boolean.valueOf(taskPresentValue.intValue() != 0);
                        Integer tagPresentValue = cursor.isNull(constraintsTagPresentIndex) ? null : Integer.valueOf(cursor.getInt(constraintsTagPresentIndex));
                        Boolean tagPresent = tagPresentValue == null ? null : Boolean.valueOf(tagPresentValue.intValue() != 0);
                        Integer descriptionPresentValue = cursor.isNull(constraintsDescriptionPresentIndex) ? null : Integer.valueOf(cursor.getInt(constraintsDescriptionPresentIndex));
                        Boolean descriptionPresent = descriptionPresentValue == null ? null : Boolean.valueOf(descriptionPresentValue.intValue() != 0);
                        databaseTimeEntryConstraints = new DatabaseTimeEntryConstraints(enabled, projectPresent, taskPresent, tagPresent, descriptionPresent);
                    }
                    // The constructor order differs from the column order. The id, server id,
                    // organization id and name property come first, and the constraints object is
                    // second to last.
                    arrayList.add(new DatabaseWorkspace(workspaceId, serverId, organizationId, stringSyncProperty, isAdmin, features, projectsBillableByDefault, isDeleted, syncStatus, onlyAdminsMayCreateProjects, onlyAdminsMayCreateTags, lastSyncErrorMessage, role, hideStartEndTimes, logoUrl, permissions, databaseTimeEntryConstraints, enforceBillableProjects));
                }
            } catch (Exception exc) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(exc);
                }
                throw exc;
            }
        } catch (Throwable th2) {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            roomSQLiteQuery.release();
            throw th2;
        }
        // On success the same three cleanup steps run, with the span finished as OK.
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        roomSQLiteQuery.release();
        return arrayList;
    }
}
