/*
 * Shows the homepage as an expandable list of recommendation groups under a city bar that opens a
 * dropdown for picking a region. The fragment hands itself to a PagePresenter as its PageView and
 * supplies the page hooks, such as initViews, setupHeader, hasData and showContent. hasData stores
 * the groups that setupGroupList later binds, so that field carries data between the two calls.
 * Picking a city flows from onCitySelected through switchCity to the region manager, which answers
 * through onRegionSwitched or onRegionSwitchFailed. The city list and the lazily built popup are
 * shared by loadCities, toggleCityPopup and the selection callbacks.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.recommend.api.HomepageCallback;
import com.tencent.ibg.ipick.logic.recommend.api.RecommendChangeListener;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;
import com.tencent.ibg.ipick.logic.region.callback.RegionFastChangeObserver;
import com.tencent.ibg.ipick.logic.region.callback.RegionSwitchCallback;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.ui.PagePresenter;
import com.tencent.ibg.ipick.ui.PageView;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadFragment;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceSearchActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingActivity;
import com.tencent.ibg.ipick.ui.view.homepage.CityChangeListener;
import com.tencent.ibg.ipick.ui.view.homepage.ChangeCityPopupDialog;
import com.tencent.ibg.ipick.ui.view.homepage.HomePageExpandableListView;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.List;

/**
 * The fragment acts as listener, page view and callback target at once, so the logic managers and
 * the presenter all call back into this one instance.
 */
public class HomeEntryLazyFragment extends BaseLazyLoadFragment implements
        View.OnClickListener,
        RecommendChangeListener,
        HomepageCallback,
        RegionSwitchCallback,
        RegionFastChangeObserver,
        PageView,
        CityChangeListener,
        NoResultClickDelegate {

    protected View rootView;
    protected HomePageExpandableListView expandableListView;
    protected HomeEntryListAdapter groupAdapter;
    protected RelativeLayout tipsLayout;
    protected TextView firstTipView;
    protected TextView secondTipView;
    protected RelativeLayout cityLayout;
    protected TextView cityNameView;
    protected ImageView cityArrow;

    /**
     * Last list read from the region manager; null or empty means the city bar is hidden. The same
     * list is handed to the popup dialog.
     */
    protected List<RegionCity> cities;
    /**
     * Stays null until initCityPopup first runs, and that null check decides whether to build the
     * popup or only refresh it.
     */
    private PopupWindow cityPopupWindow;
    private ChangeCityPopupDialog cityPopupDialog;
    /**
     * Filled as a side effect of hasData and read by setupGroupList, so hasData must run before
     * showContent for the list to have data.
     */
    protected List<RecommendHomepageGroup> homepageGroups;

    /**
     * One listener instance is shared by both tip views.
     */
    protected View.OnClickListener tipsClickListener = new HomeEntryClickListener(this);

    /**
     * Built at field initialisation with this fragment as its view, so it exists before initView
     * calls it.
     */
    protected PagePresenter presenter = new PagePresenter(this);

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // initViews looks everything up through rootView, so this must be set before the presenter
        // is started.
        rootView = view;
        presenter.initPage();
    }

    @Override
    public void initViews() {
        expandableListView = (HomePageExpandableListView) rootView.findViewById(R.id.list_home);

        tipsLayout = (RelativeLayout) rootView.findViewById(R.id.layout_home_tips);
        firstTipView = (TextView) tipsLayout.findViewById(R.id.tv_tips1);
        secondTipView = (TextView) tipsLayout.findViewById(R.id.tv_tips2);

        cityLayout = (RelativeLayout) rootView.findViewById(R.id.layout_home_city);
        cityNameView = (TextView) rootView.findViewById(R.id.tv_city);
        cityArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);

        // Runs last because loadCities writes to cityLayout and cityNameView found just above.
        loadCities();
    }

    /**
     * The city bar shows only when the region manager returns at least one city; null or empty
     * hides it and builds no popup. This also reruns on fast-change updates; the popup is built
     * once and a later list is passed to it.
     */
    protected void loadCities() {
        cities = LogicManagerProvider.getRegionLogicManager().getRegionCityList();
        if (cities != null && cities.size() > 0) {
            cityLayout.setVisibility(View.VISIBLE);

            // Show the name of the current city, falling back to the first one
            String currentCityName = null;
            // The loop has no break, so if several cities share the saved id the last one wins.
            // Example: cities A with id 1 and B with id 2, saved id 2, shows B; saved id 9 matches
            // nothing and falls back to A.
            for (int i = 0; i < cities.size(); i++) {
                RegionCity city = cities.get(i);
                if (city.getmId().equals(LocaleUtils.getSavedCityId())) {
                    currentCityName = city.getmName();
                }
            }

            if (currentCityName == null) {
                currentCityName = cities.get(0).getmName();
            }
            cityNameView.setText(currentCityName);

            // Called on every load, so a later list also reaches an already built popup.
            initCityPopup();
            cityLayout.setOnClickListener(this);
        } else {
            cityLayout.setVisibility(View.GONE);
        }
    }

    protected void initCityPopup() {
        if (cityPopupWindow == null) {
            // Inflated with no parent, and the cast requires the layout's root view to be a
            // ChangeCityPopupDialog.
            cityPopupDialog = (ChangeCityPopupDialog) LayoutInflater.from(getActivity()).inflate(R.layout.view_city_popup, null);
            cityPopupDialog.setCities(cities);
            cityPopupDialog.setListener(this);
            cityPopupDialog.show();

            cityPopupDialog.setOnFocusChangeListener(new HomeEntryFocusListener(this));

            // The width comes from a dimension resource, the height wraps the content, and the
            // last argument makes the window focusable.
            cityPopupWindow = new PopupWindow(cityPopupDialog, LocaleUtils.getPixelSizeOrInteger(2131165286), ActionBar.LayoutParams.WRAP_CONTENT, true);
            cityPopupWindow.setAnimationStyle(R.style.style_city_popup);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            cityPopupWindow.setBackgroundDrawable(dw);
            cityPopupWindow.update();

            cityPopupWindow.setOnDismissListener(new HomeEntryDismissListener(this));
        } else {
            // The popup already exists, so only its city list is replaced.
            cityPopupDialog.setCities(cities);
            cityPopupDialog.show();
        }
    }

    protected void toggleCityPopup() {
        // initCityPopup always builds the window when it is null, so the calls below never see a
        // null window.
        if (cityPopupWindow == null) {
            initCityPopup();
        }

        if (!cityPopupWindow.isShowing()) {
            cityPopupWindow.showAsDropDown(cityLayout, 0, 0);

            // Dim the activity window while the popup is shown
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // Halves the activity window's opacity while the dropdown is open.
            lp.alpha = 0.5f;
            lp.dimAmount = 0.5f;
            getActivity().getWindow().setAttributes(lp);

            cityArrow.setImageDrawable(LocaleUtils.getDrawable(R.drawable.arrow_up));
        } else {
            // A second tap on the city bar closes the open popup.
            dismissCityPopup();
        }
    }

    protected void dismissCityPopup() {
        // The guard makes this a no-op when the popup was never built or is hidden, so callers can
        // call it unconditionally.
        if (cityPopupWindow != null && cityPopupWindow.isShowing()) {
            cityPopupWindow.dismiss();
        }
    }

    private void setupGroupList() {
        // A new adapter is created on every call from the groups stored by hasData.
        groupAdapter = new HomeEntryListAdapter(getActivity(), homepageGroups);

        expandableListView.setAdapter(groupAdapter);
        // Every group is expanded, so the list always opens fully expanded.
        for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new HomeEntryGroupClickListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        // The presenter is called before the superclass teardown runs.
        presenter.onRefresh();
        super.onDestroy();
    }

    protected void onTipsClick() {
        // Starts the action registered under the "search_tips" key with the go-to-detail type.
        ActionPerformerFactory.performAction("search_tips", ChooseRestaurantTypeManager.ChooseRestaurantType.GO_TO_DETAIL, getActivity());
    }

    protected void openAdvancedSearch() {
        Intent intent = new Intent(getActivity(), AdvanceSearchActivity.class);
        startActivity(intent);
    }

    protected void openSettings() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRecommendChanged() {
        // The adapter is null until showContent has run, so changes that arrive earlier are
        // ignored.
        if (groupAdapter != null) {
            groupAdapter.reloadGroups();
            // Expands groups again after the reload, using the reloaded group count.
            for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
        }
    }

    @Override
    public void onHomepageLoaded(List<RecommendHomepageGroup> list) {
        // The list argument is not used; the page refresh goes through the presenter instead.
        presenter.refreshPage();
    }

    @Override
    public void onHomepageFinished() {
        // The failure dialog appears only when the host is a BaseAppActivity, but the page is
        // refreshed either way.
        if (getActivity() != null && getActivity() instanceof BaseAppActivity) {
            ((BaseAppActivity) getActivity()).showFailDialog(LocaleUtils.getString(R.string.yy_network_failure_txt));
        }
        presenter.refreshPage();
    }

    @Override
    public void setupHeader() {
        // Pairs with reloadData, which removes the same two registrations.
        LogicManagerProvider.getRecommendLogicManager().addRecommendChangeListener((RecommendChangeListener) this);
        LogicManagerProvider.getRegionLogicManager().addFastChangeObserver(this);
    }

    @Override
    public void reloadData() {
        LogicManagerProvider.getRecommendLogicManager().removeRecommendChangeListener(this);
        LogicManagerProvider.getRegionLogicManager().removeFastChangeObserver(this);
    }

    @Override
    public void bindListeners() {
        firstTipView.setOnClickListener(tipsClickListener);
        secondTipView.setOnClickListener(tipsClickListener);
    }

    @Override
    public boolean hasData() {
        // Any non-null list, even an empty one, counts as data.
        homepageGroups = LogicManagerProvider.getRecommendLogicManager().getHomepageGroups();
        if (homepageGroups != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showContent() {
        setupGroupList();
    }

    @Override
    public void showEmptyView() {
        // An empty page hides the whole list, and hideEmptyView brings it back.
        expandableListView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        expandableListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        // Sends a fresh homepage request with this fragment as callback, and the answer arrives in
        // onHomepageLoaded or onHomepageFinished.
        LogicManagerProvider.getRecommendLogicManager().requestHomepage((HomepageCallback) this);
    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void onActionClick() {
        // The no-result action retries the same homepage request.
        LogicManagerProvider.getRecommendLogicManager().requestHomepage((HomepageCallback) this);
    }

    @Override
    public void onRegionSwitched() {
        // Closes the progress dialog opened in switchCity, then reports the saved city id and
        // current locale with "homepage" as the source.
        if (getActivity() instanceof BaseAppActivity) {
            ((BaseAppActivity) getActivity()).dismissDialog();
        }
        LogicManagerProvider.getStatLogicManager().reportSelectCity(LocaleUtils.getSavedCityId(), LocaleUtils.getCurrentLocaleTag(), "homepage");
    }

    protected void switchCity(String cityId) {
        // The progress dialog is shown before the request starts and is closed by whichever region
        // callback answers.
        if (getActivity() != null && getActivity() instanceof BaseAppActivity) {
            ((BaseAppActivity) getActivity()).showProgressDialog(LocaleUtils.getString(R.string.txt_changing_region));
        }
        // Passing this makes onRegionSwitched or onRegionSwitchFailed the receiver of the result.
        LogicManagerProvider.getRegionLogicManager().switchRegion(cityId, LocaleUtils.getCurrentLocaleTag(), this);
    }

    @Override
    public void onRegionSwitchFailed(final String cityId, String failMsg) {
        if (getActivity() instanceof BaseAppActivity) {
            ((BaseAppActivity) getActivity()).dismissDialog();
        }
        // The positive button receives the failed cityId, and the negative button has no listener,
        // so it only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(LocaleUtils.getString(R.string.dialog_fast_region_switch_failed_title))
                .setPositiveButton(LocaleUtils.getString(R.string.txt_still_switch), new HomeEntryDialogListener(this, cityId))
                .setNegativeButton(LocaleUtils.getString(R.string.txt_cancel), null)
                .create();
        // Back presses cannot dismiss the dialog, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the city bar is handled here; clicks from other views fall through with no effect.
        switch (v.getId()) {
            case R.id.layout_home_city:
                toggleCityPopup();
                break;
        }
    }

    @Override
    public void onFastChangeListChanged() {
        // A changed fast-change list reloads the city bar and passes the new list to the popup.
        loadCities();
    }

    @Override
    public void onCitySelected(String cityId) {
        // The switch is requested before the popup closes, and dismissCityPopup is safe to call
        // even if the popup is already hidden.
        switchCity(cityId);
        dismissCityPopup();
    }

}
