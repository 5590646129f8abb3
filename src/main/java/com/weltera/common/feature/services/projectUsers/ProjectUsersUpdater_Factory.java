/*
 * Supplies ProjectUsersUpdater objects to Dagger from four providers: a users API client and the
 * workspace, user and project repositories. The constructor only stores the providers. get()
 * resolves all four in one call and hands them to newInstance, so each get() builds a new updater
 * from whatever the providers return at that time. create() builds the factory, and newInstance()
 * builds the updater from values already at hand.
 */
package com.weltera.common.feature.services.projectUsers;

import com.weltera.api.clients.UsersClient;
import com.weltera.repository.interfaces.ProjectRepository;
import com.weltera.repository.interfaces.UserRepository;
import com.weltera.repository.interfaces.WorkspaceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectUsersUpdater_Factory implements Factory<ProjectUsersUpdater> {
  private final Provider<UsersClient> userClientProvider;

  private final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  public ProjectUsersUpdater_Factory(Provider<UsersClient> userClientProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider) {
    this.userClientProvider = userClientProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public ProjectUsersUpdater get() {
    // The argument order follows the ProjectUsersUpdater constructor, which takes the client first
    // and then the workspace, user and project repositories.
    return newInstance(userClientProvider.get(), workspaceRepositoryProvider.get(), userRepositoryProvider.get(), projectRepositoryProvider.get());
  }

  public static ProjectUsersUpdater_Factory create(Provider<UsersClient> userClientProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider) {
    return new ProjectUsersUpdater_Factory(userClientProvider, workspaceRepositoryProvider, userRepositoryProvider, projectRepositoryProvider);
  }

  public static ProjectUsersUpdater newInstance(UsersClient userClient,
      WorkspaceRepository workspaceRepository, UserRepository userRepository,
      ProjectRepository projectRepository) {
    return new ProjectUsersUpdater(userClient, workspaceRepository, userRepository, projectRepository);
  }
}
