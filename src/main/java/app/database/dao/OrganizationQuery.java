/*
 * Loads one organization row into a DatabaseOrganization. call() runs the prepared Room query,
 * resolves every expected column index by name, then maps only the first row, turning integer
 * flags into booleans and passing nullable dates, the plan id and the permissions text through
 * ValueConverters. An empty result returns null, while a row whose serverId is NULL is rejected
 * with IllegalStateException. A Sentry child span, present only under an active parent span,
 * records the outcome, and once the cursor is open both paths close it, finish the span and
 * release the query.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;
import app.model.DatabaseOrganization;
import app.model.DatabaseTrialInfo;
import app.timeentry2.Organization;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.List;
import java.util.concurrent.Callable;

public final class OrganizationQuery implements Callable<DatabaseOrganization> {
    public final RoomSQLiteQuery query;
    public final OrganizationDaoImpl dao;

    public OrganizationQuery(OrganizationDaoImpl organizationDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = organizationDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public DatabaseOrganization call() throws Exception {
        ISpan span;
        Number number;
        Organization.OrganizationServerId organizationServerId;
        DatabaseOrganization databaseOrganization;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
        } else {
            span = null;
        }
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        try {
            try {
                // Every column is looked up before any row is read, so a result set missing one of
                // these names fails here with an exception even when it has no rows.
                int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int isMultiWorkspaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiWorkspace");
                int isAdminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAdmin");
                int isOwnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
                int pricingPlanIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pricingPlanId");
                int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCount");
                int isChargifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isChargify");
                int permissionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                int rawIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                int trialIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trial");
                int trialAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trialAvailable");
                int trialEndDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trialEndDate");
                int nextPaymentDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPaymentDate");
                int lastPricingPlanIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPricingPlanId");
                if (cursor.moveToFirst()) {
                    // serverId is the one column whose NULL is rejected: it is read as a nullable
                    // Long and wrapped, and a null wrapper leads to the IllegalStateException
                    // below rather than an organization without a server id.
                    if (cursor.isNull(serverIdIndex)) {
                        number = null;
                    } else {
                        number = Long.valueOf(cursor.getLong(serverIdIndex));
                    }
                    if (number != null) {
                        long serverIdValue = number.longValue();
                        organizationServerId = new Organization.OrganizationServerId(serverIdValue);
                    } else {
                        organizationServerId = null;
                    }
                    if (organizationServerId != null) {
                        String name = cursor.getString(nameIndex);
                        // Flags are stored as integers and any non-zero value counts as true, so 0
                        // gives false while 1 and 2 both give true.
                        boolean isMultiWorkspace = cursor.getInt(isMultiWorkspaceIndex) != 0;
                        boolean isAdmin = cursor.getInt(isAdminIndex) != 0;
                        boolean isOwner = cursor.getInt(isOwnerIndex) != 0;
                        long pricingPlanId = cursor.getLong(pricingPlanIdIndex);
                        boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                        long userCount = cursor.getLong(userCountIndex);
                        boolean isChargify = cursor.getInt(isChargifyIndex) != 0;
                        // A NULL permissions column is passed on as null rather than as a string,
                        // leaving splitCommaList to decide what list it becomes.
                        List<String> permissions = ValueConverters.splitCommaList(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                        // rawId is taken as a plain long for the local id, with no null test.
                        Organization.OrganizationLocalId organizationLocalId = new Organization.OrganizationLocalId(cursor.getLong(rawIdIndex));
                        boolean trial = cursor.getInt(trialIndex) != 0;
                        boolean trialAvailable = cursor.getInt(trialAvailableIndex) != 0;
                        // The trial info bundles two flags with three nullable values:
                        // trialEndDate and nextPaymentDate reach toOffsetDateTime as nullable
                        // Longs and lastPricingPlanId stays a nullable Long, so a NULL in any of
                        // them passes through as null.
                        DatabaseTrialInfo databaseTrialInfo = new DatabaseTrialInfo(trial, trialAvailable, ValueConverters.toOffsetDateTime(cursor.isNull(trialEndDateIndex) ? null : Long.valueOf(cursor.getLong(trialEndDateIndex))), ValueConverters.toOffsetDateTime(cursor.isNull(nextPaymentDateIndex) ? null : Long.valueOf(cursor.getLong(nextPaymentDateIndex))), cursor.isNull(lastPricingPlanIdIndex) ? null : Long.valueOf(cursor.getLong(lastPricingPlanIdIndex)));
                        databaseOrganization = new DatabaseOrganization(organizationLocalId, organizationServerId, name, isMultiWorkspace, isAdmin, isOwner, pricingPlanId, isDeleted, userCount, databaseTrialInfo, isChargify, permissions);
                    } else {
                        // Thrown inside the inner try, so the span is marked INTERNAL_ERROR with
                        // this exception before the outer cleanup runs.
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Organization.ServerId', but it was NULL.");
                    }
                } else {
                    // No row is not an error: the method returns null and the span still finishes
                    // with OK.
                    databaseOrganization = null;
                }
            } catch (Exception e) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            // Cleanup for any Throwable: close the cursor, finish the span with whatever status
            // was set, release the query, then rethrow the throwable unchanged.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            roomSQLiteQuery.release();
            throw e;
        }
        // Only a successful read finishes the span with OK.
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        roomSQLiteQuery.release();
        return databaseOrganization;
    }
}
