/*
 * Tests the intro page of the project pager. Long texts fold with a toggle, the media strip lists
 * videos before images, and the media screen's grid opens either the image browser dialog or the
 * video web page. browserOpensOn taps a strip item and reads which page the browser dialog opened
 * on.
 */
package com.teldavik.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.teldavik.android.R;
import com.teldavik.android.login.WebViewActivity;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.ProjectMediaActivity;
import com.teldavik.android.project.StaticData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 2: the intro page, its "更多/收起" toggles and the media screen.
 */
public class ProjectIntroTest extends DetailTestCase {

	/** Taps the strip's n-th item and gives the image the browser opens on. */
	private int browserOpensOn(View strip, int n) {
		((ViewGroup) strip).getChildAt(n).findViewById(R.id.imgMedia).performClick();
		// The image browser is the latest dialog, and the current item of its pager is the image
		// it opened on.
		return ((ViewPager) ShadowDialog.getLatestDialog().findViewById(com.altevan.R.id.pager)).getCurrentItem();
	}

	@Test
	public void longTextsFoldAndTheMediaOpenTheirViewers() {
		ProjectDetailActivity a = detail(2, 2, 1);
		View intro = pager(a);
		assertEquals("杭州智居科技有限公司", text(intro, R.id.tvCompany));
		assertEquals("上线运营", text(intro, R.id.tvGrowth));
		assertTrue(text(intro, R.id.tvSummary).startsWith("智居家庭能源管家通过智能插座"));
		String folded = text(intro, R.id.tvProductInfo);
		// The folded text is 103 characters, that is 100 characters of the product info plus the
		// three-dot ending.
		assertEquals(103, folded.length());
		assertTrue(folded.endsWith("..."));
		View more = intro.findViewById(R.id.tvMoreProductInfo);
		visible(more, true);
		// The market text is short enough not to fold, so its toggle stays hidden.
		visible(intro.findViewById(R.id.tvMoreMarket), false);
		more.performClick();
		assertEquals("收起", text(intro, R.id.tvMoreProductInfo));
		assertEquals(StaticData.projectData.getProductInfo(), text(intro, R.id.tvProductInfo));
		more.performClick();
		assertEquals("更多", text(intro, R.id.tvMoreProductInfo));
		assertEquals(folded, text(intro, R.id.tvProductInfo));
		// videos first, then the images
		View strip = intro.findViewById(R.id.hlvMedia);
		assertEquals(3, ((AdapterView<?>) strip).getAdapter().getCount());
		// With one video and two images, strip position 2 is the second image, so the browser
		// opens on image index 1.
		assertEquals(1, browserOpensOn(strip, 2));

		intro.findViewById(R.id.llMoreMedia).performClick();
		ProjectMediaActivity media = next(a, ProjectMediaActivity.class);
		GridView grid = (GridView) media.findViewById(R.id.nsgvMedias);
		assertEquals(3, grid.getCount());
		// StaticData.projectImgs holds only the two images, while the grid's three cells also
		// include the video.
		assertEquals(2, StaticData.projectImgs.length);
		// row() lays out the grid so its cells exist, and cell 1 is the first image.
		row(grid, 1).findViewById(R.id.imgMedia).performClick();
		Dialog viewer = ShadowDialog.getLatestDialog();
		assertTrue(viewer.isShowing());
		// Tapping the strip again after the grid viewer shows that it still opens on the same
		// image.
		assertEquals(1, browserOpensOn(strip, 2));
		row(grid, 0).findViewById(R.id.imgVideo).performClick();
		started(media, WebViewActivity.class);
		assertEquals("项目视频", StaticData.titleName);
		// The video cell does not play anything itself; it sets the web page title and URL in
		// StaticData and then opens the web view screen.
		assertEquals("http://file.invest-platform.example/project/video/1.html", StaticData.webUrl);
	}
}
