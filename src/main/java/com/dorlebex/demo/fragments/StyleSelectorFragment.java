package com.dorlebex.demo.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.myphotomusicplayer.allsongplayerforandroid.R;

/**
 * Lists the styles, marks the chosen one and saves a tap under the preference "<what>_style".
 */
public class StyleSelectorFragment extends Fragment {
	public static StyleSelectorFragment newInstance(String what) {
		StyleSelectorFragment fragment = new StyleSelectorFragment();
		Bundle args = new Bundle();
		args.putString("what", what);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final String key = getArguments().getString("what") + "_style";
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		ListView list = new ListView(getActivity());
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, getResources().getStringArray(R.array.styles)));
		list.setItemChecked(prefs.getInt(key, 0), true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				prefs.edit().putInt(key, position).apply();
			}
		});
		return list;
	}
}
