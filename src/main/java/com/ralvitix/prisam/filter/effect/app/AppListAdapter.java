/*
 * Binds the exit screen's AppInfo list to rows. getView inflates a row only when none is recycled
 * and caches its three child views in an AppViewHolder set as the row's tag. It then fills them
 * from the item at position and hands the icon URL to the activity's image loader.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The exit screen's list: each row shows an app's name, description and icon.
 */
class AppListAdapter extends ArrayAdapter {
	final Activity_Exit activity;
	private int layoutResId;

	AppListAdapter(Activity_Exit activity, Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.activity = activity;
		this.layoutResId = resource;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AppViewHolder holder;
		// A recycled row already carries its holder, so findViewById runs only for newly inflated
		// rows.
		if (view == null) {
			// Passing parent with attachToRoot false keeps the row's layout params and leaves
			// adding the row to the list itself.
			view = activity.getLayoutInflater().inflate(layoutResId, parent, false);
			holder = new AppViewHolder();
			holder.name = (TextView) view.findViewById(R.id.exit_name);
			holder.description = (TextView) view.findViewById(R.id.exit_description);
			holder.icon = (ImageView) view.findViewById(R.id.exit_icon);
			view.setTag(holder);
		} else {
			holder = (AppViewHolder) view.getTag();
		}
		AppInfo app = (AppInfo) getItem(position);
		holder.name.setText(app.getTitle());
		holder.description.setText(app.getName());
		activity.imageLoader.displayImage(app.getIconUrl(), holder.icon, activity.displayOptions);
		return view;
	}
}
