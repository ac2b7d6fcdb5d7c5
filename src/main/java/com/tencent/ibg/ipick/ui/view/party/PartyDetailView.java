/*
 * Shows one party's details and turns taps on it into party actions. onFinishInflate finds the
 * child views and sends their clicks to onClick. bind copies a PartyDetail into those views and
 * picks the controls that the creator or an invitee sees. onClick then acts on the stored
 * partyDetail to share, reply, cancel, or open the restaurant or participant screens. Accept
 * replies at once through the party logic manager with requestListener, while refuse and maybe go
 * through one reused confirmation dialog whose message follows pendingState. Clicks before the
 * first bind do nothing, because each action checks partyDetail first.
 */
package com.tencent.ibg.ipick.ui.view.party;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.imagemanager.NetworkImageView;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.callback.PartyCallbackAdapter;
import com.tencent.ibg.ipick.logic.party.database.module.PartyDetail;
import com.tencent.ibg.ipick.logic.party.database.module.PartyUserRelation;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;
import com.tencent.ibg.ipick.logic.share.api.ShareJsonBuilder;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.party.PartyRecentUserActivity;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;
import com.tencent.ibg.ipick.util.ImageUrlUtils;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.ipick.util.WebUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.Date;

public class PartyDetailView extends RelativeLayout implements View.OnClickListener, DataViewBinder{
	private NetworkImageView restaurantImage;
	private TextView restaurantNameText;
	private TextView restaurantLocationText;
	private TextView titleText;
	private TextView authorText;
	private TextView participantsText;
	private TextView dateText;
	private TextView countText;
    private RadioGroup rsvpGroup;
	private RadioButton acceptRadio;
	private RadioButton refuseRadio;
	private RadioButton maybeRadio;
	private Button shareButton;
	private TextView cancelText;
	private PartyRecentUsersView acceptedUsersView;
	private PartyRecentUsersView refusedUsersView;
	private PartyRecentUsersView uncertainUsersView;

    private ImageView statusIcon;

	/**
	 * Built with this view and passed to replyParty when the user accepts.
	 */
	PartyCallbackAdapter requestListener = new PartyDetailHandler(this);
	
	/**
	 * Built with this view and handed to ShareDialog as its stat listener each time shareParty
	 * builds a dialog.
	 */
	protected ShareDialogListener shareListener = new ShareListener(this); 
	
	/**
	 * Holds the last item given to bind. It stays null until a PartyDetail is bound, which is why
	 * every click branch tests it.
	 */
	PartyDetail partyDetail;

	public PartyDetailView(Context context) {
		super(context);
	}

	public PartyDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PartyDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// findViewById returns null for an id missing from the inflated layout, and the
		// setOnClickListener calls below would then throw, so every id used here must exist in
		// that layout.
		this.restaurantImage = (NetworkImageView) findViewById(R.id.partyDetailRestaurantImage);
		this.statusIcon = (ImageView) findViewById(R.id.party_detail_statusIcon);
		this.restaurantNameText = (TextView) findViewById(R.id.partyDetailRestaurantNameText);
		this.restaurantLocationText = (TextView) findViewById(R.id.partyDetailRestaurantAddressText);
		this.titleText = (TextView) findViewById(R.id.partyDetailTitleText);
		this.authorText = (TextView) findViewById(R.id.partyDetailAuthorText);
		this.participantsText = (TextView) findViewById(R.id.partyDetailParticipantsText);
		this.dateText = (TextView) findViewById(R.id.partyDetailDateText);
		this.countText = (TextView) findViewById(R.id.partyDetailCountText);
		this.rsvpGroup =(RadioGroup) findViewById(R.id.partyDetailRsvpGroup);
		this.acceptRadio = (RadioButton) findViewById(R.id.partyAcceptRadio);
		this.refuseRadio = (RadioButton) findViewById(R.id.partyRefuseRadio);
		this.maybeRadio = (RadioButton) findViewById(R.id.partyMaybeRadio);
		this.shareButton =  (Button) findViewById(R.id.partyInviteBt); 
		this.cancelText = (TextView) findViewById(R.id.partyCancelPartyText);
		this.acceptedUsersView = (PartyRecentUsersView) findViewById(R.id.partyDetailAcceptedUsersView);
		this.refusedUsersView = (PartyRecentUsersView) findViewById(R.id.partyDetailRefusedUsersView);
		this.uncertainUsersView = (PartyRecentUsersView) findViewById(R.id.partyDetailUncertainUsersView);
	
		// All these views share this one listener, and onClick tells them apart by view id.
		shareButton.setOnClickListener(this);
		acceptRadio.setOnClickListener(this);
		refuseRadio.setOnClickListener(this);
		maybeRadio.setOnClickListener(this);
		cancelText.setOnClickListener(this);
        findViewById(R.id.party_detail_restaurant_layout).setOnClickListener(this);
        // the participants row opens the participant list (onClick)
        findViewById(R.id.partyDetailParticipantsLayout).setOnClickListener(this);
	}
	
	@Override
	public void bind(DataViewItem dataViewItem) {
		// Null and other item types are ignored, leaving the previous binding and partyDetail in
		// place.
		if  (null == dataViewItem || !(dataViewItem instanceof PartyDetail)) {
			return;
		}
		partyDetail = (PartyDetail)dataViewItem;

        // Sharing is allowed only while the party is alive, so cancelled or expired parties get a
        // disabled share button.
        shareButton.setEnabled(partyDetail.isAlive());

        if (null != partyDetail.getmAuthor()) {
			authorText.setText(LocaleUtils.getString(R.string.party_sponsor) + partyDetail.getmAuthor().getmNick());
		}

        // The status badge is hidden while the party is alive; otherwise it shows the cancel tag
        // or the expired tag image.
        if (partyDetail.isAlive()) {
            statusIcon.setVisibility(GONE);
        } else if (partyDetail.isCancelled()) {
            statusIcon.setVisibility(VISIBLE);
            statusIcon.setImageResource(R.drawable.picknavi_list_icon_tag_cancel);
        } else if (partyDetail.isExpired()){
            statusIcon.setVisibility(VISIBLE);
            statusIcon.setImageResource(R.drawable.picknavi_list_icon_tag_over);
        }

		// Creator view: the share button is shown, the RSVP radios are hidden, and the cancel link
		// is shown only while the party is still alive.
		if (partyDetail.getmRelation() != null && partyDetail.getmRelation().ismIsCreator()) {
			shareButton.setVisibility(VISIBLE);
			rsvpGroup.setVisibility(GONE);
            if (partyDetail.isAlive()) {
                cancelText.setVisibility(VISIBLE);
            } else {
                cancelText.setVisibility(GONE);
            }
		} else if (partyDetail.getmRelation() != null) {
			cancelText.setVisibility(GONE);
			shareButton.setVisibility(GONE);

            if (partyDetail.isAlive()) {
                rsvpGroup.setVisibility(VISIBLE);
            } else {
                rsvpGroup.setVisibility(GONE);
            }
			// relation state: 0 = refused, 1 = accepted, 2 = maybe
			switch (partyDetail.getmRelation().getmState()) {
				case PartyUserRelation.RELATION_NO:
					refuseRadio.setChecked(true);
					break;
				case PartyUserRelation.RELATION_YES:
					acceptRadio.setChecked(true);
					break;
				case PartyUserRelation.RELATION_MAYBE:
					maybeRadio.setChecked(true);
					break;
				// An unrecognised state clears all three radios so that none looks chosen.
				default:
					acceptRadio.setChecked(false);
					maybeRadio.setChecked(false);
					refuseRadio.setChecked(false);
					break;
			}

            // Replies stay possible until ismExpired() reports true, whatever visibility was
            // chosen for the group above.
            maybeRadio.setEnabled(!partyDetail.ismExpired());
            refuseRadio.setEnabled(!partyDetail.ismExpired());
            acceptRadio.setEnabled(!partyDetail.ismExpired());
		}
        // The restaurant name, location and the withSize480 form of the picture URL are set only
        // when a summary exists.
        if (partyDetail.getmRestaurantSummary() != null) {
		    restaurantNameText.setText(partyDetail.getmRestaurantSummary().getmName());
		    restaurantLocationText.setText(partyDetail.getmRestaurantSummary().getmLocation());
		    restaurantImage.loadImage(ImageUrlUtils.withSize480(partyDetail.getmRestaurantSummary().getmPicUrl()));
        }
		// The event time is treated as seconds. Multiplying by the long 1000L gives milliseconds
		// in long arithmetic, e.g. 1,700,000,000 becomes 1,700,000,000,000.
		Date date = new Date();
		date.setTime(partyDetail.getmEventTime()*1000L);
		dateText.setText(TimeFormatter.format(date, LocaleUtils.getString(R.string.date_format_hour)));
		titleText.setText(partyDetail.getmTitle());
        // The participant count is the sum of the three reply totals, e.g. 3 joined + 1 refused +
        // 2 maybe = 6.
        countText.setText(String.format(LocaleUtils.getString(R.string.party_participants_count), partyDetail.getmJoinedSum() + partyDetail.getmRefusedSum() + partyDetail.getmMaybeSum()));
		if (partyDetail.getmPartyParticipantList() != null) {
			// Each reply group is shown only when its recent-user list is non-empty, and is bound
			// with its own label text and the author id.
			if (!isEmptyList(partyDetail.getmPartyParticipantList().getmAcceptRecentUserList())) {
				acceptedUsersView.setVisibility(VISIBLE);
                acceptedUsersView.bind(partyDetail.getmPartyParticipantList().getmAcceptRecentUserList(), LocaleUtils.getString(R.string.party_accept_count),partyDetail.getmAuthorId());
			} else {
				acceptedUsersView.setVisibility(GONE);
			}

			if (!isEmptyList(partyDetail.getmPartyParticipantList().getmRefuseRecentUserList())) {
				refusedUsersView.setVisibility(VISIBLE);
                refusedUsersView.bind(partyDetail.getmPartyParticipantList().getmRefuseRecentUserList(), LocaleUtils.getString(R.string.party_reject_count),partyDetail.getmAuthorId());
			} else {
				refusedUsersView.setVisibility(GONE);
			}

			if (!isEmptyList(partyDetail.getmPartyParticipantList().getmUncertainRecentUserList())) {
				uncertainUsersView.setVisibility(VISIBLE);
                uncertainUsersView.bind(partyDetail.getmPartyParticipantList().getmUncertainRecentUserList(), LocaleUtils.getString(R.string.party_dubious_count),partyDetail.getmAuthorId());
			} else {
				uncertainUsersView.setVisibility(GONE);
			}
		}

	}

    @Override
	public void onClick(View v) {
		// Dispatches by view id. Each action uses the party stored by the last bind.
		switch (v.getId()) {
			case R.id.partyInviteBt:
				if (partyDetail != null) {
					shareParty(partyDetail);
				}
				break;
			case R.id.partyAcceptRadio:
				// Accept sends the reply straight away, with no dialog, and only when it changes
				// the stored state. pendingState is recorded before the call.
				if (partyDetail != null && partyDetail.getmRelation() != null && partyDetail.getmRelation().getmState() != PartyUserRelation.RELATION_YES) {
                    pendingState = PartyUserRelation.RELATION_YES;
                    LogicManagerProvider.getPartyLogicManager().replyParty(partyDetail.getmPartyId(), PartyUserRelation.REPLY_OPTION_YES, "", requestListener);
				}
				break;
			case R.id.partyRefuseRadio:
				// Refuse needs confirmation and sends nothing here. pendingState picks the dialog
				// message, and the dialog's confirm button goes to RsvpClickListener.
				if (partyDetail != null && partyDetail.getmRelation() != null && partyDetail.getmRelation().getmState() != PartyUserRelation.RELATION_NO) {
                    pendingState = PartyUserRelation.RELATION_NO;
                    showConfirmDialog();
				}
				break;
			case R.id.partyMaybeRadio:
				// Maybe follows the same confirm path as refuse, with its own message.
				if (partyDetail != null && partyDetail.getmRelation() != null && partyDetail.getmRelation().getmState() != PartyUserRelation.RELATION_MAYBE) {
                    pendingState = PartyUserRelation.RELATION_MAYBE;
                    showConfirmDialog();
				}
				break;
			case R.id.partyCancelPartyText:
				if (partyDetail == null) {
					break;
				}
				// Cancelling asks first. Only the positive button acts, through a
				// JoinPartyListener built with this view.
				new AlertDialog.Builder(getContext()).setMessage(R.string.party_cancel_confirm).setPositiveButton(R.string.confirm, new JoinPartyListener(this)).setNegativeButton(R.string.cancel, null).show();
				break;
            case R.id.party_detail_restaurant_layout:
                // Logs an analytics event tagged with the party id, then performs the
                // restaurantdetail action for the summary's restaurant id.
                if (partyDetail != null && partyDetail.getmRestaurantSummary() != null) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), partyDetail.getmPartyId(), "restaurant");
                    ActionPerformerFactory.performAction("restaurantdetail", partyDetail.getmRestaurantSummary().getmRestaurantId(), getContext());
                }
                break;
            // Both ids lead here. The branch logs an analytics event and starts
            // PartyRecentUserActivity with the party id under KEY_PARTY_ID.
            case R.id.partyDetailParticipantsText:
            case R.id.partyDetailParticipantsLayout:
                if (partyDetail != null) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), partyDetail.getmPartyId(), "participatorlist");
                    Intent intent = new Intent(getContext(), PartyRecentUserActivity.class);
                    intent.putExtra("KEY_PARTY_ID", partyDetail.getmPartyId());
                    getContext().startActivity(intent);
                }
                break;
			default:
				break;
		}
	}

    /**
     * Holds the reply chosen by the latest accept, refuse or maybe click. It is package-visible
     * and read by updateDialogMessage.
     */
    int pendingState;
    private AlertDialog confirmDialog;
    private DialogInterface.OnClickListener confirmListener;
    /**
     * Builds the dialog once and reuses it. The message is reset on every call because
     * pendingState may have changed, and show is skipped while the dialog is already showing.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmListener = new RsvpClickListener(this);
            confirmDialog = new AlertDialog.Builder(getContext())
                    .setPositiveButton(R.string.confirm, confirmListener)
                    .setNegativeButton(R.string.cancel, null).create();
        }
        updateDialogMessage();
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Only refuse and maybe have a message; any other pendingState leaves the current text
     * unchanged.
     */
    private void updateDialogMessage() {
        switch (pendingState) {
            case PartyUserRelation.RELATION_NO:
                confirmDialog.setMessage(LocaleUtils.getString(R.string.party_reject_confirm));
                break;
            case PartyUserRelation.RELATION_MAYBE:
                confirmDialog.setMessage(LocaleUtils.getString(R.string.party_dubious_confirm));
                break;
            default:
                break;
        }
    }
	
	/**
	 * Collects the title, invite text, share params and an optional image URL, then builds and
	 * shows a share dialog of the user-party type.
	 */
	protected void shareParty(PartyDetail party) {
		String title = party.getmTitle();
		String content = WebUtils.formatPartyInvite(party);
		
		// The image URL stays null when there is no restaurant summary or no picture URL;
		// otherwise its withSize180 form is used.
		String imgUrl = null;
		if (party.getmRestaurantSummary() != null) {
			imgUrl = party.getmRestaurantSummary().getmPicUrl();
			if (imgUrl != null) {
				imgUrl = ImageUrlUtils.withSize180(imgUrl);
			}
		}

        String shareJson = ShareJsonBuilder.buildPartyParams(party.getmPartyId());

         ShareDialog.create(getContext())
                .setShareType("party")
                 .setDialogType(ShareDialog.ShareDialogType.SHARE_DIALOG_FROM_USER_PARTY)
                .setShareData(shareJson)
                .setTitle(title)
                .setDescription(content)
                .setUrl(imgUrl)
                .setStatListener(shareListener)
                .buildDialog()
                .show();

	}

	
	/**
	 * Null and empty lists count alike, so a missing group is hidden just as an empty one is.
	 */
	public boolean isEmptyList(ArrayList<RecentUser> list) {
		return list == null || list.isEmpty();
	}

}
