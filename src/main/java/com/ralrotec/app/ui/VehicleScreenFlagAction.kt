/*
 * Gates a UI action on isAuthenticated, which is fixed when the instance is built. The type of
 * target depends on kind: kinds 0 to 4 set a Boolean state to true, kind 5 flips it, and any other
 * kind launches a visual media picker.
 */
package com.ralrotec.app.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableState

/** Runs the guarded action when signed in, otherwise asks for sign-in through onRequireAuth. */
internal class VehicleScreenFlagAction(private val isAuthenticated: Boolean, private val onRequireAuth: () -> Unit, private val target: Any, private val kind: Int) :
                        () -> Unit {
                    /**
                     * The casts check only the outer type at runtime, so target must match the
                     * kind it was built with.
                     */
                    @Suppress("UNCHECKED_CAST")
                    override fun invoke() {
                        when (kind) {
                            0, 1, 2, 3, 4 -> {
                                val visible = target as MutableState<Boolean>
                                if (isAuthenticated) {
                                    visible.value = true
                                } else {
                                    onRequireAuth()
                                }
                            }
                            5 -> {
                                val visible = target as MutableState<Boolean>
                                if (isAuthenticated) {
                                    // Each signed-in call flips the state, so false becomes true
                                    // and a second call makes it false again.
                                    visible.value = !visible.value
                                } else {
                                    onRequireAuth()
                                }
                            }
                            else -> {
                                val launcher = target as ManagedActivityResultLauncher<PickVisualMediaRequest, *>
                                if (!isAuthenticated) {
                                    onRequireAuth()
                                } else {
                                    // The request is built with its default settings on each call.
                                    launcher.launch(PickVisualMediaRequest())
                                }
                            }
                        }
                    }
                }
