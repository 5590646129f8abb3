/*
 * Deletes goals whose server id is not among the given ids, in one transaction traced as a Sentry
 * child span. call() builds the SQL text from the id list, compiles it, binds each id in list
 * order, executes it and returns Unit.INSTANCE.
 */
package app.database.dao;

import app.collections.CollectionUtil;
import app.db.migrations.ValueConverters;
import app.lang.Unit;
import app.timeentry2.Goal;
import app.ui2.StringUtil;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GoalDeleteNotInList implements Callable {
   public final GoalDaoImpl goalDao;
   public final List serverIds;
   
   
   public GoalDeleteNotInList(GoalDaoImpl goalDao, ArrayList<Goal.ServerId> serverIds) {
      this.goalDao = goalDao;
      this.serverIds = serverIds;
   }
   
   @Override
   public Object call() throws Exception {
      var span = Sentry.getSpan();
      var sqliteGoalDao = span;
      
      if (span != null) {
         sqliteGoalDao = span.startChild("db.sql.room", "com.weltera.database.dao.GoalDao");
      }
      
      StringBuilder builder = StringUtil.builderOf("DELETE FROM goals WHERE serverId NOT IN (");
      // The statement is compiled on each call rather than taken from a pool, since the binding
      // loop below fills one parameter per element of serverIds.
      String sql = CollectionUtil.joinInto(") AND serverId IS NOT NULL", builder, this.serverIds);
      GoalDaoImpl goalDaoImpl = this.goalDao;
      var sqliteStatement = goalDaoImpl.database.compileStatement(sql);
      // Parameters are 1-based: with ids [a, b, c], a binds at 1, b at 2 and c at 3.
      int argsIndex = 1;
      
      for (Goal.ServerId _item : (List<Goal.ServerId>) this.serverIds) {
         goalDaoImpl.converters.getClass();
         var l = ValueConverters.idValue(_item);
         
         // An id that converts to null is bound as NULL at its own position, so the next id still
         // lands one index later.
         if (l == null) {
            sqliteStatement.bindNull(argsIndex);
         } else {
            sqliteStatement.bindLong(argsIndex, l);
         }

         argsIndex = argsIndex + 1;
      }

      goalDaoImpl.database.beginTransaction();

      try {
         try {
            sqliteStatement.executeUpdateDelete();
            goalDaoImpl.database.setTransactionSuccessful();
            if (sqliteGoalDao != null) {
               sqliteGoalDao.setStatus(SpanStatus.OK);
            }

            // Returning inside the try still runs the finally block, so the transaction ends and
            // the span finishes before the caller gets Unit.INSTANCE.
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
