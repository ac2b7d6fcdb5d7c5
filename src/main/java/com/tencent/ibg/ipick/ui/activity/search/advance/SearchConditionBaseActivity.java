/*
 * Builds an advanced-search form from two objects: advanceCombo, which holds the options offered,
 * and advanceCondition, which holds the user's current choices. onCreate runs in a fixed order:
 * navigation bar, then any condition passed in the intent, then the subclass's initContentViews,
 * then any saved state, then initViews and refreshViews. Tapping a row opens a picker activity
 * with a request code. onActivityResult writes the picked values back into advanceCondition,
 * clears any choices that conflict with them, and redraws the form through refreshViews.
 * buildSearchCondition turns the final choices into a SearchCondition.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationBackListenerFactory;
import com.tencent.ibg.ipick.ui.view.search.advance.AdvanceCheckableListener;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.advance.BaseTreeModule;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCombo;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCondition;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAreaFilter;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchHighlightFilter;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchLandmarkFilter;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchPriceFilter;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchRangeFilter;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchRealTagFilter;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.navigation.NavigationItemFactory;
import com.tencent.ibg.ipick.ui.view.search.advance.AdvanceCheckableView;
import com.tencent.ibg.ipick.ui.view.search.advance.AdvanceCustomView;
import com.tencent.ibg.uilibrary.navigation.NavigationBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Abstract base for the advanced-search screen. It listens for its own clicks, for rating bar
 * changes and for the action area of the opening-time row, so every interaction passes through the
 * methods below.
 */
public abstract class SearchConditionBaseActivity extends BaseAppActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, AdvanceCheckableListener {
    TextView distanceTipsText;
    TextView foodTipsText;
    LinearLayout areaSection;
    LinearLayout cuisineSection;
    LinearLayout priceSection;
    LinearLayout ratingSection;
    LinearLayout highlightSection;
    AdvanceCustomView areaView;
    AdvanceCustomView couponView;
    AdvanceCustomView cuisineView;
    AdvanceCustomView foodView;
    AdvanceCustomView rangeView;
    AdvanceCustomView landmarkView;
    LinearLayout realTagContainer;
    LinearLayout priceContainer;
    TextView ratingText;
    TextView priceText;
    RatingBar ratingBar;
    LinearLayout highlightContainer;
    AdvanceCheckableView openingTimeView;
    /**
     * Holds the user's current choices. This default instance is replaced when the intent or the
     * saved state carries a condition, and every picker result is written into it.
     */
    public SearchAdvanceCondition advanceCondition = new SearchAdvanceCondition();
    /**
     * Holds the choices on offer. Nothing in this class assigns it, and initViews reads it right
     * after initContentViews returns.
     */
    public SearchAdvanceCombo advanceCombo;

    /**
     * Holds the opening time being edited. It starts at the current time, is restored from saved
     * state, and is moved by formatOpeningTime whenever the condition stores a non-zero opening
     * time.
     */
    public Calendar openingCalendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_advance);
        initNavigationBar();

        // Reads the intent before the saved state is checked, so after a recreation the saved
        // condition replaces the one from the intent.
        readIntentCondition();

        // Runs the subclass hook after the intent is read and before any view is looked up or
        // filled from advanceCombo.
        initContentViews();

        // A bundle exists only when the activity is recreated. The restored condition and calendar
        // replace the current ones before initViews builds widgets from them.
        if (savedInstanceState != null) {
            advanceCondition = (SearchAdvanceCondition) savedInstanceState.get("condition");
            openingCalendar = (Calendar) savedInstanceState.get("opening");
        }
        initViews();

        // initViews sets up the widgets but does not write the selected values into them; this
        // call fills in the values and the checked states.
        refreshViews();
    }

    private void readIntentCondition() {
        // The intent condition is applied only when the extra key is present; otherwise the empty
        // default condition stays.
        if (getIntent() != null && getIntent().hasExtra("KEY_SEARCH_ADVANCE_CONDITION")) {
            this.advanceCondition = (SearchAdvanceCondition) getIntent().getSerializableExtra("KEY_SEARCH_ADVANCE_CONDITION");
        }
    }

    /**
     * Subclasses lay out their own content here. It runs before initViews, so it is the place
     * where advanceCombo must be ready.
     */
    public abstract void initContentViews();

    /**
     * Called when the right-hand navigation button (R.id.uilib_navigationbar_rightbtn_clickarea_layout) is clicked.
     */
    public abstract void onSearchMenuClicked();

    /**
     * Returns the combo's distance hint; an empty result hides distanceTipsText in initViews.
     */
    public String getDistanceTips() {
        return advanceCombo.getmDistTipsString();
    }

    public String getFoodTips() {
        return advanceCombo.getmFoodTipsString();
    }

    /**
     * Runs once per onCreate. It looks up every widget and builds the price, highlight and
     * real-tag children from advanceCombo. It also decides which arrows, sections and rows are
     * visible, using the has/is methods at the end of the class, which subclasses can override.
     */
    public void initViews() {
        // Starts at the current time unless restored from saved state. formatOpeningTime moves it
        // to the stored opening time only when that time is non-zero.
        if (openingCalendar == null) {
            openingCalendar = Calendar.getInstance();
        }

        // With no range chosen yet, picks the first range filter whose range and nearby flag are
        // both 0 as the default. If no filter matches, the range choice stays null.
        if (advanceCondition != null && advanceCondition.getmSelectRangeFilter() == null) {
            // 设置默认的范围选项
            for (SearchRangeFilter mod : advanceCombo.getmSearchRangeFilterList()) {
                if (mod.getmRange() == 0 && mod.isSearchNearby() == 0) {
                    advanceCondition.setmSelectRangeFilter(mod);
                    break;
                }
            }
        }

        areaSection = (LinearLayout) findViewById(R.id.search_adv_condition_area_section);
        cuisineSection = (LinearLayout) findViewById(R.id.search_adv_condition_cuisine_section);
        priceSection = (LinearLayout) findViewById(R.id.search_adv_condition_price_section);
        ratingSection = (LinearLayout) findViewById(R.id.search_adv_condition_rating_section);
        highlightSection = (LinearLayout) findViewById(R.id.search_adv_condition_highlight_section);

        distanceTipsText = (TextView) findViewById(R.id.distance_tips);
        foodTipsText = (TextView) findViewById(R.id.food_tips);
        areaView = (AdvanceCustomView) findViewById(R.id.search_adv_condition_area_view);
        couponView = (AdvanceCustomView) findViewById(R.id.search_adv_condition_coupon_view);
        cuisineView = (AdvanceCustomView) findViewById(R.id.search_adv_condition_cuisine_view);
        foodView = (AdvanceCustomView) findViewById(R.id.search_adv_condition_food_view);
        rangeView = (AdvanceCustomView) findViewById(R.id.search_adv_condition_range_view);
        landmarkView = (AdvanceCustomView) findViewById(R.id.search_adv_condition_landmark_view);
        realTagContainer = (LinearLayout) findViewById(R.id.search_adv_condition_real_tag_container);
        priceContainer = (LinearLayout) findViewById(R.id.search_adv_condition_price_container);
        ratingText = (TextView) findViewById(R.id.search_adv_condition_rating_text);
        priceText = (TextView) findViewById(R.id.search_adv_condition_price_text);
        ratingBar = (RatingBar) findViewById(R.id.search_adv_condition_rating_bar);
        highlightContainer = (LinearLayout) findViewById(R.id.search_adv_condition_highlight_container);
        openingTimeView = (AdvanceCheckableView) findViewById(R.id.search_adv_condition_opening_time);
        // formatOpeningTime can move openingCalendar to the stored opening time, so the label
        // shows that stored time and not the current clock.
        openingTimeView.bindResources(R.drawable.clock_greenmini, LocaleUtils.getString(R.string.IDS_OPENING_TIME), formatOpeningTime());
        openingTimeView.setListener(this);
        openingTimeView.setOnClickListener(this);
        // The opening-time row starts checked only when the condition holds a non-zero opening
        // time; buildSearchCondition later writes 0 back whenever the row is unchecked.
        openingTimeView.setChecked(advanceCondition.getmSelectOpeningTime() != 0);

        areaView.setOnClickListener(this);
        couponView.setOnClickListener(this);
        cuisineView.setOnClickListener(this);
        foodView.setOnClickListener(this);
        rangeView.setOnClickListener(this);
        landmarkView.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(this);

        // Adds one text-only CheckBox per price filter. The transparent button drawable hides the
        // tick box, and weight 1 shares the row width equally. The filter stored as the tag is
        // what onClick and refreshViews read back.
        for (int i = 0; i < advanceCombo.getmSearchPriceFilterList().size(); i++) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBox.setPadding(0, 0, 0, 0);
            checkBox.setChecked(false);
            checkBox.setText(advanceCombo.getmSearchPriceFilterList().get(i).getmName());
            checkBox.setTextSize(20);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextColor(getResources().getColorStateList(R.color.advance_search_condition_text_colors));

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            param.weight = 1;
            checkBox.setTag(advanceCombo.getmSearchPriceFilterList().get(i));
            checkBox.setOnClickListener(this);
            priceContainer.addView(checkBox, param);
        }

        couponView.setIconAndTitle(R.drawable.advance_coupon, LocaleUtils.getString(R.string.IDS_HAS_COUPON), AdvanceCustomView.TextSelectedMode.BOTTOM);
        areaView.setIconAndTitle(R.drawable.advance_area, LocaleUtils.getString(R.string.IDS_AREA), AdvanceCustomView.TextSelectedMode.BOTTOM);
        foodView.setIconAndTitle(R.drawable.advance_recommend, LocaleUtils.getString(R.string.IDS_RECOMMEND), AdvanceCustomView.TextSelectedMode.BOTTOM);
        landmarkView.setIconAndTitle(R.drawable.advance_landmark, LocaleUtils.getString(R.string.IDS_LANDMARK), AdvanceCustomView.TextSelectedMode.BOTTOM);
        rangeView.setIconAndTitle(R.drawable.advance_distance, LocaleUtils.getString(R.string.IDS_FILTER_DIST), AdvanceCustomView.TextSelectedMode.AUTO);
        cuisineView.setIconAndTitle(R.drawable.advance_cuisine, LocaleUtils.getString(R.string.IDS_CUISINE), AdvanceCustomView.TextSelectedMode.BOTTOM);

        // Each highlight row carries its filter as its tag, so onClick can tell highlight rows
        // from real-tag rows by the tag's type. The initial checked state comes from the
        // condition's current highlight list.
        if (hasHighlightList()) {
            for (int i = 0; i < advanceCombo.getmSearchHighlightFilterList().size(); i++) {
                AdvanceCheckableView cv = (AdvanceCheckableView) LayoutInflater.from(this).inflate(R.layout.view_advance_checkable_layout, null);
                cv.bindModule(advanceCombo.getmSearchHighlightFilterList().get(i), "");
                cv.setTag(advanceCombo.getmSearchHighlightFilterList().get(i));
                cv.setOnClickListener(this);
                cv.setChecked(ModuleUtils.containsModule(advanceCombo.getmSearchHighlightFilterList().get(i), advanceCondition.getmSearchHighlightFilter()));
                highlightContainer.addView(cv);
            }
        }

        // Real-tag rows use the same layout and tag scheme as the highlight rows, but they go into
        // realTagContainer and are matched against the real-tag list.
        if (hasRealTagFilters()) {
            for (int i = 0; i < advanceCombo.getmSearchRealTagFilterList().size(); i++) {
                AdvanceCheckableView cv = (AdvanceCheckableView) LayoutInflater.from(this).inflate(R.layout.view_advance_checkable_layout, null);
                cv.bindModule(advanceCombo.getmSearchRealTagFilterList().get(i), "");
                cv.setTag(advanceCombo.getmSearchRealTagFilterList().get(i));
                cv.setOnClickListener(this);
                cv.setChecked(ModuleUtils.containsModule(advanceCombo.getmSearchRealTagFilterList().get(i), advanceCondition.getmSearchRealTagFilter()));
                realTagContainer.addView(cv);
            }
        }


        // An arrow shows only on rows that have more to choose. Cuisine shows one when food
        // filters exist, area when landmarks are on, and range when landmarks or areas exist.
        couponView.setArrowVisible(false);
        foodView.setArrowVisible(false);
        landmarkView.setArrowVisible(false);
        cuisineView.setArrowVisible(hasFoodFilters());
        areaView.setArrowVisible(isLandmarkEnabled());
        rangeView.setArrowVisible(isLandmarkEnabled() || hasAreaFilters());

        // The tip lines are shown only when the combo supplies non-empty text; an empty or null
        // tip hides them.
        if (!TextUtils.isEmpty(getDistanceTips())) {
            distanceTipsText.setVisibility(View.VISIBLE);
            distanceTipsText.setText(getDistanceTips());
        } else {
            distanceTipsText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(getFoodTips())) {
            foodTipsText.setVisibility(View.VISIBLE);
            foodTipsText.setText(getFoodTips());
        } else {
            foodTipsText.setVisibility(View.GONE);
        }

        // Landmarks start disabled; refreshViews enables them once at least one area is selected.
        landmarkView.setAllEnabled(false);

        // Each section is hidden when none of its option lists has content. The location section
        // stays visible if even one of landmarks, areas or ranges applies.
        areaSection.setVisibility(hasLocationFilters() ? View.VISIBLE : View.GONE);
        cuisineSection.setVisibility(hasCuisineOrFoodFilters() ? View.VISIBLE : View.GONE);
        priceSection.setVisibility(hasPriceFilters() ? View.VISIBLE : View.GONE);
        ratingSection.setVisibility(isRatingVisible() ? View.VISIBLE : View.GONE);
        // hasHighlightFilters checks only that the list is non-null. The rows themselves were
        // built above only when hasHighlightList found entries.
        highlightSection.setVisibility(hasHighlightFilters() ? View.VISIBLE : View.GONE);

        couponView.setVisibility(hasCouponFilters() ? View.VISIBLE : View.GONE);
        realTagContainer.setVisibility(hasRealTagFilters() ? View.VISIBLE : View.GONE);

        rangeView.setVisibility(hasRangeFilters() ? View.VISIBLE : View.GONE);
        landmarkView.setVisibility(isLandmarkEnabled() ? View.VISIBLE : View.GONE);
        foodView.setVisibility(hasFoodFilters() ? View.VISIBLE : View.GONE);
        cuisineView.setVisibility(hasCuisineFilters() ? View.VISIBLE : View.GONE);

        openingTimeView.setVisibility(isOpeningTimeVisible() ? View.VISIBLE : View.GONE);

        areaView.setVisibility(hasAreaFilters() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the condition and calendar under the same keys that onCreate reads back.
        outState.putSerializable("condition", advanceCondition);
        outState.putSerializable("opening", openingCalendar);
    }

    /**
     * Formats openingCalendar as 24-hour HH:mm. As a side effect, a non-zero stored opening time
     * in seconds overwrites the calendar first, multiplied by 1000 into milliseconds; for example
     * 90 becomes 90000 ms. A stored value of 0 leaves the calendar unchanged.
     */
    public String formatOpeningTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (advanceCondition.getmSelectOpeningTime() != 0) {
            openingCalendar.setTimeInMillis(advanceCondition.getmSelectOpeningTime() * 1000);
        }
        return sdf.format(openingCalendar.getTime());
    }

    protected void initNavigationBar() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.android_custom_navigation_bar);
        navigationBar.setTitle(LocaleUtils.getString(R.string.IDS_ADVANCED_SEARCH));
        navigationBar.getTitleView().setTextColor(Color.WHITE);

        navigationBar.setLeftView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.IC_BACK_WHITE));
        navigationBar.setLeftClickListener(NavigationBackListenerFactory.createBackListener(this));


        // Registers this activity for the right button, so those taps reach onClick, which calls
        // onSearchMenuClicked.
        navigationBar.setRightClickListener(this);
        navigationBar.setRightView(NavigationItemFactory.createView(this, NavigationItemFactory.NavigationItemType.TEXT_SEARCH));
    }

    @Override
    public void onClick(View view) {
        // Most rows open a picker with two extras: the options and the current selection. The
        // request codes are 0 cuisine, 1 area, 2 food, 3 coupon, 4 landmark and 5 range, and
        // onActivityResult branches on them. The landmark picker is given the selected areas as
        // its option list, not a list from the combo.
        switch (view.getId()) {
            case R.id.search_adv_condition_area_view: {
                Intent intent = new Intent(getApplicationContext(), AdvanceAreaFilterActivity.class);
                intent.putExtra("KEY_SEARCH_FILTER", advanceCombo.getmSearchAreaFilterList());
                intent.putExtra("KEY_SELECT_SEARCH_FILTER", advanceCondition.getmSelectAreaFilter());
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.search_adv_condition_food_view: {
                Intent intent = new Intent(getApplicationContext(), AdvanceFoodFilterActivity.class);
                intent.putExtra("KEY_SEARCH_FILTER", advanceCombo.getmSearchFoodFilterList());
                intent.putExtra("KEY_SELECT_SEARCH_FILTER", advanceCondition.getmSelectFoodFilter());
                startActivityForResult(intent, 2);
            }
            break;
            case R.id.search_adv_condition_coupon_view: {
                Intent intent = new Intent(getApplicationContext(), AdvanceCouponFilterActivity.class);
                intent.putExtra("KEY_SEARCH_FILTER", advanceCombo.getmSearchCouponFilterList());
                intent.putExtra("KEY_SELECT_SEARCH_FILTER", advanceCondition.getmSelectCouponFilter());
                startActivityForResult(intent, 3);
            }
            break;
            case R.id.search_adv_condition_landmark_view: {
                Intent intent = new Intent(getApplicationContext(), AdvanceLandmarkFilterActivity.class);
                intent.putExtra("KEY_SEARCH_FILTER", advanceCondition.getmSelectAreaFilter());
                intent.putExtra("KEY_SELECT_SEARCH_FILTER", advanceCondition.getmSelectLandMarkFilter());
                startActivityForResult(intent, 4);
            }
            break;
            case R.id.search_adv_condition_range_view: {
                Intent intent = new Intent(getApplicationContext(), AdvanceRangeFilterActivity.class);
                intent.putExtra("KEY_SEARCH_FILTER", advanceCombo.getmSearchRangeFilterList());
                intent.putExtra("KEY_SELECT_SEARCH_FILTER", advanceCondition.getmSelectRangeFilter());
                startActivityForResult(intent, 5);
            }
            break;
            case R.id.search_adv_condition_cuisine_view: {
                Intent intent = new Intent(getApplicationContext(), AdvanceCuisineFilterActivity.class);
                intent.putExtra("KEY_SEARCH_FILTER", advanceCombo.getmSearchCuisineFilterList());
                intent.putExtra("KEY_SELECT_SEARCH_FILTER", advanceCondition.getmSelectCuisineFilter());
                startActivityForResult(intent, 0);
            }
            break;
            // Tapping the opening-time row only flips its checked state; picking a time happens in
            // onActionClick.
            case R.id.search_adv_condition_opening_time:
                ((AdvanceCheckableView) view).toggle();
                break;
            case R.id.uilib_navigationbar_rightbtn_clickarea_layout: {
                onSearchMenuClicked();
            }
            break;
            default:
                // The price boxes act as a single choice. Checking a box stores its filter and
                // unchecking clears the choice. refreshViews then sets each box's checked state
                // from that choice, so checking a second box unchecks the first.
                if ((view instanceof CheckBox)) {
                    CheckBox checkBox = (CheckBox) view;
                    if (checkBox.isChecked()) {
                        SearchPriceFilter mod = (SearchPriceFilter) view.getTag();
                        advanceCondition.setmSelectPriceFilter(mod);
                    } else {
                        advanceCondition.setmSelectPriceFilter(null);
                    }
                    refreshViews();
                } else if (view instanceof AdvanceCheckableView) {
                    AdvanceCheckableView cv = (AdvanceCheckableView) view;
                    cv.toggle();
                    Object tag = view.getTag();
                    if (tag != null) {
                        if (tag instanceof SearchHighlightFilter) {
                            advanceCondition.addOrRemoveHighlightFilter((SearchHighlightFilter) tag);
                        } else if (tag instanceof SearchRealTagFilter) {
                            advanceCondition.addOrRemoveTagFilter((SearchRealTagFilter) tag);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, and no refresh is done.
        if (resultCode == Activity.RESULT_OK) {
            // A new area choice clears the range choice and drops any landmark that no longer
            // belongs to a selected area. A null result becomes an empty list.
            if (requestCode == 1) {
                ArrayList<SearchAreaFilter> mods = (ArrayList<SearchAreaFilter>) data.getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
                if (mods == null) {
                    mods = new ArrayList<SearchAreaFilter>();
                }

                advanceCondition.setmSelectAreaFilter(mods);
                advanceCondition.setmSelectRangeFilter(null);
                removeUnmatchedLandmarks();
            } else if (requestCode == 4) {
                ArrayList<SearchLandmarkFilter> mods = (ArrayList<SearchLandmarkFilter>) data.getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
                if (mods == null) {
                    mods = new ArrayList<SearchLandmarkFilter>();
                }
                advanceCondition.setmSelectLandMarkFilter(mods);
                advanceCondition.setmSelectRangeFilter(null);
            } else if (requestCode == 5) {
                SearchRangeFilter mod = (SearchRangeFilter) data.getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
                advanceCondition.setmSelectRangeFilter(mod);

                advanceCondition.getmSelectAreaFilter().clear();
                advanceCondition.getmSelectLandMarkFilter().clear();
            } else if (requestCode == 0) {
                ArrayList mods = (ArrayList) data.getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
                if (mods == null) {
                    mods = new ArrayList();
                }
                advanceCondition.setmSelectCuisineFilter(mods);
                advanceCondition.getmSelectFoodFilter().clear();
            } else if (requestCode == 2) {
                ArrayList mods = (ArrayList) data.getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
                if (mods == null) {
                    mods = new ArrayList();
                }
                advanceCondition.setmSelectFoodFilter(mods);
                advanceCondition.getmSelectCuisineFilter().clear();
            } else if (requestCode == 3) {
                ArrayList mods = (ArrayList) data.getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
                if (mods == null) {
                    mods = new ArrayList();
                }
                advanceCondition.setmSelectCouponFilter(mods);
            }
            // Each accepted result is shown again through refreshViews.
            refreshViews();
        }
    }


    /**
     * Writes advanceCondition back into every widget. It runs after onCreate, after each accepted
     * picker result and after a price tap, so it must be able to run again at any time without
     * changing the condition.
     */
    protected void refreshViews() {
        // Landmarks can be picked only when at least one area is selected, matching the list that
        // the landmark picker receives.
        landmarkView.setAllEnabled(!advanceCondition.getmSelectAreaFilter().isEmpty());

        if (isFilterListEmpty(advanceCondition.getmSelectAreaFilter())) {
            landmarkView.setTitle(LocaleUtils.getString(R.string.IDS_LANDMARK));
        } else {
            landmarkView.setTitle(LocaleUtils.getString(R.string.IDS_NEARBY));
        }

        // Each row shows its selected names joined by joinFilterNames; an empty selection gives an
        // empty string.
        areaView.setValueWithMode(joinFilterNames(advanceCondition.getmSelectAreaFilter()), advanceCondition.getmSelectAreaFilter());
        landmarkView.setValueWithMode(joinFilterNames(advanceCondition.getmSelectLandMarkFilter()), advanceCondition.getmSelectLandMarkFilter());
        couponView.setValueWithMode(joinFilterNames(advanceCondition.getmSelectCouponFilter()), advanceCondition.getmSelectCouponFilter());
        rangeView.setValue(advanceCondition.getmSelectRangeFilter() == null ? "" : advanceCondition.getmSelectRangeFilter().getmName());
        cuisineView.setValueWithMode(joinFilterNames(advanceCondition.getmSelectCuisineFilter()), advanceCondition.getmSelectCuisineFilter());
        foodView.setValueWithMode(joinFilterNames(advanceCondition.getmSelectFoodFilter()), advanceCondition.getmSelectFoodFilter());

        // setRating also notifies onRatingChanged, which stores the same value and updates
        // ratingText.
        ratingBar.setRating(advanceCondition.getmMinRating());

        // Each price box is checked only when its filter equals the selected one. priceText shows
        // the unlimited label when nothing is selected, and otherwise the range description of the
        // checked box.
        for (int i = 0; i < priceContainer.getChildCount(); i++) {
            Object tag = priceContainer.getChildAt(i).getTag();
            boolean checked = ((SearchPriceFilter)tag).isEquals(advanceCondition.getmSelectPriceFilter());
            ((CheckBox) priceContainer.getChildAt(i)).setChecked(checked);
            if (tag != null) {
                if (tag instanceof SearchPriceFilter) {
                    if (advanceCondition.getmSelectPriceFilter() == null) {
                        priceText.setText(LocaleUtils.getString(R.string.IDS_UNLIMITED));
                    } else if (checked && tag instanceof SearchPriceFilter) {
                        priceText.setText(((SearchPriceFilter) tag).getmRangeDesc());
                    }

                }
            }
        }

        openingTimeView.setActionText(formatOpeningTime());

        // Highlight rows are set again from the condition's highlight list; children without a
        // SearchHighlightFilter tag are skipped.
        for (int i = 0; i < highlightContainer.getChildCount(); i++) {
            View child = highlightContainer.getChildAt(i);
            if (child.getTag() != null) {
                if (child.getTag() instanceof SearchHighlightFilter) {
                    ((AdvanceCheckableView) child).setChecked(ModuleUtils.containsModule((SearchHighlightFilter)child.getTag(), advanceCondition.getmSearchHighlightFilter()));
                }
            }
        }
    }

    private void onLandmarkFilterUpdated(ArrayList<SearchLandmarkFilter> mod) {

    }

    /**
     * Puts a full-width comma before every name, then drops the first character. For example,
     * names A and B give "，A，B", which becomes "A，B". A null or empty list gives "".
     */
    public <T extends BaseTreeModule> String joinFilterNames(ArrayList<T> filter) {
        String temp = "";
        if (filter != null && !filter.isEmpty()) {
            for (T mod : filter) {
                temp += "，" + mod.getmName();
            }
            temp = temp.substring(1);
        }
        return temp;
    }

    /**
     * Null and empty count the same, so every has-check below treats a missing option list as
     * having no options.
     */
    public <T extends BaseTreeModule> boolean isFilterListEmpty(ArrayList<T> filter) {
        return filter == null || filter.isEmpty();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        advanceCondition.setmMinRating(v);
        if (v > 0) {
            ratingText.setText(ratingBar.getRating() + (v == 5 ? "" : "+"));
        } else {
            ratingText.setText(getString(R.string.IDS_UNLIMITED));
        }

    }

    /**
     * Keeps a landmark only if its parent module equals one of the selected areas. Landmarks with
     * no parent are removed, and with no areas selected every landmark goes. The iterator's remove
     * allows deletion during the loop without a ConcurrentModificationException.
     */
    public void removeUnmatchedLandmarks() {
        Iterator<SearchLandmarkFilter> iter = advanceCondition.getmSelectLandMarkFilter().iterator();
        while (iter.hasNext()) {
            SearchLandmarkFilter land = iter.next();
            boolean found = false;
            for (SearchAreaFilter area : advanceCondition.getmSelectAreaFilter()) {
                if (land.getmParentModule() != null && land.getmParentModule().isEquals(area)) {
                    found = true;
                }
            }
            if (!found) {
                iter.remove();
            }
        }

        onLandmarkFilterUpdated(advanceCondition.getmSelectLandMarkFilter());
    }

    @Override
    public void onActionClick(View view) {
        // The dialog opens at the calendar's current time; the listener wrapping this activity
        // receives the time the user picks.
        long openingTime = openingCalendar.getTimeInMillis();
        OpeningTimeDialog openingTimeDialog = OpeningTimeDialog.create(this, openingTime);
        openingTimeDialog.setListener(new ActivityDateSelectListener(this));
        openingTimeDialog.show();
    }

    /**
     * Call this before searching. An unchecked opening-time row stores 0; a checked one stores the
     * calendar time in seconds, so 90000 ms becomes 90. The resulting condition uses the keyword
     * "*" and carries advanceCondition.
     */
    public SearchCondition buildSearchCondition() {
        if (!openingTimeView.isChecked()) {
            advanceCondition.setmSelectOpeningTime(0);
        } else {
            advanceCondition.setmSelectOpeningTime(openingCalendar.getTimeInMillis() / 1000);
        }
        SearchCondition condition = new SearchCondition();
        condition.setmKeyword("*");
        condition.addAdvanceCondition(advanceCondition);
        return condition;
    }

    public boolean hasLocationFilters() {
        // The location section appears if any one of its three rows has something to offer.
        return isLandmarkEnabled() || hasAreaFilters() || hasRangeFilters();
    }

    public boolean hasCuisineOrFoodFilters() {
        return hasFoodFilters() || hasCuisineFilters();
    }

    public boolean hasPriceFilters() {
        return !isFilterListEmpty(advanceCombo.getmSearchPriceFilterList());
    }

    /**
     * Always true here; a subclass can override it to hide the rating section.
     */
    public boolean isRatingVisible() {
        return true;
    }

    /**
     * True for any non-null list, including an empty one, unlike hasHighlightList.
     */
    public boolean hasHighlightFilters() {
        return advanceCombo.getmSearchHighlightFilterList() != null;
    }

    /**
     * Controls the landmark row's visibility and the arrows on the area and range rows.
     */
    public boolean isLandmarkEnabled() {
        return advanceCombo.isUseLandMark();
    }

    public boolean hasAreaFilters() {
        return !isFilterListEmpty(advanceCombo.getmSearchAreaFilterList());
    }

    public boolean hasRangeFilters() {
        return !isFilterListEmpty(advanceCombo.getmSearchRangeFilterList());
    }

    public boolean hasCuisineFilters() {
        return !isFilterListEmpty(advanceCombo.getmSearchCuisineFilterList());
    }

    public boolean hasFoodFilters() {
        return !isFilterListEmpty(advanceCombo.getmSearchFoodFilterList());
    }

    /**
     * Always true here; a subclass can override it to hide the opening-time row.
     */
    public boolean isOpeningTimeVisible() {
        return true;
    }

    /**
     * Controls whether highlight rows are built at all; hasHighlightFilters controls only the
     * section's visibility.
     */
    public boolean hasHighlightList() {
        return !isFilterListEmpty(advanceCombo.getmSearchHighlightFilterList());
    }

    public boolean hasRealTagFilters() {
        return !isFilterListEmpty(advanceCombo.getmSearchRealTagFilterList());
    }

    public boolean hasCouponFilters() {
        return !isFilterListEmpty(advanceCombo.getmSearchCouponFilterList());
    }

}
