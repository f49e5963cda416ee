/*
 * Answers the platform's accessibility queries from the holder. Node creation and focus lookups
 * fetch an ItemInfo from the holder and return its node, or null when the holder gives none.
 * Actions go straight to the holder's command handler, and its boolean becomes the answer.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Forwards the platform's accessibility calls to the holder.
 */
public class PlatformBridge extends AccessibilityNodeProvider {
    public final MultiTypeHolder holder;

    public PlatformBridge(MultiTypeHolder holder) {
        this.holder = holder;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        ItemInfo item = holder.getItemAt(virtualViewId);
        return item != null ? item.info : null;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        ItemInfo item = holder.getEntry(focus);
        return item != null ? item.info : null;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return holder.onCommand(virtualViewId, action, arguments);
    }
}
