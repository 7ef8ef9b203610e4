package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

class FinalAdListener extends a_2 {
	final FinalActivity activity;

	FinalAdListener(FinalActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void c() {
		activity.startActivity(new Intent(activity, MyCreation.class));
	}
}
