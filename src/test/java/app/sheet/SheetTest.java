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
        sheet.U = new WeakReference<>(view);
        sheet.D = 600;
        sheet.E = 1000;
        sheet.G = 1500;
        sheet.T = 2000;
        sheet.e = 500;
        sheet.d = 1000;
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
        parent.addView(view, new FrameLayout.LayoutParams(300, 500));
        parent.layout(0, 0, 1000, 2000);
        SideSheetBehavior sheet = new SideSheetBehavior();
        sheet.p = new WeakReference<>(view);
        sheet.l = 300;
        return sheet;
    }

    @Test
    public void captureOnlyTheSheetWhenFree() {
        View view = viewAt(0, 600);
        BottomSheetBehavior bottom = bottomSheet(view);
        SheetDragCallback callback = new SheetDragCallback(bottom, 0);
        assertTrue(callback.tryCaptureView(view, 0));
        assertFalse(callback.tryCaptureView(viewAt(0, 600), 0));
        bottom.L = 1;
        assertFalse(callback.tryCaptureView(view, 0));
        bottom.L = 4;
        bottom.a0 = true;
        assertFalse(callback.tryCaptureView(view, 0));
        bottom.a0 = false;
        bottom.L = 3;
        bottom.Y = 2;
        View scroller = new View(context) {
            @Override
            public boolean canScrollVertically(int direction) {
                return direction < 0;
            }
        };
        bottom.V = new WeakReference<>(scroller);
        assertFalse(callback.tryCaptureView(view, 2));
        assertTrue(callback.tryCaptureView(view, 1));

        View side = new View(context);
        SideSheetBehavior sheet = sideSheet(side);
        SheetDragCallback sideCallback = new SheetDragCallback(sheet, 1);
        assertTrue(sideCallback.tryCaptureView(side, 0));
        assertFalse(sideCallback.tryCaptureView(view, 0));
        sheet.h = 1;
        assertFalse(sideCallback.tryCaptureView(side, 0));
    }

    @Test
    public void clampKeepsEachSheetOnItsAxis() {
        View view = viewAt(40, 800);
        BottomSheetBehavior bottom = bottomSheet(view);
        SheetDragCallback callback = new SheetDragCallback(bottom, 0);
        assertEquals(40, callback.clampViewPositionHorizontal(view, 300));
        assertEquals(600, callback.clampViewPositionVertical(view, 100));
        assertEquals(1500, callback.clampViewPositionVertical(view, 1900));
        assertEquals(1500, callback.getViewVerticalDragRange(view));
        bottom.I = true;
        assertEquals(2000, callback.clampViewPositionVertical(view, 2100));

        View side = new View(context);
        SideSheetBehavior sheet = sideSheet(side);
        side.layout(800, 30, 1100, 530);
        SheetDragCallback sideCallback = new SheetDragCallback(sheet, 1);
        assertEquals(30, sideCallback.clampViewPositionVertical(side, 400));
        assertEquals(700, sideCallback.clampViewPositionHorizontal(side, 100));
        assertEquals(1000, sideCallback.clampViewPositionHorizontal(side, 1200));
        sheet.o = 20;
        assertEquals(320, sideCallback.getViewVerticalDragRange(side));
    }

    private int releaseBottom(BottomSheetBehavior sheet, int top, float xd, float yd) {
        View view = viewAt(0, top);
        new SheetDragCallback(sheet, 0).onViewReleased(view, xd, yd);
        int[] offsets = {0, 0, 0, sheet.x(), sheet.G, sheet.T, sheet.E};
        assertEquals(offsets[sheet.L], view.getTop());
        return sheet.L;
    }

    @Test
    public void bottomReleasePicksTheStateOfEachBranch() {
        BottomSheetBehavior fit = bottomSheet(null);
        assertEquals(3, releaseBottom(fit, 1200, 0, -100));
        assertEquals(4, releaseBottom(fit, 1200, 0, 500));
        assertEquals(3, releaseBottom(fit, 700, 0, 0));
        assertEquals(4, releaseBottom(fit, 1400, 0, 0));
        fit.I = true;
        assertEquals(5, releaseBottom(fit, 1600, 0, 3000));
        assertEquals(5, releaseBottom(fit, 1800, 0, 10));
        fit.J = true;
        assertEquals(3, releaseBottom(fit, 700, 0, 10));

        BottomSheetBehavior half = bottomSheet(null);
        half.b = false;
        assertEquals(3, releaseBottom(half, 900, 0, -100));
        assertEquals(6, releaseBottom(half, 1100, 0, -100));
        assertEquals(6, releaseBottom(half, 1100, 0, 500));
        assertEquals(4, releaseBottom(half, 1400, 0, 500));
        assertEquals(3, releaseBottom(half, 300, 0, 0));
        assertEquals(6, releaseBottom(half, 900, 0, 0));
        assertEquals(6, releaseBottom(half, 1100, 0, 0));
        assertEquals(4, releaseBottom(half, 1400, 0, 0));
        half.I = true;
        half.J = true;
        assertEquals(3, releaseBottom(half, 200, 0, 10));
        assertEquals(6, releaseBottom(half, 700, 0, 10));
    }

    private int releaseSide(int left, float xd, float yd) {
        View view = new View(context);
        SideSheetBehavior sheet = sideSheet(view);
        view.layout(left, 0, left + 300, 500);
        new SheetDragCallback(sheet, 1).onViewReleased(view, xd, yd);
        assertEquals(sheet.h == 3 ? 700 : 1000, view.getLeft());
        return sheet.h;
    }

    @Test
    public void sideReleasePicksTheStateOfEachBranch() {
        assertEquals(3, releaseSide(900, -100, 0));
        assertEquals(5, releaseSide(800, 1000, 0));
        assertEquals(5, releaseSide(900, 100, 200));
        assertEquals(3, releaseSide(800, 600, 700));
        assertEquals(3, releaseSide(720, 0, 0));
        assertEquals(3, releaseSide(780, 10, 500));
        assertEquals(5, releaseSide(720, 100, 0));
    }

    @Test
    public void dragStateAndPositionUpdateTheSheets() {
        BottomSheetBehavior bottom = bottomSheet(null);
        SheetDragCallback callback = new SheetDragCallback(bottom, 0);
        callback.onViewDragStateChanged(2);
        assertEquals(4, bottom.L);
        callback.onViewDragStateChanged(1);
        assertEquals(1, bottom.L);
        bottom.L = 4;
        bottom.K = false;
        callback.onViewDragStateChanged(1);
        assertEquals(4, bottom.L);

        View side = new View(context);
        SideSheetBehavior sheet = sideSheet(side);
        SheetDragCallback sideCallback = new SheetDragCallback(sheet, 1);
        sideCallback.onViewDragStateChanged(1);
        assertEquals(1, sheet.h);
        View sibling = new View(context);
        sibling.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 100));
        sheet.q = new WeakReference<>(sibling);
        side.layout(800, 0, 1100, 500);
        sideCallback.onViewPositionChanged(side, 800, 0);
        assertEquals(200, ((ViewGroup.MarginLayoutParams) sibling.getLayoutParams()).rightMargin);
        sheet.u.add("listener");
        assertThrows(IllegalStateException.class, () -> sideCallback.onViewPositionChanged(side, 800, 0));
    }

    @Test
    public void settlePostsOnceAndAppliesTheLatestTarget() {
        BottomSheetBehavior bottom = bottomSheet(null);
        SheetSettleHelper helper = new SheetSettleHelper(bottom);
        helper.postSettle(3);
        assertFalse(helper.isPosted);
        assertEquals(0, helper.targetState);

        View view = new View(context);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        bottom.U = new WeakReference<>(view);
        helper.postSettle(3);
        helper.postSettle(6);
        assertTrue(helper.isPosted);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(6, bottom.L);
        assertFalse(helper.isPosted);
        helper.postSettle(5);
        assertTrue(helper.isPosted);

        SideSheetBehavior side = new SideSheetBehavior();
        side.p = new WeakReference<>(view);
        SheetSettleHelper sideHelper = new SheetSettleHelper(side);
        sideHelper.postSettle(3);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(3, side.h);
    }

    @Test
    public void savedStateSurvivesAParcel() {
        BottomSheetBehavior sheet = bottomSheet(null);
        sheet.L = 6;
        sheet.e = 320;
        sheet.b = false;
        sheet.I = true;
        sheet.J = true;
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
