/*
 * Shows the photo and frame whose drawable ids earlier screens stored in GlobalData, stacked
 * inside one draw area. Tapping the share image stores that draw area in GlobalData and only then
 * starts the screen registered for the ".FrameSharePage" action, so the layout is already set when
 * that screen opens.
 */
package galnetia.android.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import galnetia.android.com.GlobalData;

public class FrameDesign extends Activity implements View.OnClickListener {
	RelativeLayout drawArea;
	ImageView imgshare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.framedesign);
		drawArea = (RelativeLayout) findViewById(R.id.rldrawarea);
		ImageView photo = (ImageView) findViewById(R.id.imgdesignphoto);
		photo.setImageResource(GlobalData.getInstance().globalimagedata);
		ImageView frame = (ImageView) findViewById(R.id.imgdesignframe);
		frame.setImageResource(GlobalData.getInstance().globalframedata);
		imgshare = (ImageView) findViewById(R.id.imgdesignshare);
		imgshare.setOnClickListener(FrameDesign.this);
	}

	@Override
	public void onClick(View v) {
		if (v == imgshare) {
			GlobalData.getInstance().globalfRl = drawArea;
			startActivity(new Intent(".FrameSharePage"));
		}
	}
}
