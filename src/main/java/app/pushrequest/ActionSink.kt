/*
 * Contract for taking batches of push request actions, plus a separate flush call.
 */
package app.pushrequest

interface ActionSink {
    fun dispatchActions(actions: List<PushRequestAction>)
    fun flush()
}
