/*
 * A callback that does nothing and returns the Kotlin Unit singleton.
 */
package app.bottomsheet;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EmptyAction implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
