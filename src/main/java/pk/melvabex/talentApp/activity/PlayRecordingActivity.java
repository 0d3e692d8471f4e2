/*
 * Plays one recording and lets the user rate it. onCreate reads the recordId and trackUrl extras,
 * builds the video address from AppConfig.URL_VIDEO_PATH, gets the uid from SQLite and calls
 * getData. Its response fills the title, description, totals, author, tags and photo, then loads
 * and auto-starts the video. When playback completes, the rating panel appears only if the
 * server's rating flag is 0; submit is enabled once the bar is above zero and calls postRating,
 * whose reply replaces ratingEnabled. The share button builds link content from fbTitle, fbDes and
 * the video address.
 */
package pk.melvabex.talentApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.devbrackets.android.exomedia.core.builder.DashRenderBuilder;
import com.devbrackets.android.exomedia.core.builder.HlsRenderBuilder;
import com.devbrackets.android.exomedia.core.builder.RenderBuilder;
import com.devbrackets.android.exomedia.core.builder.SmoothStreamRenderBuilder;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.type.MediaSourceType;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.exoplayer.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.app.AppConfig;
import pk.melvabex.talentApp.app.AppController;
import pk.melvabex.talentApp.helper.SQLiteHandler;
import pk.melvabex.talentApp.helper.SessionManager;

public class PlayRecordingActivity extends Activity {

    private ImageButton btnHome;
    private ImageButton btnCat;
    private ProgressDialog pDialog;
    private EMVideoView emVideoView;

    private LinearLayout mainLayout;
    private Button rateSubmit;
    private Button rateCancel;
    private TextView title;
    private TextView description;

    private TextView showRating;
    private TextView showView;
    private TextView tagsDisplay;
    private TextView textAuthor;
    private TextView aboutMe;
    /**
     * Rating as text from the bar's float; for example, 3.5 stars becomes "3.5". It stays null
     * until the bar changes to a value above zero.
     */
    private String Rating;
    private String RecordId;
    private NetworkImageView thumbNail;
    private String UserId;
    /**
     * vidAddress is the full playback URL; userAgent is passed to every render builder.
     */
    private String userAgent, vidAddress;

    private SQLiteHandler db;
    private SessionManager session;
    private static final String TAG = PlayRecordingActivity.class.getSimpleName();

    private RatingBar rb;
    /**
     * Starts at 1 and is replaced by the server's "rating" value; only 0 makes the rating panel
     * appear after playback.
     */
    private int ratingEnabled = 1;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private ShareButton shareButton;
    private String fbTitle, fbDes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_recording);

        mainLayout = (LinearLayout) findViewById(R.id.laytwo);
        // Both rating buttons are looked up inside the panel layout.
        rateCancel = (Button) mainLayout.findViewById(R.id.btnCancel);
        title = (TextView) findViewById(R.id.textView11);
        textAuthor = (TextView) findViewById(R.id.textAuthor);
        description = (TextView) findViewById(R.id.textView12);
        showRating = (TextView) findViewById(R.id.showRating);
        showView = (TextView) findViewById(R.id.showView);

        tagsDisplay = (TextView) findViewById(R.id.tagsDisplay);
        aboutMe = (TextView) findViewById(R.id.textAbout);

        btnHome = (ImageButton) findViewById(R.id.imgBtnMain);
        btnCat = (ImageButton) findViewById(R.id.imgBtnCategory);

        // The field initializer already fetched the loader; this only repeats the lookup if that
        // returned null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        thumbNail = (NetworkImageView) findViewById(R.id.thumbnail);


        rateSubmit = (Button) mainLayout.findViewById(R.id.btnSubmit);

        // Register Button Click event
        rateSubmit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Call Rating api

                postRating(RecordId, UserId, Rating);

            }

        });

        rateCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // hide linear layout containng button and rating bar
                mainLayout.setVisibility(View.INVISIBLE);

            }

        });

        // Keeps submit disabled until a rating above zero is chosen.
        rateSubmit.setEnabled(false);


        Intent i = getIntent();

        pDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog blocks the screen until getData's response or error hides
        // it.
        pDialog.setCancelable(false);

        pDialog.setMessage("wait...");
        showDialog();


        RecordId = i.getStringExtra("recordId");
        // The base path and the track value are joined with no separator, so any slash must come
        // from one of them.
        vidAddress = AppConfig.URL_VIDEO_PATH + i.getStringExtra("trackUrl");
        Log.e(TAG, "vidAddress: " + vidAddress);
        shareButton = (ShareButton) findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Built on each click from the current fields; before getData's response arrives,
                // fbTitle and fbDes are still null.
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(fbTitle)
                        .setContentDescription(
                                fbDes)
                        .setContentUrl(Uri.parse(vidAddress))
                        .build();
                    shareButton.setShareContent(linkContent);
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(PlayRecordingActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // move to category layouts

        btnCat.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(PlayRecordingActivity.this, CategoriesActivity.class);
                startActivity(intent);
            }
        });


        emVideoView = (EMVideoView) findViewById(R.id.videoView);

        // The user agent string is sent by the player's HTTP requests.
        userAgent = Util.getUserAgent(this, "ExoPlayerDemo");


        db = new SQLiteHandler(getApplicationContext());
        HashMap<String, String> user = db.getUserDetails();
        UserId = user.get("uid");
        session = new SessionManager(getApplicationContext());


        // The dialog shown above is hidden by either of getData's listeners.
        getData(RecordId, UserId);

    }

    /**
     * Maps a media source type to the matching render builder over the URI. Here it is called only
     * with MP4, which takes the default branch.
     */
    private RenderBuilder getRendererBuilder(MediaSourceType renderType, Uri uri) {
        RenderBuilder builder = null;

        switch (renderType) {
            case HLS:
                builder = new HlsRenderBuilder(getApplicationContext(), userAgent, uri.toString());
                break;
            case DASH:
                builder = new DashRenderBuilder(getApplicationContext(), userAgent, uri.toString());
                break;
            case SMOOTH_STREAM:
                builder = new SmoothStreamRenderBuilder(getApplicationContext(), userAgent, uri.toString());
                break;
            default:
                builder = new RenderBuilder(getApplicationContext(), userAgent, uri.toString());
                break;
        }

        return builder;
    }

    private void getData(final String recordId, final String userId) {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_PLAY, new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {
                hideDialog();
                try {

                    JSONObject jObj = new JSONObject(response);


                    // "rating" arrives as a string and is parsed to the int flag that decides, at
                    // completion, whether the panel shows.
                    ratingEnabled = Integer.parseInt(jObj.getString("rating"));

                    title.setText(jObj.getString("Title"));
                    // Title and description are kept for the share content.
                    fbTitle = jObj.getString("Title");
                    description.setText(jObj.getString("Description"));
                    fbDes = jObj.getString("Description");
                    showRating.setText(jObj.getString("totalRating"));
                    showView.setText(jObj.getString("totalView"));
                    textAuthor.setText(jObj.getString("author"));
                    tagsDisplay.setText(jObj.getString("Tags"));
                    aboutMe.setText(jObj.getString("about"));
                    thumbNail.setImageUrl(jObj.getString("photo"), imageLoader);


                    // The video is set only after every text field parsed; a JSONException earlier
                    // in the block leaves the player without a source.
                    Uri uri = Uri.parse(vidAddress);

                    emVideoView.setVideoURI(uri, getRendererBuilder(MediaSourceType.MP4, uri));
                    emVideoView.setOnPreparedListener(new OnPreparedListener() {
                        @Override
                        public void onPrepared() {
                            // Playback starts as soon as the player is prepared, with no user
                            // action.
                            emVideoView.start();
                        }
                    });
                    emVideoView.setOnCompletionListener(new OnCompletionListener() {
                        @Override
                        public void onCompletion() {

                            // The bar is looked up and its listener installed at each completion,
                            // so rating is only possible after the video has played through.
                            rb = (RatingBar) mainLayout.findViewById(R.id.ratingBar);

                            rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {


                                public void onRatingChanged(RatingBar ratingBar, float rating,
                                                            boolean fromUser) {

                                    // Change value of submit button when rating bar value > 0

                                    if (rb.getRating() > 0) {
                                        Rating = Float.toString(rb.getRating());
                                        rateSubmit.setEnabled(true);
                                    } else {
                                        rateSubmit.setEnabled(false);
                                    }

                                }
                            });

                            // now we need to check value of ratingEnabled

                            if (ratingEnabled == 0) {
                                mainLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // "Track" is read only for this log line; if it is missing, the catch shows a
                    // toast even though the video is already set.
                    VolleyLog.d(TAG, "message: " + jObj.getString("Track"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something get wrong", Toast.LENGTH_LONG).show();

                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog is hidden and the screen keeps its layout
                // defaults, with no video source.
                hideDialog();

                Toast.makeText(getApplicationContext(), "server Error " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to play url
                Map<String, String> params = new HashMap<String, String>();
                // Form parameters read by the play endpoint.
                params.put("recordId", recordId);
                params.put("userId", userId);

                return params;
            }


        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);

    }


    /**
     * Posts the user's rating for a recording to the rating url.
     */

    private void postRating(final String recordingId, final String userId,
                            final String rating) {
        // Tag used to cancel the request
        String tag_string_req = "req_rating";

        // Posts recordingId, userId and rating to URL_RATING.
        pDialog.setMessage("Rating ...");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_RATING, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The panel is hidden on any response, before the body is checked.
                mainLayout.setVisibility(View.INVISIBLE);
                hideDialog();


                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        // When "error" is false, "error_msg" holds the new rating flag; for
                        // example, "1" stops the panel appearing after later completions.
                        String errorMsg = jObj.getString("error_msg");
                        ratingEnabled = Integer.parseInt(errorMsg);
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something get wrong", Toast.LENGTH_LONG).show();


                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves ratingEnabled unchanged.
                Log.e(TAG, "Login Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        "Login Error " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to rating url
                Map<String, String> params = new HashMap<String, String>();
                params.put("recordingId", recordingId);
                params.put("userId", userId);
                params.put("rating", rating);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the activity is destroyed.
        emVideoView.release();
    }

    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so it is harmless when the dialog is already hidden.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
