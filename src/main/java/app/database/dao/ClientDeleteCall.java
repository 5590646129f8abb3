/*
 * Deletes one client row by its local id inside a database transaction, tracing the work as a
 * Sentry child span when a span is active. call() acquires the DAO's pooled delete statement,
 * binds the converted id, executes it, commits and returns Unit.INSTANCE. The DAO's converters,
 * database and statement pool are the state it shares.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.lang.Unit;
import app.timeentry2.Client;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;

public final class ClientDeleteCall implements Callable {
   public final ClientDaoImpl clientDao;
   public final Client.ClientLocalId client;
   
   public ClientDeleteCall(ClientDaoImpl clientDao, Client.ClientLocalId localId) {
      this.clientDao = clientDao;
      this.client = localId;
   }
   
   public Object call() throws Exception {
      var span = Sentry.getSpan();
      // Stays null when no span is active, so every span call below is guarded by a null check.
      var sqliteClientDao = span;
      
      if (span != null) {
         sqliteClientDao = span.startChild("db.sql.room", "com.weltera.database.dao.ClientDao");
      }
      
      var sqliteStatement = this.clientDao.deleteByRawIdStatement.acquire();
      ClientDaoImpl clientDaoImpl = this.clientDao;
      // getClass() only forces a NullPointerException if converters is null; idValue itself is a
      // static call.
      clientDaoImpl.converters.getClass();
      var l = ValueConverters.idValue(this.client);

      if (l == null) {
         sqliteStatement.bindNull(1);
      } else {
         sqliteStatement.bindLong(1, l);
      }

      // If setTransactionSuccessful is never reached, endTransaction in the finally block rolls
      // the delete back.
      clientDaoImpl.database.beginTransaction();

      Unit unit;
      try {
         try {
            sqliteStatement.executeUpdateDelete();
            clientDaoImpl.database.setTransactionSuccessful();
            if (sqliteClientDao != null) {
               sqliteClientDao.setStatus(SpanStatus.OK);
            }

            unit = Unit.INSTANCE;
         } catch (Exception e) {
            if (sqliteClientDao != null) {
               sqliteClientDao.setStatus(SpanStatus.INTERNAL_ERROR);
               sqliteClientDao.setThrowable(e);
            }

            throw e;
         }
      } finally {
         clientDaoImpl.database.endTransaction();
         if (sqliteClientDao != null) {
            sqliteClientDao.finish();
         }
      }

      // The statement is only handed back after a successful run
      clientDaoImpl.deleteByRawIdStatement.release(sqliteStatement);
      return unit;
   }
}
