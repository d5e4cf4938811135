/*
 * Runs a camera screen that hands its surface, orientation changes, hardware keys and settings
 * menus to a VolshutterCamera, and switches to a preview mode for a captured photo. In preview
 * mode the photo at previewPath is decoded into the static mutable bitmap bm and shown over the
 * camera. Context menu picks run a FilterTask on bm, and save, share and back run it with the
 * chosen filter and then clear that choice. The isPreviewMode flag decides how menus and keys
 * behave. startPreviewMode must set previewPath before any decode, because both the sample-size
 * calculation and the preview decode read it.
 */
package com.dalroza.rocker.library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class CameraActivity extends Activity {

    private SurfaceView surface;
    private OrientationEventListener orientationListener;
    private ImageView preview;
    private ImageView lastPhoto;
    private String path;
    private String previewPath;
    /**
     * Starts true, so the first togglePanel call hides both side panels.
     */
    private boolean panel = true;
    private Filter currentFilter;
    /**
     * Holds the immutable result of a decode only until it is copied, then is recycled and set
     * back to null.
     */
    public static Bitmap decoded;
    /**
     * Mutable copy of the preview photo that FilterTask works on. Being static, it is shared by
     * every instance of this activity.
     */
    public static Bitmap bm;
    public static Bitmap bmThumb;
    private boolean isPreviewMode;
    /**
     * Rebuilt on each filter menu, mapping every added item to its filter, with null for the
     * "none" entry.
     */
    private Map<MenuItem, Filter> menuToFilter;
    private MenuType menuType;
    private AdView adView;
    private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    public VolshutterCamera volshutter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_layout);
        surface = (SurfaceView)findViewById(R.id.surface);
        surface.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                togglePanel();
            }
        });
        // The camera object receives the surface lifecycle callbacks, so it learns when the
        // preview surface exists.
        SurfaceHolder holder = getSurface().getHolder();
        volshutter = new VolshutterCamera(this);
        holder.addCallback(volshutter);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Forwards each angle reading to the camera's orientation object at game-rate sampling. It
        // only runs between onResume and onPause.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_GAME){
            public void onOrientationChanged(int orientation) {
                volshutter.getOrientation().update(orientation);
            }
        };

        // One listener serves all the settings buttons and the focus indicator; it tells them
        // apart by the view it receives.
        ContextMenuListener contextMenuListener = new ContextMenuListener(this);
        findViewById(R.id.opt_flash).setOnClickListener(contextMenuListener);
        findViewById(R.id.opt_white_balance).setOnClickListener(contextMenuListener);
        findViewById(R.id.opt_resolution).setOnClickListener(contextMenuListener);
        findViewById(R.id.opt_fx).setOnClickListener(contextMenuListener);
        findViewById(R.id.opt_focus).setOnClickListener(contextMenuListener);
        findViewById(R.id.opt_ev).setOnClickListener(contextMenuListener);
        findViewById(R.id.opt_scene).setOnClickListener(contextMenuListener);
        findViewById(R.id.opt_grid).setOnClickListener(contextMenuListener);
        findViewById(R.id.focus_ready).setOnClickListener(contextMenuListener);
        ImageView imageView = ((ImageView)findViewById(R.id.zoom_in));
        // 128 out of 255 draws both zoom icons at about half opacity.
        imageView.setAlpha(128);
        imageView = ((ImageView)findViewById(R.id.zoom_out));
        imageView.setAlpha(128);

        preview = (ImageView)findViewById(R.id.preview);
        preview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openOptionsMenu();
            }
        });
        lastPhoto = (ImageView)findViewById(R.id.last_photo);
        lastPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing until a photo path is set. Clearing the path afterwards also
                // empties the thumbnail, so the same photo cannot be opened twice.
                if (path != null) {
                    startPreviewMode(path);
                    setPath(null);
                }
            }
        });
    }

    public void togglePanel() {
         // Each panel starts its fade animation before its visibility changes, so the fade plays
         // over the new state.
         panel = !panel;
         View rightPanel = findViewById(R.id.right_panel);
         View leftPanel = findViewById(R.id.left_panel);
         if (panel) {
             rightPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein));
             leftPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein));
             rightPanel.setVisibility(View.VISIBLE);
             leftPanel.setVisibility(View.VISIBLE);
         } else {
             rightPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadeout));
             leftPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadeout));
             rightPanel.setVisibility(View.INVISIBLE);
             leftPanel.setVisibility(View.INVISIBLE);
         }
     }

    @Override
     protected void onResume() {
         super.onResume();
         orientationListener.enable();
         // The bitmaps recycled in onPause are decoded again from their files.
         if (isPreviewMode)
             resetPreview(getBitmapScreenRatio(getWindowManager().getDefaultDisplay().getHeight()));
         // Calling setPath with its own value decodes the thumbnail again.
         if (path != null)
             setPath(path);
     }

     @Override
     protected void onPause() {
         super.onPause();
         orientationListener.disable();
         // Recycles both bitmaps while paused; onResume decodes them again from their files.
         freePreview();
         freeThumb();
     }

     @Override
     public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
         // In preview mode the menu lists the filters, with "none" first. Otherwise it holds the
         // camera settings for the tapped button.
         if (isPreviewMode) {
             menuToFilter = new HashMap<MenuItem, Filter>();
             menu.setHeaderTitle(getResources().getString(R.string.select_filter));
             menuToFilter.put(menu.add(getResources().getString(R.string.none)), null);
             for (Filter f : new Filters().getAll()){
                 menuToFilter.put(menu.add(getResources().getString(f.getName())), f);
             }
         } else {
             super.onCreateContextMenu(menu, v, menuInfo);
             new CameraContextMenuBuilder(this, menu, volshutter).build(v);
         }
     }

     @Override
     public boolean onContextItemSelected(MenuItem item) {
         if (isPreviewMode) {
             // An item missing from the map also gives null, the same result as picking "none".
             currentFilter = menuToFilter.get(item);
             // Reloads at the ratio for a 480 px height, a smaller bitmap than the one shown on
             // entering preview, before filtering.
             resetPreview(getBitmapScreenRatio(480));
             // Both flags false applies the filter to the on-screen bitmap only; no save or share
             // branch is taken.
             new FilterTask(currentFilter, this, preview, false, false).execute(bm);
         } else {
             new ContextItemHandler(this, volshutter).handle(item);
             volshutter.setPreview();
         }
         return super.onContextItemSelected(item);
     }

     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
         if (isPreviewMode) {
             // Save and share differ only in the last FilterTask flag. Each clears the filter
             // afterwards, so the next preview starts unfiltered.
             if (item.getItemId() == R.id.save) {
                 resetPreview(getBitmapScreenRatio(480));
                 new FilterTask(currentFilter, this, preview, true, false).execute(bm);
                 currentFilter = null;
             } else if (item.getItemId() == R.id.share) {
                 resetPreview(getBitmapScreenRatio(480));
                 new FilterTask(currentFilter, this, preview, true, true).execute(bm);
                 currentFilter = null;
             } else if (item.getItemId() == R.id.discard) {
                 // Deletes the captured file before leaving preview mode. Nothing else is run on
                 // it.
                 new PictureDao(getPreviewPath(), this).delete();
                 stopPreviewMode();
             } else if (item.getItemId() == R.id.effects) {
                 // The preview view is registered here, at first use, so that openContextMenu can
                 // show the filter list on it.
                 registerForContextMenu(preview);
                 openContextMenu(preview);
             } else if (item.getItemId() == R.id.buy) {
                 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalroza.rocker"));
                 startActivity(intent);
             }
         }
         return super.onOptionsItemSelected(item);
     }

     public void stopPreviewMode() {
         preview.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadeout));
         preview.setVisibility(View.INVISIBLE);
         isPreviewMode = false;
         // The ad banner belongs to this preview; the next preview adds its own.
         if (adView != null) {
             ((FrameLayout) findViewById(R.id.frame_layout)).removeView(adView);
             adView.destroy();
         }
         freePreview();
         // Hands control back to the camera object once the preview bitmap is freed.
         volshutter.reset();
     }


     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Volume and camera keys act as the shutter. They are consumed, so the volume does not
         // change.
         if (shutterPressed(keyCode)) {
             volshutter.pressShutter();
             return true;
         }
         return super.onKeyDown(keyCode, event);
     }
     @Override
     public boolean onKeyUp(int keyCode, KeyEvent event) {
         if (shutterPressed(keyCode)) {
             volshutter.releaseShutter();
         } else if (keyCode == KeyEvent.KEYCODE_BACK && isPreviewMode) {
             // In preview mode, back does what save does and returns true, so the default back
             // handling does not run.
             resetPreview(getBitmapScreenRatio(480));
             new FilterTask(currentFilter, this, preview, true, false).execute(bm);
             currentFilter = null;
         } else {
             return super.onKeyUp(keyCode, event);
         }
         return true;
     }

     @Override
     public boolean onKeyLongPress(int keyCode, KeyEvent event) {
         // Returns true for every key, consuming all long presses.
         return true;
     }
     private boolean shutterPressed(int code) {
         return (code == KeyEvent.KEYCODE_VOLUME_DOWN || code == KeyEvent.KEYCODE_VOLUME_UP
                 || code == KeyEvent.KEYCODE_CAMERA);
     }
     public void setMenuType(MenuType menuType) {
         this.menuType = menuType;
     }
     public MenuType getMenuType() {
         return menuType;
     }
     public SurfaceView getSurface() {
         return surface;
     }
     public void alertFocus() {
         ((ImageView)findViewById(R.id.focus_ready)).setImageResource(android.R.drawable.presence_online);
     }
     protected void startPreviewMode(String previewPath) {
         // Set first, because getBitmapScreenRatio and resetPreview both decode from previewPath.
         setPreviewPath(previewPath);

         // The ad banner is added only when the free resource flag is true. It is pinned
         // top-centre over the frame layout.
         if (getResources().getBoolean(R.bool.free)) {
           // Create an ad.
           adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
           FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
           FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
               FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
           params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
           adView.setLayoutParams(params);
           adView.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View view) {
                   Uri uri = Uri.parse("http://vendor.example");
                   Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                   startActivity(goToMarket);
               }
           });
           frameLayout.addView(adView);
           adView.loadAd(new AdRequest());
         }
         isPreviewMode = true;
         preview.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein));
         preview.setVisibility(View.VISIBLE);
         // Opens the preview menu right away, so save, share, discard and effects are offered at
         // once.
         openOptionsMenu();
         resetPreview(getBitmapScreenRatio(getWindowManager().getDefaultDisplay().getHeight()));
     }

     @Override
     public boolean onPrepareOptionsMenu(Menu menu) {
         // Cleared on every preparation, so outside preview mode the options menu is empty.
         menu.clear();
         if (isPreviewMode) {
             MenuInflater menuInflater = new MenuInflater(this);
             menuInflater.inflate(R.menu.preview_menu, menu);
             if (!getResources().getBoolean(R.bool.free)) {
                 menu.removeItem(R.id.buy);
             }
         }
         return super.onCreateOptionsMenu(menu);
     }
     private int getBitmapScreenRatio(int screenHeight) {
         // Reads only the image size, without loading pixels, then divides the height by the
         // screen height and truncates. For example, 2448 / 800 = 3.06 gives 3. A photo shorter
         // than the screen gives 0, which BitmapFactory treats as a sample size of 1.
         BitmapFactory.Options options = new Options();
         options.inJustDecodeBounds = true;
         BitmapFactory.decodeFile(getPreviewPath(), options);
         return (int) ((float)options.outHeight / screenHeight);
     }
     public void resetPreview(int sampleSize) {
         // Frees the old bitmap before decoding the new one, so both are never held at once.
         freePreview();
         BitmapFactory.Options options = new Options();
         options.inSampleSize = sampleSize;
         decoded = BitmapFactory.decodeFile(getPreviewPath(), options);
         // Copies to a mutable bitmap so the filter can draw into it, then recycles the immutable
         // decode.
         bm = decoded.copy(decoded.getConfig(), true);
         decoded.recycle();
         decoded = null;
         preview.setImageBitmap(bm);
     }
     public void freePreview() {
         // The view is cleared before recycling, so it never draws a recycled bitmap.
         preview.setImageBitmap(null);
         if (bm != null) {
             bm.recycle();
             bm = null;
         }
     }

    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
        if (path != null) {
            freeThumb();
            BitmapFactory.Options options = new Options();
            // Eight times the preview ratio: a ratio of 3 asks for 24, which the decoder rounds
            // down to 16. A ratio of 0 stays 0 and decodes at full size.
            options.inSampleSize = getBitmapScreenRatio(getWindowManager().getDefaultDisplay().getHeight()) * 8;
            decoded = BitmapFactory.decodeFile(path, options);
            // Same decode-then-mutable-copy pattern as resetPreview, keeping only the copy in
            // bmThumb.
            bmThumb = decoded.copy(decoded.getConfig(), true);
            decoded.recycle();
            decoded = null;
            lastPhoto.setImageBitmap(bmThumb);
        } else {
            lastPhoto.setImageBitmap(null);
        }
    }
    public void freeThumb() {
       // Cleared before recycling for the same reason as in freePreview; onResume rebuilds it
       // through setPath.
       lastPhoto.setImageBitmap(null);
       if (bmThumb != null) {
           bmThumb.recycle();
           bmThumb = null;
       }
   }
    public String getPreviewPath() {
        return previewPath;
    }
    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }
}
