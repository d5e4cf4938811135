/*
 * Drives the hardware camera behind a preview surface. The surface callbacks open the camera and
 * load saved settings on creation, size and start the preview on change, and save settings,
 * release the camera and finish the activity on destruction. The shutter is a press/release pair
 * coordinated with autofocus, so the photo is taken once both release and focus have happened,
 * whichever comes last.
 */
package com.dalroza.rocker.library;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VolshutterCamera implements SurfaceHolder.Callback {
	public CameraActivity activity;
	public Camera camera;
    public boolean previewRunning;
    private Orientation orientation;
    /**
     * Shutter state: pressed while the button is held, focusing between autoFocus and its
     * callback, and takingPhoto from capture until reset(). While takingPhoto is set,
     * releaseShutter does nothing.
     */
    public boolean pressed;
    public boolean focusing;
    public boolean takingPhoto;
    private boolean beep;
    public String grid;
    
	public VolshutterCamera(CameraActivity activity) {
		this.activity = activity;
		orientation = new Orientation();
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Returns early when surfaceCreated could not open the camera. Otherwise the preview is
		// stopped first, so its size is changed while it is not running.
		if (camera == null)
			return;
		if (previewRunning)
        	camera.stopPreview();
		
		setPreview();
 
        camera.startPreview();
        previewRunning = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        pressed = false;
        focusing = false;
        takingPhoto = false;
        
        // The camera opens only once per instance; saved settings load after the preview display
        // is attached. A camera that cannot show its preview is released and the session ends.
        if (camera == null) {
    		try {
    			camera = Camera.open();
    	        camera.setPreviewDisplay(holder);
    	        new CameraDao().loadState(this);
    		} catch (IOException e) {
    			camera.release();
    			camera = null;
    			activity.finish();
    			return;
    		}
   		}
	        
        // Each button moves the zoom 3 steps per click through ZoomListener; without zoom support
        // both buttons are hidden.
        if (camera.getParameters().isZoomSupported()) {
    		activity.findViewById(R.id.zoom_in).setOnClickListener(new ZoomListener(activity, 3));
    		activity.findViewById(R.id.zoom_out).setOnClickListener(new ZoomListener(activity, -3));
        } else {
    		activity.findViewById(R.id.zoom_in).setVisibility(View.GONE);
    		activity.findViewById(R.id.zoom_out).setVisibility(View.GONE);
        }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Settings are saved before the camera is released and nulled, so saveState still sees it.
		// The activity finishes even when there was no camera.
		if (camera != null) {
			new CameraDao().saveState(this);
	        camera.stopPreview();
	        camera.setPreviewCallback(null);
	        camera.release();
	        camera = null;
    	}

		activity.finish();
	}

	/**
	 * Picks the widest preview size that fits the display and is within 0.15 of the picture's
	 * aspect ratio, falling back to the widest size when none qualifies, then sizes the surface
	 * view to it in pixels. Example: with a 2048x1536 picture (1.33), a 1280x720 preview (1.78) is
	 * skipped and 800x600 (1.33) is taken if the display is at least that size.
	 */
	public void setPreview() {
		Camera.Parameters cameraParameters = camera.getParameters();
		Display display = activity.getWindowManager().getDefaultDisplay();
		List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();
		Collections.sort(previewSizes, new Comparator<Camera.Size>() {
			public int compare(Camera.Size object1, Camera.Size object2) {
				return object2.width - object1.width;
			}
		});
	    
		if(previewSizes != null && !previewSizes.isEmpty()) {
		    int index = 0;
		    Camera.Size selectedPreviewSize = previewSizes.get(index);
			Camera.Size selectedPictureSize = cameraParameters.getPictureSize();
			
		    while(index < previewSizes.size() && 
		    		(!fitInScreen(display, selectedPreviewSize) || !isSameProportions(selectedPreviewSize, selectedPictureSize))) {
		    	if(++index < previewSizes.size())
		    		selectedPreviewSize = previewSizes.get(index);
		    }
		    
		    if(index == previewSizes.size())
		    	selectedPreviewSize = previewSizes.get(0);
		    
		    cameraParameters.setPreviewSize(selectedPreviewSize.width, selectedPreviewSize.height);
		    
		    ViewGroup.LayoutParams layoutParameters = activity.getSurface().getLayoutParams();
		    layoutParameters.width = selectedPreviewSize.width;
		    layoutParameters.height = selectedPreviewSize.height;
		    activity.getSurface().setLayoutParams(layoutParameters);
		}
		
		camera.setParameters(cameraParameters);
	}

	private boolean isSameProportions(Camera.Size previewSize, Camera.Size pictureSize) {
		float proportionPreview = (float) previewSize.width / previewSize.height;
		float proportionPicture = (float) pictureSize.width / pictureSize.height;
		
		return Math.abs(proportionPicture - proportionPreview) < 0.15;
	}
	
	private boolean fitInScreen(Display display, Camera.Size size) {
		return size.width <= display.getWidth() && size.height <= display.getHeight();
	}

	/**
	 * Further presses are ignored until release. Autofocus starts at once, and ReadyCallback
	 * decides what happens when it ends.
	 */
	public void pressShutter() {
		if(!pressed) {
			pressed = true;
			focusing = true;
			camera.autoFocus(new ReadyCallback());
		}
	}
	
	/**
	 * If focus has already ended, the picture is taken now; otherwise ReadyCallback takes it,
	 * because pressed is false by then.
	 */
	public void releaseShutter() {
		if(!takingPhoto) {
			pressed = false;

			if(!focusing)
				takePicture();
		}
	}
	
	/**
	 * Without mounted external storage the user gets a toast and the preview restarts, so no
	 * capture is attempted.
	 */
	public void takePicture() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			takingPhoto = true;
			updateCameraOrientation();
	        camera.takePicture(null, null, new PhotoCallback(activity));
        } else {
        	Toast.makeText(activity, activity.getString(R.string.no_external_storage), Toast.LENGTH_SHORT).show();
			camera.startPreview();
        }
	}

	public void updateCameraOrientation() {
		Camera.Parameters params = camera.getParameters();
		params.setRotation(orientation.getAngle());
		camera.setParameters(params);
	}

	public Orientation getOrientation() {
		return orientation;
	}

	public void updateGrid() {
		ImageView gridLayout = (ImageView) activity.findViewById(R.id.grid);
		// The grid overlay is drawn at 64 of 255 opacity. A grid name matching none of the four
		// strings leaves the current image unchanged.
		gridLayout.setAlpha(64);
		
		if(grid.equals(activity.getString(R.string.none)))
			gridLayout.setImageBitmap(null);
		else if(grid.equals(activity.getString(R.string.classic)))
			gridLayout.setImageResource(R.drawable.classic);
		else if(grid.equals(activity.getString(R.string.golden_ratio)))
			gridLayout.setImageResource(R.drawable.golden_ratio);
		else if(grid.equals(activity.getString(R.string.root)))
			gridLayout.setImageResource(R.drawable.root);
	}

	public boolean isBeep() {
		return beep;
	}
	
	public void setBeep(boolean beep) {
		this.beep = beep;
	}
	
	public void reset() {
		camera.startPreview();
		pressed = false;
		focusing = false;
		takingPhoto = false;
	}
	
    private final class ReadyCallback implements Camera.AutoFocusCallback {
		/**
		 * Runs whether or not focus succeeded. If the button is still held, the user gets the
		 * optional beep and alertFocus, and the picture waits for release; otherwise the picture
		 * is taken now.
		 */
		public void onAutoFocus(boolean success, Camera camera) {
			focusing = false;

			if(pressed) {
				if(beep) {
					MediaPlayer player = MediaPlayer.create(activity, R.raw.beep);
					player.start();
					player.setOnCompletionListener(new MusicPlayerFinished());
				}
				
				activity.alertFocus();
			} else
				takePicture();
		}
    }
}
