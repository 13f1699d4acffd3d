package com.ralrotec.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// The blocks the hand-written ComposableSingletons holders wrap, under the names the holders use for them. R8 merged
// each holder's label lambdas into one class selected by an id; the holders name those instances in several ways
// (AuthGateLambda1_3, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$7` ...), the classes themselves stand in
// ComposableSingletons.kt, AuthGateComposable.kt, ElmDiagnosticsInfoCardLambda.kt and VehicleMaintenanceLambda4.kt.

/** `ComposableSingletons$AuthGateKt$lambda_1$1` instance n. */
val AuthGateLambda1_1 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$1`
val AuthGateLambda1_2 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$2`
val AuthGateLambda1_3 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$3`
val AuthGateLambda1_4 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$4`
val AuthGateLambda1_5 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$5`
val AuthGateLambda1_6 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$6`
val AuthGateLambda1_7 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$7`
val AuthGateLambda1_8 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$8`
val AuthGateLambda1_9 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$9`
val AuthGateLambda1_10 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$10`
val AuthGateLambda1_11 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$11`
val AuthGateLambda1_12 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$12`
val AuthGateLambda1_13 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$13`
val AuthGateLambda1_14 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$14`
val AuthGateLambda1_15 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$15`
val AuthGateLambda1_16 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$16`
val AuthGateLambda1_17 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$17`
val AuthGateLambda1_18 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$18`
val AuthGateLambda1_19 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$19`
val AuthGateLambda1_20 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$20`
val AuthGateLambda1_21 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$21`
val AuthGateLambda1_22 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$22`
val AuthGateLambda1_23 get() = `ComposableSingletons$AuthGateKt$lambda_1$1`.`INSTANCE$23`

/** AuthGateComposable instance n. */
val AuthGateLambda4_1 get() = AuthGateComposable.instances[1]
val AuthGateLambda4_2 get() = AuthGateComposable.instances[2]
val AuthGateLambda4_3 get() = AuthGateComposable.instances[3]
val AuthGateLambda4_4 get() = AuthGateComposable.instances[4]
val AuthGateLambda4_5 get() = AuthGateComposable.instances[5]
val AuthGateLambda4_6 get() = AuthGateComposable.instances[6]
val AuthGateLambda4_7 get() = AuthGateComposable.instances[7]
val AuthGateLambda4_8 get() = AuthGateComposable.instances[8]
val AuthGateLambda4_9 get() = AuthGateComposable.instances[9]
val AuthGateLambda4_10 get() = AuthGateComposable.instances[10]
val AuthGateLambda4_11 get() = AuthGateComposable.instances[11]
val AuthGateLambda4_12 get() = AuthGateComposable.instances[12]
val AuthGateLambda4_13 get() = AuthGateComposable.instances[13]
val AuthGateLambda4_14 get() = AuthGateComposable.instances[14]
val AuthGateLambda4_15 get() = AuthGateComposable.instances[15]
val AuthGateLambda4_16 get() = AuthGateComposable.instances[16]
val AuthGateLambda4_17 get() = AuthGateComposable.instances[17]
val AuthGateLambda4_18 get() = AuthGateComposable.instances[18]
val AuthGateLambda4_19 get() = AuthGateComposable.instances[19]
val AuthGateLambda4_20 get() = AuthGateComposable.instances[20]
val AuthGateLambda4_21 get() = AuthGateComposable.instances[21]
val AuthGateLambda4_22 get() = AuthGateComposable.instances[22]
val AuthGateLambda4_23 get() = AuthGateComposable.instances[23]
val AuthGateLambda4_24 get() = AuthGateComposable.instances[24]
val AuthGateLambda4_25 get() = AuthGateComposable.instances[25]
val AuthGateLambda4_26 get() = AuthGateComposable.instances[26]
val AuthGateLambda4_27 get() = AuthGateComposable.instances[27]
val AuthGateLambda4_28 get() = AuthGateComposable.instances[28]
val AuthGateLambda4_29 get() = AuthGateComposable.instances[29]

/** InfoCard's label lambda: its INSTANCE$n is ElmDiagnosticsInfoCardLambda id n + 1 (id 0 is the no-Bluetooth card). */
object `ElmDiagnosticsScreenKt$InfoCard$1` {
    @JvmField val INSTANCE = ElmDiagnosticsInfoCardLambda(1)
    @JvmField val `INSTANCE$1` = ElmDiagnosticsInfoCardLambda(2)
    @JvmField val `INSTANCE$2` = ElmDiagnosticsInfoCardLambda(3)
    @JvmField val `INSTANCE$3` = ElmDiagnosticsInfoCardLambda(4)
    @JvmField val `INSTANCE$4` = ElmDiagnosticsInfoCardLambda(5)
    @JvmField val `INSTANCE$5` = ElmDiagnosticsInfoCardLambda(6)
    @JvmField val `INSTANCE$6` = ElmDiagnosticsInfoCardLambda(7)
    @JvmField val `INSTANCE$7` = ElmDiagnosticsInfoCardLambda(8)
    @JvmField val `INSTANCE$8` = ElmDiagnosticsInfoCardLambda(9)
    @JvmField val `INSTANCE$9` = ElmDiagnosticsInfoCardLambda(10)
    @JvmField val `INSTANCE$10` = ElmDiagnosticsInfoCardLambda(11)
    @JvmField val `INSTANCE$11` = ElmDiagnosticsInfoCardLambda(12)
    @JvmField val `INSTANCE$12` = ElmDiagnosticsInfoCardLambda(13)
    @JvmField val `INSTANCE$13` = ElmDiagnosticsInfoCardLambda(14)
    @JvmField val `INSTANCE$14` = ElmDiagnosticsInfoCardLambda(15)
    @JvmField val `INSTANCE$15` = ElmDiagnosticsInfoCardLambda(16)
    @JvmField val `INSTANCE$16` = ElmDiagnosticsInfoCardLambda(17)
    @JvmField val `INSTANCE$17` = ElmDiagnosticsInfoCardLambda(18)
    @JvmField val `INSTANCE$18` = ElmDiagnosticsInfoCardLambda(19)
    @JvmField val `INSTANCE$19` = ElmDiagnosticsInfoCardLambda(20)
    @JvmField val `INSTANCE$20` = ElmDiagnosticsInfoCardLambda(21)
    @JvmField val `INSTANCE$21` = ElmDiagnosticsInfoCardLambda(22)
    @JvmField val `INSTANCE$22` = ElmDiagnosticsInfoCardLambda(23)
    @JvmField val `INSTANCE$23` = ElmDiagnosticsInfoCardLambda(24)
    @JvmField val `INSTANCE$24` = ElmDiagnosticsInfoCardLambda(25)
    @JvmField val `INSTANCE$25` = ElmDiagnosticsInfoCardLambda(26)
    @JvmField val `INSTANCE$26` = ElmDiagnosticsInfoCardLambda(27)
    @JvmField val `INSTANCE$27` = ElmDiagnosticsInfoCardLambda(28)
    @JvmField val `INSTANCE$28` = ElmDiagnosticsInfoCardLambda(29)
}

/** The maintenance screen's label lambda: its INSTANCE$n is VehicleMaintenanceLambda4 id n. */
object `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1` {
    @JvmField val INSTANCE = VehicleMaintenanceLambda4.INSTANCE
    @JvmField val `INSTANCE$1` = VehicleMaintenanceLambda4.INSTANCE_1
    @JvmField val `INSTANCE$2` = VehicleMaintenanceLambda4.INSTANCE_2
    @JvmField val `INSTANCE$3` = VehicleMaintenanceLambda4.INSTANCE_3
    @JvmField val `INSTANCE$4` = VehicleMaintenanceLambda4.INSTANCE_4
    @JvmField val `INSTANCE$5` = VehicleMaintenanceLambda4.INSTANCE_5
    @JvmField val `INSTANCE$6` = VehicleMaintenanceLambda4.INSTANCE_6
    @JvmField val `INSTANCE$7` = VehicleMaintenanceLambda4.INSTANCE_7
    @JvmField val `INSTANCE$8` = VehicleMaintenanceLambda4.INSTANCE_8
    @JvmField val `INSTANCE$9` = VehicleMaintenanceLambda4.INSTANCE_9
    @JvmField val `INSTANCE$10` = VehicleMaintenanceLambda4.INSTANCE_10
    @JvmField val `INSTANCE$11` = VehicleMaintenanceLambda4.INSTANCE_11
    @JvmField val `INSTANCE$12` = VehicleMaintenanceLambda4.INSTANCE_12
    @JvmField val `INSTANCE$13` = VehicleMaintenanceLambda4.INSTANCE_13
    @JvmField val `INSTANCE$14` = VehicleMaintenanceLambda4.INSTANCE_14
    @JvmField val `INSTANCE$15` = VehicleMaintenanceLambda4.INSTANCE_15
    @JvmField val `INSTANCE$16` = VehicleMaintenanceLambda4.INSTANCE_16
    @JvmField val `INSTANCE$17` = VehicleMaintenanceLambda4.INSTANCE_17
    @JvmField val `INSTANCE$18` = VehicleMaintenanceLambda4.INSTANCE_18
    @JvmField val `INSTANCE$19` = VehicleMaintenanceLambda4.INSTANCE_19
    @JvmField val `INSTANCE$20` = VehicleMaintenanceLambda4.INSTANCE_20
    @JvmField val `INSTANCE$21` = VehicleMaintenanceLambda4.INSTANCE_21
    @JvmField val `INSTANCE$22` = VehicleMaintenanceLambda4.INSTANCE_22
    @JvmField val `INSTANCE$23` = VehicleMaintenanceLambda4.INSTANCE_23
    @JvmField val `INSTANCE$24` = VehicleMaintenanceLambda4.INSTANCE_24
    @JvmField val `INSTANCE$25` = VehicleMaintenanceLambda4.INSTANCE_25
    @JvmField val `INSTANCE$26` = VehicleMaintenanceLambda4.INSTANCE_26
    @JvmField val `INSTANCE$27` = VehicleMaintenanceLambda4.INSTANCE_27
    @JvmField val `INSTANCE$28` = VehicleMaintenanceLambda4.INSTANCE_28
    @JvmField val `INSTANCE$29` = VehicleMaintenanceLambda4.INSTANCE_29
}

/** The service-records holder as its source-level forms name it (without `$`), each block typed for the slot it fills. */
object ComposableSingletonsVehicleServiceRecordsKt {
    val lambda3: @Composable RowScope.() -> Unit get() = `ComposableSingletons$VehicleServiceRecordsKt`.lambda_3.uncheckedAs()
    val lambda4: @Composable RowScope.() -> Unit get() = `ComposableSingletons$VehicleServiceRecordsKt`.lambda_4.uncheckedAs()
    val lambda9: @Composable () -> Unit get() = `ComposableSingletons$VehicleServiceRecordsKt`.lambda_9.uncheckedAs()
}
