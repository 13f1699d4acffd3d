@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
/*
 * Renders one row of the service directory list as a ServiceListCard with a favorite flag and two
 * click handlers. The favorite flag is read from favoriteIdsDelegate each time the row is drawn.
 * Both handlers are stored in the composer and are rebuilt only when the values they capture
 * change.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.service.ServiceDirectoryItem
import kotlin.jvm.internal.Lambda

// Lazy-list item content for the service directory list.
class ServiceListItemContent(
    private val items: List<*>,
    private val openedServiceIdDelegate: MutableState<Long?>,
    private val isAuthenticated: Boolean,
    private val vm: LancerViewModel,
    private val onRequireAuth: () -> Unit,
    private val favoriteIdsDelegate: State<Set<Long>>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The scope's status goes in mask 6, with 4 for changed and 2 for unchanged. The index's
        // status goes in mask 48, with 32 or 16. The test below uses these bits to decide between
        // redrawing and skipping.
        var changed = changed
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 48 == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        // Skip only when neither scope nor index changed and the composer allows it.
        if (changed and 147 != 146 || !composer.skipping) {
            val item = items[index] as ServiceDirectoryItem
            composer.startReplaceGroup(2007287206)
            // Reading the set's value here subscribes the row to favoriteIdsDelegate, so adding or
            // removing any id redraws it.
            val isFavorite = item.id in favoriteIdsDelegate.value
            composer.startReplaceGroup(1034587191)
            val openInvalid = composer.changed(openedServiceIdDelegate) or composer.changed(item)
            var rememberedValue = composer.rememberedValue()
            if (openInvalid || rememberedValue === Composer.Companion.Empty) {
                // Opening a service writes its id into the shared opened-id state.
                rememberedValue = ({ openedServiceIdDelegate.value = item.id })
                composer.updateRememberedValue(rememberedValue)
            }
            val onOpen = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1034589757)
            // isAuthenticated is captured by value, so a change in sign-in must rebuild the
            // handler. That is why it is keyed alongside vm, item and onRequireAuth.
            val importInvalid = composer.changed(isAuthenticated) or composer.changedInstance(vm) or composer.changed(item) or composer.changed(onRequireAuth)
            var rememberedValue2 = composer.rememberedValue()
            if (importInvalid || rememberedValue2 === Composer.Companion.Empty) {
                // Signed-in users import the item through the view model. Everyone else gets
                // onRequireAuth instead, and nothing is imported.
                rememberedValue2 = ({ if (isAuthenticated) vm.importServiceFromDirectory(item) else onRequireAuth() })
                composer.updateRememberedValue(rememberedValue2)
            }
            val onImport = rememberedValue2 as () -> Unit
            composer.endReplaceGroup()
            ServiceListCard(
                item = item,
                isFavorite = isFavorite,
                onOpen = onOpen,
                onImport = onImport,
                composer = composer,
                changed = 0
            )
            composer.endReplaceGroup()
        } else {
            // A skipped row keeps its previous card and handlers.
            composer.skipToGroupEnd()
        }
    }
}
