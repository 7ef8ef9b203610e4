package com.ralvitix.prisam.filter.effect.app;

/**
 * One saved creation: My creations keeps its date as the package name and its image path as the label.
 */
class AppItem {
	private final String packageName;
	private final String label;

	AppItem(String packageName, String label) {
		this.packageName = packageName;
		this.label = label;
	}

	String getPackageName() {
		return packageName;
	}

	String getLabel() {
		return label;
	}
}
