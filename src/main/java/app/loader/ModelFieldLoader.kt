/*
 * Unwraps a ModelField by returning its model value, which may be null.
 */
package app.loader

import app.request.LoaderOptions
import app.model.ModelField

class ModelFieldLoader: ModelLoader<ModelField, Any?> {
    override fun load(model: ModelField, options: LoaderOptions): Any? {
        return model.model
    }
}
