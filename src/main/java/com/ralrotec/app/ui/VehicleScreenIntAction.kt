package com.ralrotec.app.ui

import androidx.compose.runtime.MutableIntState

/** Function0 that either stores a fixed value in an int state (kinds 0-4) or passes it to a callback. */
internal class VehicleScreenIntAction private constructor(private val kind: Int, private val v: Int, private val target: Any) : () -> Unit {
    constructor(v: Int, state: MutableIntState, kind: Int) : this(kind, v, state)

    /**
     * Kind 5 sends invoke to the callback branch. The state constructor must get a kind from 0 to
     * 4, or the cast fails.
     */
    constructor(fn: (Int) -> Unit, v: Int) : this(5, v, fn)

    override fun invoke() {
        when (kind) {
            0, 1, 2, 3, 4 -> (target as MutableIntState).intValue = v
            else -> {
                @Suppress("UNCHECKED_CAST")
                val fn = target as (Int) -> Unit
                fn(v)
            }
        }
    }
}
