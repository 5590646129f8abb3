/*
 * Builds LoadEventSuggestionsEffect objects by merging two dependencies resolved from providers
 * with six values the caller supplies on each call. Unlike the other factories it implements no
 * Factory interface, because get() needs arguments; LoadEventSuggestionsEffect_Factory_Impl wraps
 * it to satisfy LoadEventSuggestionsEffect.Factory. newInstance fixes the constructor order:
 * dispatcher provider, API client, then workspaces, projects, tags, tasks, the external event map
 * and the event.
 */
package com.weltera.calendar.contextualmenu.domain;

import com.weltera.api.clients.externalCalendars.ExternalCalendarsApiClient;
import com.weltera.komposable.scope.DispatcherProvider;
import app.timeentry2.CalendarEvent;
import app.timeentry2.ExternalCalendarEvent;
import app.timeentry2.Project;
import app.timeentry2.Tag;
import app.timeentry2.Task;
import app.timeentry2.Workspace;

import java.util.Collection;
import java.util.Map;

import javax.inject.Provider;

public final class LoadEventSuggestionsEffect_Factory {
  /**
   * Despite the name this holds a Provider of DispatcherProvider; get() unwraps one level before
   * passing it on.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ExternalCalendarsApiClient> externalCalendarsApiClientProvider;

  public LoadEventSuggestionsEffect_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ExternalCalendarsApiClient> externalCalendarsApiClientProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.externalCalendarsApiClientProvider = externalCalendarsApiClientProvider;
  }

  /**
   * The caller's collections, map and event are passed through as given; only the dispatcher
   * provider and the API client are resolved here, from their providers, on every call.
   */
  public LoadEventSuggestionsEffect get(Collection<Workspace> workspaces,
      Collection<Project> projects, Collection<Tag> tags, Collection<Task> tasks,
      Map<ExternalCalendarEvent.ServerId, ExternalCalendarEvent> externalCalendarEvents, CalendarEvent event) {
    return newInstance(dispatcherProvider.get(), externalCalendarsApiClientProvider.get(), workspaces, projects, tags, tasks, externalCalendarEvents, event);
  }

  public static LoadEventSuggestionsEffect_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ExternalCalendarsApiClient> externalCalendarsApiClientProvider) {
    return new LoadEventSuggestionsEffect_Factory(dispatcherProvider, externalCalendarsApiClientProvider);
  }

  public static LoadEventSuggestionsEffect newInstance(DispatcherProvider dispatcherProvider,
      ExternalCalendarsApiClient externalCalendarsApiClient, Collection<Workspace> workspaces,
      Collection<Project> projects, Collection<Tag> tags, Collection<Task> tasks,
      Map<ExternalCalendarEvent.ServerId, ExternalCalendarEvent> externalCalendarEvents, CalendarEvent event) {
    return new LoadEventSuggestionsEffect(dispatcherProvider, externalCalendarsApiClient, workspaces, projects, tags, tasks, externalCalendarEvents, event);
  }
}
