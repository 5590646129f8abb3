/*
 * Declares the hooks a class-descriptor pipeline calls on each extension, plus one shared
 * COMPOSITE instance reached through the companion. The add-style methods return nothing, so their
 * only effect is through their arguments, while the compute-style methods hand back lists.
 */
package app.descriptors

import Ch.j_2
import Ph.f_2
import qh.e_2
import th.H_2
import java.util.ArrayList

/**
 * Extension point for class descriptors: transforms properties, computes lists of names,
 * functions and properties, and adds members and nested classes.
 */
interface ClassDescriptorExtension {
    fun transformProperty(
        thisDescriptor: e_2?,
        propertyDescriptor: H_2,
        c: j_2
    ): H_2

    fun addSyntheticMethods(
        thisDescriptor: e_2,
        result: ArrayList<Any?>?,
        c: j_2
    )

    fun computeNames(
        thisDescriptor: e_2,
        c: j_2
    ): ArrayList<Any?>

    fun computeFunctions(
        thisDescriptor: e_2,
        c: j_2
    ): ArrayList<Any?>

    fun addPropertyFromSupers(
        thisDescriptor: e_2,
        name: f_2,
        superClasses: Pg.b_2?,
        c: j_2
    )

    fun addFunctionFromSupers(
        thisDescriptor: e_2,
        name: f_2,
        superClasses: ArrayList<Any?>?,
        c: j_2
    )

    fun computeProperties(
        thisDescriptor: e_2,
        c: j_2
    ): ArrayList<Any?>

    fun addNestedClasses(
        thisDescriptor: e_2,
        name: f_2,
        attr: ArrayList<Any?>?,
        c: j_2
    )

    companion object {
        // Created once per process; because CompositeDescriptorExtension holds no extensions,
        // calls through it return inputs unchanged or empty lists.
        val COMPOSITE: ClassDescriptorExtension = CompositeDescriptorExtension()
    }
}
