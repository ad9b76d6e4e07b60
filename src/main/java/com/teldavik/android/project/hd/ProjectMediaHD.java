/*
 * Pairs a media grid with the media screen. projectMediaAdapter in the data class and the GridView
 * in the holder share the id nsgvMedias, and the holder also keeps the title bar.
 */
package com.teldavik.android.project.hd;

import android.widget.GridView;

import com.teldavik.android.R;
import com.teldavik.android.project.fragment.adapter.MediaAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface ProjectMediaHD {
	class ProjectMediaData implements IAvData {
		@DataBind(id=R.id.nsgvMedias, dataType=DataType.ADAPTER)
		public MediaAdapter projectMediaAdapter = new MediaAdapter();
	}
	
	class ProjectMediaHolder implements IAvHolder
	{
		@Id(R.id.titleBar)
        public TitleBar titleBar;
		
		@Id(R.id.nsgvMedias)
		public GridView nsgvMedias;
	}
}
