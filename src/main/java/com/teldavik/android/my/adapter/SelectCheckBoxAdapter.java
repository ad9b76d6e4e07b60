/*
 * Binds one checkbox per item and records its checked state by position in map. The checked labels
 * are kept in lists in the order they were checked, and getLists returns them as an array.
 */
package com.teldavik.android.my.adapter;

import android.widget.CompoundButton;

import com.teldavik.android.R;
import com.teldavik.android.my.hd.SelectCheckBoxHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Layout(R.layout.item_select_checkbox)
public class SelectCheckBoxAdapter extends AvAdapter<SelectCheckBoxHD.SelectCheckBoxHolder, SelectCheckBoxHD.SelectCheckBoxData> {

	List<String> lists = new ArrayList<String>();
	/**
	 * Maps position to checked state; a position with no entry counts as unchecked.
	 */
	Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

	@Override
	public void bindAfter(SelectCheckBoxHD.SelectCheckBoxHolder holder, SelectCheckBoxHD.SelectCheckBoxData data, int position) {
		// Clears the listener before setChecked, so restoring the state does not run the listener
		// left from an earlier position and change map or lists.
		holder.cbDirection.setOnCheckedChangeListener(null);
		//如果利用map集合保存的数据有值,并且为true,就将此条目输入框状态为选中
		if(map.containsKey(position) && map.get(position)) {
			holder.cbDirection.setChecked(true);
		} else {
			holder.cbDirection.setChecked(false);
		}
		holder.cbDirection.setOnCheckedChangeListener(new myOncheckedChange(position));
	}

	class myOncheckedChange implements CompoundButton.OnCheckedChangeListener {
		int position;

		myOncheckedChange(int position) {
			this.position = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The checkbox label, not the position, is what lists stores. With two boxes sharing a
			// label, unchecking one removes only one copy.
			String text = buttonView.getText().toString();
			map.put(position, isChecked);
			if (isChecked) {
				lists.add(text);
			} else {
				if (lists.contains(text)) {
					lists.remove(text);
				}
			}
		}

	}

	/**
	 * Returns a new array, so changes to it do not touch lists.
	 */
	public String[] getLists() {
		return lists.toArray(new String[lists.size()]);
	}

	@Override
	public SelectCheckBoxHD.SelectCheckBoxHolder newHolder() {
		return new SelectCheckBoxHD.SelectCheckBoxHolder();
	}

}
