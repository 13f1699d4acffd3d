package com.ralrotec.app.ui

import androidx.compose.runtime.MutableState

// The busy flags ReviewDialogLambda reads (R8 state getters of the dialogs that host it): the delete-account dialog
// (ServicesScreenKt$MessageCard$1.invoke$lambda$7) and two community dialogs (CommunityScreen$lambda$87 and
// CommunityScreen$lambda$70$lambda$64).
fun messageCardLambda7(state: MutableState<Any?>): Boolean = state.value as Boolean
fun communityScreenLambda87(state: MutableState<Any?>): Boolean = state.value as Boolean
fun communityScreenLambda70Lambda64(state: MutableState<Any?>): Boolean = state.value as Boolean
