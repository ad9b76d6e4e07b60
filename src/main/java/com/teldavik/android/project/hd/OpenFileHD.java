/*
 * Names the views of a file-opening screen: a title bar, a file name label, a download progress
 * bar and an open button. The data class declares no fields, so these views are updated outside
 * the binding.
 */
package com.teldavik.android.project.hd;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface OpenFileHD {
    public static class OpenFileHolder implements IAvHolder {
        @Id(R.id.downLoadProgressBar)
        public ProgressBar downLoadProgressBar;
        @Id(R.id.btnOpenFile)
        public Button btnOpenFile;
        @Id(R.id.tvFileName)
        public TextView tvFileName;
        @Id(R.id.titleBar)
        public TitleBar titleBar;
    }

    public static class OpenFileData implements IAvData {

    }
}
