/*
 * Dagger members injector for BaseWidgetProvider. On injectMembers it takes a DispatcherProvider
 * from the held provider and writes it into the receiver's field. The static
 * injectDispatcherProvider lets subclass injectors set the same field without an instance of this
 * class.
 */
package app.widget.billable;

import com.weltera.komposable.scope.DispatcherProvider;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Fills the widget receiver base's dispatchers.
 */
public final class BaseWidgetProvider_MembersInjector implements MembersInjector<BaseWidgetProvider> {
  /**
   * Queried again on every injectMembers call, so whether the same DispatcherProvider is reused
   * depends on the scope of its binding.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public BaseWidgetProvider_MembersInjector(Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<BaseWidgetProvider> create(
      Provider<DispatcherProvider> dispatcherProvider) {
    return new BaseWidgetProvider_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(BaseWidgetProvider instance) {
    injectDispatcherProvider(instance, dispatcherProvider.get());
  }

  @InjectedFieldSignature("app.widget.billable.BaseWidgetProvider.dispatcherProvider")
  public static void injectDispatcherProvider(BaseWidgetProvider instance,
      DispatcherProvider dispatcherProvider) {
    // A direct field write: a Kotlin lateinit property exposes its backing field with the
    // property's own visibility, here public.
    instance.dispatcherProvider = dispatcherProvider;
  }
}
