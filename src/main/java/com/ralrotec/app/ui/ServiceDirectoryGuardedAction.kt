/*
 * Wraps a click handler so it runs only if the loading flag captured at construction is false.
 */
package com.ralrotec.app.ui

internal class ServiceDirectoryGuardedAction(
    private val onClick: () -> Unit,
    private val loading: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (!loading) {
            onClick()
        }
    }
}
