/*
 * Robolectric tests of the start screen. The launcher intent must resolve to MainActivity, and its
 * button must start PrakiraanCuacaActivity. Each pager page must load HTML whose first h1 names
 * its topic. Pages are found among the fragment manager's fragments by their "pos" argument, and
 * their HTML is read back from the WebView shadow's last loadData call.
 */
package evtarix.bpbd.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWhoseButtonOpensTheForecast() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        activity.findViewById(R.id.btnCuaca).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrakiraanCuacaActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachPageShowsItsGuidanceAndOtherPositionsShowGempa() {
        String[] headings = {"Gempa Bumi", "Tsunami", "Gunung API", "Tanah Longsor", "Banjir", "Kebakaran", "Angin Topan"};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(headings.length, pager.getAdapter().getCount());
        for (int i = 0; i < headings.length; i++) {
            // The page is selected without smooth scrolling, and idling the main looper lets the
            // pager attach that page's fragment before the lookup below.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = null;
            // The pager also keeps neighbouring pages alive, so several fragments are present and
            // only the one whose "pos" matches is taken.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getArguments().getInt("pos") == i) {
                    page = fragment;
                }
            }
            assertEquals(headings[i], heading(page));
        }

        // Position 7 is past the adapter's count, so this fragment is added by hand, and commitNow
        // creates its view at once. The test expects it to show the same heading as position 0.
        Bundle args = new Bundle();
        args.putInt("pos", 7);
        PanduanFragment other = new PanduanFragment();
        other.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, other).commitNow();
        assertEquals("Gempa Bumi", heading(other));
    }

    private static String heading(Fragment page) {
        WebView webView = (WebView) page.getView().findViewById(R.id.content);
        Matcher h1 = Pattern.compile("<h1[^>]*>(.*?)</h1>").matcher(shadowOf(webView).getLastLoadData().data);
        // The result of find is not checked, so a page without an h1 fails here with an
        // IllegalStateException from group.
        h1.find();
        return h1.group(1);
    }
}
