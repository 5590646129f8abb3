/*
 * Keeps whichever constructor argument it received in value; value is null only when a null
 * application is passed.
 */
package app.support

import android.app.Application

class ViewModelFactoryHolder {
    @JvmField
    val value: Any?

    constructor(initializers: com.google.common.collect.g_2) {
        this.value = initializers
    }

    constructor(application: Application?) {
        this.value = application
    }
}
