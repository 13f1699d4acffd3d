/*
 * Holds a fixed set of composable lambdas as static fields, each built once by
 * composableLambdaInstance from an integer key, a false tracked flag and a block object defined in
 * a holder class. Because the object initializes once and every field is a val, any code reading a
 * field gets the same lambda instance on every read. The blocks come from three holder classes,
 * and across this and the sibling singleton objects no block object is wrapped by more than one
 * field.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Fields are initialized in declaration order when the object is first accessed, but none reads
 * another, so reordering them changes no value.
 */
object `ComposableSingletons$VehicleMaintenanceKt` {
    /**
     * JvmField exposes each value as a plain static field of the object with no getter, so callers
     * read it directly.
     */
    @JvmField
    val lambda_2 = composableLambdaInstance(348634930, false, `ComposableSingletons$VehicleDialogsKt$lambda_1$1`.`INSTANCE$27`)
    @JvmField
    val lambda_3 = composableLambdaInstance(1672967041, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$2`)
    @JvmField
    val lambda_4 = composableLambdaInstance(562889798, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.INSTANCE)
    @JvmField
    val lambda_5 = composableLambdaInstance(-1168229223, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$20`)
    @JvmField
    val lambda_6 = composableLambdaInstance(1140608152, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$4`)
    @JvmField
    val lambda_7 = composableLambdaInstance(-719762787, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$21`)
    @JvmField
    val lambda_8 = composableLambdaInstance(-224634516, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$5`)
    @JvmField
    val lambda_9 = composableLambdaInstance(-281356933, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$6`)
    @JvmField
    val lambda_10 = composableLambdaInstance(-2141727872, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$5`)
    @JvmField
    val lambda_11 = composableLambdaInstance(-1902873199, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$6`)
    @JvmField
    val lambda_12 = composableLambdaInstance(1625592072, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$7`)
    @JvmField
    val lambda_13 = composableLambdaInstance(624536201, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$8`)
    @JvmField
    val lambda_14 = composableLambdaInstance(188442698, false, `ComposableSingletons$VehicleDialogsKt$lambda_1$1`.`INSTANCE$25`)
    @JvmField
    val lambda_15 = composableLambdaInstance(1397022504, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$9`)
    @JvmField
    val lambda_16 = composableLambdaInstance(-858552417, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$10`)
    @JvmField
    val lambda_17 = composableLambdaInstance(2080914464, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$11`)
    @JvmField
    val lambda_18 = composableLambdaInstance(446026985, false, `ComposableSingletons$VehicleDialogsKt$lambda_1$1`.`INSTANCE$26`)
    @JvmField
    val lambda_19 = composableLambdaInstance(-376519670, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$12`)
    @JvmField
    val lambda_20 = composableLambdaInstance(-1024009069, false, `ComposableSingletons$VehicleDialogsKt$lambda_1$1`.`INSTANCE$28`)
    @JvmField
    val lambda_21 = composableLambdaInstance(-85865247, false, `ComposableSingletons$VehicleDialogsKt$lambda_1$1`.`INSTANCE$29`)
    /**
     * Wraps the plain INSTANCE of the InfoCard holder; the numbered INSTANCE$1 to INSTANCE$6 of
     * that class are wrapped by other fields of this object.
     */
    @JvmField
    val lambda_22 = composableLambdaInstance(-60809338, false, `ElmDiagnosticsScreenKt$InfoCard$1`.INSTANCE)
    @JvmField
    val lambda_23 = composableLambdaInstance(1367985784, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$13`)
    @JvmField
    val lambda_24 = composableLambdaInstance(-721206993, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$14`)
    @JvmField
    val lambda_25 = composableLambdaInstance(1338715504, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$15`)
    @JvmField
    val lambda_26 = composableLambdaInstance(-896329295, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$16`)
    @JvmField
    val lambda_27 = composableLambdaInstance(1163593202, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$17`)
    @JvmField
    val lambda_28 = composableLambdaInstance(-1071451597, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$18`)
    @JvmField
    val lambda_29 = composableLambdaInstance(-224135720, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$1`)
    @JvmField
    val lambda_30 = composableLambdaInstance(1210242151, false, `ElmDiagnosticsScreenKt$InfoCard$1`.`INSTANCE$3`)
    @JvmField
    val lambda_31 = composableLambdaInstance(902929900, false, `ComposableSingletons$VehicleMaintenanceKt$lambda_4$1`.`INSTANCE$19`)
}
