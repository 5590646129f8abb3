package navigation

import app.destination.Destination

/**
 * The back stack without its top destination.
 */
fun List<Destination>.pop(): List<Destination> = dropLast(1)

/**
 * The back stack with the given destination on top.
 */
fun List<Destination>.push(destination: Destination): List<Destination> = this + destination
