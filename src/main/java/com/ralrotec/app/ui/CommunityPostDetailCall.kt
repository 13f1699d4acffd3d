/*
 * Holds eight values and, when invoked, calls Room.CommunityPostDetailScreen with seven of them
 * unchanged. The first argument is cast to ComposerImpl and passed as the composer, and the second
 * is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import com.ralrotec.app.data.CommunityPostEntity

// Composable lambda that calls CommunityPostDetailScreen with captured params
class CommunityPostDetailCall(
    private val model: LancerViewModel,
    private val entity: CommunityPostEntity,
    private val first: String,
    private val second: String,
    private val flag: Boolean,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val flags: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, pad: Any?) {
        // Or-ing with 1 sets the lowest bit whatever flags holds, so 6 becomes 7 and 7 stays 7
        // before the conversion.
        val changed = AnchoredGroupPath.updateChangedFlags(flags or 1)
        Room.CommunityPostDetailScreen(model, entity, first, second, flag, onFirst, onSecond, composer as ComposerImpl, changed)
    }
}
