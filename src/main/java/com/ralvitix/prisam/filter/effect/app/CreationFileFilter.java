package com.ralvitix.prisam.filter.effect.app;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets only the saved image files (.png, .jpg) through.
 */
class CreationFileFilter implements FileFilter {
	final MyCreation creation;

	CreationFileFilter(MyCreation creation) {
		this.creation = creation;
	}

	@Override
	public boolean accept(File file) {
		String name = file.getName().toLowerCase();
		return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg"));
	}
}
