/*
 * Turns ten providers into a WidgetRepository: one TimeService, DAOs for time entries, workspaces,
 * projects, clients, tasks, tags, users and favorites, and the database object itself. The
 * constructor and create only capture providers, so building the factory touches no DAO. The
 * lookups happen inside get, and newInstance is the sole call site of the WidgetRepository
 * constructor, whether it is reached from get or called directly with ready values.
 */
package com.weltera.repository;

import time.TimeService;
import com.weltera.database.dao.ClientDao;
import com.weltera.database.dao.ProjectDao;
import com.weltera.database.dao.TagDao;
import com.weltera.database.dao.TaskDao;
import com.weltera.database.dao.TimeEntryDao;
import com.weltera.database.dao.UserDao;
import com.weltera.database.dao.WorkspaceDao;
import com.weltera.database.dao.FavoriteDao;
import com.weltera.database.TogglDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the widget repository from the time service, eight DAOs and the database (for the organizations).
 */
public final class WidgetRepository_Factory implements Factory<WidgetRepository> {
  /**
   * Provider fields are final and set once in the constructor. The factory holds no other state,
   * so one factory can serve any number of get calls.
   */
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<TimeEntryDao> timeEntryDaoProvider;

  private final Provider<WorkspaceDao> workspaceDaoProvider;

  private final Provider<ProjectDao> projectDaoProvider;

  private final Provider<ClientDao> clientDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<TagDao> tagDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  /**
   * The database provider comes last in the fields, the constructor, create, get and newInstance.
   * A new dependency has to take the same position in all five places.
   */
  private final Provider<TogglDatabase> togglDatabaseProvider;

  public WidgetRepository_Factory(Provider<TimeService> timeServiceProvider,
      Provider<TimeEntryDao> timeEntryDaoProvider, Provider<WorkspaceDao> workspaceDaoProvider,
      Provider<ProjectDao> projectDaoProvider, Provider<ClientDao> clientDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<TagDao> tagDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<TogglDatabase> togglDatabaseProvider) {
    // Plain assignments without null checks, so a null provider surfaces only as a
    // NullPointerException when get runs.
    this.timeServiceProvider = timeServiceProvider;
    this.timeEntryDaoProvider = timeEntryDaoProvider;
    this.workspaceDaoProvider = workspaceDaoProvider;
    this.projectDaoProvider = projectDaoProvider;
    this.clientDaoProvider = clientDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.togglDatabaseProvider = togglDatabaseProvider;
  }

  @Override
  public WidgetRepository get() {
    // Ten providers resolved in constructor order; swapping two DAO arguments of different types
    // will not compile, but order still has to match the constructor.
    return newInstance(timeServiceProvider.get(), timeEntryDaoProvider.get(), workspaceDaoProvider.get(), projectDaoProvider.get(), clientDaoProvider.get(), taskDaoProvider.get(), tagDaoProvider.get(), userDaoProvider.get(), favoriteDaoProvider.get(), togglDatabaseProvider.get());
  }

  /**
   * Forwards all ten providers to the constructor in the same order.
   */
  public static WidgetRepository_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<TimeEntryDao> timeEntryDaoProvider, Provider<WorkspaceDao> workspaceDaoProvider,
      Provider<ProjectDao> projectDaoProvider, Provider<ClientDao> clientDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<TagDao> tagDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<TogglDatabase> togglDatabaseProvider) {
    return new WidgetRepository_Factory(timeServiceProvider, timeEntryDaoProvider, workspaceDaoProvider, projectDaoProvider, clientDaoProvider, taskDaoProvider, tagDaoProvider, userDaoProvider, favoriteDaoProvider, togglDatabaseProvider);
  }

  /**
   * Each call returns a distinct WidgetRepository. Whether instances share DAOs or the database
   * depends only on what the caller passes.
   */
  public static WidgetRepository newInstance(TimeService timeService, TimeEntryDao timeEntryDao,
      WorkspaceDao workspaceDao, ProjectDao projectDao, ClientDao clientDao, TaskDao taskDao,
      TagDao tagDao, UserDao userDao, FavoriteDao favoriteDao, TogglDatabase togglDatabase) {
    return new WidgetRepository(timeService, timeEntryDao, workspaceDao, projectDao, clientDao, taskDao, tagDao, userDao, favoriteDao, togglDatabase);
  }
}
