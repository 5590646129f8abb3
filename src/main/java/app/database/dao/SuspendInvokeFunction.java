/*
 * Adapts a suspend block into a Function1 that takes a continuation and runs the block through
 * BlockRunner.Invoker.
 */
package app.database.dao;

import coroutines.Continuation;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class SuspendInvokeFunction implements Function1 {
   public final WorkspaceDaoImpl dao;
   public final Function1 block;

   public SuspendInvokeFunction(WorkspaceDaoImpl dao, SuspendBlock block) {
      this.dao = dao;
      this.block = block;
   }

   @Override
   public final Object invoke(Object continuation) {
      Continuation cont = (Continuation)continuation;
      this.dao.getClass();
      Object result = BlockRunner.Invoker.run((SuspendBlock)this.block, cont);
      // Any result other than the suspension marker is replaced by Unit, so callers see either
      // "suspended" or Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
