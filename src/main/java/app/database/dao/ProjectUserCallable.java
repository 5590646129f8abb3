/*
 * Runs one of two database jobs, chosen by kind. Kind 0 reads a single number from a ProjectDao
 * query and turns it into a Boolean. Any other kind writes a DatabaseUser through UserDao's insert
 * adapter, between t() and B(). Both branches open a child tracing span only when a current parent
 * span exists, mark it INTERNAL_ERROR with the exception on failure, and finish it on every path.
 */
package app.database.dao;

import android.database.Cursor;

import app.model.DatabaseUser;
import java.util.concurrent.Callable;

    public final class ProjectUserCallable implements Callable {
        /**
         * kind decides both the branch and how owner and argument are cast. For 0, owner must be a
         * ProjectDaoImpl with a d5.s_2 argument; for anything else, a UserDaoImpl with a
         * DatabaseUser. Any other pairing makes call() throw ClassCastException.
         */
        public final int kind;
        public final Object owner;
        public final Object argument;

        public ProjectUserCallable(Object owner, int kind, Object argument) {
            this.kind = kind;
            this.owner = owner;
            this.argument = argument;
        }

        @Override
        public final Object call() {
            Object result;

            switch (this.kind) {
                case 0:
                    io.sentry.M_2 parentSpan = io.sentry.H0_2.c();
                    io.sentry.M_2 dbSpan = null;

                    if (parentSpan != null) {
                        dbSpan = parentSpan.z("db.sql.room", "com.weltera.database.dao.ProjectDao");
                    }

                    ProjectDaoImpl projectDao = (ProjectDaoImpl) owner;

                    d5.o_2 database = projectDao.database;

                    d5.s_2 queryStatement = (d5.s_2) argument;

                    Cursor cursor = f5.b_2.c(database, queryStatement, false);

                    try {
                        try {
                            int count = 0;

                            // Only the first column of the first row counts: a value of 5 gives
                            // true, 0 gives false, and a result with no rows also gives false.
                            if (cursor.moveToFirst()) {
                                int value = cursor.getInt(0);
                                if (value != 0) {
                                    count = 1;
                                }

                                result = count != 0;
                            } else {
                                result = Boolean.FALSE;
                            }
                        } catch (Exception e) {
                            if (dbSpan != null) {
                                dbSpan.a(io.sentry.B1_2.INTERNAL_ERROR);
                                dbSpan.i(e);
                            }

                            throw e;
                        }
                    } catch (Throwable e) {
                        cursor.close();
                        if (dbSpan != null) {
                            dbSpan.n();
                        }

                        queryStatement.p();
                        throw e;
                    }

                    // On success the span gets OK through j(), instead of the a() and n() pair
                    // used on the failure path.
                    cursor.close();
                    if (dbSpan != null) {
                        dbSpan.j(io.sentry.B1_2.OK);
                    }

                    queryStatement.p();

                    return result;

                default:
                    io.sentry.M_2 parentSpan2 = io.sentry.H0_2.c();
                    io.sentry.M_2 dbSpan2;

                    if (parentSpan2 != null) {
                        dbSpan2 = parentSpan2.z("db.sql.room", "com.weltera.database.dao.UserDao");
                    } else {
                        dbSpan2 = null;
                    }

                    UserDaoImpl userDao = (UserDaoImpl) owner;

                    d5.o_2 roomDatabase = userDao.database;
                    roomDatabase.t();

                    try {
                        userDao.userInsertAdapter.h((DatabaseUser) argument);
                        // G() runs only after the insert returns normally, while B() in the
                        // finally block runs either way.
                        roomDatabase.G();

                        if (dbSpan2 != null) {
                            dbSpan2.a(io.sentry.B1_2.OK);
                        }
                    } catch (Exception e) {
                        if (dbSpan2 != null) {
                            dbSpan2.a(io.sentry.B1_2.INTERNAL_ERROR);
                            dbSpan2.i(e);
                        }

                        throw e;
                    } finally {
                        roomDatabase.B();
                        if (dbSpan2 != null) {
                            dbSpan2.n();
                        }
                    }

                    result = Ng.y_2.a;
                    return result;
            }
        }
    }
