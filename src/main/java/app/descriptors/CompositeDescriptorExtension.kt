/*
 * Implements every hook by iterating over an empty list of extensions, so each method reduces to
 * its neutral result. The transform folds the descriptor through the extensions, the compute
 * methods concatenate their results into a new list, and the add methods forward their arguments
 * unchanged. With no extensions, the fold hands back the descriptor it was given and each computed
 * list is empty.
 */
package app.descriptors

import Ch.j_2
import Ph.f_2
import qh.e_2
import th.H_2
import java.util.ArrayList

/**
 * Composite over an empty set of extensions: the property transform returns its input
 * unchanged, computed lists are empty and the add operations do nothing.
 */
class CompositeDescriptorExtension : ClassDescriptorExtension {
    override fun transformProperty(
        thisDescriptor: e_2?,
        propertyDescriptor: H_2,
        c: j_2
    ): H_2 {
        // Each extension would receive the previous extension's result, in list order; over an
        // empty list the fold returns the same propertyDescriptor instance it was given.
        return emptyList<ClassDescriptorExtension>().fold(propertyDescriptor) { descriptor, extension ->
            extension.transformProperty(thisDescriptor, descriptor, c)
        }
    }

    override fun addSyntheticMethods(
        thisDescriptor: e_2,
        result: ArrayList<Any?>?,
        c: j_2
    ) {
        // The result list is forwarded but never touched here, so it keeps whatever the caller put
        // in, and a null list is never dereferenced.
        emptyList<ClassDescriptorExtension>().forEach { ext ->
            ext.addSyntheticMethods(thisDescriptor, result, c)
        }
    }

    override fun computeNames(
        thisDescriptor: e_2,
        c: j_2
    ) = ArrayList<Any?>().apply {
        emptyList<ClassDescriptorExtension>().forEach { ext ->
            addAll(ext.computeNames(thisDescriptor, c))
        }
    }

    override fun computeFunctions(
        thisDescriptor: e_2,
        c: j_2
    ) = ArrayList<Any?>().apply {
        emptyList<ClassDescriptorExtension>().forEach { ext ->
            addAll(ext.computeFunctions(thisDescriptor, c))
        }
    }

    override fun addPropertyFromSupers(
        thisDescriptor: e_2,
        name: f_2,
        superClasses: Pg.b_2?,
        c: j_2
    ) {
        emptyList<ClassDescriptorExtension>().forEach { ext ->
            ext.addPropertyFromSupers(thisDescriptor, name, superClasses, c)
        }
    }

    override fun addFunctionFromSupers(
        thisDescriptor: e_2,
        name: f_2,
        superClasses: ArrayList<Any?>?,
        c: j_2
    ) {
        emptyList<ClassDescriptorExtension>().forEach { ext ->
            ext.addFunctionFromSupers(thisDescriptor, name, superClasses, c)
        }
    }

    override fun computeProperties(
        thisDescriptor: e_2,
        c: j_2
    ) = ArrayList<Any?>().apply {
        emptyList<ClassDescriptorExtension>().forEach { ext ->
            addAll(ext.computeProperties(thisDescriptor, c))
        }
    }

    override fun addNestedClasses(
        thisDescriptor: e_2,
        name: f_2,
        attr: ArrayList<Any?>?,
        c: j_2
    ) {
        emptyList<ClassDescriptorExtension>().forEach { ext ->
            ext.addNestedClasses(thisDescriptor, name, attr, c)
        }
    }
}
