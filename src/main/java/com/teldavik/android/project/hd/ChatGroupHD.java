/*
 * Carries the fields of a chat group record through plain getters and setters. None of its fields
 * has a binding annotation, and the holder declares no views, so nothing is drawn from it
 * automatically.
 */
package com.teldavik.android.project.hd;

import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

import java.util.Date;

public interface ChatGroupHD
{
    public static class ChatGroupHolder implements IAvHolder
    {
    }

    public static class ChatGroupData implements IAvData
    {
    	/**
    	 * The wrapper types let each value stay null when it is absent.
    	 */
    	private Long Id;
    	
    	private Long projectId;
    	
    	private String chatGroupName;
    	
    	private Long maxusers;
    	
    	private String blacklist;
    	
    	private Long chatgroupId;
    	
    	private Long chatgroupType;
    	
    	private Date createTime;

		public Long getId() {
			return Id;
		}

		/**
		 * The field is named Id, so the lowercase parameter does not shadow it and the assignment
		 * needs no this.
		 */
		public void setId(Long id) {
			Id = id;
		}

		public Long getProjectId() {
			return projectId;
		}

		public void setProjectId(Long projectId) {
			this.projectId = projectId;
		}

		public String getChatGroupName() {
			return chatGroupName;
		}

		public void setChatGroupName(String chatGroupName) {
			this.chatGroupName = chatGroupName;
		}

		public Long getMaxusers() {
			return maxusers;
		}

		public void setMaxusers(Long maxusers) {
			this.maxusers = maxusers;
		}

		public String getBlacklist() {
			return blacklist;
		}

		public void setBlacklist(String blacklist) {
			this.blacklist = blacklist;
		}

		public Long getChatgroupId() {
			return chatgroupId;
		}

		public void setChatgroupId(Long chatgroupId) {
			this.chatgroupId = chatgroupId;
		}

		public Long getChatgroupType() {
			return chatgroupType;
		}

		public void setChatgroupType(Long chatgroupType) {
			this.chatgroupType = chatgroupType;
		}

		public Date getCreateTime() {
			return createTime;
		}

		public void setCreateTime(Date createTime) {
			this.createTime = createTime;
		}

    	
    	
    }
}
