// The project's working replacement for salvage's ImagePagerAdapter (com.jakewharton.salvage, written from the app's calls).
package com.jakewharton.salvage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altevan.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages showing one image URL each (layout item_viewpager_image, loaded with BitmapUtils). Views
 * of destroyed pages are kept and reused for new pages.
 * <p>
 * With an infinite loop the page count is Integer.MAX_VALUE and page n shows URL n % size (an
 * empty list still has no pages).
 */
public class ImagePagerAdapter extends PagerAdapter {
	private final Context context;
	private final List<String> imageUrls;
	private final BitmapUtils bitmapUtils;
	private final List<View> recycled = new ArrayList<View>();
	private boolean infiniteLoop = false;

	public ImagePagerAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.bitmapUtils = new BitmapUtils(context);
	}

	public ImagePagerAdapter setInfiniteLoop(boolean infiniteLoop) {
		this.infiniteLoop = infiniteLoop;
		notifyDataSetChanged();
		return this;
	}

	private int getSize() {
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public int getCount() {
		int size = getSize();
		return infiniteLoop && size > 0 ? Integer.MAX_VALUE : size;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		if (recycled.isEmpty()) {
			view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_image, container, false);
		} else {
			view = recycled.remove(recycled.size() - 1);
		}
		ImageView image = (ImageView) view.findViewById(R.id.image);
		bitmapUtils.display(image, imageUrls.get(position % getSize()));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		recycled.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
