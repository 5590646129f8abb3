/*
 * Wraps one of four deferred actions in a single callable, where index picks the branch and target
 * is cast to the type that branch expects.
 */
package app.ui.components

class ActionThunk(
    @JvmField val index: Int,
    @JvmField val target: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                (target as () -> Any?).invoke()
                // Branch 0 drops the lambda's own result and always yields Unit.
                Unit
            }
            1 -> {
                (target as f0.b0_2).b()
            }
            2 -> {
                val owner = target as Ki.C0_2
                Kb.c_2.e(owner, owner.j.value as Array<Ii.e_2>)
            }
            else -> {
                val st = target as app.startedit.StartEditState.ValidationState
                st.validationStatus is app.timeentry3.ValidationResult.SomeConstraintViolated
            }
        }
    }
}
