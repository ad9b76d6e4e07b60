/*
 * Shows up to four images side by side in a horizontal LinearLayout. Each URL is loaded through
 * xUtils BitmapUtils, and taps are forwarded to an AdapterView.OnItemClickListener. setDataList
 * rebuilds every child on each call. When there are fewer than four items it pads the row with
 * invisible cells, so each visible cell keeps a quarter of the width. Each child gets a
 * ClickListener holding its index, which is passed on as the position argument.
 */
package com.teldavik.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.teldavik.android.R;
import com.teldavik.android.main.fragment.adapter.hd.ImgHD;
import com.altevan.widget.CircleImageView;

import java.util.List;

@SuppressLint("NewApi")
public class PGridView extends LinearLayout {
	private AdapterView.OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Number of cells per row; for longer lists only the first SIZE items are shown.
	 */
	private final int SIZE = 4;
	/**
	 * Width 0 plus weight 1 makes every cell take an equal share of the row, at MATCH_PARENT
	 * height. One params object is shared by all children.
	 */
	private final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			0, LinearLayout.LayoutParams.MATCH_PARENT);
	private BitmapUtils bitmapUtils = new BitmapUtils(getContext());

	public PGridView(Context context) {
		super(context);
	}

	public PGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The weight is set before any child is added, so every child added below shares weight 1.
	 * removeAllViews runs before the null/empty check, which means a null or empty list leaves the
	 * row cleared.
	 */
	public void setDataList(List<ImgHD.ImgData> list) {
		bitmapUtils.configDefaultLoadingImage(R.drawable.avator_default1);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.avator_default1);
		params.weight = 1.0f;
		removeAllViews();
		if (list == null || list.isEmpty()) {
			return;
		}

		if (list.size() < SIZE) {
			int i = 0;
			for (; i < list.size(); i++) {
				View v = View.inflate(getContext(), R.layout.item_img, null);
				addView(v, params);
				bitmapUtils.display(v.findViewById(R.id.img), list.get(i)
						.getImgUrl());
				v.setVisibility(View.VISIBLE);
				v.setOnClickListener(new ClickListener(i));
				// Items whose type is 3 get an orange border. getChildAt(i) is the view just
				// added, because all children were removed first.
				if (3 == list.get(i).getType()) {
					((CircleImageView) getChildAt(i).findViewById(R.id.img))
							.setBorderColor(getResources().getColor(
									R.color.orange));
				}
			}

			// Fill the remaining cells with invisible placeholders to keep the layout
			for (i = list.size(); i < SIZE; i++) {
				// Example: two items give two visible cells plus two invisible ones, so each image
				// still spans a quarter of the row rather than half.
				View v = View.inflate(getContext(), R.layout.item_img, null);
				addView(v, params);
				v.setVisibility(View.INVISIBLE);
			}

			return;
		}

		// Reached only when list.size() >= SIZE; items from index 4 onward are ignored.
		for (int i = 0; i < SIZE; i++) {
			View v = View.inflate(getContext(), R.layout.item_img, null);
			addView(v, params);
			bitmapUtils.display(v.findViewById(R.id.img), list.get(i)
					.getImgUrl());
			v.setVisibility(View.VISIBLE);
			v.setOnClickListener(new ClickListener(i));
			if (3 == list.get(i).getType()) {
				((CircleImageView) getChildAt(i).findViewById(R.id.img))
						.setBorderColor(getResources().getColor(R.color.orange));
			}
		}
	}

	class ClickListener implements OnClickListener {
		int position;

		public ClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Passes null as the AdapterView and 0 as the id, so a listener can rely only on the
			// position and the tapped view.
			if (onItemClickListener != null)
				onItemClickListener.onItemClick(null, v, position, 0);
		}

	}
}
