@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
/*
 * Supplies one composable body whose five stored fields are untyped slots reinterpreted by
 * classId. Each branch casts those slots to the types it needs, so a caller must fill them to
 * match the branch it selects. Every branch first checks its change flags and may skip. It then
 * builds click handlers, caches them in the composer's remembered slots, and rebuilds them only
 * when the values they capture change. Group starts and ends must stay paired in the written
 * order, because the composer tracks its slot table by that nesting.
 */
package com.ralrotec.app.ui

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import com.ralrotec.app.ui.NavigationBarItemColors
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.tokens.NavigationBarTokens
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import com.ralrotec.app.ui.PackedColor as Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.ralrotec.app.data.MarketplaceAdEntity

// Shared composable body: classId 0 draws the bottom navigation items,
// 1 the marketplace ad status controls, any other value a single action button.
class RalroTecRoot5Content(
    val isAuthenticated: Boolean,
    val currentRoute: Any?,
    val onRequireAuth: Any?,
    val navController: Any?,
    val unreadMarketMessagesDelegate: State<*>,
    val classId: Int,
) : Function3<Any, Any, Any, Any> {

    /**
     * Serves the navigation row: it reorders the arguments into the primary constructor, whose
     * first slot is the authentication flag, and fixes classId at 0. The other branches must use
     * the primary constructor with an explicit classId.
     */
    constructor(
        currentRoute: String?,
        isAuthenticated: Boolean,
        onRequireAuth: Function1<*, *>?,
        navController: NavHostController?,
        unreadMarketMessagesDelegate: State<*>,
    ) : this(isAuthenticated, currentRoute, onRequireAuth, navController, unreadMarketMessagesDelegate, 0)

    override fun invoke(
        p1: Any, p2: Any, p3: Any
    ): Any {
        // baseModifier is the empty Modifier every layout below starts from. empty is the sentinel
        // a remembered slot returns before anything is stored, and it is compared by identity to
        // detect first composition.
        val baseModifier = Modifier
        val empty = Composer.Empty
        // Field roles by branch: 0 reads currentRoute as the route string, onRequireAuth as the
        // auth callback and navController as the controller. 1 reads currentRoute as the ad
        // entity, onRequireAuth as the view model, and navController and the delegate as two
        // mutable states. The last branch reads currentRoute as the view model, onRequireAuth as
        // the entity and navController as a done callback. A mismatched type throws
        // ClassCastException at the cast.
        when (classId) {
            0 -> {
                val rowScope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                var changedFlags = (p3 as Number).toInt()
                // Bits 1 and 2 at zero mean the caller did not say whether the row scope changed.
                // The scope is therefore compared here and marked 4 when different or 2 when the
                // same.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(rowScope)) 4 else 2)
                }
                // Skips only when the masked bits are 18, which is the caller's 16 plus the
                // same-mark 2. For example, incoming 16 with an unchanged scope becomes 18 and may
                // skip. Incoming 0 becomes 2 and runs, as does any value with bit 0 set.
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // These casts run on every non-skipped composition, so the fields must hold a
                    // String, a callback and a controller, or null.
                    val route = currentRoute as String?
                    val requireAuth = onRequireAuth as Function1<*, *>?
                    val controller = navController as NavHostController?
                    for (tab in bottomTabs as Iterable<BottomTab>) {
                        // Selection is plain string equality, so only a route identical to the
                        // tab's route highlights that tab.
                        val selected = route == tab.route
                        // Each tab opens its own replace group around its remembered click
                        // handler, closed by end(false) below, so different tabs keep separate
                        // slots.
                        composer.startReplaceGroup(417546161)
                        // Uses non-short-circuit or so every changed call runs and records its
                        // value each time; skipping one would leave later compositions comparing
                        // against misplaced slots. These four checks match the four values the
                        // click handler captures.
                        val invalid = composer.changed(isAuthenticated) or composer.changed(tab) or
                                composer.changed(requireAuth) or composer.changedInstance(controller)
                        var onClick = composer.rememberedValue()
                        // The handler is rebuilt when a captured value changed or the slot is
                        // still empty; otherwise the cached instance is reused, so
                        // NavigationBarItem receives the same lambda.
                        if (invalid || onClick === empty) {
                            onClick = ServicesScreenKtExternalSyntheticLambda3(
                                isAuthenticated,
                                tab,
                                requireAuth,
                                controller,
                                2,
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        val onClickAction = onClick as Function0<*>
                        composer.end(false)
                        // Icon and label are composable lambdas remembered under fixed keys. The
                        // icon receives the unread-message state and the label receives the
                        // selected flag computed above.
                        val icon = ThreadMap_jvmKt.rememberComposableLambda(
                            -783943778,
                            `ServicesScreenKt$ServicesScreen$8$3`(tab, unreadMarketMessagesDelegate),
                            composer,
                        )
                        val label = ThreadMap_jvmKt.rememberComposableLambda(
                            -1755968927,
                            `RalroTecRootKt$RalroTecRoot$5$1$1$3`(tab, selected),
                            composer,
                        )
                        // Selected icon and text share one colour, unselected icon and text share
                        // another, and the indicator is transparent. disabledColor stays
                        // Unspecified, so both disabled slots fall back to the theme defaults.
                        val selectedIconColor = ColorKt.Color(4294917409L)
                        val selectedTextColor = ColorKt.Color(4294917409L)
                        val indicatorColor = Color.Transparent
                        val unselectedIconColor = ColorKt.Color(4287598488L)
                        val unselectedTextColor = ColorKt.Color(4287598488L)
                        val disabledColor = Color.Unspecified
                        // Reads the current theme's colour scheme, which also carries the cached
                        // default item colours.
                        val scheme = composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme
                        // The defaults are built once per colour scheme and stored on it, so later
                        // tabs and recompositions reuse the same object.
                        var defaults = scheme.defaultNavigationBarItemColorsCached
                        if (defaults == null) {
                            val inactiveIconColor = NavigationBarTokens.InactiveIconColor
                            val inactiveLabelTextColor = NavigationBarTokens.InactiveLabelTextColor
                            // The disabled defaults are the inactive icon and label token colours
                            // at 0.38 alpha.
                            defaults = NavigationBarItemColors(
                                ColorSchemeKt.fromToken(scheme, 15),
                                ColorSchemeKt.fromToken(scheme, 18),
                                ColorSchemeKt.fromToken(scheme, 32),
                                ColorSchemeKt.fromToken(scheme, inactiveIconColor),
                                ColorSchemeKt.fromToken(scheme, inactiveLabelTextColor),
                                Color.`copy_wmQWz5c$default`(0.38f, ColorSchemeKt.fromToken(scheme, inactiveIconColor)),
                                Color.`copy_wmQWz5c$default`(0.38f, ColorSchemeKt.fromToken(scheme, inactiveLabelTextColor)),
                            )
                            scheme.defaultNavigationBarItemColorsCached = defaults
                        }
                        // 16L is the packed value of Color.Unspecified: fall back to the theme defaults.
                        val colors = NavigationBarItemColors(
                            if (selectedIconColor != 16L) selectedIconColor else defaults.selectedIconColor,
                            if (selectedTextColor != 16L) selectedTextColor else defaults.selectedTextColor,
                            if (indicatorColor != 16L) indicatorColor else defaults.selectedIndicatorColor,
                            if (unselectedIconColor != 16L) unselectedIconColor else defaults.unselectedIconColor,
                            if (unselectedTextColor != 16L) unselectedTextColor else defaults.unselectedTextColor,
                            if (disabledColor != 16L) disabledColor else defaults.disabledIconColor,
                            if (disabledColor != 16L) disabledColor else defaults.disabledTextColor,
                        )
                        // The last argument keeps only bits 1 to 3 of the flags, which hold the
                        // row-scope state, and adds fixed bits for the other arguments.
                        NavigationBarKt.NavigationBarItem(
                            rowScope,
                            selected,
                            onClickAction,
                            icon,
                            null,
                            false,
                            label,
                            colors,
                            composer,
                            changedFlags and 0xe or 0xd80c00,
                        )
                    }
                }
            }

            // Builds a column holding an optional notice, a heading, a scrollable row of status
            // buttons and two full-width action buttons.
            1 -> {
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changedFlags = (p3 as Number).toInt()
                // Skips only when bit 4 is set, bit 0 is clear and the composer is skipping; for
                // example, 16 may skip, while 17 or 0 runs the body.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Arrangement.SpacedAligned(8)
                    // This cast is non-nullable, so this branch needs a non-null entity in
                    // currentRoute.
                    val entity = currentRoute as MarketplaceAdEntity
                    val viewModel = onRequireAuth as LancerViewModel?
                    val primaryActionState = navController as MutableState<*>?
                    val secondaryActionState = unreadMarketMessagesDelegate as MutableState<*>
                    // The column spaces its children 8 apart and aligns them to the start.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnModifier = Modifier_jvmKt.materializeModifier(composer, baseModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens the column's layout node: a new node is created while inserting,
                    // otherwise the existing one is reused. The node stays open until the final
                    // end(true) of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Measure policy, composition locals, key hash and modifier are written onto
                    // the node in this order.
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, columnLocals, setCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash, so ordinary recompositions with the same hash
                    // skip the write.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    AnchoredGroupPath.set_impl(composer, columnModifier, setModifier)
                    // Wraps the conditional notice in its own group so the slots after it stay
                    // aligned whether or not the notice is shown.
                    composer.startReplaceGroup(-240784424)
                    // The notice uses the primary colour and bodySmall type, and appears only when
                    // isAuthenticated is false.
                    if (!isAuthenticated) {
                        val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                        TextKt.Text__4IGK_g(
                            "Права модератора: вы редактируете чужое объявление",
                            null,
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary,
                            0L,
                            null,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            bodySmall,
                            composer,
                            6,
                            0,
                            65530,
                        )
                    }
                    composer.end(false)
                    // The heading is bold, with default colour and style.
                    TextKt.Text__4IGK_g(
                        "Статус объявления",
                        null,
                        0L,
                        0L,
                        FontWeight.Bold,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        196614,
                        0,
                        131038,
                    )
                    // The status row fills the width and scrolls horizontally with a remembered
                    // scroll state, so the four buttons may exceed the available width.
                    val rowModifier = BorderKt.`horizontalScroll$default`(
                        SizeKt.fillMaxWidth(baseModifier, 1.0f),
                        BorderKt.rememberScrollState(composer),
                    )
                    // Buttons sit 6 apart and are aligned to the top.
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(6), Alignment.Top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalScope()
                    val materializedRowModifier = Modifier_jvmKt.materializeModifier(composer, rowModifier)
                    // Opens the row node the same way as the column; the end(true) after the loop
                    // closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, rowLocals, setCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `Scale$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materializedRowModifier, setModifier)
                    composer.startReplaceGroup(477823633)
                    // Statuses are fixed key and label pairs, and each key is compared with
                    // entity.status. For example, status "sold" makes that pair a filled Button
                    // and the other three outlined. A status matching no key leaves all four
                    // outlined.
                    for ((status, label) in listOf(
                        "active" to "Активно",
                        "reserved" to "Забронировано",
                        "sold" to "Продано",
                        "removed" to "Снято",
                    )) {
                        if (entity.status == status) {
                            // The current status is shown as a filled button.
                            composer.startReplaceGroup(-1544363331)
                            composer.startReplaceGroup(1058563267)
                            var onClick = composer.rememberedValue()
                            // No change check is made: the handler is given only the constant 2,
                            // so it is built once and then reused.
                            if (onClick === empty) {
                                onClick = `ServicesScreenKt$$ExternalSyntheticLambda0`(2)
                                composer.updateRememberedValue(onClick)
                            }
                            val onClickAction = onClick as Function0<*>
                            composer.end(false)
                            CardKt.Button(
                                onClickAction,
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                SpacerKt.`PaddingValues_YgX7TsA$default`(12, 2),
                                ThreadMap_jvmKt.rememberComposableLambda(
                                    -1482868418,
                                    `CommunityScreenKt$CommunityScreen$12$1$9$2`(label, 16),
                                    composer,
                                ),
                                composer,
                                817889286,
                                382,
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1544063282)
                            composer.startReplaceGroup(1058573194)
                            // The select handler captures the view model, entity and status key,
                            // so it is rebuilt when any of them changes. The view model is
                            // compared by identity, the others by equality.
                            val invalid = composer.changedInstance(viewModel) or composer.changed(entity) or
                                    composer.changed(status)
                            var onSelect = composer.rememberedValue()
                            if (invalid || onSelect === empty) {
                                onSelect = `AuthGateKt$$ExternalSyntheticLambda6`(viewModel, entity, status, 6)
                                composer.updateRememberedValue(onSelect)
                            }
                            val onSelectAction = onSelect as Function0<*>
                            composer.end(false)
                            CardKt.OutlinedButton(
                                onSelectAction,
                                null,
                                false,
                                null,
                                null,
                                null,
                                SpacerKt.`PaddingValues_YgX7TsA$default`(12, 2),
                                ThreadMap_jvmKt.rememberComposableLambda(
                                    1025131283,
                                    `CommunityScreenKt$CommunityScreen$12$1$9$2`(label, 17),
                                    composer,
                                ),
                                composer,
                                817889280,
                                382,
                            )
                            composer.end(false)
                        }
                    }
                    // Closes the loop group; end(true) then closes the row node opened before it.
                    composer.end(false)
                    composer.end(true)
                    composer.startReplaceGroup(-240721927)
                    // The primary handler is rebuilt only when entity changes or on first
                    // composition. It is built from primaryActionState and a trailing 0; the
                    // secondary handler uses the same lambda class with 1.
                    val entityChanged = composer.changed(entity)
                    var onPrimary = composer.rememberedValue()
                    if (entityChanged || onPrimary === empty) {
                        onPrimary = `MarketplaceScreenKt$MarketplaceScreen$16$1$12$$ExternalSyntheticLambda2`(
                            entity,
                            primaryActionState,
                            0,
                        )
                        composer.updateRememberedValue(onPrimary)
                    }
                    val onPrimaryAction = onPrimary as Function0<*>
                    composer.end(false)
                    // A full-width filled button whose content is a shared static lambda.
                    CardKt.Button(
                        onPrimaryAction,
                        SizeKt.fillMaxWidth(baseModifier, 1.0f),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        `ComposableSingletons$MarketplaceScreenKt`.lambda_15,
                        composer,
                        805306416,
                        508,
                    )
                    composer.startReplaceGroup(-240712869)
                    // Follows the primary action's pattern, but with secondaryActionState and 1.
                    val entityChanged2 = composer.changed(entity)
                    var onSecondary = composer.rememberedValue()
                    if (entityChanged2 || onSecondary === empty) {
                        onSecondary = `MarketplaceScreenKt$MarketplaceScreen$16$1$12$$ExternalSyntheticLambda2`(
                            entity,
                            secondaryActionState,
                            1,
                        )
                        composer.updateRememberedValue(onSecondary)
                    }
                    val onSecondaryAction = onSecondary as Function0<*>
                    composer.end(false)
                    CardKt.OutlinedButton(
                        onSecondaryAction,
                        SizeKt.fillMaxWidth(baseModifier, 1.0f),
                        false,
                        null,
                        null,
                        null,
                        null,
                        `ComposableSingletons$MarketplaceScreenKt`.lambda_16,
                        composer,
                        805306416,
                        508,
                    )
                    // Closes the column node opened at the top of this branch; it must come last
                    // so every child above belongs to the column.
                    composer.end(true)
                }
            }

            else -> {
                // Draws a single full-width outlined button for any classId other than 0 and 1.
                p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                val changedFlags = (p3 as Number).toInt()
                // These casts run before the skip check, so wrong field types throw even when the
                // body would be skipped.
                val onDone = navController as Function0<*>?
                val viewModel = currentRoute as LancerViewModel?
                val entity = onRequireAuth as MarketplaceAdEntity?
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1723941037)
                    // The four checks match the four values the click handler captures, and all of
                    // them run because or does not short-circuit.
                    val invalid = composer.changed(isAuthenticated) or composer.changedInstance(viewModel) or
                            composer.changed(entity) or composer.changed(onDone)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = ServicesScreenKtExternalSyntheticLambda3(isAuthenticated, viewModel, entity, onDone, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as Function0<*>
                    composer.end(false)
                    // The button label is a remembered composable lambda given 12, the entity and
                    // the delegate state.
                    CardKt.OutlinedButton(
                        onClickAction,
                        SizeKt.fillMaxWidth(baseModifier, 1.0f),
                        false,
                        null,
                        null,
                        null,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1131997276,
                            `ServicesScreenKt$ServicesScreen$7$1$1`(12, entity, unreadMarketMessagesDelegate),
                            composer,
                        ),
                        composer,
                        805306416,
                        508,
                    )
                }
            }
        }
        // Returns Unit because Function3 must return a value.
        return Unit
    }

}
