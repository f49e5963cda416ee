// Stand-in for appcompat's action mode callback wrapper: passes calls on to the wrapped one.
package callbacks;

import common.ModeCallback;

import menus.ModeMenu;

import support.actionmode.ActionModeBase;

public final class ModeCallbackWrapper {
    public final ModeCallback wrapped;

    public ModeCallbackWrapper(ModeCallback wrapped) {
        this.wrapped = wrapped;
    }

    public boolean onPrepareMode(ActionModeBase mode, ModeMenu menu) {
        return wrapped.onPrepareMode(mode, menu);
    }

    public void onDestroyMode(ActionModeBase mode) {
        wrapped.onDestroyMode(mode);
    }
}
