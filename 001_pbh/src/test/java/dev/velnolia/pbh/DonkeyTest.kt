/*
 * Expects a donkey foal bred under the narrow config to keep its born speed, jump strength and
 * health.
 */
package dev.velnolia.pbh

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DonkeyTest {

    @Test
    fun `a donkey foal is left alone`() {
        assertEquals(listOf(0.1, 0.4, 15.0), breed("donkey:0.1:0.4:15", "donkey:0.2:0.6:20", "donkey:0.3:0.8:30", narrowConfig).values())
    }
}
