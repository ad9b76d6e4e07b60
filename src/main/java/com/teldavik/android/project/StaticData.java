/*
 * Holds mutable static fields that pass the selected project, agreement and web page settings
 * between screens. One screen writes a field and the next one reads it. Values therefore last for
 * the whole process until overwritten, and the order in which screens open decides what each one
 * sees.
 */
package com.teldavik.android.project;

import com.teldavik.android.my.hd.CaseHD.CaseData;
import com.teldavik.android.project.adapter.hd.ProjectDynamicHD.ProjectDynamicData;
import com.teldavik.android.project.adapter.hd.ProjectFileHD.ProjectFileData;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.teldavik.android.project.adapter.hd.ProjectInvestorHD.ProjectInvestorData;
import com.teldavik.android.project.hd.ProjectInvestHD;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;
import com.teldavik.android.project.hd.SignAgreementHD.SignAgreementData;
import com.teldavik.android.project.hd.SignAgreementMemberHD.SignAgreementMemberData;

import java.util.List;

public class StaticData {

    /**
     * Starts at 0 until some screen assigns a platform amount.
     */
    public static double faithAccount = 0d; // 平台诚意金额，默认为0

    public static String mineString = null;

    public static ProjectDynamicData projectDynamicData; // 项目动态

    public static ProjectHD.ProjectData projectData; // 项目信息
    public static ProjectInvestHD.ProjectInvestData projectInvestData;

    /**
     * Used as the key for the agreement lookup in SignAgreementActivity.
     */
    public static Long projectID;// 项目ID
    public static Long projectAfterStatus;
    public static Long investID;// 投资记录ID
    public static ProjectFileData projectFileData;

    // 我的项目列表
    public static List<ProjectHD.ProjectData> myProjectDatas;

    // 案例
    public static List<CaseData> investmentCaseList;
    public static String[] projectImgs;

    /**
     * Set together with webUrl just before WebViewActivity is opened.
     */
    public static String titleName;// 网页页面标题
    public static int projectType;// 项目类型
    public static String webUrl;// 网页页面地址
    /**
     * Null when the logged-in member is not among the agreement's members; written by
     * SignAgreementActivity and read by SignAgreementInfoActivity.
     */
    public static SignAgreementMemberData SignAgreementMember; // 当前用户的合同签署信息

    /**
     * Holds the first agreement returned by the lookup and keeps it until a later lookup returns
     * another.
     */
    public static SignAgreementData SignAgreement; // 合同详细信息

    public static List<ProjectInvestorData> investorDatas;

    public static String phoneString;

    public static ProjectPayMoneyData projectPayMoneyData;
}
