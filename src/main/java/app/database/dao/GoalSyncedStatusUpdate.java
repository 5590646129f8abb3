/*
 * Marks a batch of goals as synced: call() builds an UPDATE with one IN placeholder per id, binds
 * the fixed status pair and then the ids, and runs it in a Room transaction. When a current Sentry
 * span exists, a child span records the work and ends as OK or INTERNAL_ERROR. It returns
 * Unit.INSTANCE or rethrows the failure.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.lang.Unit;
import app.sql.CoroutineIntrinsics;
import app.sync.SyncStatus;
import app.timeentry2.Goal;
import app.ui2.StringUtil;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Moves goals from Syncing to InSync for the given ids; rows in any other status keep their
 * current status.
 */
public final class GoalSyncedStatusUpdate implements Callable {
   /**
    * Supplies both the database that compiles and runs the statement and the converters object
    * checked below.
    */
   public final GoalDaoImpl goalDao;
   public final SyncStatus syncingStatus;
   public final SyncStatus inSyncStatus;
   /**
    * Raw list whose elements are read as Goal.LocalId; its size fixes the placeholder count and
    * its order fixes the binding order.
    */
   public final List rawIds;
   
   public GoalSyncedStatusUpdate(GoalDaoImpl goalDaoImpl, List<Goal.LocalId> rawIds) {
      this.goalDao = goalDaoImpl;
      this.rawIds = rawIds;
      this.syncingStatus = SyncStatus.Syncing;
      this.inSyncStatus = SyncStatus.InSync;
   }
   
   public Object call() throws Exception {
      var span = Sentry.getSpan();
      // Holds the child span, or stays null when Sentry has no current span, so every later use
      // checks for null.
      var sqliteGoalDao = span;
      
      if (span != null) {
         sqliteGoalDao = span.startChild("db.sql.room", "com.weltera.database.dao.GoalDao");
      }
      
      // The CASE leaves a goal untouched unless it is still Syncing, so a row changed to another
      // status meanwhile is not overwritten.
      StringBuilder builder = StringUtil.builderOf("\n        UPDATE goals\n        SET syncStatus = CASE syncStatus WHEN ? THEN ? ELSE syncStatus END\n        WHERE rawId IN(");
      int rawIdsIndex = this.rawIds.size();
      // One placeholder is appended per id, for example three ids give "IN(?,?,?)". An empty list
      // gives "IN()", which is then handed to compileStatement.
      CoroutineIntrinsics.appendPlaceholders(rawIdsIndex, builder);
      builder.append(")");
      builder.append("\n");
      builder.append("    ");
      var sql = builder.toString();
      GoalDaoImpl goalDaoImpl = this.goalDao;
      // The statement is compiled per call because the placeholder count depends on the list size;
      // it is not taken from a pool.
      var sqliteStatement = goalDaoImpl.database.compileStatement(sql);
      // getClass() throws NullPointerException if converters is null; the result is discarded,
      // since the conversions below are static calls.
      goalDaoImpl.converters.getClass();
      sqliteStatement.bindString(1, ValueConverters.enumName(this.syncingStatus));
      sqliteStatement.bindString(2, ValueConverters.enumName(this.inSyncStatus));
      // Parameters 1 and 2 hold the two statuses, so the ids start at index 3 and follow the list
      // order.
      int argsIndex = 3;
      
      for (Goal.LocalId item : (List<Goal.LocalId>) this.rawIds) {
         var _tmp = ValueConverters.idValue(item);
         
         if (_tmp == null) {
            sqliteStatement.bindNull(argsIndex);
         } else {
            sqliteStatement.bindLong(argsIndex, _tmp);
         }

         argsIndex = argsIndex + 1;
      }

      // The transaction opens only after compiling and binding, and setTransactionSuccessful runs
      // only once executeUpdateDelete returns, so a failed update is rolled back when
      // endTransaction runs.
      goalDaoImpl.database.beginTransaction();

      try {
         try {
            // Its affected-row count is ignored; rows not in Syncing keep their status.
            sqliteStatement.executeUpdateDelete();
            goalDaoImpl.database.setTransactionSuccessful();
            if (sqliteGoalDao != null) {
               sqliteGoalDao.setStatus(SpanStatus.OK);
            }

            Unit unit = Unit.INSTANCE;
            return unit;
         } catch (Exception e) {
            if (sqliteGoalDao != null) {
               sqliteGoalDao.setStatus(SpanStatus.INTERNAL_ERROR);
               sqliteGoalDao.setThrowable(e);
            }

            throw e;
         }
      } finally {
         goalDaoImpl.database.endTransaction();
         if (sqliteGoalDao != null) {
            sqliteGoalDao.finish();
         }

      }
   }
}
