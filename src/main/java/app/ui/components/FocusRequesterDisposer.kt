/*
 * Implements a one-argument callback that either calls focusRequester.a() or searches for a focus
 * target and then runs onDispose. With disposing false, it requires the requester node's q() to be
 * true. It then takes each entry in the node's z list and walks nodes marked with bit 0x400,
 * depth-first, until it finds a FocusTargetNode for which G6.p_2.f returns true. For each entry,
 * the search first follows that entry's own node and its delegates, then the nodes reached through
 * K0().E. Both branches return a new InputField.EmptyDisposable, but onDispose runs only in the
 * search branch.
 */
package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode

class FocusRequesterDisposer(
    val disposing: Boolean,
    val focusRequester: W0.q_2,
    val onDispose: o1.Z0_2?
) : (G0.M_2) -> Any {
    override fun invoke(scope: G0.M_2): Any {
        if (disposing) {
            focusRequester.a()
        } else {
            val node = focusRequester.a_5
            // Throws before any search, so onDispose is never reached in that case.
            if (!node.q()) throw IllegalStateException(
                "\n" +
                    "   FocusRequester is not initialized. Here are some possible fixes:\n\n" +
                    "   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n" +
                    "   2. Did you forget to add a Modifier.focusRequester() ?\n" +
                    "   3. Are you attempting to request focus during composition? Focus requests should be made in\n" +
                    "   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n"
            )
            val size = node.B
            // When B is zero the search is skipped, but onDispose still runs.
            if (size > 0) {
                val rootNodes = node.z
                var index = 0
                var found = false
                // Requests focus on the first focus target reachable from each requester node until one succeeds.
                do {
                    // An entry of any other type than W0.s_2 throws ClassCastException here.
                    val requesterNode: n1.h_2 = rootNodes[index] as W0.s_2
                    var current: Modifier.Node? = requesterNode.K0()
                    var pending: I0.d_2<Modifier.Node>? = null
                    search@ while (true) {
                        // found is set true on every pass and cleared only at the bottom, so any
                        // break out of search means success.
                        found = true
                        var matches = 0
                        if (current != null) {
                            if (current is FocusTargetNode) {
                                if (G6.p_2.f(current)) {
                                    break@search
                                }
                            } else if ((current.B and 0x400) != 0 && current is n1.j_2) {
                                // A delegating node is replaced by its marked delegates. One match
                                // is followed directly; two or more are all pushed onto pending,
                                // which is created lazily with 16 slots. Example: with delegates A
                                // (marked), B and C (marked), A becomes current, then C pushes A
                                // and C onto pending and clears current.
                                var delegate = current.N
                                while (delegate != null) {
                                    if ((delegate.B and 0x400) != 0) {
                                        if (++matches == 1) {
                                            current = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = I0.d_2(arrayOfNulls<Modifier.Node>(16))
                                            }
                                            if (current != null) {
                                                pending.d(current)
                                                current = null
                                            }
                                            pending.d(delegate)
                                        }
                                    }
                                    delegate = delegate.E
                                }
                                if (matches == 1) {
                                    continue@search
                                }
                            }
                            // Nodes with no marked delegate, or with several, continue from
                            // n1.i_2.b(pending).
                            current = n1.i_2.b(pending)
                            continue@search
                        }
                        // Phase two starts only once current is null, and it requires K0().L to be
                        // true.
                        if (!requesterNode.K0().L) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = I0.d_2(arrayOfNulls<Modifier.Node>(16))
                        val child = requesterNode.K0().E
                        if (child == null) {
                            // When K0() has no E, n1.i_2.a seeds the stack from K0() itself.
                            n1.i_2.a(branches, requesterNode.K0())
                        } else {
                            branches.d(child)
                        }
                        while (branches.q()) {
                            // Taking index B - 1 pops the latest entry, which makes the scan
                            // depth-first.
                            val popped = branches.s(branches.B - 1)
                            // Entries whose C lacks 0x400 are not walked; n1.i_2.a receives the
                            // stack and the entry instead.
                            if ((popped.C and 0x400) == 0) {
                                n1.i_2.a(branches, popped)
                                continue
                            }
                            var branch: Modifier.Node? = popped
                            while (branch != null) {
                                // Along each E-chain, only the first node with 0x400 in B is
                                // resolved. It uses phase one's delegate rule with its own nested
                                // stack.
                                if ((branch.B and 0x400) != 0) {
                                    var nested: I0.d_2<Modifier.Node>? = null
                                    while (branch != null) {
                                        if (branch is FocusTargetNode) {
                                            if (G6.p_2.f(branch)) {
                                                break@search
                                            }
                                        } else if ((branch.B and 0x400) != 0 && branch is n1.j_2) {
                                            var delegate = branch.N
                                            var delegateMatches = 0
                                            while (delegate != null) {
                                                if ((delegate.B and 0x400) != 0) {
                                                    if (++delegateMatches == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (nested == null) {
                                                            nested = I0.d_2(arrayOfNulls<Modifier.Node>(16))
                                                        }
                                                        if (branch != null) {
                                                            nested.d(branch)
                                                            branch = null
                                                        }
                                                        nested.d(delegate)
                                                    }
                                                }
                                                delegate = delegate.E
                                            }
                                            if (delegateMatches == 1) {
                                                continue
                                            }
                                        }
                                        branch = n1.i_2.b(nested)
                                    }
                                    // Leaves the chain after that first marked node, whether or
                                    // not a target was found.
                                    break
                                }
                                branch = branch.E
                            }
                        }
                        // Both phases are exhausted for this entry, so found is cleared and the
                        // do-while moves to the next index.
                        found = false
                        break
                    }
                } while (!found && ++index < size)
            }
            // Runs whether or not a target was found; a null onDispose is skipped.
            onDispose?.b()
        }
        return InputField.EmptyDisposable()
    }
}
