/*
 * Stores organizations and their subscription records in two SQLite tables through Room, turning
 * model objects into rows and back. Writes go either through insertion and update adapters or
 * through reusable shared statements, and each write runs inside a database transaction on Room's
 * coroutine executor. Reads bind their ids through one shared converter, run a query and rebuild
 * each model object column by column. Two reads return Flows that re-run whenever the table they
 * name changes; the other methods take a Continuation and suspend until the work finishes. Trial
 * info and subscription period are flattened into their parent row on write, and on read they are
 * rebuilt only when at least one of their columns is non-null.
 */
package com.weltera.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltera.database.TogglTypeConverters;
import com.weltera.database.models.DatabaseOrganization;
import com.weltera.database.models.DatabaseOrganizationSubscription;
import app.model.DatabaseSubscriptionPeriod;
import com.weltera.database.models.DatabaseTrialInfo;
import app.timeentry2.Organization;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDao_Impl implements OrganizationDao {
  // The database that every adapter, shared statement, query and transaction in this class runs
  // against; each adapter and statement built in the constructor is tied to this same instance.
  private final RoomDatabase __db;

  // Writes whole organization rows; because its SQL uses INSERT OR ABORT, a clash on a unique or
  // key column makes the insert throw instead of replacing the existing row.
  private final EntityInsertionAdapter<DatabaseOrganization> __insertionAdapterOfDatabaseOrganization;

  // Writes subscription rows, with the same abort-on-conflict behaviour as the organization insert
  // adapter.
  private final EntityInsertionAdapter<DatabaseOrganizationSubscription> __insertionAdapterOfDatabaseOrganizationSubscription;

  // Rewrites every column of an existing organization row, finding the row by its rawId.
  private final EntityDeletionOrUpdateAdapter<DatabaseOrganization> __updateAdapterOfDatabaseOrganization;

  // Rewrites every column of an existing subscription row, finding the row by organizationId.
  private final EntityDeletionOrUpdateAdapter<DatabaseOrganizationSubscription> __updateAdapterOfDatabaseOrganizationSubscription;

  // Reusable delete-all statement; each use must acquire it and release it afterwards so later
  // calls can reuse the compiled form.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reusable statement that sets the deleted flag on one organization row chosen by rawId.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsDeleted;

  // Single converter instance shared by every bind and every read in this class; it maps wrapped
  // id types and OffsetDateTime values to and from nullable longs.
  private final TogglTypeConverters __togglTypeConverters = new TogglTypeConverters();

  // Only builds the adapter and statement objects here; each one hands its SQL to Room through
  // createQuery, and no statement runs until one of the DAO methods below is called.
  public OrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseOrganization = new EntityInsertionAdapter<DatabaseOrganization>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders are filled by position in exactly this column order by bind
        // below. rawId goes through nullif, so a local id of 0 is stored as NULL rather than as 0;
        // an id that is null in the model is also bound as NULL.
        return "INSERT OR ABORT INTO `organizations` (`serverId`,`name`,`isMultiWorkspace`,`isAdmin`,`isOwner`,`pricingPlanId`,`isDeleted`,`userCount`,`rawId`,`trial`,`trialAvailable`,`trialEndDate`,`nextPaymentDate`,`lastPricingPlanId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseOrganization value) {
        Long _tmp;
        // A null server id becomes a NULL column instead of a number; the read side turns a NULL
        // serverId back into whatever the converter returns for null.
        _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp_1;
        // Booleans are stored as 1 for true and 0 for false; the read methods treat any non-zero
        // value as true.
        _tmp_1 = value.isMultiWorkspace() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAdmin() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isOwner() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        stmt.bindLong(6, value.getPricingPlanId());
        final int _tmp_4;
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        stmt.bindLong(8, value.getUserCount());
        // The local id fills the rawId placeholder; together with nullif in the SQL, both a
        // missing id and an id of 0 end up stored as NULL.
        final Organization.OrganizationLocalId _tmpId = value.getId();
        if (_tmpId != null) {
          stmt.bindLong(9, _tmpId.getValue());
        } else {
          stmt.bindNull(9);
        }
        // Trial info is not a separate table; its five fields are spread over columns 10 to 14. A
        // null trialInfo writes NULL into all five, and that all-NULL pattern is what the read
        // methods use to rebuild a null trialInfo.
        final DatabaseTrialInfo _tmpTrialInfo = value.getTrialInfo();
        if (_tmpTrialInfo != null) {
          final int _tmp_5;
          _tmp_5 = _tmpTrialInfo.getTrial() ? 1 : 0;
          stmt.bindLong(10, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpTrialInfo.getTrialAvailable() ? 1 : 0;
          stmt.bindLong(11, _tmp_6);
          final Long _tmp_7;
          // Dates are stored as Long timestamps produced by the converter; a null date gives a
          // NULL column, and the read side turns it back into a null OffsetDateTime.
          _tmp_7 = __togglTypeConverters.toTimestamp(_tmpTrialInfo.getTrialEndDate());
          if (_tmp_7 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_7);
          }
          final Long _tmp_8;
          _tmp_8 = __togglTypeConverters.toTimestamp(_tmpTrialInfo.getNextPaymentDate());
          if (_tmp_8 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_8);
          }
          // lastPricingPlanId is a nullable Long, so it is checked for null before it is unboxed
          // into bindLong.
          if (_tmpTrialInfo.getLastPricingPlanId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpTrialInfo.getLastPricingPlanId());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    // Inserts one subscription row; its nine placeholders are filled in the column order given in
    // createQuery.
    this.__insertionAdapterOfDatabaseOrganizationSubscription = new EntityInsertionAdapter<DatabaseOrganizationSubscription>(__db) {
      @Override
      public String createQuery() {
        // Columns 6 to 9 hold the flattened subscription period, and column 1 is the owning
        // organization's local id.
        return "INSERT OR ABORT INTO `organization_subscriptions` (`organizationId`,`pricingPlanId`,`lastPricingPlanId`,`nextPaymentDate`,`trialAvailable`,`subscriptionPeriodId`,`subscriptionId`,`userCount`,`trial`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseOrganizationSubscription value) {
        Long _tmp;
        // The organization id goes through the same id converter as the other wrapped ids; a null
        // id is stored as NULL.
        _tmp = __togglTypeConverters.fromRawIdWrapper(value.getOrganizationId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        stmt.bindLong(2, value.getPricingPlanId());
        if (value.getLastPricingPlanId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLastPricingPlanId());
        }
        final Long _tmp_1;
        _tmp_1 = __togglTypeConverters.toTimestamp(value.getNextPaymentDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getTrialAvailable() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // The subscription period is flattened into four columns; a null period writes NULL into
        // all four, and the read side then rebuilds the period as null.
        final DatabaseSubscriptionPeriod _tmpSubscriptionPeriod = value.getSubscriptionPeriod();
        if (_tmpSubscriptionPeriod != null) {
          stmt.bindLong(6, _tmpSubscriptionPeriod.getSubscriptionPeriodId());
          stmt.bindLong(7, _tmpSubscriptionPeriod.getSubscriptionId());
          stmt.bindLong(8, _tmpSubscriptionPeriod.getUserCount());
          final int _tmp_3;
          _tmp_3 = _tmpSubscriptionPeriod.getTrial() ? 1 : 0;
          stmt.bindLong(9, _tmp_3);
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.__updateAdapterOfDatabaseOrganization = new EntityDeletionOrUpdateAdapter<DatabaseOrganization>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: 1 to 14 set every column, rawId included, and 15 is the WHERE key.
        // Because both the SET rawId value and the key come from the same getId value, the row
        // keeps its key.
        return "UPDATE OR ABORT `organizations` SET `serverId` = ?,`name` = ?,`isMultiWorkspace` = ?,`isAdmin` = ?,`isOwner` = ?,`pricingPlanId` = ?,`isDeleted` = ?,`userCount` = ?,`rawId` = ?,`trial` = ?,`trialAvailable` = ?,`trialEndDate` = ?,`nextPaymentDate` = ?,`lastPricingPlanId` = ? WHERE `rawId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseOrganization value) {
        // Binds the same fourteen SET values as the insert adapter, then binds the key again at
        // position 15 for the WHERE clause.
        Long _tmp;
        _tmp = __togglTypeConverters.fromRawIdWrapper(value.getServerId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp_1;
        _tmp_1 = value.isMultiWorkspace() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAdmin() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isOwner() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        stmt.bindLong(6, value.getPricingPlanId());
        final int _tmp_4;
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        stmt.bindLong(8, value.getUserCount());
        final Organization.OrganizationLocalId _tmpId = value.getId();
        if (_tmpId != null) {
          stmt.bindLong(9, _tmpId.getValue());
        } else {
          stmt.bindNull(9);
        }
        final DatabaseTrialInfo _tmpTrialInfo = value.getTrialInfo();
        if (_tmpTrialInfo != null) {
          final int _tmp_5;
          _tmp_5 = _tmpTrialInfo.getTrial() ? 1 : 0;
          stmt.bindLong(10, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpTrialInfo.getTrialAvailable() ? 1 : 0;
          stmt.bindLong(11, _tmp_6);
          final Long _tmp_7;
          _tmp_7 = __togglTypeConverters.toTimestamp(_tmpTrialInfo.getTrialEndDate());
          if (_tmp_7 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_7);
          }
          final Long _tmp_8;
          _tmp_8 = __togglTypeConverters.toTimestamp(_tmpTrialInfo.getNextPaymentDate());
          if (_tmp_8 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_8);
          }
          if (_tmpTrialInfo.getLastPricingPlanId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpTrialInfo.getLastPricingPlanId());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // A null id binds NULL for the WHERE clause; `rawId = NULL` is never true in SQL, so that
        // update changes no row and raises no error.
        final Organization.OrganizationLocalId _tmpId_1 = value.getId();
        if (_tmpId_1 != null) {
          stmt.bindLong(15, _tmpId_1.getValue());
        } else {
          stmt.bindNull(15);
        }
      }
    };
    // Updates subscriptions by organizationId, so at most the rows for that one organization are
    // rewritten.
    this.__updateAdapterOfDatabaseOrganizationSubscription = new EntityDeletionOrUpdateAdapter<DatabaseOrganizationSubscription>(__db) {
      @Override
      public String createQuery() {
        // Nine SET placeholders followed by the WHERE placeholder at position 10, which repeats
        // the organizationId written at position 1.
        return "UPDATE OR ABORT `organization_subscriptions` SET `organizationId` = ?,`pricingPlanId` = ?,`lastPricingPlanId` = ?,`nextPaymentDate` = ?,`trialAvailable` = ?,`subscriptionPeriodId` = ?,`subscriptionId` = ?,`userCount` = ?,`trial` = ? WHERE `organizationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseOrganizationSubscription value) {
        Long _tmp;
        _tmp = __togglTypeConverters.fromRawIdWrapper(value.getOrganizationId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        stmt.bindLong(2, value.getPricingPlanId());
        if (value.getLastPricingPlanId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLastPricingPlanId());
        }
        final Long _tmp_1;
        _tmp_1 = __togglTypeConverters.toTimestamp(value.getNextPaymentDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getTrialAvailable() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final DatabaseSubscriptionPeriod _tmpSubscriptionPeriod = value.getSubscriptionPeriod();
        if (_tmpSubscriptionPeriod != null) {
          stmt.bindLong(6, _tmpSubscriptionPeriod.getSubscriptionPeriodId());
          stmt.bindLong(7, _tmpSubscriptionPeriod.getSubscriptionId());
          stmt.bindLong(8, _tmpSubscriptionPeriod.getUserCount());
          final int _tmp_3;
          _tmp_3 = _tmpSubscriptionPeriod.getTrial() ? 1 : 0;
          stmt.bindLong(9, _tmp_3);
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // The organization id is converted a second time for the WHERE placeholder; a null id
        // binds NULL there, which matches no row.
        final Long _tmp_4;
        _tmp_4 = __togglTypeConverters.fromRawIdWrapper(value.getOrganizationId());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
      }
    };
    // Empties the organizations table only; rows in organization_subscriptions are left in place.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM organizations";
        return _query;
      }
    };
    // Soft delete: the row is kept and only its flag is set to 1. getAllAccessible then leaves it
    // out, but getById, getLocalId and getAllByServerIds still return it.
    this.__preparedStmtOfMarkAsDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE organizations SET isDeleted = 1 WHERE rawId = ?";
        return _query;
      }
    };
  }

  // Inserts one organization and returns the row id that insertAndReturnId reports. On a conflict
  // the insert aborts and throws, the transaction is not marked successful, and the exception
  // reaches the caller.
  @Override
  public Object insertRaw(final DatabaseOrganization organization,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The same pattern recurs in every write below: endTransaction in the finally block
        // commits only when setTransactionSuccessful ran first, so any exception before it rolls
        // the transaction back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseOrganization.insertAndReturnId(organization);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All items are inserted in one transaction; if any item fails, none of the list stays written.
  // An empty list inserts nothing and still returns Unit.
  @Override
  public Object insertAll(final List<? extends DatabaseOrganization> organizationList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDatabaseOrganization.insert(organizationList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts a single subscription row; a conflicting key aborts and throws instead of overwriting
  // the existing row.
  @Override
  public Object insertSubscription(final DatabaseOrganizationSubscription subscription,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDatabaseOrganizationSubscription.insert(subscription);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The count of affected rows that handle returns is discarded, so an organization whose rawId
  // matches no row is skipped without an error.
  @Override
  public Object update(final DatabaseOrganization organization,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseOrganization.handle(organization);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every element is updated inside one transaction, so a failure on any element rolls back the
  // updates already made to the others.
  @Override
  public Object updateAll(final List<? extends DatabaseOrganization> organizationList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseOrganization.handleMultiple(organizationList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates the subscription row whose organizationId equals the one in the given object; if no
  // row matches, nothing happens.
  @Override
  public Object updateSubscription(final DatabaseOrganizationSubscription subscription,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDatabaseOrganizationSubscription.handle(subscription);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's default body for this method inside Room's withTransaction, so any writes
  // it makes through the database commit or roll back together, and the caller stays suspended
  // until that transaction ends.
  @Override
  public Object withTransactionInternal(
      final Function1<? super Continuation<? super Unit>, ?> block,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return OrganizationDao.DefaultImpls.withTransactionInternal(OrganizationDao_Impl.this, block, __cont);
      }
    }, continuation);
  }

  // Wraps the interface's default insert in a Room transaction in the same way; the local id it
  // resolves is what the caller receives.
  @Override
  public Object insert(final DatabaseOrganization organization,
      final Continuation<? super Organization.OrganizationLocalId> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Organization.OrganizationLocalId>, Object>() {
      @Override
      public Object invoke(Continuation<? super Organization.OrganizationLocalId> __cont) {
        return OrganizationDao.DefaultImpls.insert(OrganizationDao_Impl.this, organization, __cont);
      }
    }, continuation);
  }

  // Deletes every organization row in one transaction and returns Unit.
  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  // Flags one organization as deleted by its local id. An id that matches no row, or a null id
  // bound as NULL, updates nothing and raises no error.
  @Override
  public Object markAsDeleted(final Organization.OrganizationLocalId localId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens right after acquire and before the transaction; the reusable statement
        // must not be bound by two calls at once, which is why it is released only in the finally
        // block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsDeleted.acquire();
        Long _tmp;
        _tmp = __togglTypeConverters.fromRawIdWrapper(localId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkAsDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Emits the list of organizations whose isDeleted flag is 0, and emits again each time Room
  // reports a change to the organizations table. The query object is reused across those emissions
  // and is released only in finalize.
  @Override
  public Flow<List<DatabaseOrganization>> getAllAccessible() {
    // The adapters always store isDeleted as 0 or 1, so NOT isDeleted keeps exactly the rows
    // stored with 0.
    final String _sql = "SELECT * FROM organizations WHERE NOT isDeleted";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which table changes trigger a re-query; a write to
    // organization_subscriptions does not re-emit this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"organizations"}, new Callable<List<DatabaseOrganization>>() {
      @Override
      public List<DatabaseOrganization> call() throws Exception {
        // The cursor is queried without a cancellation signal and closed in the finally block, so
        // one cursor is opened and closed per emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, and the lookup throws if a
          // column is missing, so renaming a column means changing these strings as well.
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsMultiWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiWorkspace");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfPricingPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingPlanId");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "trial");
          final int _cursorIndexOfTrialAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trialAvailable");
          final int _cursorIndexOfTrialEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trialEndDate");
          final int _cursorIndexOfNextPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPaymentDate");
          final int _cursorIndexOfLastPricingPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPricingPlanId");
          // The list is sized to the cursor's row count, so it holds one entry per returned row
          // and is empty when no row matches.
          final List<DatabaseOrganization> _result = new ArrayList<DatabaseOrganization>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseOrganization _item;
            final Organization.OrganizationServerId _tmpServerId;
            final Long _tmp;
            // isNull is checked before getLong because SQLite reads a NULL integer column as 0,
            // and that would turn a missing server id into id 0.
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfServerId);
            }
            _tmpServerId = __togglTypeConverters.toOrganizationServerId(_tmp);
            final String _tmpName;
            // getString returns null for a NULL column, so the name can come back null without any
            // extra check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsMultiWorkspace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMultiWorkspace);
            // Any non-zero stored integer counts as true; for example 1 gives true and 0 gives
            // false.
            _tmpIsMultiWorkspace = _tmp_1 != 0;
            final boolean _tmpIsAdmin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp_2 != 0;
            final boolean _tmpIsOwner;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_3 != 0;
            final long _tmpPricingPlanId;
            _tmpPricingPlanId = _cursor.getLong(_cursorIndexOfPricingPlanId);
            final boolean _tmpIsDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_4 != 0;
            final long _tmpUserCount;
            _tmpUserCount = _cursor.getLong(_cursorIndexOfUserCount);
            final Organization.OrganizationLocalId _tmpId;
            final Long _tmpId_1;
            // A NULL rawId gives a null local id rather than an id of 0, matching how the insert
            // stores a zero id as NULL.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            } else {
              _tmpId_1 = null;
            }
            if (_tmpId_1 != null) {
              _tmpId = new Organization.OrganizationLocalId(_tmpId_1);
            } else {
              _tmpId = null;
            }
            final DatabaseTrialInfo _tmpTrialInfo;
            // Trial info is rebuilt when any of its five columns is non-null. When all five are
            // NULL, as the adapters write for a null trialInfo, the field comes back null. For
            // example, trial = 1 with the other four NULL gives trial true, trialAvailable false
            // (NULL reads as 0), and null dates and plan id.
            if (!(_cursor.isNull(_cursorIndexOfTrial) && _cursor.isNull(_cursorIndexOfTrialAvailable) && _cursor.isNull(_cursorIndexOfTrialEndDate) && _cursor.isNull(_cursorIndexOfNextPaymentDate) && _cursor.isNull(_cursorIndexOfLastPricingPlanId))) {
              final boolean _tmpTrial;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfTrial);
              _tmpTrial = _tmp_5 != 0;
              final boolean _tmpTrialAvailable;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfTrialAvailable);
              _tmpTrialAvailable = _tmp_6 != 0;
              final OffsetDateTime _tmpTrialEndDate;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTrialEndDate)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfTrialEndDate);
              }
              _tmpTrialEndDate = __togglTypeConverters.fromTimestamp(_tmp_7);
              final OffsetDateTime _tmpNextPaymentDate;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfNextPaymentDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfNextPaymentDate);
              }
              _tmpNextPaymentDate = __togglTypeConverters.fromTimestamp(_tmp_8);
              final Long _tmpLastPricingPlanId;
              if (_cursor.isNull(_cursorIndexOfLastPricingPlanId)) {
                _tmpLastPricingPlanId = null;
              } else {
                _tmpLastPricingPlanId = _cursor.getLong(_cursorIndexOfLastPricingPlanId);
              }
              _tmpTrialInfo = new DatabaseTrialInfo(_tmpTrial,_tmpTrialAvailable,_tmpTrialEndDate,_tmpNextPaymentDate,_tmpLastPricingPlanId);
            } else {
              _tmpTrialInfo = null;
            }
            // The constructor takes the local id first and then the server id, which is not the
            // column order, so the argument order here must match the model's constructor rather
            // than the table.
            _item = new DatabaseOrganization(_tmpId,_tmpServerId,_tmpName,_tmpIsMultiWorkspace,_tmpIsAdmin,_tmpIsOwner,_tmpPricingPlanId,_tmpIsDeleted,_tmpUserCount,_tmpTrialInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Because the flow may run the query many times, the pooled query is released only when this
      // Callable is finalized by the garbage collector, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up an organization's local id from its server id and returns null when no row matches.
  // Soft-deleted rows are included. If several rows share one serverId, only the first row SQLite
  // returns is used.
  @Override
  public Object getLocalId(final Organization.OrganizationServerId serverId,
      final Continuation<? super Organization.OrganizationLocalId> continuation) {
    final String _sql = "SELECT rawId FROM organizations WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    Long _tmp;
    // A null server id binds NULL, and `serverId = NULL` matches nothing, so the result is then
    // null.
    _tmp = __togglTypeConverters.fromRawIdWrapper(serverId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    // The false flag runs the read outside a transaction, on Room's query executor.
    return CoroutinesRoom.execute(__db, false, new Callable<Organization.OrganizationLocalId>() {
      @Override
      public Organization.OrganizationLocalId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Organization.OrganizationLocalId _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            // A NULL rawId in the matched row gives the converter null, so null can be returned
            // even when a row was found.
            _result = __togglTypeConverters.toOrganizationLocalId(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query object runs once, so it is released right after its cursor closes; it is
          // not kept for reuse the way the flow queries are.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the organization row with the given local id, or null when none exists. A soft-deleted
  // row is still returned, with isDeleted set to true.
  @Override
  public Object getById(final Organization.OrganizationLocalId id,
      final Continuation<? super DatabaseOrganization> continuation) {
    final String _sql = "SELECT * FROM organizations WHERE rawId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    Long _tmp;
    // The id is converted and bound on the caller's thread before the read is handed to the
    // executor.
    _tmp = __togglTypeConverters.fromRawIdWrapper(id);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<DatabaseOrganization>() {
      @Override
      public DatabaseOrganization call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsMultiWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiWorkspace");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfPricingPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingPlanId");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "trial");
          final int _cursorIndexOfTrialAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trialAvailable");
          final int _cursorIndexOfTrialEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trialEndDate");
          final int _cursorIndexOfNextPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPaymentDate");
          final int _cursorIndexOfLastPricingPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPricingPlanId");
          final DatabaseOrganization _result;
          // Only the first row is read; rawId is used as the row key for updates and deletes, so
          // at most one row is expected.
          if(_cursor.moveToFirst()) {
            final Organization.OrganizationServerId _tmpServerId;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            _tmpServerId = __togglTypeConverters.toOrganizationServerId(_tmp_1);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsMultiWorkspace;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMultiWorkspace);
            _tmpIsMultiWorkspace = _tmp_2 != 0;
            final boolean _tmpIsAdmin;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp_3 != 0;
            final boolean _tmpIsOwner;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_4 != 0;
            final long _tmpPricingPlanId;
            _tmpPricingPlanId = _cursor.getLong(_cursorIndexOfPricingPlanId);
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_5 != 0;
            final long _tmpUserCount;
            _tmpUserCount = _cursor.getLong(_cursorIndexOfUserCount);
            final Organization.OrganizationLocalId _tmpId;
            final Long _tmpId_1;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            } else {
              _tmpId_1 = null;
            }
            if (_tmpId_1 != null) {
              _tmpId = new Organization.OrganizationLocalId(_tmpId_1);
            } else {
              _tmpId = null;
            }
            final DatabaseTrialInfo _tmpTrialInfo;
            // Rebuilds trial info under the same all-NULL rule as getAllAccessible, so a null
            // trialInfo survives a write followed by a read.
            if (!(_cursor.isNull(_cursorIndexOfTrial) && _cursor.isNull(_cursorIndexOfTrialAvailable) && _cursor.isNull(_cursorIndexOfTrialEndDate) && _cursor.isNull(_cursorIndexOfNextPaymentDate) && _cursor.isNull(_cursorIndexOfLastPricingPlanId))) {
              final boolean _tmpTrial;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfTrial);
              _tmpTrial = _tmp_6 != 0;
              final boolean _tmpTrialAvailable;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfTrialAvailable);
              _tmpTrialAvailable = _tmp_7 != 0;
              final OffsetDateTime _tmpTrialEndDate;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfTrialEndDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfTrialEndDate);
              }
              _tmpTrialEndDate = __togglTypeConverters.fromTimestamp(_tmp_8);
              final OffsetDateTime _tmpNextPaymentDate;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfNextPaymentDate)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfNextPaymentDate);
              }
              _tmpNextPaymentDate = __togglTypeConverters.fromTimestamp(_tmp_9);
              final Long _tmpLastPricingPlanId;
              if (_cursor.isNull(_cursorIndexOfLastPricingPlanId)) {
                _tmpLastPricingPlanId = null;
              } else {
                _tmpLastPricingPlanId = _cursor.getLong(_cursorIndexOfLastPricingPlanId);
              }
              _tmpTrialInfo = new DatabaseTrialInfo(_tmpTrial,_tmpTrialAvailable,_tmpTrialEndDate,_tmpNextPaymentDate,_tmpLastPricingPlanId);
            } else {
              _tmpTrialInfo = null;
            }
            _result = new DatabaseOrganization(_tmpId,_tmpServerId,_tmpName,_tmpIsMultiWorkspace,_tmpIsAdmin,_tmpIsOwner,_tmpPricingPlanId,_tmpIsDeleted,_tmpUserCount,_tmpTrialInfo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Fetches every row whose serverId is in the list, soft-deleted rows included, with no ordering
  // clause. Duplicate ids in the input do not duplicate rows in the result, and a null element
  // binds NULL, which matches nothing.
  @Override
  public Object getAllByServerIds(final List<Organization.OrganizationServerId> serverIds,
      final Continuation<? super List<DatabaseOrganization>> continuation) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM organizations WHERE serverId IN (");
    final int _inputSize = serverIds.size();
    // One placeholder is written for each id; for example three ids produce `IN (?,?,?)`. An empty
    // list produces `IN ()`, which SQLite accepts and which returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, so it is taken from the same input
    // size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1, so the first id fills the first
    // placeholder.
    for (Organization.OrganizationServerId _item : serverIds) {
      Long _tmp;
      _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<DatabaseOrganization>>() {
      @Override
      public List<DatabaseOrganization> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsMultiWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiWorkspace");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfPricingPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingPlanId");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rawId");
          final int _cursorIndexOfTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "trial");
          final int _cursorIndexOfTrialAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trialAvailable");
          final int _cursorIndexOfTrialEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "trialEndDate");
          final int _cursorIndexOfNextPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPaymentDate");
          final int _cursorIndexOfLastPricingPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPricingPlanId");
          final List<DatabaseOrganization> _result = new ArrayList<DatabaseOrganization>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseOrganization _item_1;
            final Organization.OrganizationServerId _tmpServerId;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerId);
            }
            _tmpServerId = __togglTypeConverters.toOrganizationServerId(_tmp_1);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsMultiWorkspace;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMultiWorkspace);
            _tmpIsMultiWorkspace = _tmp_2 != 0;
            final boolean _tmpIsAdmin;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp_3 != 0;
            final boolean _tmpIsOwner;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
            _tmpIsOwner = _tmp_4 != 0;
            final long _tmpPricingPlanId;
            _tmpPricingPlanId = _cursor.getLong(_cursorIndexOfPricingPlanId);
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_5 != 0;
            final long _tmpUserCount;
            _tmpUserCount = _cursor.getLong(_cursorIndexOfUserCount);
            final Organization.OrganizationLocalId _tmpId;
            final Long _tmpId_1;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            } else {
              _tmpId_1 = null;
            }
            if (_tmpId_1 != null) {
              _tmpId = new Organization.OrganizationLocalId(_tmpId_1);
            } else {
              _tmpId = null;
            }
            final DatabaseTrialInfo _tmpTrialInfo;
            if (!(_cursor.isNull(_cursorIndexOfTrial) && _cursor.isNull(_cursorIndexOfTrialAvailable) && _cursor.isNull(_cursorIndexOfTrialEndDate) && _cursor.isNull(_cursorIndexOfNextPaymentDate) && _cursor.isNull(_cursorIndexOfLastPricingPlanId))) {
              final boolean _tmpTrial;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfTrial);
              _tmpTrial = _tmp_6 != 0;
              final boolean _tmpTrialAvailable;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfTrialAvailable);
              _tmpTrialAvailable = _tmp_7 != 0;
              final OffsetDateTime _tmpTrialEndDate;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfTrialEndDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfTrialEndDate);
              }
              _tmpTrialEndDate = __togglTypeConverters.fromTimestamp(_tmp_8);
              final OffsetDateTime _tmpNextPaymentDate;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfNextPaymentDate)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfNextPaymentDate);
              }
              _tmpNextPaymentDate = __togglTypeConverters.fromTimestamp(_tmp_9);
              final Long _tmpLastPricingPlanId;
              if (_cursor.isNull(_cursorIndexOfLastPricingPlanId)) {
                _tmpLastPricingPlanId = null;
              } else {
                _tmpLastPricingPlanId = _cursor.getLong(_cursorIndexOfLastPricingPlanId);
              }
              _tmpTrialInfo = new DatabaseTrialInfo(_tmpTrial,_tmpTrialAvailable,_tmpTrialEndDate,_tmpNextPaymentDate,_tmpLastPricingPlanId);
            } else {
              _tmpTrialInfo = null;
            }
            _item_1 = new DatabaseOrganization(_tmpId,_tmpServerId,_tmpName,_tmpIsMultiWorkspace,_tmpIsAdmin,_tmpIsOwner,_tmpPricingPlanId,_tmpIsDeleted,_tmpUserCount,_tmpTrialInfo);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Emits all subscription rows and emits again whenever Room reports a change to
  // organization_subscriptions; changes to the organizations table alone do not trigger a new
  // emission.
  @Override
  public Flow<List<DatabaseOrganizationSubscription>> getAllSubscriptions() {
    final String _sql = "SELECT * FROM organization_subscriptions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"organization_subscriptions"}, new Callable<List<DatabaseOrganizationSubscription>>() {
      @Override
      public List<DatabaseOrganizationSubscription> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These column names must match the subscription table; each lookup throws if the column
          // is absent.
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfPricingPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingPlanId");
          final int _cursorIndexOfLastPricingPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPricingPlanId");
          final int _cursorIndexOfNextPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPaymentDate");
          final int _cursorIndexOfTrialAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trialAvailable");
          final int _cursorIndexOfSubscriptionPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodId");
          final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
          final int _cursorIndexOfTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "trial");
          final List<DatabaseOrganizationSubscription> _result = new ArrayList<DatabaseOrganizationSubscription>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseOrganizationSubscription _item;
            final Organization.OrganizationLocalId _tmpOrganizationId;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfOrganizationId);
            }
            // The organizationId column is read back as a local id, the same kind of id that the
            // adapters write from getOrganizationId.
            _tmpOrganizationId = __togglTypeConverters.toOrganizationLocalId(_tmp);
            final long _tmpPricingPlanId;
            _tmpPricingPlanId = _cursor.getLong(_cursorIndexOfPricingPlanId);
            final Long _tmpLastPricingPlanId;
            if (_cursor.isNull(_cursorIndexOfLastPricingPlanId)) {
              _tmpLastPricingPlanId = null;
            } else {
              _tmpLastPricingPlanId = _cursor.getLong(_cursorIndexOfLastPricingPlanId);
            }
            final OffsetDateTime _tmpNextPaymentDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNextPaymentDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfNextPaymentDate);
            }
            _tmpNextPaymentDate = __togglTypeConverters.fromTimestamp(_tmp_1);
            final boolean _tmpTrialAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTrialAvailable);
            _tmpTrialAvailable = _tmp_2 != 0;
            final DatabaseSubscriptionPeriod _tmpSubscriptionPeriod;
            // The subscription period is rebuilt when any of its four columns is non-null and left
            // null when all four are NULL. A NULL column among non-null ones reads as 0, or as
            // false for trial.
            if (!(_cursor.isNull(_cursorIndexOfSubscriptionPeriodId) && _cursor.isNull(_cursorIndexOfSubscriptionId) && _cursor.isNull(_cursorIndexOfUserCount) && _cursor.isNull(_cursorIndexOfTrial))) {
              final long _tmpSubscriptionPeriodId;
              _tmpSubscriptionPeriodId = _cursor.getLong(_cursorIndexOfSubscriptionPeriodId);
              final long _tmpSubscriptionId;
              _tmpSubscriptionId = _cursor.getLong(_cursorIndexOfSubscriptionId);
              final long _tmpUserCount;
              _tmpUserCount = _cursor.getLong(_cursorIndexOfUserCount);
              final boolean _tmpTrial;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfTrial);
              _tmpTrial = _tmp_3 != 0;
              _tmpSubscriptionPeriod = new DatabaseSubscriptionPeriod(_tmpSubscriptionPeriodId,_tmpSubscriptionId,_tmpUserCount,_tmpTrial);
            } else {
              _tmpSubscriptionPeriod = null;
            }
            // The constructor takes the subscription period before trialAvailable, which differs
            // from the table's column order.
            _item = new DatabaseOrganizationSubscription(_tmpOrganizationId,_tmpPricingPlanId,_tmpLastPricingPlanId,_tmpNextPaymentDate,_tmpSubscriptionPeriod,_tmpTrialAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only once the flow's Callable is collected, since each emission
      // runs the same statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports whether any subscription row exists for the given organization. count(*) > 0 yields a
  // single row holding 1 or 0, which becomes true or false; a null id binds NULL and so counts no
  // rows.
  @Override
  public Object organizationSubscriptionIsStored(final Organization.OrganizationLocalId organizationId,
      final Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT count(*) > 0 FROM organization_subscriptions WHERE organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    Long _tmp;
    _tmp = __togglTypeConverters.fromRawIdWrapper(organizationId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            final Integer _tmp_2 = _tmp_1;
            // The integer result is turned into a Boolean, with 0 mapped to false and any other
            // value mapped to true.
            _result = _tmp_2 == null ? null : _tmp_2 != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Soft-deletes every organization whose serverId is in the list, all in one transaction. The SQL
  // is built inside the Callable because the placeholder count changes with the list size, so a
  // fresh statement is compiled on each call instead of using a shared one.
  @Override
  public Object markAsDeletedByServerIds(final List<Organization.OrganizationServerId> serverIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE organizations SET isDeleted = 1 WHERE serverId IN (");
        // One placeholder per id; an empty list gives `IN ()`, which matches no row, so the update
        // then changes nothing.
        StringUtil.appendPlaceholders(_stringBuilder, serverIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before the transaction begins, and only the update
        // itself runs inside the transaction.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Organization.OrganizationServerId _item : serverIds) {
          Long _tmp;
          _tmp = __togglTypeConverters.fromRawIdWrapper(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
