/*
 * Supplies FrozenOrganizationReducer instances to Dagger. The reducer takes no dependencies, so
 * create() shares one factory object, built on first use through InstanceHolder, while each get()
 * still builds a new reducer.
 */
package com.weltera.restriction.organization.domain;

import dagger.internal.Factory;

public final class FrozenOrganizationReducer_Factory implements Factory<FrozenOrganizationReducer> {
  @Override
  public FrozenOrganizationReducer get() {
    return newInstance();
  }

  public static FrozenOrganizationReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FrozenOrganizationReducer newInstance() {
    return new FrozenOrganizationReducer();
  }

  private static final class InstanceHolder {
    private static final FrozenOrganizationReducer_Factory INSTANCE = new FrozenOrganizationReducer_Factory();
  }
}
