/*
 * Wraps an optional seek bar listener and forwards all three events to it when one is present. It
 * also sets MediaSeekBar.tracking true when a touch drag starts and false when it ends, so the
 * bar's progress animation stops during drags.
 */
package com.mia.miababy.module.parenting.story.play.widget;

import android.widget.SeekBar;

final class SeekBarListenerWrapper implements SeekBar.OnSeekBarChangeListener {
    final SeekBar.OnSeekBarChangeListener delegate;
    final MediaSeekBar seekBar;

    SeekBarListenerWrapper(MediaSeekBar sb, SeekBar.OnSeekBarChangeListener delegate) {
        this.seekBar = sb;
        this.delegate = delegate;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (delegate != null) {
            delegate.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (delegate != null) {
            delegate.onStartTrackingTouch(seekBar);
        }
        // The flag changes after the delegate has run, so the delegate still sees the previous
        // state.
        this.seekBar.tracking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (delegate != null) {
            delegate.onStopTrackingTouch(seekBar);
        }
        this.seekBar.tracking = false;
    }
}
