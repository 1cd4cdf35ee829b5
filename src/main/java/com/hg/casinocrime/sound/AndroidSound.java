/*
 * Plays the game's sounds through Android MediaPlayer, keeping one player per sound id in a static
 * array and writing playback state into the property table it shares with Sound. Sound calls
 * prefetch before play to create players lazily. stop either rewinds or releases a player, and
 * mute and resume pause and restart whatever was playing. When a player finishes, onCompletion
 * maps it back to its id and hands it to Sound.onSoundFinished.
 */
package com.hg.casinocrime.sound;

import android.media.MediaPlayer;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.Main;

/**
 * Android specific information how to play sounds
 *
 */
public class AndroidSound implements ISound, MediaPlayer.OnCompletionListener {

	/* (non-Javadoc)
	 * @see com.hg.casinocrime.sound.ISound#updateOptions()
	 */
	public void updateOptions() {
	}

	/* (non-Javadoc)
	 * @see com.hg.casinocrime.sound.ISound#updateOptionsVolume(int, int)
	 */
	public void updateOptionsVolume(int option, int volume) {
	}

	private static int bgm;
    private static int[] soundTable;
    public static MediaPlayer[] sounds;
	
	/**
	 * soundTable is the same array object as Sound.soundTable, so state written here is what
	 * Sound.play reads, and readSoundTable must have run first; there is one player slot per
	 * entry, e.g. 220 ints / 11 = 20 slots.
	 */
	public AndroidSound() {
		soundTable = Sound.soundTable;
		sounds = new MediaPlayer[soundTable.length / Sound.PROPERTY_COUNT];
	}
	
	/* (non-Javadoc)
	 * @see com.hg.casinocrime.sound.ISound#prefetch(int)
	 */
	public void prefetch(int id) {
        try {
            int idx = id * Sound.PROPERTY_COUNT;
            int flags = soundTable[idx + Sound.PROPERTY_FLAGS];
            // A player is created only for an empty slot, so the prefetch Sound.play does before
            // every start reuses an existing one.
            if ((sounds[id] == null) && (flags != -1)) {
                int type = soundTable[idx + Sound.PROPERTY_TYPE];
				
                sounds[id] = MediaPlayer.create(Main.getInstance(), Sound.getSoundResource(id));
                try { 
						// Looping stays off so each playback ends in onCompletion, where Sound
						// repeats FLAG_LOOP sounds itself.
						sounds[id].setLooping(false);
				} catch (Throwable e) {
				}
				sounds[id].setOnCompletionListener(this);
            }

        } catch (Throwable t) {
        }
    }
	
	public void play(int id) {
        try {
            MediaPlayer player = (MediaPlayer) sounds[id];
            if (player == null) return;
            player.start();
            // Marked playing only after start returns; a missing player leaves the state
            // unchanged.
            soundTable[id * Sound.PROPERTY_COUNT + Sound.PROPERTY_STATE] = Sound.STATE_PLAYING;
        } catch (Throwable t) {
            HG.handleError(t,"JSR135Sound.PLAY" + id + "(#" + t + ")");
        }
    }

    public void stop(int id) {
        try {
            int idx = id * Sound.PROPERTY_COUNT;
            MediaPlayer player = sounds[id];
			// Set before the player is touched, so the table reads stopped even when the player is
			// null or already finished.
			soundTable[idx + Sound.PROPERTY_STATE] = Sound.STATE_STOPPED;
            if (player.isPlaying()) {
				     player.stop();
		            // Without FLAG_KEEP the player is released and the slot emptied so the next
		            // prefetch creates a new one; readSoundTable sets that flag on every entry it
		            // reads.
		            if ((soundTable[idx + Sound.PROPERTY_FLAGS] & Sound.FLAG_KEEP) == 0) {
		                try {
		 					     player.setOnCompletionListener(null);
		                     	player.release ();
		                     	sounds[id] = null;
		                } catch (Throwable t) {
		                    HG.handleError(t, "JSR135Sound.stop("+id+")#close");
		                }
		            } else {
						try {
							// A stopped MediaPlayer must be prepared again before start, and
							// seekTo(0) rewinds it for the next play.
							player.prepare();
		                	player.seekTo(0);
						} catch(Exception t) { }
                	}
            }
        } catch (Throwable t) {
        }
    }

    public void mute() {
        for (int i=0; i<Sound.soundCount; i++) {
            if (sounds[i] != null && sounds[i].isPlaying()) {
                sounds[i].pause();
				// RESUMABLE marks exactly the sounds this pause stopped, so resume restarts
				// nothing that was idle.
				soundTable[i * Sound.PROPERTY_COUNT + Sound.PROPERTY_STATE] = Sound.STATE_RESUMABLE;
            }
        }
    }

    public void resume() {
        for (int i=0; i<Sound.soundCount; i++) {
			if (soundTable[i * Sound.PROPERTY_COUNT + Sound.PROPERTY_STATE] == Sound.STATE_RESUMABLE) {
				soundTable[i * Sound.PROPERTY_COUNT + Sound.PROPERTY_STATE] = Sound.STATE_PLAYING;
				sounds[i].start();				
        	}
        }
    }
	
	/**
	 * Load all sounds
	 */
	public void loadSounds() {
        for (int i = 0; i < sounds.length; i++) {
            // A requested value of 0 frees the slot and 1 preloads it; any other value leaves the
            // slot as it is.
            if (soundTable[(i * Sound.PROPERTY_COUNT) + Sound.PROPERTY_REQUESTED] == 0) {
                if (sounds[i] != null) {
					if (sounds[i] != null) {
						sounds[i].release();
					}
                }
                sounds[i] = null;
            } else if (soundTable[(i * Sound.PROPERTY_COUNT) + Sound.PROPERTY_REQUESTED] == 1){
                if (sounds[i] == null) {
                    prefetch(i);
                }
            }
            // Reports progress in 90..99, e.g. 20 sounds at i = 10 gives 10 * 10 / 20 + 90 = 95.
            HG.updateLoadingProgress((i * 10 / sounds.length) + 90);
        }
    }

    public void onCompletion(MediaPlayer mp) {
        try {
            int playerID = -1;
            // Finds the id by reference comparison; a player not in the array is ignored.
            for (int i = 0; i < Sound.soundCount; i++) {
                if (sounds[i] == mp) {
                    playerID = i;
                    break;
                }
            }
            if (playerID != -1) {
                Sound.onSoundFinished(playerID);
            }
        } catch (Throwable t) {
            HG.handleError(t, "JSR135Sound.playerUpdate");
        }
    }
}
