/*
 * Declares how a screen builds its view model of type T, optionally from saved state, and supplies
 * a saved-state factory and a model object.
 */
package com.ixvizo.base

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory

interface ViewModelFactoryCreator<T> {
    fun createViewModel(savedInstanceState: Bundle?): T

    fun getModel(): Any?

    fun getViewModelFactory(savedInstanceState: Bundle?): AbstractSavedStateViewModelFactory
}
