/*
 * Holds thirty-two ComposableLambdaImpl values as static fields of one Kotlin object. Each value
 * is built from an Int key, a lambda taken from a holder class and the flag false. A Kotlin object
 * is initialized once, on first access, so all thirty-two wrappers are created together at that
 * moment in declaration order. Every later read returns those stored instances instead of building
 * new ones. The lambdas come from ServicesScreenLambda3, ServicesScreenLambda9,
 * ProfileScreenLambda10 and ComposableSingletonsProfileScreenLambda1, and a field's index says
 * nothing about which holder supplies it. The file-level suppressions relax Kotlin's visibility
 * checks, so these references and the public field types compile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

// Shared composable lambda instances, each wrapped with its fixed group key.
object `ComposableSingletons$ServicesScreenKt` {
    @JvmField
    val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(1764054127, ComposableSingletonsProfileScreenLambda1(28), false)
    /**
     * ProfileScreenLambda10 members are reused under this object's own keys. Their numbers (id29
     * here, id26 to id28 further down) do not follow field order.
     */
    @JvmField
    val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(-328092562, ProfileScreenLambda10.id29, false)
    @JvmField
    val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(444949389, ServicesScreenLambda3.instance, false)
    @JvmField
    val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(1674583468, ServicesScreenLambda3.instance4, false)
    @JvmField
    val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(1938280493, ServicesScreenLambda3.instance5, false)
    @JvmField
    val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(-186117916, ServicesScreenLambda3.instance6, false)
    @JvmField
    val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(911199973, ServicesScreenLambda3.instance7, false)
    @JvmField
    val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(1799258376, ServicesScreenLambda3.instance8, false)
    @JvmField
    val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(819178389, ServicesScreenLambda9.instance, false)
    /**
     * This uses the same class as lambda_1 but is constructed with 29. The two fields therefore
     * hold separate lambda objects even though they share a type.
     */
    @JvmField
    val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(2098489560, ComposableSingletonsProfileScreenLambda1(29), false)
    @JvmField
    val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(1538970622, ServicesScreenLambda9.instance1, false)
    @JvmField
    val lambda_12: ComposableLambdaImpl = ComposableLambdaImpl(-1328187646, ServicesScreenLambda9.instance2, false)
    @JvmField
    val lambda_13: ComposableLambdaImpl = ComposableLambdaImpl(1809699858, ProfileScreenLambda10.id26, false)
    @JvmField
    val lambda_14: ComposableLambdaImpl = ComposableLambdaImpl(-2101170325, ProfileScreenLambda10.id27, false)
    @JvmField
    val lambda_15: ComposableLambdaImpl = ComposableLambdaImpl(477038040, ServicesScreenLambda9.instance3, false)
    @JvmField
    val lambda_16: ComposableLambdaImpl = ComposableLambdaImpl(-1943187057, ServicesScreenLambda9.instance4, false)
    @JvmField
    val lambda_17: ComposableLambdaImpl = ComposableLambdaImpl(1271924950, ServicesScreenLambda9.instance5, false)
    @JvmField
    val lambda_18: ComposableLambdaImpl = ComposableLambdaImpl(-245084396, ServicesScreenLambda9.instance6, false)
    @JvmField
    val lambda_19: ComposableLambdaImpl = ComposableLambdaImpl(-14414429, ProfileScreenLambda10.id28, false)
    /**
     * ServicesScreenLambda3.instance1 appears here, after instance and instance4 to instance8 were
     * used above. When moving a field, keep its holder reference paired with its key rather than
     * its position.
     */
    @JvmField
    val lambda_20: ComposableLambdaImpl = ComposableLambdaImpl(-1340099296, ServicesScreenLambda3.instance1, false)
    @JvmField
    val lambda_21: ComposableLambdaImpl = ComposableLambdaImpl(1661062600, ServicesScreenLambda9.instance7, false)
    @JvmField
    val lambda_22: ComposableLambdaImpl = ComposableLambdaImpl(-1166713471, ServicesScreenLambda9.instance8, false)
    @JvmField
    val lambda_23: ComposableLambdaImpl = ComposableLambdaImpl(-287314521, ServicesScreenLambda9.instance9, false)
    @JvmField
    val lambda_24: ComposableLambdaImpl = ComposableLambdaImpl(1041451405, ServicesScreenLambda9.instance10, false)
    @JvmField
    val lambda_25: ComposableLambdaImpl = ComposableLambdaImpl(1559154628, ServicesScreenLambda9.instance11, false)
    @JvmField
    val lambda_26: ComposableLambdaImpl = ComposableLambdaImpl(-483807610, ServicesScreenLambda9.instance12, false)
    @JvmField
    val lambda_27: ComposableLambdaImpl = ComposableLambdaImpl(1715281367, ServicesScreenLambda9.instance13, false)
    @JvmField
    val lambda_28: ComposableLambdaImpl = ComposableLambdaImpl(416045298, ServicesScreenLambda3.instance2, false)
    @JvmField
    val lambda_29: ComposableLambdaImpl = ComposableLambdaImpl(-307180345, ServicesScreenLambda9.instance14, false)
    @JvmField
    val lambda_30: ComposableLambdaImpl = ComposableLambdaImpl(250120101, ServicesScreenLambda9.instance15, false)
    @JvmField
    val lambda_31: ComposableLambdaImpl = ComposableLambdaImpl(-1928822026, ServicesScreenLambda9.instance16, false)
    /**
     * This is the last of the thirty-two entries. This object uses ServicesScreenLambda3 up to
     * instance8 and ServicesScreenLambda9 up to instance16. The VehicleDiagnostics object starts
     * above those numbers for both holders, so no holder field appears in both objects.
     */
    @JvmField
    val lambda_32: ComposableLambdaImpl = ComposableLambdaImpl(-1533854560, ServicesScreenLambda3.instance3, false)
}
