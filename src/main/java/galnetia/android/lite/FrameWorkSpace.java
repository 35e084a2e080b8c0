/*
 * Lists the frame images from GlobalData.frames through FrameImageAdapter. Tapping a row records
 * that frame in GlobalData.globalframedata and starts the ".FrameDesign" action. One image opens a
 * market page, and the back image returns to the previous screen.
 */
package galnetia.android.lite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import galnetia.android.com.FrameImageAdapter;
import galnetia.android.com.GlobalData;

public class FrameWorkSpace extends Activity implements View.OnClickListener {
	ImageView imgfwback;
	RelativeLayout drawArea;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drawArea=(RelativeLayout) findViewById(R.id.rldrawarea);
		setContentView(R.layout.frameworkspace);
		imgfwback=(ImageView)findViewById(R.id.fwback);
		imgfwback.setOnClickListener(FrameWorkSpace.this);
		
		ImageView imgfullversion=(ImageView)findViewById(R.id.fullversionlink1);
		imgfullversion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// Opens this market URL in whichever app handles ACTION_VIEW for it.
					String url = "https://market.android.com/details?id=galnetia.android.Activities";
				Uri marketUri = Uri.parse(url);
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);
					
			}
		});
		
		
		
		ListView frameImagelst = (ListView)findViewById(R.id.framelstview);
		frameImagelst.setAdapter(new FrameImageAdapter(this, GlobalData.getInstance().frames));
		
	}
	
	
	/**
	 * Receives the tapped view from inside a list row and turns it into a frame choice.
	 */
	public void onImglst1Click(View v) {
		Intent intent = new Intent(".FrameDesign");
				
					// The casts need this exact nesting: the view sits in a RelativeLayout, inside
					// a LinearLayout, inside the ListView. Any other row layout throws
					// ClassCastException.
					RelativeLayout rl = (RelativeLayout) v.getParent();
					LinearLayout lr = (LinearLayout) rl.getParent();
					ListView showlst = (ListView) lr.getParent();
					// The adapter position indexes GlobalData.frames, the same array that feeds
					// the adapter, so row i maps to frames[i].
					int i = showlst.getPositionForView(v);
					
					Integer[] imgvalue = GlobalData.getInstance().frames;
					GlobalData.getInstance().globalframedata = imgvalue[i];
			
					startActivity(intent);
		}
		
	


	@Override
	public void onClick(View v) {
		if(v==imgfwback){
			onBackPressed();
		}
	
	}

}
