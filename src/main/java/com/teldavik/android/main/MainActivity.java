package com.teldavik.android.main;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.easemob.chat.EMChatManager;
import com.teldavik.android.R;
import com.teldavik.android.main.fragment.MineFragment;
import com.teldavik.android.main.fragment.MsgFragment;
import com.teldavik.android.main.fragment.ProjectFragment;
import com.teldavik.android.main.hd.MainHD;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.base.BaseFragment;

/**
 * 主界面：项目、消息、我的三个标签
 */
@Layout(R.layout.activity_main)
public class MainActivity extends BaseActivity<MainHD.MainHolder, MainHD.MainData> implements RadioGroup.OnCheckedChangeListener {

	private ProjectFragment projectFragment = new ProjectFragment();
	private MsgFragment msgFragment = new MsgFragment();
	private MineFragment mineFragment = new MineFragment();

	@Override
	public void onCreate() {
		super.onCreate();
		holder.radioGroup.setOnCheckedChangeListener(this);
		// "mine" is set by the screens that come back to the "mine" tab (e.g. after paying).
		if ("mine".equals(StaticData.mineString)) {
			StaticData.mineString = null;
			holder.radioGroup.check(R.id.rbMine);
		} else {
			holder.radioGroup.check(R.id.rbProject);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUnreadLabel();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbProject:
			showTab("项目", projectFragment);
			break;
		case R.id.rbMsg:
			showTab("消息", msgFragment);
			break;
		case R.id.rbMine:
			showTab("我的", mineFragment);
			break;
		}
	}

	/**
	 * A tab, once opened, stays added and is only hidden, so the replies to its requests still find
	 * it attached. RadioGroup.check() reports one change twice; the second report finds it current.
	 */
	private void showTab(String title, BaseFragment<?, ?, ?> fragment) {
		holder.titleBar.setTitle(title);
		if (curFragment == fragment) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (curFragment != null) {
			ft.hide(curFragment);
		}
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(R.id.mainFrame, fragment);
		}
		ft.commitAllowingStateLoss();
		curFragment = fragment;
	}

	/**
	 * 消息标签上的未读消息数
	 */
	private void updateUnreadLabel() {
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		if (count > 0) {
			holder.badgeView.setText(String.valueOf(count));
			holder.badgeView.setVisibility(View.VISIBLE);
		} else {
			holder.badgeView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The tabs' layouts send their clicks here (android:onClick); they go on to the current tab.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		curFragment.onClick(v);
	}

	@Override
	public MainHD.MainData newData() {
		return new MainHD.MainData();
	}

	@Override
	public MainHD.MainHolder newHolder() {
		return new MainHD.MainHolder();
	}
}
