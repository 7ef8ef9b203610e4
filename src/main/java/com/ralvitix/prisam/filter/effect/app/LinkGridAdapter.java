/*
 * Binds the main menu's AppInfo list to grid cells. getView inflates a cell only when none is
 * recycled and keeps its title and icon views in an ImageTextHolder tag. It then sets the title
 * and passes the icon URL to the activity's image loader with imageOptions.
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
 * The main menu's bottom link grid: each cell shows an app's title and icon.
 */
class LinkGridAdapter extends ArrayAdapter {
	final MainActivity activity;
	private int layoutResId;

	LinkGridAdapter(MainActivity activity, Context context, int resource, ArrayList items) {
		super(context, resource, items);
		this.activity = activity;
		this.layoutResId = resource;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageTextHolder holder;
		// A recycled cell already has its holder, so the views are looked up once per inflated
		// cell.
		if (view == null) {
			// attachToRoot false: the grid adds the cell itself, and parent only supplies its
			// layout params.
			view = activity.getLayoutInflater().inflate(layoutResId, parent, false);
			holder = new ImageTextHolder();
			holder.title = (TextView) view.findViewById(R.id.link_title);
			holder.image = (ImageView) view.findViewById(R.id.link_icon);
			view.setTag(holder);
		} else {
			holder = (ImageTextHolder) view.getTag();
		}
		AppInfo app = (AppInfo) getItem(position);
		holder.title.setText(app.getTitle());
		activity.imageLoader.displayImage(app.getIconUrl(), holder.image, activity.imageOptions);
		return view;
	}
}
