/*
 * Supplies ContextualMenuDisplaySelector objects through one shared factory object; the selector
 * takes no dependencies, so each get() simply constructs a new one.
 */
package com.weltera.calendar.contextualmenu.domain;

import calendar2.ContextualMenuDisplaySelector;

import dagger.internal.Factory;

public final class ContextualMenuDisplaySelector_Factory implements Factory<ContextualMenuDisplaySelector> {
  @Override
  public ContextualMenuDisplaySelector get() {
    return newInstance();
  }

  public static ContextualMenuDisplaySelector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContextualMenuDisplaySelector newInstance() {
    return new ContextualMenuDisplaySelector();
  }

  /**
   * Class initialization creates the single factory lazily, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final ContextualMenuDisplaySelector_Factory INSTANCE = new ContextualMenuDisplaySelector_Factory();
  }
}
