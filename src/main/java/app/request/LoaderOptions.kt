package app.request

/**
 * The options a model loader is given with each load; the loaders read none of them yet.
 */
class LoaderOptions
