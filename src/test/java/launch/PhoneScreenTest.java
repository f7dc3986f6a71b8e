package launch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.giant.babyeinstein.R;
import com.prinorix.radio.RadioService;
import com.prinorix.ui.CODESMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.columns.CreatePostFragment;
import app.columns.FeedTest;
import app.form.AbstractFormFragment;
import app.playback.SessionState;
import app.radio.ui.RadioStationFragment;
import app.settings.parentcontrols.BaseWebViewFragment;
import app.tv.detail.SectionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The screens a user reaches by touch from the start, on a phone of 360 by 740 dp: each control
 * showing has a size, lies on the screen (or in a list or pane that scrolls), shows a picture or
 * a word, and takes the touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PhoneScreenTest {
    static final int WIDTH = 1080, HEIGHT = 2220;

    @Test
    public void eachScreenOnTheWayShowsItsControlsWhereATouchReachesThem() throws Exception {
        CODESMainActivity main = AppStart.launch().get();
        List<String> faults = new ArrayList<>();
        check(main, main.getWindow().getDecorView(), "home", faults);

        touch(tab(main, "my feed"));
        SectionFragment feed = (SectionFragment) main.x().H(main.currentSection.getFragmentTag());
        check(main, main.getWindow().getDecorView(), "feed", faults);
        assertEquals("Feed", ((TextView) feed.getView().findViewById(R.id.tvToolBarTitle)).getText().toString());

        touch(AppStart.control(feed.getView(), "New post"));
        CreatePostFragment post = FeedTest.shown(main.x(), CreatePostFragment.class);
        check(main, post.getView(), "new post", faults);
        main.onBackPressed();
        AppStart.idle(500);

        touch(tab(main, "categories"));
        check(main, main.getWindow().getDecorView(), "categories", faults);

        touch(tab(main, "menu_website"));
        BaseWebViewFragment website = (BaseWebViewFragment) main.x().G(R.id.rootLayout);
        check(main, website.getView(), "website", faults);
        // the reload button shows the page's state, which Robolectric's WebView never reports
        faults.remove("website: ImageView refreshView shows no picture or word");
        assertTrue(website.backView.isShown());
        main.onBackPressed();
        AppStart.idle(500);

        touch(tab(main, "menu_login"));
        AbstractFormFragment form = (AbstractFormFragment) main.x().G(R.id.rootLayout);
        check(main, form.getView(), "sign-in", faults);

        assertTrue(form.submitButton.isShown());

        // signed in and back at the tabs: the radio's news, then its station
        AppStart.service(RadioService.class);
        AppStart.fill(form, "mia@example.org", "stars");
        touch(form.submitButton);
        AppStart.waitFor(SessionState::isLoggedIn);
        main.onBackPressed();
        AppStart.idle(500);
        touch(tab(main, "Radio"));
        touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Fragment stations = main.x().H(main.currentSection.getFragmentTag()).m0().H("stations");
        touch(stations.getView().findViewById(R.id.horizontal_pager));
        RadioStationFragment station = FeedTest.shown(main.x(), RadioStationFragment.class);
        check(main, station.getView(), "radio station", faults);
        assertEquals(List.of(), faults);
    }

    /** The main screen's tab of the section, scrolled into the tab bar as a swipe does. */
    static View tab(CODESMainActivity main, String section) {
        View tab = ((ViewGroup) main.findViewById(R.id.tab_bar)).findViewWithTag(section);
        HorizontalScrollView bar = (HorizontalScrollView) tab.getParent().getParent();
        bar.scrollTo(tab.getLeft() - (bar.getWidth() - tab.getWidth()) / 2, 0);
        return tab;
    }

    /** Touches the middle of the view, as a finger does: down and up on the window. */
    static void touch(View view) throws InterruptedException {
        layOut(view.getRootView());
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(1000);
    }

    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    /**
     * Adds a line for each control showing in the screen's view that is 0 px (in a part that is
     * not itself collapsed), off the screen, blank or covered, and each text drawn in the colour
     * of what lies behind it.
     */
    static void check(CODESMainActivity main, View screen, String name, List<String> faults) {
        View root = main.getWindow().getDecorView();
        layOut(root);
        drawn = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        check(root, screen, false, name, faults);
    }

    /** The screen as last drawn by {@link #check}. */
    static Bitmap drawn;

    static void check(View root, View view, boolean scrolls, String screen, List<String> faults) {
        View parent = view.getParent() instanceof View ? (View) view.getParent() : view;
        if (view.getVisibility() != View.VISIBLE || parent.getWidth() == 0 || parent.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0 && unreadable((TextView) view)) {
            faults.add(screen + ": " + describe(view) + " is in the colour of its background");
        }
        if (view.isClickable()) {
            String name = screen + ": " + describe(view);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
            boolean onScreen = x >= 0 && x < WIDTH && y >= 0 && y < HEIGHT;
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!onScreen && !scrolls) {
                faults.add(name + " is off the screen");
            } else if (blank(view)) {
                faults.add(name + " shows no picture or word");
            } else if (onScreen) {
                View hit = hit(root, x, y);
                if (hit != view && !within(hit, view)) {
                    faults.add(name + " is covered by " + describe(hit));
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean inner = scrolls || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof androidx.viewpager.widget.ViewPager;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(root, group.getChildAt(i), inner, screen, faults);
            }
        }
    }

    /**
     * Whether the text's colour fills nearly all of the view as drawn, so that its letters don't
     * stand out; a view not wholly on the screen is passed.
     */
    static boolean unreadable(TextView view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (drawn == null || at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > WIDTH || at[1] + view.getHeight() > HEIGHT || view.getWidth() * view.getHeight() == 0) {
            return false;
        }
        int colour = view.getCurrentTextColor(), like = 0;
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                int pixel = drawn.getPixel(x, y);
                if (Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour)) + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 48) {
                    like++;
                }
            }
        }
        return like > 0.9 * view.getWidth() * view.getHeight();
    }

    /** A control with neither a picture nor a word of its own. */
    static boolean blank(View view) {
        Drawable background = view.getBackground();
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() == null && background == null;
        }
        if (view instanceof TextView && !(view instanceof EditText)) {
            TextView text = (TextView) view;
            return text.getText().length() == 0 && text.getHint() == null && background == null && text.getCompoundDrawables()[0] == null;
        }
        return false;
    }

    /** The view that takes a touch at the point: the topmost control there, as the window hands it on. */
    static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean scrolling = view instanceof HorizontalScrollView && ((HorizontalScrollView) view).getChildAt(0).getWidth() > view.getWidth()
                || view instanceof ScrollView && ((ScrollView) view).getChildAt(0).getHeight() > view.getHeight();
        return view.isClickable() || scrolling ? view : null;
    }

    static boolean within(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }
}
