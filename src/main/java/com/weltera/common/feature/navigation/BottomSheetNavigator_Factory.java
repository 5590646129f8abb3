/*
 * Supplies BottomSheetNavigator objects to Dagger. The navigator takes no dependencies, so
 * create() hands out one shared stateless factory, and each get() constructs a new navigator.
 */
package com.weltera.common.feature.navigation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BottomSheetNavigator_Factory implements Factory<BottomSheetNavigator> {
  @Override
  public BottomSheetNavigator get() {
    return newInstance();
  }

  public static BottomSheetNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BottomSheetNavigator newInstance() {
    return new BottomSheetNavigator();
  }

  // INSTANCE is built only when create() first touches this holder, and the JVM's class
  // initialization runs that creation once.
  private static final class InstanceHolder {
    private static final BottomSheetNavigator_Factory INSTANCE = new BottomSheetNavigator_Factory();
  }
}
