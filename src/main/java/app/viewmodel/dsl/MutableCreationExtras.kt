/*
 * Builds CreationExtras that can gain entries after construction, starting from a copy of another
 * instance's entries.
 */
package app.viewmodel.dsl

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {

    init {
        // Copies entries so later set calls change only this map.
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? = map[key] as T?

    operator fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
