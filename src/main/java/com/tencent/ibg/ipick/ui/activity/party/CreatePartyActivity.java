/*
 * Runs the form for creating a party at a restaurant, or for editing an existing party when the
 * KEY_IS_EDIT_MODE extra is true. onCreate reads the extras and cached restaurant and party data,
 * then builds the navigation bar and views, filling them from the party when editing. Helper
 * listeners in this package write to package-private fields: DateSelectListener sets
 * eventCalendar, ReminderListener sets reminderIndex, and CancelClickListener reads editMode. On
 * submit, a future event time leads to a CreatePartyParam built from the title, eventCalendar and
 * reminderSeconds[reminderIndex]. That request is sent to the party logic manager with
 * CreatePartyCallback.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.callback.CreatePartyParam;
import com.tencent.ibg.ipick.logic.party.callback.PartyCallbackAdapter;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager.ChooseRestaurantType;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.ui.view.party.picker.ReminderDurationPicker;
import com.tencent.ibg.ipick.ui.view.party.picker.TimePickerDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CreatePartyActivity extends BaseAppActivity implements
		View.OnClickListener {

	/**
	 * Built by buildPartyRequest just before each create or update call, and rebuilt on every
	 * submit.
	 */
	private CreatePartyParam pendingParty;
	private RestaurantSummary restaurant;
	/**
	 * The party being edited. It is loaded in loadArguments only when the edit-mode extra is
	 * present, otherwise it stays null.
	 */
	PartyDetail partyDetail;

	private NetworkImageView restaurantImageView;
	TextView timeTextView;
	private EditText titleEditText;
	TextView restaurantTextView;
	TextView reminderTextView;
	Button submitButton;
	ReminderDurationPicker reminderDialog;

	/**
	 * The event moment in milliseconds. It starts as the current moment at load time, so a new
	 * party submitted without picking a time fails isEventInFuture.
	 */
	Calendar eventCalendar;
	/**
	 * An index into reminderSeconds, not a number of seconds. It defaults to 0, the 300-second
	 * entry.
	 */
	int reminderIndex;
	String restaurantId;
	/**
	 * Reminder lead times offered, in seconds: 5, 15 and 30 minutes, 1 and 2 hours, and 1 and 2
	 * days.
	 */
	private int[] reminderSeconds = new int[] { 300, 900,
			1800, 3600, 7200, 86400, 172800 };
	boolean editMode = false;

	/**
	 * One watcher is shared by the title, time and restaurant fields.
	 */
	private TextWatcher textWatcher = new PartyTextWatcher(this);

	protected View.OnClickListener navigationClickListener = new CancelClickListener(this);

	@Deprecated
	protected ShareDialogListener shareListener = new CreatePartyShareListener(this);

	private PartyCallbackAdapter partyCallback = new CreatePartyCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Pans the window to keep the focused field visible when the keyboard opens, instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_create_party);

        // Must run before the view setup below, which reads editMode, restaurant and partyDetail.
        loadArguments();

        initNavigationBar();
        initViews();
	}

	protected void loadArguments() {
		// 输入的餐厅(新建或编辑活动时输入)
		if (this.getIntent().hasExtra("KEY_RESTAURANT_ID")) {
			// If the extra is absent, restaurant stays null; later code checks it before use.
			restaurantId = this.getIntent().getStringExtra("KEY_RESTAURANT_ID");
			restaurant = LogicManagerProvider.getRestaurantLogicManager()
					.getRestaurantSummary(restaurantId);
		}

		// 是否编辑模式
		if (this.getIntent().hasExtra("KEY_IS_EDIT_MODE")) {
			// editMode follows the extra's value, but the party is loaded whenever the extra
			// exists, even if its value is false.
			editMode = this.getIntent().getBooleanExtra("KEY_IS_EDIT_MODE", false);

			// 调取活动信息
			String partyId = this.getIntent().getStringExtra("KEY_PARTY_ID");
			this.partyDetail = LogicManagerProvider.getPartyLogicManager()
					.getPartyDetail(partyId);
		}

		eventCalendar = Calendar.getInstance();

		if (this.partyDetail != null) {
			// The party's event time is stored in seconds, so it is multiplied by 1000 for the
			// Calendar's milliseconds.
			eventCalendar.setTimeInMillis(1000L * this.partyDetail.getmEventTime());

			// Maps the saved lead time back to its option; for example, 3600 seconds matches index
			// 3. A value not in the list leaves the index at 0.
			for (int i = 0; i < reminderSeconds.length; i++) {
				if (this.partyDetail.getmAheadSeconds() == reminderSeconds[i]) {
					reminderIndex = i;
					break;
				}
			}
		}
	}

	protected void initNavigationBar() {
		NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
		navigationBar.getTitleView().setTextColor(Color.BLACK);
		navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemType.IC_CLOSE));
		navigationBar.setLeftClickListener(navigationClickListener);

		if (editMode) {
			navigationBar.setTitleResId(R.string.edit_party);
		}
		else {
			navigationBar.setTitleResId(R.string.create_party);
		}
	}

	private void initViews() {
		restaurantImageView = (NetworkImageView) findViewById(R.id.create_party_img);
		timeTextView = (TextView) findViewById(R.id.create_party_time_selector);
		titleEditText = (EditText) findViewById(R.id.create_party_topic);
		restaurantTextView = (TextView) findViewById(R.id.create_party_restaurants);
		reminderTextView = (TextView) findViewById(R.id.create_party_remind);
		submitButton = (Button) findViewById(R.id.create_party_submit);

		// This activity's onClick dispatches on view id for all four views.
		submitButton.setOnClickListener(this);
		timeTextView.setOnClickListener(this);
		restaurantTextView.setOnClickListener(this);
		reminderTextView.setOnClickListener(this);

		if (editMode) {
			submitButton.setText(getString(R.string.save));
		}
		else {
			submitButton.setText(getString(R.string.create));
		}

		titleEditText.addTextChangedListener(textWatcher);
		timeTextView.addTextChangedListener(textWatcher);
		restaurantTextView.addTextChangedListener(textWatcher);

		// 默认提醒时间 - 活动前五分钟
		reminderTextView.setHint(TimeFormatter.formatDurationSeconds(reminderSeconds[0]));

		// The passed-in restaurant fills the card first; in edit mode bindPartyDetail below may
		// overwrite it with the party's own restaurant.
		if (restaurant != null) {
			restaurantTextView.setText(restaurant.getmName()
					+ "\n" + restaurant.getmLocation());
			restaurantImageView.loadImage(ImageUrlUtils.withSize480(restaurant
					.getmPicUrl()));
		}

		if (partyDetail != null) {
			this.bindPartyDetail(partyDetail);
		}
	}

	/**
	 * Fills the form from an existing party. The time uses time_format_5, while dates picked later
	 * are shown with time_format_4 in showDate.
	 */
	private void bindPartyDetail(PartyDetail partyDetail) {
		titleEditText.setText(partyDetail.getmTitle());

		SimpleDateFormat df = new SimpleDateFormat(getString(R.string.time_format_5));
		timeTextView.setText(df.format(1000L * partyDetail.getmEventTime()));

		if (partyDetail.getmRestaurantSummary() != null) {
			restaurantTextView.setText(partyDetail.getmRestaurantSummary().getmName()
					+ "\n" + partyDetail.getmRestaurantSummary().getmLocation());
			restaurantImageView.loadImage(ImageUrlUtils.withSize480(partyDetail.getmRestaurantSummary()
					.getmPicUrl()));
		}

		// Shows the saved lead time directly, even if it is not one of the reminderSeconds
		// options.
		reminderTextView.setText(TimeFormatter.formatDurationSeconds((int) partyDetail.getmAheadSeconds()));
	}

	@Override
	public void onClick(View arg0) {
		// View ids not listed fall through with no action.
		switch (arg0.getId()) {
			// Event Create
			case R.id.create_party_submit:
				// A past or current time shows a dialog and sends nothing.
				if (isEventInFuture()) {
					if(!editMode) {
						this.createParty();
					}
					else {
						this.saveParty();
					}
				}
				break;

			// Event Datetime
			case R.id.create_party_time_selector:
				this.showDatePicker();
				break;

			// Restaurant
			case R.id.create_party_restaurants:
				// onActivityResult reads a picked restaurant back under request code 21.
				ActionPerformerFactory.performAction("search_tips",
						ChooseRestaurantType.GO_FOR_PICK, this);
				break;

			// Remind duration
			case R.id.create_party_remind:
				this.showReminderPicker();
				break;
		}
	}

	/**
	 * Create Party
	 */
	private void createParty() {
		// 统计
		AnalyticsTracker.getInstance().trackRestaurantAction(this, restaurantId,
				"invite");

		this.buildPartyRequest();
		if (pendingParty != null) {
			showProgressDialog(this.editMode ? LocaleUtils.getString(R.string.edit_party)
					: LocaleUtils.getString(R.string.creating));

			// Create sends no party id; saveParty sends the same request through updateParty
			// together with the edited party's id.
			LogicManagerProvider.getPartyLogicManager().createParty(pendingParty,
					this.partyCallback);
		}
	}

	/**
	 * Save Party
	 */
	private void saveParty() {
		// 统计
		AnalyticsTracker.getInstance().trackPartyAction(this, partyDetail.getmPartyId(),
				"save");

		this.buildPartyRequest();
		if (pendingParty != null) {
			showProgressDialog(this.editMode ? LocaleUtils.getString(R.string.edit_party)
					: LocaleUtils.getString(R.string.creating));

			LogicManagerProvider.getPartyLogicManager().updateParty(partyDetail.getmPartyId(),
					pendingParty, this.partyCallback);
		}
	}

	/**
	 * Compares against the clock at submit time, so a time that was valid when picked can be stale
	 * by submit.
	 */
	private boolean isEventInFuture() {
		// 判断是否是未来时间
		if (eventCalendar.getTimeInMillis() <= System.currentTimeMillis()) {
			showPastTimeDialog();
			return false;
		}

		return true;
	}

	private void showPastTimeDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.tip)
				.setMessage(R.string.image_share_past)
				.setPositiveButton(R.string.ok, null)
				.create().show();
	}

	/**
	 * The title falls back to the party_title string when the field is empty. The time is cut to
	 * whole seconds; for example, 1,700,000,000,999 ms becomes 1,700,000,000.
	 */
	private void buildPartyRequest() {
		String eventTitle = getString(R.string.party_title);
		if (!TextUtils.isEmpty(titleEditText.getText().toString())) {
			eventTitle = titleEditText.getText().toString();
		}

		pendingParty = new CreatePartyParam(eventTitle, eventCalendar.getTimeInMillis()/1000);
		// The lead time comes from the chosen option; for example, index 4 sends 7200.
		pendingParty.setAheadSeconds(reminderSeconds[reminderIndex]);

		// A restaurant that was picked or passed in wins. Otherwise an edited party keeps its
		// existing restaurant id, and a new party with neither sends none.
		if (restaurant == null) {
			if (partyDetail != null) {
				pendingParty.setRestaurantId(partyDetail.getmRestaurantId());
			}
		}
		else {
			pendingParty.setRestaurantId(restaurant.getmRestaurantId());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Resets the shared choose type to GO_TO_DETAIL for request 21 whatever the result,
		// including a cancel.
		if (requestCode == 21) {
			ChooseRestaurantTypeManager.getInstance().setRestaurantType(ChooseRestaurantType.GO_TO_DETAIL);
		}

		if(resultCode == Activity.RESULT_OK && requestCode == 21){
			restaurantId = data.getStringExtra("KEY_RESTAURANT_ID");
			restaurant = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(restaurantId);
			// restaurantId is replaced even when no summary is found, but the card is updated only
			// when one is found.
			if(restaurant != null){
				restaurantTextView.setText(restaurant.getmName() + "\n" + restaurant.getmLocation());
				restaurantImageView.loadImage(ImageUrlUtils.withSize480(restaurant.getmPicUrl()));
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back does the same as the close button but logs no analytics event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideKeyboard();
			finishWithAnim();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	protected void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Called by DateSelectListener after it updates eventCalendar.
	 */
	void showDate(Date date) {
		SimpleDateFormat df = new SimpleDateFormat(getString(R.string.time_format_4));
		timeTextView.setText(df.format(date));
	}

	public void showReminderPicker() {
		// The picker and its listener are created once and reused; each show preselects the
		// current reminderIndex.
		if (reminderDialog == null) {
			reminderDialog = ReminderDurationPicker.newInstance(this);
			reminderDialog.setListener(new ReminderListener(this));
		}

		reminderDialog.show(reminderIndex);
	}

	public void showDatePicker() {
		// Passes the edited party's event time in seconds, or 0 for a new party. A fresh picker is
		// built on each call.
		TimePickerDialog.newInstance(this, partyDetail == null ? 0L : partyDetail.getmEventTime())
				.setListener(new DateSelectListener(this))
				.show();
	}

	/**
	 * Opens the detail screen with the share flag, which PartyDetailActivity checks only for
	 * presence before showing its share dialog. It then finishes this form, so back skips it.
	 */
	void openPartyDetail(String partyId) {
		Intent intent = new Intent(getApplicationContext(), PartyDetailActivity.class);
		intent.putExtra("KEY_PARTY_ID", partyId);
		intent.putExtra("KEY_NEED_SHOW_SHARE_DIALOG", true);
		startActivity(intent);
		finish();
	}

}
