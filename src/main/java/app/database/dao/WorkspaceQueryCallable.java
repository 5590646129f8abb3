/*
 * Runs a workspace query and maps each result row to a DatabaseWorkspace, returning them as an
 * ArrayList in cursor order. Column positions are found by name once, before the loop. Each row is
 * then decoded column by column through the static ValueConverters methods and collected. When a
 * parent tracing span exists, a child span records the outcome, and the cursor is closed and
 * query.p() called whether mapping succeeds or throws.
 */
package app.database.dao;

import android.database.Cursor;

import app.db.migrations.ValueConverters;
import app.model.DatabaseTimeEntryConstraints;
import app.model.DatabaseWorkspace;
import app.sync.StringSyncProperty;
import app.sync.SyncStatus;
import app.sync.SyncStatus2;
import app.timeentry2.Organization;
import app.timeentry2.Role;
import app.timeentry2.Workspace;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

    public final class WorkspaceQueryCallable implements Callable {
        public final WorkspaceDaoImpl dao;

        /**
         * call() calls p() on this query on both the normal path and the exception path.
         */
        public final d5.s_2 query;

        public WorkspaceQueryCallable(WorkspaceDaoImpl dao, d5.s_2 query) {
            this.dao = dao;
            this.query = query;
        }

        @Override
        public final Object call() {
            io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
            // dbSpan stays null when no parent span is current, and every later span call is
            // guarded by a null check, so the query runs the same way without tracing.
            io.sentry.M_2 dbSpan = null;

            if (parentSpan != null) {
                dbSpan = parentSpan.z("db.sql.room", "com.weltera.database.dao.WorkspaceDao");
            }

            WorkspaceDaoImpl workspaceDao = this.dao;
            d5.o_2 database = workspaceDao.database;
            ValueConverters converters = workspaceDao.converters;

            d5.s_2 query = this.query;

            Cursor cursor = f5.b_2.c(database, query, false);

            ArrayList resultList;

            try {
                try {
                    // Indexes are looked up once, before any row is read, and reused for every
                    // row.
                    int indexServerId = f5.a_2.b(cursor, "serverId");
                    int indexOrganizationId = f5.a_2.b(cursor, "organizationId");
                    int indexIsAdmin = f5.a_2.b(cursor, "isAdmin");
                    int indexFeatures = f5.a_2.b(cursor, "features");
                    int indexProjectsBillableByDefault = f5.a_2.b(cursor, "projectsBillableByDefault");
                    int indexIsDeleted = f5.a_2.b(cursor, "isDeleted");
                    int indexSyncStatus = f5.a_2.b(cursor, "syncStatus");
                    int indexOnlyAdminsMayCreateProjects = f5.a_2.b(cursor, "onlyAdminsMayCreateProjects");
                    int indexOnlyAdminsMayCreateTags = f5.a_2.b(cursor, "onlyAdminsMayCreateTags");
                    int indexLastSyncErrorMessage = f5.a_2.b(cursor, "lastSyncErrorMessage");
                    int indexRole = f5.a_2.b(cursor, "role");
                    int indexHideStartEndTimes = f5.a_2.b(cursor, "hideStartEndTimes");
                    int indexLogoUrl = f5.a_2.b(cursor, "logoUrl");
                    int indexPermissions = f5.a_2.b(cursor, "permissions");
                    int indexEnforceBillableProjects = f5.a_2.b(cursor, "enforceBillableProjects");
                    int indexRawId = f5.a_2.b(cursor, "rawId");
                    int indexNameCurrent = f5.a_2.b(cursor, "name_current");
                    int indexNameBackup = f5.a_2.b(cursor, "name_backup");
                    int indexNameStatus = f5.a_2.b(cursor, "name_status");
                    int indexTeConstraintsEnabled = f5.a_2.b(cursor, "te_constraints_enabled");
                    int indexTeConstraintsProjectPresent = f5.a_2.b(cursor, "te_constraints_projectPresent");
                    int indexTeConstraintsTaskPresent = f5.a_2.b(cursor, "te_constraints_taskPresent");
                    int indexTeConstraintsTagPresent = f5.a_2.b(cursor, "te_constraints_tagPresent");
                    int indexTeConstraintsDescriptionPresent = f5.a_2.b(cursor, "te_constraints_descriptionPresent");

                    // The list is presized to the cursor's row count, so a query with no rows
                    // returns an empty list rather than null.
                    resultList = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        // Nullable numeric columns are checked with isNull first because the
                        // primitive getLong cannot return null; a NULL serverId reaches the
                        // converter as null.
                        Long rawServerId = cursor.isNull(indexServerId) ? null : cursor.getLong(indexServerId);
                        converters.getClass();

                        app.timeentry2.Workspace.ServerId serverId = ValueConverters.toWorkspaceServerId(rawServerId);

                        Long idObj = cursor.isNull(indexOrganizationId) ? null : cursor.getLong(indexOrganizationId);

                        Organization.OrganizationLocalId orgId = ValueConverters.toOrganizationLocalId(idObj);

                        boolean isAdmin = cursor.getInt(indexIsAdmin) != 0;

                        String featuresJson = cursor.isNull(indexFeatures) ? null : cursor.getString(indexFeatures);
                        // A NULL features column is passed to the converter as null. If the
                        // converter returns null, the whole query stops with
                        // IllegalStateException, since features is required.
                        ArrayList features = ValueConverters.toWorkspaceFeatures(featuresJson);

                        if (features == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.weltera.models.domain.WorkspaceFeature>', but it was NULL.");
                        }

                        boolean projectsBillableByDefault = cursor.getInt(indexProjectsBillableByDefault) != 0;
                        boolean isDeleted = cursor.getInt(indexIsDeleted) != 0;

                        // syncStatus, role and the three name columns are read with no isNull
                        // check, so they are treated as always present.
                        String syncStatusStr = cursor.getString(indexSyncStatus);
                        SyncStatus2 syncStatus = ValueConverters.toEntitySyncStatus(syncStatusStr);

                        // Nullable integer flags become three-state Booleans: NULL stays null, 0
                        // becomes false, and any other value, such as 1 or 2, becomes true.
                        Integer onlyAdminsProjects = cursor.isNull(indexOnlyAdminsMayCreateProjects) ? null : cursor.getInt(indexOnlyAdminsMayCreateProjects);
                        Boolean onlyAdminsMayCreateProjects = onlyAdminsProjects == null ? null : (onlyAdminsProjects != 0);

                        Integer onlyAdminsTags = cursor.isNull(indexOnlyAdminsMayCreateTags) ? null : cursor.getInt(indexOnlyAdminsMayCreateTags);
                        Boolean onlyAdminsMayCreateTags = onlyAdminsTags == null ? null : (onlyAdminsTags != 0);

                        String lastSyncErrorMessage = cursor.isNull(indexLastSyncErrorMessage) ? null : cursor.getString(indexLastSyncErrorMessage);

                        String roleStr = cursor.getString(indexRole);
                        Role role = ValueConverters.toRole(roleStr);

                        Integer hideStartEndInt = cursor.isNull(indexHideStartEndTimes) ? null : cursor.getInt(indexHideStartEndTimes);

                        // hideStartEndTimes follows the same three-state rule: NULL gives null, 0
                        // gives false and 1 gives true.
                        Boolean hideStartEndTimes = hideStartEndInt == null ? null : (hideStartEndInt != 0 ? true : false);

                        String logoUrl = cursor.isNull(indexLogoUrl) ? null : cursor.getString(indexLogoUrl);

                        // The permissions text, or null when the column is NULL, goes to
                        // splitCommaList, and its result is stored as returned.
                        List permissionsList = ValueConverters.splitCommaList(cursor.isNull(indexPermissions) ? null : cursor.getString(indexPermissions));

                        Integer enforceBillableProjectsInt = cursor.isNull(indexEnforceBillableProjects) ? null : cursor.getInt(indexEnforceBillableProjects);

                        Boolean enforceBillableProjects = enforceBillableProjectsInt == null ? null : (enforceBillableProjectsInt != 0);

                        // rawId is read as a primitive long with no isNull check. It becomes the
                        // LocalId that leads the DatabaseWorkspace argument list.
                        long rawIdValue = cursor.getLong(indexRawId);

                        Workspace.LocalId localId = new Workspace.LocalId(rawIdValue);

                        String nameCurrent = cursor.getString(indexNameCurrent);
                        String nameBackup = cursor.getString(indexNameBackup);
                        String nameStatusStr = cursor.getString(indexNameStatus);
                        SyncStatus nameStatus = ValueConverters.toSyncStatus(nameStatusStr);

                        // The name is kept as a current value, a backup value and a SyncStatus
                        // parsed from name_status, all held in one StringSyncProperty.
                        StringSyncProperty nameProperty = new StringSyncProperty(nameCurrent, nameBackup, nameStatus);

                        DatabaseTimeEntryConstraints constraints;

                        // The embedded constraints are absent only when every one of their columns is NULL.
                        if (cursor.isNull(indexTeConstraintsEnabled)
                                && cursor.isNull(indexTeConstraintsProjectPresent)
                                && cursor.isNull(indexTeConstraintsTaskPresent)
                                && cursor.isNull(indexTeConstraintsTagPresent)
                                && cursor.isNull(indexTeConstraintsDescriptionPresent)) {
                            constraints = null;
                        } else {
                            // Once at least one constraint column is set, each of the five is
                            // decoded on its own. For example, enabled = 1 with the other four
                            // NULL gives constraints of true, null, null, null, null.
                            Boolean constraintEnabled = cursor.isNull(indexTeConstraintsEnabled) ? null : (cursor.getInt(indexTeConstraintsEnabled) != 0);
                            Boolean projectPresent = cursor.isNull(indexTeConstraintsProjectPresent) ? null : (cursor.getInt(indexTeConstraintsProjectPresent) != 0);
                            Boolean taskPresent = cursor.isNull(indexTeConstraintsTaskPresent) ? null : (cursor.getInt(indexTeConstraintsTaskPresent) != 0);
                            Boolean tagPresent = cursor.isNull(indexTeConstraintsTagPresent) ? null : (cursor.getInt(indexTeConstraintsTagPresent) != 0);

                            Boolean descriptionPresent = null;
                            if (!cursor.isNull(indexTeConstraintsDescriptionPresent)) {
                                descriptionPresent = cursor.getInt(indexTeConstraintsDescriptionPresent) != 0;
                            }

                            constraints = new DatabaseTimeEntryConstraints(constraintEnabled, projectPresent, taskPresent, tagPresent, descriptionPresent);
                        }

                        // Arguments are positional and their order differs from the read order:
                        // localId comes first, and constraints sit just before
                        // enforceBillableProjects.
                        DatabaseWorkspace databaseWorkspace = new DatabaseWorkspace(
                                localId,
                                serverId,
                                orgId,
                                nameProperty,
                                isAdmin,
                                features,
                                projectsBillableByDefault,
                                isDeleted,
                                syncStatus,
                                onlyAdminsMayCreateProjects,
                                onlyAdminsMayCreateTags,
                                lastSyncErrorMessage,
                                role,
                                hideStartEndTimes,
                                logoUrl,
                                permissionsList,
                                constraints,
                                enforceBillableProjects);

                        resultList.add(databaseWorkspace);
                    }
                } catch (Exception e) {
                    if (dbSpan != null) {
                        dbSpan.a(io.sentry.B1_2.INTERNAL_ERROR);
                        dbSpan.i(e);
                    }
                    throw e;
                }
            } catch (Throwable e) {
                cursor.close();
                if (dbSpan != null) {
                    dbSpan.n();
                }
                query.p();
                throw e;
            }

            // On success the cursor is closed before the span gets OK through j() and before
            // query.p() runs.
            cursor.close();
            if (dbSpan != null) {
                dbSpan.j(io.sentry.B1_2.OK);
            }
            query.p();

            return resultList;
        }
    }
