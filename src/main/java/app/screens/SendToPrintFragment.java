/*
 * Shows a multiple-choice grid of thumbnails from DefaultThumbnailAdapter, toasts the position of
 * each tapped cell, and closes the host activity when any options menu item is chosen.
 */
package app.screens;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dratavo.R;

import app.mydocs.list.DefaultThumbnailAdapter;

public class SendToPrintFragment extends Fragment {

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.send_menu, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

    Log.d("SendToPrintFragment", "onCreateView");

    View rootView = inflater.inflate(R.layout.print_fragment, parent, false);


    // The framework only calls onCreateOptionsMenu after this flag is set, so without it the send
    // menu would never be inflated.
    setHasOptionsMenu(true);

    GridView gridview = (GridView) rootView.findViewById(R.id.print_fragment_gridview);
    gridview.setAdapter(new DefaultThumbnailAdapter(getActivity()));
    gridview.setChoiceMode(android.widget.GridView.CHOICE_MODE_MULTIPLE);

    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The toast shows only the zero-based position, so tapping the fourth cell shows "3".
        Toast.makeText(SendToPrintFragment.this.getActivity(), "" + position, Toast.LENGTH_SHORT).show();
      }
    });

    return rootView;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item){
    // The item id is never checked, so every entry in the send menu finishes the activity.
    // Returning false marks the event as not consumed.
    getActivity().finish();
    return false;
  }
}
