package com.weltera.api.network.interceptors

import javax.inject.Inject

/**
 * The interceptor its given Dagger factory builds; the factory only constructs it, and nothing in
 * the app adds it to a client.
 */
class ExceptionMessageInterceptor @Inject constructor()
