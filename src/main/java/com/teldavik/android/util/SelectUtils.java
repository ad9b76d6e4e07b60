/*
 * Builds the fixed option lists that selection widgets display. Each static method creates a fresh
 * ArrayList of SelectHD.SelectData, or SelectCheckBoxHD.SelectCheckBoxData for getDirection,
 * wrapping literal labels in display order. No state is kept between calls, so a caller can modify
 * a returned list without affecting later calls. Only getCarryLists takes an argument, which sets
 * the highest percentage it offers.
 */
package com.teldavik.android.util;

import com.teldavik.android.my.hd.SelectCheckBoxHD;
import com.teldavik.android.project.hd.SelectHD;

import java.util.ArrayList;
import java.util.List;

public class SelectUtils {

	/**
	 * Offers percentages from 0% upward in steps of 5%, with a cap set by num: under 10 gives 0%
	 * and 5%, 10 to 14 adds 10%, 15 to 19 adds 15%, and 20 or more adds 20%. For example, num = 12
	 * fails num < 10 and passes num < 15, so it yields 0%, 5% and 10%. Zero and negative values
	 * fall into the first branch, so the list always has at least two entries.
	 */
	public static List<SelectHD.SelectData> getCarryLists(int num) {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		if (num < 10) {
			lists.add(new SelectHD.SelectData("0%"));
			lists.add(new SelectHD.SelectData("5%"));
		} else if (num < 15) {
			lists.add(new SelectHD.SelectData("0%"));
			lists.add(new SelectHD.SelectData("5%"));
			lists.add(new SelectHD.SelectData("10%"));
		} else if (num < 20) {
			lists.add(new SelectHD.SelectData("0%"));
			lists.add(new SelectHD.SelectData("5%"));
			lists.add(new SelectHD.SelectData("10%"));
			lists.add(new SelectHD.SelectData("15%"));
		} else {
			lists.add(new SelectHD.SelectData("0%"));
			lists.add(new SelectHD.SelectData("5%"));
			lists.add(new SelectHD.SelectData("10%"));
			lists.add(new SelectHD.SelectData("15%"));
			lists.add(new SelectHD.SelectData("20%"));
		}
		return lists;
	}

	/**
	 * Income brackets in units of 万元, listed from highest to lowest, so a list index follows that
	 * order.
	 */
	public static List<SelectHD.SelectData> getFamilyYearTotals() {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		lists.add(new SelectHD.SelectData("100万元以上"));
		lists.add(new SelectHD.SelectData("50万元至100万元"));
		lists.add(new SelectHD.SelectData("20万元至50万元"));
		lists.add(new SelectHD.SelectData("20万元以下"));
		return lists;
	}

	/**
	 * Asset thresholds, also ordered from highest to lowest.
	 */
	public static List<SelectHD.SelectData> getFamilyTotalAssets() {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		lists.add(new SelectHD.SelectData("1000万元以上"));
		lists.add(new SelectHD.SelectData("500万元以上"));
		lists.add(new SelectHD.SelectData("200万元以上"));
		lists.add(new SelectHD.SelectData("200万元以下"));
		return lists;
	}

	/**
	 * Builds the same four labels, in the same order, as getMaybe.
	 */
	public static List<SelectHD.SelectData> getFamilyTotalRatio() {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		lists.add(new SelectHD.SelectData("10%以内"));
		lists.add(new SelectHD.SelectData("10%至30%"));
		lists.add(new SelectHD.SelectData("30%至50%"));
		lists.add(new SelectHD.SelectData("50%"));
		return lists;
	}

	/**
	 * Durations ordered from longest to shortest.
	 */
	public static List<SelectHD.SelectData> getDeadline() {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		lists.add(new SelectHD.SelectData("5年以上"));
		lists.add(new SelectHD.SelectData("3-5年"));
		lists.add(new SelectHD.SelectData("1-3年"));
		lists.add(new SelectHD.SelectData("少于1年"));
		return lists;
	}

	/**
	 * Four objective statements, ordered from the least to the most willingness to take investment
	 * risk.
	 */
	public static List<SelectHD.SelectData> getMineTarget() {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		lists.add(new SelectHD.SelectData("资产保值，我不愿意承担任何投资风险"));
		lists.add(new SelectHD.SelectData("尽可能保证本金安全，不在乎收益率比较低"));
		lists.add(new SelectHD.SelectData("产生较多的收益，可以承担一定的投资风险"));
		lists.add(new SelectHD.SelectData("实现资产大幅增长，愿意承担很大的投资风险"));
		return lists;
	}

	/**
	 * Experience levels run from limited to very rich. Each label holds the level word before the
	 * full-width colon and its description after it.
	 */
	public static List<SelectHD.SelectData> getExperience() {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		lists.add(new SelectHD.SelectData("有限：除银行活期账户和定期存款外，我基本没有其他投资经验"));
		lists.add(new SelectHD.SelectData(
				"一般：除银行活期账户和定期存款外，我购买过基金、保险等理财产品，但还需要进一步的指导"));
		lists.add(new SelectHD.SelectData("丰富：我是一位有经验的投资者，参与过股票、基金等产品的交易，并倾向于自己做出投资决策"));
		lists.add(new SelectHD.SelectData("非常丰富：我是一位非常有经验的投资者，参与过权证、期货或创业板等高风险产品的交易"));
		return lists;
	}

	public static List<SelectHD.SelectData> getMaybe() {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		lists.add(new SelectHD.SelectData("10%以内"));
		lists.add(new SelectHD.SelectData("10%至30%"));
		lists.add(new SelectHD.SelectData("30%至50%"));
		lists.add(new SelectHD.SelectData("50%"));
		return lists;
	}

	/**
	 * Multi-select industry options for check boxes; the last entry is the catch-all "other"
	 * label.
	 */
	public static List<SelectCheckBoxHD.SelectCheckBoxData> getDirection() {
		List<SelectCheckBoxHD.SelectCheckBoxData> lists = new ArrayList<SelectCheckBoxHD.SelectCheckBoxData>();
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("生活消费"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("互联网金融"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("智能硬件"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("电子商务"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("教育培训"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("移动社交"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("医疗健康"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("企业服务"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("媒体营销"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("旅游服务"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("游戏动漫"));
		lists.add(new SelectCheckBoxHD.SelectCheckBoxData("其他"));
		return lists;
	}

	/**
	 * Unlike getCarryLists, this list is fixed: it always starts at 5% and ends at 20%.
	 */
	public static List<SelectHD.SelectData> getEarningsRatio() {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		lists.add(new SelectHD.SelectData("5%"));
		lists.add(new SelectHD.SelectData("10%"));
		lists.add(new SelectHD.SelectData("15%"));
		lists.add(new SelectHD.SelectData("20%"));
		return lists;
	}

	/**
	 * Three year ranges, shortest first, which is the opposite of getDeadline's longest-first
	 * order.
	 */
	public static List<SelectHD.SelectData> getManage() {
		List<SelectHD.SelectData> lists = new ArrayList<SelectHD.SelectData>();
		lists.add(new SelectHD.SelectData("5年以内"));
		lists.add(new SelectHD.SelectData("5-10年"));
		lists.add(new SelectHD.SelectData("10年以上"));
		return lists;
	}
}
