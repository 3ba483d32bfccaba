/*
 * Loads four short effects and a looping background track, and keeps them at one shared volume.
 * The constructor copies the ring stream's level into the music stream and uses that level as the
 * player volume; setDecibel then moves it within 0..max. PlaySound and playMusic play only while
 * Tools.isMusic is set. stopMusic marks the track stopped so that playMusic prepares it again
 * before starting, and release frees each player.
 */
package com.bradera.pwjz;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class Sound {
	public MediaPlayer[] sound;
	public MediaPlayer music;
	AudioManager mAudioManager;
	int max;
	public float volume;
	boolean isStop;
	
	public Sound(Context activity) {
		mAudioManager = (AudioManager) activity.getSystemService(
				Context.AUDIO_SERVICE);
		max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The starting level comes from the ring stream, not the music stream, and the same number
		// is then given to every player's setVolume.
		int current = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		volume = current;
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)volume,
				AudioManager.FLAG_ALLOW_RINGER_MODES);
		sound = new MediaPlayer[4];
		try {
			sound[0] = MediaPlayer.create(activity, R.raw.ready);
			sound[1] = MediaPlayer.create(activity, R.raw.go);
			sound[2] = MediaPlayer.create(activity, R.raw.welldone);
			sound[3] = MediaPlayer.create(activity, R.raw.ow);
			sound[0].setVolume(volume, volume);
			sound[1].setVolume(volume, volume);
			sound[2].setVolume(volume, volume);
			sound[3].setVolume(volume, volume);
			music = MediaPlayer.create(activity, R.raw.game);
			music.setLooping(true);
			music.setVolume(volume, volume);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ID indexes the players loaded above: 0 ready, 1 go, 2 welldone, 3 ow.
	 */
	public void PlaySound(int ID) {
		if (Tools.isMusic) {
			if (sound[ID] != null) {
				try {
					sound[ID].start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * decibel is a signed step added to volume and then clamped; for example, volume 14 with max
	 * 15 and a step of +3 ends at 15.
	 */
	public void setDecibel(int decibel) {
		volume += decibel;
		if (volume > max) {
			volume = max;
		} else if (volume < 0) {
			volume = 0;
		}
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)volume,
				AudioManager.FLAG_SHOW_UI);
		for (int i = 0; i < sound.length; i++) {
			sound[i].setVolume(volume, volume);
		}
		music.setVolume(volume, volume);
	}
	
	public void pauseMusic() {
		if(music != null && music.isPlaying()) {
			music.pause();
		}
	}
	
	public void stopMusic() {
		if(music != null && music.isPlaying()) {
			music.stop();
			isStop = true;
		}
	}
	
	public void playMusic() {
		if(music != null && Tools.isMusic) {
			try {
				// A MediaPlayer halted with stop() must be prepared before it can start again, and
				// isStop records that stopMusic did this; after pause no prepare is needed.
				if(isStop) {
					music.prepare();
					isStop = false;
				}
				music.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void release() {
		for (int i = 0; i < sound.length; i++) {
			sound[i].release();
		}
		music.release();
	}
}
