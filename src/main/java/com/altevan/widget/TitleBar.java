/*
 * A dark title bar that builds a left button, a right button and a centered title from XML
 * attributes. init reads the shared button text color first, then adds the left button, right
 * button and title in that order from one TypedArray, recycling it once all three are done. The
 * buttons are CenterButtons so their icons stay centered with their text. One click listener is
 * shared by the bar and both buttons.
 */
package com.altevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevan.R;

public class TitleBar extends RelativeLayout {

	private final static float DEFAULT_BTN_WIDTH =50F;
	private final static String BACKGROUND ="#333333";
	private CenterButton btnLeft, btnRight;
	private TextView tvTitle;
	private RelativeLayout.LayoutParams  params_btnLeft= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	private RelativeLayout.LayoutParams  params_btnRight= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	private RelativeLayout.LayoutParams  params_tvTitle = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	private int btn_textColor;
	int btn_width = LayoutParams.MATCH_PARENT;
	public TitleBar(Context context) {
		super(context);
		init(null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		setBackgroundColor(Color.parseColor(BACKGROUND));
		// Without attributes no children are created, so btnLeft, btnRight and tvTitle stay null.
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
			btn_textColor = typedArray.getColor(R.styleable.TitleBar_btn_textColor, Color.WHITE);
			addBtnLeft(typedArray);
			addBtnRight(typedArray);
			addTitle(typedArray);
			typedArray.recycle();
		}
	}

	private void addBtnRight(TypedArray typedArray) {
		btnRight = new CenterButton(getContext());
		btnRight.setBackgroundDrawable(null);
		try {
			// The setId call sits inside the try, so if the text appearance throws, the button
			// keeps no id.
			btnRight.setTextAppearance(getContext(), typedArray.getResourceId(R.styleable.TitleBar_btn_textAppearance, android.R.style.TextAppearance_Medium));
			btnRight.setId(R.id.btnRight);
		} catch (Exception e) {
		}
		// Set after the text appearance so this color overrides any color the appearance carries.
		btnRight.setTextColor(btn_textColor);
		// Literal text is tried first; otherwise the attribute is read as a string resource id,
		// with -1 meaning absent.
		String title_right = typedArray.getString(R.styleable.TitleBar_right_text);
		if (!TextUtils.isEmpty(title_right)) {
			btnRight.setText(title_right);
		} else {
			int titleRId = typedArray.getResourceId(R.styleable.TitleBar_right_text, -1);
			if (titleRId != -1) {
				btnRight.setText(titleRId);
			}
		}
		// setCompoundDrawables draws nothing for drawables without bounds, so each one gets bounds
		// from its minimum size first.
		Drawable left = typedArray.getDrawable(R.styleable.TitleBar_right_drawableLeft);
		Drawable top = typedArray.getDrawable(R.styleable.TitleBar_right_drawableTop);
		Drawable right = typedArray.getDrawable(R.styleable.TitleBar_right_drawableRight);
		Drawable bottom = typedArray.getDrawable(R.styleable.TitleBar_right_drawableBottom);
		bounds(left);
		bounds(top);
		bounds(right);
		bounds(bottom);
		btnRight.setCompoundDrawables(left, top, right, bottom);
		// The same btn_wight attribute sizes both buttons; when it is missing the width is 50 dp,
		// for example 100 px at density 2.
		btn_width = typedArray.getDimensionPixelSize(R.styleable.TitleBar_btn_wight, -1);
		btn_width = btn_width==-1?dip2px(DEFAULT_BTN_WIDTH):btn_width;
		params_btnRight.width = btn_width;
		// A value of 1 turns the rule on, like RelativeLayout.TRUE.
		params_btnRight.addRule(ALIGN_PARENT_RIGHT, 1);
		params_btnRight.addRule(CENTER_VERTICAL, 1);
		addView(btnRight, params_btnRight);
	}

	private void addTitle(TypedArray typedArray) {
		tvTitle = new TextView(getContext());
		params_tvTitle.addRule(CENTER_IN_PARENT, 1);
		String title = typedArray.getString(R.styleable.TitleBar_title);
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		} else {
			int titleRId = typedArray.getResourceId(R.styleable.TitleBar_title, -1);
			if (titleRId != -1) {
				setTitle(titleRId);
			}
		}
		try {
			tvTitle.setTextAppearance(getContext(), typedArray.getResourceId(R.styleable.TitleBar_title_textAppearance, android.R.style.TextAppearance_Medium));
		} catch (Exception e) {
		}
		// Applied after the text appearance, so white wins unless title_textColor is set.
		int color = typedArray.getColor(R.styleable.TitleBar_title_textColor, Color.WHITE);
		tvTitle.setTextColor(color);
		addView(tvTitle, params_tvTitle);
	}

	private void addBtnLeft(TypedArray typedArray) {
		btnLeft = new CenterButton(getContext());
		btnLeft.setBackgroundDrawable(null);
		try {
			btnLeft.setTextAppearance(getContext(), typedArray.getResourceId(R.styleable.TitleBar_btn_textAppearance, android.R.style.TextAppearance_Medium));
			btnLeft.setId(R.id.btnLeft);
		} catch (Exception e) {
		}

		btnLeft.setTextColor(btn_textColor);
		String title_left = typedArray.getString(R.styleable.TitleBar_left_text);
		if (!TextUtils.isEmpty(title_left)) {
			btnLeft.setText(title_left);
		} else {
			int titleRId = typedArray.getResourceId(R.styleable.TitleBar_left_text, -1);
			if (titleRId != -1) {
				btnLeft.setText(titleRId);
			}
		}
		Drawable left = typedArray.getDrawable(R.styleable.TitleBar_left_drawableLeft);
		Drawable top = typedArray.getDrawable(R.styleable.TitleBar_left_drawableTop);
		Drawable right = typedArray.getDrawable(R.styleable.TitleBar_left_drawableRight);
		Drawable bottom = typedArray.getDrawable(R.styleable.TitleBar_left_drawableBottom);
		bounds(left);
		bounds(top);
		bounds(right);
		bounds(bottom);
		btnLeft.setCompoundDrawables(left, top, right, bottom);
		btn_width = typedArray.getDimensionPixelSize(R.styleable.TitleBar_btn_wight, -1);
		btn_width = btn_width==-1?dip2px(DEFAULT_BTN_WIDTH):btn_width;
		params_btnLeft.width = btn_width;
		params_btnLeft.addRule(ALIGN_PARENT_LEFT, 1);
		params_btnLeft.addRule(CENTER_VERTICAL, 1);
		addView(btnLeft, params_btnLeft);
	}

	/**
	 * Null drawables are skipped because an unset side is passed through as null.
	 */
	private void bounds(Drawable drawable) {
		if (null != drawable) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
	}

	public void setTitle(int resId) {
		setTitle(getContext().getString(resId));
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	/**
	 * The bar and both buttons receive the same listener, so a handler can tell them apart by the
	 * btnLeft and btnRight view ids.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
		if (null != btnLeft) {
			btnLeft.setOnClickListener(l);
		}
		if (null != btnRight) {
			btnRight.setOnClickListener(l);
		}
	}
	
	 /**
	  * Adding 0.5 rounds to the nearest pixel: 50 dp at density 1.5 gives 75.5, cast to 75.
	  */
	 private int dip2px(float dpValue) {
	        final float scale = this.getResources().getDisplayMetrics().density;
	        return (int) (dpValue * scale + 0.5f);
	    }

}
