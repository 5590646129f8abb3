// Stand-in for the skydoves balloon library, which no registry here serves: how the arrow's side
// is chosen. ALIGN_FIXED keeps the orientation the builder was given, wherever the balloon shows.
package com.skydoves.balloon;

public enum ArrowOrientationRules {
  ALIGN_FIXED
}
