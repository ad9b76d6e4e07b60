/*
 * Holds the views and text of a project introduction screen. Each annotated String in the data
 * class is bound to the view with the same id, and the media adapter is bound to the horizontal
 * media list. setGrowth stores a label in place of the code it receives. The "more" views and
 * llMoreMedia have no matching data field, so nothing is bound into them from this data.
 */
package com.teldavik.android.project.fragment.hd;

import android.view.View;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.project.fragment.adapter.MediaAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.HorizontalListView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public interface ProjectIntroHD {
    public static class ProjectIntroHolder implements IAvHolder {
        /**
         * The summary goes into an HtmlTextView, unlike the plain TextViews used for the other
         * fields.
         */
        @Id(R.id.tvSummary)
        public HtmlTextView tvSummary;
        @Id(R.id.tvCompany)
        public TextView tvCompany;
        @Id(R.id.tvGrowth)
        public TextView tvGrowth;
        @Id(R.id.tvEmployeeNum)
        public TextView tvEmployeeNum;
        @Id(R.id.tvSite)
        public TextView tvSite;
        @Id(R.id.tvInvestDirection)
        public TextView tvInvestDirection;
        @Id(R.id.tvProductInfo)
        public TextView tvProductInfo;
        @Id(R.id.tvMarket)
        public TextView tvMarket;
        @Id(R.id.tvFinanceAndData)
        public TextView tvFinanceAndData;
        @Id(R.id.tvCorevalue)
        public TextView tvCorevalue;
        @Id(R.id.tvCustomerPoint)
        public TextView tvCustomerPoint;
        /**
         * The media list shown here is filled by the mediaAdapter field of ProjectIntroData.
         */
        @Id(R.id.hlvMedia)
        public HorizontalListView hlvMedia;
        @Id(R.id.llMoreMedia)
        public View llMoreMedia;

        @Id(R.id.tvMoreSummary)
        public TextView tvMoreSummary;
        @Id(R.id.tvMoreCustomerPoint)
        public TextView tvMoreCustomerPoint;
        @Id(R.id.tvMoreCorevalue)
        public TextView tvMoreCorevalue;
        @Id(R.id.tvMoreFinanceAndData)
        public TextView tvMoreFinanceAndData;
        @Id(R.id.tvMoreMarket)
        public TextView tvMoreMarket;
        @Id(R.id.tvMoreProductInfo)
        public TextView tvMoreProductInfo;

        @Id(R.id.tvCity)
        public TextView tvCity;
    }

    public static class ProjectIntroData implements IAvData {

    	/**
    	 * Each DataBind id names the holder view that the field's value is shown in.
    	 */
    	@DataBind(id = R.id.tvSummary)
        private String summary;
        
        public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		@DataBind(id = R.id.tvCompany)
        private String company;

        public String getCompany() {
			return company;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		@DataBind(id = R.id.tvGrowth)
        private String growth;

        public String getGrowth() {
			return growth;
		}

		/**
		 * Only the codes "1" to "4" change the stored value, and each is turned into its label;
		 * for example "2" stores "上线运营". Any other input, null included, leaves growth as it was,
		 * which is null if it was never set.
		 */
		public void setGrowth(String growth) {
			if("1".equals(growth)){
        		this.growth="产品开发";
        	}else if("2".equals(growth)){
        		this.growth="上线运营";
        	}else if("3".equals(growth)){
        		this.growth="盈亏平衡";
        	}else if("4".equals(growth)){
        		this.growth="快速发展";
        	}
			
		}

		@DataBind(id = R.id.tvEmployeeNum)
        private String employeeNum;

        public String getEmployeeNum() {
			return employeeNum;
		}

		public void setEmployeeNum(String employeeNum) {
			this.employeeNum = employeeNum;
		}

		@DataBind(id = R.id.tvSite)
        private String site;

        public String getSite() {
			return site;
		}

		public void setSite(String site) {
			this.site = site;
		}

		@DataBind(id = R.id.tvInvestDirection)
        private String investDirection;

		public String getInvestDirection() {
			return investDirection;
		}

		@DataBind(id = R.id.tvCity)
		private String city;
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		
		public void setInvestDirection(String investDirection) {
			this.investDirection = investDirection;
		}

        @DataBind(id = R.id.tvProductInfo)
        private String productInfo;

        public String getProductInfo() {
			return productInfo;
		}

		public void setProductInfo(String productInfo) {
			this.productInfo = productInfo;
		}

		@DataBind(id = R.id.tvMarket)
        private String market;

        public String getMarket() {
			return market;
		}

		public void setMarket(String market) {
			this.market = market;
		}

		@DataBind(id = R.id.tvFinanceAndData)
        private String financeAndData;

        public String getFinanceAndData() {
			return financeAndData;
		}

		public void setFinanceAndData(String financeAndData) {
			this.financeAndData = financeAndData;
		}

		@DataBind(id = R.id.tvCorevalue)
        private String corevalue;

        public String getCorevalue() {
			return corevalue;
		}

		public void setCorevalue(String corevalue) {
			this.corevalue = corevalue;
		}

		@DataBind(id = R.id.tvCustomerPoint)
        private String customerPoint;

        public String getCustomerPoint() {
			return customerPoint;
		}

		public void setCustomerPoint(String customerPoint) {
			this.customerPoint = customerPoint;
		}


		/**
		 * Each data instance creates its own MediaAdapter, so items added to it belong to this
		 * screen's media list only.
		 */
		@DataBind(dataType = DataType.ADAPTER, id = R.id.hlvMedia)
        public MediaAdapter mediaAdapter = new MediaAdapter();

    }
}
