/*
 * Runs one of two database jobs, chosen by kind. Kind 0 inserts a DatabaseFavorite through
 * FavoriteDao's insert adapter and returns the Long it yields. Any other kind runs a TaskDao query
 * and reports whether its first value is nonzero. Each branch opens a child span under the current
 * parent, if any, marks it INTERNAL_ERROR with the exception on failure, and finishes it on every
 * path.
 */
package app.database.dao;

import android.database.Cursor;

import app.model.DatabaseFavorite;
import java.util.concurrent.Callable;

    public final class QueryCallable implements Callable {
        /**
         * owner, though declared as DurationFormat, must be a FavoriteDaoImpl for kind 0 and a
         * TaskDaoImpl otherwise. argument must match: a DatabaseFavorite for kind 0, a d5.s_2
         * otherwise. A mismatch throws ClassCastException in call().
         */
        public final int kind;

        public final DurationFormat owner;

        public final Object argument;

        /**
         * Arguments come in (owner, argument, kind) order, unlike ProjectUserCallable, which takes
         * (owner, kind, argument).
         */
        public QueryCallable(DurationFormat owner, Object argument, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.argument = argument;
        }

        @Override
        public final Object call() {
            switch (this.kind) {
                case 0:
                    io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
                    io.sentry.M_2 dbSpan;

                    if (parentSpan != null) {
                        dbSpan = parentSpan.z("db.sql.room", "com.weltera.database.dao.FavoriteDao");
                    } else {
                        dbSpan = null;
                    }

                    FavoriteDaoImpl favoriteDao = (FavoriteDaoImpl) owner;

                    d5.o_2 database = favoriteDao.database;
                    database.t();

                    try {
                        // The Long is returned only after G() has run, and B() in the finally
                        // block runs even when the insert throws.
                        Long result = favoriteDao.insertAdapter.i((DatabaseFavorite) argument);
                        database.G();

                        if (dbSpan != null) {
                            dbSpan.a(io.sentry.B1_2.OK);
                        }

                        return result;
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

                default:
                    io.sentry.M_2 parentSpan2 = io.sentry.H0_2.c();
                    io.sentry.M_2 dbSpan2;

                    if (parentSpan2 != null) {
                        dbSpan2 = parentSpan2.z("db.sql.room", "com.weltera.database.dao.TaskDao");
                    } else {
                        dbSpan2 = null;
                    }

                    TaskDaoImpl taskDao = (TaskDaoImpl) owner;

                    d5.o_2 database2 = taskDao.database;
                    d5.s_2 query = (d5.s_2) argument;
                    Cursor cursor = f5.b_2.c(database2, query, false);

                    Boolean result;

                    try {
                        try {
                            // An empty result yields false; otherwise a first-column value of 3
                            // yields true and 0 yields false.
                            if (cursor.moveToFirst()) {
                                result = cursor.getInt(0) != 0;
                            } else {
                                result = false;
                            }
                        } catch (Exception e) {
                            if (dbSpan2 != null) {
                                dbSpan2.a(io.sentry.B1_2.INTERNAL_ERROR);
                                dbSpan2.i(e);
                            }

                            throw e;
                        }
                    } catch (Throwable e) {
                        cursor.close();
                        if (dbSpan2 != null) {
                            dbSpan2.n();
                        }

                        query.p();
                        throw e;
                    }

                    cursor.close();
                    if (dbSpan2 != null) {
                        dbSpan2.j(io.sentry.B1_2.OK);
                    }

                    query.p();

                    return result;
            }
        }
    }
