/*
 * Defines the holder and data for one team member row: the holder ties name, introduction and
 * avatar views to layout ids, and the data class binds its name, introduction and head image to
 * those same ids. Position, stock, age, college and work history are kept as plain state without a
 * view. ProjectHD's ProjectData holds a list of these.
 */
package com.teldavik.android.project.adapter.hd;

import android.widget.ImageView;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.entity.project.ProjectCollegeDO;
import com.teldavik.android.entity.project.ProjectWorkDO;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

import java.util.List;

public interface ProjectTeamInfoHD {

	static class ProjectTeamInfoHolder implements IAvHolder {
		@Id(R.id.tvTeamName)
		public TextView tvTeamName;

		@Id(R.id.tvTeamIntroduction)
		public TextView tvTeamIntroduction;

		@Id(R.id.imgIconTeam)
		public ImageView imgIconTeam;

	}

	static class ProjectTeamInfoData implements IAvData {
		@DataBind(id = R.id.tvTeamName)
		private String name;

		/**
		 * position, stock and age are strings, stored as given with no parsing.
		 */
		private String position;

		private String stock;

		private String age;

		@DataBind(id = R.id.tvTeamIntroduction)
		private String introduce;

		/**
		 * The stored head image is a path that the binding prefixes with a fixed URL; unlike
		 * ProjectData's logo it names no loading or failure drawable.
		 */
		@DataBind(id = R.id.imgIconTeam, prefix = "http://file.example/", dataType = DataType.IMG)
		private String headImage;

		/**
		 * Both lists are stored by reference, as set, with no copy.
		 */
		private List<ProjectCollegeDO> college;

		private List<ProjectWorkDO> works;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public String getStock() {
			return stock;
		}

		public void setStock(String stock) {
			this.stock = stock;
		}

		public String getAge() {
			return age;
		}

		public void setAge(String age) {
			this.age = age;
		}

		public String getIntroduce() {
			return introduce;
		}

		public void setIntroduce(String introduce) {
			this.introduce = introduce;
		}

		public List<ProjectCollegeDO> getCollege() {
			return college;
		}

		public void setCollege(List<ProjectCollegeDO> college) {
			this.college = college;
		}

		public List<ProjectWorkDO> getWorks() {
			return works;
		}

		public void setWorks(List<ProjectWorkDO> works) {
			this.works = works;
		}

		public String getHeadImage() {
			return headImage;
		}

		public void setHeadImage(String headImage) {
			this.headImage = headImage;
		}

	}
}
