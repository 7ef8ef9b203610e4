/*
 * Holds a title text view and an image view together.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.widget.ImageView;
import android.widget.TextView;

class  ImageTextHolder
{
    TextView title;
    ImageView image;
}
