/*
 * Fills an existing billable receiver in two steps. injectMembers first writes the dispatcher
 * field declared in the widget base, through the base's own injector, and then writes the
 * receiver's own work manager field.
 */
package com.weltera.widgets.billable;

import app.widget.billable.BaseWidgetProvider_MembersInjector;
import com.weltera.common.providers.WorkManagerProvider;
import com.weltera.komposable.scope.DispatcherProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Fills the billable widget receiver's dispatchers (from its base) and work manager provider.
 */
public final class BillableWidgetReceiver_MembersInjector implements MembersInjector<BillableWidgetReceiver> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<WorkManagerProvider> workManagerProvider;

  public BillableWidgetReceiver_MembersInjector(Provider<DispatcherProvider> dispatcherProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.workManagerProvider = workManagerProvider;
  }

  public static MembersInjector<BillableWidgetReceiver> create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<WorkManagerProvider> workManagerProvider) {
    return new BillableWidgetReceiver_MembersInjector(dispatcherProvider, workManagerProvider);
  }

  @Override
  public void injectMembers(BillableWidgetReceiver instance) {
    // Both providers are asked again on each call, so whether two receivers share an instance
    // depends on how those types are bound, not on this class.
    BaseWidgetProvider_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    injectWorkManagerProvider(instance, workManagerProvider.get());
  }

  /**
   * Writes the field directly, so workManagerProvider on the receiver must stay visible to this
   * package; the annotation records which field is filled.
   */
  @InjectedFieldSignature("com.weltera.widgets.billable.BillableWidgetReceiver.workManagerProvider")
  public static void injectWorkManagerProvider(BillableWidgetReceiver instance,
      WorkManagerProvider workManagerProvider) {
    instance.workManagerProvider = workManagerProvider;
  }
}
