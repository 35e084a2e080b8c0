/*
 * Lists the thumbnails of the photo set stored in GlobalData. Tapping a row's image records that
 * photo's full-size drawable id and opens the ".FrameModule" screen.
 */
package galnetia.android.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import galnetia.android.com.FrameImageAdapter;
import galnetia.android.com.GlobalData;

public class SelectPhoto extends Activity {
	ArrayList<Integer> fullimages = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectphoto);
		ArrayList<Integer> thumbs = new ArrayList<Integer>();
		for (int[] row : GlobalData.getInstance().globalImageList) {
			// Rows hold thumbnail and full-size id pairs starting at index 1. A zero thumbnail
			// marks an empty slot and is skipped, so thumbs and fullimages stay index-aligned.
			for (int j = 1; j < row.length; j += 2) {
				if (row[j] != 0) {
					thumbs.add(row[j]);
					fullimages.add(row[j + 1]);
				}
			}
		}
		ListView photolst = (ListView) findViewById(R.id.photolstview);
		photolst.setAdapter(new FrameImageAdapter(this, thumbs.toArray(new Integer[0])));
	}

	public void onImglst1Click(View v) {
		Intent intent = new Intent(".FrameModule");
		// Three parents up from the tapped image is the ListView, and its row position indexes
		// fullimages.
		ListView showlst = (ListView) v.getParent().getParent().getParent();
		int i = showlst.getPositionForView(v);
		GlobalData.getInstance().globalimagedata = fullimages.get(i);
		startActivity(intent);
	}
}
