/*
 * Shows the signed-in user's recordings in a grid, along with summed rating and view counts and
 * the profile's name, about text and photo. onCreate wires the views and listeners, reads the
 * user's uid from the local SQLite helper and calls getProfile. The profile response then calls
 * refresh, which reloads libraryItems, the same list the grid adapter holds. Tapping a cell opens
 * PlayRecordingActivity with that recording's id and track. A long press stores the id and shows a
 * confirm panel whose delete button calls deleteRecording, which refreshes after any response. All
 * three requests share one ProgressDialog through showDialog and hideDialog.
 */
package pk.melvabex.talentApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.adapter.CustomGridAdapter;
import pk.melvabex.talentApp.app.AppConfig;
import pk.melvabex.talentApp.app.AppController;
import pk.melvabex.talentApp.helper.SQLiteHandler;
import pk.melvabex.talentApp.helper.SessionManager;
import pk.melvabex.talentApp.model.Library;

public class MyLibraryActivity extends Activity {
    private static final String TAG = MyLibraryActivity.class.getSimpleName();
    private GridView gridView;
    private CustomGridAdapter adapter;
    private ImageButton btnHome;
    private ImageButton btnCat, btnSearch, btnRef;
    private LinearLayout mainLayout;
    private Button btnCancel;
    private Button btnDelete;

    private TextView totalRate;
    private TextView totalViews;
    /**
     * Id of the recording last long-pressed, as a decimal string. The delete button sends whatever
     * value this holds when it is pressed.
     */
    private String deleteRecordingId;
    private TextView textDescription;
    private NetworkImageView thumbNail;
    private TextView popTextView;
    private ImageView popImgView;
    /**
     * Overwritten with each parsed item's Image value, so after a load it holds the last item's
     * value.
     */
    private String setImg;
    private SQLiteHandler db;
    private SessionManager session;
    private String UID;
    private ProgressDialog pDialog;
    /**
     * The adapter is built over this exact list instance, so refresh clears and refills it in
     * place rather than replacing it; a new list would not be seen by the adapter.
     */
    private ArrayList<Library> libraryItems = new ArrayList<Library>();
    /**
     * Shared image loader from the application singleton, used for the profile photo.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Running sums over all loaded recordings. refresh resets them to 0 at the start of each
     * response, so they never carry over between loads.
     */
    private int totalRating = 0;
    private int totalView = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_library);

        gridView = (GridView) findViewById(R.id.gridView2);

        // The adapter keeps a reference to libraryItems, so grid positions index that list
        // directly.
        adapter = new CustomGridAdapter(this, libraryItems);
        gridView.setAdapter(adapter);
        btnHome = (ImageButton) findViewById(R.id.imgBtnMain);
        btnCat = (ImageButton) findViewById(R.id.imgBtnCategory);
        pDialog = new ProgressDialog(this);
        btnSearch = (ImageButton) findViewById(R.id.imgBtnSearch);
        btnRef = (ImageButton) findViewById(R.id.imgBtnRefresh);
        mainLayout = (LinearLayout) findViewById(R.id.showHideButton);
        btnCancel = (Button) findViewById(R.id.button5);
        btnDelete = (Button) findViewById(R.id.button6);
        thumbNail = (NetworkImageView) findViewById(R.id.thumbnail);
        popTextView = (TextView) findViewById(R.id.popTextTitle);
        textDescription = (TextView) findViewById(R.id.textDescription);
        totalRate = (TextView) findViewById(R.id.totalRating);
        totalViews = (TextView) findViewById(R.id.totalView);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // get the clicked recording
                Library clickedRecording = libraryItems.get(position);
                int recordingId = clickedRecording.getId();
                String track = clickedRecording.getFileUrl();
                Intent intent = new Intent(MyLibraryActivity.this, PlayRecordingActivity.class);
                // The id is sent as a string because PlayRecordingActivity reads it with
                // getStringExtra.
                intent.putExtra("recordId", Integer.toString(recordingId));
                intent.putExtra("trackUrl", track);
                startActivity(intent);
            }
        });

        // Long press shows the delete / cancel buttons for the pressed recording

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // Reveals the delete/cancel panel; it stays visible until delete, cancel or a
                // delete response hides it.
                mainLayout.setVisibility(View.VISIBLE);
                // get the clicked recording
                Library clickedRecording = libraryItems.get(position);
                int recordingId = clickedRecording.getId();
                // The pressed item's id is remembered here because the delete button's handler has
                // no position of its own. Returning true consumes the press so the normal click
                // does not also fire.
                deleteRecordingId = Integer.toString(recordingId);

                return true;
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Hides the panel before the request starts, so a second delete cannot be sent
                // from it while this one runs.
                mainLayout.setVisibility(View.INVISIBLE);
                deleteRecording(deleteRecordingId);

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mainLayout.setVisibility(View.INVISIBLE);

            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(MyLibraryActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // move to category layouts

        btnCat.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(MyLibraryActivity.this, CategoriesActivity.class);
                startActivity(intent);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(MyLibraryActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        btnRef.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                refresh();
            }
        });


        // The uid must be read before getProfile and refresh, because both use it to address the
        // server.
        db = new SQLiteHandler(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = db.getUserDetails();
        UID = user.get("uid");

        // Starts the load chain. The library itself is fetched only from getProfile's success
        // listener; if the profile request fails, the grid stays empty until the refresh button is
        // pressed.
        getProfile(UID);

    }

    /**
     * Called when a user refresh the page.
     */

    private void refresh() {

        // Reloads the library from URL_MY_LIBRARY plus "/" plus the uid and rebuilds the list and
        // both totals.
        pDialog.setMessage("Loading..");
        showDialog();

        // With no request body, this JsonArrayRequest is a GET; the response must be a JSON array
        // of recording objects.
        JsonArrayRequest movieReq = new JsonArrayRequest(AppConfig.URL_MY_LIBRARY + "/" + UID,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first keeps repeated refreshes from duplicating items.
                        libraryItems.clear();

                        hideDialog();
                        totalRating = 0;
                        totalView = 0;
                        for (int i = 0; i < response.length(); i++) {
                            // A JSONException on one element skips only that element. Every key is
                            // read before the add, so a missing key such as "View" leaves that
                            // item out of both the list and the totals.
                            try {

                                JSONObject obj = response.getJSONObject(i);

                                Library movie = new Library();
                                movie.setTitle(obj.getString("Title"));
                                movie.setThumbnailUrl(obj.getString("Image"));
                                setImg = obj.getString("Image");
                                movie.setId(obj.getInt("Id"));
                                // The item's Rating value is stored through setCategory.
                                movie.setCategory(obj.getString("Rating"));
                                movie.setView(obj.getString("View"));
                                movie.setUser(obj.getString("User"));
                                movie.setFileUrl(obj.getString("Track"));
                                // adding movie to movies array
                                libraryItems.add(movie);
                                // Worked example: two items with Rating "3" and "4" and View "10"
                                // and "5" end with totalRating 7 and totalView 15.
                                totalRating += Integer.parseInt(obj.getString("Rating"));
                                totalView += Integer.parseInt(obj.getString("View"));
                                VolleyLog.d(TAG, "message: " + obj.getString("Track"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                        totalRate.setText(Integer.toString(totalRating));
                        totalViews.setText(Integer.toString(totalView));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog is hidden; the list and the totals keep their
                // previous contents.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hideDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);


    }

    /**
     * Fetches the user's profile and then reloads the library.
     */
    private void getProfile(final String UID) {
        // Tag used to cancel the request
        String tag_string_req = "req_profile";

        // Posts UserId to the profile endpoint and fills the name, about text and photo.
        pDialog.setMessage("getting profile ...");
        showDialog();


        final StringRequest strReq = new StringRequest(Request.Method.POST,
                "http://talent-backend.example/public/api/profile", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "profile Response: " + response.toString());
                hideDialog();
                // refresh runs before the body is parsed, so the library reload starts even if the
                // profile reports an error or is not valid JSON. Its "Loading.." dialog replaces
                // the one just hidden.
                refresh();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        JSONObject user = jObj.getJSONObject("user");
                        String name = user.getString("name");
                        // The email and phone values are read but discarded; a missing key still
                        // throws and lands in the catch.
                        user.getString("email");
                        user.getString("phone");
                        String about = user.getString("about");
                        String photo = user.getString("photo");

                        thumbNail.setImageUrl(photo, imageLoader);
                        popTextView.setText(name);
                        textDescription.setText(about);
                        // Volley delivers responses on the main thread, so refresh's response
                        // cannot have arrived yet. These therefore show the previous load's
                        // totals, which are 0 on first open; refresh's own response overwrites
                        // them.
                        totalRate.setText(Integer.toString(totalRating));
                        totalViews.setText(Integer.toString(totalView));


                    } else {
                        // Server reported an error; show it
                        String errorMsg = jObj.getString("error_msg");
                        // The server signals failure with "error": true and puts the text in
                        // "error_msg".
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "something get wrong", Toast.LENGTH_LONG).show();


                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // No refresh on a network failure, so the library is not loaded.
                Log.e(TAG, "Login Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), "server Error " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
                hideDialog();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to profile url
                Map<String, String> params = new HashMap<String, String>();
                // Form parameter read by the profile endpoint.
                params.put("UserId", UID);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Function to delete recording.
     *
     * @param recordingId the recording selected by long press.
     */

    private void deleteRecording(final String recordingId) {
        // Tag used to cancel the request
        String tag_string_req = "req_delete_recording";

        // Posts the id to the delete endpoint.
        pDialog.setMessage("wait...");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "http://talent-backend.example/public/api/delete", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Any response counts as done: the body is not inspected. The panel is hidden
                // again and the list is reloaded from the server.
                hideDialog();
                mainLayout.setVisibility(View.INVISIBLE);
                refresh();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), "server Error " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to delete url
                Map<String, String> params = new HashMap<String, String>();
                // recordingId comes from deleteRecordingId as it was when delete was pressed.
                params.put("recordingId", recordingId);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog so its window is not left attached to the finished
        // activity.
        hideDialog();
    }

    /**
     * The isShowing guards make these calls idempotent. Overlapping requests therefore share one
     * dialog, and whichever response arrives first hides it.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
