/*
 * Declares the view holder and the data model for one project update. A row binds only the title
 * and the creation date, the date formatted as year-month-day, through the @DataBind ids. The HTML
 * content has no binding and is read through getContent. The holder carries the title bar and the
 * HtmlTextView of the screen that shows a single update.
 */
package com.teldavik.android.project.adapter.hd;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import java.util.Date;

/**
 * 项目动态：item_dynamic 的行和动态详情页共用
 */
public interface ProjectDynamicHD {

	/**
	 * The views of the detail page; a row only binds the data below.
	 */
	static class ProjectDynamicHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;

		@Id(R.id.tvContent)
		public HtmlTextView tvContent;
	}

	/**
	 * ProjectDetailActivity fills these with fastjson from the dynamics reply, through the
	 * setters, and passes one through StaticData.projectDynamicData.
	 */
	static class ProjectDynamicData implements IAvData {
		@DataBind(id = R.id.tvDynamicTitle)
		private String title;// 标题

		private String content;// 内容（HTML）

		@DataBind(id = R.id.tvDynamicTime, pattern = "yyyy-MM-dd")
		private Date createTime;// 发布时间

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public Date getCreateTime() {
			return createTime;
		}

		public void setCreateTime(Date createTime) {
			this.createTime = createTime;
		}
	}
}
