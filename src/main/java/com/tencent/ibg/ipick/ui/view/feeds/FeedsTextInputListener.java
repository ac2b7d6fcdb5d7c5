/*
 * Callbacks that check entered text and receive it when it is submitted.
 */
package com.tencent.ibg.ipick.ui.view.feeds;

public interface FeedsTextInputListener
{
    void onTextSubmit(String text);

    boolean isTextValid(String text);
}
