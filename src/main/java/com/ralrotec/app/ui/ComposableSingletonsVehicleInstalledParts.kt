/*
 * Keeps 23 composable lambdas as shared single instances, each made by composableLambdaInstance
 * from an integer key, tracked = false and a body object. Unlike the dialog singletons, every body
 * here is a new object from a no-argument constructor, and no constructor is used twice, so no two
 * fields share a body. The bodies come from three class families: VehicleDialogsLambda1InstanceN,
 * VehicleDialogsLambda4InstanceN and VehicleMaintenanceLambda4InstanceN.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$VehicleInstalledPartsKt` {
    /**
     * VehicleDialogsLambda1Instance13 through 24 each appear once. They are numbered upward in
     * text order across lambda_1, 15, 18, 2, 20, 21, 22, 3, 4, 5, 6 and 7.
     */
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(908718833, false, VehicleDialogsLambda1Instance13())

    /**
     * VehicleDialogsLambda4Instance23 through 29 fill lambda_10 to lambda_14, then lambda_16 and
     * lambda_17, in that order.
     */
    @JvmField
    val lambda_10: ComposableLambda = composableLambdaInstance(-1780626202, false, VehicleDialogsLambda4Instance23())

    @JvmField
    val lambda_11: ComposableLambda = composableLambdaInstance(1449373863, false, VehicleDialogsLambda4Instance24())

    @JvmField
    val lambda_12: ComposableLambda = composableLambdaInstance(384406632, false, VehicleDialogsLambda4Instance25())

    @JvmField
    val lambda_13: ComposableLambda = composableLambdaInstance(-680560599, false, VehicleDialogsLambda4Instance26())

    @JvmField
    val lambda_14: ComposableLambda = composableLambdaInstance(-1745527830, false, VehicleDialogsLambda4Instance27())

    @JvmField
    val lambda_15: ComposableLambda = composableLambdaInstance(904953644, false, VehicleDialogsLambda1Instance14())

    @JvmField
    val lambda_16: ComposableLambda = composableLambdaInstance(1484472235, false, VehicleDialogsLambda4Instance28())

    @JvmField
    val lambda_17: ComposableLambda = composableLambdaInstance(726490462, false, VehicleDialogsLambda4Instance29())

    @JvmField
    val lambda_18: ComposableLambda = composableLambdaInstance(-1148510115, false, VehicleDialogsLambda1Instance15())

    /**
     * VehicleMaintenanceLambda4Instance1 through 4 back lambda_19, lambda_23, lambda_8 and
     * lambda_9. Their numbers again rise with text order.
     */
    @JvmField
    val lambda_19: ComposableLambda = composableLambdaInstance(973053794, false, VehicleMaintenanceLambda4Instance1())

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(-537913143, false, VehicleDialogsLambda1Instance16())

    @JvmField
    val lambda_20: ComposableLambda = composableLambdaInstance(1969975826, false, VehicleDialogsLambda1Instance17())

    @JvmField
    val lambda_21: ComposableLambda = composableLambdaInstance(2080248183, false, VehicleDialogsLambda1Instance18())

    @JvmField
    val lambda_22: ComposableLambda = composableLambdaInstance(1861847238, false, VehicleDialogsLambda1Instance19())

    @JvmField
    val lambda_23: ComposableLambda = composableLambdaInstance(575298187, false, VehicleMaintenanceLambda4Instance2())

    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(-1214563173, false, VehicleDialogsLambda1Instance20())

    @JvmField
    val lambda_4: ComposableLambda = composableLambdaInstance(-109161098, false, VehicleDialogsLambda1Instance21())

    @JvmField
    val lambda_5: ComposableLambda = composableLambdaInstance(528953993, false, VehicleDialogsLambda1Instance22())

    @JvmField
    val lambda_6: ComposableLambda = composableLambdaInstance(-1933227049, false, VehicleDialogsLambda1Instance23())

    @JvmField
    val lambda_7: ComposableLambda = composableLambdaInstance(736084988, false, VehicleDialogsLambda1Instance24())

    @JvmField
    val lambda_8: ComposableLambda = composableLambdaInstance(1708435950, false, VehicleMaintenanceLambda4Instance3())

    /**
     * All property initializers in the object run together on first access. Reading any single
     * field therefore constructs all 23 bodies and lambdas.
     */
    @JvmField
    val lambda_9: ComposableLambda = composableLambdaInstance(-715658971, false, VehicleMaintenanceLambda4Instance4())
}
