/*
 * Returns a value chosen by classId: either whatever AnchoredGroupPath.mutableStateOf gives for an
 * initial empty string, null or false, or Unit. classId is a val, so a given instance always
 * yields the same kind of value on every call.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.NeverEqualPolicy

@Suppress("NAME_SHADOWING")
public final class ServicesScreenKtExternalSyntheticLambda0(
    public val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            // Ids 0, 3 and 4 start from an empty string, ids 1 and 8 from null, and ids 5 to 7 and
            // 9 to 11 from false. Every one of them passes the same policy object.
            0 -> AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.`INSTANCE$3`)
            1 -> AnchoredGroupPath.mutableStateOf(null, NeverEqualPolicy.`INSTANCE$3`)
            // Id 2, and every id outside 0 to 11, returns Unit rather than a state holder, so a
            // caller that casts the result to a state type must not use these ids.
            2 -> Unit
            3 -> AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.`INSTANCE$3`)
            4 -> AnchoredGroupPath.mutableStateOf("", NeverEqualPolicy.`INSTANCE$3`)
            5 -> AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
            6 -> AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
            7 -> AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
            8 -> AnchoredGroupPath.mutableStateOf(null, NeverEqualPolicy.`INSTANCE$3`)
            9 -> AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
            10 -> AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
            11 -> AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
            else -> {
                serviceCategories
                Unit
            }
        }
    }

}
