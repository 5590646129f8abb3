/*
 * Builds DatabaseWorkspaceRepository from two DAOs, one for users and one for workspaces, plus a
 * WorkspaceResources object. The three providers are held unresolved and queried only inside get,
 * which forwards the results to newInstance and from there to the constructor.
 */
package com.weltera.repository;

import com.weltera.database.dao.UserDao;
import com.weltera.database.dao.WorkspaceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseWorkspaceRepository_Factory implements Factory<DatabaseWorkspaceRepository> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<WorkspaceDao> workspaceDaoProvider;

  /**
   * WorkspaceResources lives in this same package, so it needs no import.
   */
  private final Provider<WorkspaceResources> resourcesProvider;

  public DatabaseWorkspaceRepository_Factory(Provider<UserDao> userDaoProvider,
      Provider<WorkspaceDao> workspaceDaoProvider,
      Provider<WorkspaceResources> resourcesProvider) {
    this.userDaoProvider = userDaoProvider;
    this.workspaceDaoProvider = workspaceDaoProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Resolves users, workspaces, then resources, and returns a new repository each time.
   */
  @Override
  public DatabaseWorkspaceRepository get() {
    return newInstance(userDaoProvider.get(), workspaceDaoProvider.get(), resourcesProvider.get());
  }

  public static DatabaseWorkspaceRepository_Factory create(Provider<UserDao> userDaoProvider,
      Provider<WorkspaceDao> workspaceDaoProvider,
      Provider<WorkspaceResources> resourcesProvider) {
    return new DatabaseWorkspaceRepository_Factory(userDaoProvider, workspaceDaoProvider, resourcesProvider);
  }

  public static DatabaseWorkspaceRepository newInstance(UserDao userDao,
      WorkspaceDao workspaceDao, WorkspaceResources resources) {
    return new DatabaseWorkspaceRepository(userDao, workspaceDao, resources);
  }
}
