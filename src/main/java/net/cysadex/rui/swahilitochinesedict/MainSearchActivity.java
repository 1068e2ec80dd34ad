/*
 * Hosts the dictionary search. It opens the dictionary named by the "database" extra that
 * SplashActivity sets, opens the word book, and gives both to its fragments through the getters,
 * starting with a SearchFragment.
 */
package net.cysadex.rui.swahilitochinesedict;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;

/**
 * the dictionary's screen: it holds the databases and the search box, the fragments show the rest.
 */

public class MainSearchActivity extends AppCompatActivity {
    private DictDatabase dictDatabase;
    private WordBookDatabase wordBookDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        dictDatabase = new DictDatabase(this, getIntent().getStringExtra("database"));
        wordBookDatabase = new WordBookDatabase(this);
        wordBookDatabase.initialize(this);
        // On recreation the fragment manager restores the current fragment by itself, so adding
        // one here again would stack a second.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fragment_container, new SearchFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setIconifiedByDefault(false);
        return true;
    }

    public DictDatabase getDictDatabase() {
        return dictDatabase;
    }

    public WordBookDatabase getCollectionDatabase() {
        return wordBookDatabase;
    }
}
