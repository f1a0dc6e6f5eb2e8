package app.base

import n6.h0_2
import n6.k1_2

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class SealedBase : k1_2(), h0_2
