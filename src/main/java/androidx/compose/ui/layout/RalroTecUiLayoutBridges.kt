@file:JvmName("RalroTecUiLayoutBridges")

package androidx.compose.ui.layout

// A contentType lambda of a lazy list that R8 put under this ui class name (see LazyKeyBridges.kt).
typealias `RootMeasurePolicy$measure$4` = com.ralrotec.app.ui.NoContentType
