/*
 * Tests the screens reached from the project detail hub: a news item's page, a team's file list,
 * and the file-opening screen. Each test builds screens with Robolectric and polls with waitFor
 * until replies from the test server arrive. The file screen saves a download under mayi/files in
 * external storage, then offers an ACTION_VIEW intent, and the tests check that intent's MIME type
 * or file URI.
 */
package com.teldavik.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.project.OpenFileActivity;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.ProjectDynamicDetailActivity;
import com.teldavik.android.project.ProjectFilesActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.hd.ProjectFileHD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Jobs 4 and 5: a news item's page, the team files and a downloaded file.
 */
public class NewsAndFilesTest extends DetailTestCase {

	@Test
	public void aNewsRowOpensItsPage() {
		// Member 2 with class type 2 opens project 1, the project whose news and team group the
		// later checks expect.
		final ProjectDetailActivity a = detail(2, 2, 1);
		// The news list fills in after a reply, so the test waits for both rows before tapping the
		// first one.
		waitFor(() -> a.getHolder().nslvDynamic.getCount() == 2);
		shadowOf(a.getHolder().nslvDynamic).performItemClick(0);
		ProjectDynamicDetailActivity news = next(a, ProjectDynamicDetailActivity.class);
		// The news title is read from the title bar's third child (index 2), not from a named
		// view.
		assertEquals("试点用户突破2000户", ((TextView) news.getHolder().titleBar.getChildAt(2)).getText().toString());
		// The body is trimmed before comparing, so whitespace around the content does not break
		// the match.
		assertEquals("截至本月，杭州试点家庭突破2000户，平均节电18%。", news.getHolder().tvContent.getText().toString().trim());
	}

	@Test
	public void teamFilesListAndAFileDownloadsAndOpens() {
		final ProjectDetailActivity a = detail(2, 2, 1);
		// The team button is tapped only once the invest group row shows, that is, once the
		// project reply has been applied.
		waitFor(() -> a.getHolder().rlInvestGroup.getVisibility() == View.VISIBLE);
		a.getHolder().btnChuangYeTeam.performClick();
		final ProjectFilesActivity files = next(a, ProjectFilesActivity.class);
		// The files screen gets its group through the chatgroupId extra, and it is the same group
		// id the chat test expects for project 1.
		assertEquals("100001", files.getIntent().getStringExtra("chatgroupId"));
		waitFor(() -> files.getHolder().nslvFiles.getCount() == 2);
		// newest first
		assertEquals("智居财务预测", text(row(files.getHolder().nslvFiles, 0), R.id.tvFileName));
		shadowOf(files.getHolder().nslvFiles).performItemClick(0);
		final OpenFileActivity open = next(files, OpenFileActivity.class);
		// The open button shows only when the download has finished, so the toast and file checks
		// below wait on it.
		waitFor(() -> open.getHolder().btnOpenFile.getVisibility() == View.VISIBLE);
		// The expected path is the external storage directory plus mayi/files plus the file name
		// plus .doc, and that extension matches the msword type asserted below.
		File saved = new File(Environment.getExternalStorageDirectory() + "/mayi/files/智居财务预测.doc");
		assertEquals("文件保存至：" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		// A length above zero shows that bytes were written, not just an empty file created.
		assertTrue(saved.length() > 0);
		open.getHolder().btnOpenFile.performClick();
		Intent view = shadowOf(open).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/msword", view.getType());

		// a second visit finds the file already there
		OpenFileActivity again = Robolectric.buildActivity(OpenFileActivity.class).setup().get();
		visible(again.getHolder().btnOpenFile, true);
		visible(again.getHolder().downLoadProgressBar, false);
	}

	@Test
	public void aFileOfAnotherKindOpensWithItsPath() {
		// This file data is built by hand rather than taken from a list tap, and only its name and
		// server path are set.
		ProjectFileHD.ProjectFileData image = new ProjectFileHD.ProjectFileData();
		image.setFileName("智居产品图");
		image.setFilePath("project/logo/6.png");
		// The open screen finds its file through this static field, so it must be set before the
		// activity is built.
		StaticData.projectFileData = image;
		final OpenFileActivity open = Robolectric.buildActivity(OpenFileActivity.class).setup().get();
		waitFor(() -> open.getHolder().btnOpenFile.getVisibility() == View.VISIBLE);
		open.getHolder().btnOpenFile.performClick();
		Intent view = shadowOf(open).getNextStartedActivity();
		// The saved name takes the .png extension from the server path, so the intent's data must
		// be the file URI of that local copy.
		File saved = new File(Environment.getExternalStorageDirectory() + "/mayi/files/智居产品图.png");
		assertEquals(Uri.fromFile(saved), view.getData());
	}

	@Test
	public void anUnknownGroupShowsNoFiles() {
		// 999 is a group id the test server does not know, so the screen should end with the empty
		// view and the server's toast.
		Intent intent = new Intent().putExtra("chatgroupId", "999");
		final ProjectFilesActivity files = Robolectric.buildActivity(ProjectFilesActivity.class, intent).setup().get();
		waitFor(() -> files.getHolder().noInfoView.getVisibility() == View.VISIBLE);
		assertEquals("群组不存在", ShadowToast.getTextOfLatestToast());
		visible(files.getHolder().nslvFiles, false);
	}
}
