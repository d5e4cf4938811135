/*
 * Records which settings menu a panel button asks for, as a MenuType on the activity, and then
 * opens a context menu on that button. The type must be set first, because the menu builder and
 * the item handler both read it.
 */
package com.dalroza.rocker.library;

import android.view.View;

/**
 * Opens the settings context menu of the panel button that was clicked.
 */
public class ContextMenuListener implements View.OnClickListener {
	private final CameraActivity activity;

	public ContextMenuListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.opt_flash)
			activity.setMenuType(MenuType.FLASH);
		else if (id == R.id.opt_white_balance)
			activity.setMenuType(MenuType.WHITE_BALANCE);
		else if (id == R.id.opt_resolution)
			activity.setMenuType(MenuType.RESOLUTION);
		else if (id == R.id.opt_fx)
			activity.setMenuType(MenuType.FX);
		else if (id == R.id.opt_focus)
			activity.setMenuType(MenuType.FOCUS);
		else if (id == R.id.opt_ev)
			activity.setMenuType(MenuType.EV);
		else if (id == R.id.opt_scene)
			activity.setMenuType(MenuType.SCENE);
		else if (id == R.id.opt_grid)
			activity.setMenuType(MenuType.GRID);
		else if (id == R.id.focus_ready)
			activity.setMenuType(MenuType.BEEP);

		// Registering lets the activity's context menu callbacks handle this view, which
		// openContextMenu needs.
		activity.registerForContextMenu(v);
		activity.openContextMenu(v);
	}
}
