/*
 * Builds the account page: an expandable list fed by UserDetailEntryAdapter, message and settings
 * buttons, a system-message badge, a refresh button, a footer that pads the list down to the
 * screen bottom, and a loading tip that fades in and out. Account and new-message listeners are
 * added in onCreate and removed in onDestroy. A contacts-data observer is registered in each
 * onResume and unregistered in onPause. Adapter data is reloaded when the page becomes visible,
 * resumes while visible, or the user logs in. Background refreshes are posted to refreshHandler as
 * message 1 with a 100 ms delay and handled by UserDetailHandler.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.AccountStateListener;
import com.tencent.ibg.ipick.logic.message.logic.NewMessageListener;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadFragment;
import com.tencent.ibg.ipick.ui.activity.search.SearchTipsRefreshListener;
import com.tencent.ibg.ipick.ui.activity.setting.SettingActivity;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsPopup;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.VersionCheck;
import com.tencent.ibg.mobileanalytics.library.util.Logger;

/**
 * Account profile fragment. Entry point for user's functional modules.
 */
public class UserDetailEntryLazyFragment extends BaseLazyLoadFragment implements View.OnClickListener, AccountStateListener, NewMessageListener, SearchTipsRefreshListener {

    protected ExpandableListView expandableList;
    protected ImageView footerView;
    protected TextView loadingTip;
    protected TextView refreshButton;
    protected ImageView messageButton;
    protected ImageView settingsButton;
    protected ImageView systemMsgIcon;
    protected UserDetailEntryAdapter adapter;
    /**
     * Replaced on every onResume, so the onPause unregister always targets the latest
     * registration.
     */
    private UserDetailContentObserver contactsObserver;
    private UserDetailObserverRegistrar contactsRegistry = new UserDetailObserverRegistrar(this);
    /**
     * Non-null only while the guidance popup is showing; releaseGuidance dismisses it and clears
     * the field.
     */
    private GuidanceTipsPopup guidanceView;
    protected boolean isScrolling;
    /**
     * Cleared by resetSuccessDialogShown.
     */
    boolean successDialogShown = false;
    protected AbsListView.OnScrollListener scrollListener = new UserDetailScrollListener(this);

    /**
     * All background refresh requests use message code 1, so removeMessages(1) cancels any pending
     * one.
     */
    private Handler refreshHandler = new UserDetailHandler(this);

    /**
     * The visibility check stops a repeat call from replaying the fade. clearAnimation drops any
     * running fade before the 500 ms fade-out starts.
     */
    protected void hideLoadingTip() {
        if (loadingTip.getVisibility() != View.GONE) {
            loadingTip.setVisibility(View.GONE);
            loadingTip.clearAnimation();
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            loadingTip.startAnimation(animation);
        }
    }

    /**
     * Mirror of hideLoadingTip: a 500 ms fade from transparent to opaque, run only when the tip is
     * not already visible.
     */
    protected void showLoadingTip() {
        if (loadingTip.getVisibility() != View.VISIBLE) {
            loadingTip.setVisibility(View.VISIBLE);
            loadingTip.clearAnimation();
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            loadingTip.startAnimation(animation);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_user_detail_entry;
    }

    @Override
    protected void initView(View view) {
        // The scroll listener is attached before the adapter is set.
        expandableList = (ExpandableListView) view.findViewById(R.id.eListView);
        expandableList.setOnScrollListener(scrollListener);
        adapter = new UserDetailEntryAdapter(getActivity(), this);
        expandableList.setAdapter(adapter);

        loadingTip = (TextView) view.findViewById(R.id.loading_tip);

        messageButton = (ImageView) view.findViewById(R.id.messageBtn);
        settingsButton = (ImageView) view.findViewById(R.id.settingBtn);
        systemMsgIcon = (ImageView) view.findViewById(R.id.systemMsgIcon);

        footerView = (ImageView) view.findViewById(R.id.footerView);

        refreshButton = (TextView) view.findViewById(R.id.upgrade);

        // The badge starts from the message manager's current state; onNewMessage updates it
        // later.
        boolean isShowMsgIco = LogicManagerProvider.getMessageLogicManager().hasNewSystemMessage();
        systemMsgIcon.setVisibility(isShowMsgIco ? View.VISIBLE : View.GONE);

        refreshButton.setOnClickListener(this);
        systemMsgIcon.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

        // Only the groups the adapter holds right after construction are expanded here; refreshAll
        // expands any added later.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableList.expandGroup(i);
        }

        // The guidance popup appears once per saved key version. xOffset right-aligns it: on a
        // 1080 px wide screen with a 600 px guide, xOffset is 480. The negative y offset lifts it
        // by one item spacing. Saving the key afterwards suppresses it until the version check
        // fails again.
        if (VersionCheck.isKeyVersionMismatch("UserDetailEntryLazyFragment")) {
            guidanceView = GuidanceTipsPopup.create(getActivity());
            int screenWidth = DeviceInfo.getScreenWidth(getActivity());
            int xOffset = screenWidth - getResources().getDimensionPixelSize(R.dimen.dimen_guide_width);
            int yOraw = getResources().getDimensionPixelSize(R.dimen.common_dimen_item_spacing);
            guidanceView.showText(LocaleUtils.getString(R.string.guidance_msg), xOffset).showBelowOffset(messageButton, -yOraw, 0);
            VersionCheck.saveKeyVersion("UserDetailEntryLazyFragment");
        }

        expandableList.setOnGroupClickListener(new UserDetailGroupClickListener(this));


        // The first background refresh is scheduled only when there are groups to show and a user
        // is logged in.
        if (adapter.getGroupCount() > 0 && LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            scheduleBackgroundRefresh();
        }
    }

    /**
     * Sends message 1 after 100 ms. Removing any pending message 1 first means several calls
     * within that window produce a single refresh.
     */
    private void scheduleBackgroundRefresh() {

        Logger.debug("userPage", "EVENT_REFRESH_BG send");

        Message message = new Message();
        message.what = 1;
        refreshHandler.removeMessages(1);
        refreshHandler.sendMessageDelayed(message, 100);
    }


    /**
     * While logged in, sizes the footer so the list plus footer reach the screen bottom; when
     * logged out, hides the footer. With more than two visible rows, the last visible row's bottom
     * is used instead of the list's own bottom. With no visible rows or a zero height, the footer
     * is hidden.
     */
    final void updateFooterHeight() {
        if (footerView != null) {
            if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
                int numVisibleChildren = expandableList.getChildCount();
                int listHeight = expandableList.getBottom();
                if (numVisibleChildren > 2) {
                    listHeight = expandableList.getChildAt(numVisibleChildren - 1).getBottom();
                }
                if (numVisibleChildren == 0) {
                    footerView.setVisibility(View.GONE);
                    return;
                }
                if (listHeight == 0) {
                    footerView.setVisibility(View.GONE);
                    return;
                }
                ViewGroup.LayoutParams footerParams = footerView.getLayoutParams();
                // A detached fragment returns here before the screen height is read, leaving the
                // footer unchanged and skipping hideTipWhenAtTop.
                if (getActivity() == null) {
                    return;
                }
                // footer fills the space between the last list item and the bottom of the screen
                footerParams.height = DeviceInfo.getScreenHeight(getActivity()) - listHeight;
                footerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                footerView.setLayoutParams(footerParams);
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }

            // Runs after each footer update, so a tip left over from a refresh is hidden once the
            // list sits at the top.
            hideTipWhenAtTop();
        }
    }

    public void hideTipWhenAtTop() {
        if (expandableList != null && expandableList.getFirstVisiblePosition() == 0) {
            hideLoadingTip();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both listeners stay registered for the fragment's whole life and are removed in
        // onDestroy.
        LogicManagerProvider.getAccountLogicManager().addAccountStateListener(this);
        LogicManagerProvider.getMessageLogicManager().addNewMessageListener(this);
    }

    @Override
    public void onDestroy() {

        // Cancels any pending background refresh so the handler does not run after the fragment is
        // destroyed.
        refreshHandler.removeMessages(1);

        Logger.debug("userPage", "EVENT_REFRESH_BG destory");

        LogicManagerProvider.getAccountLogicManager().removeAccountStateListener(this);
        LogicManagerProvider.getMessageLogicManager().removeNewMessageListener(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // adapter is null until initView runs, so a visibility change before the view exists
            // reloads nothing. Guests never trigger a reload.
            if (LogicManagerProvider.getAccountLogicManager().isLoggedIn() && adapter != null) {
                adapter.reloadData();
            }
        } else {
            releaseGuidance();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The observer posts onChange calls to a Handler created on this thread; it watches
        // contacts data only while the fragment is resumed.
        contactsObserver = new UserDetailContentObserver(this, new Handler());

        contactsRegistry.registerObserver(ContactsContract.Data.CONTENT_URI, contactsObserver);

        // Checked against the visibility hint so that a resumed but hidden page does not reload;
        // setUserVisibleHint covers the moment it becomes visible.
        if (getUserVisibleHint()) {
            if (LogicManagerProvider.getAccountLogicManager().isLoggedIn() && adapter != null) {
                adapter.reloadData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseGuidance();

        if (contactsObserver != null && contactsRegistry != null) {
            contactsRegistry.unregisterObserver(contactsObserver);
        }
    }

    private void releaseGuidance() {
        if (guidanceView != null) {
            guidanceView.dismiss();
            guidanceView = null;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLoggedIn() {
        // The waiting dialog is shown only when the page is visible and the activity can show
        // dialogs. A null activity returns before the reload below.
        if (getUserVisibleHint()) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity() instanceof DialogController) {
                ((DialogController) getActivity())
                        .showProgressDialog(LocaleUtils.getString(R.string.waiting));
            }
        }

        if (adapter != null) {
            adapter.reloadData();
        }
    }

    @Override
    public void onLoggedOut() {
        if (adapter != null) {
            // The tip is hidden at once, without a fade. Because the user is now logged out,
            // updateFooterHeight hides the footer.
            loadingTip.setVisibility(View.GONE);
            adapter.resetToGuest();
            adapter.notifyDataSetChanged();
            updateFooterHeight();
        }
    }

    /**
     * Updates the refresh button, expands any group still collapsed (for example, one added by new
     * data), then schedules another background refresh.
     */
    public void refreshAll() {
        updateBindHint();
        if (adapter != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (!expandableList.isGroupExpanded(i)) {
                    expandableList.expandGroup(i);
                }
            }
        }

        scheduleBackgroundRefresh();
    }


    @Override
    public void resetSuccessDialogShown() {
        successDialogShown = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upgrade:
                // The refresh button reloads only for a logged-in user with an adapter; otherwise
                // the click does nothing.
                if (LogicManagerProvider.getAccountLogicManager().isLoggedIn() && adapter != null) {
                    adapter.reloadData();
                }
                break;
            case R.id.messageBtn:
            // The message button and the badge share one path: the analytics event, then the
            // message screen.
            case R.id.systemMsgIcon:
                AnalyticsEvents.trackUserPageMsgIcon();
                openMessages();
                break;
            case R.id.settingBtn:
                openSettings();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewMessage(String type) {
        // Only "systemmsg" events touch the badge. The manager is queried again rather than
        // assuming the new message is unread.
        if ("systemmsg".equals(type) && systemMsgIcon != null) {
            boolean isShowMsgIco = LogicManagerProvider.getMessageLogicManager().hasNewSystemMessage();
            systemMsgIcon.setVisibility(isShowMsgIco ? View.VISIBLE : View.GONE);
        }
    }

    protected void openSettings() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        getActivity().startActivity(intent);
    }

    protected void openMessages() {
        ActionPerformerFactory.performAction("message", null, getActivity());
    }

    /**
     * The refresh button is visible only while logged in with no cached user detail for the
     * current id; a guest never sees it.
     */
    private void updateBindHint() {
        if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            String userId = LogicManagerProvider.getAccountLogicManager().getUserId();
            if (LogicManagerProvider.getUserLogicManager().getUserDetail(userId) == null) {
                refreshButton.setVisibility(View.VISIBLE);
            } else {
                refreshButton.setVisibility(View.GONE);
            }
        } else {
            refreshButton.setVisibility(View.GONE);
        }
    }
}
