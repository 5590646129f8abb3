/*
 * Deletes rows matching one sync status through the SyncDaoImpl's pooled tagsDeleteQuery
 * statement, inside a transaction traced as a Sentry child span, and returns the number of rows
 * removed. The statement is acquired, bound and run. It is released back to the pool only after
 * the transaction ends without an exception.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.sync.SyncStatus;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;

public final class SyncStatusCountQuery implements Callable {
   public final SyncDaoImpl syncDao;
   public final SyncStatus syncStatus;
   
   public SyncStatusCountQuery(SyncDaoImpl syncDaoImpl, SyncStatus syncStatus) {
      this.syncDao = syncDaoImpl;
      this.syncStatus = syncStatus;
   }
   
   @Override
   public Object call() throws Exception {
      var span = Sentry.getSpan();
      var sqliteGoalDao = span;
      
      if (span != null) {
         sqliteGoalDao = span.startChild("db.sql.room", "com.weltera.database.dao.SyncDao");
      }
      
      var sqliteStatement = this.syncDao.tagsDeleteQuery.acquire();
      SyncDaoImpl syncDaoImpl = this.syncDao;
      // getClass() serves only to throw if idConverter is null; enumName is a static call.
      syncDaoImpl.idConverter.getClass();
      sqliteStatement.bindString(1, ValueConverters.enumName(this.syncStatus));
      syncDaoImpl.database.beginTransaction();

      Integer result;
      try {
         try {
            // The count comes from executeUpdateDelete, so a status with no matching rows returns
            // 0, not null.
            result = sqliteStatement.executeUpdateDelete();
            syncDaoImpl.database.setTransactionSuccessful();
            if (sqliteGoalDao != null) {
               sqliteGoalDao.setStatus(SpanStatus.OK);
            }
         } catch (Exception e) {
            if (sqliteGoalDao != null) {
               sqliteGoalDao.setStatus(SpanStatus.INTERNAL_ERROR);
               sqliteGoalDao.setThrowable(e);
            }

            throw e;
         }
      } finally {
         syncDaoImpl.database.endTransaction();
         if (sqliteGoalDao != null) {
            sqliteGoalDao.finish();
         }
      }

      syncDaoImpl.tagsDeleteQuery.release(sqliteStatement);
      return result;
   }
}
