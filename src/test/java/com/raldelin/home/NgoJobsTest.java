package com.raldelin.home;

import static com.raldelin.home.FeedJobsTest.count;
import static com.raldelin.home.FeedJobsTest.row;
import static com.raldelin.home.FeedJobsTest.text;
import static com.raldelin.home.FeedJobsTest.tok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldelin.AppTest;
import com.raldelin.R;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.ngoinfo.NgoDetailActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Job 10: exploring the seed NGOs, favourites, and an NGO's detail with its two tabs. */
public class NgoJobsTest extends AppTest {

    static RecyclerView explore(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(3).select();
        idle(Duration.ofMillis(100));
        RecyclerView list = HomeJobsTest.current(home).getView().findViewById(R.id.rv_ngo);
        waitFor("first page", () -> count(list) == 10);
        return list;
    }

    static List<?> favourites(Map<String, Object> user) {
        return (List<?>) api(tok(user), "ngolist", "next_count", "").get("result");
    }

    /** Types as a user does, one character at a time. */
    static void type(EditText field, String text) {
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void exploreListsPagesSearchesAndMarksFavourites() {
        Map<String, Object> me = signIn(newUser("Nia Explorer"));
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = explore(home);
        assertEquals("Open Books Fund", text(list, 0, R.id.tv_ngo_name));
        row(list, 9, R.id.tv_ngo_name);
        waitFor("next page", () -> count(list) == 12);

        click(row(list, 3, R.id.fl_like_container));
        waitFor("marked", () -> favourites(me).size() == 1);
        assertTrue(row(list, 3, R.id.iv_non_profit_selector).isSelected());
        click(row(list, 3, R.id.fl_like_container));
        waitFor("unmarked", () -> favourites(me).isEmpty());

        View screen = HomeJobsTest.current(home).getView();
        EditText search = screen.findViewById(R.id.et_search);
        type(search, "rivers");
        waitFor("search", () -> count(list) == 1 && "Clean Rivers Alliance".equals(text(list, 0, R.id.tv_ngo_name)));
        click(screen.findViewById(R.id.iv_cross));
        waitFor("all again", () -> count(list) == 10);
        type(search, "qqqq");
        waitFor("no result", () -> count(list) == 0 && screen.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailShowsDescriptionStripAndInfoAndItsBookmarkReachesTheList() {
        Map<String, Object> me = signIn(newUser("Nat Detail"));
        HomeActivity home = (HomeActivity) launch();
        RecyclerView list = explore(home);
        click(row(list, 3, R.id.card_ngo));
        Intent asked = shadowOf(home).peekNextStartedActivity();
        NgoDetailActivity detail = next(home);
        waitFor("detail", () -> "Clean Rivers Alliance".equals(shown(detail.getWindow().getDecorView(), R.id.tv_ngo_name)));
        assertEquals("Environment", shown(detail.getWindow().getDecorView(), R.id.tv_ngo_category));
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter();
        View description = tabs.getItem(0).getView(), info = tabs.getItem(1).getView();
        assertEquals("Organises river clean-ups and plants trees along river banks.", shown(description, R.id.tv_ngo_description));
        RecyclerView strip = description.findViewById(R.id.rv_ngo_pic);
        assertEquals(2, count(strip));
        assertEquals("team@cleanrivers.example", shown(info, R.id.tv_email));
        assertEquals("+1 5550103", shown(info, R.id.tv_contact));

        click(detail, R.id.iv_bookmark);
        waitFor("bookmarked", () -> favourites(me).size() == 1);
        click(detail, R.id.iv_back);
        shadowOf(home).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(row(list, 3, R.id.iv_non_profit_selector).isSelected());
    }
}
