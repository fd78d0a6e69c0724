package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's SoundManager: the engine has one only when its options ask for
 * sound.
 */
public class SoundManager {
}
