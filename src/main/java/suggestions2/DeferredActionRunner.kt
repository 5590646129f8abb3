/*
 * A no-argument callback whose behaviour is chosen by kind: kind 0 hands the payload's suggestion
 * to the receiver function and returns Unit, while any other kind reads fields through S_2 and
 * returns the result of g.
 */
package suggestions2

import app.suggestions.SuggestionViewModel
import ci.S_2
import Kh.p_2

class DeferredActionRunner(private val receiver: Any?,
                           private val kind: Int,
                           private val payload: Any?): () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (receiver as (Any?) -> Any?).invoke((payload as SuggestionViewModel).suggestion)
                return Unit
            }
            else -> { val s = receiver as S_2
                val p = payload as p_2
                val f = s.a_5
                return f.a.e.g(p, f.b)
            }
        }
    }
}
