/*
 * Runs the report screen. The intent supplies the id, type and picture URL, categories for that
 * type are requested from the report logic manager, and the category list, text input and send
 * button are wired to the result. When categories arrive, onSuccess(List) rebuilds the views and
 * preselects the first entry. Category taps feed updateInputState and updateSendState, which
 * switch on the category's input flag: 0 hides the input, 1 requires a minimum length and 2 makes
 * text optional. The send tap gathers the selected report type and the text, then submits them.
 */
package com.tencent.ibg.ipick.ui.activity.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.report.database.module.ReportCategoryInfo;
import com.tencent.ibg.ipick.logic.report.manager.ReportCallback;
import com.tencent.ibg.ipick.logic.report.manager.ReportCategoryCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.edittextwithnumber.EditTextWithNumber;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory.NavigationItemType;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.PluralUtils;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.util.List;

/**
 * Report screen for a feed, feed picture or restaurant. It loads the categories for the report
 * type, lets the user pick exactly one and optionally type text, then sends. It takes both
 * callbacks: onSuccess(List) and onCategoriesLoadFailed for loading categories, and onSuccess() and onFailure
 * for sending.
 */
public class ReportActivity extends BaseAppActivity implements View.OnClickListener, ReportCategoryCallback, ReportCallback {

    protected NavigationBar navigationBar;
    private String reportId;
    private String reportType;
    private String picUrl;
    protected View sendButton;
    protected View sendItemView;
    protected ListView categoryListView;
    protected ReportCategoryAdapter categoryAdapter;
    /**
     * Null until the category request succeeds. The same list reference is read by
     * CategoryItemClickListener and handed to the adapter.
     */
    List<ReportCategoryInfo> categoryList;
    protected EditTextWithNumber inputField;

    /**
     * Set by selectFirstCategory and by category taps.
     */
    ReportCategoryInfo selectedCategory;
    private String selectedReportType;
    private String inputText;
    /**
     * Read by BackClickListener as its postDelayed delay, in milliseconds.
     */
    int finishDelayMillis = 400;

    /**
     * These listeners are created during construction with this activity, before onCreate runs;
     * they only touch views later, on user events.
     */
    protected View.OnClickListener backClickListener = new BackClickListener(this);

    public AdapterView.OnItemClickListener categoryClickListener = new CategoryItemClickListener(this);

    TextWatcher inputWatcher = new InputTextWatcher(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_report);
        // The intent is read first because initNavigationBar needs reportType for the title. The
        // category request also starts here, before the list view exists.
        loadReportFromIntent();
        initNavigationBar(reportType);
        // Unless the category callback has already run, categoryList is still null here, so the
        // list is empty and nothing is preselected. The views are built again when categories
        // arrive.
        initViews();
    }

    public void loadReportFromIntent() {
        Intent intent = getIntent();
        // With no intent, the ids stay null, no categories are requested and no progress dialog is
        // shown.
        if (intent != null) {
            reportId = intent.getStringExtra("KEY_REPORT_ID");
            reportType = intent.getStringExtra("KEY_REPORT_TYPE");
            picUrl = intent.getStringExtra("KEY_REPORT_PICURL");

            // request report categories
            LogicManagerProvider.getReportLogicManager().requestReportCategories(reportType, this);
            // This dialog is dismissed in onSuccess(List).
            showProgressDialog(LocaleUtils.getString(R.string.loading2));
        }
    }

    @SuppressLint("UseSparseArrays")
    private void initViews() {
        categoryListView = (ListView) findViewById(R.id.category_list);
        categoryListView.requestFocus();
        // The adapter gets the current list reference. When initViews runs again from
        // onSuccess(List), a new adapter with the loaded list replaces this one.
        categoryAdapter = new ReportCategoryAdapter(this, this, categoryList);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(categoryClickListener);
        fitListViewHeight(categoryListView);
        inputField = (EditTextWithNumber) findViewById(R.id.input);
        inputField.getEditText().addTextChangedListener(inputWatcher);
        final EditText editText = (EditText) inputField.findViewById(R.id.edit_text_editText);
        editText.setHint(LocaleUtils.getString(R.string.input_leave_msg));
        // Preselection runs last because updateInputState needs inputField, which is found just
        // above.
        selectFirstCategory();
    }

    /**
     * A loaded list starts with its first row chosen and that row's input and send rules applied.
     * A null or empty list selects nothing and leaves the send button as it was, which is disabled
     * after initNavigationBar.
     */
    private void selectFirstCategory() {
        if (categoryList != null && categoryList.size() > 0) {
            categoryList.get(0).setmSelected(true);
            updateInputState(categoryList.get(0));
            updateSendState(categoryList.get(0));
            selectedCategory = categoryList.get(0);
        }
    }

    /**
     * Sets the list's height to the sum of its rows plus the dividers between them, so every row
     * shows at full height. Each row is built through the adapter and measured with an unspecified
     * size, measure(0, 0). For example, three 48 px rows with a 1 px divider give 144 + 1 * 2 =
     * 146 px.
     */
    private void fitListViewHeight(final ListView listView) {
        final ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int x = 0; x < listAdapter.getCount(); x++) {
            final View listItem = listAdapter.getView(x, null, listView);
            if (listItem != null) {
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        final ViewGroup.LayoutParams par = listView.getLayoutParams();
        par.height = (totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(par);
    }

    /**
     * Types 'feeds', 'feeds_pic' and 'restaurant' each get their own title. Any other value,
     * including null, keeps the default, because equals is called on the constant.
     */
    protected void initNavigationBar(String type) {
        String title = LocaleUtils.getString(R.string.report_default);
        if ("feeds".equals(type)) {
            title = LocaleUtils.getString(R.string.report_feed_title);
        }
        if ("feeds_pic".equals(type)) {
            title = LocaleUtils.getString(R.string.report_feed_title1);
        }
        if ("restaurant".equals(type)) {
            title = LocaleUtils.getString(R.string.report_restaurant_title);
        }
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        navigationBar.setTitle(title);
        View itemView = NavigationItemFactory.createView(
                this, NavigationItemType.IC_BACK_WHITE);
        navigationBar.setLeftView(itemView);
        // The back tap goes through BackClickListener, which hides the keyboard and finishes the
        // activity after a delay.
        navigationBar.setLeftClickListener(backClickListener);
        sendItemView = NavigationItemFactory.createView(this, NavigationItemType.TEXT_SEND);
        // sendButton is the text view inside the send item. setSendEnabled toggles it together
        // with the bar's right item.
        sendButton = sendItemView.findViewById(R.id.text);
        navigationBar.setRightView(sendItemView);
        navigationBar.setRightClickListener(this);
        // Send starts disabled until a category is selected and its input rule is met.
        setSendEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout:
                if (categoryList != null) {
                    // The loop has no break, so if several rows were selected the last one would
                    // be used. If none is selected, selectedReportType keeps its previous value,
                    // which is null at first.
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (categoryList.get(i) != null && categoryList.get(i).ismSelected()) {
                            selectedReportType = categoryList.get(i).getmReportType();
                        }
                    }
                }
                inputText = inputField.getTextLimited(true).toString();
                // Send is disabled before the request so a second tap cannot submit again;
                // onFailure enables it again.
                setSendEnabled(false);
                hideKeyboard();
                showProgressDialog(LocaleUtils.getString(R.string.loading2));
                LogicManagerProvider.getReportLogicManager().submitReport(reportId, reportType, picUrl, selectedReportType,
                        inputText, this);
                break;
        }
    }

    /**
     * Hide keyboard.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows or hides the input field and its counter for the given category.
     */
    final void updateInputState(ReportCategoryInfo category) {
        // Flag 1 sets the minimum to the category's text count and shows how many characters are
        // still missing: with a minimum of 10 and 4 typed, the counter gets the plural string for
        // 6. Flag 2 removes the minimum and shows the room left: a maximum of 140 with 40 typed
        // gives 100. Any other flag changes nothing.
        int inputFlag = category.getmInputFlag();
        int inputTextNum = category.getmInputTextNum();
        switch (inputFlag) {
            case 0:
                inputField.setVisibility(View.GONE);
                break;
            case 1:
                inputField.setVisibility(View.VISIBLE);
                inputField.setMinLength(inputTextNum);
                // Once the text reaches the minimum, the counter text is left unchanged here.
                if (inputField.getText().length() < inputTextNum) {
                    inputField.getCounterView().setText(PluralUtils.formatPluralString(
                            R.string.input_at_least_x_char,
                            inputTextNum - inputField.getText().length()));
                }
                break;
            case 2:
                inputField.setVisibility(View.VISIBLE);
                inputField.setMinLength(0);
                inputField.getCounterView().setText(PluralUtils.formatPluralString(
                        R.string.input_msg_optional,
                        inputField.getMaxLength() - inputField.getText().length()));
                break;
            default:
                break;
        }
    }

    /**
     * Enables the send button depending on the given category and the input.
     */
    protected void updateSendState(ReportCategoryInfo category) {
        // A null category leaves the button as it is. Flag 0 always enables send. Flag 1 enables
        // it only when the text is non-empty, within the limit and at least the minimum length,
        // and it also refreshes the missing-character counter. Flag 2 enables it when any row is
        // selected.
        if (category != null) {
            switch (category.getmInputFlag()) {
                case 0:
                    setSendEnabled(true);
                    break;
                case 1:
                    if (!StringUtil.isEmpty(inputField.getText()) && !inputField.isOverLimit()
                            && inputField.isMinLengthReached()) {
                        setSendEnabled(true);
                    } else {
                        setSendEnabled(false);
                    }
                    if (inputField.getText().length() < category.getmInputTextNum()) {
                        inputField.getCounterView().setText(PluralUtils.formatPluralString(
                                R.string.input_at_least_x_char,
                                category.getmInputTextNum() - inputField.getText().length()));
                    }
                    break;
                case 2:
                    if (categoryList != null) {
                        // i is declared outside the loop so the check below can tell whether the
                        // loop ran to the end without finding a selected row. A null list leaves
                        // the button unchanged.
                        int i = 0;
                        for (; i < categoryList.size(); i++) {
                            if (categoryList.get(i).ismSelected()) {
                                setSendEnabled(true);
                                break;
                            }
                        }
                        if (i >= categoryList.size()) {
                            setSendEnabled(false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setSendEnabled(boolean enable) {
        // Toggles the send text view and the bar's right item together.
        sendButton.setEnabled(enable);
        navigationBar.setRightEnabled(enable);
    }

    @Override
    public void onSuccess(List<ReportCategoryInfo> categories) {
        dismissDialog();
        // Stores the loaded list. Rebuilding the views below hands this list to a new adapter,
        // resizes the list and preselects the first category.
        categoryList = categories;
        // update categories view
        initViews();
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoriesLoadFailed() {
        // With no categories loaded, send stays disabled.
        setSendEnabled(false);
        showFailDialog(LocaleUtils.getString(R.string.load_failure));
    }

    @Override
    public void onSuccess() {
        //send report successfully
        showSuccessDialog(LocaleUtils.getString(R.string.report_success));
        // The result is set before finishDelay is called.
        setResult(RESULT_OK);
        finishDelay();
    }

    @Override
    public void onFailure() {
        // Send is enabled again so the user can retry after onClick disabled it.
        setSendEnabled(true);
        showFailDialog(LocaleUtils.getString(R.string.report_failure));
    }
}
