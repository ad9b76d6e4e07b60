/*
 * Pairs a selection list with its screen. SelectData holds a name shown in tvSelectName and an
 * adapter bound to the ListView lvSelect. SelectHolder declares those views plus the title bar and
 * lselect.
 */
package com.teldavik.android.project.hd;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.SelectAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface SelectHD {

	class SelectData implements IAvData
	{
		/**
		 * Field initializers run before either constructor body, so selectAdapter exists after
		 * both constructors. This one leaves selectName null.
		 */
		public SelectData()
		{
			
		}

		/**
		 * Only sets the name, so passing null gives the same state as the empty constructor.
		 */
		public SelectData(String name)
		{
			selectName = name;
		}
				
		@DataBind(id = R.id.tvSelectName)
	    private String selectName;
		
		@DataBind(id = R.id.lvSelect, dataType = DataType.ADAPTER)
	    public SelectAdapter selectAdapter = new SelectAdapter();

		public String getSelectName() {
			return selectName;
		}

		public void setSelectName(String selectName) {
			this.selectName = selectName;
		}
	}

	class SelectHolder implements IAvHolder {
		@Id(R.id.titleBar)
        public TitleBar titleBar;
		
		@Id(R.id.lvSelect)
	    public ListView lvSelect;
		
		@Id(R.id.lselect)
		public View lselect;
		
		@Id(R.id.tvSelectName)
		public TextView tvSelectName;
	}

}
