/*
 * Runs one of two database calls chosen by kind, each traced as a Sentry child span. Kind 0 treats
 * owner as a SyncDaoImpl and argument as a SyncStatus. It deletes through the pooled
 * tasksDeleteQuery statement in a transaction and returns the affected row count. Any other kind
 * treats owner as a WorkspaceDaoImpl and argument as a RoomSQLiteQuery, and returns whether the
 * first column of the first row is non-zero. An owner or argument that does not match the kind
 * fails with ClassCastException.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.room.RoomSQLiteQuery;
import app.sync.SyncStatus;
import app.util.DBUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;

public final class DaoQueryCallable implements Callable {
   public final Object argument;

   /**
    * Cast in call() to SyncDaoImpl for kind 0 and to WorkspaceDaoImpl for every other kind.
    */
   public final Object owner;
   /**
    * Selects the branch in call(): 0 for the delete, every other value for the boolean query.
    */
   public final int kind;
   
   public DaoQueryCallable(Object owner, int kind, Object argument) {
      this.kind = kind;
      this.owner = owner;
      this.argument = argument;
   }
   
   @Override
   public Object call() throws Exception {
      switch (this.kind) {
         case 0: {
            ISpan span = Sentry.getSpan();
            var sqliteSyncDao = span;
            
            if (span != null) {
               sqliteSyncDao = span.startChild("db.sql.room", "com.weltera.database.dao.SyncDao");
            }
   
            SyncDaoImpl syncDaoImpl = (SyncDaoImpl)this.owner;
            var sqliteStatement = syncDaoImpl.tasksDeleteQuery.acquire();
            syncDaoImpl.idConverter.getClass();
            sqliteStatement.bindString(1, ValueConverters.enumName((SyncStatus)this.argument));
            syncDaoImpl.database.beginTransaction();
   
            Integer result;
            try {
               try {
                  // executeUpdateDelete returns the number of rows removed, boxed here as the
                  // Integer result; it is 0 when nothing matched.
                  result = sqliteStatement.executeUpdateDelete();
                  syncDaoImpl.database.setTransactionSuccessful();
                  if (sqliteSyncDao != null) {
                     sqliteSyncDao.setStatus(SpanStatus.OK);
                  }
               } catch (Exception e) {
                  if (sqliteSyncDao != null) {
                     sqliteSyncDao.setStatus(SpanStatus.INTERNAL_ERROR);
                     sqliteSyncDao.setThrowable(e);
                  }
   
                  throw e;
               }
            } finally {
               syncDaoImpl.database.endTransaction();
               if (sqliteSyncDao != null) {
                  sqliteSyncDao.finish();
               }
            }
            // The pooled statement goes back only after the transaction has ended without an
            // exception.
            syncDaoImpl.tasksDeleteQuery.release(sqliteStatement);
            return result;
         }
   
         default: {
            ISpan span = Sentry.getSpan();
            var sqliteSyncDao = span;
            
            if (span != null) {
               sqliteSyncDao = span.startChild("db.sql.room", "com.weltera.database.dao.WorkspaceDao");
            }
            
            var roomDatabase = ((WorkspaceDaoImpl)this.owner).database;
            var roomSQLiteQuery = (RoomSQLiteQuery)this.argument;
            var cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
            Boolean result;
            try {
               try {
                  // Only the first row is read: a first column holding 3 yields true, 0 yields
                  // false, and an empty result yields false.
                  if (cursor.moveToFirst()) {
                     var _tmp = cursor.getInt(0) != 0;
                     result = _tmp;
                     
                  } else {
                     result = Boolean.valueOf(false);
                  }
               } catch (Exception e) {
                  if (sqliteSyncDao != null) {
                     sqliteSyncDao.setStatus(SpanStatus.INTERNAL_ERROR);
                     sqliteSyncDao.setThrowable(e);
                  }

                  throw e;
               }
            } catch (Throwable e) {
               cursor.close();
               if (sqliteSyncDao != null) {
                  sqliteSyncDao.finish();
               }
               roomSQLiteQuery.release();
               throw e;
            }
            // On success the same cleanup runs in the same order, with the span finished as OK.
            cursor.close();
            if (sqliteSyncDao != null) {
               sqliteSyncDao.finish(SpanStatus.OK);
            }
            roomSQLiteQuery.release();
            return result;
         }
      }
   }
}
