package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

/**
 * Stand-in for AndEngine's Music, made by MusicFactory.
 */
public class Music extends BaseAudioEntity {
}
