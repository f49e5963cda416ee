/*
 * Carries a single AccessibilityNodeInfo in a final field for PlatformBridge to return.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps an AccessibilityNodeInfo.
 */
public final class ItemInfo {
    public final AccessibilityNodeInfo info;

    public ItemInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
