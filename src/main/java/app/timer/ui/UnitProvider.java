package app.timer.ui;

import functions.Function0;
import lang.Unit;

/**
 * Always returns Unit.
 */
public final class UnitProvider implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
