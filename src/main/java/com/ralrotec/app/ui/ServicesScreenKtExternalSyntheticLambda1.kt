/*
 * Applies one fixed change to a captured MutableState each time it runs, with classId picking the
 * change: set it to null, true, false, an empty string or "resolved", flip a Boolean, or store a
 * number one below a computed value. The holder is typed Any?, so each id must be paired with a
 * holder whose content matches what that branch reads.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

@Suppress("NAME_SHADOWING")
public final class ServicesScreenKtExternalSyntheticLambda1(
    public val state: MutableState<Any?>,
    public val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> state.value = null
            1 -> state.value = true
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = null
            5 -> state.value = false
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = false
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = true
            12 -> state.value = false
            13 -> {
                serviceCategories
                state.value = false
            }
            14 -> {
                serviceCategories
                state.value = ""
            }
            15 -> {
                serviceCategories
                // Ids 15 and 16 read the current value and store its negation, so true becomes
                // false. The cast throws if the holder contains null or anything that is not a
                // Boolean.
                state.value = !(state.value as Boolean)
            }
            16 -> {
                serviceCategories
                state.value = !(state.value as Boolean)
            }
            17 -> {
                serviceCategories
                state.value = ""
            }
            18 -> {
                serviceCategories
                state.value = null
            }
            19 -> state.value = false
            20 -> state.value = true
            21 -> state.value = "resolved"
            22 -> state.value = false
            // Stores one less than what Options.Companion.`SymptomDiagnosticWizard$lambda$21`
            // returns for this same holder, so a result of 3 stores 2. No floor is applied here,
            // so a result of 0 stores -1.
            23 -> state.value = Options.Companion.`SymptomDiagnosticWizard$lambda$21`(state) - 1
            24 -> state.value = false
            25 -> state.value = true
            26 -> state.value = false
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = false
        }
    }

}
