package util.pool

/**
 * A callback that can receive data from somewhere else.
 *
 * @param T The type of the value the callback accepts.
 */
interface ValueCallback<T> {
	/**
	 * Accepts data from somewhere else.
	 *
	 * @param value The piece of data.
	 */
	fun accept(value: T)
}
