/*
 * Tests the browsing screens against the server data: the launcher grid, the categories list with
 * its filtered grid, and search. Each case waits for its list to reach the count that this data
 * yields before tapping or reading it.
 */
package pk.melvabex.talentApp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pk.melvabex.talentApp.ApiTest;
import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.model.Library;

public class BrowseActivitiesTest extends ApiTest {

    private static GridView loaded(Activity activity, int count) throws InterruptedException {
        GridView grid = activity.findViewById(R.id.gridView);
        // Loading is asynchronous, so this polls until the adapter reports the expected count.
        await(() -> grid.getCount() == count);
        return grid;
    }

    @Test
    public void launcherListsAllAndPlaysTapped() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pk.melvabex.talentApp");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        GridView grid = loaded(main, 3);
        // Position 2 is the third recording: its id 3 and track break.mp4 must arrive as string
        // extras.
        grid.performItemClick(null, 2, 2);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayRecordingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("3", play.getStringExtra("recordId"));
        assertEquals("break.mp4", play.getStringExtra("trackUrl"));

        main.findViewById(R.id.imgBtnCategory).performClick();
        assertEquals(CategoriesActivity.class.getName(), started(main));
        main.findViewById(R.id.imgBtnSearch).performClick();
        assertEquals(SearchActivity.class.getName(), started(main));
        main.findViewById(R.id.imgBtnLibrary).performClick();
        assertEquals(MyLibraryActivity.class.getName(), started(main));
    }

    @Test
    public void categoryTapListsOnlyThatCategory() throws Exception {
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        // Both categories must be laid out first. Child 1 is the second one, titled Dancing.
        await(() -> list.getChildCount() == 2);
        assertEquals("Dancing", ((TextView) list.getChildAt(1).findViewById(R.id.textCategory)).getText().toString());
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        // The tapped category's intent is replayed into a new MainActivity, whose grid then holds
        // only recording 3.
        GridView grid = loaded(Robolectric.buildActivity(MainActivity.class, intent).setup().get(), 1);
        assertEquals(3, ((Library) grid.getItemAtPosition(0)).getId());

        // The screen built next fails to load, but the first screen still taps through, because
        // items is an instance field and is not shared between screens.
        server.stop(); // a second categories screen, left empty, keeps its own taps
        Robolectric.buildActivity(CategoriesActivity.class).setup();
        list.getChildAt(1).performClick();
        assertEquals(MainActivity.class.getName(), started(categories));
    }

    @Test
    public void searchListsOnlyMatches() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchText)).setText("punjabi song");
        // The two typed words match only Folk Song in the server data.
        search.findViewById(R.id.btnSearch).performClick();
        GridView grid = loaded(search, 1);
        assertEquals("Folk Song", ((Library) grid.getItemAtPosition(0)).getTitle());
    }
}
