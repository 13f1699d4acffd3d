/*
 * Keeps fourteen composable lambdas as static fields, each made once by composableLambdaInstance
 * with its own key, a false tracked flag and one of the numbered INSTANCE objects of
 * ElmDiagnosticsScreenKt$InfoCard$1. Those objects run consecutively from INSTANCE$7 to
 * INSTANCE$20, and none is shared with the other singleton holders.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Fields sort as text rather than by number (lambda_1, then lambda_10 to lambda_14, then lambda_2
 * to lambda_9); since no field reads another, this only sets the initialization sequence, never
 * the values.
 */
object `ComposableSingletons$VehicleScreenKt` {
    @JvmField
    val lambda_1 = composableLambdaInstance(1305663914, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$7`)
    @JvmField
    val lambda_10 = composableLambdaInstance(-1231155801, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$8`)
    @JvmField
    val lambda_11 = composableLambdaInstance(-941306779, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$9`)
    @JvmField
    val lambda_12 = composableLambdaInstance(1811312654, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$10`)
    @JvmField
    val lambda_13 = composableLambdaInstance(-767769710, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$11`)
    @JvmField
    val lambda_14 = composableLambdaInstance(-762349225, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$12`)
    @JvmField
    val lambda_2 = composableLambdaInstance(-1533401603, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$13`)
    @JvmField
    val lambda_3 = composableLambdaInstance(-1028978117, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$14`)
    @JvmField
    val lambda_4 = composableLambdaInstance(-680819278, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$15`)
    @JvmField
    val lambda_5 = composableLambdaInstance(1362718030, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$16`)
    @JvmField
    val lambda_6 = composableLambdaInstance(-1355209343, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$17`)
    @JvmField
    val lambda_7 = composableLambdaInstance(208100092, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$18`)
    @JvmField
    val lambda_8 = composableLambdaInstance(-1656062914, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$19`)
    @JvmField
    val lambda_9 = composableLambdaInstance(-1168459218, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$20`)
}
