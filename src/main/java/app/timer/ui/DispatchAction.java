/*
 * Click callback that sends one fixed event to a target chosen by id. Id 0 calls the target as a
 * Function1 with the pomodoro Clicked action. Id 1 dispatches a projects FilterSelected event to
 * the view model's store. Each id must be paired with a target of the type its branch casts to, or
 * invoke throws ClassCastException.
 */
package app.timer.ui;

import app.torverio.TorveRioViewModel;
import app.reports2.FilterType;
import app.reports2.ReportEvent;
import app.reports3.ProjectsSelectionViewModel;
import calendar.connect.TorveRioAction;
import com.weltera.timer.pomodoro.domain.PomodoroAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DispatchAction implements Function0 {
    /**
     * Selects the branch in invoke; only 0 and 1 have their own cases.
     */
    public final int id;
    /**
     * Untyped so one class can serve all branches; each branch casts it to the type it needs.
     */
    public final Object target;

    public DispatchAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                PomodoroAction.Clicked action = PomodoroAction.Clicked.INSTANCE;
                ((Function1) this.target).invoke(action);
                return Unit.INSTANCE;
            }
            case 1: {
                // A new event object is built on every click.
                ReportEvent.FilterSelected event = new ReportEvent.FilterSelected(FilterType.Projects);
                ProjectsSelectionViewModel viewModel = (ProjectsSelectionViewModel) this.target;
                viewModel.store.dispatch(event);
                return Unit.INSTANCE;
            }
            // Any other id treats target as a TorveRioViewModel.
            default: {
                TorveRioAction.Dismissed action = TorveRioAction.Dismissed.INSTANCE;
                ((TorveRioViewModel) this.target).dispatch(action);
                return Unit.INSTANCE;
            }
        }
    }
}
