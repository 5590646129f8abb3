/*
 * Runs a TransactionBlock through SyncableDao2.DefaultImpls.transaction when invoked with a
 * Continuation, and reduces the outcome to Unit.
 */
package app.database.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

    public final class SuspendCallFunction implements Function1 {
        public final int switching_field;
        public final SyncableDao2 dao;
        /**
         * Declared as Function1 but filled only with the TransactionBlock passed to the
         * constructor, which invoke casts back.
         */
        public final Function1 block;

        public SuspendCallFunction(SyncableDao2 dao, TransactionBlock block, int i) {
            this.switching_field = i;
            this.dao = dao;
            this.block = block;
        }

        @Override
        public final Object invoke(Object obj) {
            Continuation continuation = (Continuation) obj;
            switch (this.switching_field) {
                case 0: {
                    Object result = SyncableDao2.DefaultImpls.transaction((TransactionBlock) this.block, continuation);
                    // A COROUTINE_SUSPENDED result is passed through so the coroutine can resume
                    // later. Any other result, whatever its value, becomes Unit. Both branches
                    // make the same call, so switching_field does not change the outcome.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
                default: {
                    Object result = SyncableDao2.DefaultImpls.transaction((TransactionBlock) this.block, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            }
        }
    }
