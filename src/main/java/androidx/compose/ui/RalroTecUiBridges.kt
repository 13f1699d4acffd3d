@file:JvmName("RalroTecUiBridges")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui

import androidx.compose.runtime.Composer

// Compose ui 1.7.6 names as the compiled-form code spells them (see RalroTecMaterial3Bridges.kt).

typealias `Alignment$Companion` = Alignment.Companion
typealias `Modifier$Companion` = Modifier.Companion
typealias Modifier_jvmKt = ModifierJvmKtBridge

object ModifierJvmKtBridge {
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/** Composer.materialize(modifier) called by its JVM name. */
fun Composer.materializeModifier(modifier: Modifier): Modifier = materialize(modifier)
