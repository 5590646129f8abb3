/*
 * Uploads pending data for the users returned by the EventStore to HTTP capture endpoints, and
 * reports whether the pass finished without a server error. shouldUpload handles the user matching
 * the current EnvironmentState first, then the rest. For each user, uploadUserRecord sends the
 * initial record, identity and pending properties, and uploadSessionTracks sends session events in
 * batches through sendTrackBatch. Each helper returns a pair of (no server error, something
 * discarded), and any status other than 200 or 400 stops the whole pass. The instance remembers a
 * rejected current user and session between calls, which is why the factory hands out one shared
 * Uploader.
 */
package upload

import app.heap.DeviceInfoSource
import app.heap.EventStore
import app.heap.UploadFilter
import app.upload.UserToUpload
import com.google.protobuf.Timestamp
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.IdentifyProtos.UserIdentification
import io.heap.core.common.proto.TrackProtos.MessageBatch
import io.heap.core.common.proto.UserPropertiesProtos.UserProperties
import java.net.URI
import logging.LogLevel
import logging.LogManager
import network.HttpSender
import util.fromMillis
import util.toProto

internal class Uploader(
  private val infoBuilder: DeviceInfoSource,
  private val baseUri: URI) : UploadFilter {

  /**
   * Set when the current user's initial record gets a 400; after that, shouldUpload skips that
   * user's current-environment upload. It is only assigned in this class and never cleared.
   */
  private var userIdToRetry: String? = null
  /**
   * Set when a batch of the current session gets a 400; uploadSessionTracks then skips that
   * session while it stays current, because the loop over other sessions excludes the current id
   * as well.
   */
  private var sessionIdToRetry: String? = null

  /**
   * Reset at the start of each pass and set after every HTTP send, so the final log can tell an
   * empty pass from one that uploaded something.
   */
  private var requestSent = false

  @Suppress("DuplicatedCode")
  override fun shouldUpload(eventStore: EventStore, environmentState: EnvironmentState): Boolean {
    requestSent = false

    val usersToUpload = eventStore.getPendingEvents()

    // Matches on both environment and user id; it is null when the store has no pending data for
    // the loaded user in the loaded environment.
    val environmentAndUser =
      usersToUpload.find { user -> user.environmentId == environmentState.environmentId && user.userId == environmentState.userId }

    var someDiscarded = false;

    // Upload the current environment/user combination first, unless that user was rejected earlier.
    if (environmentAndUser != null) {
      environmentAndUser.userId.takeIf { it != userIdToRetry }?.let {
        uploadUserRecord(eventStore, environmentState, environmentAndUser).apply {
          if (second) {
            someDiscarded = true
          }
          if (!first) {
            LogManager.debug("A server issue was encountered while uploading. Heap will try again later.")
            // Returning false leaves every user not yet processed untouched in the store for a
            // later pass.
            return false
          }
        }
        uploadSessionTracks(eventStore, environmentState, environmentAndUser).apply {
          if (second) {
            someDiscarded = true
          }
          if (!first) {
            LogManager.debug("A server issue was encountered while uploading. Heap will try again later.")
            return false
          }
        }
      }
    }

    // Every user except the combination handled above, or the full list when environmentAndUser is
    // null; the same user id in another environment stays in the list.
    val remainingUsers =
      usersToUpload.filter { user -> environmentAndUser == null || user.userId != environmentAndUser.userId || user.environmentId != environmentAndUser.environmentId; }

    for (user in remainingUsers) {
      uploadUserRecord(eventStore, environmentState, user).apply {
        if (second) {
          someDiscarded = true
        }
        if (!first) {
          LogManager.debug("A server issue was encountered while uploading. Heap will try again later.")
          return false
        }
      }

      uploadSessionTracks(eventStore, environmentState, user).apply {
        if (second) {
          someDiscarded = true
        }
        if (!first) {
          LogManager.debug("A server issue was encountered while uploading. Heap will try again later.")
          return false
        }
      }

      // Only users in this loop have their events cleared; the current combination is not cleared
      // here.
      eventStore.clearEvents(user.environmentId, user.userId)
    }

    if (someDiscarded) {
      LogManager.info("All pending data has been uploaded. Some invalid data has been discarded.")
    } else if (requestSent) {
      LogManager.info("All pending data has been uploaded.")
    } else {
      if (LogLevel.INFO >= LogLevel.TRACE) {
        LogManager.logger.log(LogLevel.TRACE, "Uploader completed operation with no data.", null, null)
      }
    }

    // The result is true even when data was discarded; only a status other than 200 or 400
    // produces false.
    return true
  }

  /**
   * Returns (no server error, data discarded). For example, a 400 on the initial record returns
   * (true, true) at once, so identity and pending properties are not sent in this pass.
   */
  private fun uploadUserRecord(eventStore: EventStore, environmentState: EnvironmentState, user: UserToUpload): Pair<Boolean, Boolean> {

    // userLoaded compares only user ids; the 400 branch below also needs the environment to match
    // before it marks the user for skipping.
    val userLoaded = environmentState.userId == user.userId
    val environmentId = user.environmentId

    val userLoadedAndEnvironmentMatches = userLoaded && environmentState.environmentId == environmentId
    val userId = user.userId
    val identity = user.identity

    // The initial record carries device, application and library info with an empty property map.
    if (user.needsInitialUpload) {
      UserProperties.newBuilder().apply {
        setEnvironmentId(environmentId)
        setUserId(userId)
        putAllProperties(mapOf())
        setDeviceInfo(infoBuilder.getDeviceInfo())
        setApplicationInfo(infoBuilder.getApplicationInfo())
        setLibraryInfo(infoBuilder.getLibraryInfo())
      }.build().let { initialUser ->
        val statusCode =
          HttpSender.send(
            baseUri.resolve(addUserPropertiesRoute).toURL(),
            initialUser,
            HttpSender.RequestContext(
              user.environmentId,
              user.userId,
              user.identity))
        requestSent = true
        when (statusCode) {
          // A 200 calls clearSession for this user and then falls through to the identity and
          // property steps.
          200 -> eventStore.clearSession(environmentId, userId)
          400 -> {
            // Other users' data is dropped; the current user is remembered so it isn't uploaded again.
            if (!userLoadedAndEnvironmentMatches) {
              eventStore.clearEvents(environmentId, userId)
            } else {
              userIdToRetry = user.userId
            }
            return Pair(true, true)
          }

          // If the statusCode is other than 200 or 400, the server isn't happy, so any further
          // uploading should not be attempted.
          else -> return Pair(false, false)
        }
      }
    }

    var discardedData = false

    if (user.needsIdentityUpload) {
      UserIdentification.newBuilder().apply {
        setEnvironmentId(environmentId)
        setUserId(userId)
        setIdentity(identity)
        setTimestamp(Timestamp.newBuilder().fromMillis(System.currentTimeMillis()))
        setLibraryInfo(infoBuilder.getLibraryInfo())
      }.build().let { identify ->
        val statusCode =
          HttpSender.send(
            baseUri.resolve(identifyRoute).toURL(),
            identify,
            HttpSender.RequestContext(
              user.environmentId,
              user.userId,
              user.identity))
        requestSent = true
        when (statusCode) {
          200 -> {}
          400 -> discardedData = true
          else -> return Pair(false, false)
        }
        // Runs after both 200 and 400, since every other code has already returned.
        eventStore.removeSession(environmentId, userId)
      }
    }

    if (user.pendingUserProperties.isNotEmpty()) {
      UserProperties.newBuilder().apply {
        setEnvironmentId(environmentId)
        setUserId(userId)
        putAllProperties(user.pendingUserProperties.toProto())
        setDeviceInfo(infoBuilder.getDeviceInfo())
        setApplicationInfo(infoBuilder.getApplicationInfo())
        setLibraryInfo(infoBuilder.getLibraryInfo())
      }.build().let { pendingUserProperties ->
        val statusCode =
          HttpSender.send(
            baseUri.resolve(addUserPropertiesRoute).toURL(),
            pendingUserProperties,
            HttpSender.RequestContext(
              user.environmentId,
              user.userId,
              user.identity))
        requestSent = true
        when (statusCode) {
          200 -> {}
          400 -> discardedData = true

          else -> return Pair(false, false)
        }
        // Each pending property is passed to saveEvent after a 200 or a 400; a failing status
        // returns before this loop.
        for ((key, value) in user.pendingUserProperties) {
          eventStore.saveEvent(environmentId, userId, key, value)
        }
      }
    }

    return Pair(true, discardedData)
  }

  private fun uploadSessionTracks(eventStore: EventStore, environmentState: EnvironmentState, user: UserToUpload): Pair<Boolean, Boolean> {
    val allSessionIds: List<String> = user.sessionIds
    // Null when sessionInfo is null or its id is not among this user's sessions, since no String
    // in the list equals null.
    val currentSessionId: String? = allSessionIds.find { sessionId -> sessionId == environmentState.sessionInfo?.id }

    var discardedData = false

    if (currentSessionId != null && currentSessionId != sessionIdToRetry) {
      val uploadStatusCodePair = sendTrackBatch(eventStore, user, currentSessionId, true)
      discardedData = uploadStatusCodePair.second
      if (!uploadStatusCodePair.first) {
        return Pair(false, false)
      }
    }

    // Excludes the current session id whether it was uploaded above or skipped as
    // sessionIdToRetry. If sessionInfo is null, nothing is filtered out and every session goes
    // through this loop.
    for (sessionId in allSessionIds.filter { it != environmentState.sessionInfo?.id }) {
      val uploadStatusCodePair = sendTrackBatch(eventStore, user, sessionId, false)
      if (uploadStatusCodePair.second) {
        discardedData = true
      }
      if (!uploadStatusCodePair.first) {
        return Pair(false, false)
      }
    }

    return Pair(true, discardedData)
  }

  private fun sendTrackBatch(
    eventStore: EventStore,
    user: UserToUpload,
    sessionId: String,
    retryingCurrentSession: Boolean): Pair<Boolean, Boolean> {

    var discardedData = false

    val environmentId = user.environmentId
    val userId = user.userId

    // Loads and sends batches until loadEvents returns nothing; after a 200, saveAll receives the
    // sent events' first values before the next load.
    while (true) {
      val events = eventStore.loadEvents(environmentId, userId, sessionId)

      if (events.isEmpty()) {
        break
      }

      val batch = MessageBatch.newBuilder()
        .addAllMessages(events.map { it.second }).build()
      val statusCode =
        HttpSender.send(
          baseUri.resolve(trackRoute).toURL(), batch, HttpSender.RequestContext(environmentId, userId, user.identity))
      requestSent = true
      when (statusCode) {
        200 -> eventStore.saveAll(events.map { it.first })
        400 -> {
          // A rejected batch of the current session is remembered, so that session is skipped
          // on later uploads.
          if (retryingCurrentSession) {
            sessionIdToRetry = sessionId
            // Returns before markSent, and with true first so the caller keeps uploading other
            // sessions.
            return Pair(true, true)
          }
          discardedData = true
          // The break leaves the rest of this session unsent but still reaches markSent below.
          break
        }

        // If the statusCode is other than 200 or 400, the server isn't happy, so any further
        // uploading should not be attempted.
        else -> return Pair(false, false)
      }
    }

    // Sessions other than the current one are finished once their events are sent or rejected.
    if (!retryingCurrentSession) {
      eventStore.markSent(environmentId, userId, sessionId)
    }

    return Pair(true, discardedData)
  }

  companion object {
    /**
     * Each route is resolved against baseUri; because of the leading slash, it replaces any path
     * baseUri already has.
     */
    private const val trackRoute = "/api/capture/v2/track"
    private const val addUserPropertiesRoute = "/api/capture/v2/add_user_properties"
    private const val identifyRoute = "/api/capture/v2/identify"
  }

  class UploaderFactory : UploadFilter.UploaderFactory {

    /**
     * Later calls return this instance and ignore their own infoBuilder and baseUri.
     */
    private lateinit var instance: Uploader

    // The first uploader created is reused for all later calls.
    override fun createUploader(infoBuilder: DeviceInfoSource, baseUri: URI): Uploader {
      if (!::instance.isInitialized) {
        instance = Uploader(infoBuilder, baseUri)
      }
      return instance
    }
  }
}
