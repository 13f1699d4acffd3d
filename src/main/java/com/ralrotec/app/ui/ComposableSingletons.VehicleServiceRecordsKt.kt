/*
 * Keeps sixteen composable lambdas as static fields, each created once by composableLambdaInstance
 * with a distinct key and a false tracked flag. Eight wrap INSTANCE$21 to INSTANCE$28 of
 * ElmDiagnosticsScreenKt$InfoCard$1 and eight wrap INSTANCE$22 to INSTANCE$29 of the
 * VehicleMaintenance lambda_4 holder, continuing the numbering used by the other singleton objects
 * so no block object is wrapped twice.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * As in the sibling holders, names sort as text, so lambda_10 through lambda_16 sit between
 * lambda_1 and lambda_2; the fields are independent, so this order has no effect on their values.
 */
object `ComposableSingletons$VehicleServiceRecordsKt` {
    @JvmField
    val lambda_1 = composableLambdaInstance(-1592509334, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$21`)
    /**
     * Changing a key here changes the group identity Compose records for that lambda, so each key
     * must stay as it is unless that identity is meant to change.
     */
    @JvmField
    val lambda_10 = composableLambdaInstance(-542950546, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$22`)
    @JvmField
    val lambda_11 = composableLambdaInstance(1254499917, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$23`)
    @JvmField
    val lambda_12 = composableLambdaInstance(-1243016916, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$24`)
    @JvmField
    val lambda_13 = composableLambdaInstance(554433547, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$25`)
    @JvmField
    val lambda_14 = composableLambdaInstance(1365088262, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$22`)
    @JvmField
    val lambda_15 = composableLambdaInstance(-282629033, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$23`)
    @JvmField
    val lambda_16 = composableLambdaInstance(-2098454926, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$26`)
    @JvmField
    val lambda_2 = composableLambdaInstance(-880153771, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$24`)
    @JvmField
    val lambda_3 = composableLambdaInstance(1194536575, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$25`)
    @JvmField
    val lambda_4 = composableLambdaInstance(-830407253, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$26`)
    @JvmField
    val lambda_5 = composableLambdaInstance(-346707683, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$27`)
    @JvmField
    val lambda_6 = composableLambdaInstance(-2039163368, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$28`)
    @JvmField
    val lambda_7 = composableLambdaInstance(475280230, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$27`)
    @JvmField
    val lambda_8 = composableLambdaInstance(1954566287, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$28`)
    @JvmField
    val lambda_9 = composableLambdaInstance(927548490, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$29`)
}
