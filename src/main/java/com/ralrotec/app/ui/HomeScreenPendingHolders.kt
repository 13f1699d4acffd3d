package com.ralrotec.app.ui

// MERGE NOTE: stand-ins for label holders that other branches bring into the build
// (ComposableSingletonsVehicleDiagnostics.kt, ComposableSingletons.VehicleMaintenanceKt.kt). HomeScreenLambda1 and
// HomeScreenLambda4 name these fields in branches the home screen and the symptom wizard never run; each stand-in draws
// nothing. Delete this file once the real holders are in.

private fun nothing(key: Int) = ComposableLambdaImpl(key, false, { _: Any?, _: Any?, _: Any? -> })

object `ComposableSingletons$VehicleDiagnosticsKt` {
    @JvmField val lambda_33 = nothing(7)
}

object `ComposableSingletons$VehicleMaintenanceKt` {
    @JvmField val lambda_30 = nothing(10)
}
