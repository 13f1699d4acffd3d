/*
 * A single callable object holds two Compose states and selects its behaviour by classId, so one
 * class serves many different one-argument UI callbacks. Each call casts its argument to the type
 * its branch expects, writes one or both states, and returns Unit. What state0 and state1 hold
 * depends on the branch: in some branches both are photo lists that share a cap of 8 entries, in
 * others state0 holds a pending value for the list in state1, and elsewhere they hold text and a
 * companion flag.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

class AuthGateLambda4(
    val state0: MutableState<Any?>,
    val state1: MutableState<Any?>,
    val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // classId is fixed at construction. If the argument has the wrong type for the chosen
        // branch, the cast throws ClassCastException.
        when (classId) {
            0 -> {
                p1 as String
                state0.value = p1
                state1.value = true
            }
            1 -> {
                p1 as List<*>
                // Existing entries stay first and duplicates are dropped, then the merged list is
                // cut to the room left after state1. For example, with [a,b,c] in state0, 6
                // entries in state1 and [d,e,f,g] picked, take(2) leaves [a,b]. coerceAtLeast(0)
                // stops take from getting a negative count when state1 holds more than 8. An empty
                // pick changes nothing.
                if (p1.isNotEmpty()) {
                    // At most 8 photos in total across both lists
                    state0.value = ((state0.value as List<*>) + p1).distinct()
                            .take((8 - (state1.value as List<*>).size).coerceAtLeast(0))
                }
            }
            2 -> {
                p1 as Int
                // p1 indexes state0 followed by state1. An index below state0's size removes from
                // state0; any other index is shifted down by that size and removes from state1.
                // For example, with 3 entries in state0, index 4 removes state1[1]. An index past
                // both lists removes nothing.
                if (p1 < (state0.value as List<*>).size) {
                    state0.value = (state0.value as List<*>).filterIndexed { i, _ ->
                        i != p1
                    }
                } else {
                    state1.value = (state1.value as List<*>).filterIndexed { i, _ ->
                        i != p1 - (state0.value as List<*>).size
                    }
                }
            }
            3 -> {
                p1 as Boolean
                // On true, the pending value in state0 is appended to the list in state1, unless
                // that list already has 8 entries or already contains the value. The pending value
                // is cleared afterwards in every case, including false.
                val pendingUri = state0.value as String?
                if (p1 && pendingUri != null) {
                    if ((state1.value as List<*>).size < 8) {
                        state1.value = ((state1.value as List<*>) + pendingUri).distinct()
                                .take(8)
                    }
                }
                state0.value = null
            }
            4 -> {
                p1 as String
                // Non-digit characters are stripped. The flag in state1 is cleared only if at
                // least one digit remains, so typing only letters stores an empty string and
                // leaves the flag as it was.
                state0.value = p1.filter { it.isDigit() }
                if ((state0.value as String).isNotBlank()) {
                    state1.value = false
                }
            }
            5 -> {
                p1 as Boolean
                val pendingUri = state0.value as String?
                if (p1 && pendingUri != null) {
                    if ((state1.value as List<*>).size < 8) {
                        state1.value = ((state1.value as List<*>) + pendingUri).distinct()
                                .take(8)
                    }
                }
                state0.value = null
            }
            6 -> {
                p1 as List<*>
                if (p1.isNotEmpty()) {
                    state0.value = ((state0.value as List<*>) + p1).distinct()
                        .take((8 - (state1.value as List<*>).size).coerceAtLeast(0))
                }
            }
            7 -> {
                p1 as String
                // Stores the new text and resets the companion state to null on each edit.
                state0.value = p1
                state1.value = null
            }
            8 -> {
                p1 as String
                state0.value = p1
                state1.value = null
            }
            9 -> {
                p1 as String
                state0.value = p1
                state1.value = null
            }
            10 -> {
                p1 as String
                state0.value = p1
                state1.value = null
            }
            11 -> {
                p1 as String
                state0.value = p1
                state1.value = null
            }
            12 -> {
                p1 as String
                state0.value = p1
                state1.value = null
            }
            13 -> {
                p1 as String
                state0.value = p1
                state1.value = null
            }
            14 -> {
                p1 as Int
                if (p1 < (state0.value as List<*>).size) {
                    state0.value = (state0.value as List<*>).filterIndexed { i, _ ->
                        i != p1
                    }
                } else {
                    state1.value = (state1.value as List<*>).filterIndexed { i, _ ->
                        i != p1 - (state0.value as List<*>).size
                    }
                }
            }
            15 -> {
                p1 as String
                state0.value = p1
                state1.value = null
            }
            else -> {
                p1 as String
                state0.value = p1
                state1.value = null
            }
        }
        return Unit
    }
}
