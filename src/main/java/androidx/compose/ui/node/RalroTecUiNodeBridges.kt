@file:JvmName("RalroTecUiNodeBridges")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.node

// The layout node's companion as the compiled-form code spells it.
internal typealias `ComposeUiNode$Companion` = ComposeUiNode.Companion
