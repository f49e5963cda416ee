/*
 * Drives SheetDragCallback and SheetSettleHelper against bottom and side sheet behaviors whose
 * fields are set by hand, checking the state number and view position that each call leaves.
 * Helpers fix the geometry, and the release helpers assert that the view ends at the offset of the
 * chosen state. Settling is checked by idling the main looper, and saved state by a Parcel round
 * trip.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class SheetTest {
    private static final Context context = RuntimeEnvironment.getApplication();

    /** A bottom sheet in a 2000 high parent: fit offset 600, half 1000, collapsed 1500. */
    private BottomSheetBehavior bottomSheet(View view) {
        BottomSheetBehavior sheet = new BottomSheetBehavior();
        sheet.viewRef = new WeakReference<>(view);
        sheet.fitToContentsOffset = 600;
        sheet.halfExpandedOffset = 1000;
        sheet.collapsedOffset = 1500;
        sheet.parentHeight = 2000;
        sheet.peekHeight = 500;
        sheet.significantVelocityThreshold = 1000;
        return sheet;
    }

    private static View viewAt(int left, int top) {
        View view = new View(context);
        view.layout(left, top, left + 300, top + 500);
        return view;
    }

    /** A side sheet 300 wide in a 1000 wide parent: expanded at 700, hidden at 1000. */
    private SideSheetBehavior sideSheet(View view) {
        FrameLayout parent = new FrameLayout(context);
        // The parent's 1000 width is what the side positions derive from: 1000 - 300 gives the
        // expanded 700.
        parent.addView(view, new FrameLayout.LayoutParams(300, 500));
        parent.layout(0, 0, 1000, 2000);
        SideSheetBehavior sheet = new SideSheetBehavior();
        sheet.viewRef = new WeakReference<>(view);
        sheet.childWidth = 300;
        return sheet;
    }

    @Test
    public void captureOnlyTheSheetWhenFree() {
        View view = viewAt(0, 600);
        BottomSheetBehavior bottom = bottomSheet(view);
        // The second argument selects the sheet type: 0 here for the bottom sheet, 1 for the side
        // sheet.
        SheetDragCallback callback = new SheetDragCallback(bottom, 0);
        assertTrue(callback.tryCaptureView(view, 0));
        assertFalse(callback.tryCaptureView(viewAt(0, 600), 0));
        // State 1 blocks capture, as does a touched scrolling child in state 4.
        bottom.state = 1;
        assertFalse(callback.tryCaptureView(view, 0));
        bottom.state = 4;
        bottom.touchingScrollingChild = true;
        assertFalse(callback.tryCaptureView(view, 0));
        bottom.touchingScrollingChild = false;
        bottom.state = 3;
        bottom.activePointerId = 2;
        View scroller = new View(context) {
            @Override
            public boolean canScrollVertically(int direction) {
                return direction < 0;
            }
        };
        bottom.nestedScrollingChildRef = new WeakReference<>(scroller);
        // In state 3, with pointer 2 active and the nested child able to scroll up, capture is
        // refused; pointer 1 may capture.
        assertFalse(callback.tryCaptureView(view, 2));
        assertTrue(callback.tryCaptureView(view, 1));

        View side = new View(context);
        SideSheetBehavior sheet = sideSheet(side);
        SheetDragCallback sideCallback = new SheetDragCallback(sheet, 1);
        assertTrue(sideCallback.tryCaptureView(side, 0));
        assertFalse(sideCallback.tryCaptureView(view, 0));
        sheet.state = 1;
        assertFalse(sideCallback.tryCaptureView(side, 0));
    }

    @Test
    public void clampKeepsEachSheetOnItsAxis() {
        View view = viewAt(40, 800);
        BottomSheetBehavior bottom = bottomSheet(view);
        SheetDragCallback callback = new SheetDragCallback(bottom, 0);
        // The bottom sheet ignores horizontal movement: the view's current left, 40, comes back.
        assertEquals(40, callback.clampViewPositionHorizontal(view, 300));
        // Vertical targets clamp between the fit offset 600 and the collapsed 1500, which is also
        // the drag range.
        assertEquals(600, callback.clampViewPositionVertical(view, 100));
        assertEquals(1500, callback.clampViewPositionVertical(view, 1900));
        assertEquals(1500, callback.getViewVerticalDragRange(view));
        bottom.hideable = true;
        // Once hideable, the limit becomes the parent height, so 2100 stops at 2000.
        assertEquals(2000, callback.clampViewPositionVertical(view, 2100));

        View side = new View(context);
        SideSheetBehavior sheet = sideSheet(side);
        side.layout(800, 30, 1100, 530);
        SheetDragCallback sideCallback = new SheetDragCallback(sheet, 1);
        assertEquals(30, sideCallback.clampViewPositionVertical(side, 400));
        // Horizontal targets clamp between the expanded left 700 and the hidden 1000, while the
        // top stays at 30.
        assertEquals(700, sideCallback.clampViewPositionHorizontal(side, 100));
        assertEquals(1000, sideCallback.clampViewPositionHorizontal(side, 1200));
        sheet.innerMargin = 20;
        // For the side sheet this range is the child width plus the inner margin: 300 + 20 = 320.
        assertEquals(320, sideCallback.getViewVerticalDragRange(side));
    }

    private int releaseBottom(BottomSheetBehavior sheet, int top, float xd, float yd) {
        View view = viewAt(0, top);
        new SheetDragCallback(sheet, 0).onViewReleased(view, xd, yd);
        // Indexed by state: 3 expanded offset, 4 collapsed, 5 parent height, 6 half; slots 0 to 2
        // are unused.
        int[] offsets = {0, 0, 0, sheet.getExpandedOffset(), sheet.collapsedOffset, sheet.parentHeight,
                sheet.halfExpandedOffset};
        assertEquals(offsets[sheet.state], view.getTop());
        return sheet.state;
    }

    @Test
    public void bottomReleasePicksTheStateOfEachBranch() {
        BottomSheetBehavior fit = bottomSheet(null);
        // Fit mode: from 1200, upward velocity expands and downward velocity collapses.
        assertEquals(3, releaseBottom(fit, 1200, 0, -100));
        assertEquals(4, releaseBottom(fit, 1200, 0, 500));
        // With no velocity the nearer offset wins: 700 is 100 from 600 but 800 from 1500, so it
        // expands; 1400 collapses.
        assertEquals(3, releaseBottom(fit, 700, 0, 0));
        assertEquals(4, releaseBottom(fit, 1400, 0, 0));
        fit.hideable = true;
        // Once hideable, a fast downward release at 1600 hides, and so does a slow one at 1800,
        // past the collapsed 1500.
        assertEquals(5, releaseBottom(fit, 1600, 0, 3000));
        assertEquals(5, releaseBottom(fit, 1800, 0, 10));
        fit.skipCollapsed = true;
        assertEquals(3, releaseBottom(fit, 700, 0, 10));

        BottomSheetBehavior half = bottomSheet(null);
        half.fitToContents = false;
        // Without fit-to-contents, upward from 900, above the half offset 1000, expands, and from
        // 1100, below it, stops at half.
        assertEquals(3, releaseBottom(half, 900, 0, -100));
        assertEquals(6, releaseBottom(half, 1100, 0, -100));
        // Downward: 1100 is 100 from half and 400 from collapsed, so half; 1400 is nearer the
        // collapsed 1500.
        assertEquals(6, releaseBottom(half, 1100, 0, 500));
        assertEquals(4, releaseBottom(half, 1400, 0, 500));
        // With no velocity the nearest of expanded, half and collapsed wins.
        assertEquals(3, releaseBottom(half, 300, 0, 0));
        assertEquals(6, releaseBottom(half, 900, 0, 0));
        assertEquals(6, releaseBottom(half, 1100, 0, 0));
        assertEquals(4, releaseBottom(half, 1400, 0, 0));
        half.hideable = true;
        half.skipCollapsed = true;
        // Hideable with skipCollapsed, slow downward releases still expand from 200 and stop at
        // half from 700.
        assertEquals(3, releaseBottom(half, 200, 0, 10));
        assertEquals(6, releaseBottom(half, 700, 0, 10));
    }

    private int releaseSide(int left, float xd, float yd) {
        View view = new View(context);
        SideSheetBehavior sheet = sideSheet(view);
        view.layout(left, 0, left + 300, 500);
        new SheetDragCallback(sheet, 1).onViewReleased(view, xd, yd);
        assertEquals(sheet.state == 3 ? 700 : 1000, view.getLeft());
        return sheet.state;
    }

    @Test
    public void sideReleasePicksTheStateOfEachBranch() {
        // A leftward release expands; a mostly horizontal rightward one hides, as at 800 with
        // speed 1000.
        assertEquals(3, releaseSide(900, -100, 0));
        assertEquals(5, releaseSide(800, 1000, 0));
        // When vertical speed is larger, position decides: 900 is nearer 1000 and hides, 800 is
        // nearer 700 and expands.
        assertEquals(5, releaseSide(900, 100, 200));
        assertEquals(3, releaseSide(800, 600, 700));
        // Without velocity 720 expands, yet a rightward speed of only 100 there hides.
        assertEquals(3, releaseSide(720, 0, 0));
        assertEquals(3, releaseSide(780, 10, 500));
        assertEquals(5, releaseSide(720, 100, 0));
    }

    @Test
    public void dragStateAndPositionUpdateTheSheets() {
        BottomSheetBehavior bottom = bottomSheet(null);
        SheetDragCallback callback = new SheetDragCallback(bottom, 0);
        // After drag state 2 the bottom sheet reads 4; drag state 1 is copied straight into the
        // state.
        callback.onViewDragStateChanged(2);
        assertEquals(4, bottom.state);
        callback.onViewDragStateChanged(1);
        assertEquals(1, bottom.state);
        bottom.state = 4;
        // A sheet that isn't draggable keeps its state when drag state 1 arrives.
        bottom.draggable = false;
        callback.onViewDragStateChanged(1);
        assertEquals(4, bottom.state);

        View side = new View(context);
        SideSheetBehavior sheet = sideSheet(side);
        SheetDragCallback sideCallback = new SheetDragCallback(sheet, 1);
        sideCallback.onViewDragStateChanged(1);
        assertEquals(1, sheet.state);
        View sibling = new View(context);
        sibling.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 100));
        sheet.coplanarSiblingViewRef = new WeakReference<>(sibling);
        side.layout(800, 0, 1100, 500);
        // The sibling's right margin becomes the parent width minus the sheet's left: 1000 - 800 =
        // 200.
        sideCallback.onViewPositionChanged(side, 800, 0);
        assertEquals(200, ((ViewGroup.MarginLayoutParams) sibling.getLayoutParams()).rightMargin);
        // Once a callback is registered, the same position change throws IllegalStateException.
        sheet.callbacks.add("listener");
        assertThrows(IllegalStateException.class, () -> sideCallback.onViewPositionChanged(side, 800, 0));
    }

    @Test
    public void settlePostsOnceAndAppliesTheLatestTarget() {
        BottomSheetBehavior bottom = bottomSheet(null);
        SheetSettleHelper helper = new SheetSettleHelper(bottom);
        // While viewRef holds no view, postSettle neither posts nor records the target.
        helper.postSettle(3);
        assertFalse(helper.isPosted);
        assertEquals(0, helper.targetState);

        View view = new View(context);
        // Attaching the view to a set-up activity lets work posted through it run on the main
        // looper.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        bottom.viewRef = new WeakReference<>(view);
        helper.postSettle(3);
        // A second call before the run replaces the target: after idling the sheet is at 6 and
        // isPosted is clear.
        helper.postSettle(6);
        assertTrue(helper.isPosted);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(6, bottom.state);
        assertFalse(helper.isPosted);
        helper.postSettle(5);
        assertTrue(helper.isPosted);

        SideSheetBehavior side = new SideSheetBehavior();
        side.viewRef = new WeakReference<>(view);
        SheetSettleHelper sideHelper = new SheetSettleHelper(side);
        sideHelper.postSettle(3);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(3, side.state);
    }

    @Test
    public void savedStateSurvivesAParcel() {
        BottomSheetBehavior sheet = bottomSheet(null);
        sheet.state = 6;
        sheet.peekHeight = 320;
        sheet.fitToContents = false;
        sheet.hideable = true;
        sheet.skipCollapsed = true;
        Parcel parcel = Parcel.obtain();
        new BottomSheetSavedState(sheet).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BottomSheetSavedState state = BottomSheetSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(6, state.expandedState);
        assertEquals(320, state.peekHeight);
        assertFalse(state.fitToContents);
        assertTrue(state.hideable);
        assertTrue(state.skipCollapsed);
    }
}
