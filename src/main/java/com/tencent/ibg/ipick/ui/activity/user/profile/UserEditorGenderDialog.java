/*
 * Lays out one NumberPicker for gender, set up after inflation with three localized names at
 * values 0, 1 and 2 (none, man, woman), matching the codes AccountInfoEditorActivity maps for its
 * gender row. getGender and setGender use the picker once it is inflated and the gender field
 * before that.
 */
package com.tencent.ibg.ipick.ui.activity.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class UserEditorGenderDialog extends RelativeLayout {

    protected NumberPicker genderPicker;

    protected Context context;

    /**
     * Fallback used until the picker is inflated; onFinishInflate does not copy it into the
     * picker.
     */
    protected int gender;

    public UserEditorGenderDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UserEditorGenderDialog(Context context) {
        super(context);
        this.context = context;
    }

    public int getGender() {
        return genderPicker != null ? genderPicker.getValue() : gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
        if (genderPicker != null) genderPicker.setValue(gender);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.genderPicker = (NumberPicker) findViewById(R.id.genderPicker);

        genderPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] genderNames = new String[] {
                LocaleUtils.getString(R.string.edit_gender_non),
                LocaleUtils.getString(R.string.edit_gender_man),
                LocaleUtils.getString(R.string.edit_gender_woman)};
        genderPicker.setDisplayedValues(genderNames);
        // The maximum is the last index, 2, so the values 0..2 line up with the three names.
        genderPicker.setMaxValue(genderNames.length - 1);
        genderPicker.setMinValue(0);
        genderPicker.setOnValueChangedListener(new GenderPickerListener(this));
    }
}
