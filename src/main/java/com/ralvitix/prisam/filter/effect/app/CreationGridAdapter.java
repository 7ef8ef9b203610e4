/*
 * Feeds a grid of saved creations: each cell shows an AppItem's package name as its title and
 * loads a thumbnail from the file path in its label through the shared image loader. Cells are
 * inflated once, their child views are cached in a GridItemHolder tag, and the cells are reused on
 * later calls.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class CreationGridAdapter extends ArrayAdapter {
	private Context context;
	private int layoutResId;
	/**
	 * The constructor replaces this with the same list it gives the superclass, so both read the
	 * same items.
	 */
	private ArrayList items = new ArrayList();
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	ImageLoader loader;

	public CreationGridAdapter(Context context, int resource,
			ArrayList items) {
		super(context, resource, items);
		this.layoutResId = resource;
		this.context = context;
		this.items = items;
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = new DisplayImageOptions.Builder().showStubImage(android.R.drawable.ic_menu_gallery).showImageForEmptyUri(android.R.drawable.ic_menu_gallery).build();
		// Configures the loader with default settings for this context before any getView call
		// uses it.
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View gridView = view;
		GridItemHolder drawableHolder = null;
		
		// A recycled view already carries its holder as a tag, so only new views are inflated and
		// searched.
		if (view == null) {
			// The context must be an Activity, or this cast fails.
			gridView = ((Activity)this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
			drawableHolder = new GridItemHolder();
			drawableHolder.title = (TextView) gridView.findViewById(R.id.text);
			drawableHolder.thumbnail = (ImageView) gridView.findViewById(R.id.mywork_grid_image);
			drawableHolder.container = (RelativeLayout) gridView.findViewById(R.id.layout_grid_item);
			gridView.setTag(drawableHolder);
		} else {
			drawableHolder = (GridItemHolder) gridView.getTag();
		}

		AppItem appItem = (AppItem) this.items.get(position);
		drawableHolder.title.setText(appItem.getPackageName());
		try {
			String uri = "file://" + appItem.getLabel();
			this.imageLoader.displayImage(uri, drawableHolder.thumbnail, new ImageLoadListener(this));

			// Each cell is a third of the screen height, so 1920 px gives 640 px.
			gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.context.getResources().getDisplayMetrics().heightPixels / 3));
		} catch (Exception e) {
			// Uses the same height as the normal path, so a failed display call still leaves the
			// cell sized.
			gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.context.getResources().getDisplayMetrics().heightPixels / 3));
		}
		return gridView;
	}
}
