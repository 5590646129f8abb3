/*
 * Supplier that returns Boolean.FALSE on every call, whatever TimerListItems.items holds.
 */
package app.timer.ui;

import kotlin.jvm.functions.Function0;
import java.util.List;
import timelog.ListItemViewModel;

public final class ListEmptyCheck implements Function0 {

    @Override
    public final Object invoke() {
        List<ListItemViewModel> items = TimerListItems.items;
        return Boolean.FALSE;
    }
}
