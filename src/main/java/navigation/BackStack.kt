package navigation

import app.destination.Destination

/**
 * The back stack without its top destination.
 */
fun List<Destination>.pop(): List<Destination> = dropLast(1)
