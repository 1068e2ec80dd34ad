/*
 * Drives one list from the search box: empty text lists every saved word-book row, and other text
 * lists dictionary suggestions for the trimmed, lower-cased text. Both sources feed the same
 * SimpleCursorAdapter by swapping its cursor, so the list shows one source at a time. Tapping a
 * row or submitting the query replaces this fragment in fragment_container with a DisplayFragment,
 * which gets the chosen text under the "text" argument. The host must be a MainSearchActivity that
 * supplies both databases, and onCreateView must run before the menu callbacks because they use
 * the adapter it builds.
 */
package net.cysadex.rui.swahilitochinesedict;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * the search fragment.
 * a list view shows the interim suggestions, and include the search view.
 */

public class SearchFragment extends Fragment {
    ListView listView;
    /**
     * Its cursor is swapped between word-book rows and suggestion rows.
     */
    SimpleCursorAdapter simpleCursorAdapter;
    SimpleCursorAdapter collectionCursorAdapter;
    private DictDatabase dictDatabase;
    private WordBookDatabase collectionDatabase;
    private ArrayList<String> data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_search, container, false);
        listView = view.findViewById(R.id.listView);
        dictDatabase = ((MainSearchActivity) getActivity()).getDictDatabase();
        collectionDatabase = ((MainSearchActivity) getActivity()).getCollectionDatabase();
        // The adapter starts with no cursor and binds only SearchManager.SUGGEST_COLUMN_TEXT_1, so
        // the word-book table and the suggestion cursor must both expose a column of that name.
        simpleCursorAdapter = new SimpleCursorAdapter(getActivity(),
                android.R.layout.simple_list_item_1,
                null,
                new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1},
                new int[]{android.R.id.text1});
        listView.setAdapter(simpleCursorAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose id is -1 are ignored. getString(1) reads the second column, so both
                // cursor sources must put the word at index 1.
                if (id != -1) {
                    goToDisplayFragment(((Cursor) parent.getAdapter().getItem(position)).getString(1));
                }
            }
        });
        // Without this, onCreateOptionsMenu is never called and the search view gets no listener.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Trimming and lower-casing make " Jambo " and "jambo" give the same suggestions. changeCursor
     * closes the cursor it replaces.
     */
    private void doMySearch(String query) {
        simpleCursorAdapter.changeCursor(dictDatabase.getSuggestion(query.trim().toLowerCase()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu item action_search, with a support SearchView, must already be in the menu,
        // because this fragment does not inflate one.
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // A "query" argument is written back into the box without submitting it (false). An empty
        // query keeps the word book, and "simba" loads suggestions. The keyboard is then opened.
        if (getArguments() != null && getArguments().getString("query") != null) {
            String query = getArguments().getString("query");
            searchView.setQuery(query, false);
            showCollections();
            if (getArguments().getString("query").equals("")) {
                showCollections();
            } else {
                doMySearch(query);
            }
            searchView.requestFocusFromTouch();
            InputMethodManager imm = (InputMethodManager) searchView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
        } else {
            showCollections();
            // With no query argument, the word book is shown and the keyboard stays closed.
            searchView.clearFocus();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The raw submitted text is passed on, untrimmed and with its case unchanged.
                goToDisplayFragment(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box returns the list to the word book.
                if (newText.isEmpty()) {
                    showCollections();
                } else {
                    doMySearch(newText);
                }
                return true;
            }
        });
    }

    private void showCollections() {
        simpleCursorAdapter.changeCursor(collectionDatabase.getAll());
    }


    private void goToDisplayFragment(String query) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        DisplayFragment displayFragment = new DisplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", query);
        displayFragment.setArguments(bundle);
        // The transaction is not added to the back stack, so Back does not bring this fragment
        // back.
        fragmentTransaction.replace(R.id.fragment_container, displayFragment).commit();
    }
}
