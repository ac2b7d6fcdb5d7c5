/*
 * A dialog that shows an animated loading spinner, an optional message and a success or failure
 * icon. The constructor builds the whole view and starts the frame animation at once. setMessage
 * and setStatus then only toggle visibility and swap the status drawable, so one dialog can move
 * from progress to a result.
 */
package com.tencent.ibg.ipick.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.mobileanalytics.library.util.StringUtils;

public class LoadingDialog extends Dialog {

    private ImageView loadingImage;
    private TextView messageView;
    private ImageView statusIcon;
    private AnimationDrawable loadingAnimation;

    public LoadingDialog(Context context) {
        // Uses the Dialog style and closes when the user touches outside it.
        super(context, R.style.Dialog);
        this.setCanceledOnTouchOutside(true);

        View view = getLayoutInflater().inflate(R.layout.loading_dialog_layout, null);
        this.setContentView(view);
        loadingImage = ((ImageView) view.findViewById(R.id.loading_img));
        messageView = ((TextView) view.findViewById(R.id.loading_message));
        statusIcon = ((ImageView) view.findViewById(R.id.status_icon));

        loadingImage.setBackgroundResource(R.drawable.ic_loading);
        // The cast requires the ic_loading background to be an AnimationDrawable. The animation
        // starts here, and setStatus only hides the image without stopping it.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();

        // make dialog window semi-transparent
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // A window alpha of 0.8 makes the dialog 80% opaque.
        layoutParams.alpha = 0.8f;
        this.getWindow().setAttributes(layoutParams);
    }

    public void setMessage(String message) {
        // An empty message removes the line with GONE so the layout closes up.
        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    // type 0: progress, 1: success, otherwise: failure
    public void setStatus(int type) {
        loadingImage.setVisibility((type == 0) ? View.VISIBLE : View.GONE);
        // Type 0 still sets the failure drawable, but the icon stays hidden. Example: type 1 hides
        // the spinner and shows the success icon; type 5 shows the failure icon.
        statusIcon.setImageDrawable(LocaleUtils.getDrawable((type == 1) ?
                R.drawable.ic_loading_succ : R.drawable.ic_loading_fail));
        statusIcon.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }
}
