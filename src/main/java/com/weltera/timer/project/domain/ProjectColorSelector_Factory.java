/*
 * Supplies ProjectColorSelector objects, which need no dependencies, through one shared factory
 * instance.
 */
package com.weltera.timer.project.domain;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectColorSelector_Factory implements Factory<ProjectColorSelector> {
  @Override
  public ProjectColorSelector get() {
    // Each call builds a new selector; the factory itself is shared, but the selectors it returns
    // are not.
    return newInstance();
  }

  public static ProjectColorSelector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProjectColorSelector newInstance() {
    return new ProjectColorSelector();
  }

  private static final class InstanceHolder {
    private static final ProjectColorSelector_Factory INSTANCE = new ProjectColorSelector_Factory();
  }
}
