/*
 * Launcher grid of recordings, with buttons to the categories, search and personal library
 * screens. With no category id extra it loads URL_LIBRARY. With one, as CategoriesActivity sends
 * it, it loads that category's list.
 */
package pk.melvabex.talentApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.app.AppConfig;

/**
 * The launcher: every recording, or one category's when started with a category id.
 */
public class MainActivity extends LibraryGridActivity {
    public static final String EXTRA_CATEGORY_ID = "categoryId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setUpGrid looks up the grid view, so it must follow setContentView.
        setUpGrid();

        findViewById(R.id.imgBtnCategory).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CategoriesActivity.class));
            }
        });

        findViewById(R.id.imgBtnSearch).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });

        findViewById(R.id.imgBtnLibrary).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyLibraryActivity.class));
            }
        });

        String categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        // A null extra means a plain launch. An id of "2" yields URL_LIBRARY + "/2".
        loadList(categoryId == null ? AppConfig.URL_LIBRARY : AppConfig.URL_LIBRARY + "/" + categoryId);
    }
}
