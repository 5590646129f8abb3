package app.timer.ui;

import functions.Function0;
import lang.Unit;

/**
 * Always returns Unit and does nothing.
 */
public final class NoOpAction implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
