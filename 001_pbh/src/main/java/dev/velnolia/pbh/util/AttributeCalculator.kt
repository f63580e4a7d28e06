package dev.velnolia.pbh.util

import kotlin.random.Random

/**
 * Utility object for calculating attribute values.
 */
object AttributeCalculator {

    /**
     * Calculates the modified base value of an attribute based on both parents' base values and a range.
     *
     * @param parentBase The base value of the parent entity.
     * @param otherParentBase The base value of the other parent entity.
     * @param max The max range for the new configuration.
     * @param vanillaMin The min vanilla range.
     * @param vanillaMax The max vanilla range.
     * @param useVanillaOffspringAttributeRange Whether the range buffer is based on the vanilla max instead of max.
     * @param offspringAttributeRange The range the random factor applied to the range difference is drawn from.
     * @param ignoreExcess Whether a value above max is kept instead of being mirrored back below max.
     * @param ignoreDeficit Whether a value below the vanilla min is kept instead of being mirrored back above it.
     * @return The modified base value.
     */
    fun calculateAttributeBaseValue(
        parentBase: Double,
        otherParentBase: Double,
        max: Double,
        vanillaMin: Double,
        vanillaMax: Double,
        useVanillaOffspringAttributeRange: Boolean,
        offspringAttributeRange: ClosedRange<Double>,
        ignoreExcess: Boolean,
        ignoreDeficit: Boolean,
    ): Double {
        // Both parents are clamped to [vanillaMin, max]. coerceIn throws if the scaled max falls
        // below vanillaMin.
        val clampedParentBase = parentBase.coerceIn(vanillaMin, max)
        val clampedOtherParentBase = otherParentBase.coerceIn(vanillaMin, max)

        // The buffer is 30% of the span, e.g. min 0.1 and max 0.4 give 0.09.
        val rangeBuffer = 0.3 * ((if (useVanillaOffspringAttributeRange) vanillaMax else max) - vanillaMin)
        val totalRangeDifference = kotlin.math.abs(clampedParentBase - clampedOtherParentBase) + rangeBuffer

        val averageBaseValue = (clampedParentBase + clampedOtherParentBase) / 2.0
        // nextDouble needs start below endInclusive, otherwise it throws. The end value itself is
        // never drawn.
        val randomFactor = Random.nextDouble(offspringAttributeRange.start, offspringAttributeRange.endInclusive)

        // Example: parents 0.2 and 0.3 with a buffer of 0.09 give a spread of 0.19 and an average
        // of 0.25. A factor of -0.5 then yields 0.155.
        val finalBaseValue = averageBaseValue + (totalRangeDifference * randomFactor)

        // Mirror results outside the allowed range back into it
        return when {
            // The value is mirrored only once. With max 0.4, a result of 0.75 becomes 0.05, which
            // can fall below vanillaMin unchecked.
            finalBaseValue > max && !ignoreExcess -> {
                val excess = finalBaseValue - max
                max - excess
            }
            finalBaseValue < vanillaMin && !ignoreDeficit -> {
                val deficit = vanillaMin - finalBaseValue
                vanillaMin + deficit
            }
            else -> finalBaseValue
        }
    }
}
