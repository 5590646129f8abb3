/*
 * Reads organization subscription rows from a cursor into a list of
 * DatabaseOrganizationSubscription, each with an optional nested DatabaseSubscriptionPeriod.
 * call() runs the stored query, finds each column's position by name, converts every row and
 * throws on a row that lacks a required value. An optional Sentry child span records
 * INTERNAL_ERROR on failure, and the cursor is closed on both the success path and the error path.
 */
package app.database.dao;

import android.database.Cursor;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import Bc.DatabaseOrganizationSubscription;
import Bc.DatabaseSubscriptionPeriod;
import Zc.Organization;
import d5.RoomDatabase;
import d5.RoomSQLiteQuery;
import f5.CursorUtil;
import f5.DBUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.db.migrations.ValueConverters;

public final class OrganizationQueryCallable2 implements Callable {
    public final OrganizationDaoImpl dao;
    public final RoomSQLiteQuery query;

    public OrganizationQueryCallable2(OrganizationDaoImpl organizationDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = organizationDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() {
        ISpan span = Sentry.c();
        ISpan childSpan = null;
        if (span != null) {
            childSpan = span.z("db.sql.room", "com.weltera.database.dao.OrganizationDao");
        }
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // The cursor opened here is closed on both the success path and the error path below; the
        // false argument to DBUtil.c is passed as it stands.
        Cursor cursor = DBUtil.c(roomDatabase, roomSQLiteQuery, false);
        ArrayList arrayList;
        try {
            try {
                // Each column's position is looked up once by name before the loop, so the SELECT
                // may list the columns in any order.
                int organizationIdIndex = CursorUtil.b(cursor, "organizationId");
                int pricingPlanIdIndex = CursorUtil.b(cursor, "pricingPlanId");
                int lastPricingPlanIdIndex = CursorUtil.b(cursor, "lastPricingPlanId");
                int nextPaymentDateIndex = CursorUtil.b(cursor, "nextPaymentDate");
                int trialAvailableIndex = CursorUtil.b(cursor, "trialAvailable");
                int subscriptionPeriodIdIndex = CursorUtil.b(cursor, "subscriptionPeriodId");
                int subscriptionIdIndex = CursorUtil.b(cursor, "subscriptionId");
                int userCountIndex = CursorUtil.b(cursor, "userCount");
                int trialIndex = CursorUtil.b(cursor, "trial");
                // The list is sized to the cursor's row count before any row is read.
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Long lastPricingPlanId = null;
                    Long organizationIdValue = cursor.isNull(organizationIdIndex) ? null : Long.valueOf(cursor.getLong(organizationIdIndex));
                    Organization.LocalId organizationId = ValueConverters.v(organizationIdValue);
                    // A null organizationId, whether raw or after conversion, aborts the whole
                    // read with IllegalStateException instead of skipping the row.
                    if (organizationId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Organization.LocalId', but it was NULL.");
                    }
                    // pricingPlanId is read with getLong and has no null check.
                    long pricingPlanId = cursor.getLong(pricingPlanIdIndex);
                    if (!cursor.isNull(lastPricingPlanIdIndex)) {
                        lastPricingPlanId = Long.valueOf(cursor.getLong(lastPricingPlanIdIndex));
                    }
                    // nextPaymentDate is required: a NULL column or a null conversion throws
                    // IllegalStateException.
                    OffsetDateTime nextPaymentDate = ValueConverters.j(cursor.isNull(nextPaymentDateIndex) ? null : Long.valueOf(cursor.getLong(nextPaymentDateIndex)));
                    if (nextPaymentDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                    }
                    Integer trialAvailableValue = cursor.isNull(trialAvailableIndex) ? null : Integer.valueOf(cursor.getInt(trialAvailableIndex));
                    // trialAvailable has three values: NULL stays null, 0 becomes false, and any
                    // other integer becomes true, so 2 gives true.
                    Boolean trialAvailable = trialAvailableValue == null ? null : Boolean.valueOf(trialAvailableValue.intValue() != 0);
                    // The period object is left null only when all four of its columns are NULL;
                    // if any one is set, all four are read, and trial is true for any nonzero
                    // value.
                    arrayList.add(new DatabaseOrganizationSubscription(organizationId, pricingPlanId, lastPricingPlanId, nextPaymentDate, (cursor.isNull(subscriptionPeriodIdIndex) && cursor.isNull(subscriptionIdIndex) && cursor.isNull(userCountIndex) && cursor.isNull(trialIndex)) ? null : new DatabaseSubscriptionPeriod(cursor.getLong(subscriptionPeriodIdIndex), cursor.getLong(subscriptionIdIndex), cursor.getLong(userCountIndex), cursor.getInt(trialIndex) != 0), trialAvailable));
                }
            } catch (Exception e) {
                if (childSpan != null) {
                    childSpan.a(SpanStatus.INTERNAL_ERROR);
                    childSpan.i(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            // This outer catch closes the cursor and calls n() on the span before rethrowing; the
            // inner catch has already set INTERNAL_ERROR.
            cursor.close();
            if (childSpan != null) {
                childSpan.n();
            }
            throw th;
        }
        cursor.close();
        if (childSpan != null) {
            // On success the span gets j(SpanStatus.OK) after the cursor is closed, rather than
            // the a() then n() pair used on the DAO's write paths.
            childSpan.j(SpanStatus.OK);
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.query.p();
    }
}
