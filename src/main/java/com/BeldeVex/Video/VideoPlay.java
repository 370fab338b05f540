/*
 * Shows a player with media controls for a file path taken from the intent and starts playback as
 * soon as the layout is set.
 */
package com.BeldeVex.Video;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.SYVAREX.R;

/**
 * Plays the video file whose path VideoList passes in the "video_name" extra.
 */
public class VideoPlay extends Activity {

	VideoView vv_player = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, so the title bar is dropped first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videoscreen);

		vv_player = (VideoView) findViewById(R.id.videoPlayer);
		vv_player.setMediaController(new MediaController(this));
		vv_player.setVideoPath(getIntent().getStringExtra("video_name"));
		vv_player.start();
	}
}
