@file:JvmName("RalroTecNavigationBridges")

package androidx.navigation

// A key lambda of a lazy list that R8 put under this navigation class name (see LazyKeyBridges.kt).
typealias `NavController$handleDeepLink$2` = com.ralrotec.app.ui.ListItemKey
