/*
 * Replays ServiceDetailScreen with the ten captured values, taking the composer from the first
 * call argument and ignoring the second. The stored changed mask has its lowest bit set before
 * AnchoredGroupPath.updateChangedFlags receives it, so each call forwards identical arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import com.ralrotec.app.service.ServiceDirectoryItem

@Suppress("NAME_SHADOWING")
public final class ServicesScreenKtExternalSyntheticLambda26(
    public val viewModel: LancerViewModel,
    public val item: ServiceDirectoryItem,
    public val isFavorite: Boolean,
    public val isAuthenticated: Boolean,
    public val isAdmin: Boolean,
    public val onBack: Function0<Unit>,
    public val onToggleFavorite: Function0<Unit>,
    public val onEdit: Function0<Unit>,
    public val onDelete: Function0<Unit>,
    public val onRequireAuth: Function0<Unit>,
    public val changed: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        return ServiceDetailScreen(viewModel, item, isFavorite, isAuthenticated, isAdmin, onBack,
            onToggleFavorite, onEdit, onDelete, onRequireAuth, p1 as ComposerImpl,
            AnchoredGroupPath.updateChangedFlags(changed or 1))
    }

}
