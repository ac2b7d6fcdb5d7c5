/*
 * Drives the party screens as Robolectric activities against the StandIn server, opening each from
 * the Intent the app's own action performer builds. Helpers log a user in, create a party through
 * the party manager, open a detail screen and wait for its relation to load, and read the list
 * rows and dialogs. Each test covers one job: creating from a restaurant, warning on a missing
 * time, the time wheel, the party list and its tabs, a guest's replies, cancelling, editing the
 * title, and the calendar reminder. Waits poll with StandIn.until, or sleep and idle the main
 * looper where a started screen is looked for.
 */
package com.tencent.ibg.ipick.party;

import static com.tencent.ibg.ipick.StandIn.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.LoginListener;
import com.tencent.ibg.ipick.logic.party.callback.CreatePartyParam;
import com.tencent.ibg.ipick.logic.party.callback.PartyCallbackAdapter;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.party.CreatePartyActivity;
import com.tencent.ibg.ipick.ui.activity.party.PartyDetailActivity;
import com.tencent.ibg.ipick.ui.activity.party.PartyListActivity;
import com.tencent.ibg.ipick.ui.activity.party.PartyRecentUserActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.widget.calendar.CalendarPickerView;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.lang.ref.Reference;
import java.lang.reflect.Proxy;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The party screens' jobs, each from where the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PartyJobsTest {

    @Before
    public void server() throws Exception {
        StandIn.server();
        // The region and language are saved before each test, after StandIn.server().
        LocaleUtils.saveLocaleChange("1", "en");
    }

    /**
     * Logs out first, so logging in with another code switches user; the listener proxy returns
     * null from every call, and the wait is on isLoggedIn instead.
     */
    static String login(String code) throws Exception {
        LogicManagerProvider.getAccountLogicManager().logout();
        LogicManagerProvider.getAccountLogicManager().loginWithWechat(code, (LoginListener) Proxy.newProxyInstance(
                LoginListener.class.getClassLoader(), new Class<?>[] {LoginListener.class}, (p, m, a) -> null));
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        return LogicManagerProvider.getAccountLogicManager().getUserId();
    }

    /**
     * Performs the action in a throwaway host activity and returns the Intent it started; the
     * assert fails if the factory does not handle the action.
     */
    static Intent opened(String action, Object content) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionPerformerFactory.performAction(action, content, host));
        return shadowOf(host).getNextStartedActivity();
    }

    /** A party at r1 two days ahead, created through the party manager. */
    static PartyDetail party(String title) throws Exception {
        // Event time in epoch seconds, two days ahead (2 × 86400), with 3600 ahead seconds.
        CreatePartyParam param = new CreatePartyParam(title, System.currentTimeMillis() / 1000 + 2 * 86400);
        param.setRestaurantId("r1");
        param.setAheadSeconds(3600);
        // A one-element array, so the anonymous listener can hand back the created party.
        PartyDetail[] made = new PartyDetail[1];
        PartyCallbackAdapter listener = new PartyCallbackAdapter() {
            @Override
            public void onCreated(PartyDetail party) {
                made[0] = party;
            }
        };
        LogicManagerProvider.getPartyLogicManager().createParty(param, listener);
        StandIn.until(() -> made[0] != null);
        // the app's operations hold their listeners weakly
        Reference.reachabilityFence(listener);
        return made[0];
    }

    /**
     * The adapter behind the pull list's inner ListView.
     */
    static ListAdapter adapter(BasePullListActivity activity) {
        return StandIn.rows(activity.listView.getRefreshableView());
    }

    /**
     * Waits for the cached detail and also its relation, because the detail assertions below read
     * the relation.
     */
    static PartyDetailActivity detail(String partyId) throws Exception {
        PartyDetailActivity activity = Robolectric.buildActivity(PartyDetailActivity.class,
                opened("partydetail", partyId)).setup().get();
        StandIn.until(() -> LogicManagerProvider.getPartyLogicManager().getPartyDetail(partyId) != null
                && LogicManagerProvider.getPartyLogicManager().getPartyDetail(partyId).getmRelation() != null);
        return activity;
    }

    /** The single detail row, as the list draws it. */
    static View row(PartyDetailActivity activity) {
        ListView list = activity.listView.getRefreshableView();
        // getView at position 0 with no recycled view builds a row bound to the current data.
        return adapter(activity).getView(0, null, list);
    }

    /**
     * Clicks the positive button of the latest dialog, then idles the main looper so the work the
     * click posted runs.
     */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next screen of the given type that the activity started, skipping others (a promo alert). */
    static Intent started(Activity from, Class<?> type) {
        // Consumes started Intents in order, discarding those of other types, and returns null
        // once the queue is empty.
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null
                && !type.getName().equals(next.getComponent().getClassName())) {
            }
        return next;
    }

    @Test
    public void partyCreatedFromARestaurantOpensItsDetail() throws Exception {
        login("t1112-creator");
        RestaurantDetailActivity restaurant = Robolectric.buildActivity(RestaurantDetailActivity.class,
                opened("restaurantdetail", "r1")).setup().get();
        // The invite needs the restaurant summary cached first.
        StandIn.until(() -> LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary("r1") != null);
        restaurant.onInvite();
        CreatePartyActivity create = Robolectric.buildActivity(CreatePartyActivity.class,
                started(restaurant, CreatePartyActivity.class)).setup().get();

        ((EditText) create.findViewById(R.id.create_party_topic)).setText("Team dinner");
        // a finger opens the picker: its window is in touch mode, as on a device
        new android.app.Instrumentation().setInTouchMode(true);
        create.findViewById(R.id.create_party_time_selector).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        CalendarPickerView calendar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.date_picker_calendar);
        // the calendar's weeks are drawn, so its days can be tapped
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView weeks = find(calendar, ListView.class);
        assertTrue(weeks.getHeight() > 0);
        // tap the day two days ahead where it is shown: the weeks open on today's, a row is a week number and seven days
        int cell = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7 + 2;
        View week = weeks.getChildAt(cell / 7);
        // Eight slots per row (the week number and seven days); day column c is centred at (c +
        // 1.5) / 8 of the row's width, so column 0 is at 1.5/8.
        float x = week.getWidth() * (cell % 7 + 1.5f) / 8;
        // A down and then an up at the row's vertical centre act as one tap.
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, week.getHeight() / 2f, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, week.getHeight() / 2f, 0));
        // Compared as yyyy-MM-dd, so only the date has to match, not the time.
        assertEquals(String.format("%tF", day), String.format("%tF", calendar.getSelectedDate()));
        confirm();
        create.findViewById(R.id.create_party_remind).performClick();
        // Value 3 in the reminder picker is the choice the test expects to be saved as 3600 ahead
        // seconds.
        find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), NumberPicker.class).setValue(3);
        confirm();
        create.findViewById(R.id.create_party_submit).performClick();
        // counted in real sleeps: the dialogs shown here move the scheduler's clock on
        Intent next = null;
        // At most 500 rounds of idle plus a 30 ms sleep, about 15 seconds.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(30);
            next = started(create, PartyDetailActivity.class);
        }
        assertNotNull(next);
        // This extra asks the detail screen to show its share dialog, which is checked once that
        // screen is built.
        assertTrue(next.hasExtra("KEY_NEED_SHOW_SHARE_DIALOG"));
        PartyDetail saved = LogicManagerProvider.getPartyLogicManager().getPartyDetail(next.getStringExtra("KEY_PARTY_ID"));
        assertEquals("Team dinner", saved.getmTitle());
        assertEquals("r1", saved.getmRestaurantId());
        assertEquals(3600, saved.getmAheadSeconds());
        Calendar when = Calendar.getInstance();
        // 1000L makes the product long before it becomes milliseconds.
        when.setTimeInMillis(saved.getmEventTime() * 1000L);
        assertEquals(day.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
        // The saved time is the picked day at hour 12, since the test never changes the time.
        assertEquals(12, when.get(Calendar.HOUR_OF_DAY));

        PartyDetailActivity detail = Robolectric.buildActivity(PartyDetailActivity.class, next).setup().get();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals("Team dinner", ((TextView) row(detail).findViewById(R.id.partyDetailTitleText)).getText().toString());
    }

    @Test
    public void submitWithoutAFutureTimeOnlyWarns() throws Exception {
        login("t1112-hasty");
        // Opened directly with only a restaurant id, so no time has been picked before submitting.
        CreatePartyActivity create = Robolectric.buildActivity(CreatePartyActivity.class,
                new Intent().putExtra("KEY_RESTAURANT_ID", "r1")).setup().get();
        create.findViewById(R.id.create_party_submit).performClick();
        assertEquals(create.getString(R.string.image_share_past),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After a pause and an idle, no detail screen may have been started.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, started(create, PartyDetailActivity.class));
    }

    @Test
    public void timeWheelPicksMidnightOfTheDayShown() throws Exception {
        // No login here: only the picker dialog and its title are checked.
        CreatePartyActivity create = Robolectric.buildActivity(CreatePartyActivity.class,
                new Intent().putExtra("KEY_RESTAURANT_ID", "r1")).setup().get();
        create.findViewById(R.id.create_party_time_selector).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Takes the title's first "Time: yyyy/MM/dd".length() characters, the label and the date,
        // leaving out the time.
        String day = shadowOf(dialog).getTitle().toString().substring(0, "Time: yyyy/MM/dd".length());
        NumberPicker hours = dialog.findViewById(R.id.time_picker_hour);
        // setValue alone does not call the change listener, so the listener is called by hand with
        // the old value 12 and the new value 0.
        hours.setValue(0);
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 12, hours.getValue());
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith(day + " 00:"));
    }

    @Test
    public void listShowsCreatedPartiesWithCountAndOpensOnTheTabAsked() throws Exception {
        // The user id is the content of the user_part_info action.
        String host = login("t1112-lister");
        PartyDetail made = party("Lunch club");
        PartyListActivity list = Robolectric.buildActivity(PartyListActivity.class, opened("user_part_info", host)).setup().get();
        StandIn.until(() -> adapter(list).getCount() == 1);
        assertEquals(made.getmPartyId(), ((PartyDetail) adapter(list).getItem(0)).getmPartyId());
        // The created-parties tab button shows its count in parentheses.
        assertTrue(((TextView) list.findViewById(R.id.party_list_create_button)).getText().toString().endsWith("(1)"));
        // the replied tab: nothing replied, the empty view shows
        list.findViewById(R.id.party_list_result_button).performClick();
        StandIn.until(() -> list.findViewById(R.id.no_result_view).getVisibility() == View.VISIBLE);

        // the head view's "replied" entry asks for tab 2
        Intent replied = opened("user_part_info", host).putExtra("KEY_PARTY_LIST_FLAG", 2);
        PartyListActivity second = Robolectric.buildActivity(PartyListActivity.class, replied).setup().get();
        assertTrue(((android.widget.RadioButton) second.findViewById(R.id.party_list_result_button)).isChecked());
    }

    @Test
    public void replyChangesTheCountsAndOpensTheParticipants() throws Exception {
        login("t1112-host");
        PartyDetail made = party("Hotpot");
        // The guest logs in after the host has created the party, then opens it.
        login("t1112-guest");
        PartyDetailActivity detail = detail(made.getmPartyId());
        // the host's copy is cached: wait for the guest's own, and for the screen's opening loads to be answered
        StandIn.until(() -> !LogicManagerProvider.getPartyLogicManager().getPartyDetail(made.getmPartyId()).getmRelation().ismIsCreator()
                && StandIn.answered());
        View row = row(detail);
        // The reply buttons are shown to a guest; a creator's row hides them.
        assertEquals(View.VISIBLE, row.findViewById(R.id.partyDetailRsvpGroup).getVisibility());
        // not replied yet: no answer is checked, and "not going" asks first, then counts the guest
        assertEquals(-1, ((android.widget.RadioGroup) row.findViewById(R.id.partyDetailRsvpGroup)).getCheckedRadioButtonId());
        // each reply's answer is read from the row it rebinds: the app's save queue may re-cache an earlier reply late
        row.findViewById(R.id.partyRefuseRadio).performClick();
        confirm();
        StandIn.until(() -> row.findViewById(R.id.partyDetailRefusedUsersView).getVisibility() == View.VISIBLE);
        // Only the digits of the count text are kept before comparing with "2".
        assertEquals("2", ((TextView) row.findViewById(R.id.partyDetailCountText)).getText().toString().replaceAll("\\D", ""));
        // Accepting needs no confirm; it only has to hide the refused list again.
        row.findViewById(R.id.partyAcceptRadio).performClick();
        StandIn.until(() -> row.findViewById(R.id.partyDetailRefusedUsersView).getVisibility() == View.GONE);
        // maybe asks first, then moves the guest from accepted to maybe
        row.findViewById(R.id.partyMaybeRadio).performClick();
        confirm();
        StandIn.until(() -> row.findViewById(R.id.partyDetailUncertainUsersView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.partyDetailAcceptedUsersView).getVisibility());
        // The row must now show maybe as the checked answer.
        assertEquals(R.id.partyMaybeRadio, ((android.widget.RadioGroup) row.findViewById(R.id.partyDetailRsvpGroup)).getCheckedRadioButtonId());

        // Tapping the participants area starts PartyRecentUserActivity.
        row.findViewById(R.id.partyDetailParticipantsLayout).performClick();
        Intent users = started(detail, PartyRecentUserActivity.class);
        PartyRecentUserActivity participants = Robolectric.buildActivity(PartyRecentUserActivity.class, users).setup().get();
        StandIn.until(() -> adapter(participants).getCount() > 0);
        // the host accepted, the guest said maybe, nobody refused
        View lists = adapter(participants).getView(0, null, participants.listView.getRefreshableView());
        assertEquals(View.VISIBLE, lists.findViewById(R.id.party_recent_users_accepted_view).getVisibility());
        assertEquals(View.VISIBLE, lists.findViewById(R.id.party_recent_users_uncertain_view).getVisibility());
        assertEquals(View.GONE, lists.findViewById(R.id.party_recent_users_refused_view).getVisibility());
    }

    @Test
    public void creatorCancelsAndTheDetailShowsItCancelled() throws Exception {
        login("t1112-canceller");
        PartyDetail made = party("Picnic");
        PartyDetailActivity detail = detail(made.getmPartyId());
        View row = row(detail);
        // The creator's row has no reply buttons.
        assertEquals(View.GONE, row.findViewById(R.id.partyDetailRsvpGroup).getVisibility());
        row.findViewById(R.id.partyCancelPartyText).performClick();
        confirm();
        // Waits for the status icon to appear after the cancel is confirmed.
        StandIn.until(() -> row.findViewById(R.id.party_detail_statusIcon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.partyCancelPartyText).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.uilib_navigationbar_rightbtn_layout).getVisibility());
    }

    @Test
    public void creatorEditsTheTitleFromTheDetailAndTheDetailShowsIt() throws Exception {
        login("t1112-editor");
        PartyDetail made = party("Brunch");
        PartyDetailActivity detail = detail(made.getmPartyId());
        // The navigation bar's right button opens the edit screen.
        detail.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        Intent edit = started(detail, CreatePartyActivity.class);
        CreatePartyActivity create = Robolectric.buildActivity(CreatePartyActivity.class, edit).setup().get();
        EditText title = create.findViewById(R.id.create_party_topic);
        assertEquals("Brunch", title.getText().toString());
        title.setText("Late brunch");
        create.findViewById(R.id.create_party_submit).performClick();
        // The edit screen reports RESULT_OK; the result is then delivered to the detail screen by
        // hand, so it reloads and shows the new title.
        StandIn.until(() -> shadowOf(create).getResultCode() == Activity.RESULT_OK);
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, null);
        StandIn.until(() -> "Late brunch".equals(((TextView) row(detail).findViewById(R.id.partyDetailTitleText)).getText().toString()));
    }

    @Test
    public void creatorsDetailPutsTheReminderInTheCalendarAndTellsTheServer() throws Exception {
        login("t1112-reminded");
        PartyDetail made = party("Birthday");
        android.content.ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        // The calendars query returns OneCalendar, so the app finds one calendar to insert into.
        shadowOf(resolver).setCursor(com.tencent.ibg.ipick.util.CalendarUtil.calendarsUri, new OneCalendar());
        detail(made.getmPartyId());
        // the event and its reminder, then the answer to the event id the app sends the server (updatePartyNotify)
        StandIn.until(() -> shadowOf(resolver).getInsertStatements().size() == 2 && StandIn.answered());
        assertEquals("Birthday", shadowOf(resolver).getInsertStatements().get(0).getContentValues().getAsString("title"));
        // 60 minutes, which is the party's 3600 ahead seconds divided by 60.
        assertEquals(60L, (long) shadowOf(resolver).getInsertStatements().get(1).getContentValues().getAsLong("minutes"));
        // the server keeps the event id for this device: the next detail carries it
        PartyDetail[] again = new PartyDetail[1];
        PartyCallbackAdapter listener = new PartyCallbackAdapter() {
            @Override
            public void onDetailLoaded(PartyDetail party) {
                again[0] = party;
            }
        };
        LogicManagerProvider.getPartyLogicManager().requestPartyDetail(made.getmPartyId(), listener);
        StandIn.until(() -> again[0] != null);
        Reference.reachabilityFence(listener);
        // The refetched detail's relation carries one notify entry.
        assertEquals(1, again[0].getmRelation().getmNotifyInfo().size());
    }

    /** The calendar provider's one calendar account. */
    static class OneCalendar extends org.robolectric.fakes.BaseCursor {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            return 0;
        }

        @Override
        public String getString(int column) {
            return "1";
        }

        /**
         * Close does nothing, and isClosed stays false.
         */
        @Override
        public void close() {
        }

        @Override
        public boolean isClosed() {
            return false;
        }
    }
}
