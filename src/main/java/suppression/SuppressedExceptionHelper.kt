/*
 * Attaches one throwable to another as suppressed through reflection, and makes a Random.
 * Both methods are open for subclasses to override.
 */
package suppression

import kotlin.random.Random
import kotlin.random.asKotlinRandom

open class SuppressedExceptionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the safe call skips the call and nothing happens.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return java.util.Random().asKotlinRandom()
    }

    object AddSuppressedHolder {
        /**
         * Searches the public methods for addSuppressed taking exactly one Throwable. This runs
         * once, when the holder object is first used.
         */
        val addSuppressedMethod = Throwable::class.java.methods.find { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.singleOrNull() == Throwable::class.java
        }.also {
            Throwable::class.java.methods.find { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
