/*
 * Builds the settings context menu for whichever MenuType the activity holds at the moment the
 * menu opens, reading one Parameters snapshot from the camera per build. Mode menus are inflated
 * from XML and then pruned to the camera's supported values by mapping each item id through
 * ContextItemHandler.CAMERA_VALUES. Grid and beep menus are inflated unchanged, and resolution and
 * exposure items are generated from the camera's size list and range. ContextItemHandler later
 * parses the generated titles back, so both classes must agree on their format.
 */
package com.dalroza.rocker.library;

import android.hardware.Camera;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * Fills the settings context menu of the current MenuType with the values that the camera
 * supports.
 */
public class CameraContextMenuBuilder {
	private final CameraActivity activity;
	private final ContextMenu menu;
	private final VolshutterCamera volshutter;

	public CameraContextMenuBuilder(CameraActivity activity, ContextMenu menu, VolshutterCamera volshutter) {
		this.activity = activity;
		this.menu = menu;
		this.volshutter = volshutter;
	}

	/**
	 * Dispatches on the activity's menu type, which ContextMenuListener sets before opening the
	 * menu. A type without a case here adds nothing to the menu.
	 */
	public void build(View v) {
		Camera.Parameters parameters = volshutter.camera.getParameters();

		switch (activity.getMenuType()) {
		case FLASH:
			inflateSupported(R.menu.flash, R.string.flash_mode, parameters.getSupportedFlashModes());
			break;
		case WHITE_BALANCE:
			inflateSupported(R.menu.white_balance, R.string.white_balance, parameters.getSupportedWhiteBalance());
			break;
		case FX:
			inflateSupported(R.menu.fx, R.string.effects, parameters.getSupportedColorEffects());
			break;
		case FOCUS:
			inflateSupported(R.menu.focus, R.string.focus, parameters.getSupportedFocusModes());
			break;
		case SCENE:
			inflateSupported(R.menu.scene, R.string.scene_mode, parameters.getSupportedSceneModes());
			break;
		case GRID:
			inflate(R.menu.grid, R.string.grid);
			break;
		case BEEP:
			inflate(R.menu.beep, R.string.focus_beep);
			break;
		case RESOLUTION:
			menu.setHeaderTitle(R.string.resolution);
			// Each item gets only a title, in WIDTHxHEIGHT form such as 640x480, and no id;
			// ContextItemHandler splits that title on x to set the picture size.
			for (Camera.Size size : parameters.getSupportedPictureSizes())
				menu.add(size.width + "x" + size.height);
			break;
		case EV:
			menu.setHeaderTitle(R.string.ev);
			// One item per integer step, with both ends included: min -2 and max 2 give the five
			// titles -2, -1, 0, 1 and 2.
			for (int step = parameters.getMinExposureCompensation(); step <= parameters.getMaxExposureCompensation(); step++)
				menu.add(String.valueOf(step));
			break;
		}
	}

	private void inflate(int menuRes, int header) {
		activity.getMenuInflater().inflate(menuRes, menu);
		menu.setHeaderTitle(header);
	}

	/**
	 * Keeps only the items whose camera value is in supported; null means none is supported.
	 */
	private void inflateSupported(int menuRes, int header, List<String> supported) {
		inflate(menuRes, header);
		// Walks backwards so that removing an item does not shift the indices still to be visited;
		// walking forwards would skip the item after each removed one.
		for (int i = menu.size() - 1; i >= 0; i--) {
			int id = menu.getItem(i).getItemId();
			// When supported is null, every item is removed, which leads to the toast below.
			if (supported == null || !supported.contains(ContextItemHandler.CAMERA_VALUES.get(id)))
				menu.removeItem(id);
		}

		// An empty menu after pruning means none of this setting's values is supported, and the
		// toast is the only feedback the user gets.
		if (menu.size() == 0)
			Toast.makeText(activity, activity.getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
	}
}
