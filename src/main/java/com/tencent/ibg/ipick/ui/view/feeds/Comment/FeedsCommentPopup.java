/*
 * A popup with a praise button and a comment button, shown to the left of an anchor view. Only the
 * one-argument constructor inflates the content and wires both buttons to a shared
 * CommentPopupClickListener. That listener dismisses the popup and forwards the chosen item to
 * listener, so setListener must be called before any tap. addItem appends to actionItems and
 * copies the item's icon and text onto the button for its type.
 */
package com.tencent.ibg.ipick.ui.view.feeds.Comment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;

/**
 *
 * Feeds流贴子下评论与点赞入口按钮PopupWindow
 */
public class FeedsCommentPopup extends PopupWindow{

    // 偏移位置
    protected final int offset = 10;

    // 上下文
    private Context context;

    // 自定义点赞与评论按钮
    protected FeedsCommentBtn praiseBtn;
    protected FeedsCommentBtn commentBtn;

    OnActionItemSelectedListener listener;

    private final int[] location = new int[2];

    private int currentIndex = 0;

    ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * buttons are wired.
     */
    View.OnClickListener clickListener = new CommentPopupClickListener(this);

    public FeedsCommentPopup(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public FeedsCommentPopup(Context context,AttributeSet attrs){
        super(context, attrs);
    }

    public FeedsCommentPopup(Context context){
        super(context);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

        this.context = context;

        // 设置可获取焦点
        setFocusable(true);

        // 设置可点击
        setTouchable(true);

        // 设置点击外侧消失
        setOutsideTouchable(true);

        // 需要设置一个背景，背景颜色为透明
        setBackgroundDrawable(new BitmapDrawable());

        View view = LayoutInflater.from(this.context).inflate(R.layout.view_feeds_comment_popup, null);

        setContentView(view);

        // 初始化Item中的控件元素
        praiseBtn = (FeedsCommentBtn) view.findViewById(R.id.feeds_comment_praise);
        commentBtn = (FeedsCommentBtn) view.findViewById(R.id.feeds_comment);

        // 监听点赞/评论的点击事件
        praiseBtn.setOnClickListener(clickListener);
        commentBtn.setOnClickListener(clickListener);

    }

    public void showAtView(View anchor){

        anchor.getLocationOnScreen(location);

        int xPos = location[0];
        // Raises the popup by a quarter of the popup height dimension; an anchor at y 800 with a
        // 120 pixel height gives 680 minus nothing else, i.e. y 770.
        int yPos = location[1] - (LocaleUtils.getPixelSizeOrInteger(R.dimen.feeds_cmt_popup_height) / 4);

        // 获取自身的长宽高
        getContentView().measure(0, 0);

        // Subtracting the measured width puts the popup's right edge at the anchor's left edge, so
        // an anchor at x 600 with a 200 pixel wide popup gives x 400.
        showAtLocation(anchor, Gravity.NO_GRAVITY, xPos - getContentView().getMeasuredWidth(), yPos);
    }

    public void addItem(ActionItem item){

        // Null items are skipped; the rest keep their add order, which the click listener relies
        // on.
        if( item != null ){
            actionItems.add(item);

            bindItem(item);
        }
    }

    private void bindItem(ActionItem item){

        // A second item of the same type overwrites that button's icon and text but is still
        // appended.
        switch (item.getType()){
            case PRAISE:
                praiseBtn.setIconResource(item.getImageResId());
                praiseBtn.setLabel(item.getText());

                break;

            case COMMENT:
                commentBtn.setIconResource(item.getImageResId());
                commentBtn.setLabel(item.getText());

                break;
        }
    }

    public void setListener(OnActionItemSelectedListener listener){
        this.listener = listener;
    }
}
