/*
 * Grid of the recordings that the search URL returns for the typed text, reloaded each time the
 * search button is pressed.
 */
package pk.melvabex.talentApp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.app.AppConfig;

/**
 * Lists the recordings whose title or tags hold the words typed.
 */
public class SearchActivity extends LibraryGridActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setUpGrid();

        final EditText searchText = (EditText) findViewById(R.id.searchText);
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String words = searchText.getText().toString().trim();
                // Blank input sends nothing. Other text is trimmed and URI-encoded, so "punjabi
                // song" becomes URL_SEARCH + "/punjabi%20song".
                if (!words.isEmpty())
                    loadList(AppConfig.URL_SEARCH + "/" + Uri.encode(words));
            }
        });
    }
}
