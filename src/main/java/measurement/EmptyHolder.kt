/*
 * A class with no members, passed as the request to registerAppSource.
 */
package measurement

class EmptyHolder
