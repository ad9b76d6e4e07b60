/*
 * Renders media items as rows: it creates a MediaHolder per row and adjusts each row after the
 * base adapter has bound it. Items of type 0 are videos. They get a black thumbnail and a play
 * button, and tapping the button opens a web view on the item's URL through shared StaticData
 * fields. Other items hide the play button, and tapping the image opens an image browser over
 * StaticData.projectImgs.
 */
package com.teldavik.android.project.fragment.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.login.WebViewActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.fragment.adapter.hd.MediaHD.MediaData;
import com.teldavik.android.project.fragment.adapter.hd.MediaHD.MediaHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;
import com.altevan.util.CommonUtils;
import com.altevan.util.MediaUtils;

import java.util.Arrays;

@Layout(R.layout.item_media)
public class MediaAdapter extends AvAdapter<MediaHolder, MediaData>
{

    @Override
    public MediaHolder newHolder()
    {
        return new MediaHolder();
    }

    @Override
    public void bindAfter(MediaHolder holder, MediaData data, int position)
    {
        // The base binding runs first, so the type-specific changes below override what it set on
        // the row.
        super.bindAfter(holder, data, position);
        if (data.getType() == 0)
        {
            holder.imgVideo.setVisibility(View.VISIBLE);
        	// A video row shows a black drawable in place of whatever image the binding loaded
        	// from mediaUrl.
        	holder.imgMedia.setImageDrawable(new ColorDrawable(Color.BLACK));
        	// A reused row may still carry the image click of another position.
        	holder.imgMedia.setOnClickListener(null);
            holder.imgVideo.setOnClickListener(new VideoOnClickListener(position));
        }
        else
        {
            holder.imgVideo.setVisibility(View.GONE);
            holder.imgMedia.setOnClickListener(new VideoOnClickListener(position));
        }
    }
    /**
     * Keeps only the row position and reads the item again on click, so the data at that position
     * when tapped decides the action.
     */
    class VideoOnClickListener implements View.OnClickListener
    {
        int curposition=0;

        public VideoOnClickListener(int position)
        {
            this.curposition=position;
        }

        @Override
        public void onClick(View v)
        {
            if(getData(curposition).getType()==0) {
                StaticData.titleName = "项目视频";
                // The title and URL are handed over through static StaticData fields rather than
                // the intent, and they are written before the activity is opened.
                StaticData.webUrl = getData(curposition).getMediaUrl();

                CommonUtils.openActivity(v.getContext(), WebViewActivity.class);
            }
            else
            {
                if(StaticData.projectImgs!=null&&StaticData.projectImgs.length>0)
                {
                	// The index is found by URL equality: for projectImgs {a, b, c} and URL b it
                	// is 1, and a URL missing from the array gives -1, which is passed on
                	// unchanged. If projectImgs is null or empty, nothing happens.
                	int currentIndex = Arrays.asList(StaticData.projectImgs).indexOf(getData(curposition).getMediaUrl());
                    MediaUtils.imageBrowser(v.getContext(), currentIndex,StaticData.projectImgs);
                }
            }
        }
    }
}
