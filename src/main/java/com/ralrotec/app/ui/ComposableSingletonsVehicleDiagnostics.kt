/*
 * Holds thirty-four ComposableLambdaImpl values as static fields of a second Kotlin object, each
 * built the same way from an Int key, a holder-supplied lambda and false. The object is
 * initialized once, on first access, which constructs every wrapper in declaration order. Each
 * read after that returns the stored instances. Entries come from VehicleDialogsLambda1 and from
 * ServicesScreenLambda3 and ServicesScreenLambda9, the same two holders the ServicesScreen object
 * uses, but only at instance numbers that object does not touch. The suppressions relax Kotlin's
 * visibility checks, so these references and the public field types compile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

// Shared composable lambda instances, each wrapped with its fixed group key.
object `ComposableSingletons$VehicleDiagnosticsKt` {
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(1401095219, ServicesScreenLambda9.instance17, false)
    /**
     * Holder numbers do not follow field order: this entry takes instance19, instance18 goes to
     * lambda_10 and instance27 to lambda_3.
     */
    @JvmField
    val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(-1420561124, ServicesScreenLambda9.instance19, false)
    @JvmField
    val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(1297517107, ServicesScreenLambda9.instance27, false)
    /**
     * lambda_4 through lambda_9 are the only entries drawn from VehicleDialogsLambda1, using
     * instance1 to instance6 in order.
     */
    @JvmField
    val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(1664502619, VehicleDialogsLambda1.instance1, false)
    @JvmField
    val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(-1100825911, VehicleDialogsLambda1.instance2, false)
    @JvmField
    val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(-1671171378, VehicleDialogsLambda1.instance3, false)
    @JvmField
    val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(201656197, VehicleDialogsLambda1.instance4, false)
    @JvmField
    val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(-206367418, VehicleDialogsLambda1.instance5, false)
    @JvmField
    val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(-2037728435, VehicleDialogsLambda1.instance6, false)
    @JvmField
    val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(-271842894, ServicesScreenLambda9.instance18, false)
    /**
     * lambda_11 through lambda_20 take ServicesScreenLambda3.instance9 to instance18 without gaps,
     * continuing past the instance8 that ends the ServicesScreen object's range.
     */
    @JvmField
    val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(-1828646203, ServicesScreenLambda3.instance9, false)
    @JvmField
    val lambda_12: ComposableLambdaImpl = ComposableLambdaImpl(593107556, ServicesScreenLambda3.instance10, false)
    @JvmField
    val lambda_13: ComposableLambdaImpl = ComposableLambdaImpl(-534227356, ServicesScreenLambda3.instance11, false)
    @JvmField
    val lambda_14: ComposableLambdaImpl = ComposableLambdaImpl(1887526403, ServicesScreenLambda3.instance12, false)
    @JvmField
    val lambda_15: ComposableLambdaImpl = ComposableLambdaImpl(723500571, ServicesScreenLambda3.instance13, false)
    @JvmField
    val lambda_16: ComposableLambdaImpl = ComposableLambdaImpl(156588538, ServicesScreenLambda3.instance14, false)
    @JvmField
    val lambda_17: ComposableLambdaImpl = ComposableLambdaImpl(-1408164516, ServicesScreenLambda3.instance15, false)
    @JvmField
    val lambda_18: ComposableLambdaImpl = ComposableLambdaImpl(-1975076549, ServicesScreenLambda3.instance16, false)
    @JvmField
    val lambda_19: ComposableLambdaImpl = ComposableLambdaImpl(755137693, ServicesScreenLambda3.instance17, false)
    @JvmField
    val lambda_20: ComposableLambdaImpl = ComposableLambdaImpl(392226808, ServicesScreenLambda3.instance18, false)
    /**
     * From here ServicesScreenLambda9 and ServicesScreenLambda3 entries interleave. Swapping
     * holder references between two fields changes which lambda each key wraps, not just their
     * order.
     */
    @JvmField
    val lambda_21: ComposableLambdaImpl = ComposableLambdaImpl(-1159427687, ServicesScreenLambda9.instance20, false)
    @JvmField
    val lambda_22: ComposableLambdaImpl = ComposableLambdaImpl(-1793043596, ServicesScreenLambda3.instance19, false)
    @JvmField
    val lambda_23: ComposableLambdaImpl = ComposableLambdaImpl(48925613, ServicesScreenLambda9.instance21, false)
    @JvmField
    val lambda_24: ComposableLambdaImpl = ComposableLambdaImpl(-348858517, ServicesScreenLambda9.instance22, false)
    @JvmField
    val lambda_25: ComposableLambdaImpl = ComposableLambdaImpl(2063999559, ServicesScreenLambda9.instance23, false)
    @JvmField
    val lambda_26: ComposableLambdaImpl = ComposableLambdaImpl(-773009899, ServicesScreenLambda9.instance24, false)
    @JvmField
    val lambda_27: ComposableLambdaImpl = ComposableLambdaImpl(330925562, ServicesScreenLambda9.instance25, false)
    @JvmField
    val lambda_28: ComposableLambdaImpl = ComposableLambdaImpl(-537061923, ServicesScreenLambda9.instance26, false)
    /**
     * lambda_29 to lambda_31 use ServicesScreenLambda3.instance20 to instance22 in sequence.
     */
    @JvmField
    val lambda_29: ComposableLambdaImpl = ComposableLambdaImpl(786103779, ServicesScreenLambda3.instance20, false)
    @JvmField
    val lambda_30: ComposableLambdaImpl = ComposableLambdaImpl(864224868, ServicesScreenLambda3.instance21, false)
    @JvmField
    val lambda_31: ComposableLambdaImpl = ComposableLambdaImpl(942345957, ServicesScreenLambda3.instance22, false)
    @JvmField
    val lambda_32: ComposableLambdaImpl = ComposableLambdaImpl(-951924532, ServicesScreenLambda9.instance28, false)
    @JvmField
    val lambda_33: ComposableLambdaImpl = ComposableLambdaImpl(-1397358821, ServicesScreenLambda9.instance29, false)
    /**
     * This last entry, ServicesScreenLambda3.instance23, is the highest ServicesScreenLambda3
     * number in either object. Any field added below it joins the same one-time initialization,
     * because all fields are built together on first access.
     */
    @JvmField
    val lambda_34: ComposableLambdaImpl = ComposableLambdaImpl(-1071421984, ServicesScreenLambda3.instance23, false)
}
