/*
 * Feeds a list view one row per drawable resource id. Each row is inflated from the framerow
 * layout, or a recycled row is reused, and its imglst1 image is set to the id at that position, so
 * getItem hands back the id itself.
 */
package galnetia.android.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import galnetia.android.lite.R;

public class FrameImageAdapter extends BaseAdapter {
	Context cont;
	Integer[] images;

	public FrameImageAdapter(Context c, Integer[] img) {
		cont = c;
		images = img;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without attaching, because the list view adds the returned row to itself.
			convertView = LayoutInflater.from(cont).inflate(R.layout.framerow, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.imglst1);
		img.setImageResource(images[position]);
		return convertView;
	}
}
