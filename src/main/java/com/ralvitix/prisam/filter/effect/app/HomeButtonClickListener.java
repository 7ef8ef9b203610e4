/*
 * Returns to MainActivity from the creation viewer: finishes the grid activity through its static
 * instance when one is set, starts MainActivity, then finishes the viewer itself.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;
import android.view.View;

class HomeButtonClickListener implements View.OnClickListener {
    final MyCreationView creationView;

    HomeButtonClickListener(MyCreationView view) {
        this.creationView = view;
    }

    @Override
    public void onClick(View v) {
        if (MyCreation.instance != null) {
            MyCreation.instance.finish();
        }
        Intent intent = new Intent(this.creationView, MainActivity.class);
        this.creationView.startActivity(intent);
        this.creationView.finish();
    }
}
