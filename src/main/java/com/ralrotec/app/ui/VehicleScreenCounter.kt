/*
 * Sets or steps a shared integer state, using a direction fixed at construction.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableIntState

internal class VehicleScreenCounter(
    private val counter: MutableIntState,
    private val direction: Int
) : Function0<Unit> {
    override fun invoke() {
        // Steps have no bounds, so decrementing from 0 gives -1.
        when (direction) {
            0 -> counter.intValue = 1
            1 -> counter.intValue = 1
            2 -> counter.intValue = counter.intValue - 1
            3 -> counter.intValue = counter.intValue + 1
            4 -> counter.intValue = 2
            else -> counter.intValue = 3
        }
    }
}
