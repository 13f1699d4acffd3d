package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

/** Sets a fixed value on a state (null, true, false) or appends an empty entry to a list state. */
internal class VehicleScreenStateReset(private val state: MutableState<*>, private val kind: Int) :
                        () -> Unit {
                    @Suppress("UNCHECKED_CAST")
                    override fun invoke() {
                        // The kind selects both the value and the assumed state type. The casts
                        // are unchecked, so a wrong pairing fails only when the state is read.
                        when (kind) {
                            0, 3, 10 -> (state as MutableState<Any?>).value = null
                            1, 2, 7, 14, 15 -> (state as MutableState<Boolean>).value = true
                            6 -> {
                                val entries = state as MutableState<List<String>>
                                // Assigning a new list changes the state value; the added entry is
                                // blank.
                                entries.value = entries.value + ""
                            }
                            else -> (state as MutableState<Boolean>).value = false
                        }
                    }
                }
