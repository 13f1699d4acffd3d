/*
 * Holds composable lambdas as single instances that are built once, the first time the object is
 * touched, and are then shared by whoever reads the fields. Each field passes an integer key,
 * tracked = false and a body object to composableLambdaInstance. The body is either a new
 * ComposableSingletonsVehicleDialogsLambda1 built from a small integer or an existing static
 * instance on VehicleDialogsLambda4. Several of those static instances are wrapped twice under
 * different keys, so two fields can run the same body. @JvmField exposes each value as a plain
 * static field with no getter.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$VehicleDialogsKt` {
    /**
     * The body is a new ComposableSingletonsVehicleDialogsLambda1 built with 0. The same class is
     * later built with 7 through 12, and the code shows nothing else that tells these instances
     * apart.
     */
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(417957988, false, ComposableSingletonsVehicleDialogsLambda1(0))

    /**
     * Fields are listed by the text order of their names, so lambda_10 comes right after lambda_1.
     * They initialize in this listed order, not in the order of their numeric suffixes.
     */
    // lambda_10..14 and lambda_17 came from a label class whose texts are lost (instances 24..29): the add form's labels
    // of the same fields stand in for the edit form's, and the delete confirmation's title (lambda_17) shows none.
    @JvmField
    val lambda_10: ComposableLambda = composableLambdaInstance(425514500, false, VehicleDialogsLambda4.instance11)

    /**
     * instance13 also backs lambda_32, so any change to that body shows up under both keys.
     */
    @JvmField
    val lambda_11: ComposableLambda = composableLambdaInstance(1691585285, false, VehicleDialogsLambda4.instance13)

    @JvmField
    val lambda_12: ComposableLambda = composableLambdaInstance(-1337311226, false, VehicleDialogsLambda4.instance15)

    @JvmField
    val lambda_13: ComposableLambda = composableLambdaInstance(-71240441, false, VehicleDialogsLambda4.instance16)

    @JvmField
    val lambda_14: ComposableLambda = composableLambdaInstance(1194830344, false, VehicleDialogsLambda4.instance17)

    /**
     * This breaks the run of VehicleDialogsLambda4 bodies with a new
     * ComposableSingletonsVehicleDialogsLambda1(7). lambda_16 and lambda_19 then take 8 and 9.
     */
    @JvmField
    val lambda_15: ComposableLambda = composableLambdaInstance(-1782739607, false, ComposableSingletonsVehicleDialogsLambda1(7))

    @JvmField
    val lambda_16: ComposableLambda = composableLambdaInstance(-1832829128, false, ComposableSingletonsVehicleDialogsLambda1(8))

    /**
     * instance29 is the only VehicleDialogsLambda4 instance above instance22 that this object
     * uses.
     */
    @JvmField
    val lambda_17: ComposableLambda = composableLambdaInstance(1296114813, false, VehicleDialogsLambda4.instance29)

    /**
     * instance1 through instance10 go in order to lambda_18 and lambda_21 to lambda_29, which is
     * also their text order.
     */
    @JvmField
    val lambda_18: ComposableLambda = composableLambdaInstance(-2033289666, false, VehicleDialogsLambda4.instance1)

    @JvmField
    val lambda_19: ComposableLambda = composableLambdaInstance(751286687, false, ComposableSingletonsVehicleDialogsLambda1(9))

    /**
     * Selectors 10, 11 and 12 go to lambda_2, lambda_20 and lambda_3, which follow one another in
     * text order. The integers therefore rise with the listing, not with the name suffixes.
     */
    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(-390444649, false, ComposableSingletonsVehicleDialogsLambda1(10))

    @JvmField
    val lambda_20: ComposableLambda = composableLambdaInstance(-1554418128, false, ComposableSingletonsVehicleDialogsLambda1(11))

    @JvmField
    val lambda_21: ComposableLambda = composableLambdaInstance(-14791925, false, VehicleDialogsLambda4.instance2)

    @JvmField
    val lambda_22: ComposableLambda = composableLambdaInstance(1808161882, false, VehicleDialogsLambda4.instance3)

    @JvmField
    val lambda_23: ComposableLambda = composableLambdaInstance(-1892611965, false, VehicleDialogsLambda4.instance4)

    @JvmField
    val lambda_24: ComposableLambda = composableLambdaInstance(-626541180, false, VehicleDialogsLambda4.instance5)

    @JvmField
    val lambda_25: ComposableLambda = composableLambdaInstance(-1649075102, false, VehicleDialogsLambda4.instance6)

    @JvmField
    val lambda_26: ComposableLambda = composableLambdaInstance(-383004317, false, VehicleDialogsLambda4.instance7)

    @JvmField
    val lambda_27: ComposableLambda = composableLambdaInstance(-1405538239, false, VehicleDialogsLambda4.instance8)

    @JvmField
    val lambda_28: ComposableLambda = composableLambdaInstance(-1162001376, false, VehicleDialogsLambda4.instance9)

    @JvmField
    val lambda_29: ComposableLambda = composableLambdaInstance(104069409, false, VehicleDialogsLambda4.instance10)

    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(1431180814, false, ComposableSingletonsVehicleDialogsLambda1(12))

    /**
     * lambda_30 through lambda_36 take instance11 through instance17 in sequence. Only instance12
     * and instance14 are wrapped once. The other five share their body with lambda_10 through
     * lambda_14.
     */
    @JvmField
    val lambda_30: ComposableLambda = composableLambdaInstance(-918464513, false, VehicleDialogsLambda4.instance11)

    @JvmField
    val lambda_31: ComposableLambda = composableLambdaInstance(347606272, false, VehicleDialogsLambda4.instance12)

    @JvmField
    val lambda_32: ComposableLambda = composableLambdaInstance(-674927650, false, VehicleDialogsLambda4.instance13)

    @JvmField
    val lambda_33: ComposableLambda = composableLambdaInstance(591143135, false, VehicleDialogsLambda4.instance14)

    @JvmField
    val lambda_34: ComposableLambda = composableLambdaInstance(-431390787, false, VehicleDialogsLambda4.instance15)

    @JvmField
    val lambda_35: ComposableLambda = composableLambdaInstance(-187853924, false, VehicleDialogsLambda4.instance16)

    @JvmField
    val lambda_36: ComposableLambda = composableLambdaInstance(55682939, false, VehicleDialogsLambda4.instance17)

    /**
     * lambda_4 takes the unnumbered VehicleDialogsLambda4.instance, and lambda_5 through lambda_9
     * then take instance18 through instance22.
     */
    @JvmField
    val lambda_4: ComposableLambda = composableLambdaInstance(1394026616, false, VehicleDialogsLambda4.instance)

    @JvmField
    val lambda_5: ComposableLambda = composableLambdaInstance(-201007607, false, VehicleDialogsLambda4.instance18)

    @JvmField
    val lambda_6: ComposableLambda = composableLambdaInstance(-343801344, false, VehicleDialogsLambda4.instance19)

    @JvmField
    val lambda_7: ComposableLambda = composableLambdaInstance(922269441, false, VehicleDialogsLambda4.instance20)

    @JvmField
    val lambda_8: ComposableLambda = composableLambdaInstance(-2106627070, false, VehicleDialogsLambda4.instance21)

    @JvmField
    val lambda_9: ComposableLambda = composableLambdaInstance(-840556285, false, VehicleDialogsLambda4.instance22)
}
