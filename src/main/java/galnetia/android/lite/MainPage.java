/*
 * The start screen. Six images each load a set of three rows into GlobalData.globalImageList and
 * start the ".SelectPhoto" action. Two more images open ".FrameModule" and ".InfoModule". Each row
 * is an int[] whose first value counts 1 to 3, followed by two pairs of drawables (img, imgfull).
 * The third row has 0, 0 in place of its second pair.
 */
package galnetia.android.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

import galnetia.android.com.GlobalData;

public class MainPage extends Activity implements View.OnClickListener {
	ImageView frameStd;
	ImageView infoimg;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		ImageView imgset1sx = (ImageView)findViewById(R.id.imgSet1Sx);
		ImageView imgset1dx = (ImageView)findViewById(R.id.imgSet1dx);
		ImageView imgset2sx = (ImageView)findViewById(R.id.imgSet2sx);
		ImageView imgset2dx = (ImageView)findViewById(R.id.imgset2dx);
		ImageView imgset3sx = (ImageView)findViewById(R.id.imgset3sx);
		ImageView imgset3dx = (ImageView)findViewById(R.id.imgset3dx);
		frameStd = (ImageView)findViewById(R.id.imgframestd);
		frameStd.setOnClickListener(this);
		infoimg=(ImageView)findViewById(R.id.imginfo);
		infoimg.setOnClickListener(this);
		
		imgset1sx.setOnClickListener(new android.view.View.OnClickListener() {
			// Set one covers img1 to img5 and their imgfull drawables. The zeros in the last row
			// mark the missing second pair.
			private final int[][] IMAGE1 = { { 1, R.drawable.img1,
				R.drawable.imgfull1, R.drawable.img2, R.drawable.imgfull2 },
		{ 2, R.drawable.img3, R.drawable.imgfull3, R.drawable.img4,
				R.drawable.imgfull4 },
		{ 3, R.drawable.img5, R.drawable.imgfull5, 0, 0 } };
			
			@Override
			public void onClick(View v) {
				Intent set1intentdata=new Intent(".SelectPhoto");
				// Clearing first leaves exactly this set's three rows. addAll stores the same
				// int[] objects, not copies.
				GlobalData.getInstance().globalImageList.clear();
				Collections.addAll(GlobalData.getInstance().globalImageList, IMAGE1);
				startActivity(set1intentdata);
				
			}
		});
		
		
		imgset1dx.setOnClickListener(new android.view.View.OnClickListener() {
			private final int[][] IMAGE2 = { { 1, R.drawable.img6,
				R.drawable.imgfull6, R.drawable.img7, R.drawable.imgfull7 },
		{ 2, R.drawable.img8, R.drawable.imgfull8, R.drawable.img9,
				R.drawable.imgfull9 },
		{ 3, R.drawable.img10, R.drawable.imgfull10, 0, 0 } };
			
			@Override
			public void onClick(View v) {
				Intent set1intentdata=new Intent(".SelectPhoto");
				GlobalData.getInstance().globalImageList.clear();
				Collections.addAll(GlobalData.getInstance().globalImageList, IMAGE2);
				// This set also attaches its rows to the intent as "set1data", through a raw
				// ArrayList cast; the other sets put nothing in their intents.
				ArrayList<int[]> a = new ArrayList<int[]>();
				Collections.addAll(a, IMAGE2);
				set1intentdata.putStringArrayListExtra("set1data", (ArrayList) a);
				startActivity(set1intentdata);
				
			}
		});
		
		// Same row shape as IMAGE1, covering img11 to img15.
		imgset2sx.setOnClickListener(new android.view.View.OnClickListener() {
			private final int[][] IMAGE3 = { { 1, R.drawable.img11,
				R.drawable.imgfull11, R.drawable.img12, R.drawable.imgfull12 },
		{ 2, R.drawable.img13, R.drawable.imgfull13, R.drawable.img14,
				R.drawable.imgfull14 },
		{ 3, R.drawable.img15, R.drawable.imgfull15, 0, 0 } };
			
			@Override
			public void onClick(View v) {
				Intent set1intentdata=new Intent(".SelectPhoto");
				GlobalData.getInstance().globalImageList.clear();
				Collections.addAll(GlobalData.getInstance().globalImageList, IMAGE3);
				startActivity(set1intentdata);
				
			}
		});
		
		
		
		// Same row shape, covering img16 to img20.
		imgset2dx.setOnClickListener(new android.view.View.OnClickListener() {
			private final int[][] IMAGE4 = { { 1, R.drawable.img16,
				R.drawable.imgfull16, R.drawable.img17, R.drawable.imgfull17 },
		{ 2, R.drawable.img18, R.drawable.imgfull18, R.drawable.img19,
				R.drawable.imgfull19 },
		{ 3, R.drawable.img20, R.drawable.imgfull20, 0, 0 } };
			
			@Override
			public void onClick(View v) {
				Intent set1intentdata=new Intent(".SelectPhoto");
				GlobalData.getInstance().globalImageList.clear();
				Collections.addAll(GlobalData.getInstance().globalImageList, IMAGE4);
				startActivity(set1intentdata);
				
			}
		});
		
		
		// Same row shape, covering img21 to img25.
		imgset3sx.setOnClickListener(new android.view.View.OnClickListener() {
			private final int[][] IMAGE5 = { { 1, R.drawable.img21,
				R.drawable.imgfull21, R.drawable.img22, R.drawable.imgfull22 },
		{ 2, R.drawable.img23, R.drawable.imgfull23, R.drawable.img24,
				R.drawable.imgfull24 },
		{ 3, R.drawable.img25, R.drawable.imgfull25, 0, 0 } };
			
			@Override
			public void onClick(View v) {
				Intent set1intentdata=new Intent(".SelectPhoto");
				GlobalData.getInstance().globalImageList.clear();
				Collections.addAll(GlobalData.getInstance().globalImageList, IMAGE5);
				startActivity(set1intentdata);
				
			}
		});
		
		
		// Same row shape, covering img26 to img30.
		imgset3dx.setOnClickListener(new android.view.View.OnClickListener() {
			private final int[][] IMAGE6 = { { 1, R.drawable.img26,
				R.drawable.imgfull26, R.drawable.img27, R.drawable.imgfull27 },
		{ 2, R.drawable.img28, R.drawable.imgfull28, R.drawable.img29,
				R.drawable.imgfull29 },
		{ 3, R.drawable.img30, R.drawable.imgfull30, 0, 0 } };
			
			@Override
			public void onClick(View v) {
				Intent set1intentdata=new Intent(".SelectPhoto");
				GlobalData.getInstance().globalImageList.clear();
				Collections.addAll(GlobalData.getInstance().globalImageList, IMAGE6);
				startActivity(set1intentdata);
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		// These are separate if tests, but only one of the two views can match a tap.
		if (v == frameStd) {
			Intent intent = new Intent(".FrameModule");
			startActivity(intent);
		}
		if (v == infoimg) {
			Intent intent = new Intent(".InfoModule");
			startActivity(intent);
			
			
		}
	}
}
