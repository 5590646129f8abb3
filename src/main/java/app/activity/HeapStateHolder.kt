/*
 * Coordinates recording state for the SDK. Each state change is computed by the environment state
 * manager under one fair lock. The resulting context, plus copies of the registered sources and
 * bridges, is queued on a task buffer, and applyResults later uses them to notify sources and
 * bridges and record track messages. Collaborators are built lazily from the injected factories on
 * first use. startRecording also starts the upload manager when recording begins and registers the
 * visibility and activity listeners. Source and bridge registration uses the settings store's own
 * lock and runs start or remove tasks only while the state holder is not NONE.
 */
package app.activity

import app.ixnerix.CookieWriter
import app.data.DataStore
import app.heap.DeviceInfoSource
import app.heap.EventStore
import app.heap.EventTracker
import app.heap.UploadFilter
import app.data.UploadManager
import app.database.DatabaseProvider
import app.environment.OptionsHolder
import app.environment.SessionInitContext
import app.lifecycle.ActivityTracker
import app.lifecycle.VisibilityTracker
import app.log.LogLevel
import app.log.LogManager
import app.network.HttpUploader
import app.registry.BridgeRemoveTask
import app.registry.SettingsStore
import app.registry.SourceAddTask
import app.registry.SourceRemoveTask
import app.settings.HeapJsSettings
import environment.state.EnvironmentStateManager
import app.state.store.EnvironmentStateStore
import heap.net.UploadCoordinator
import app.util.DeviceInfoReader
import app.util.ProtoUtils
import app.util.SessionIdGenerator
import app.util.TaskBuffer
import com.google.protobuf.Empty
import com.google.protobuf.Timestamp
import io.heap.core.Options
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import io.heap.core.common.proto.`CommonProtos$LibraryInfo`
import io.heap.core.common.proto.`TrackProtos$Event`
import io.heap.core.common.proto.`TrackProtos$Message`
import io.heap.core.common.proto.`TrackProtos$VersionChange`
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Receives factories rather than built objects, so no store, tracker or manager exists until the
 * lazy property that wraps it is first read.
 */
class HeapStateHolder(

  environmentStoreProvider:         EnvironmentStateStore.Factory,

  dataStoreProvider:                DatabaseProvider.Factory,

  trackerProvider:                  DatabaseProvider.Factory,

  eventStoreProvider:               DatabaseProvider.Factory,

  deviceInfoProvider:               DeviceInfoReader.Factory,

  uploaderOptions:                  HttpUploader.Factory,

  coordinatorHolder:                UploadCoordinator.CoordinatorHolder

) {

  /**
   * Kept under the UploadFilter.UploaderFactory type, so the HttpUploader factory passed in must
   * implement that interface; startRecording asks it for a new uploader each time recording
   * starts.
   */
  private val uploaderFactory: UploadFilter.UploaderFactory = uploaderOptions

  /**
   * Deferred work queue: every state transition enqueues a call to applyResults carrying its own
   * context, timestamp and copies of the registry taken while the lock was held.
   */
  private val taskQueue = TaskBuffer()

  /**
   * Created only when stateHolder is first read, since that is its sole user here.
   */
  private val environmentStore by lazy { environmentStoreProvider.create() }
  private val dataStore: DataStore by lazy { DataStore(dataStoreProvider) }
  val trackApi: EventTracker by lazy { EventTracker(trackerProvider) }
  private val eventStore: EventStore by lazy { EventStore(eventStoreProvider) }
  val appInfo: DeviceInfoSource by lazy { deviceInfoProvider.create() }
  private val uploadManager: UploadManager by lazy { UploadManager(coordinatorHolder) }
  /**
   * Computes every transition (identify, startRecording, extendSession, resetSession) and exposes
   * the state that source and bridge registration inspects.
   */
  val stateHolder: EnvironmentStateManager by lazy { EnvironmentStateManager(environmentStore) }
  /**
   * The initializer is a shared function object; each holder still gets its own SettingsStore,
   * built on first access.
   */
  val registry: SettingsStore by lazy(RegistryFactory.FACTORY)
  private val cookieWriter: CookieWriter by lazy { CookieWriter() }
  /**
   * Both listeners are built eagerly with this holder but are only registered with the global
   * trackers in startRecording.
   */
  private val listener = AppVisibilityListener(this)
  private val listenerRef = ActivityUpdateListener(this)
  /**
   * Fair mode hands the lock to waiting threads roughly in arrival order; holding it across both
   * the transition and the enqueue keeps queued tasks in the same order as the transitions.
   */
  private val lock = ReentrantLock(true)

  /**
   * The finally block releases the lock even when the block throws, so a failed transition does
   * not block later callers.
   */
  fun runLocked(block: () -> Unit) {
      lock.lock()
      try {
          block()
      } finally {
          lock.unlock()
      }
  }

  /**
   * Computes the identity transition and queues its side effects while still locked, so the queued
   * task sees the sources and bridges registered at that moment.
   */
  fun identify(identity: String, timestamp: Date) {
    runLocked {
      val context = stateHolder.identify(identity, timestamp)
      val sources = registry.sources.toMap()
      val bridges = registry.bridges.toList()
      taskQueue.enqueue { applyResults(this, context, timestamp, sources, bridges) }
    }
  }

  fun startRecording(

    envId:         String,
    options:       Options,
    timestamp:     Date

  ) {

    // Declared outside the lambda because runLocked returns Unit; the result is read after the
    // lock is released.
    var context: SessionInitContext? = null
    runLocked {

      context = stateHolder.startRecording(envId, options, timestamp)

      val sources = registry.sources.toMap()
      val bridges = registry.bridges.toList()

      // A null context from the state manager means nothing is queued for this call.
      context?.let { taskQueue.enqueue(StartupTask(it, options, this, timestamp, sources, bridges)) }

    }
    // Copied into a val because a captured var that the lambda assigns cannot be smart cast to
    // non-null.
    val result = context
    // The upload manager starts only when this transition actually begins recording, and it is
    // started outside the main lock.
    if (   result != null && result.changes.startRecording     ) {
      uploadManager.start(
        envId,
        uploaderFactory.createUploader(appInfo, options.a()),
        eventStore,
        stateHolder
      )
    }

    val visibilityListener = listener
    // The two global trackers use different guards: the visibility list uses its own lock, and the
    // activity list is synchronized on the list object itself.
    VisibilityTracker.lock.withLock {
      VisibilityTracker.listeners.add(visibilityListener)
    }
    val activityListener = listenerRef
    synchronized(ActivityTracker.listeners) {
      ActivityTracker.listeners.add(activityListener)
    }
  }

  /**
   * Extends the current session and queues its effects like the other transitions, then keeps the
   * settings so applyResults can rewrite cookies later for every settings object recorded so far.
   */
  fun applySettings(heapJsSettings: HeapJsSettings, timestamp: Date) {
    // withLock is used instead of runLocked because the holder from the context must be returned
    // out of the locked block.
    val holder = lock.withLock {
      val context = stateHolder.extendSession(timestamp, false)
      val sources = registry.sources.toMap()
      val bridges = registry.bridges.toList()
      taskQueue.enqueue { applyResults(this, context, timestamp, sources, bridges) }
      context.holder
    }
    val environment = holder.environment
    val writer = cookieWriter
    // Added under the writer's lock because applyResults copies this collection from another
    // thread.
    writer.withLock { writer.settings.add(heapJsSettings) }
    // Cookies are written immediately only when an environment exists; otherwise the stored
    // settings wait for a later new session or identity change.
    if (   environment != null    ) {
      CookieWriter.setEnvironmentCookies(heapJsSettings, environment, timestamp, null)
    }
  }

  /**
   * The entry is removed regardless of state; the remove task runs only while the state holder is
   * not NONE, and it receives null when no source had that name.
   */
  fun removeSource(name: String) {
    val store = registry
    val state = OptionsHolder.holderOf(stateHolder.state)
    var removed: Source? = null
    store.withLock { removed = store.sources.remove(name) }
    if (   state != OptionsHolder.NONE) {
      // runBlocking holds the calling thread until the suspend task completes.
      runBlocking(block = SourceRemoveTask(removed))
    }
  }

  fun resetSession(timestamp: Date) {
    runLocked {
      val context = stateHolder.resetSession(timestamp)
      val sources = registry.sources.toMap()
      val bridges = registry.bridges.toList()
      taskQueue.enqueue { applyResults(this, context, timestamp, sources, bridges) }
    }
  }

  fun stopRecording() {
    // Only ever reached without a bridge, so this always fails with a NullPointerException.
    val bridge: RuntimeBridge? = null
    val timestamp: Date? = null
    bridge!!
    timestamp!!
    val store = registry
    OptionsHolder.holderOf(stateHolder.state)
    var added = false
    store.withLock { added = store.bridges.add(bridge) }
    if (   added) {
      throw NullPointerException()
    }
  }

  fun addSource() {
    // Only ever reached without a source, so this always fails with a NullPointerException.
    val source: Source? = null
    val timestamp: Date? = null
    source!!
    timestamp!!
    val store = registry
    val state = OptionsHolder.holderOf(stateHolder.state)
    var replacedDefault: Source? = null
    var added: Source? = null
    var alreadyPresent = false
    store.withLock {
      val existing = store.sources[source.name]
      // Only the very same instance counts as already present; a different object with the same
      // name replaces the stored one.
      if (existing === source) {
        alreadyPresent = true
      } else {
        // put returns the source previously mapped under this name, or null if there was none,
        // which drives the log message below.
        replacedDefault = store.sources.put(source.name, source)
        added = source
      }
    }
    // A re-add of the identical instance skips both logging and the add task.
    if (   !alreadyPresent) {
      val removedDefault = replacedDefault
      if (removedDefault != null) {
        val logger = LogManager.logger
        val debug = LogLevel.DEBUG
        val info = LogLevel.INFO
        val message = "Removed default source " + removedDefault.name +
          " when setting a new non-default source of the same name."
        // Emitted only when the active log level admits this level.
        if (info >= debug) {
          logger.log(debug, message, null, null)
        }
      }
      if (   state != OptionsHolder.NONE) {
        runBlocking(block = SourceAddTask(added, state))
      }
    }
  }

  /**
   * Adds a runtime bridge and, when the state holder is not NONE, runs its start task
   * synchronously before logging.
   */
  fun addBridge(bridge: RuntimeBridge) {
    val store = registry
    val state = OptionsHolder.holderOf(stateHolder.state)
    var added = false
    store.withLock { added = store.bridges.add(bridge) }
    // Nothing is logged or run when the bridge was already in the set.
    if (   added) {
      // While idle the bridge is only recorded; it is started later by applyResults when a
      // transition starts recording, since every queued task copies the bridge list.
      val idle = state == OptionsHolder.NONE
      val logger = LogManager.logger
      val debug = LogLevel.DEBUG
      val info = LogLevel.INFO
      if (   idle) {
        val message = "Added runtime bridge " + bridge.javaClass.name
        if (info >= debug) {
          logger.log(debug, message, null, null)
        }
      } else {
        runBlocking(block = BridgeStartTask(bridge, state))
        val message = "Added runtime bridge " + bridge.javaClass.name
        if (info >= debug) {
          logger.log(debug, message, null, null)
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun applyResults(
        holder: HeapStateHolder,
        updateResults: SessionInitContext,
        timestamp: Date,
        sourcesById: Map<String, Source>,
        bridges: List<RuntimeBridge>
    ) {
        val options = updateResults.holder
        val environment = options.environment
        val sessionInfo = environment.R()
        val pageview = options.pageview
        val previousPageview = options.previousPageview
        val changes = updateResults.changes
        val logger = LogManager.logger
        val trace = LogLevel.TRACE
        val info = LogLevel.INFO

        // Stop work runs only when the transition stops without restarting; with both flags set,
        // sources and bridges get only the start tasks below.
        if (changes.stopRecording && !changes.startRecording) {
            for (entry in sourcesById.entries) {
                runBlocking(block = SourceStopTask(entry))
                val message = "Source " + entry.key + " has completed all work related to stopRecording."
                // Emitted only when the active log level admits this level.
                if (info >= trace) {
                    logger.log(trace, message, null, null)
                }
            }
            for (bridge in bridges) {
                runBlocking(block = BridgeStopTask(bridge))
                val message = "Bridge of type " + bridge.javaClass.simpleName +
                    " has completed all work related to stopRecording."
                if (info >= trace) {
                    logger.log(trace, message, null, null)
                }
            }
        }

        if (changes.setUserId) {
            // An empty identity is passed as null.
            holder.trackApi.recordScreen(environment.envId, environment.userId, environment.identity.takeIf { it.isNotEmpty() }, timestamp)
        }
        if (changes.setIdentity) {
            holder.trackApi.recordIdentity(environment.envId, environment.userId, environment.identity)
        }

        if (changes.startRecording) {

            for (entry in sourcesById.entries) {
                runBlocking(block = SourceStartTask(entry, options))
                val message = "Source " + entry.key + " has completed all work related to startRecording"
                if (info >= trace) {
                    logger.log(trace, message, null, null)
                }
            }

            for (bridge in bridges) {
                runBlocking(block = BridgeStartTask(bridge, options))
                val message = "Bridge of type " + bridge.javaClass.simpleName +
                    " has completed all work related to startRecording."
                if (info >= trace) {
                    logger.log(trace, message, null, null)
                }
            }
        }

        // A new session is recorded first, then a message built from the current pageview, then
        // each source and bridge receives the session info in turn, each blocking until done.
        if (changes.newSession) {
            holder.trackApi.recordSession(environment, environment.userId, sessionInfo.id, timestamp, sessionInfo)
            val messageTracker = holder.trackApi
            val builder = `TrackProtos$Message`.X()
            builder.B(pageview.M())
            builder.A(environment.envId)
            builder.E(environment.userId)
            builder.D(ProtoUtils.timestamp(Timestamp.newBuilder(), timestamp))
            builder.y(holder.appInfo.getDeviceInfo())
            builder.x(holder.appInfo.getApplicationInfo())
            builder.z(holder.appInfo.getLibraryInfo())
            builder.C(sessionInfo)
            builder.copyOnWrite()
            `TrackProtos$Message`.S(builder.instance, pageview)
            builder.w(ProtoUtils.properties(environment.propertiesMap))
            builder.copyOnWrite()
            `TrackProtos$Message`.V(builder.instance, Empty.getDefaultInstance())
            messageTracker.recordMessage(environment.envId, environment.userId, sessionInfo.id, timestamp, builder.build())

            for (entry in sourcesById.entries) {
                runBlocking(block = SourceSessionTask(entry, sessionInfo, timestamp))
            }
            for (bridge in bridges) {
                runBlocking(block = BridgeSessionTask(bridge, sessionInfo, timestamp))
            }

        }

        // Unlike the new-session message, this one is built from the previous pageview.
        if (changes.pageview) {
            val messageTracker = holder.trackApi
            val builder = `TrackProtos$Message`.X()
            builder.B(previousPageview.M())
            builder.A(environment.envId)
            builder.E(environment.userId)
            builder.D(ProtoUtils.timestamp(Timestamp.newBuilder(), timestamp))
            builder.y(holder.appInfo.getDeviceInfo())
            builder.x(holder.appInfo.getApplicationInfo())
            builder.z(holder.appInfo.getLibraryInfo())
            builder.copyOnWrite()
            `TrackProtos$Message`.O(builder.instance, `CommonProtos$LibraryInfo`.M())
            builder.C(sessionInfo)
            builder.copyOnWrite()
            `TrackProtos$Message`.S(builder.instance, previousPageview)
            builder.w(ProtoUtils.properties(environment.propertiesMap))
            builder.copyOnWrite()
            `TrackProtos$Message`.V(builder.instance, Empty.getDefaultInstance())
            messageTracker.recordMessage(environment.envId, environment.userId, sessionInfo.id, timestamp, builder.build())
        }

        // Builds a version-change event whose visibility is read from the tracker at this moment;
        // the previous application info is included only when the changes carry it, and the
        // current info always is.
        if (changes.versionChange) {
            val messageTracker = holder.trackApi
            val builder = `TrackProtos$Message`.X()
            builder.B(SessionIdGenerator.generate())
            builder.A(environment.envId)
            builder.E(environment.userId)
            builder.D(ProtoUtils.timestamp(Timestamp.newBuilder(), timestamp))
            builder.y(holder.appInfo.getDeviceInfo())
            builder.x(holder.appInfo.getApplicationInfo())
            builder.z(holder.appInfo.getLibraryInfo())
            builder.C(sessionInfo)
            builder.copyOnWrite()
            `TrackProtos$Message`.S(builder.instance, pageview)
            builder.w(ProtoUtils.properties(environment.propertiesMap))
            val eventBuilder = `TrackProtos$Event`.M()
            val visibility = VisibilityTracker.current.state
            eventBuilder.copyOnWrite()
            `TrackProtos$Event`.L(eventBuilder.instance as `TrackProtos$Event`, visibility)
            val changeBuilder = `TrackProtos$VersionChange`.L()
            val previousInfo = changes.applicationInfo
            if (previousInfo != null) {
                changeBuilder.copyOnWrite()
                `TrackProtos$VersionChange`.J(changeBuilder.instance as `TrackProtos$VersionChange`, previousInfo)
            }
            val currentInfo = holder.appInfo.getApplicationInfo()
            changeBuilder.copyOnWrite()
            `TrackProtos$VersionChange`.K(changeBuilder.instance as `TrackProtos$VersionChange`, currentInfo)
            val change = changeBuilder.build() as `TrackProtos$VersionChange`
            eventBuilder.copyOnWrite()
            `TrackProtos$Event`.K(eventBuilder.instance as `TrackProtos$Event`, change)
            val event = eventBuilder.build() as `TrackProtos$Event`
            builder.copyOnWrite()
            `TrackProtos$Message`.W(builder.instance, event)
            messageTracker.recordMessage(environment.envId, environment.userId, sessionInfo.id, timestamp, builder.build())
        }

        // Old data is pruned only when recording starts, keyed by the current environment, user
        // and session.
        if (changes.startRecording) {
            // Both cutoffs lie six days before the timestamp.
            holder.dataStore.pruneOldData(
                environment.envId,
                environment.userId,
                sessionInfo.id,
                Date(timestamp.time + -518400000L),
                Date(timestamp.time + -518400000L)
            )
        }

        // Cookies are rewritten for every stored settings object whenever a new session starts or
        // the identity changes; the set is copied under the writer's lock so that applySettings
        // can keep adding.
        if (changes.newSession || changes.setIdentity) {
            val writer = holder.cookieWriter
            val allSettings = writer.withLock { writer.settings.toSet() }
            var remaining = allSettings.size
            var allSucceeded = true
            for (settings in allSettings) {
                CookieWriter.setEnvironmentCookies(settings, environment, timestamp) { succeeded ->
                    if (!succeeded) {
                        allSucceeded = false
                    }
                    remaining--
                }
            }
        }
    }
  }

}
