/*
 * Counts started activities so it can publish app foreground and background to SessionIdProvider,
 * each publish run under that object's lock through PublishStateAction. It also tells
 * SessionRegistry listeners about each newly started activity. A stop during a configuration
 * change sets a flag, so the next start neither republishes nor notifies listeners, and the count
 * reaching zero publishes nothing. The Android callbacks delegate to handleStarted and
 * handleStopped, and all work is skipped while ExceptionGuard is disabled.
 */
package app.visibility

import android.app.Activity
import android.app.Application
import android.os.Bundle
import guard.ExceptionGuard
import lifecycle.ActivityInfo
import kotlin.concurrent.withLock

class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped; foreground is published only when a start finds this
     * at zero.
     */
    var startedCount = 0
    /**
     * Set by a stop during a configuration change and cleared by the next start.
     */
    var changingConfig = false
    var deferredForeground = false

    fun handleStarted(activity: Activity) {
        if (ExceptionGuard.disabled.get()) return
        activity.localClassName

        // The flag is read and cleared before the count changes, so only the start right after a
        // configuration stop is skipped.
        val hadConfig = changingConfig
        changingConfig = false
        if (!hadConfig) {
            if (startedCount == 0) {
                SessionIdProvider.lock.withLock(PublishStateAction(SessionIdProvider.State.VISIBILITY_STATE_APP_FOREGROUND))
            } else {
                deferredForeground = true
            }

            val ai = ActivityInfo(activity.javaClass.canonicalName, activity.hashCode())
            synchronized(SessionRegistry.listeners) {
                for (listener in SessionRegistry.listeners) {
                    listener.onActivityChanged(ai)
                }
            }
            SessionRegistry.lastActivity = ai
        }
        startedCount++
    }

    fun handleStopped(activity: Activity) {
        if (ExceptionGuard.disabled.get()) return
        if (activity.isChangingConfigurations) changingConfig = true

        // For example, two started activities give a count of 2, and stopping one leaves 1 and
        // publishes nothing.
        if (--startedCount == 0) {
            if (!changingConfig) SessionIdProvider.lock.withLock(PublishStateAction(SessionIdProvider.State.VISIBILITY_STATE_APP_BACKGROUND))
        } else if (deferredForeground) {
            deferredForeground = false
        }
    }

    // Failures in the callbacks are handed to ExceptionGuard instead of propagating.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            if (!ExceptionGuard.disabled.get()) {
                activity.localClassName
            }
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            ExceptionGuard.onException(e)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        try {
            handleStarted(activity)
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            ExceptionGuard.onException(e)
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        try {
            handleStopped(activity)
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            ExceptionGuard.onException(e)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
