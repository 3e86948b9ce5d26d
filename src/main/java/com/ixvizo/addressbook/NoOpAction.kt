package com.ixvizo.addressbook

// Callback that does nothing
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
