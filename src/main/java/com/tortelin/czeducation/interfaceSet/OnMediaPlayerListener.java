/*
 * Playback callbacks for completion, error, play, pause, progress as position and duration, and
 * buffering percent.
 */
package com.tortelin.czeducation.interfaceSet;

public interface OnMediaPlayerListener {
	void onCompletion();

	void onError();

	void onMediaPlay();

	void onMediaPause();

	void onPlayingUpdate(int position,int duration);

	void onBufferingUpdate(int percent);


}
