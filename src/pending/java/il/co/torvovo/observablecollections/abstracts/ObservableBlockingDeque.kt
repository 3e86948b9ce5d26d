package il.co.torvovo.observablecollections.abstracts

import il.co.torvovo.observablecollections.enums.ObservableCollectionsAction
import java.util.concurrent.BlockingDeque
import java.util.concurrent.TimeUnit

/**
 * abstract class for the ObservableBlockingDeque class
 * the class delegates calls to the given collection to notify the listeners
 *
 * @param Y the type of the wrapped collection
 * @param X the elements of the collection
 */
@Suppress("UNUSED")
abstract class ObservableBlockingDeque<X, Y : BlockingDeque<X>>
    /**
     * Every method throws NullPointerException if no collection is set.
     */
    @JvmOverloads
    constructor(skipCurrentValueCall: Boolean = false) : ObservableDeque<X, Y>(skipCurrentValueCall) {

    /**
     * Adds element to deque, waiting up to the specified wait time if necessary for space to become available.
     *
     * @param element the element
     * @param time time to wait
     * @param timeUnit the time unit
     * @return true if added, false if timed out
     */
    @Throws(InterruptedException::class)
    fun offer(element: X, time: Long, timeUnit: TimeUnit): Boolean {
        // Listeners are notified only on success. A timed-out offer changes nothing and signals
        // nothing.
        val result = collection!!.offer(element, time, timeUnit)
        if (result) {
            signalChanged(ObservableCollectionsAction.Offer, element, result = result)
        }
        return result
    }


    /**
     * Inserts the specified element at the end of this deque if it is possible to do so
     * immediately without violating capacity restrictions, waiting up to the specified wait time if necessary for
     * space to become available.
     *
     * @param element the element to add
     * @param time how long to wait, in units of unit
     * @param unit the time unit
     * @return  true if added , false if timed out
     */
    @Throws(InterruptedException::class)
    fun offerLast(element: X, time: Long, unit: TimeUnit): Boolean {
        val result = collection!!.offerLast(element, time, unit)
        if (result) {
            signalChanged(ObservableCollectionsAction.OfferLast, element, result = result)
        }
        return result
    }

    @Throws(InterruptedException::class)
    fun offerFirst(element: X, time: Long, unit: TimeUnit): Boolean {
        val result = collection!!.offerFirst(element, time, unit)
        if (result) {
            signalChanged(ObservableCollectionsAction.OfferFirst, element, result = result)
        }
        return result
    }

    @Throws(InterruptedException::class)
    fun pollFirst(time: Long, unit: TimeUnit): X? {
        // null means the wait timed out, so no removal is signalled.
        val result = collection!!.pollFirst(time, unit)
        if (result != null) {
            signalChanged(ObservableCollectionsAction.PollFirst, result)
        }
        return result
    }


    @Throws(InterruptedException::class)
    fun pollLast(time: Long, unit: TimeUnit): X? {
        val result = collection!!.pollLast(time, unit)
        if (result != null) {
            signalChanged(ObservableCollectionsAction.PollLast, result)
        }
        return result
    }

    @Throws(InterruptedException::class)
    fun poll(time: Long, unit: TimeUnit): X? {
        val result = collection!!.poll(time, unit)
        if (result != null) {
            signalChanged(ObservableCollectionsAction.Poll, result)
        }
        return result
    }

    @Throws(InterruptedException::class)
    fun putFirst(element: X) {
        // Blocks until space frees up. If interrupted, it throws before signalling, so listeners
        // only see inserts that happened.
        collection!!.putFirst(element)
        signalChanged(ObservableCollectionsAction.PutFirst, element)
    }

    @Throws(InterruptedException::class)
    fun takeLast(): X {
        // Blocks until an element exists, so a signal always follows a real removal.
        val result = collection!!.takeLast()
        signalChanged(ObservableCollectionsAction.TakeLast, result)
        return result
    }

    @Throws(InterruptedException::class)
    fun takeFirst(): X {
        val result = collection!!.takeFirst()
        signalChanged(ObservableCollectionsAction.TakeFirst, result)
        return result
    }

    fun drainTo(dest: MutableCollection<in X>): Int {
        // Listeners get the drained count, not the elements. An empty drain signals nothing.
        return collection!!.drainTo(dest).apply {
            if (this>0) {
                signalChanged(ObservableCollectionsAction.DrainTo, result = this)
            }
        }
    }

    fun drainTo(dest: MutableCollection<in X>, maxElements: Int): Int {
        return collection!!.drainTo(dest, maxElements).apply {
            if (this>0) {
                signalChanged(ObservableCollectionsAction.DrainTo, result = this)
            }
        }
    }

    @Throws(InterruptedException::class)
    fun take(): X {
        // Signals after the element is removed. An interrupt throws first and skips the signal.
        return collection!!.take().also {
            signalChanged(ObservableCollectionsAction.Take, take = it)
        }
    }

    @Throws(InterruptedException::class)
    fun putLast(element: X) {
        collection!!.putLast(element)
        signalChanged(ObservableCollectionsAction.PutLast, element)
    }

    @Throws(InterruptedException::class)
    fun put(element: X) {
        collection!!.put(element)
        signalChanged(ObservableCollectionsAction.PutLast, element)
    }

    /**
     * Read-only, so no listeners are notified.
     */
    fun remainingCapacity(): Int {
        return collection!!.remainingCapacity()
    }
}
