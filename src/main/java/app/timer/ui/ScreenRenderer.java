/*
 * Recomposition callback that draws the timer page again from values captured at construction.
 * These are the lifecycle owner, the page state, five view models, a time service and the change
 * flags. invoke casts its first argument to Composer and ignores the second. It then sets bit 0 of
 * the flags through updateChangedFlags and passes everything to HomeScreens.TimerPage.
 */
package app.timer.ui;

import androidx.lifecycle.LifecycleOwner;
import app.feedback.ui.UserRatingStoreViewModel;
import compose.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import onboardingui.OnboardingStoreViewModel;
import pomodoro.ui.EditPomodoroViewModel;
import pomodoro.ui.PomodoroViewModel;
import runtime.TunnelClient;
import time.TimeService;

public final class ScreenRenderer implements Function2 {
    public final LifecycleOwner lifecycleOwner;
    public final TimerPageState pageState;
    public final UserRatingStoreViewModel userRatingStoreViewModel;
    public final TimeEntriesLogStoreViewModel timeEntriesLogStoreViewModel;
    public final OnboardingStoreViewModel onboardingStoreViewModel;
    public final PomodoroViewModel pomodoroViewModel;
    public final EditPomodoroViewModel editPomodoroViewModel;
    public final TimeService timeService;
    /**
     * Change bitmask from the composable that created this callback; it is read only in invoke.
     */
    public final int changed;

    /**
     * Every argument is stored as given with no null checks, so a null reaches TimerPage
     * unchanged.
     */
    public ScreenRenderer(LifecycleOwner lifecycleOwner, TimerPageState pageState, UserRatingStoreViewModel userRatingStoreViewModel, TimeEntriesLogStoreViewModel timeEntriesLogStoreViewModel, OnboardingStoreViewModel onboardingStoreViewModel, PomodoroViewModel pomodoroViewModel, EditPomodoroViewModel editPomodoroViewModel, TimeService timeService, int changed) {
        this.lifecycleOwner = lifecycleOwner;
        this.pageState = pageState;
        this.userRatingStoreViewModel = userRatingStoreViewModel;
        this.timeEntriesLogStoreViewModel = timeEntriesLogStoreViewModel;
        this.onboardingStoreViewModel = onboardingStoreViewModel;
        this.pomodoroViewModel = pomodoroViewModel;
        this.editPomodoroViewModel = editPomodoroViewModel;
        this.timeService = timeService;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // For example a captured 0 becomes 1 before updateChangedFlags; the result is passed as
        // TimerPage's last argument.
        int number = TunnelClient.updateChangedFlags(this.changed | 1);
        EditPomodoroViewModel editViewModel = this.editPomodoroViewModel;
        TimeService timeService = this.timeService;
        // Arguments must follow TimerPage's parameter order. The eight captured values come first,
        // then the composer, then the updated flags.
        HomeScreens.TimerPage(this.lifecycleOwner, this.pageState, this.userRatingStoreViewModel, this.timeEntriesLogStoreViewModel, this.onboardingStoreViewModel, this.pomodoroViewModel, editViewModel, timeService, composer, number);
        return Unit.INSTANCE;
    }
}
