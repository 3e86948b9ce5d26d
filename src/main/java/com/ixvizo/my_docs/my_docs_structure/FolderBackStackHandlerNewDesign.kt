/*
 * Keeps the folder navigation history as one current entry plus a stack of earlier ones. addItem
 * moves the current entry onto the stack, and getPreviousItem or back walks the history in
 * reverse. onSaveInstanceState and restore store and rebuild the handler as Gson JSON in a Bundle
 * under FOLDER_BACK_STACK_JSON_KEY.
 */
package com.ixvizo.my_docs.my_docs_structure

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.ixvizo.my_docs.model.MyDocsBackStackEntry

import java.util.Stack

class FolderBackStackHandlerNewDesign() : Parcelable {

    /**
     * Holds earlier entries only; the current entry is never on the stack.
     */
    private val backStack = Stack<MyDocsBackStackEntry>()
    var currentItem: MyDocsBackStackEntry? = null
        private set

    val hasItemsInStack: Boolean
        get() = backStack.size != 0

    val isEmpty
        get() = !hasItemsInStack && currentItem == null

    /**
     * With A then B added (stack [A], current B), the first call pops A into current and returns
     * A. A second call finds the stack empty, clears current and returns A again. A third call
     * returns null.
     */
    fun getPreviousItem(): MyDocsBackStackEntry? {
        if (backStack.size == 0 && currentItem != null) {
            val temp = currentItem
            currentItem = null
            return temp
        }

        if (backStack.size != 0) {
            currentItem = backStack.pop()
            return currentItem
        }

        return null
    }

    /**
     * A null item still pushes the old current entry, so the handler is not empty afterwards.
     */
    fun addItem(item: MyDocsBackStackEntry?) {
        if (currentItem != null) {
            backStack.push(currentItem)
        }
        currentItem = item
    }

    fun clear() {
        backStack.clear()
        currentItem = null
    }

    fun back() {
        getPreviousItem()
    }

    /**
     * Gson writes the backStack and currentItem fields by reflection; restore reads the JSON back
     * under the same key.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(FOLDER_BACK_STACK_JSON_KEY, Gson().toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        /**
         * A null bundle or a missing key gives a new, empty handler.
         */
        fun restore(savedInstanceState: Bundle?): FolderBackStackHandlerNewDesign {
            val backStackJson = savedInstanceState?.getString(FOLDER_BACK_STACK_JSON_KEY)
            return if (backStackJson != null) {
                Gson().fromJson(backStackJson, FolderBackStackHandlerNewDesign::class.java)
            } else {
                FolderBackStackHandlerNewDesign()
            }
        }

        const val FOLDER_BACK_STACK_JSON_KEY: String = "FOLDER_BACK_STACK_JSON_KEY"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FolderBackStackHandlerNewDesign> {
            override fun createFromParcel(parcel: Parcel): FolderBackStackHandlerNewDesign {
                parcel.readInt()
                return FolderBackStackHandlerNewDesign()
            }

            override fun newArray(size: Int): Array<FolderBackStackHandlerNewDesign?> {
                return arrayOfNulls(size)
            }
        }
    }

}
