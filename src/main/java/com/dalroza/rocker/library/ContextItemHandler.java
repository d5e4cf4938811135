/*
 * Turns a chosen context menu item into a setting, using the same MenuType the activity held when
 * CameraContextMenuBuilder built the menu. Mode items are mapped by resource id through
 * CAMERA_VALUES to a Camera.Parameters constant. Resolution and exposure are parsed from the
 * titles the builder wrote, and grid and beep change VolshutterCamera instead of the camera. Each
 * call reads a fresh Parameters object, changes at most one camera value, and writes the whole
 * object back.
 */
package com.dalroza.rocker.library;

import android.hardware.Camera;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies a choice of the settings context menu to the camera, the grid overlay or the beep.
 */
public class ContextItemHandler {
	/** The camera's value of each menu item of res/menu/flash, white_balance, fx, focus and scene. */
	static final Map<Integer, String> CAMERA_VALUES = new HashMap<Integer, String>();
	static {
		// CameraContextMenuBuilder also uses this map to prune its menus, so an item whose id is
		// missing here is removed as unsupported; a new mode needs both a menu item and an entry
		// in this map.
		CAMERA_VALUES.put(R.id.flash_auto, Camera.Parameters.FLASH_MODE_AUTO);
		CAMERA_VALUES.put(R.id.flash_on, Camera.Parameters.FLASH_MODE_ON);
		CAMERA_VALUES.put(R.id.flash_off, Camera.Parameters.FLASH_MODE_OFF);
		CAMERA_VALUES.put(R.id.flash_red_eye, Camera.Parameters.FLASH_MODE_RED_EYE);
		CAMERA_VALUES.put(R.id.flash_torch, Camera.Parameters.FLASH_MODE_TORCH);
		CAMERA_VALUES.put(R.id.white_auto, Camera.Parameters.WHITE_BALANCE_AUTO);
		CAMERA_VALUES.put(R.id.white_incandescent, Camera.Parameters.WHITE_BALANCE_INCANDESCENT);
		CAMERA_VALUES.put(R.id.white_daylight, Camera.Parameters.WHITE_BALANCE_DAYLIGHT);
		CAMERA_VALUES.put(R.id.white_fluorescent, Camera.Parameters.WHITE_BALANCE_FLUORESCENT);
		CAMERA_VALUES.put(R.id.white_cloudy, Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT);
		CAMERA_VALUES.put(R.id.white_shade, Camera.Parameters.WHITE_BALANCE_SHADE);
		CAMERA_VALUES.put(R.id.white_twilight, Camera.Parameters.WHITE_BALANCE_TWILIGHT);
		CAMERA_VALUES.put(R.id.white_warm, Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT);
		CAMERA_VALUES.put(R.id.fx_aqua, Camera.Parameters.EFFECT_AQUA);
		CAMERA_VALUES.put(R.id.fx_blackboard, Camera.Parameters.EFFECT_BLACKBOARD);
		CAMERA_VALUES.put(R.id.fx_mono, Camera.Parameters.EFFECT_MONO);
		CAMERA_VALUES.put(R.id.fx_negative, Camera.Parameters.EFFECT_NEGATIVE);
		CAMERA_VALUES.put(R.id.fx_none, Camera.Parameters.EFFECT_NONE);
		CAMERA_VALUES.put(R.id.fx_posterize, Camera.Parameters.EFFECT_POSTERIZE);
		CAMERA_VALUES.put(R.id.fx_sepia, Camera.Parameters.EFFECT_SEPIA);
		CAMERA_VALUES.put(R.id.fx_solarize, Camera.Parameters.EFFECT_SOLARIZE);
		CAMERA_VALUES.put(R.id.fx_whiteboard, Camera.Parameters.EFFECT_WHITEBOARD);
		CAMERA_VALUES.put(R.id.focus_auto, Camera.Parameters.FOCUS_MODE_AUTO);
		CAMERA_VALUES.put(R.id.focus_macro, Camera.Parameters.FOCUS_MODE_MACRO);
		CAMERA_VALUES.put(R.id.focus_fixed, Camera.Parameters.FOCUS_MODE_FIXED);
		CAMERA_VALUES.put(R.id.focus_infinity, Camera.Parameters.FOCUS_MODE_INFINITY);
		CAMERA_VALUES.put(R.id.scene_auto, Camera.Parameters.SCENE_MODE_AUTO);
		CAMERA_VALUES.put(R.id.scene_action, Camera.Parameters.SCENE_MODE_ACTION);
		CAMERA_VALUES.put(R.id.scene_beach, Camera.Parameters.SCENE_MODE_BEACH);
		CAMERA_VALUES.put(R.id.scene_candlelight, Camera.Parameters.SCENE_MODE_CANDLELIGHT);
		CAMERA_VALUES.put(R.id.scene_fireworks, Camera.Parameters.SCENE_MODE_FIREWORKS);
		CAMERA_VALUES.put(R.id.scene_landscape, Camera.Parameters.SCENE_MODE_LANDSCAPE);
		CAMERA_VALUES.put(R.id.scene_night, Camera.Parameters.SCENE_MODE_NIGHT);
		CAMERA_VALUES.put(R.id.scene_night_portrait, Camera.Parameters.SCENE_MODE_NIGHT_PORTRAIT);
		CAMERA_VALUES.put(R.id.scene_party, Camera.Parameters.SCENE_MODE_PARTY);
		CAMERA_VALUES.put(R.id.scene_portrait, Camera.Parameters.SCENE_MODE_PORTRAIT);
		CAMERA_VALUES.put(R.id.scene_snow, Camera.Parameters.SCENE_MODE_SNOW);
		CAMERA_VALUES.put(R.id.scene_sports, Camera.Parameters.SCENE_MODE_SPORTS);
		CAMERA_VALUES.put(R.id.scene_steadyphoto, Camera.Parameters.SCENE_MODE_STEADYPHOTO);
		CAMERA_VALUES.put(R.id.scene_sunset, Camera.Parameters.SCENE_MODE_SUNSET);
		CAMERA_VALUES.put(R.id.scene_theatre, Camera.Parameters.SCENE_MODE_THEATRE);
	}

	private final CameraActivity activity;
	private final VolshutterCamera volshutter;

	public ContextItemHandler(CameraActivity activity, VolshutterCamera volshutter) {
		this.activity = activity;
		this.volshutter = volshutter;
	}

	public void handle(MenuItem item) {
		Camera.Parameters parameters = volshutter.camera.getParameters();
		// Looked up for every item. For resolution, EV, grid and beep items the id is not in the
		// map, so value is null, and those cases do not read it.
		String value = CAMERA_VALUES.get(item.getItemId());

		switch (activity.getMenuType()) {
		case FLASH:
			parameters.setFlashMode(value);
			break;
		case WHITE_BALANCE:
			parameters.setWhiteBalance(value);
			break;
		case FX:
			parameters.setColorEffect(value);
			break;
		case FOCUS:
			parameters.setFocusMode(value);
			break;
		case SCENE:
			parameters.setSceneMode(value);
			break;
		case RESOLUTION:
			// Titled WIDTHxHEIGHT by CameraContextMenuBuilder.
			String[] size = item.getTitle().toString().split("x");
			// For the title 1280x720, the split gives 1280 and 720, which become the picture width
			// and height.
			parameters.setPictureSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
			break;
		case EV:
			// The title is the integer step the builder wrote, so the title -1 sets compensation
			// -1.
			parameters.setExposureCompensation(Integer.parseInt(item.getTitle().toString()));
			break;
		case GRID:
			// Stores the title itself, which CameraDao later persists as is; updateGrid must
			// follow, so the overlay matches the new value.
			volshutter.grid = item.getTitle().toString();
			volshutter.updateGrid();
			break;
		case BEEP:
			// Any beep item other than beep_on turns the beep off.
			volshutter.setBeep(item.getItemId() == R.id.beep_on);
			break;
		}

		// This also runs for grid and beep, where it writes back parameters that were not changed.
		volshutter.camera.setParameters(parameters);
	}
}
