package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

/**
 * The click handler the review card's buttons (ServicesScreenKt$ReviewCard$1 kinds 1 and 2) remember under its R8 name:
 * with the flag set it opens what the state shows, otherwise it calls back (VehicleScreenFlagAction's kinds 1 and 2).
 */
fun `VehicleScreenKt$$ExternalSyntheticLambda11`(flag: Boolean, onFalse: () -> Unit, state: MutableState<*>, kind: Int): () -> Unit =
    VehicleScreenFlagAction(flag, onFalse, state, kind)
