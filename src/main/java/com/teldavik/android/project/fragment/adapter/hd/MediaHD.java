/*
 * Pairs the views of one media row with the item that fills it. mediaUrl is bound as an image into
 * imgMedia, and type tells MediaAdapter whether the item is a video.
 */
package com.teldavik.android.project.fragment.adapter.hd;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

public interface MediaHD {
    /**
     * The Id annotations map each public field to a view of the row layout.
     */
    public static class MediaHolder implements IAvHolder
    {
        @Id(R.id.imgMedia)
        public ImageView imgMedia;
        @Id(R.id.imgVideo)
        public ImageButton imgVideo;
    }

    public static class MediaData implements IAvData
    {
        /**
         * It defaults to 0 when never set, and MediaAdapter treats 0 as a video.
         */
        private int type;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @DataBind(dataType = DataType.IMG, id = R.id.imgMedia)
        private String mediaUrl;

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }
    }

}
