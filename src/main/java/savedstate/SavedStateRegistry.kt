/*
 * Keeps saved-state providers under unique string keys, and hands out parts of a restored Bundle
 * one key at a time. isRestored must be set before any read, and the restored Bundle is consumed
 * as keys are taken.
 */
package savedstate

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.arch.core.internal.SafeIterableMap
import androidx.savedstate.SavedStateRegistryOwner

@SuppressLint("RestrictedApi")
class SavedStateRegistry {

    fun interface SavedStateProvider {
        fun saveState(): Bundle
    }

    fun interface OnRecreateListener {
        fun onRecreated(owner: SavedStateRegistryOwner)
    }

    val providers = SafeIterableMap<String, SavedStateProvider>()
    var isRestored = false
    var restoredState: Bundle? = null
    var isRecreated = false


    /**
     * Each key can be read only once, because its entry is removed after the read.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        check(isRestored) {
            "You can consumeRestoredStateForKey " +
                "only after super.onCreate of corresponding component"
        }
        // The local copy shadows the field, so later lines go through this.restoredState.
        val restoredState = restoredState ?: return null
        val result = restoredState.getBundle(key)
        this.restoredState?.remove(key)
        // This is true when the Bundle is null or has become empty, so the field is dropped once
        // the last key is taken.
        if (this.restoredState?.isEmpty != false) {
            this.restoredState = null
        }
        return result
    }

    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        // putIfAbsent returns the existing provider for a duplicate key, so registering the same
        // key twice throws.
        require(providers.putIfAbsent(key, provider) == null) {
            "SavedStateProvider with the given key is already registered"
        }
    }
}
