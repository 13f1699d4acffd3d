/*
 * Creates forty-eight ComposableLambdaImpl values together when this object is first accessed, and
 * keeps them as static fields so every reader gets the same instance. Each one pairs its own
 * integer with an AuthGateLambda object and passes false as the second argument. Field numbers
 * don't follow the lambda numbers, so the third argument is the only link from a field to its
 * body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

object `ComposableSingletons$CommunityScreenKt` {

    /**
     * lambda_1 through lambda_9 draw from the AuthGateLambda4 and AuthGateLambda1 series in mixed
     * order; for example, lambda_2 takes AuthGateLambda4_9 and lambda_3 takes AuthGateLambda1_11.
     */
    @JvmField val lambda_1 = ComposableLambdaImpl(-543791731, false, AuthGateLambda4_2)

    @JvmField val lambda_2 = ComposableLambdaImpl(-1721451660, false, AuthGateLambda4_9)

    @JvmField val lambda_3 = ComposableLambdaImpl(-1657207618, false, AuthGateLambda1_11)

    @JvmField val lambda_4 = ComposableLambdaImpl(-1828047075, false, AuthGateLambda1_15)

    @JvmField val lambda_5 = ComposableLambdaImpl(247401252, false, AuthGateLambda4_26)

    @JvmField val lambda_6 = ComposableLambdaImpl(-890172722, false, AuthGateLambda4_27)

    @JvmField val lambda_7 = ComposableLambdaImpl(1272215398, false, AuthGateLambda1_22)

    @JvmField val lambda_8 = ComposableLambdaImpl(-1184231793, false, AuthGateLambda1_23)

    @JvmField val lambda_9 = ComposableLambdaImpl(1475159367, false, AuthGateLambda4_28)

    /**
     * From here to the end, the numbers rise within each series, 3 to 25 for AuthGateLambda4 and 3
     * to 21 for AuthGateLambda1, skipping only the ones already taken by lambda_1 to lambda_9,
     * such as AuthGateLambda4_9 in lambda_2.
     */
    @JvmField val lambda_10 = ComposableLambdaImpl(786522115, false, AuthGateLambda4_3)

    @JvmField val lambda_11 = ComposableLambdaImpl(771296392, false, AuthGateLambda4_4)

    @JvmField val lambda_12 = ComposableLambdaImpl(-253978416, false, AuthGateLambda4_5)

    @JvmField val lambda_13 = ComposableLambdaImpl(451392747, false, AuthGateLambda1_3)

    @JvmField val lambda_14 = ComposableLambdaImpl(1446885498, false, AuthGateLambda1_4)

    @JvmField val lambda_15 = ComposableLambdaImpl(-330611613, false, AuthGateLambda1_5)

    @JvmField val lambda_16 = ComposableLambdaImpl(1156036642, false, AuthGateLambda4_6)

    @JvmField val lambda_17 = ComposableLambdaImpl(-1266171648, false, AuthGateLambda4_7)

    @JvmField val lambda_18 = ComposableLambdaImpl(-773270703, false, AuthGateLambda4_8)

    @JvmField val lambda_19 = ComposableLambdaImpl(-67899540, false, AuthGateLambda1_6)

    @JvmField val lambda_20 = ComposableLambdaImpl(459715684, false, AuthGateLambda4_10)

    @JvmField val lambda_21 = ComposableLambdaImpl(-1268523649, false, AuthGateLambda1_7)

    @JvmField val lambda_22 = ComposableLambdaImpl(825022990, false, AuthGateLambda1_8)

    @JvmField val lambda_23 = ComposableLambdaImpl(-140833008, false, AuthGateLambda4_11)

    @JvmField val lambda_24 = ComposableLambdaImpl(1560843847, false, AuthGateLambda4_12)

    @JvmField val lambda_25 = ComposableLambdaImpl(630687269, false, AuthGateLambda4_13)

    @JvmField val lambda_26 = ComposableLambdaImpl(-1147513267, false, AuthGateLambda4_14)

    @JvmField val lambda_27 = ComposableLambdaImpl(1519296181, false, AuthGateLambda1_9)

    @JvmField val lambda_28 = ComposableLambdaImpl(-974230164, false, AuthGateLambda1_10)

    @JvmField val lambda_29 = ComposableLambdaImpl(1123880035, false, AuthGateLambda4_15)

    @JvmField val lambda_30 = ComposableLambdaImpl(1394698937, false, AuthGateLambda4_16)

    @JvmField val lambda_31 = ComposableLambdaImpl(180564739, false, AuthGateLambda4_17)

    @JvmField val lambda_32 = ComposableLambdaImpl(1571357598, false, AuthGateLambda1_12)

    @JvmField val lambda_33 = ComposableLambdaImpl(2081933851, false, AuthGateLambda4_18)

    @JvmField val lambda_34 = ComposableLambdaImpl(-710826892, false, AuthGateLambda4_19)

    @JvmField val lambda_35 = ComposableLambdaImpl(-2036367717, false, AuthGateLambda4_20)

    @JvmField val lambda_36 = ComposableLambdaImpl(1679975722, false, AuthGateLambda4_21)

    @JvmField val lambda_37 = ComposableLambdaImpl(-1685944657, false, AuthGateLambda1_13)

    @JvmField val lambda_38 = ComposableLambdaImpl(1840241994, false, AuthGateLambda1_14)

    @JvmField val lambda_39 = ComposableLambdaImpl(-1787089316, false, AuthGateLambda4_22)

    @JvmField val lambda_40 = ComposableLambdaImpl(1929254123, false, AuthGateLambda4_23)

    @JvmField val lambda_41 = ComposableLambdaImpl(-1436666256, false, AuthGateLambda1_16)

    @JvmField val lambda_42 = ComposableLambdaImpl(-1550276751, false, AuthGateLambda1_17)

    @JvmField val lambda_43 = ComposableLambdaImpl(-1537810915, false, AuthGateLambda4_24)

    @JvmField val lambda_44 = ComposableLambdaImpl(-2116434772, false, AuthGateLambda4_25)

    /**
     * The last four fields take AuthGateLambda1_18 to 1_21 in order, so AuthGateLambda1_23 in
     * lambda_8 is the highest number of that series used here.
     */
    @JvmField val lambda_45 = ComposableLambdaImpl(-1187387855, false, AuthGateLambda1_18)

    @JvmField val lambda_46 = ComposableLambdaImpl(1165282754, false, AuthGateLambda1_19)

    @JvmField val lambda_47 = ComposableLambdaImpl(-1103605831, false, AuthGateLambda1_20)

    /**
     * No AuthGateLambda object is passed to more than one field, either in this object or in the
     * other two singleton objects, so each wrapper has its own body.
     */
    @JvmField val lambda_48 = ComposableLambdaImpl(-1562241350, false, AuthGateLambda1_21)
}
