/*
 * Exercises SupportActionMode, ViewAnimatorSet and ViewAnimatorListener by setting their
 * package-visible fields by hand instead of going through an activity. The mode callback in the
 * first test and the recorder AnimationCallback in the second append to calls, and each test then
 * compares the whole list, so the order of those callbacks is what gets checked. JUnit makes a new
 * instance for each test, so calls starts empty every time.
 */
package support.actionmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import callbacks.ModeCallbackWrapper;

import common.ModeCallback;

import games.socialslots.R;

import menus.ModeMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import viewcompat.AnimationCallback;

import widgets.OverflowPresenter;
import widgets.ViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class SupportActionModeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void actionModeShowsItsTextsAndReportsToTheCallback() {
        SupportActionMode mode = new SupportActionMode();
        mode.context = context;
        mode.actionBarContextView = new ActionBarContextView(context);
        mode.menu = new ModeMenu();
        // The wrapper must pass menu calls through with mode.menu itself; any other menu would
        // record "other menu".
        mode.callback = new ModeCallbackWrapper(new ModeCallback() {
            @Override
            public boolean onItemClicked(support.actionmode.ActionModeBase m, MenuItem item) {
                return calls.add("click " + item.getItemId());
            }

            @Override
            public boolean onPrepareMode(support.actionmode.ActionModeBase m, ModeMenu menu) {
                return calls.add(menu == mode.menu ? "prepare" : "other menu");
            }

            @Override
            public void onDestroyMode(support.actionmode.ActionModeBase m) {
                calls.add("destroy");
            }
        });

        // Strings set directly and strings set through resource ids must both read back as text,
        // and the resource forms replace the earlier strings.
        mode.setTitle("Title");
        mode.setSubtitle("Subtitle");
        assertEquals("Title", mode.getTitle().toString());
        assertEquals("Subtitle", mode.getSubtitle().toString());
        mode.setTitleRes(android.R.string.ok);
        mode.setSubtitleRes(android.R.string.cancel);
        assertEquals(context.getString(android.R.string.ok), mode.getTitle().toString());
        assertEquals(context.getString(android.R.string.cancel), mode.getSubtitle().toString());
        View custom = new View(context);
        mode.setCustomView(custom);
        assertSame(custom, mode.getCustomView());
        // Setting null clears the custom view again.
        mode.setCustomView(null);
        assertNull(mode.getCustomView());
        mode.setTitleOptionalHint(true);
        assertTrue(mode.titleOptionalHint);
        assertTrue(mode.isTitleOptional());

        // invalidate, the click on item 7 and each onMenuModeChange reach the callback, giving
        // prepare, click 7, prepare, prepare; onMenuModeChange prepares even with no presenter
        // set.
        mode.invalidate();
        mode.onMenuItemSelected(mode.menu, new RoboMenuItem(7));
        mode.onMenuModeChange(mode.menu);
        // Once a presenter is present, onMenuModeChange also makes it show its overflow.
        mode.actionBarContextView.actionMenuPresenter = new OverflowPresenter();
        mode.onMenuModeChange(mode.menu);
        assertTrue(mode.actionBarContextView.actionMenuPresenter.overflowShown);
        // Finishing twice records destroy only once.
        mode.finish();
        mode.finish();
        assertEquals(Arrays.asList("prepare", "click 7", "prepare", "prepare", "destroy"), calls);

        Menu menu = new RoboMenu(context);
        // getMenuInflater inflates real menu resources, and main_menu holds three items.
        mode.getMenuInflater().inflate(R.menu.main_menu, menu);
        assertEquals(3, menu.size());
    }

    /**
     * Records start and end into the same calls list that the mode test uses.
     */
    private final AnimationCallback recorder = new AnimationCallback() {
        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onEnd() {
            calls.add("end");
        }
    };

    @Test
    public void animatorSetStartsOnceAndEndsWhenAllEnd() {
        // With two animators, a and b, the set counts as one run from the first start until both
        // have ended.
        ViewAnimatorSet set = new ViewAnimatorSet();
        set.animators.addAll(Arrays.asList("a", "b"));
        set.listener = recorder;
        ViewAnimatorListener listener = new ViewAnimatorListener(set);
        // Two runs check that the count resets. Each run gives one start, on the first
        // onAnimationStart, and one end only after the second onAnimationEnd, when running turns
        // false.
        for (int run = 0; run < 2; run++) {
            set.running = true;
            listener.onAnimationStart();
            listener.onAnimationStart();
            listener.onAnimationEnd();
            assertTrue(set.running);
            listener.onAnimationEnd();
            assertFalse(set.running);
        }
        assertEquals(Arrays.asList("start", "end", "start", "end"), calls);

        // A set with no animators that was never started reports no end, which leaves calls at
        // four.
        ViewAnimatorSet empty = new ViewAnimatorSet();
        empty.listener = recorder;
        new ViewAnimatorListener(empty).onAnimationEnd();
        assertEquals(4, calls.size());
    }

    @Test
    public void visibilityListenerAppliesEndVisibilityUnlessCancelled() {
        View view = new View(context);
        // Start turns the INVISIBLE view VISIBLE, and end then applies GONE.
        ViewAnimatorListener hide = new ViewAnimatorListener(new ViewWrapper(view), View.GONE);
        view.setVisibility(View.INVISIBLE);
        hide.onAnimationStart();
        assertEquals(View.VISIBLE, view.getVisibility());
        hide.onAnimationEnd();
        assertEquals(View.GONE, view.getVisibility());

        // After a cancel, the end visibility is skipped and the view stays VISIBLE from its start.
        ViewAnimatorListener cancelled = new ViewAnimatorListener(new ViewWrapper(view), View.GONE);
        cancelled.onAnimationStart();
        cancelled.onAnimationCancel(view);
        cancelled.onAnimationEnd();
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
