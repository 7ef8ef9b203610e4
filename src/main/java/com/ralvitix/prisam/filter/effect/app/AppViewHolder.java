package com.ralvitix.prisam.filter.effect.app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache of the exit list, stored as the row's tag.
 */
class AppViewHolder {
	TextView name;
	TextView description;
	ImageView icon;
}
