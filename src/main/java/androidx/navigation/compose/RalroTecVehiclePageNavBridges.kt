@file:JvmName("RalroTecVehiclePageNavBridges")

package androidx.navigation.compose

// The service records list's row (VehicleDiagnosticsLambda4 kind 1), which R8 put under this navigation class name.
typealias `NavHostKt$NavHost$32` = com.ralrotec.app.ui.VehicleServiceRecordRow
