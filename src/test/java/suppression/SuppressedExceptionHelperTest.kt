/*
 * Checks that addSuppressed attaches the second exception to the first one's suppressed list, and
 * that createRandom gives a generator whose nextInt(10) falls in 0 to 9.
 */
package suppression

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SuppressedExceptionHelperTest {
    @Test
    fun anExceptionIsAddedAsSuppressedAndTheLoggerDraws() {
        val cause = IllegalStateException("cause")
        val exception = RuntimeException("exception")
        SuppressedExceptionHelper().addSuppressed(cause, exception)
        assertArrayEquals(arrayOf<Throwable>(exception), cause.suppressed)
        assertTrue(SuppressedExceptionHelper().createRandom().nextInt(10) in 0 until 10)
    }
}
