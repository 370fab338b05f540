/*
 * Robolectric tests for the media step of a report and the old-records browser. They answer the
 * camera screen's capture requests one by one and give the recorder one video result. The shadow
 * media store is filled with rows and files so the old-records lists have photos and a video to
 * show. AsyncTasks run inline so list loads finish within each test.
 */
package com.SYVAREX;

import static com.SYVAREX.Host.open;
import static com.SYVAREX.Host.openRow;
import static com.SYVAREX.Host.row;
import static com.SYVAREX.Host.tab;
import static com.SYVAREX.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.BeldeVex.Camera.CameraMain;
import com.BeldeVex.Camera.Camera_OldPhotos;
import com.BeldeVex.Camera.Camera_Photo;
import com.BeldeVex.New_Accident.HomeTab_Location;
import com.BeldeVex.New_Accident.HomeTab_Media;
import com.BeldeVex.Video.VideoList;
import com.BeldeVex.Video.VideoPlay;
import com.BeldeVex.Video.VideoRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

/** The report's media step, the camera and recorder, and the old records. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static HomeTab_Media media(int homeButton) {
		// homeButton picks new-accident or old-records; both open the same media screen class.
		return open(tap(tab(0), homeButton), HomeTab_Media.class);
	}

	/**
	 * Answers the camera screen's latest capture request with the given result code and returns
	 * the media-store URI it asked the camera to write to, so the test can check what became of
	 * that row.
	 */
	private static Uri shoot(CameraMain camera, int result) {
		// Idles first so a capture the screen posted has been started.
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// Delivers the result to the screen's onActivityResult with no data intent.
		shadowOf(camera).receiveResult(capture.intent, result, null);
		return capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
	}

	private static String title(Uri row) {
		// Reads the title column of one media-store row; moveToFirst is expected to find the row.
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(row, new String[] { MediaStore.Images.Media.TITLE }, null, null, null);
		cursor.moveToFirst();
		String title = cursor.getString(0);
		cursor.close();
		return title;
	}

	/** A media-store row as the camera app leaves it; the store names its file. */
	static File stored(Uri table, String name) {
		// Inserting only a display name lets the shadow store assign the file path, read back from
		// the DATA column; the file is not written here, so callers write it when its content
		// matters.
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(row, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		cursor.moveToFirst();
		File file = new File(cursor.getString(0));
		cursor.close();
		return file;
	}

	@Test
	public void newReportTakesShotAfterShotUntilCancelledAndRecordsVideo() {
		HomeTab_Media media = media(R.id.ImageButton_newaccident);
		CameraMain camera = openRow(media, R.id.ListView_media, 0, CameraMain.class);
		Uri first = shoot(camera, Activity.RESULT_OK);
		Uri second = shoot(camera, Activity.RESULT_OK);
		Uri cancelled = shoot(camera, Activity.RESULT_CANCELED);
		assertEquals("photo1", title(first));
		assertEquals("photo2", title(second));
		// Querying the cancelled row's URI returns nothing, so the screen deleted it.
		Cursor left = RuntimeEnvironment.getApplication().getContentResolver().query(cancelled, null, null, null, null);
		assertEquals(0, left.getCount());
		left.close();
		assertEquals(HomeTab_Media.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		assertTrue(camera.isFinishing());

		VideoRecorder recorder = openRow(media, R.id.ListView_media, 1, VideoRecorder.class);
		IntentForResult record = shadowOf(recorder).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
		// The recorder gets a content URI for the new video and must then return to the media
		// screen.
		shadowOf(recorder).receiveResult(record.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/1")));
		assertEquals(HomeTab_Media.class.getName(), shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());

		// The step-two button moves the report on to the location screen.
		assertEquals(HomeTab_Location.class.getName(), tap(media, R.id.Button_step2).getComponent().getClassName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void oldRecordsOpenAPhotoFullScreenAndKeepAnImageTheyCannotDecode() throws Exception {
		// Stores an 8 by 8 PNG that decodes and a three-byte file with an image name that does
		// not; the second must still exist after the photo is opened.
		File photo = stored(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "shot.png");
		photo.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
		File other = stored(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "scan.heic");
		FileOutputStream out = new FileOutputStream(other);
		out.write(new byte[] { 1, 2, 3 });
		out.close();

		HomeTab_Media media = media(R.id.ImageButton_oldrecords);
		// In old-records mode the first media row shows the records icon.
		assertEquals(R.drawable.camerarecords, shadowOf(((ImageView) row(media, R.id.ListView_media, 0).findViewById(R.id.ImageView_inflater)).getDrawable()).getCreatedFromResId());
		Camera_OldPhotos photos = openRow(media, R.id.ListView_media, 0, Camera_OldPhotos.class);
		shadowOf(Looper.getMainLooper()).idle();
		// Photo rows are labelled with a leading space and a count starting at 1.
		assertEquals(" Photo 1", ((TextView) row(photos, R.id.ListView_viewphotos, 0).findViewById(R.id.TextView_inflater_photoname)).getText().toString());

		Camera_Photo full = openRow(photos, R.id.ListView_viewphotos, 0, Camera_Photo.class);
		// The full-screen screen gets the file path, as read from the DATA column, in the
		// photopath extra.
		assertEquals(photo.getPath(), full.getIntent().getStringExtra("photopath"));
		assertTrue(other.exists());
		ImageView large = (ImageView) full.findViewById(R.id.ImageView_photolarge);
		assertNotNull(large.getDrawable());
		full.onBackPressed();
		// Drawing the image view after back must not throw.
		large.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void oldRecordsPlayAVideo() {
		// Only a media-store row is needed, since the player is checked for its path, not for
		// playback.
		File video = stored(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4");

		VideoList videos = openRow(media(R.id.ImageButton_oldrecords), R.id.ListView_media, 1, VideoList.class);
		// Video rows are labelled from 1 with no leading space.
		assertEquals("Video 1", ((TextView) row(videos, R.id.listView_videolist, 0).findViewById(R.id.TextView_videoname)).getText().toString());
		VideoPlay player = openRow(videos, R.id.listView_videolist, 0, VideoPlay.class);
		// The player is given the DATA path of the stored row.
		assertEquals(video.getPath(), shadowOf((VideoView) player.findViewById(R.id.videoPlayer)).getVideoPath());
	}
}
