package com.hg.casinocrime.sound;

/**
 * An interface how sounds can be played
 *
 */
public interface ISound {

	/**
	 * Tells the sound engine that a sound should be prefetched,
	 * e.g. it can be loaded from resources and add to memory
	 * @param id sound to prefetch
	 */
	void prefetch(int id);
	
	/**
	 * Plays a sound
	 * @param id sound to play
	 */
	void play(int id);
	
	/**
	 * Stops a sound.
	 * When the sound has {@link com.hg.casinocrime.sound.Sound#FLAG_KEEP},
	 * the sound is kept for the next call of {@link #play(int)}
	 * @param id sound to stop
	 */
	void stop(int id);
	
	/**
	 * Mutes all sounds temporarily
	 */
	void mute();
	
	/**
	 * Resumes all sounds after mute
	 * @see #mute()
	 */
	void resume();
	
	/**
	 * In AndroidSound this loads or releases each player according to the sound's
	 * PROPERTY_REQUESTED value in the shared table, and advances loading progress as it goes.
	 */
	void loadSounds();

	/**
	 * Notifies the sound engine that the sound options changed.
	 */
	void updateOptions();
	
	/**
	 * Notifies engine that the special channel volume changed
	 * @param channel	channel id
	 * @param value	volume value
	 */
	void updateOptionsVolume(int channel, int value);
}
