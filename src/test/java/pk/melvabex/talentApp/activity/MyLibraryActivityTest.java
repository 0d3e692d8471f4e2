/*
 * Tests the personal library screen for user u1: the profile and totals shown, the two recordings
 * in gridView2, errors reported as toasts, refresh after a rating changes on the server, playback
 * on tap, deletion by long press, and the navigation buttons.
 */
package pk.melvabex.talentApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pk.melvabex.talentApp.ApiTest;
import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.helper.SQLiteHandler;

public class MyLibraryActivityTest extends ApiTest {
    private MyLibraryActivity activity;
    private GridView grid;

    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(MyLibraryActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridView2);
        // u1 has two recordings in the server data, and every case starts from that state.
        await(() -> grid.getCount() == 2);
    }

    @Test
    public void opensWithProfileRecordingsAndTotals() throws Exception {
        open();
        assertEquals("Asha Khan|Singer from Lahore|7|15",
                texts(activity, R.id.popTextTitle, R.id.textDescription, R.id.totalRating, R.id.totalView));
    }

    @Test
    public void profileFailuresAreShownNotRetried() throws Exception {
        // The stored user now points at uid u9, which the server does not know, so the profile
        // request answers Unknown user.
        new SQLiteHandler(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("UPDATE user SET uid = 'u9'");
        Robolectric.buildActivity(MyLibraryActivity.class).setup();
        await(() -> "Unknown user".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped, the next screen fails with a network error, and it must not
        // start another activity.
        server.stop();
        activity = Robolectric.buildActivity(MyLibraryActivity.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("server Error"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refreshShowsChangedData() throws Exception {
        open();
        // A 5.0 rating of recording 2 by u1 is posted straight to the server, so only a refresh
        // can show it: the total rises from 7 to 8.
        server.answer("/public/api/rating", Map.of("recordingId", "2", "userId", "u1", "rating", "5.0"));
        activity.findViewById(R.id.imgBtnRefresh).performClick();
        await(() -> texts(activity, R.id.totalRating).equals("8"));
    }

    @Test
    public void tapPlaysRecording() throws Exception {
        open();
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayRecordingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("recordId"));
        assertEquals("folk.mp4", intent.getStringExtra("trackUrl"));
    }

    @Test
    public void longPressDeletesOrCancels() throws Exception {
        open();
        View bar = activity.findViewById(R.id.showHideButton);
        // The listener is called directly for position 0, the first recording.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // button5 hides the bar again without a deletion being awaited.
        activity.findViewById(R.id.button5).performClick();
        assertEquals(View.INVISIBLE, bar.getVisibility());

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // button6 deletes the selected first recording: the grid drops to one, and the server's
        // list for u1 then starts with Id 2.
        activity.findViewById(R.id.button6).performClick();
        await(() -> grid.getCount() == 1);
        List<?> left = (List<?>) server.answer("/public/api/myLibrary/u1", Map.of());
        assertEquals(2, ((Map<?, ?>) left.get(0)).get("Id"));
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        open();
        activity.findViewById(R.id.imgBtnMain).performClick();
        assertEquals(MainActivity.class.getName(), started(activity));
        activity.findViewById(R.id.imgBtnCategory).performClick();
        assertEquals(CategoriesActivity.class.getName(), started(activity));
        activity.findViewById(R.id.imgBtnSearch).performClick();
        assertEquals(SearchActivity.class.getName(), started(activity));
    }
}
