/*
 * Single-method callback; implementers receive a no-argument ready() call.
 */
package com.dratavo.editor.activity.observer;

public interface ComponentObserver {

    void ready();
}
