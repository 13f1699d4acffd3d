package com.ralrotec.app.ui

import android.net.Uri

import androidx.compose.runtime.MutableState

/**
 * Each classId writes the incoming value into state. Unknown ids are treated as String input.
 */
internal class AuthGateLambda10(private val state: MutableState<Any?>, private val classId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val v0 = value
        when (classId) {
            0 -> state.value = v0 as String
            1 -> state.value = v0 as String
            2 -> state.value = v0 as String
            // Append new URIs, drop duplicates and keep at most 8.
            3 -> { val uris = v0 as List<Uri>; if (uris.isNotEmpty()) { val prev1 = state.value as List<Uri>; val accU = prev1 + uris; val dedup1 = accU.distinct(); val take1 = dedup1.take(8); state.value = take1 } }
            // Null keeps the previous URI.
            4 -> { val pickedUri = v0 as Uri?; if (pickedUri != null) state.value = pickedUri }
            5 -> state.value = v0 as String
            6 -> state.value = v0 as String
            7 -> state.value = v0 as String
            8 -> state.value = v0 as String
            9 -> state.value = v0 as String
            10 -> state.value = v0 as String
            11 -> state.value = v0 as String
            12 -> state.value = v0 as String
            // Remove the URI at the given index.
            13 -> { val index = v0 as Int; val prev0 = state.value as List<Uri>; val filtered = prev0.filterIndexed { filteredIndex, _ -> filteredIndex != index }; state.value = filtered }
            14 -> state.value = v0 as String
            15 -> state.value = v0 as String
            16 -> state.value = v0 as String
            17 -> state.value = v0 as String
            18 -> state.value = v0 as String
            // Non-digits are stripped, so "12a-3" becomes "123".
            19 -> state.value = (v0 as String).filter { filteredChar -> filteredChar.isDigit() }
            20 -> state.value = v0 as String
            21 -> { val takenUri = v0 as Uri?; if (takenUri != null) state.value = takenUri }
            22 -> state.value = v0 as String
            23 -> state.value = v0 as String
            24 -> state.value = v0 as String
            25 -> state.value = v0 as String
            26 -> state.value = v0 as String
            27 -> state.value = v0 as String
            // Text over 500 characters is rejected whole, not truncated, so the previous value
            // stays.
            28 -> { val text = v0 as String; if (text.length <= 500) state.value = text }
            else -> state.value = v0 as String
        }
        return Unit
    }
}
