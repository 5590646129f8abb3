package app.lifecycle

import androidx.lifecycle.DispatchQueue
import failures.FailureRelay
import steps.DefaultStep

/**
 * A [Runnable] whose [kind] selects the job: 0 runs [wrapped] and reports the outcome to [owner],
 * 1 enqueues [wrapped] on the [DispatchQueue] in [owner] and drains it, any other value hands
 * [owner] as an exception to the [FailureRelay.Entry] in [wrapped].
 */
internal class LifecycleTask(
  private val wrapped: Any?,
  private val kind: Int,
  private val owner: Any?,
) : Runnable {

    constructor(queue: DispatchQueue, runnable: Runnable) :
      this(runnable, 1, queue)

    override fun run() {
        when (kind) {
            0 -> {
                val wrapped = wrapped as Runnable
                val r = owner as Completion.Receiver
                try {
                    // Any Exception from the runnable becomes the failure; Errors still propagate.
                    wrapped.run()
                    (r as Completion.Source).setResult(null)
                } catch (t: Exception) {
                    (r as Completion.Source).setException(t)
                }
            }

            1 -> {
                val callback = owner as DispatchQueue
                val wrapped = wrapped as Runnable
                // offer returns false on a full bounded queue, which is turned into an exception.
                val added: Boolean = callback.queue.offer(wrapped)
                if (added) {
                    // Drains only after a successful enqueue.
                    callback.a()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
            }

            else -> {
                val wrapped = wrapped as FailureRelay.Entry
                // Read but unused in this branch.
                val code = DefaultStep.CODE
                val charBuffer = wrapped.sink
                // Throws ClassCastException if owner is not an Exception.
                charBuffer.onFailure(owner as Exception)
            }
        }
    }
}
