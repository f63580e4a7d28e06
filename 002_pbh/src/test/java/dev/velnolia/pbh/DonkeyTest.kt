/*
 * Expects a donkey foal bred under the narrow config to take its parents' averages, for example
 * speed (0.2 + 0.3) / 2 = 0.25.
 */
package dev.velnolia.pbh

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DonkeyTest {

    @Test
    fun `a donkey foal is set from its parents`() {
        breed("donkey:0.1:0.4:15", "donkey:0.2:0.6:20", "donkey:0.3:0.8:30", narrowConfig).values()
            .zip(listOf(0.25, 0.7, 25.0)) { value, expected -> assertEquals(expected, value!!, 1e-6) }
    }
}
