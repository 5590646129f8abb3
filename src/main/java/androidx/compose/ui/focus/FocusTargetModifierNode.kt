/*
 * Holds a focus state in G and acts on it: J either calls focusOwner.l(true) or runs M, which
 * passes matching nodes to focusOwner.d, and z reruns L, calling z1.f_2.b(this) only if G changed
 * meanwhile. K and M share one walk along z links, then on through the layout nodes from y_2.z(),
 * starting at each T.d and skipping layout nodes whose mask T.e.y lacks the bits sought.
 */
package androidx.compose.ui.focus

import q2.i0_2
import q2.i_2
import q2.t0_2
import q2.u0_2
import q2.y_2
import w1.f_2
import z1.e_2
import z1.m_2
import z1.n_2
import z1.o_2
import z1.v_2

class FocusTargetModifierNode : f_2.c_2(), t0_2, p2.f_2 {
    @JvmField
    var G: v_2 = v_2.Inactive

    /**
     * Active and Captured only call focusOwner.l(true); ActiveParent runs M and then becomes
     * Inactive; Inactive runs M and stays Inactive.
     */
    override fun J() {
        val focusState = this.G
        if (focusState == v_2.Active || focusState == v_2.Captured) {
            i_2.f(this).focusOwner.l(true)
        } else if (focusState == v_2.ActiveParent) {
            M()
            this.G = v_2.Inactive
        } else if (focusState == v_2.Inactive) {
            M()
        }
    }

    override fun z() {
        val previousFocusState = this.G
        L()
        if (previousFocusState != this.G) {
            z1.f_2.b(this)
        }
    }

    // Collects the properties of the ancestor property nodes up to the nearest focus target.
    fun K(): n_2 {
        val builder = n_2()
        val selfNode = this.w
        if (!selfNode.F) {
            throw IllegalStateException("Check failed.".toString())
        }
        // The walk starts at w.z, so this node itself is never collected; the check above throws
        // unless w.F is true.
        var currentNode: f_2.c_2? = selfNode.z
        var layoutNode: y_2? = i_2.e(this)
        while (layoutNode != null) {
            if ((layoutNode.T.e.y and 0xc00) != 0) {
                while (currentNode != null) {
                    val kindSet = currentNode.x
                    if ((kindSet and 0xc00) != 0) {
                        // Bit 0x400 is tested before the node is applied, so the first such node
                        // ends the walk without contributing; any other node with a 0xc00 bit must
                        // be an o_2.
                        if ((kindSet and 0x400) != 0) {
                            return builder
                        }
                        if (currentNode !is o_2) {
                            throw IllegalStateException("Check failed.".toString())
                        }
                        currentNode.w(builder)
                    }
                    currentNode = currentNode.z
                }
            }
            layoutNode = layoutNode.z()
            currentNode = layoutNode?.T?.d
        }
        return builder
    }

    fun L() {
        val focusState = this.G
        if (focusState == v_2.Active || focusState == v_2.Captured) {
            lateinit var focusProperties: m_2
            // focusProperties is lateinit, so this relies on u0_2.a running the block before
            // returning; otherwise reading it below throws.
            u0_2.a(this) { focusProperties = K() }

            if (!focusProperties.a()) {
                i_2.f(this).focusOwner.l(true)
            }
        }
    }

    // Schedules the ancestor focus event nodes that are not focus targets.
    fun M() {
        val selfNode = this.w
        if (!selfNode.F) {
            throw IllegalStateException("Check failed.".toString())
        }
        var currentNode: f_2.c_2? = selfNode.z
        var layoutNode: y_2? = i_2.e(this)
        while (layoutNode != null) {
            if ((layoutNode.T.e.y and 0x1400) != 0) {
                while (currentNode != null) {
                    val kindSet = currentNode.x
                    // Unlike K, nodes carrying 0x400 are skipped rather than ending the walk,
                    // which goes on to the last layout node.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0) {
                        if (currentNode !is e_2) {
                            throw IllegalStateException("Check failed.".toString())
                        }
                        i_2.f(this).focusOwner.d(currentNode)
                    }
                    currentNode = currentNode.z
                }
            }
            layoutNode = layoutNode.z()
            currentNode = layoutNode?.T?.d
        }
    }

    /**
     * Only assigns G; it runs neither L nor the z1.f_2.b call that z makes.
     */
    fun N(newFocusState: v_2) {
        this.G = newFocusState
    }

    /**
     * equals is identity on one object and hashCode is fixed, so every use compares equal; f
     * returns the node unchanged.
     */
    object FocusTargetModifierElement : i0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode {
            return FocusTargetModifierNode()
        }

        override fun f(node: FocusTargetModifierNode): FocusTargetModifierNode {
            return node
        }

        override fun hashCode(): Int {
            return 1739042953
        }

        override fun equals(other: Any?): Boolean {
            return other === this
        }
    }
}
