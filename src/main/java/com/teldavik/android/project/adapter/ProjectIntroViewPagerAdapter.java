/*
 * Pages through three fixed fragments in order: intro, team, then investors. They are built once
 * in the constructor, and getItem returns that same instance each time, so the page count is
 * always three.
 */
package com.teldavik.android.project.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.teldavik.android.project.fragment.ProjectIntroFragment;
import com.teldavik.android.project.fragment.ProjectInvestorFragment;
import com.teldavik.android.project.fragment.ProjectTeamFragment;
import com.altevan.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ProjectIntroViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment<?,?,?>> fragments;

    public ProjectIntroViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<BaseFragment<?,?,?>>();
        fragments.add(new ProjectIntroFragment());
        fragments.add(new ProjectTeamFragment());
        fragments.add(new ProjectInvestorFragment());
    }

    @Override
    public BaseFragment<?,?,?> getItem(int location) {
        // location must be 0 to 2; any other index makes the list throw.
        return fragments.get(location);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
