package com.mia.miababy.module.funplay.actcute;

/**
 * Asks for the keyboard on the pay dialog's message once the dialog's window is up.
 */
final class PayDelayRunnable implements Runnable {
    final MyGroupWidgetActCuteToolBar bar;

    PayDelayRunnable(MyGroupWidgetActCuteToolBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        if (bar.payDialog != null) {
            bar.payDialog.showKeyboard();
        }
    }
}
