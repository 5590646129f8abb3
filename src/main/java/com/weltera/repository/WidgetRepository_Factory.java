package com.weltera.repository;

import time.TimeService;
import com.weltera.database.dao.ClientDao;
import com.weltera.database.dao.ProjectDao;
import com.weltera.database.dao.TagDao;
import com.weltera.database.dao.TaskDao;
import com.weltera.database.dao.TimeEntryDao;
import com.weltera.database.dao.UserDao;
import com.weltera.database.dao.WorkspaceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the widget repository from the time service and seven DAOs.
 */
public final class WidgetRepository_Factory implements Factory<WidgetRepository> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<TimeEntryDao> timeEntryDaoProvider;

  private final Provider<WorkspaceDao> workspaceDaoProvider;

  private final Provider<ProjectDao> projectDaoProvider;

  private final Provider<ClientDao> clientDaoProvider;

  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<TagDao> tagDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  public WidgetRepository_Factory(Provider<TimeService> timeServiceProvider,
      Provider<TimeEntryDao> timeEntryDaoProvider, Provider<WorkspaceDao> workspaceDaoProvider,
      Provider<ProjectDao> projectDaoProvider, Provider<ClientDao> clientDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<TagDao> tagDaoProvider,
      Provider<UserDao> userDaoProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.timeEntryDaoProvider = timeEntryDaoProvider;
    this.workspaceDaoProvider = workspaceDaoProvider;
    this.projectDaoProvider = projectDaoProvider;
    this.clientDaoProvider = clientDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public WidgetRepository get() {
    // Eight providers resolved in constructor order; swapping two DAO arguments of different types
    // will not compile, but order still has to match the constructor.
    return newInstance(timeServiceProvider.get(), timeEntryDaoProvider.get(), workspaceDaoProvider.get(), projectDaoProvider.get(), clientDaoProvider.get(), taskDaoProvider.get(), tagDaoProvider.get(), userDaoProvider.get());
  }

  public static WidgetRepository_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<TimeEntryDao> timeEntryDaoProvider, Provider<WorkspaceDao> workspaceDaoProvider,
      Provider<ProjectDao> projectDaoProvider, Provider<ClientDao> clientDaoProvider,
      Provider<TaskDao> taskDaoProvider, Provider<TagDao> tagDaoProvider,
      Provider<UserDao> userDaoProvider) {
    return new WidgetRepository_Factory(timeServiceProvider, timeEntryDaoProvider, workspaceDaoProvider, projectDaoProvider, clientDaoProvider, taskDaoProvider, tagDaoProvider, userDaoProvider);
  }

  /**
   * Lets callers that already hold the DAOs build the repository without providers.
   */
  public static WidgetRepository newInstance(TimeService timeService, TimeEntryDao timeEntryDao,
      WorkspaceDao workspaceDao, ProjectDao projectDao, ClientDao clientDao, TaskDao taskDao,
      TagDao tagDao, UserDao userDao) {
    return new WidgetRepository(timeService, timeEntryDao, workspaceDao, projectDao, clientDao, taskDao, tagDao, userDao);
  }
}
