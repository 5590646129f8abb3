/*
 * Runnable that picks a deferred job by kind: flushing an input service's queued commands into
 * keyboard calls, restarting a widget animation, detaching frame-metrics listeners, or forwarding
 * to an action, work host or dispatcher. For the flush, the queue is folded into two three-state
 * flags and cleared, and the flags then become at most two restart calls and one show or hide
 * call.
 */
package app.editor

import actions.DeferredAction
import android.app.Activity
import dispatch.Dispatcher
import dispatch.Operation
import io.sentry.android.core.ActivityFramesTracker
import java.lang.ref.Reference
import widget.AnimatedWidget
import work.WorkHost

class Task(
    val kind: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val service = target as InputService
                service.pendingRunnable = null

                // Null means no command set the flag, so the matching controller call is skipped.
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null

                val queue = service.commandQueue
                val size = queue.size
                // The size check guards the do-while, which reads content[0] before testing the
                // bound.
                if (size > 0) {
                    val content = queue.content
                    var index = 0
                    do {
                        val command = content[index] as InputService.Command
                        // Later commands override earlier ones; keyboard commands are ignored once input was stopped.
                        when (command.ordinal) {
                            0 -> {
                                startInput = true
                                showKeyboard = true
                            }

                            1 -> {
                                startInput = false
                                showKeyboard = false
                            }

                            // E.g. ordinal 1 then a show leaves showKeyboard false, while ordinal
                            // 0 then a hide gives startInput true and showKeyboard false.
                            2, 3 -> {
                                if (startInput != false) {
                                    showKeyboard = command == InputService.Command.ShowKeyboard
                                }
                            }
                        }
                    } while (++index < size)
                }
                queue.clear()

                val controller = service.keyboardController
                // For a start, input is restarted before the show or hide call; for a stop, the
                // restart comes only after it.
                if (startInput == true) {
                    controller.restartInput()
                }

                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        controller.showKeyboard()
                    } else {
                        controller.hideKeyboard()
                    }
                }

                if (startInput == false) {
                    controller.restartInput()
                }
            }

            1 -> {
                val widget = target as AnimatedWidget

                widget.animation.start()
                // The widget's pending task is scheduled again 2000 ms later.
                widget.schedule(widget.pendingTask, 2_000L)
            }

            2 -> {
                val impl = (target as ActivityFramesTracker).frameMetricsAggregator.mInstance
                val activities = impl.mActivities
                // Iterating backwards keeps the remaining indices valid while entries are removed.
                for (i in activities.size - 1 downTo 0) {
                    val reference: Reference<Activity> = activities[i]
                    val activity = reference.get()
                    // Only entries whose activity is still reachable lose the listener and are
                    // removed; cleared references stay in the list.
                    if (reference.get() != null) {
                        activity!!.window.removeOnFrameMetricsAvailableListener(impl.mListener)
                        activities.removeAt(i)
                    }
                }
            }

            3 -> (target as DeferredAction).perform()

            4 -> WorkHost.process(target as WorkHost)

            else -> Dispatcher.dispatch((target as Operation.Handle).payload)
        }
    }
}
