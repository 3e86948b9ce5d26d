/*
 * Acts as its own LifecycleOwner by borrowing the lifecycle of a weakly held owner, so LiveData
 * observers added through subscribe follow that owner's lifecycle. Each LiveData and observer pair
 * is recorded so that dispose can detach them all at once. After dispose, subscribe throws and
 * getLifecycle fails, because the reference has been cleared.
 */
package com.ixvizo.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class LifecycleOwnerSubscriptionsDisposable(owner: LifecycleOwner) : Disposable, LifecycleOwner {
    private var disposed: Boolean = false
    private val ownerReference = WeakReference<LifecycleOwner>(owner)
    private val observers = mutableListOf<Pair<LiveData<*>, Observer<*>>>()

    fun <T> subscribe(observable: LiveData<T>, observer: Observer<T>) {
        if (disposed) {
            throw IllegalStateException("Already disposed!")
        }
        // Every observer is tracked; re-subscribing the same LiveData keeps both observers
        // attached until dispose removes them.
        observers.add(observable to observer)
        observable.observe(this, observer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        // Each recorded pair is cast to Any-typed forms so removeObserver accepts it whatever its
        // original type.
        if (observers.isNotEmpty()) {
            observers.forEach {
                (it.first as LiveData<Any?>).removeObserver(it.second as Observer<Any?>)
            }
        }
        ownerReference.clear()
        disposed = true
    }

    override fun isDisposed(): Boolean = disposed


    /**
     * Throws NullPointerException once the reference is cleared by dispose or the owner has been
     * garbage-collected.
     */
    override fun getLifecycle(): Lifecycle = ownerReference.get()!!.lifecycle
}
