/*
 * Implements an action mode on top of an ActionBarContextView. Title, subtitle, custom view and
 * the title-optional flag are read from and written to that view, while lifecycle events go to a
 * wrapped mode callback. invalidate asks the callback to prepare the menu, and item clicks go to
 * the wrapped callback's onItemClicked. finish notifies the destroy hook a single time.
 */
package support.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import callbacks.ModeCallbackWrapper;

import common.ModeCallback;

import menus.MenuCallback;
import menus.ModeMenu;

import widgets.OverflowPresenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SupportActionMode extends ActionModeBase implements MenuCallback {
    public Context context;
    public ActionBarContextView actionBarContextView;
    public ModeCallbackWrapper callback;
    public WeakReference customViewRef;
    public boolean finished;
    public ModeMenu menu;

    @Override
    public final void finish() {
        // The guard makes finish idempotent: a second call never reaches onDestroyMode again.
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        Reference reference = this.customViewRef;
        if (reference != null) {
            return (View) reference.get();
        }
        return null;
    }

    @Override
    public final ModeMenu getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ModeMenuInflater(this.actionBarContextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarContextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarContextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarContextView.titleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarContextView.setCustomView(view);
        // A weak reference keeps the mode from holding the view alive. getCustomView returns null
        // once the view is collected or after null is set.
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitleRes(int resId) {
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBarContextView.setSubtitle(charSequence);
    }

    @Override
    public final boolean onMenuItemSelected(ModeMenu modeMenu, MenuItem menuItem) {
        // Skips the wrapper and calls the wrapped callback directly; the cast requires wrapped to
        // be a ModeCallback.
        return ((ModeCallback) this.callback.wrapped).onItemClicked(this, menuItem);
    }

    @Override
    public final void setTitleRes(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void onMenuModeChange(ModeMenu modeMenu) {
        // A menu mode change re-runs prepare on the callback, then opens the overflow if the view
        // has a presenter.
        invalidate();
        OverflowPresenter presenter = this.actionBarContextView.actionMenuPresenter;
        if (presenter != null) {
            presenter.showOverflow();
        }
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBarContextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // The hint is kept in the base-class field and pushed to the view, but isTitleOptional
        // reads the view's value rather than this field.
        this.titleOptionalHint = titleOptional;
        this.actionBarContextView.setTitleOptional(titleOptional);
    }
}
