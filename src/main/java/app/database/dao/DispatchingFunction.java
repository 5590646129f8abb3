/*
 * Wraps one deferred suspend DAO call as a Function1 that is invoked later with a continuation.
 * The constructor stores a target DAO, an integer selector and one argument. invoke casts all
 * three according to the selector and forwards them with the continuation to either the project
 * insert or the user set call. Whatever that call returns, including a suspension marker, is
 * passed straight back.
 */
package app.database.dao;

import app.model.DatabaseProject;
import app.model.DatabaseUser;
import coroutines.Continuation;
import functions.Function1;

public final class DispatchingFunction implements Function1 {
   public final int classId;
   public final Object target;
   public final Object argument;

   public DispatchingFunction(Object target, int classId, Object argument) {
      this.classId = classId;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Object invoke(Object continuation) {
      int classId = this.classId;
      Continuation cont = (Continuation)continuation;
      // classId selects which suspend DAO call this function forwards to
      switch(classId) {
      case 0:
         ProjectDaoImpl projectDao = (ProjectDaoImpl)this.target;
         // getClass() forces a NullPointerException here if target is null, before the forward is
         // attempted.
         projectDao.getClass();
         return ProjectDao.insertTaskSuspendImpl(projectDao, (DatabaseProject)this.argument, cont);
      // Every classId other than 0 lands here, so target must then be a UserDaoImpl and argument a
      // DatabaseUser.
      default:
         UserDaoImpl userDao = (UserDaoImpl)this.target;
         userDao.getClass();
         return UserDao.DefaultImpls.set(userDao, (DatabaseUser)this.argument, cont);
      }
   }
}
