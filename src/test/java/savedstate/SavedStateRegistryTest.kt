/*
 * Exercises SavedStateRegistry's rules. A key can hold one provider only. Restored state can be
 * consumed only after restore, once per key, and the whole bundle is dropped once its last key is
 * read. The test sets isRestored and restoredState directly rather than going through a restore.
 */
package savedstate

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedStateRegistryTest {
    @Test
    fun aKeyTakesOneProviderAndItsStateIsSaved() {
        val registry = SavedStateRegistry()
        registry.registerSavedStateProvider("a") { Bundle().apply { putInt("n", 1) } }
        // A second provider under the same key throws IllegalArgumentException and leaves the
        // first in place, as the next check reads n as 1.
        val duplicate = runCatching { registry.registerSavedStateProvider("a") { Bundle() } }
        assertEquals(IllegalArgumentException::class.java, duplicate.exceptionOrNull()?.javaClass)
        assertEquals(1, registry.providers.single { it.key == "a" }.value.saveState().getInt("n"))
    }

    @Test
    fun restoredStateIsReadOnceAfterRestoreOnly() {
        val registry = SavedStateRegistry()
        // Before isRestored is set, consuming throws IllegalStateException.
        val early = runCatching { registry.consumeRestoredStateForKey("a") }
        assertEquals(IllegalStateException::class.java, early.exceptionOrNull()?.javaClass)

        registry.isRestored = true
        registry.restoredState = Bundle().apply {
            putBundle("a", Bundle().apply { putInt("n", 1) })
            putBundle("b", Bundle())
        }
        assertEquals(1, registry.consumeRestoredStateForKey("a")!!.getInt("n"))
        // A consumed key is removed, so a second read gives null; after b, the last key,
        // restoredState itself becomes null.
        assertNull(registry.consumeRestoredStateForKey("a"))
        registry.consumeRestoredStateForKey("b")
        assertNull(registry.restoredState)
    }
}
