/*
 * Background job that subscribes a push token with the push services API. doWork reads the token
 * from the input data under fcmTokenKey, runs a validity check, subscribes, and then stores the
 * token as previously registered. Any throwable from these steps is logged and turned into a
 * failed result, so WorkManager does not retry the job.
 */
package com.weltera.common.services.tokens

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.weltera.api.exceptions.InvalidTokenException
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.withContext
import com.weltera.api.clients.pushServices.PushServicesApiClient
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber
import app.api.TokenValidityChecker

internal class FcmTokenSubscribeWorker @AssistedInject constructor(
	@Assisted context: Context,
	@Assisted parameters: WorkerParameters,
	private val pushServicesApiClient: PushServicesApiClient,
	private val tokenStorage: TokenStorage,
	private val tokenValidityChecker: TokenValidityChecker,
	private val dispatcherProvider: DispatcherProvider
) : CoroutineWorker(context, parameters) {
	override suspend fun doWork(): Result = withContext(dispatcherProvider.io) {
		try {
			val fcmToken = inputData.getString("fcmTokenKey") ?: throw IllegalArgumentException("fcmTokenKey not provided")
			if (!tokenValidityChecker.isValid()) {
				throw InvalidTokenException()
			}
			pushServicesApiClient.subscribe(fcmToken)
			// Runs only after subscribe returns, so a failed call never records the token.
			tokenStorage.setPreviouslyRegisteredToken(fcmToken)
			Result.success()
		} catch (throwable: Throwable) {
			Timber.tag("FcmTokenSubscribeWorker").e(throwable)
			Result.failure()
		}
	}
}
