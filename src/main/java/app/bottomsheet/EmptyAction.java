package app.bottomsheet;

import functions.Function0;
import lang.Unit;

/**
 * Always returns Unit and does nothing.
 */
public final class EmptyAction implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
