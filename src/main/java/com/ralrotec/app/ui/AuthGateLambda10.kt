/*
 * Writes one input into a shared Compose state according to an integer kind, acting as a change
 * handler for text fields and pickers. Most kinds store the text as given. Others keep only
 * digits, refuse text over a length cap, ignore null picks, or append to or remove from a URI
 * list. Every call returns Unit.
 */
package com.ralrotec.app.ui

import android.net.Uri

import androidx.compose.runtime.MutableState

/**
 * The state is untyped, so each branch casts the input, and the list kinds also cast the current
 * value.
 */
internal class AuthGateLambda10(private val state: MutableState<Any?>, private val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            2 -> state.value = value as String
            // Append new URIs, drop duplicates and keep at most 8.
            3 -> { val uris = value as List<Uri>; if (uris.isNotEmpty()) { state.value = ((state.value as List<Uri>) + uris).distinct().take(8) } }
            // A null pick keeps the previous URI.
            4 -> { val pickedUri = value as Uri?; if (pickedUri != null) state.value = pickedUri }
            5 -> state.value = value as String
            6 -> state.value = value as String
            7 -> state.value = value as String
            8 -> state.value = value as String
            9 -> state.value = value as String
            10 -> state.value = value as String
            11 -> state.value = value as String
            12 -> state.value = value as String
            // Remove the URI at the given index.
            13 -> { val index = value as Int; state.value = (state.value as List<Uri>).filterIndexed { filteredIndex, _ -> filteredIndex != index } }
            14 -> state.value = value as String
            15 -> state.value = value as String
            16 -> state.value = value as String
            17 -> state.value = value as String
            18 -> state.value = value as String
            // Example: "+7 (900) 1" becomes "79001".
            19 -> state.value = (value as String).filter { filteredChar -> filteredChar.isDigit() }
            20 -> state.value = value as String
            21 -> { val takenUri = value as Uri?; if (takenUri != null) state.value = takenUri }
            22 -> state.value = value as String
            23 -> state.value = value as String
            24 -> state.value = value as String
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as String
            // Input longer than 500 characters is dropped whole rather than cut, so the state
            // keeps its last accepted text.
            28 -> { val text = value as String; if (text.length <= 500) state.value = text }
            else -> state.value = value as String
        }
        return Unit
    }
}
