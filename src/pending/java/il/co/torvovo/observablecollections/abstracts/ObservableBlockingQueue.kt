package il.co.torvovo.observablecollections.abstracts

import il.co.torvovo.observablecollections.enums.ObservableCollectionsAction
import il.co.torvovo.observablecollections.queues.ObservableQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit

/**
 * used for the ObservableBlockingQueue class
 * the class delegates calls to the given collection to notify the listeners
 *
 * @param Y the type of the wrapped collection
 * @param X the elements of the collection
 */
@Suppress("UNUSED")
abstract class ObservableBlockingQueue<X, Y : BlockingQueue<X>>
    @JvmOverloads
    constructor(skipCurrentValueCall: Boolean = false) : ObservableQueue<X, Y>(skipCurrentValueCall) {

    /**
     * Adds element to queue, waiting up to the specified wait time if necessary for space to become available.
     *
     * @param element the element
     * @param time time to wait
     * @param timeUnit the time unit
     * @return true if added, false if timed out
     */
    @Throws(InterruptedException::class)
    fun offer(element: X, time: Long, timeUnit: TimeUnit): Boolean {
        // A false result means the wait timed out with no change, so nothing is signalled.
        val result = collection!!.offer(element, time, timeUnit)
        if (result) {
            signalChanged(ObservableCollectionsAction.Offer, element, result = result)
        }
        return result
    }

    @Throws(InterruptedException::class)
    fun poll(time: Long, timeUnit: TimeUnit): X? {
        // A null result means the wait timed out, so nothing is signalled.
        val result = collection!!.poll(time, timeUnit)
        if (result != null) {
            signalChanged(ObservableCollectionsAction.Poll, result)
        }
        return result
    }

    fun drainTo(dest: MutableCollection<in X>): Int {
        // Signals once with the count of moved elements, and only when at least one moved.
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
        // Blocks until an element is available. An interrupt throws before any signal.
        return collection!!.take().also {
            signalChanged(ObservableCollectionsAction.Take, take = it)
        }
    }

    @Throws(InterruptedException::class)
    fun put(element: X) {
        // Blocks until there is capacity, then signals. An interrupt throws with no change and no
        // signal.
        collection!!.put(element)
        signalChanged(ObservableCollectionsAction.PutLast, element)
    }

    /**
     * Only reads the wrapped queue, so listeners are not notified.
     */
    fun remainingCapacity(): Int {
        return collection!!.remainingCapacity()
    }
}
