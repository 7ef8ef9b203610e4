package com.ralvitix.prisam.filter.effect.app;

import android.view.View;
import android.widget.AdapterView;

class CreationItemClickListener implements AdapterView.OnItemClickListener{
	final MyCreation creation;

	CreationItemClickListener(MyCreation creation){
		this.creation = creation;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int itemIndex, long arg3) {
		// The tapped position is stored before opening, so later callbacks that read itemCount,
		// such as AdClosedListener.onAdClosed(), see the same item.
		creation.itemCount = itemIndex;
		creation.openCreation(this.creation.itemCount);
	}
}
