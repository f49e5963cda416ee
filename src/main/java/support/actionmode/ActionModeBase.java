/*
 * Declares what an action mode must provide. Subclasses supply the title, subtitle, custom view,
 * menu and inflater, and implement finish and invalidate; the base only stores the title-optional
 * hint.
 */
package support.actionmode;

import android.view.MenuInflater;
import android.view.View;

import menus.ModeMenu;

/**
 * An action mode: title, subtitle, custom view and menu.
 */
public abstract class ActionModeBase {
    /**
     * Set by setTitleOptionalHint; this class never reads it, so any effect depends on a
     * subclass's isTitleOptional.
     */
    public boolean titleOptionalHint;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract ModeMenu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitleRes(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitleRes(int resId);

    public abstract void setTitle(CharSequence title);

    public void setTitleOptionalHint(boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
    }
}
