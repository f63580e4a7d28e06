package dev.velnolia.pbh.util

import kotlin.math.abs

object AttributeCalculator {

    /**
     * Calculates the base value of an attribute for an offspring based on the parents' base values.
     * The calculation considers a difference range between the parents' values, a vanilla max value,
     * and a range for the random factor applied to that difference.
     *
     * @param parentBase The base value of the first parent attribute.
     * @param otherParentBase The base value of the second parent attribute.
     * @param max The maximum allowed value for the offspring attribute.
     * @param vanillaMin The minimum vanilla value of the attribute.
     * @param vanillaMax The maximum vanilla value of the attribute.
     * @param useVanillaOffspringAttributeRange Whether to use the vanilla offspring attribute range.
     * @param offspringAttributeRange The range the random factor is drawn from.
     * @param ignoreExcess Whether to ignore excess values above the maximum.
     * @param ignoreDeficit Whether to ignore deficit values below the minimum.
     * @return The calculated base value for the offspring attribute.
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
        ignoreDeficit: Boolean
    ): Double {
        // Parents are clamped into [vanillaMin, max] first. coerceIn throws if max is below
        // vanillaMin.
        val clampedParentBase = parentBase.coerceIn(vanillaMin, max)
        val clampedOtherParentBase = otherParentBase.coerceIn(vanillaMin, max)
        // The spread is 30% of the attribute's span. With vanillaMin 0 and max 1.5 it is 0.45.
        // With the vanilla flag, vanillaMax replaces max here.
        val rangeBuffer = 0.3 * ((if (useVanillaOffspringAttributeRange) vanillaMax else max) - vanillaMin)
        val totalRangeDifference = (abs(clampedParentBase - clampedOtherParentBase) + rangeBuffer)
        // The offset is the parent gap plus the spread, times a random factor. Parents 0.2 and 0.4
        // with spread 0.3 give 0.5; a factor of -0.2 gives 0.3 - 0.1 = 0.2. nextDouble needs start
        // < endInclusive and never returns endInclusive.
        val offspringBaseRaw = ((clampedParentBase + clampedOtherParentBase) / 2) + (totalRangeDifference * kotlin.random.Random.nextDouble(offspringAttributeRange.start, offspringAttributeRange.endInclusive))

        // Overshoot is mirrored back below the cap: max 1.5 and raw 1.7 give 1.3.
        return if (offspringBaseRaw > max && !ignoreExcess) {
            val excess = (offspringBaseRaw - max)
            max - excess
        } else if(offspringBaseRaw < vanillaMin && !ignoreDeficit) {
            val deficit = (vanillaMin - offspringBaseRaw)
            vanillaMin + deficit
        } else {
            offspringBaseRaw
        }


    }
}
