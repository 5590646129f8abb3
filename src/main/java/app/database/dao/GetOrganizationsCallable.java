/*
 * Reads every row of a Room organization query into DatabaseOrganization objects. Column indexes
 * are resolved once by name, and then each row is decoded. Integer flags become booleans, nullable
 * longs become converted dates or stay null, the permissions text is split into a list, and five
 * trial columns are folded into one TrialInfo. A missing server id aborts the whole read with an
 * exception. The cursor is closed on every call, but the query is released only from finalize,
 * which leaves the callable usable for repeated calls.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.ValueConverters;
import domain.Organization;
import app.model.DatabaseOrganization;
import entity.TrialInfo;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GetOrganizationsCallable implements Callable<List<DatabaseOrganization>> {
    public final OrganizationDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetOrganizationsCallable(OrganizationDaoImpl organizationDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = organizationDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public List<DatabaseOrganization> call() {
        // The span is a child of the current Sentry span when one exists. Otherwise it is null and
        // all tracing below is skipped.
        final ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
        } else {
            span = null;
        }

        RoomDatabase db = dao.__db;
        ValueConverters converters = dao.converters;
        // Passing false returns the live cursor instead of a copied one.
        Cursor cursor = DBUtil.query(db, query, false);
        List<DatabaseOrganization> result;
        try {
            try {
                // getColumnIndexOrThrow fails before any row is read if the result lacks any of
                // these sixteen columns.
                int serverIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
                int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int multiWorkspaceIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiWorkspace");
                int adminIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isAdmin");
                int ownerIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
                int planIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pricingPlanId");
                int deletedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                int userCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "userCount");
                int chargifyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isChargify");
                int permissionsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                int localIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "rawId");
                int trialIdx = CursorUtil.getColumnIndexOrThrow(cursor, "trial");
                int trialAvailableIdx = CursorUtil.getColumnIndexOrThrow(cursor, "trialAvailable");
                int trialEndDateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "trialEndDate");
                int nextPaymentDateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "nextPaymentDate");
                int lastPricingPlanIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastPricingPlanId");

                // The list is pre-sized to the row count, so an empty result returns an empty
                // list, not null.
                result = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    boolean temp;
                    // A NULL serverId yields a null wrapper. The check below then turns it into an
                    // IllegalStateException, and every row read so far is discarded.
                    Long serverIdVal = (cursor.isNull(serverIdIdx)) ? null : cursor.getLong(serverIdIdx);
                    Organization.OrganizationServerId serverId = serverIdVal != null ? new Organization.OrganizationServerId(serverIdVal) : null;
                    if (serverId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Organization.ServerId', but it was NULL.");
                    }

                    String name = cursor.getString(nameIdx);
                    // SQLite keeps booleans as integers, and any non-zero value reads as true: 1
                    // gives true and 0 gives false.
                    temp = cursor.getInt(multiWorkspaceIdx) != 0;
                    boolean isMultiWorkspace = temp;
                    temp = cursor.getInt(adminIdx) != 0;
                    boolean isAdmin = temp;
                    temp = cursor.getInt(ownerIdx) != 0;
                    boolean isOwner = temp;
                    long pricingPlanId = cursor.getLong(planIdx);
                    temp = cursor.getInt(deletedIdx) != 0;
                    boolean isDeleted = temp;
                    long userCount = cursor.getLong(userCountIdx);
                    temp = cursor.getInt(chargifyIdx) != 0;
                    boolean isChargify = temp;

                    // A NULL permissions column is passed to splitCommaList as null, and the
                    // converter decides what list that becomes.
                    String permissionsStr = (cursor.isNull(permissionsIdx)) ? null : cursor.getString(permissionsIdx);
                    List<String> permissions = converters.splitCommaList(permissionsStr);
                    long rawId = cursor.getLong(localIdIdx);
                    Organization.OrganizationLocalId localId = new Organization.OrganizationLocalId(rawId);
                    temp = cursor.getInt(trialIdx) != 0;
                    boolean trial = temp;
                    temp = cursor.getInt(trialAvailableIdx) != 0;
                    boolean trialAvailable = temp;
                    // Both dates are stored as nullable longs. A NULL column passes null into
                    // toOffsetDateTime.
                    Long trialEndDateVal = (cursor.isNull(trialEndDateIdx)) ? null : cursor.getLong(trialEndDateIdx);
                    OffsetDateTime trialEndDate = converters.toOffsetDateTime(trialEndDateVal);
                    Long nextPaymentDateVal = (cursor.isNull(nextPaymentDateIdx)) ? null : cursor.getLong(nextPaymentDateIdx);
                    OffsetDateTime nextPaymentDate = converters.toOffsetDateTime(nextPaymentDateVal);
                    // lastPricingPlanId stays a nullable Long and goes into TrialInfo without
                    // conversion.
                    Long lastPricingPlanIdVal = (cursor.isNull(lastPricingPlanIdx)) ? null : cursor.getLong(lastPricingPlanIdx);
                    TrialInfo trialInfo = new TrialInfo(trial, trialAvailable, trialEndDate, nextPaymentDate, lastPricingPlanIdVal);

                    // The constructor order differs from the column order: localId comes first,
                    // and trialInfo sits before isChargify.
                    DatabaseOrganization organization = new DatabaseOrganization(
                            localId,
                            serverId,
                            name,
                            isMultiWorkspace,
                            isAdmin,
                            isOwner,
                            pricingPlanId,
                            isDeleted,
                            userCount,
                            trialInfo,
                            isChargify,
                            permissions
                    );
                    result.add(organization);
                }
            } catch (Exception e) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            throw e;
        }
        // Only a successful read finishes the span with OK.
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        return result;
    }

    // The query is released when this callable is collected, not after each call.
    @Override
    public final void finalize() {
        query.release();
    }
}
