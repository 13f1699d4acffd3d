package com.ralrotec.app.ui

/** Writes the edited text of a form field back into its state. */
internal class AddVehicleFieldLambda(
    private val state: androidx.compose.runtime.MutableState<kotlin.String>,
) : Function1<String, Unit> {
    /**
     * Stores the text as typed; trimming is left to the save actions.
     */
    override fun invoke(it: kotlin.String) {
        state.value = it
    }
}
