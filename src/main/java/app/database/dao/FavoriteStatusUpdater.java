/*
 * Marks favorites whose isDeleted_status is still Syncing with a new status, using one UPDATE over
 * a list of local ids. call() builds the SQL, binds the two statuses and then one id per item, and
 * runs the statement between database.t() and database.B(). When a parent tracing span exists, the
 * outcome is reported on a child span.
 */
package app.database.dao;

import app.db.migrations.ValueConverters;
import app.sync.SyncStatus;
import app.timeentry2.Favorite;
import java.util.List;
import java.util.concurrent.Callable;

    public final class FavoriteStatusUpdater implements Callable {
        public final FavoriteDaoImpl dao;

        public final List items;

        public final SyncStatus syncStatus;

        public final SyncStatus newStatus;

        public FavoriteStatusUpdater(FavoriteDaoImpl dao, List items, SyncStatus newStatus) {
            // The status to replace is fixed to Syncing here rather than passed in, so only rows
            // still in Syncing can change.
            SyncStatus syncing = SyncStatus.Syncing;
            this.dao = dao;
            this.items = items;
            this.syncStatus = syncing;
            this.newStatus = newStatus;
        }

        @Override
        public final Object call() {
            io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
            io.sentry.M_2 dbSpan;


            if (parentSpan != null) {
                dbSpan = parentSpan.z("db.sql.room", "com.weltera.database.dao.FavoriteDao");
            } else {
                dbSpan = null;
            }

            // The CASE leaves other rows alone: a listed row in Syncing gets newStatus, while a
            // listed row in any other status keeps its own value.
            StringBuilder builder = D0.q2_2.a("\n        UPDATE favorites\n        SET isDeleted_status = CASE isDeleted_status WHEN ? THEN ? ELSE isDeleted_status" +
                    " END\n        WHERE rawId IN(");

            List itemList = this.items;

            q8.w_2.b(itemList.size(), builder);

            String sql = builder.append(")").append("\n").append("    ").toString();

            FavoriteDaoImpl favoriteDao = this.dao;

            i5.f_2 statement = favoriteDao.database.u(sql);

            favoriteDao.converters.getClass();

            // Positions are 1-based: 1 holds the status to match and 2 the new status. The ids
            // start at 3, so a two-item list fills positions 3 and 4.
            int index = 1;

            statement.D(index, ValueConverters.fromSyncStatus(this.syncStatus));

            ++index;

            statement.D(index, ValueConverters.fromSyncStatus(this.newStatus));

            ++index;

            for (Favorite.LocalId localId : (List<Favorite.LocalId>) itemList) {
                Long id = ValueConverters.idValue(localId);

                // A null id takes the R0 branch instead of m0 but still consumes its position, so
                // every later id stays aligned with the SQL text.
                if (id == null) {
                    statement.R0(index);
                } else {
                    statement.m0(index, id);
                }

                ++index;
            }

            d5.o_2 database = favoriteDao.database;
            database.t();

            try {
                statement.J();
                // database.G() is reached only when J() returns without throwing, while B() in the
                // finally block runs on both paths.
                database.G();
                if (dbSpan != null) {
                    dbSpan.a(io.sentry.B1_2.OK);
                }
                return Ng.y_2.a;
            } catch (Exception e) {
                if (dbSpan != null) {
                    dbSpan.a(io.sentry.B1_2.INTERNAL_ERROR);
                    dbSpan.i(e);
                }
                throw e;
            } finally {
                database.B();
                if (dbSpan != null) {
                    dbSpan.n();
                }
            }
        }
    }
