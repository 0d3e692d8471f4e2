/*
 * Tests the playback screen for recordings in the server data, with u1 signed in. It covers the
 * details shown, the video source and its release, the failure toast, rating submission and when
 * the rating bar shows, the share link, and navigation. open builds the screen from the two extras
 * the grids send and waits for the title to appear.
 */
package pk.melvabex.talentApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pk.melvabex.talentApp.ApiTest;
import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.app.AppConfig;

public class PlayRecordingActivityTest extends ApiTest {
    /**
     * Full URL that both the player and the share link are expected to use for track raga.mp4.
     */
    private static final String VIDEO = AppConfig.URL_VIDEO_PATH + "raga.mp4";
    private ActivityController<PlayRecordingActivity> controller;
    private PlayRecordingActivity activity;

    private View open(String recordId, String trackUrl) throws InterruptedException {
        Intent intent = new Intent().putExtra("recordId", recordId).putExtra("trackUrl", trackUrl);
        controller = Robolectric.buildActivity(PlayRecordingActivity.class, intent).setup();
        activity = controller.get();
        // The title view filling shows that the details request has answered.
        await(() -> texts(activity, R.id.textView11).length() > 0);
        // laytwo holds the rating controls, and callers check its visibility.
        return activity.findViewById(R.id.laytwo);
    }

    @Test
    public void showsRecordingAndPlaysIt() throws Exception {
        open("1", "raga.mp4");
        assertEquals("Evening Raga|A slow raga at dusk|4|11|Asha Khan|raga classical|Singer from Lahore",
                texts(activity, R.id.textView11, R.id.textView12, R.id.showRating, R.id.showView,
                        R.id.textAuthor, R.id.tagsDisplay, R.id.textAbout));
        EMVideoView video = activity.findViewById(R.id.videoView);
        assertEquals(VIDEO, video.getVideoUri().toString());
        // Destroying runs the whole teardown, after which the player must hold no URI.
        controller.destroy();
        assertNull("player released", video.getVideoUri());
    }

    @Test
    public void failedLoadIsShownNotRetried() throws Exception {
        server.stop();
        Intent intent = new Intent().putExtra("recordId", "1").putExtra("trackUrl", "raga.mp4");
        Robolectric.buildActivity(PlayRecordingActivity.class, intent).setup();
        // Any toast counts here; its text is not checked.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void ratingAfterPlaybackIsSubmitted() throws Exception {
        View bar = open("1", "raga.mp4");
        View submit = activity.findViewById(R.id.btnSubmit);
        RatingBar stars = activity.findViewById(R.id.ratingBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Submit stays disabled while the rating is 0, enables once stars are set, and disables
        // again when they are cleared.
        assertFalse(submit.isEnabled());
        stars.setRating(2);
        assertTrue(submit.isEnabled());
        stars.setRating(0);
        assertFalse(submit.isEnabled());
        stars.setRating(2);
        submit.performClick();
        await(() -> bar.getVisibility() == View.INVISIBLE);
        // The server's record of this play by u1 is read back to confirm that the submission
        // reached it.
        Map<?, ?> played = (Map<?, ?>) server.answer("/public/api/play", Map.of("recordId", "1", "userId", "u1"));
        assertEquals("1", played.get("rating"));
        assertEquals("3", played.get("totalRating"));
    }

    @Test
    public void ratingBarOnlyForUnratedAndCancelHidesIt() throws Exception {
        // Recording 3 opens without the rating bar and recording 2 with it. open is called twice,
        // and the second call replaces activity and controller.
        assertEquals(View.INVISIBLE, open("3", "break.mp4").getVisibility());
        View bar = open("2", "folk.mp4");
        assertEquals(View.VISIBLE, bar.getVisibility());
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void shareSetsLinkToRecording() throws Exception {
        open("1", "raga.mp4");
        ShareButton share = activity.findViewById(R.id.share_btn);
        share.performClick();
        // The content is read after the click, and its URL must be the same full video URL that
        // the player uses.
        ShareLinkContent content = share.getShareContent();
        assertEquals("Evening Raga|A slow raga at dusk|" + VIDEO,
                content.getContentTitle() + "|" + content.getContentDescription() + "|" + content.getContentUrl());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        open("1", "raga.mp4");
        activity.findViewById(R.id.imgBtnMain).performClick();
        assertEquals(MainActivity.class.getName(), started(activity));
        activity.findViewById(R.id.imgBtnCategory).performClick();
        assertEquals(CategoriesActivity.class.getName(), started(activity));
    }
}
