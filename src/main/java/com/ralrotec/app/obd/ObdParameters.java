/*
 * Catalog of OBD readings in which each ObdParameter pairs a request code with a display name, a
 * unit, an integer setting and a function object. The two static parsers turn a list of response
 * bytes into a Double, or into null when too few bytes arrive.
 */
package com.ralrotec.app.obd;

import androidx.room.TransactorKt$$ExternalSyntheticLambda0;

import com.ralrotec.app.ui.AuthGateKt$$ExternalSyntheticLambda2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObdParameters {
    public static final ObdParameter rpm = new ObdParameter("010C", "Обороты", "об/мин", 0, new TransactorKt$$ExternalSyntheticLambda0(23));
    public static final ObdParameter speed = new ObdParameter("010D", "Скорость", "км/ч", 0, new AuthGateKt$$ExternalSyntheticLambda2(3));
    public static final ObdParameter coolant = new ObdParameter("0105", "Температура ОЖ", "°C", 0, new AuthGateKt$$ExternalSyntheticLambda2(4));
    /**
     * all holds fourteen parameters and reuses the rpm, speed and coolant instances as its first
     * three entries, so identity checks against those fields match list items.
     */
    public static final List all = CollectionsKt.listOf(rpm, speed, coolant, new ObdParameter("0104", "Нагрузка двигателя", "%", 0, new AuthGateKt$$ExternalSyntheticLambda2(6)), new ObdParameter("0111", "Дроссель", "%", 0, new AuthGateKt$$ExternalSyntheticLambda2(7)), new ObdParameter("0142", "Напряжение блока", "В", 1, new TransactorKt$$ExternalSyntheticLambda0(24)), new ObdParameter("010F", "Температура впуска", "°C", 0, new AuthGateKt$$ExternalSyntheticLambda2(5)), new ObdParameter("0110", "Расход воздуха", "г/с", 1, new TransactorKt$$ExternalSyntheticLambda0(26)), new ObdParameter("010B", "Давление во впуске", "кПа", 0, new TransactorKt$$ExternalSyntheticLambda0(27)), new ObdParameter("010E", "Угол опережения", "°", 1, new TransactorKt$$ExternalSyntheticLambda0(28)), new ObdParameter("0106", "Коррекция топлива (кратк.)", "%", 1, new TransactorKt$$ExternalSyntheticLambda0(29)), new ObdParameter("0107", "Коррекция топлива (долг.)", "%", 1, new AuthGateKt$$ExternalSyntheticLambda2(1)), new ObdParameter("012F", "Уровень топлива", "%", 0, new TransactorKt$$ExternalSyntheticLambda0(25)), new ObdParameter("011F", "Двигатель работает", "с", 0, new AuthGateKt$$ExternalSyntheticLambda2(2)));

    /**
     * Reads only the first element, so [123, 45] gives 123.0. An empty list gives null because
     * getOrNull returns null past the end.
     */
    public static Double parseSingleByte(List list) {
        Integer firstByte = (Integer) CollectionsKt.getOrNull(list, 0);
        if (firstByte != null) {
            return (double) firstByte.intValue();
        }
        return null;
    }

    /** Combines the first two bytes as a big-endian value: first * 256 + second. */
    public static Double parseTwoByteValue(List list) {
        Integer firstByte = (Integer) CollectionsKt.getOrNull(list, 0);
        if (firstByte != null) {
            // Both bytes must be present, so a one-element list falls through to null. For [26,
            // 248] the result is 26 * 256 + 248 = 6904.0, and inputs of 0–255 keep the int result
            // within 0–65535.
            int intValue = firstByte.intValue();
            Integer secondByte = (Integer) CollectionsKt.getOrNull(list, 1);
            if (secondByte != null) {
                return (double) ((intValue * 256) + secondByte.intValue());
            }
        }
        return null;
    }
}
