/*
 * Exposes one read-only entry, of type Organization, to any implementing class.
 */
package app.timeentry2

interface EntryHolder {
  val entry: Organization
}
