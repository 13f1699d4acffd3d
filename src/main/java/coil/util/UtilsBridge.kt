@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil.util

import coil.size.Dimension
import coil.size.Scale

// Coil's internal Dimension.toPx under the facade name R8 gave it (AuthGateLambda1 kind 4 calls `_Utils.toPx`).
object _Utils {
    fun toPx(dimension: Dimension, scale: Scale): Int = dimension.toPx(scale)
}
