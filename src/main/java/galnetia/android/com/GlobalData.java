/*
 * Keeps a single shared instance, made on the first getInstance call, through which screens hand
 * each other the picked photo and frame ids, the chosen set's image rows, the design layout and
 * saved login preferences.
 */
package galnetia.android.com;

import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import galnetia.android.lite.R;

public class GlobalData {
	private static GlobalData instance;
	public SharedPreferences spTwitter;
	public SharedPreferences.Editor e1;
	public RelativeLayout globalfRl;
	public Integer[] frames = { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3 };
	public int globalframedata;
	public int globalimagedata;
	public ArrayList<int[]> globalImageList = new ArrayList<int[]>();

	public static GlobalData getInstance() {
		if (instance == null) {
			instance = new GlobalData();
		}
		return instance;
	}
}
