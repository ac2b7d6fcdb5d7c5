/*
 * Defers building a fragment's real layout until the fragment first becomes user-visible.
 * onCreateView normally inflates a placeholder holding a progress bar and a ViewStub. The first
 * visible hint inflates the stub with getContentLayoutId, and onInflate then calls initView and
 * initData and fades the content before HideLoadingRunnable runs. If the hint arrives before any
 * view exists, pendingInflate makes onCreateView inflate the content directly.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.ibg.ipick.R;

/**
 * 延迟加载的基类fragment
 */
public abstract class BaseLazyLoadFragment extends BaseAppFragment implements
		ViewStub.OnInflateListener {

	//ViewStub
	ViewStub viewStub;
	LinearLayout contentLayout;
	ProgressBar progressBar;
	//是否已展开
	boolean inflated = false;
	private boolean pendingInflate = false;
	//根 view
	private View rootView;

	/**
	 * 布局文件ID
	 */
	protected abstract int getContentLayoutId();

	/**
	 * 初始化页面
	 */
	protected abstract void initView(View layout);

	/**
	 * Fragment切换时 初始化数据
	 */
	protected abstract void initData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = null;
		// viewStub, progressBar and contentLayout are not assigned in this branch; the content is
		// ready at once, so no placeholder is needed.
		if (pendingInflate) {
			rootView = inflater
					.inflate(getContentLayoutId(), null);
			initView(rootView);
			initData();
			inflated = true;
		} else {
			rootView = inflater
					.inflate(R.layout.fragment_lazy_load_layout, null);
			progressBar = (ProgressBar) rootView
					.findViewById(R.id.loadingProgressBar);
			viewStub = (ViewStub) rootView
					.findViewById(R.id.contentViewStub);
			contentLayout = (LinearLayout) rootView
					.findViewById(R.id.contentLayout);
			viewStub.setOnInflateListener(this);
			inflated = false;
		}
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		if (visible) {
			if (viewStub == null) {
				pendingInflate = true;
			} else if (!inflated) {
				inflated = true;
				viewStub.setLayoutResource(getContentLayoutId());
				viewStub.inflate();
			}
		}
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		//加载完成 渐变展示
		initView(inflated);
		initData();
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(500L);
		contentLayout.startAnimation(animation);
		// Waits 520 ms, 20 ms past the 500 ms fade, before the loading view is hidden.
		new Handler().postDelayed(new HideLoadingRunnable(this), 520L);
	}

}
