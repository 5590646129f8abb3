/*
 * Fills AddEditGoalFragment's timerStore field from a store provider. injectMembers asks the
 * provider for a store on each call and hands it to the static injectTimerStore, which only
 * assigns the field.
 */
package addedit.goal.ui;

import app.timer2.Action;
import app.timer2.TimerState;
import com.weltera.komposable.architecture.Store;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the timer store into AddEditGoalFragment.
 */
public final class AddEditGoalFragment_MembersInjector implements MembersInjector<AddEditGoalFragment> {
  private final Provider<Store<TimerState, Action>> timerStoreProvider;

  public AddEditGoalFragment_MembersInjector(Provider<Store<TimerState, Action>> timerStoreProvider) {
    this.timerStoreProvider = timerStoreProvider;
  }

  public static MembersInjector<AddEditGoalFragment> create(Provider<Store<TimerState, Action>> timerStoreProvider) {
    return new AddEditGoalFragment_MembersInjector(timerStoreProvider);
  }

  @Override
  public void injectMembers(AddEditGoalFragment instance) {
    // The provider is asked anew on each injection; whether it returns the same store every time
    // depends on its binding.
    injectTimerStore(instance, timerStoreProvider.get());
  }

  @InjectedFieldSignature("addedit.goal.ui.AddEditGoalFragment.timerStore")
  public static void injectTimerStore(AddEditGoalFragment instance, Store<TimerState, Action> timerStore) {
    instance.timerStore = timerStore;
  }
}
