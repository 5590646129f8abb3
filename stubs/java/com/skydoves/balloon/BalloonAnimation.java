// Stand-in for the skydoves balloon library, which no registry here serves: how a balloon appears.
// OVERSHOOT scales the balloon up from nothing, slightly past its size and back.
package com.skydoves.balloon;

/**
 * Only OVERSHOOT here; the library also offers NONE, ELASTIC, FADE and CIRCULAR.
 */
public enum BalloonAnimation {
  OVERSHOOT
}
