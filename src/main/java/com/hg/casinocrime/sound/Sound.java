/*
 * Manages all game sounds through static state: readSoundTable loads a flat table of eleven ints
 * per sound from "/st", then init creates the Android engine, prefetches entries and sets up a
 * twenty-slot queue, so both must run in that order before playback. play redirects to alternates,
 * applies the sound and music options, skips sounds already playing and enforces a polyphony limit
 * or a same-group rule before starting through the engine. updateQueue starts queued sounds by
 * priority. The engine reports finished players to onSoundFinished, which repeats looping sounds
 * and starts chained ones.
 */
package com.hg.casinocrime.sound;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.R;
import com.hg.casinocrime.util.Util;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Implementation to play sounds
 * See {@link ISound} for platform specific implementation.
 *
 */
public final class Sound {
	

    // Properties
    public final static int PROPERTY_STATE          =  0;
    public final static int PROPERTY_FLAGS          =  1;
    public final static int PROPERTY_TYPE           =  2;
    public final static int PROPERTY_PRIORITY       =  3;
    public final static int PROPERTY_GROUP          =  4;
    public final static int PROPERTY_NEXT           =  5;
    public final static int PROPERTY_LENGTH         =  6;
    public final static int PROPERTY_VCONTROL       =  7;
    public final static int PROPERTY_RESUME         =  8;
    public final static int PROPERTY_REQUESTED		 =  9;
    public final static int PROPERTY_ALTERNATE		 = 10;
    /**
     * Stride of the flat table: entry i's property p sits at i * 11 + p, e.g. sound 3's priority
     * at 3 * 11 + 3 = 36.
     */
    public final static int PROPERTY_COUNT   		 = 11;

    // Sound Types
    public final static int FILE_TYPE_MIDI   = 0x01;
    public final static int FILE_TYPE_AMR    = 0x02;
    public final static int FILE_TYPE_OTT    = 0x03;
    public final static int FILE_TYPE_MMF    = 0x04;
    public final static int FILE_TYPE_SPF    = 0x05;
    public final static int FILE_TYPE_WAV    = 0x06;
    public final static int FILE_TYPE_MP3    = 0x07;

    // Flags
    public final static   int FLAG_PREFETCH = 1;
    /**
     * Bit flags combined in PROPERTY_FLAGS; FLAG_SOUND_AND_MUSIC is 16 | 32 = 48.
     */
    public final static   int FLAG_KEEP     = 2;
    public final static   int FLAG_THREADED = 4;
    public final static   int FLAG_LOOP     = 8;
    public final static   int FLAG_MUSIC    = 16;
    public final static   int FLAG_SOUND    = 32;
    public final static   int FLAG_SOUND_AND_MUSIC    = FLAG_MUSIC | FLAG_SOUND;

	public final static int STATE_START    = 4;
	
    /**
     * Values of PROPERTY_STATE; AndroidSound writes PLAYING, STOPPED and RESUMABLE into it.
     */
    public final static int STATE_PLAYING  = 0;
    public final static int STATE_STOPPED  = 1;
    public final static int STATE_FINISHED = 2;
    public final static int STATE_RESUMABLE= 3;

	/**
	 * -1 is the same int as the 0xffffffff readSoundTable writes into placeholder entries, so
	 * comparing a type with STATE_UNDEFINED also detects a missing sound.
	 */
	public final static int STATE_UNDEFINED = -1;

  /**
   * queued sounds with their remaining lifetime
   */
    private static int[][] soundQueue = null;

    /**
     * shared stream of the packed sound data
     */
    private static DataInputStream psIn;

    /**
     * Id of the last record header read from psIn; -1 means the stream has just been opened.
     */
    private static int currentPackedSound = -1;

	protected static int soundCount;
	protected static int[] soundTable;
	protected static long[] soundTimeout;
	
	private static ISound soundEngine;
	/**
	 * Last id started by play and its group; stop and stopAll reset both to -1.
	 */
	private static int playingSound = -1;
	private static int playingGroup = -1;
	private static long frameTimeout = -1;
	
	/**
	 * Group of the current background loop
	 */
	private static int backgroundGroup = -1;

    /**
     * queue data indexes
     */
    private static final int QUEUE_SOUND_ID = 0;
    private static final int QUEUE_SOUND_TIMER = 1;

	/**
	 * Maximum frames to keep a sound in the queue before discarded
	 */
	private static final int QUEUE_MAX_TICKS_LIFE = 2;
	
	private static final int QUEUE_MAX_PROPS = 2;
	/**
	 * The queue holds 20 slots of two ints each: sound id and remaining lifetime.
	 */
	private static final int QUEUELENGTH = 20;
	
	public static final void readSoundTable()
	{
		try
		{
			// Layout read here: a short entry count, then per entry a flags byte; -1 marks a
			// placeholder with no more bytes, otherwise type, priority, group and next bytes, an
			// int length, a VCONTROL byte and an alternate byte follow.
			DataInputStream is = new DataInputStream(Util.getResourceAsStream("/st"));
			soundCount = is.readShort();

            soundTable = new int[PROPERTY_COUNT * soundCount];
            soundTimeout = new long[soundCount];

			for (int i=0; i<soundCount; i++)
			{
                int base = i * PROPERTY_COUNT;
				// readByte sign-extends, so a stored byte with all bits set reads as -1.
				soundTable[base + PROPERTY_FLAGS] = is.readByte();
				
				// Placeholder entries get type -1, which makes isSoundAvailable false and makes
				// play return early for them.
				if (soundTable[base + PROPERTY_FLAGS] == -1)
				{
					soundTable[base + PROPERTY_FLAGS] 			= 0;
					soundTable[base + PROPERTY_TYPE] 	 		= 0xffffffff;
					soundTable[base + PROPERTY_PRIORITY] 		= 0x0;
					soundTable[base + PROPERTY_GROUP]	 		= 0xffffffff;
					soundTable[base + PROPERTY_NEXT]	 		= 0xffffffff;
					soundTable[base + PROPERTY_LENGTH]	 		= 0xffffffff;
					soundTable[base + PROPERTY_VCONTROL] 		= 0xffffffff;
					soundTable[base + PROPERTY_REQUESTED] 		= 0x0;
					soundTable[base + PROPERTY_STATE] 			= 0xffffffff;
					soundTable[base + PROPERTY_ALTERNATE] 		= 0xffffffff;
				}
				else
				{					    				
					soundTable[base + PROPERTY_TYPE] 			= is.readByte();
					soundTable[base + PROPERTY_PRIORITY] 		= is.readByte();
					soundTable[base + PROPERTY_GROUP] 			= is.readByte();
					soundTable[base + PROPERTY_NEXT] 			= is.readByte();
					soundTable[base + PROPERTY_LENGTH] 			= is.readInt();
					soundTable[base + PROPERTY_VCONTROL] 		= is.readByte();
					soundTable[base + PROPERTY_REQUESTED] 		= 0;
					soundTable[base + PROPERTY_STATE] 			= Sound.STATE_UNDEFINED;
					soundTable[base + PROPERTY_ALTERNATE] 		= is.readByte();
				}
                // Every entry, placeholder or not, ends with FLAG_KEEP and FLAG_PREFETCH set, so
                // init calls prefetch for each one without an alternate and engine stop rewinds
                // rather than releases.
                soundTable[base + PROPERTY_FLAGS] |= Sound.FLAG_KEEP  | Sound.FLAG_PREFETCH;
			}
			is.close();
        }
		catch (Throwable t) 
		{
			HG.handleError(t,"JSR135Sound.<init>()");
        }
    }
	
	public static void init()
	{
		try
		{
			// The engine constructor sizes its player array from soundTable, which is why
			// readSoundTable must run before init.
			soundEngine = new AndroidSound();
			for (int i = 0; i < soundCount; i++)
            {
				// Entries with an alternate are skipped because play and stop redirect to the
				// alternate id, and play prefetches that id when it starts it.
				if ((soundTable[(i * PROPERTY_COUNT) + PROPERTY_FLAGS] & FLAG_PREFETCH) != 0 && soundTable[(i * PROPERTY_COUNT) + PROPERTY_ALTERNATE] == -1)
				{
						soundEngine.prefetch(i);
				}
            }
		if (psIn != null)
		{
		    // be sure that sound resource is closed
			psIn.close();
			// Closing and nulling psIn makes the next getSoundData reopen "/s" and scan from its
			// first record.
			psIn = null;
		}

        // init queue data
        int[] dim = new int[2];
        dim[0] = QUEUELENGTH;
        dim[1] = QUEUE_MAX_PROPS;
        // Builds an int[20][2] reflectively; clearQueue then marks every slot free.
        soundQueue = (int[][]) Array.newInstance( Integer.TYPE, dim);
		clearQueue();
        }
		catch (Throwable t)
		{
			HG.handleError(t,"Sound.init()");
		}
	}

    /**
     * Reads the sound resource data from resource stream.
     *
     * @param id sound to read
     * @return sound resource data
     * @throws IOException 
     */
	protected static byte[] getSoundData(int id) throws IOException {

        byte[] dat = null;

        try {
            if (psIn == null) {
                psIn = new DataInputStream(Util.getResourceAsStream("/s"));
                // reset current sound
                currentPackedSound = -1;
            }

            // iterate until reaching desire sound
            int size = -1;
            // Records are a short id, a short size and size bytes; the stream only moves forward,
            // so ids must be requested in rising order until psIn is closed, and a scan that stops
            // on a higher id returns null. Example: from a fresh stream, id 2 after records 0 (100
            // bytes) and 1 (50 bytes) reads header 0, skips 100, reads header 1, skips 50, then
            // reads header 2.
            while (currentPackedSound < id) {
                currentPackedSound = psIn.readShort();
                size = psIn.readShort();
                // just skip sound data if not reaching searched sound
                if (currentPackedSound < id) {
                    psIn.skip(size);
                }
            }
            
            // read sound data only if found what looking for
            if (currentPackedSound == id) {
                dat = new byte[size];

                int count = 0;
                while (count < size) {
                    // read may return fewer bytes than asked, so this loops until size bytes are
                    // in.
                    count += psIn.read(dat, count, size - count);
                }
            }

        } catch (Throwable t) {
            HG.handleError(t, "Sound.getSoundData(" + id + ")");
        }
        return dat;
    }

    public static void loadSounds() {
    }

    public static void updateSounds() {
    }

    public static void requestSoundGroup(int p_sound_group) {
    }

    public static void resetSoundRequests() {
    }

    public static void requestSound(int p_sound_id) {
    }

    public static void requestSound(int p_sound_id, boolean p_stop_same_sound) {
    }

    public static boolean isSoundAvailable(int p_id) {
        // Placeholder entries have type -1, so this is false for them; p_id must lie within
        // 0..soundCount-1.
        return soundTable[(p_id * PROPERTY_COUNT) + PROPERTY_TYPE] != STATE_UNDEFINED;
    }

	public static void setBackgroundLoopGroup(int p_setGroup) {
        // Defaults to force = true, so the new group's music starts at once.
        setBackgroundLoopGroup(p_setGroup, true);
    }

	public static void setBackgroundLoopGroup(int p_setGroup, boolean force) {
		// Only a change of group has any effect; repeating the current group leaves running music
		// alone, and passing -1 stops everything and leaves no background group.
		if (backgroundGroup != p_setGroup) {
            stopAll();
            backgroundGroup = p_setGroup;
            
			if (backgroundGroup != -1) {
				HG.getOption(4);
				// A random member starts when option 1 or option 3 is nonzero and force is set;
				// with force false the group is recorded and all sounds stopped, but nothing
				// plays.
				if ((HG.getOption(1) != 0
					|| HG.getOption(3) != 0) && force) {
					 playRandom(backgroundGroup);
                }
            }
        }
    }
	
	public static int getBackgroundLoopGroup() {
		return backgroundGroup;
	}
    
	public static int getPlayingSound() {
		return playingSound;
	}
	
	public static int getPlayingGroup() {
		return playingGroup;
	}
	
    /**
     * init sound queue
     */
    public static void clearQueue ()
    {
        for (int i = 0; i < QUEUELENGTH; i++)
        {
            // Only the id is reset to -1 to free a slot; queueSound rewrites the timer whenever it
            // fills one.
            soundQueue[i][QUEUE_SOUND_ID] = STATE_UNDEFINED;
        }
    }

    /**
     * add a sound to the queue
     *
     * @param p_sound_id
     *            sound index
     */
    public static void queueSound(int p_sound_id)
    {
        if (soundEngine != null) {
            int j = 0;
            int queueIndex = -1;

            // Takes the first free slot; when all 20 are taken the sound is dropped, and before
            // init nothing is queued at all.
            while (j < QUEUELENGTH)
            {
                if (soundQueue[j][QUEUE_SOUND_ID] == STATE_UNDEFINED)
                {
                    queueIndex = j;
                    break;
                }
                ++j;
            }
            
            if (queueIndex != -1)
            {
                soundQueue[queueIndex][QUEUE_SOUND_ID] = p_sound_id;
                soundQueue[queueIndex][QUEUE_SOUND_TIMER] = QUEUE_MAX_TICKS_LIFE;
            }
        }
    }
    

    /**
     * update sound queue, try to start the queued sound with the highest priority
     */
    public static void updateQueue() {
        if (soundEngine != null) {
            int maxValue = -1;
            int bestQueueIndex = -1;

            for (int i = 0; i < QUEUELENGTH; i++) {
                if (soundQueue[i][QUEUE_SOUND_ID] >= 0) {
                    // see if a sound is in the queue too long
                    --soundQueue[i][QUEUE_SOUND_TIMER ];
                    // The timer drops once per update: starting at 2, a sound is a candidate at 1
                    // and 0 and is discarded when it reaches -1 on the third update.
                    if (soundQueue[i][QUEUE_SOUND_TIMER] == STATE_UNDEFINED) {
                        soundQueue[i][QUEUE_SOUND_ID] = -1;
                    } else {
                        int currentSoundProp = soundTable[(soundQueue[i][QUEUE_SOUND_ID] * PROPERTY_COUNT) + PROPERTY_PRIORITY];
                        // look for sound with hightest priority
                        if (currentSoundProp > maxValue) {
                            // Strictly greater, so among equal priorities the lowest slot wins; a
                            // negative priority never beats the starting -1, so such a sound only
                            // expires.
                            maxValue = currentSoundProp;
                            bestQueueIndex = i;
                        }
                    }
                }
            }

            // was a sound found in the queue?
            if (maxValue >= 0) {
                // get sound id and start this sound
                play(soundQueue[bestQueueIndex][QUEUE_SOUND_ID]);

                // The slot is freed whether or not play actually started the sound, and at most
                // one sound starts per update.
                soundQueue[bestQueueIndex][QUEUE_SOUND_ID] = -1;
            }
        }
    }
	
    public final static void play(int id)
	{
        try {
            if (soundEngine != null) {
                int idx = id * Sound.PROPERTY_COUNT;
                //use alternate sound if available
                if (soundTable[idx + Sound.PROPERTY_ALTERNATE] != -1) {
                    // Only one level of redirection: the alternate's own alternate is not
                    // followed, and idx is moved to the alternate's entry for every check below.
                    id = soundTable[idx + Sound.PROPERTY_ALTERNATE];
                    idx = id * Sound.PROPERTY_COUNT;
                }

                // is sound not defined
                if (soundTable[(id * PROPERTY_COUNT) + PROPERTY_TYPE] == STATE_UNDEFINED ) {
                    return;
                }

                // Example: flags 35 (FLAG_SOUND | FLAG_KEEP | FLAG_PREFETCH) keep 32; with options
                // 3 and 2 both 0 that bit is cleared, the result is 0 and play returns, while a
                // nonzero option 3 lets both kinds through.
                int soundOption = soundTable[idx + PROPERTY_FLAGS] & (FLAG_SOUND | FLAG_MUSIC);

                if (HG.getOption(3) == 0) {
                    if (HG.getOption(2) == 0) {
                        soundOption &= ~FLAG_SOUND;
                    }
                    if (HG.getOption(1) == 0) {
                        soundOption &= ~FLAG_MUSIC;
                    }
                }

                if (soundOption == 0) {
                    return;
                }

                // sound is already playing
                if (soundTable[idx + PROPERTY_STATE] == STATE_PLAYING) {
                    // This check needs the engine to have written STOPPED when a sound ended,
                    // which onSoundFinished ensures by calling stop first.
                    return;
                }

                // A non-music sound is refused once 50 non-music sounds are already marked
                // playing.
                if ((soundTable[(id * Sound.PROPERTY_COUNT) + PROPERTY_FLAGS] & FLAG_MUSIC) != FLAG_MUSIC) {
                    //check for polyphony
                    int poly = 0;
                    int minPrio = -1;
                    for (int i = 0; i < soundCount; i++) {
                        if (soundTable[(i * Sound.PROPERTY_COUNT) + PROPERTY_STATE] == Sound.STATE_PLAYING && (soundTable[(i * Sound.PROPERTY_COUNT) + PROPERTY_FLAGS] & FLAG_MUSIC) != FLAG_MUSIC) {
                            poly++;
                            if (minPrio == -1 || soundTable[i * Sound.PROPERTY_COUNT + PROPERTY_PRIORITY] < soundTable[minPrio * Sound.PROPERTY_COUNT + PROPERTY_PRIORITY]) {
                                minPrio = i;
                            }
                        }
                    }
                    if (poly >= 50) {
                        return;
                    }
                } else {
                    //return if a neighbouring sound of the same group is playing
                    int group = soundTable[idx + Sound.PROPERTY_GROUP];
                    // For music, neighbours are scanned backwards then forwards, stopping at the
                    // first entry of another group, so a playing member blocks this one only if
                    // the group's entries are adjacent. Example: entries 2 to 5 share a group and
                    // 3 is playing; play(5) checks 4, then 3, and returns.
                    for (int i = idx - PROPERTY_COUNT; i >= 0; i -= PROPERTY_COUNT) {
                        if (soundTable[i + PROPERTY_GROUP] == group) {
                            if (soundTable[i + PROPERTY_STATE] == STATE_PLAYING) {
                                return;
                            }
                        } else {
                            break;
                        }
                    }
                    int max = soundTable.length;
                    for (int i = idx + PROPERTY_COUNT; i < max; i += PROPERTY_COUNT) {
                        if (soundTable[i + PROPERTY_GROUP] == group) {
                            if (soundTable[i + PROPERTY_STATE] == STATE_PLAYING) {
                                return;
                            }
                        } else {
                            break;
                        }
                    }
                }

                // The engine's prefetch does nothing when a player exists, so a player is created
                // only on first use.
                soundEngine.prefetch(id);
                soundEngine.play(id);
                if (psIn != null) {
                    // Closing the packed stream here means any later getSoundData restarts its
                    // scan from the beginning.
                    psIn.close();
                    psIn = null;
                }
                // Feeds getPlayingSound and getPlayingGroup; idx still points at the redirected
                // entry.
                playingSound = id;
                playingGroup = soundTable[idx + PROPERTY_GROUP];
            }
        } catch (Throwable t) {
            HG.handleError(t,"Sound.play(" + id + ")");
        }
    }
	
	public final static void playRandom(int group) {
		// Two passes: the first counts the group's members, the second plays the one whose
		// position among them, in table order, equals rand. Example: members 2, 4 and 7 with rand
		// 1 play sound 4.
		int count = 0;
		for (int i = 0; i < soundCount; i++) {
			if (soundTable[(i * Sound.PROPERTY_COUNT) + Sound.PROPERTY_GROUP] == group) {
				count++;
			}
		}
		if (count > 0) {
			int rand = Util.random(count);
			for (int i = 0, j = 0; i < soundCount; i++) {
				if (soundTable[(i * Sound.PROPERTY_COUNT) + Sound.PROPERTY_GROUP] == group) {
					if (j == rand) {
						play(i);
						return;
					}
					j++;
				}
            }
		}
	}
	
	public final static void stop(int id) {
		if (soundEngine != null) {
			// Redirects to the alternate the same way play does, so the player play started is the
			// one stopped; the playing ids are cleared whichever sound this was.
			if (soundTable[id * Sound.PROPERTY_COUNT + Sound.PROPERTY_ALTERNATE] != -1) {
				id = soundTable[id * Sound.PROPERTY_COUNT + Sound.PROPERTY_ALTERNATE];
            }
			soundEngine.stop(id);
			playingGroup = -1;
			playingSound = -1;
        }
    }
	
	public final static void stopAll()
	{
		if (soundEngine != null)
		{
			for (int i=0; i<soundCount; i++)
			{
				// Both the table state and the player itself are checked, so a sound is stopped if
				// either reports it playing.
				if (soundTable[(i * Sound.PROPERTY_COUNT) + Sound.PROPERTY_STATE] == Sound.STATE_PLAYING ||
						(AndroidSound.sounds[i] != null && AndroidSound.sounds[i].isPlaying()))
				{
					soundEngine.stop(i);
				}
			}
			playingGroup = -1;
			playingSound = -1;
		}
	}
	
    public final static void mute() {
        try {
	  			if (soundEngine != null)
				{
					// Errors from the engine go to HG.handleError instead of propagating to the
					// caller.
					soundEngine.mute();
				}
		}
		catch (Throwable t) 
		{
			HG.handleError(t,"Sound.mute()");
        }
    }

    public final static void resume() {
        try {
	  			if (soundEngine != null)
				{
					soundEngine.resume();
				}
		}
		catch (Throwable t) 
		{
			HG.handleError(t,"Sound.resume()");
        }
    }

    public static void updateOptions() {
        // Unlike mute and resume this does not check soundEngine, so init must have run before it
        // is called.
        soundEngine.updateOptions();
    }

    public static void updateOptionsVolume(int channel, int value) {
        soundEngine.updateOptionsVolume(channel, value);
    }

    protected static void onSoundFinished(int id) {
		int idx = id * Sound.PROPERTY_COUNT;

		// Stopping first sets the state to STOPPED, which play's already-playing check needs
		// before a loop or chained sound can start; it also clears the playing ids.
		stop(id);

        // A looping sound in a group continues with a random member of that group, possibly a
        // different one, while an ungrouped loop replays the same id.
        if ((soundTable[idx + PROPERTY_FLAGS] & FLAG_LOOP) != 0) {
            int group = soundTable[idx + PROPERTY_GROUP];
            if (group != -1) {
                playRandom(group);
            } else {
                play(id);
            }
        }

        // check if sound got a belonging sound
        if (soundTable[idx + PROPERTY_NEXT] != -1) {
			// The chained sound starts after the loop handling; if it loops, its group becomes the
			// background group, so a later setBackgroundLoopGroup with that group does not restart
			// it.
			int nextId = soundTable[idx + PROPERTY_NEXT];
			int nextIdx = nextId * Sound.PROPERTY_COUNT;
			int group = soundTable[nextIdx + PROPERTY_GROUP];
			if ((soundTable[nextIdx + PROPERTY_FLAGS] & FLAG_LOOP) != 0) {
				backgroundGroup = group;
			}
            play(nextId);
        }
    }

	/**
     * Provides the corresponding resource ID for a given sound ID.
     *
     * @param soundId Sound ID.
     * @return Resource ID.
     */
    protected static int getSoundResource(int soundId) throws IOException {
        // Maps ids 0 to 19 to raw resources passed to MediaPlayer.create; any other id gives -1.
        switch (soundId) {
            case 0 :
                return R.raw.menu_intro;

            case 1 :
                return R.raw.menu_loop;

            case 2 :
                return R.raw.ingameloop1;

            case 3 :
                return R.raw.ingameloop2;

            case 4 :
                return R.raw.ingameloop3;

            case 5 :
                return R.raw.ingameloop4;

            case 6 :
                return R.raw.briefing_loop;

            case 7 :
                return R.raw.locked;

            case 8 :
                return R.raw.place_object;

            case 9 :
                return R.raw.rotate_object;

            case 10 :
                return R.raw.slot_machine;

            case 11 :
                return R.raw.cash;

            case 12 :
                return R.raw.select;

            case 13 :
                return R.raw.door;

            case 14 :
                return R.raw.drinking;

            case 15 :
                return R.raw.eating;

            case 16 :
                return R.raw.cheat;

            case 17 :
                return R.raw.cards;

            case 18 :
                return R.raw.roulette;

            case 19 :
            	return R.raw.minigame_failed;

            default:
                return -1;
        }
    }

}
