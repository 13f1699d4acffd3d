package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState
import coil.size.Dimension
import kotlin.UnsignedKt

/**
 * Two states, with kind choosing what is written to them.
 */
class AuthGateLambda3(
    private val field0: MutableState<Any?>,
    private val field1: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                field0.value = "home"
                field1.value = false
            }
            1 -> {
                field0.value = null
                field1.value = true
            }
            2 -> {
                // field0 is negated from the value the helper reads from it, and field1 is cleared
                // to null.
                field0.value = !Dimension.`AuthScreen$lambda$28`(field0)
                field1.value = null
            }
            3 -> {
                // field1 becomes false only when the helper returns false. Otherwise it is left as
                // it was.
                if (!Room.`CommunityScreen$lambda$87`(field0)) {
                    field1.value = false
                }
            }
            4 -> {
                if (!Room.`CommunityScreen$lambda$70$lambda$64`(field0)) {
                    field1.value = null
                }
            }
            5 -> {
                // field1 is reset to "" only when field0 turns true. Turning it off leaves field1
                // as it was.
                field0.value = !(field0.value as Boolean)
                if (field0.value as Boolean) {
                    field1.value = ""
                }
            }
            6 -> {
                field0.value = ""
                field1.value = ""
            }
            7 -> {
                field0.value = false
                field1.value = null
            }
            8 -> {
                if (!`ServicesScreenKt$MessageCard$1`.`invoke$lambda$7`(field0)) {
                    field1.value = false
                }
            }
            9 -> {
                field0.value = false
                field1.value = null
            }
            10 -> {
                field0.value = false
                field1.value = null
            }
            11 -> {
                UnsignedKt.`VehicleScreen$lambda$16`(field0, false)
                field1.value = null
            }
            12 -> {
                UnsignedKt.`VehicleScreen$lambda$49`(field0, false)
                field1.value = null
            }
            else -> {
                field0.value = null
                field1.value = false
            }
        }
    }
}
