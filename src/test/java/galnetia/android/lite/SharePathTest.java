/*
 * Robolectric tests that walk from picking set 2 through photo, frame and design to the share
 * page, then exercise saving and each share button. Each open pops and checks the intent the
 * previous screen started, then builds the next activity from that same intent. Work the share
 * page runs off the UI thread is awaited with settle, and results are read from log tags and the
 * latest alert dialog.
 */
package galnetia.android.lite;

import static galnetia.android.lite.ScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.FileInputStream;
import java.util.function.BooleanSupplier;

import galnetia.android.com.GlobalData;

@RunWith(RobolectricTestRunner.class)
public class SharePathTest {
	static <T extends Activity> T open(Activity from, String action, Class<T> screen) {
		// setup runs create, start and resume, so the views exist and onCreate has already read
		// GlobalData.
		return Robolectric.buildActivity(screen, next(from, action, screen)).setup().get();
	}

	/**
	 * getChildAt only sees rows that have been laid out, so row must be one of those on screen.
	 */
	static void tapRow(Activity screen, int list, int row) {
		((ListView) screen.findViewById(list)).getChildAt(row).findViewById(R.id.imglst1).performClick();
	}

	/** Set 2 on MainPage opens SelectPhoto. */
	static SelectPhoto selectPhoto() {
		MainPage main = Robolectric.setupActivity(MainPage.class);
		main.findViewById(R.id.imgSet2sx).performClick();
		return open(main, ".SelectPhoto", SelectPhoto.class);
	}

	/** Set 2's second photo, the third frame, then the design. */
	static FrameDesign design() {
		SelectPhoto select = selectPhoto();
		tapRow(select, R.id.photolstview, 1);
		FrameWorkSpace frames = open(select, ".FrameModule", FrameWorkSpace.class);
		tapRow(frames, R.id.framelstview, 2);
		return open(frames, ".FrameDesign", FrameDesign.class);
	}

	static FrameSharePage sharePage() {
		FrameDesign design = design();
		design.findViewById(R.id.imgdesignshare).performClick();
		return open(design, ".FrameSharePage", FrameSharePage.class);
	}

	static String lastLog(String tag) {
		// Returns the newest message under a tag, and get throws if nothing was logged, so callers
		// settle first.
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	static String alert() {
		// Gives the message of the most recently shown alert, such as the blank-field warning or
		// the success notice.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Lets the share page's posting thread end and shows what it hands to the UI thread. */
	static void settle(BooleanSupplier done) throws InterruptedException {
		// Polls up to 50 times with 100 ms sleeps, about five seconds, idling the main looper each
		// turn so posted results run. On timeout it returns silently, leaving the following
		// asserts to fail.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void selectPhotoListsTheSetAndKeepsTheTappedPhoto() {
		SelectPhoto select = selectPhoto();
		ListView list = (ListView) select.findViewById(R.id.photolstview);
		// Set 2 yields five thumbnails, from img11 to img15, and tapping row 1 stores imgfull12.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(R.drawable.img15, list.getAdapter().getItem(4));
		tapRow(select, R.id.photolstview, 1);
		assertEquals(R.drawable.imgfull12, GlobalData.getInstance().globalimagedata);
		next(select, ".FrameModule", FrameWorkSpace.class);
	}

	@Test
	public void designShowsPhotoUnderFrameAndShareHandsItsDrawAreaOn() {
		FrameDesign design = design();
		ImageView photo = (ImageView) design.findViewById(R.id.imgdesignphoto);
		ImageView frame = (ImageView) design.findViewById(R.id.imgdesignframe);
		// getCreatedFromResId proves each ImageView was set from the expected id, and assertSame
		// then checks the shared layout is the very draw-area object.
		assertEquals(R.drawable.imgfull12, shadowOf(photo.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.frame3, shadowOf(frame.getDrawable()).getCreatedFromResId());
		design.findViewById(R.id.imgdesignshare).performClick();
		assertSame(design.findViewById(R.id.rldrawarea), GlobalData.getInstance().globalfRl);
		next(design, ".FrameSharePage", FrameSharePage.class);
	}

	@Test
	public void sharePageSavesTheDesignAsJpegForTheScanner() throws Exception {
		FrameSharePage share = sharePage();
		assertEquals("Absolute Vintage Creations", share.file.getParentFile().getName());
		FileInputStream in = new FileInputStream(share.file);
		// 0xFF followed by 0xD8 is the JPEG start-of-image marker.
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(share.file.toString()));
	}

	@Test
	public void emailAndMmsCarryTextAndPicture() {
		FrameSharePage share = sharePage();
		share.ed.setText("my design");
		share.findViewById(R.id.imgfsharebyemail).performClick();
		// Email carries the text, a fixed subject and the saved file as a stream. The second
		// button opens the MMS composer with the same text and file.
		Intent email = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("my design", email.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Vintage Photo Sharing", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Uri.fromFile(share.file), email.getParcelableExtra(Intent.EXTRA_STREAM));
		share.findViewById(R.id.imgsharetumblr).performClick();
		Intent mms = shadowOf(share).getNextStartedActivity();
		assertEquals("com.android.mms.ui.ComposeMessageActivity", mms.getComponent().getClassName());
		assertEquals("my design", mms.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(share.file), mms.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void twitterAsksForTheAccountOnceThenPostsWithIt() throws Exception {
		final FrameSharePage share = sharePage();
		share.ed.setText("on twitter");
		share.findViewById(R.id.imgshareontwitter).performClick();
		// The first post asks for the account in a dialog. With the password blank, submit shows a
		// warning and nothing is posted.
		assertTrue(share.dialog.isShowing());
		share.eduser.setText("ann");
		share.submit.performClick();
		assertEquals("field should not be blank", alert());
		assertEquals(0, ShadowLog.getLogsForTag("TwitPic").size());
		share.edpwd.setText("secret");
		share.submit.performClick();
		// The progress dialog is still up right after submit because the upload runs on another
		// thread, so settle waits for the account dialog to close.
		assertTrue("the upload runs off the UI thread", share.pd.isShowing());
		settle(() -> !share.dialog.isShowing());
		assertEquals("Successfully Posted", alert());
		// The logged byte count must equal the saved file's length. The password is stored under
		// keypass, so a second tap posts again without the dialog, giving two log entries.
		assertEquals("posted for ann: " + share.file.length() + " bytes, on twitter", lastLog("TwitPic"));
		assertEquals("secret", GlobalData.getInstance().spTwitter.getString("keypass", "p"));
		assertFalse(share.dialog.isShowing());
		share.findViewById(R.id.imgshareontwitter).performClick();
		assertFalse(share.dialog.isShowing());
		settle(() -> ShadowLog.getLogsForTag("TwitPic").size() == 2);
		assertEquals(2, ShadowLog.getLogsForTag("TwitPic").size());
	}

	@Test
	public void facebookPostsThePictureAndLogOutEndsBothAccounts() throws Exception {
		final FrameSharePage share = sharePage();
		share.ed.setText("on facebook");
		share.findViewById(R.id.imgshareonfb).performClick();
		settle(() -> ShadowLog.getLogsForTag("Facebook").size() == 1);
		// The post logs the message and the byte array's length. Logout clears the stored keyuser
		// at once, but its logged out message arrives later, hence settle.
		assertEquals("POST me/photos: on facebook, " + share.bytes.length + " bytes", lastLog("Facebook"));
		GlobalData.getInstance().e1.putString("keyuser", "ann").putString("keypass", "secret").commit();
		share.findViewById(R.id.imgservicelogout).performClick();
		assertFalse(GlobalData.getInstance().spTwitter.contains("keyuser"));
		settle(() -> lastLog("Facebook").equals("logged out"));
		assertEquals("logged out", lastLog("Facebook"));
		share.findViewById(R.id.imgshareback).performClick();
		assertTrue(share.isFinishing());
	}
}
