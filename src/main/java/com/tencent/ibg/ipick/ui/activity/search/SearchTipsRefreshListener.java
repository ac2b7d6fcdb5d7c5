package com.tencent.ibg.ipick.ui.activity.search;

/**
 * Told just before a restaurant's phones are saved as a contact. It clears the host's shown-once
 * success dialog flag, so the content change from that save shows the dialog again.
 */
public interface SearchTipsRefreshListener {
    public void resetSuccessDialogShown();
}
