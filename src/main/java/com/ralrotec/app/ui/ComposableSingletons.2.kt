/*
 * Holds a table of 82 ComposableLambdaImpl values, each built from an Int literal, an INSTANCE
 * field of one of four holder classes, and the value false. As a Kotlin singleton, the object runs
 * all 82 constructors together on first access to any field, in declaration order. No initializer
 * reads another field, so the values do not depend on that order. @JvmField makes each value a
 * static field read without a getter. The holder named for the home screen supplies 21 entries,
 * the two named for this screen 25 and 30, and the profile one 6. No INSTANCE field is used twice.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import com.ralrotec.app.ui.ComposableLambdaImpl

/**
 * Shared composable lambda singletons used by the marketplace screen.
 * Each entry wraps a stateless lambda instance under a fixed group key.
 */
public object `ComposableSingletons$MarketplaceScreenKt` {
  /**
   * First entry built, and reading it constructs every other field as well; its lambda comes from
   * the home-screen holder's INSTANCE$9 rather than from a holder named after this screen.
   */
  @JvmField
  public val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
      1986544421,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$9`,
      false,
  )

  /**
   * Same home-screen holder as lambda_1 with suffix $19, ten above lambda_1's, so at the start of
   * the table the suffix order does not follow the field order.
   */
  @JvmField
  public val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(
      130522686,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$19`,
      false,
  )

  /**
   * Suffix $29 completes the run 9, 19, 29; the suffixes 10 to 28 in between are picked up later
   * by lambda_10 through lambda_29.
   */
  @JvmField
  public val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(
      1784342787,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$29`,
      false,
  )

  /**
   * First field using the holder named after lambda_4, and it takes that holder's unsuffixed
   * INSTANCE; the holder's suffixes $1 to $24 are spread across lambda_5 to lambda_81 out of field
   * order.
   */
  @JvmField
  public val lambda_4: ComposableLambdaImpl = ComposableLambdaImpl(
      -1541814884,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.INSTANCE,
      false,
  )

  /**
   * Takes suffix $7 while $1 through $6 of the same holder appear only from lambda_40 onward, so
   * locating an entry means matching its holder suffix, not counting fields.
   */
  @JvmField
  public val lambda_5: ComposableLambdaImpl = ComposableLambdaImpl(
      477023186,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$7`,
      false,
  )

  @JvmField
  public val lambda_6: ComposableLambdaImpl = ComposableLambdaImpl(
      1527692917,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$10`,
      false,
  )

  @JvmField
  public val lambda_7: ComposableLambdaImpl = ComposableLambdaImpl(
      1710910458,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$18`,
      false,
  )

  @JvmField
  public val lambda_8: ComposableLambdaImpl = ComposableLambdaImpl(
      -1027716585,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$22`,
      false,
  )

  /**
   * One of six fields drawing on the profile-screen holder; the others, lambda_74 to lambda_76,
   * lambda_78 and lambda_82, take suffixes $1 to $5, leaving $6 to this earlier entry.
   */
  @JvmField
  public val lambda_9: ComposableLambdaImpl = ComposableLambdaImpl(
      -1599498510,
      `ComposableSingletons$ProfileScreenKt$lambda_10$1`.`INSTANCE$6`,
      false,
  )

  /**
   * From here to lambda_18 the field number and the home-screen suffix match one for one, for
   * example lambda_14 takes INSTANCE$14.
   */
  @JvmField
  public val lambda_10: ComposableLambdaImpl = ComposableLambdaImpl(
      -815631569,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$10`,
      false,
  )

  @JvmField
  public val lambda_11: ComposableLambdaImpl = ComposableLambdaImpl(
      1469241245,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$11`,
      false,
  )

  @JvmField
  public val lambda_12: ComposableLambdaImpl = ComposableLambdaImpl(
      671292578,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$12`,
      false,
  )

  @JvmField
  public val lambda_13: ComposableLambdaImpl = ComposableLambdaImpl(
      727626481,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$13`,
      false,
  )

  @JvmField
  public val lambda_14: ComposableLambdaImpl = ComposableLambdaImpl(
      453504733,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$14`,
      false,
  )

  @JvmField
  public val lambda_15: ComposableLambdaImpl = ComposableLambdaImpl(
      1430165660,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$15`,
      false,
  )

  @JvmField
  public val lambda_16: ComposableLambdaImpl = ComposableLambdaImpl(
      1032270878,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$16`,
      false,
  )

  @JvmField
  public val lambda_17: ComposableLambdaImpl = ComposableLambdaImpl(
      -1715391424,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$17`,
      false,
  )

  /**
   * Last of the matched run; lambda_19 breaks it by switching holders, and the home-screen suffix
   * $19 was already taken by lambda_2.
   */
  @JvmField
  public val lambda_18: ComposableLambdaImpl = ComposableLambdaImpl(
      357000401,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$18`,
      false,
  )

  /**
   * Takes the unsuffixed INSTANCE of the holder named after lambda_19; that holder supplies 30
   * fields, the largest share, and its suffixes $1 to $29 follow in increasing field order through
   * lambda_73.
   */
  @JvmField
  public val lambda_19: ComposableLambdaImpl = ComposableLambdaImpl(
      -908741204,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.INSTANCE,
      false,
  )

  /**
   * Home-screen suffixes resume with $20 here and $21 in lambda_21, again equal to the field
   * numbers.
   */
  @JvmField
  public val lambda_20: ComposableLambdaImpl = ComposableLambdaImpl(
      -1156093385,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$20`,
      false,
  )

  @JvmField
  public val lambda_21: ComposableLambdaImpl = ComposableLambdaImpl(
      1842592392,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$21`,
      false,
  )

  /**
   * Interrupts the home-screen run with suffix $1 of the lambda_19 holder, which is why from
   * lambda_23 on the home-screen suffix sits one below the field number.
   */
  @JvmField
  public val lambda_22: ComposableLambdaImpl = ComposableLambdaImpl(
      940654755,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$1`,
      false,
  )

  /**
   * lambda_23 takes $22, and the offset of one holds through lambda_29, which takes $28.
   */
  @JvmField
  public val lambda_23: ComposableLambdaImpl = ComposableLambdaImpl(
      -1674162499,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$22`,
      false,
  )

  @JvmField
  public val lambda_24: ComposableLambdaImpl = ComposableLambdaImpl(
      678165074,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$23`,
      false,
  )

  @JvmField
  public val lambda_25: ComposableLambdaImpl = ComposableLambdaImpl(
      -808797914,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$24`,
      false,
  )

  @JvmField
  public val lambda_26: ComposableLambdaImpl = ComposableLambdaImpl(
      625202043,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$25`,
      false,
  )

  @JvmField
  public val lambda_27: ComposableLambdaImpl = ComposableLambdaImpl(
      1344631796,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$26`,
      false,
  )

  @JvmField
  public val lambda_28: ComposableLambdaImpl = ComposableLambdaImpl(
      -1965910689,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$27`,
      false,
  )

  /**
   * Last home-screen entry; together with lambda_1 to lambda_3 it means suffixes $9 to $29 of that
   * holder are each used exactly once in this object.
   */
  @JvmField
  public val lambda_29: ComposableLambdaImpl = ComposableLambdaImpl(
      1443839777,
      `ComposableSingletons$HomeScreenKt$lambda_1$1`.`INSTANCE$28`,
      false,
  )

  /**
   * Begins ten consecutive fields, lambda_30 to lambda_39, that take suffixes $2 to $11 of the
   * lambda_19 holder in order.
   */
  @JvmField
  public val lambda_30: ComposableLambdaImpl = ComposableLambdaImpl(
      333727282,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$2`,
      false,
  )

  @JvmField
  public val lambda_31: ComposableLambdaImpl = ComposableLambdaImpl(
      -1776885733,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$3`,
      false,
  )

  @JvmField
  public val lambda_32: ComposableLambdaImpl = ComposableLambdaImpl(
      2046084154,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$4`,
      false,
  )

  @JvmField
  public val lambda_33: ComposableLambdaImpl = ComposableLambdaImpl(
      1574086745,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$5`,
      false,
  )

  @JvmField
  public val lambda_34: ComposableLambdaImpl = ComposableLambdaImpl(
      1102089336,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$6`,
      false,
  )

  @JvmField
  public val lambda_35: ComposableLambdaImpl = ComposableLambdaImpl(
      630091927,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$7`,
      false,
  )

  @JvmField
  public val lambda_36: ComposableLambdaImpl = ComposableLambdaImpl(
      -982486230,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$8`,
      false,
  )

  @JvmField
  public val lambda_37: ComposableLambdaImpl = ComposableLambdaImpl(
      158094518,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$9`,
      false,
  )

  @JvmField
  public val lambda_38: ComposableLambdaImpl = ComposableLambdaImpl(
      -313902891,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$10`,
      false,
  )

  @JvmField
  public val lambda_39: ComposableLambdaImpl = ComposableLambdaImpl(
      -1926481048,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$11`,
      false,
  )

  /**
   * The only lambda_4-holder entry inside the lambda_19 run, taking suffix $1; lambda_42 to
   * lambda_45 then take $2 to $5 of the same holder.
   */
  @JvmField
  public val lambda_40: ComposableLambdaImpl = ComposableLambdaImpl(
      -1793519940,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$1`,
      false,
  )

  /**
   * Resumes the lambda_19 holder at $12, continuing from the $11 used by lambda_39 with no gap.
   */
  @JvmField
  public val lambda_41: ComposableLambdaImpl = ComposableLambdaImpl(
      -785900300,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$12`,
      false,
  )

  @JvmField
  public val lambda_42: ComposableLambdaImpl = ComposableLambdaImpl(
      173083620,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$2`,
      false,
  )

  @JvmField
  public val lambda_43: ComposableLambdaImpl = ComposableLambdaImpl(
      -1666582195,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$3`,
      false,
  )

  @JvmField
  public val lambda_44: ComposableLambdaImpl = ComposableLambdaImpl(
      328465533,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$4`,
      false,
  )

  @JvmField
  public val lambda_45: ComposableLambdaImpl = ComposableLambdaImpl(
      1911986534,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$5`,
      false,
  )

  @JvmField
  public val lambda_46: ComposableLambdaImpl = ComposableLambdaImpl(
      -1934361212,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$13`,
      false,
  )

  @JvmField
  public val lambda_47: ComposableLambdaImpl = ComposableLambdaImpl(
      843132752,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$14`,
      false,
  )

  @JvmField
  public val lambda_48: ComposableLambdaImpl = ComposableLambdaImpl(
      -594272697,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$15`,
      false,
  )

  /**
   * Suffix $6 of the lambda_4 holder; $7 was already used by lambda_5, so lambda_50 continues at
   * $8.
   */
  @JvmField
  public val lambda_49: ComposableLambdaImpl = ComposableLambdaImpl(
      -638581039,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$6`,
      false,
  )

  @JvmField
  public val lambda_50: ComposableLambdaImpl = ComposableLambdaImpl(
      1078202758,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$8`,
      false,
  )

  @JvmField
  public val lambda_51: ComposableLambdaImpl = ComposableLambdaImpl(
      -1637226364,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$9`,
      false,
  )

  /**
   * Starts eleven consecutive lambda_19-holder entries, lambda_52 to lambda_62, with suffixes $16
   * to $26.
   */
  @JvmField
  public val lambda_52: ComposableLambdaImpl = ComposableLambdaImpl(
      426587091,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$16`,
      false,
  )

  @JvmField
  public val lambda_53: ComposableLambdaImpl = ComposableLambdaImpl(
      1477339400,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$17`,
      false,
  )

  @JvmField
  public val lambda_54: ComposableLambdaImpl = ComposableLambdaImpl(
      1090204771,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$18`,
      false,
  )

  @JvmField
  public val lambda_55: ComposableLambdaImpl = ComposableLambdaImpl(
      608917707,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$19`,
      false,
  )

  @JvmField
  public val lambda_56: ComposableLambdaImpl = ComposableLambdaImpl(
      -2132962228,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$20`,
      false,
  )

  @JvmField
  public val lambda_57: ComposableLambdaImpl = ComposableLambdaImpl(
      -579874867,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$21`,
      false,
  )

  @JvmField
  public val lambda_58: ComposableLambdaImpl = ComposableLambdaImpl(
      -1463531430,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$22`,
      false,
  )

  @JvmField
  public val lambda_59: ComposableLambdaImpl = ComposableLambdaImpl(
      973212494,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$23`,
      false,
  )

  @JvmField
  public val lambda_60: ComposableLambdaImpl = ComposableLambdaImpl(
      -1768667441,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$24`,
      false,
  )

  @JvmField
  public val lambda_61: ComposableLambdaImpl = ComposableLambdaImpl(
      1642643292,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$25`,
      false,
  )

  @JvmField
  public val lambda_62: ComposableLambdaImpl = ComposableLambdaImpl(
      -215580080,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$26`,
      false,
  )

  /**
   * lambda_63 to lambda_69 take suffixes $11 to $17 of the lambda_4 holder; $10 belongs to
   * lambda_6 near the top.
   */
  @JvmField
  public val lambda_63: ComposableLambdaImpl = ComposableLambdaImpl(
      -1957646064,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$11`,
      false,
  )

  @JvmField
  public val lambda_64: ComposableLambdaImpl = ComposableLambdaImpl(
      1639246606,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$12`,
      false,
  )

  @JvmField
  public val lambda_65: ComposableLambdaImpl = ComposableLambdaImpl(
      22626415,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$13`,
      false,
  )

  @JvmField
  public val lambda_66: ComposableLambdaImpl = ComposableLambdaImpl(
      1634692596,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$14`,
      false,
  )

  @JvmField
  public val lambda_67: ComposableLambdaImpl = ComposableLambdaImpl(
      -1392395186,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$15`,
      false,
  )

  @JvmField
  public val lambda_68: ComposableLambdaImpl = ComposableLambdaImpl(
      -292752575,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$16`,
      false,
  )

  @JvmField
  public val lambda_69: ComposableLambdaImpl = ComposableLambdaImpl(
      1391909736,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$17`,
      false,
  )

  /**
   * Skips $18, already used by lambda_7, and takes $19 of the lambda_4 holder.
   */
  @JvmField
  public val lambda_70: ComposableLambdaImpl = ComposableLambdaImpl(
      -2030017313,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$19`,
      false,
  )

  /**
   * First of the final three lambda_19-holder entries, whose suffixes $27 to $29 end that holder's
   * run.
   */
  @JvmField
  public val lambda_71: ComposableLambdaImpl = ComposableLambdaImpl(
      -119072929,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$27`,
      false,
  )

  @JvmField
  public val lambda_72: ComposableLambdaImpl = ComposableLambdaImpl(
      1711216350,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$28`,
      false,
  )

  @JvmField
  public val lambda_73: ComposableLambdaImpl = ComposableLambdaImpl(
      1810287018,
      `ComposableSingletons$MarketplaceScreenKt$lambda_19$1`.`INSTANCE$29`,
      false,
  )

  /**
   * Profile-screen holder suffix $1; $2 and $3 follow in lambda_75 and lambda_76, then $4 in
   * lambda_78 and $5 in lambda_82.
   */
  @JvmField
  public val lambda_74: ComposableLambdaImpl = ComposableLambdaImpl(
      1802337697,
      `ComposableSingletons$ProfileScreenKt$lambda_10$1`.`INSTANCE$1`,
      false,
  )

  @JvmField
  public val lambda_75: ComposableLambdaImpl = ComposableLambdaImpl(
      -1103880818,
      `ComposableSingletons$ProfileScreenKt$lambda_10$1`.`INSTANCE$2`,
      false,
  )

  @JvmField
  public val lambda_76: ComposableLambdaImpl = ComposableLambdaImpl(
      1154775365,
      `ComposableSingletons$ProfileScreenKt$lambda_10$1`.`INSTANCE$3`,
      false,
  )

  /**
   * Suffix $20 of the lambda_4 holder; lambda_79 to lambda_81 then take $21, $23 and $24, since
   * $22 went to lambda_8.
   */
  @JvmField
  public val lambda_77: ComposableLambdaImpl = ComposableLambdaImpl(
      1024320269,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$20`,
      false,
  )

  @JvmField
  public val lambda_78: ComposableLambdaImpl = ComposableLambdaImpl(
      1604220923,
      `ComposableSingletons$ProfileScreenKt$lambda_10$1`.`INSTANCE$4`,
      false,
  )

  @JvmField
  public val lambda_79: ComposableLambdaImpl = ComposableLambdaImpl(
      1321318891,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$21`,
      false,
  )

  @JvmField
  public val lambda_80: ComposableLambdaImpl = ComposableLambdaImpl(
      1413923444,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$23`,
      false,
  )

  @JvmField
  public val lambda_81: ComposableLambdaImpl = ComposableLambdaImpl(
      713398787,
      `ComposableSingletons$MarketplaceScreenKt$lambda_4$1`.`INSTANCE$24`,
      false,
  )

  /**
   * Last entry of the table and the last profile-screen one; with it every suffix $1 to $6 of that
   * holder is in use here.
   */
  @JvmField
  public val lambda_82: ComposableLambdaImpl = ComposableLambdaImpl(
      414223641,
      `ComposableSingletons$ProfileScreenKt$lambda_10$1`.`INSTANCE$5`,
      false,
  )
}
