/*
 * Renders one diagnostic card for the record at the lazy list index, forwarding the click and
 * check callbacks unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import com.ralrotec.app.data.DiagnosticRecordEntity
import kotlin.jvm.internal.Lambda

/**
 * Item content for a section of diagnostic records; kind 0 is the active section, kind 1 the resolved one.
 */
class ItemsInlinedLambda4(
    val items: List<*>,
    val onRecordClick: Function1<*, *>,
    val onCheckResult: Function3<*, *, *, *>,
    val kind: Int,
) : Lambda<Unit>(4), Function4<LazyItemScopeImpl, Int, ComposerImpl, Int, Unit> {
    override fun invoke(scope: LazyItemScopeImpl, index: Int, composer: ComposerImpl, changed: Int) {
        var dirty = changed
        // The scope and index flags are filled in only when the caller left them unset: 4 or 32
        // mark a change, 2 or 16 mark none.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips when the masked flags equal 146; for example dirty 0x92 skips, while a changed
        // scope gives 0x94, which masks to 144 and recomposes.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val record = items[index] as DiagnosticRecordEntity
            // Separate group keys keep active and resolved items in distinct groups; kind affects
            // nothing else here.
            composer.startReplaceGroup(if (kind == 0) -373714631 else -373303943)
            `Options$Companion`.`_access$DiagnosticRecordsScreen$DiagnosticCard`(
                onRecordClick,
                onCheckResult,
                record,
                composer
            )
            composer.end(false)
        }
    }
}
