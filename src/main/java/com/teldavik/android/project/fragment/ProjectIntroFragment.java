/*
 * Fills a project introduction screen from a project record passed in through setProjectData.
 * loadProjectData copies the record's fields into the fragment's data object and binds them. It
 * then renders six long text sections and rebuilds the media list. A section longer than 100
 * characters is cut to its first 100 plus "..." unless its flag in moreMap is true, and then its
 * toggle is shown; shorter or empty sections hide the toggle. Clicking a toggle flips that
 * section's flag, swaps the toggle label and re-renders only that section. setProjectData has to
 * be called before load, or loadProjectData returns without touching the view.
 */
package com.teldavik.android.project.fragment;

import android.os.Bundle;
import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.ProjectMediaActivity;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.teldavik.android.project.adapter.hd.ProjectImageHD;
import com.teldavik.android.project.adapter.hd.ProjectVideoHD;
import com.teldavik.android.project.fragment.adapter.hd.MediaHD;
import com.teldavik.android.project.fragment.hd.ProjectIntroHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.fragment_project_intro)
public class ProjectIntroFragment extends BaseFragment<ProjectIntroHD.ProjectIntroHolder,ProjectIntroHD.ProjectIntroData,ProjectDetailActivity> {


    /**
     * Project record rendered by this fragment; null until setProjectData is called. Every hand
     * method reads it without checking, so they rely on the null check in loadProjectData having
     * passed.
     */
    private ProjectHD.ProjectData proData;
    /**
     * Expanded or collapsed state per text section, keyed by the six strings used in the hand
     * methods and onClick. The values are unboxed in if conditions, so a key missing from the map
     * would return null and throw there.
     */
    private Map<String,Boolean> moreMap=new HashMap<>();
    @Override
    public void onCreate() {
        super.onCreate();
        // All six sections start collapsed. These entries must exist before any hand method or
        // toggle runs, because the lookups are unboxed.
        moreMap.put("summary",false);
        moreMap.put("productInfo",false);
        moreMap.put("customerPoint",false);
        moreMap.put("market",false);
        moreMap.put("financeAndData",false);
        moreMap.put("corevalue",false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each section toggle and the media row are routed to this fragment's onClick, which tells
        // them apart by view id.
        holder.tvMoreSummary.setOnClickListener(this);
        holder.tvMoreCorevalue.setOnClickListener(this);
        holder.tvMoreFinanceAndData.setOnClickListener(this);
        holder.tvMoreMarket.setOnClickListener(this);
        holder.tvMoreProductInfo.setOnClickListener(this);
        holder.tvMoreCustomerPoint.setOnClickListener(this);
        holder.llMoreMedia.setOnClickListener(this);

    }

    @Override
    public void load() {
        loadProjectData();
    }

    @Override
    public ProjectIntroHD.ProjectIntroData newData() {
        return new ProjectIntroHD.ProjectIntroData();
    }

    @Override
    public ProjectIntroHD.ProjectIntroHolder newHolder() {
        return new ProjectIntroHD.ProjectIntroHolder();
    }

    /**
     * Stores the reference only and renders nothing; the record is shown when load or
     * loadProjectData runs afterwards.
     */
    public void setProjectData(ProjectHD.ProjectData projectData) {
        this.proData = projectData;
    }





    public void loadProjectData(){
      //项目概况
        if(proData==null){
            // With no record, nothing is bound and the view keeps what the layout defines.
            return;
        }
        data.setSummary(proData.getSummary());
        // Company, growth, employee count and site come from the nested info object, so
        // getProjectInfoObject() must be non-null. The other fields are read from the record
        // itself.
        data.setCompany(proData.getProjectInfoObject().getCompany());
        data.setGrowth(proData.getProjectInfoObject().getGrowth());
        data.setEmployeeNum(proData.getProjectInfoObject().getEmployeeNum());
        data.setInvestDirection(proData.getInvestDirection());
        data.setSite(proData.getProjectInfoObject().getSite());
        data.setCity(proData.getCity());
        data.setProductInfo(proData.getProductInfo());
        data.setMarket(proData.getMarket());
        data.setCustomerPoint(proData.getCustomerPoint());
        data.setFinanceAndData(proData.getFinanceAndData());
        data.setCorevalue(proData.getCorevalue());

        dataBindAll();
        // The hand methods read moreMap, so running loadProjectData again keeps each section
        // expanded or collapsed as the user left it.
        handSummary();
        handProductInfo();
        handMarket();

        handCustomerPoint();
        handFinanceAndData();
        handCorevalue();

        handImgAndVideo();

    }

    /**
     * Renders the summary as HTML via setHtmlFromString, where the other sections use setText.
     * Example: a 250-character summary shows characters 0 to 99 plus "..." while collapsed and
     * shows the toggle; an exactly 100-character summary is shown whole and hides the toggle.
     * Length and cut are taken on the raw string, so markup counts toward the 100.
     */
    public void handSummary(){
        if(proData.getSummary() != null && !"".equals(proData.getSummary())){
            if(proData.getSummary().length()>100){
                if(moreMap.get("summary")){
                    holder.tvSummary.setHtmlFromString(proData.getSummary(),true);
                }else{
                    holder.tvSummary.setHtmlFromString(proData.getSummary().substring(0,100)+"...",true);
                }
                holder.tvMoreSummary.setVisibility(View.VISIBLE);

            }else{
                holder.tvSummary.setHtmlFromString(proData.getSummary(),true);
                holder.tvMoreSummary.setVisibility(View.GONE);
            }
        }else{
            // A null or empty summary only hides the toggle; tvSummary's current text is left as
            // it is.
            holder.tvMoreSummary.setVisibility(View.GONE);
        }
    }

    /**
     * Same 100-character rule as the summary, with plain text.
     */
    public void handProductInfo(){
        if(proData.getProductInfo() != null && !"".equals(proData.getProductInfo())){
            if(proData.getProductInfo().length()>100){
                if(moreMap.get("productInfo")){
                    holder.tvProductInfo.setText(proData.getProductInfo());
                }else{
                    holder.tvProductInfo.setText(proData.getProductInfo().substring(0,100)+"...");
                }
                holder.tvMoreProductInfo.setVisibility(View.VISIBLE);

            }else{
                holder.tvProductInfo.setText(proData.getProductInfo());
                holder.tvMoreProductInfo.setVisibility(View.GONE);
            }
        }else{
            holder.tvMoreProductInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Same collapse rule, applied to the market text and its toggle.
     */
    public void handMarket(){
        if(proData.getMarket() != null && !"".equals(proData.getMarket())){
            if(proData.getMarket().length()>100){
                if(moreMap.get("market")){
                    holder.tvMarket.setText(proData.getMarket());
                }else{
                    holder.tvMarket.setText(proData.getMarket().substring(0,100)+"...");
                }
                holder.tvMoreMarket.setVisibility(View.VISIBLE);

            }else{
                holder.tvMarket.setText(proData.getMarket());
                holder.tvMoreMarket.setVisibility(View.GONE);
            }
        }else{
            holder.tvMoreMarket.setVisibility(View.GONE);
        }
    }

    /**
     * Same collapse rule, applied to the customer point text and its toggle.
     */
    public void handCustomerPoint(){
        if(proData.getCustomerPoint() != null && !"".equals(proData.getCustomerPoint())){
            if(proData.getCustomerPoint().length()>100){
                if(moreMap.get("customerPoint")){
                    holder.tvCustomerPoint.setText(proData.getCustomerPoint());
                }else{
                    holder.tvCustomerPoint.setText(proData.getCustomerPoint().substring(0,100)+"...");
                }
                holder.tvMoreCustomerPoint.setVisibility(View.VISIBLE);

            }else{
                holder.tvCustomerPoint.setText(proData.getCustomerPoint());
                holder.tvMoreCustomerPoint.setVisibility(View.GONE);
            }
        }else{
            holder.tvMoreCustomerPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Same collapse rule, applied to the finance text and its toggle.
     */
    public void handFinanceAndData(){
        if(proData.getFinanceAndData() != null && !"".equals(proData.getFinanceAndData())){
            if(proData.getFinanceAndData().length()>100){
                if(moreMap.get("financeAndData")){
                    holder.tvFinanceAndData.setText(proData.getFinanceAndData());
                }else{
                    holder.tvFinanceAndData.setText(proData.getFinanceAndData().substring(0,100)+"...");
                }
                holder.tvMoreFinanceAndData.setVisibility(View.VISIBLE);

            }else{
                holder.tvFinanceAndData.setText(proData.getFinanceAndData());
                holder.tvMoreFinanceAndData.setVisibility(View.GONE);
            }
        }else{
            holder.tvMoreFinanceAndData.setVisibility(View.GONE);
        }
    }

    /**
     * Same collapse rule, applied to the core value text and its toggle.
     */
    public void handCorevalue(){
        if(proData.getCorevalue() != null && !"".equals(proData.getCorevalue())){
            if(proData.getCorevalue().length()>100){
                if(moreMap.get("corevalue")){
                    holder.tvCorevalue.setText(proData.getCorevalue());
                }else{
                    holder.tvCorevalue.setText(proData.getCorevalue().substring(0,100)+"...");
                }
                holder.tvMoreCorevalue.setVisibility(View.VISIBLE);

            }else{
                holder.tvCorevalue.setText(proData.getCorevalue());
                holder.tvMoreCorevalue.setVisibility(View.GONE);
            }
        }else{
            holder.tvMoreCorevalue.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the media adapter with videos first (type 0), then images (type 1), using one
     * shared counter. The counter is checked before each add, so at most 11 items are added.
     * Example: 3 usable videos and 20 images give 3 videos plus 8 images; 15 usable videos give 11
     * videos and no images.
     */
    public void handImgAndVideo(){
        int tmpNum=0;
        // Clearing first keeps a repeated loadProjectData from duplicating entries.
        data.mediaAdapter.clearData();
        if(proData.getVideoList() != null && !proData.getVideoList().isEmpty()){
            for(ProjectVideoHD.ProjectVideoData proVideoData:proData.getVideoList()){
                if(tmpNum>10){break;}
                // Videos with a null URL or one shorter than 20 characters are skipped and do not
                // use up the counter.
                if(proVideoData.getHttpUrl() !=null && proVideoData.getHttpUrl().length() >=20){
                    MediaHD.MediaData mediaData=new MediaHD.MediaData();
                    mediaData.setMediaUrl(proVideoData.getHttpUrl());
                    mediaData.setType(0);
                    data.mediaAdapter.add(mediaData);
                    tmpNum++;
                }
            }
        }

        if(proData.getImagesList() != null && !proData.getImagesList().isEmpty()){
            for(ProjectImageHD.ProjectImageData proImageData:proData.getImagesList()){
                // The counter carries over from the video loop, so videos take priority over
                // images for the 11 slots.
                if(tmpNum>10){break;}
                MediaHD.MediaData mediaData=new MediaHD.MediaData();
                // Images are not filtered. Each stored image path is joined to a fixed base URL to
                // form the full address.
                mediaData.setMediaUrl("http://file.example/"+proImageData.getImageUrl());
                mediaData.setType(1);
                data.mediaAdapter.add(mediaData);
                tmpNum++;
            }
        }
    }

    /**
     * Each toggle case first flips its flag and sets the label to "收起" when expanding or "更多" when
     * collapsing. It then re-renders only its own section, so the new flag is what that section
     * reads.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvMoreSummary:
                if(moreMap.get("summary")){
                    holder.tvMoreSummary.setText("更多");
                    moreMap.put("summary",false);
                }else{
                    holder.tvMoreSummary.setText("收起");
                    moreMap.put("summary",true);
                }
                handSummary();
                break;
            case R.id.llMoreMedia:
                // Only the media row opens another screen, ProjectMediaActivity, through
                // CommonUtils.
                CommonUtils.openActivity(v.getContext(), ProjectMediaActivity.class);
                break;
            // These cases repeat the summary toggle for their own keys and sections.
            case R.id.tvMoreCustomerPoint:
                if(moreMap.get("customerPoint")){
                    holder.tvMoreCustomerPoint.setText("更多");
                    moreMap.put("customerPoint", false);
                }else{
                    holder.tvMoreCustomerPoint.setText("收起");
                    moreMap.put("customerPoint", true);
                }
                handCustomerPoint();
                break;
            case R.id.tvMoreProductInfo:
                if(moreMap.get("productInfo")){
                    holder.tvMoreProductInfo.setText("更多");
                    moreMap.put("productInfo", false);
                }else{
                    holder.tvMoreProductInfo.setText("收起");
                    moreMap.put("productInfo", true);
                }
                handProductInfo();
                break;
            case R.id.tvMoreMarket:
                if(moreMap.get("market")){
                    holder.tvMoreMarket.setText("更多");
                    moreMap.put("market", false);
                }else{
                    holder.tvMoreMarket.setText("收起");
                    moreMap.put("market", true);
                }
                handMarket();
                break;
            case R.id.tvMoreFinanceAndData:
                if(moreMap.get("financeAndData")){
                    holder.tvMoreFinanceAndData.setText("更多");
                    moreMap.put("financeAndData", false);
                }else{
                    holder.tvMoreFinanceAndData.setText("收起");
                    moreMap.put("financeAndData", true);
                }
                handFinanceAndData();
                break;
            case R.id.tvMoreCorevalue:
                if(moreMap.get("corevalue")){
                    holder.tvMoreCorevalue.setText("更多");
                    moreMap.put("corevalue", false);
                }else{
                    holder.tvMoreCorevalue.setText("收起");
                    moreMap.put("corevalue", true);
                }
                handCorevalue();
                break;

        }

    }
}
