/*
 * Adapts LoadEventSuggestionsEffect_Factory to the LoadEventSuggestionsEffect.Factory interface,
 * so code asking for that interface receives this object and calls create() with its per-call
 * data, which is forwarded argument for argument to the delegate's get().
 */
package com.weltera.calendar.contextualmenu.domain;

import app.timeentry2.CalendarEvent;
import app.timeentry2.ExternalCalendarEvent;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.Task;
import app.timeentry2.Workspace;

import dagger.internal.InstanceFactory;

import java.util.Collection;
import java.util.Map;

import javax.inject.Provider;

public final class LoadEventSuggestionsEffect_Factory_Impl implements LoadEventSuggestionsEffect.Factory {
  private final LoadEventSuggestionsEffect_Factory delegateFactory;

  LoadEventSuggestionsEffect_Factory_Impl(LoadEventSuggestionsEffect_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoadEventSuggestionsEffect create(Collection<Workspace> workspaces,
      Collection<Project> projects, Collection<Tag> tags, Collection<Task> tasks,
      Map<ExternalCalendarEvent.ServerId, ExternalCalendarEvent> externalCalendarEvents, CalendarEvent event) {
    return delegateFactory.get(workspaces, projects, tags, tasks, externalCalendarEvents, event);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so every get() on the returned Provider yields that same
   * object; with the constructor package-private, this is the public way to build one.
   */
  public static Provider<LoadEventSuggestionsEffect.Factory> create(
      LoadEventSuggestionsEffect_Factory delegateFactory) {
    return InstanceFactory.create(new LoadEventSuggestionsEffect_Factory_Impl(delegateFactory));
  }
}
