/*
 * Turns each item selection into an ItemSelected tracking event carrying the item's id.
 */
package reports.ui

fun SendEventHandler(send: (AppEvent) -> Unit): (ItemSelection) -> Unit = {
    send(AppEvent.SendEvent(TrackingEvent.ItemSelected(it.item.id)))
}
