/*
 * Collects feedback text and an email field and submits them through the report logic manager.
 * updateSendState enables the send control only while the text is non-empty, within the maximum
 * and past the minimum length, and shows how many more characters are needed. Pressing send
 * disables the control, shows a progress dialog and submits. onSuccess reports success and closes
 * the screen after a delay, while onFailure re-enables sending.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.report.manager.FeedBackCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.edittextwithnumber.EditTextWithNumber;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.PluralUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

public class SettingFeedBackActivity extends BaseAppActivity implements View.OnClickListener, FeedBackCallback {

    protected NavigationBar navigationBar;
    protected View sendItem;
    protected View sendButton;
    protected EditTextWithNumber inputView;
    private EditText feedbackEdit;
    /**
     * The maximum is handed to inputView; the minimum drives the remaining-characters counter
     * here.
     */
    private int minLength = 10;
    private int maxLength = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_feedback);

        initNavigationBar();

        initInputView();
    }

    private void initInputView() {
        feedbackEdit = (EditText) findViewById(R.id.feedback_email_edit);
        inputView = (EditTextWithNumber)findViewById(R.id.feedback_edit);
        inputView.getEditText().addTextChangedListener(textWatcher);
        inputView.setMaxLength(maxLength);
        inputView.getEditText().setHint(LocaleUtils.getString(R.string.send_what_new));
        // Below minLength the counter shows how many characters are still needed; for example, 3
        // typed characters gives 10 - 3 = 7, formatted with the plural string.
        if(inputView.getText().length()<minLength){
            inputView.getCounterView().setText(PluralUtils.formatPluralString(R.string.edittext_enter_num_more_character, minLength - inputView.getText().length()));
        }
    }

    /**
     * Field initializers run at construction, so the watcher already exists when initInputView
     * attaches it in onCreate.
     */
    TextWatcher textWatcher = new FeedbackTextWatcher(this);

    /**
     * The send text and the navigation bar's right area are always enabled or disabled together.
     */
    protected void updateSendState()
    {
        if (StringUtil.isEmpty(inputView.getText()) || inputView.isOverLimit() || !inputView.isMinLengthReached())
        {
            sendButton.setEnabled(false);
            navigationBar.setRightEnabled(false);
        }
        else
        {
            sendButton.setEnabled(true);
            navigationBar.setRightEnabled(true);
        }
        // At or above minLength this method leaves the counter text unchanged.
        if(inputView.getText().length()<minLength){
            inputView.getCounterView().setText(PluralUtils.formatPluralString(R.string.edittext_enter_num_more_character, minLength - inputView.getText().length()));
        }
    }


    protected void initNavigationBar()
    {

        navigationBar = (NavigationBar) findViewById(R.id.nav_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(LocaleUtils.getString(R.string.setting_feedback));
        View leftView = NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE);
        navigationBar.setLeftView(leftView);
        navigationBar.setLeftClickListener(clickListener);

        sendItem = NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.TEXT_SEND);
        sendButton = sendItem.findViewById(R.id.text);
        navigationBar.setRightView(sendItem);

        // Right-area clicks come to onClick, which matches on the click-area id.
        navigationBar.setRightClickListener(this);

        // Sending starts disabled until valid text is entered.
        navigationBar.setRightEnabled(false);
        sendButton.setEnabled(false);
    }

    protected View.OnClickListener clickListener = new FeedBackClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                showProgressDialog(LocaleUtils.getString(R.string.submitting));
                String decs = inputView.getTextLimited(true).toString();
                String email = feedbackEdit.getText().toString();
                // Disabled while the request is pending to prevent repeat submissions; onFailure
                // turns both back on.
                sendButton.setEnabled(false);
                navigationBar.setRightEnabled(false);
                LogicManagerProvider.getReportLogicManager().submitFeedBack(decs, email, this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess() {
        showSuccessDialog(LocaleUtils.getString(R.string.setting_feedback_success));
        // Reports RESULT_OK to the caller before the delayed finish.
        setResult(RESULT_OK);
        finishDelay();
    }

    @Override
    public void onFailure() {
        sendButton.setEnabled(true);
        navigationBar.setRightEnabled(true);
        showFailDialog(LocaleUtils.getString(R.string.setting_feedback_failure));
    }
}
