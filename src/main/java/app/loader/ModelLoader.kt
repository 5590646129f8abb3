package app.loader

import app.request.LoaderOptions

/**
 * Maps a model to another value.
 *
 * @param T The type of the model.
 * @param V The type of the mapped value.
 */
interface ModelLoader<T , V > {

    /**
     * Returns the mapped value for the given model, or null if this loader does not apply.
     *
     * @param model the model.
     * @param options set of options to apply to the load
     */
    fun load(model: T, options: LoaderOptions): V?
}
