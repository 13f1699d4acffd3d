package com.ralrotec.app.ui

// MERGE NOTE: stand-ins for label holders that other branches bring into the build (ComposableSingletons.2.kt,
// ComposableSingletonsProfileScreen.kt, ComposableSingletonsVehicleDiagnostics.kt,
// ComposableSingletonsVehicleInstalledParts.kt, ComposableSingletons.VehicleMaintenanceKt.kt). HomeScreenLambda1 and
// HomeScreenLambda4 name these fields in branches the home screen and the symptom wizard never run; each stand-in draws
// nothing. Delete this file once the real holders are in.

private fun nothing(key: Int) = ComposableLambdaImpl(key, false, { _: Any?, _: Any?, _: Any? -> })

object `ComposableSingletons$MarketplaceScreenKt` {
    @JvmField val lambda_2 = nothing(1)
    @JvmField val lambda_18 = nothing(2)
    @JvmField val lambda_21 = nothing(3)
}

object `ComposableSingletons$ProfileScreenKt` {
    @JvmField val lambda_18 = nothing(4)
    @JvmField val lambda_20 = nothing(5)
}

object `ComposableSingletons$VehicleDiagnosticsKt` {
    @JvmField val lambda_33 = nothing(7)
}

object `ComposableSingletons$VehicleInstalledPartsKt` {
    @JvmField val lambda_18 = nothing(8)
    @JvmField val lambda_22 = nothing(9)
}

object `ComposableSingletons$VehicleMaintenanceKt` {
    @JvmField val lambda_30 = nothing(10)
}
