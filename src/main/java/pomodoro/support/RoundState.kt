/*
 * Pairs the current round number with the total number of rounds.
 */
package pomodoro.support

data class RoundState(
  val currentRound: Int,
  val numberOfRounds: Int
)
