/*
 * Member-less variant of the sealed TypedHandler family with no data.
 */
package app.widget2

class BroadcastHandler : TypedHandler
