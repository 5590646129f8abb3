/*
 * Wraps a provider as a no-argument function returning its provide() result.
 */
package app.activity

import app.heap.UploadRunner

internal class EventSourceLoader(private val loader: UploadRunner.RunnerProvider) :
  () -> Any? {
  public override fun invoke(): Any? = loader.provide()
}
