/*
 * Builds a bottom menu in code. Callers add item titles, a cancel title and a listener; showMenu
 * then reads sizes, colours and backgrounds from the theme's actionSheetStyle attributes, lays out
 * one button per item plus a cancel button in a vertical panel, and shows it in a dialog pinned to
 * the bottom. Item taps dismiss the dialog before reporting the item's index. Each showMenu call
 * builds a new panel and dialog from the current items.
 */
package com.altevan.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.altevan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of buttons that rises from the bottom of the screen, with a cancel button under them.
 * Its look comes from the ActionSheet attributes of the context's theme (ActionSheetStyleIOS7).
 */
public class ActionSheet {

	/**
	 * Receives the zero-based index of the tapped item, in the order items were added; the cancel
	 * button and outside touches never call it.
	 */
	public interface MenuItemClickListener {
		void onItemClick(int itemPosition);
	}

	private final Context context;
	private final List<String> items = new ArrayList<String>();
	private String cancelTitle = "";
	private boolean cancelableOnTouchOutside = true;
	private MenuItemClickListener listener;
	/**
	 * Assigned by showMenu and read by the click handlers when tapped, so it always refers to the
	 * most recently shown dialog.
	 */
	private Dialog dialog;

	public ActionSheet(Context context) {
		this.context = context;
	}

	public void setCancelButtonTitle(String title) {
		this.cancelTitle = title;
	}

	public void addItems(String... titles) {
		for (String title : titles) {
			items.add(title);
		}
	}

	public void setItemClickListener(MenuItemClickListener listener) {
		this.listener = listener;
	}

	public void setCancelableOnTouchMenuOutside(boolean cancelable) {
		this.cancelableOnTouchOutside = cancelable;
	}

	public void showMenu() {
		// Attributes are resolved through the theme's actionSheetStyle attribute with no fallback
		// style, so each read below uses its own default when the theme lacks the value.
		TypedArray a = context.obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
		// The 16sp default is converted to pixels because setTextSize later uses COMPLEX_UNIT_PX;
		// at a scaledDensity of 2.0 this is 32px.
		float textSize = a.getDimension(R.styleable.ActionSheet_actionSheetTextSize, sp(16));
		int padding = (int) a.getDimension(R.styleable.ActionSheet_actionSheetPadding, dp(10));
		int spacing = (int) a.getDimension(R.styleable.ActionSheet_otherButtonSpacing, 0);
		int cancelMarginTop = (int) a.getDimension(R.styleable.ActionSheet_cancelButtonMarginTop, dp(10));
		// Opaque blue is used for item and cancel text when the theme sets no colours.
		int otherColor = a.getColor(R.styleable.ActionSheet_otherButtonTextColor, 0xFF1E88E5);
		int cancelColor = a.getColor(R.styleable.ActionSheet_cancelButtonTextColor, 0xFF1E88E5);

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(padding, padding, padding, padding);
		panel.setBackgroundDrawable(a.getDrawable(R.styleable.ActionSheet_actionSheetBackground));
		for (int i = 0; i < items.size(); i++) {
			int bg;
			// The background is chosen by position so grouped buttons get rounded ends: a lone
			// item uses the single background, while with three items index 0 gets top, 1 middle
			// and 2 bottom.
			if (items.size() == 1) {
				bg = R.styleable.ActionSheet_otherButtonSingleBackground;
			} else if (i == 0) {
				bg = R.styleable.ActionSheet_otherButtonTopBackground;
			} else if (i == items.size() - 1) {
				bg = R.styleable.ActionSheet_otherButtonBottomBackground;
			} else {
				bg = R.styleable.ActionSheet_otherButtonMiddleBackground;
			}
			Button button = button(items.get(i), a.getDrawable(bg), otherColor, textSize);
			final int position = i;
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissed before the listener runs, so the sheet is already closing when the
					// listener's work starts.
					dialog.dismiss();
					if (listener != null) {
						listener.onItemClick(position);
					}
				}
			});
			LinearLayout.LayoutParams lp = params();
			// Spacing is added only between item buttons, never above the first one.
			if (i > 0) {
				lp.topMargin = spacing;
			}
			panel.addView(button, lp);
		}
		Button cancel = button(cancelTitle, a.getDrawable(R.styleable.ActionSheet_cancelButtonBackground), cancelColor, textSize);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout.LayoutParams lp = params();
		lp.topMargin = cancelMarginTop;
		panel.addView(cancel, lp);
		// Recycled only after every drawable and value has been read; the TypedArray must not be
		// used after this.
		a.recycle();

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(panel);
		dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
		Window window = dialog.getWindow();
		// A transparent window background removes the default dialog frame, so only the panel's
		// own background shows.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setGravity(Gravity.BOTTOM);
		// Full width and content height; together with bottom gravity this keeps the panel against
		// the bottom edge.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	private Button button(String text, android.graphics.drawable.Drawable background, int color, float textSize) {
		Button button = new Button(context);
		button.setText(text);
		button.setTextColor(color);
		// The size is already in pixels, so this unit stops it from being scaled a second time.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		button.setBackgroundDrawable(background);
		return button;
	}

	private LinearLayout.LayoutParams params() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private float dp(int value) {
		// Converts dp to pixels: 10dp at density 1.5 is 15px.
		return value * context.getResources().getDisplayMetrics().density;
	}

	private float sp(int value) {
		return value * context.getResources().getDisplayMetrics().scaledDensity;
	}
}
