/*
 * Declares two playback modes, SINGLE_MODE and ALBUM_MODE, with no behaviour.
 */
package com.mia.miababy.module.parenting.story.play.controller;

public enum MusicPlayMode {
    SINGLE_MODE,
    ALBUM_MODE
}
