/*
 * Robolectric tests that click views on the start screen, the frame list and the info screen, then
 * check GlobalData and which screen each click starts. The shared next helper pops the most
 * recently queued start and checks both its action string and the activity class that action
 * resolves to. SharePathTest reuses that helper for its own screen chain.
 */
package galnetia.android.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import galnetia.android.com.GlobalData;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Resolving through the package manager checks that the custom action string maps to the
	 * expected activity class, not just that some intent was sent.
	 */
	static Intent next(Activity from, String action, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(screen.getName(), from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return intent;
	}

	@Test
	public void mainPageSetButtonFillsItsOwnSetAndStartsSelectPhoto() {
		MainPage main = Robolectric.setupActivity(MainPage.class);
		int[] buttons = { R.id.imgSet1Sx, R.id.imgSet1dx, R.id.imgSet2sx, R.id.imgset2dx, R.id.imgset3sx, R.id.imgset3dx };
		int[] firstThumbs = { R.drawable.img1, R.drawable.img6, R.drawable.img11, R.drawable.img16, R.drawable.img21, R.drawable.img26 };
		int[] lastFulls = { R.drawable.imgfull5, R.drawable.imgfull10, R.drawable.imgfull15, R.drawable.imgfull20, R.drawable.imgfull25, R.drawable.imgfull30 };
		// Each of the six set buttons must leave three rows of ids. Row 0 index 1 is the set's
		// first thumbnail, row 2 index 2 is its last full-size image, and row 2 index 3 is zero,
		// so the set ends there.
		for (int k = 0; k < buttons.length; k++) {
			main.findViewById(buttons[k]).performClick();
			next(main, ".SelectPhoto", SelectPhoto.class);
			// A null here proves that a single tap starts exactly one screen.
			assertNull("one screen a tap", shadowOf(main).getNextStartedActivity());
			GlobalData data = GlobalData.getInstance();
			assertEquals(3, data.globalImageList.size());
			assertEquals(firstThumbs[k], data.globalImageList.get(0)[1]);
			assertEquals(lastFulls[k], data.globalImageList.get(2)[2]);
			assertEquals(0, data.globalImageList.get(2)[3]);
		}
	}

	@Test
	public void mainPageFramesAndInfoOpenTheirScreens() {
		MainPage main = Robolectric.setupActivity(MainPage.class);
		main.findViewById(R.id.imgframestd).performClick();
		next(main, ".FrameModule", FrameWorkSpace.class);
		main.findViewById(R.id.imginfo).performClick();
		next(main, ".InfoModule", InfoModule.class);
	}

	@Test
	public void frameListKeepsTheTappedFrameAndStartsTheDesign() {
		FrameWorkSpace space = Robolectric.setupActivity(FrameWorkSpace.class);
		ListView list = (ListView) space.findViewById(R.id.framelstview);
		// The frame list shows three frames, and tapping the image in row 1 must store frame2's id
		// before the design screen starts.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(R.drawable.frame2, list.getAdapter().getItem(1));
		list.getChildAt(1).findViewById(R.id.imglst1).performClick();
		assertEquals(R.drawable.frame2, GlobalData.getInstance().globalframedata);
		next(space, ".FrameDesign", FrameDesign.class);
	}

	@Test
	public void fullVersionViewsTheStorePageAndBackFinishes() {
		FrameWorkSpace space = Robolectric.setupActivity(FrameWorkSpace.class);
		// The full-version link opens the store page with a view intent, and the back image ends
		// the screen.
		space.findViewById(R.id.fullversionlink1).performClick();
		Intent store = shadowOf(space).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://market.android.com/details?id=galnetia.android.Activities", store.getDataString());
		space.findViewById(R.id.fwback).performClick();
		assertTrue(space.isFinishing());
	}

	@Test
	public void infoLoadsItsPageAndTheWaitGoesWhenItHasLoaded() {
		// The info page starts loading with a wait dialog shown. Firing onPageFinished by hand
		// must dismiss that dialog, and then back finishes the screen.
		InfoModule info = Robolectric.setupActivity(InfoModule.class);
		WebView web = (WebView) info.findViewById(R.id.webView1);
		assertEquals("http://appinfo.example/android/AbsoluteVintageLITE.html", shadowOf(web).getLastLoadedUrl());
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(wait.isShowing());
		info.findViewById(R.id.imginfoback).performClick();
		assertTrue(info.isFinishing());
	}
}
