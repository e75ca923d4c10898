/*
 * A thread whose constructor ignores its MainController argument and whose run returns at once.
 */
package com.lordara.main;

final class EmptyThread extends Thread {
    EmptyThread(MainController parentClass) {
    }

    @Override
    public final void run() {
    }
}
