/*
 * Caches one grid cell's child views so recycled cells skip lookups.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GridItemHolder{
	TextView title;
	ImageView thumbnail;
	RelativeLayout container;
}
