/*
 * Member-less TypedHandler variant that carries no data of its own.
 */
package app.widget2

class PlainHandler : TypedHandler
