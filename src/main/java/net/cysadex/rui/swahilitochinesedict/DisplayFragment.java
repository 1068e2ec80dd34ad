/*
 * Shows one word and its meaning, taken from the host MainSearchActivity's dictionary, with a
 * button that adds the word to that activity's word book or takes it out. After every tap the
 * label is set again from the book's state. Any change in the search box replaces this fragment
 * with a SearchFragment that carries the new text as its query.
 */
package net.cysadex.rui.swahilitochinesedict;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * the display fragment shows a word's meaning and adds it to the word book or takes it out.
 */

public class DisplayFragment extends Fragment {
    private String text;
    private Button button;
    private WordBookDatabase wordBookDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_display, container, false);
        MainSearchActivity activity = (MainSearchActivity) getActivity();
        // Requires a "text" argument. Trimming and lowercasing make the shown word, the lookup and
        // the word book entry one key, so " Karibu " is handled as "karibu".
        text = getArguments().getString("text").trim().toLowerCase();
        wordBookDatabase = activity.getCollectionDatabase();
        String meaning = activity.getDictDatabase().getMeaning(text);
        ((TextView) view.findViewById(R.id.word)).setText(text);
        ((TextView) view.findViewById(R.id.meaning)).setText(meaning == null ? getString(R.string.not_found) : meaning);
        button = view.findViewById(R.id.collect);
        button.setOnClickListener(clicked -> {
            if (wordBookDatabase.thisWordExists(text)) {
                wordBookDatabase.deleteWord(text);
            } else {
                wordBookDatabase.insertWord(text);
            }
            // The label is read back from the book rather than flipped, so it always shows what is
            // actually stored.
            showButtonLabel();
        });
        showButtonLabel();
        setHasOptionsMenu(true);
        return view;
    }

    private void showButtonLabel() {
        button.setText(wordBookDatabase.thisWordExists(text) ? R.string.remove_word : R.string.add_word);
    }

    /**
     * the listener is set here, after AppCompat has put the search box's earlier text back.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to SearchView's own handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Unhooked first, so change events arriving before the replacement commits cannot
                // queue further SearchFragments.
                searchView.setOnQueryTextListener(null);
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("query", newText);
                searchFragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.fragment_container, searchFragment).commit();
                return true;
            }
        });
    }
}
