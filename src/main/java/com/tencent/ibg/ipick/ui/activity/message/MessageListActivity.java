/*
 * Pull-to-refresh message list built on BasePullListActivity, with a MessagePresenter supplying
 * the data. getPresenter creates the presenter lazily, starts a refresh at once and sets this
 * activity as its review-change listener; results come back through onDataChanged and
 * onLoadingChanged. onDataChanged shows the message count in the title and decides whether the
 * no-result view appears, consulting the module list stored for the user id read in initViews.
 */
package com.tencent.ibg.ipick.ui.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.DataLogicManager;
import com.tencent.ibg.ipick.logic.message.listener.MessageDataListener;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.base.ListPresenter;
import com.tencent.ibg.ipick.ui.activity.user.ReviewChangeListener;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class MessageListActivity extends BasePullListActivity implements MessageDataListener,ReviewChangeListener
{
	protected NavigationBar	navigationBar;
	/**
	 * From the "KEY_USER_ID" extra, or "Guest" when there is no intent; an intent without that
	 * extra leaves it null.
	 */
	private String userId;
	protected NoResultView noResultView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initNavigationBar();
	}

	@Override
	public void initViews()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			userId = intent.getStringExtra("KEY_USER_ID");
		}
		else
		{
			userId =  "Guest";
		}
		noResultView = (NoResultView) findViewById(R.id.message_no_result);
	}

	@Override
	public ListPresenter getPresenter()
	{
		// The first call creates the presenter and starts loading; later calls return the same
		// instance without refreshing.
		if(presenter == null)
		{
			presenter = new MessagePresenter(this);
			 presenter.refresh();
			 ((MessagePresenter)presenter).setReviewChangeListener(this);
		}
		 return presenter;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_message_list;
	}
	

	protected void initNavigationBar()
	{
		navigationBar = (NavigationBar) this.findViewById(R.id.navigationbar);
		navigationBar.setBackgroundResource(R.drawable.navbar_bg_caramel);
	    navigationBar.getTitleView().setTextColor(Color.WHITE);
	    navigationBar.setLeftItem(NavigationItemFactory.createBackItem(this, NavigationItemFactory.NavigationItemType.BACK_WHITE));
	    navigationBar.setLeftItemClickListener(NavigationBackListenerFactory.createBackListener(this));
		navigationBar.setTitle(LocaleUtils.getString(R.string.drawer_message));

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onDataChanged(int currentCount,boolean isFist)
	{
		updateEmptyView(currentCount, isFist);
		updateTitle(currentCount);
	}
	
	private void updateTitle(int currentCount)
	{
		// For example, a count of 3 gives the drawer_message text followed by "(3)"; zero or a
		// negative count shows the plain title.
		if(currentCount <=0)
		{
			navigationBar.setTitleRes(R.string.drawer_message);
		}
		else
		{
			navigationBar.setTitle(LocaleUtils.getString(R.string.drawer_message)+"("+currentCount+")");
		}
	}
	
	private void updateEmptyView(int currentCount,boolean isFirst)
	{
		//新增邮件列表为空时，显示空白页
		if(currentCount <=0)
		{
			ModuleList moduleList =  DataLogicManager.getModuleListLogic().getModuleList(userId);
			if(moduleList == null || moduleList.size() <=0)
			{
				noResultView.setVisibility(View.VISIBLE);
				// Both branches set type "DEFAULT"; only a later, non-first load also shows the
				// network-error description.
				if (isFirst)
				{
					noResultView.setType("DEFAULT");
				}
				else
				{
					noResultView.setType("DEFAULT");
					noResultView.setDescription(LocaleUtils.getString(R.string.network_error_try_again));
				}
			}
			else
			{
				noResultView.setVisibility(View.GONE);
			}
		}
		else
		{
			noResultView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingChanged(boolean isLoading)
	{

		// Only a change to loading starts a refresh; a change to not loading does nothing.
		if(isLoading && presenter != null)
		{
			presenter.refresh();
		}
		
	}

	public void refreshList()
	{
		// No-op until getPresenter has created the presenter.
		if(presenter != null)
		{
			presenter.refresh();
		}
	}

}
