/*
 * Full-screen image viewer built on a Dialog holding a ViewPager. Each page is inflated on demand,
 * loads its URL through the shared BitmapUtils, and closes the whole dialog when tapped.
 */
package com.altevan.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.Application;
import com.altevan.R;

public class MediaUtils {

	/**
	 * Shows the images full screen, one page each, starting at index; a tap closes them.
	 */
	public static void imageBrowser(Context context, int index, final String[] urls) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.image_detail_pager);
		ViewPager pager = (ViewPager) dialog.findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so an identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = LayoutInflater.from(container.getContext()).inflate(R.layout.image_detail_fragment, container, false);
				Application.bt().display(page.findViewById(R.id.image), urls[position]);
				page.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				// PagerAdapter requires instantiateItem to add the page to the container itself;
				// destroyItem removes that same view again.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Set after the adapter so the index refers to real pages; ViewPager clamps an index past
		// the last page.
		pager.setCurrentItem(index);
		dialog.show();
	}
}
