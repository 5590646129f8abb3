package com.weltera.repository.di;

/**
 * Empty holder whose only job is to pull RepositoryBindModule into the singleton component through
 * the includes list.
 */
@dagger.Module(includes = RepositoryBindModule.class)
public final class HiltWrapper_RepositoryBindModule {
}
