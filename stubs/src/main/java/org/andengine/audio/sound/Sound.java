package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

/**
 * Stand-in for AndEngine's Sound, made by SoundFactory.
 */
public class Sound extends BaseAudioEntity {
}
