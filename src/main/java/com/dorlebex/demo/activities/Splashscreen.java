/*
 * Runs the launch screen. It records the screen size for ad layout, fetches a promotional product
 * list over the network, orders it by uid into public static lists, and fills a small grid of
 * promoted apps that open their store links on tap. It also loads a native install ad into a
 * placeholder and lets the user pick an image, whose Uri is handed to CropActivity through the
 * static selectedImageUri. On back it either opens AdScreen or asks whether to exit. app_interface
 * depends on the response handler having filled sortedNativeProducts first.
 */
package com.dorlebex.demo.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.myphotomusicplayer.allsongplayerforandroid.R;
import com.dorlebex.demo.eclass.AdManager;
import com.dorlebex.demo.eclass.AdScreen;
import com.dorlebex.demo.eclass.AdSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splashscreen extends AppCompatActivity {
    /**
     * Created in onCreate, so it stays null until a splash screen has been created.
     */
    public static Handler handler;
    public static Uri selectedImageUri;
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> names = new ArrayList<>();
    /**
     * The unsorted lists hold products in response order, split by icontype 1 versus any other
     * value; the sorted lists hold the same maps ordered by ascending uid.
     */
    public static ArrayList<HashMap<String, String>> sortedNativeProducts = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> nativeProducts = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> sortedGridProducts = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> gridProducts = new ArrayList<>();
    /**
     * Each grid icon address is this folder followed by the product's "name" value.
     */
    public static String imagefolder = "http://promo-host.example/videoplayerads/image/";
    public static DisplayImageOptions displayOptions;
    /**
     * appNames, names and urls are parallel lists rebuilt by app_interface from
     * sortedNativeProducts, so index i refers to the same product in each.
     */
    public static ArrayList<String> urls = new ArrayList<>();
    public static String produrl = "http://promo-host.example/videoplayerads/get_all_products.php";
    private ImageView startButton;
    private BroadcastReceiver receiver;
    boolean started = false;
    AdSettings adSettings = new AdSettings();
    ImageLoader imageLoader;
    JSONArray array = null;
    /**
     * Reversed copies of the parallel lists, which the grid adapter and the click handler index by
     * position.
     */
    ArrayList<String> gridAppNames, gridNames, gridUrls;
    int count = 0;
    /**
     * uid values collected while parsing, then sorted and used to order the product maps.
     */
    ArrayList<Integer> nativeuids = new ArrayList<>();
    ArrayList<Integer> griduids = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        // isLogin in the "checkbox" preferences decides below whether MainActivity opens at once
        // or AdManager.showAd is called.
        SharedPreferences prefs = getSharedPreferences("checkbox",
                MODE_PRIVATE);
        final boolean isLogin = prefs.getBoolean("isLogin", false);
        imageLoader = ImageLoader.getInstance();
        // The image loader is initialised before any grid icon is requested; displayOptions shows
        // the app icon for empty, failed and loading images and caches in memory and on disk.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageForEmptyUri(R.drawable.appicon);
        optionsBuilder.showImageOnFail(R.drawable.appicon);
        optionsBuilder.showImageOnLoading(R.drawable.appicon);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        displayOptions = optionsBuilder.build();
        // Returning false lets each message also reach the Handler's own handleMessage; only what
        // 111 does anything here.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 111) {
                    finish();
                }
                return false;
            }
        });
        DisplayMetrics display_metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display_metrics);
        // Stored before the grid is built, because GridAdHolder sizes its cells from
        // AdManager.screenWidth.
        AdManager.screenWidth = display_metrics.widthPixels;
        AdManager.screenHeight = display_metrics.heightPixels;
        boolean isNetworkAvailable = isNetworkAvailable();
        // Without a connection no request is sent, so app_interface never runs and this code never
        // makes the promo card visible.
        if (isNetworkAvailable) {
            StringRequest jsonObjReq = new StringRequest(
                    produrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonobj = new JSONObject(response);
                                // If the response has no "products" array, JSONException is caught
                                // below before the lists are cleared, and app_interface still runs
                                // with the lists as they were.
                                array = jsonobj.getJSONArray("products");
                                // Every list is cleared before parsing so a repeated response does
                                // not append duplicates.
                                nativeProducts.clear();
                                nativeuids.clear();
                                gridProducts.clear();
                                griduids.clear();
                                sortedGridProducts.clear();
                                sortedNativeProducts.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    String url = obj.getString("url");
                                    // The package id is the text between the first "=" and the
                                    // next "&": a link ending in "id=com.example.app&hl=en" splits
                                    // to "com.example.app&hl", then to "com.example.app".
                                    String[] splitUrl = url.split("=");
                                    // Skips this app and apps already installed, using the package id from the store link
                                    if (!url.contains(getPackageName()) && !isPackageInstalled(splitUrl[1].split("&")[0])) {
                                        String uid = obj.getString("uid");
                                        String name = obj.getString("name");
                                        String appurl = obj.getString("url");
                                        String appname = obj.getString("appname");
                                        String icon = obj.getString("icontype");
                                        HashMap<String, String> pro = new HashMap<>();
                                        pro.put("uid", uid);
                                        pro.put("name", name);
                                        pro.put("url", appurl);
                                        pro.put("appname", appname);
                                        pro.put("icon", icon);
                                        // An icontype of 1 sends the product to the native list
                                        // and every other number to the grid list.
                                        if (Integer.parseInt(icon) == 1) {
                                            nativeProducts.add(pro);
                                            nativeuids.add(Integer.parseInt(uid));
                                        } else {
                                            gridProducts.add(pro);
                                            griduids.add(Integer.parseInt(uid));
                                        }
                                    }
                                }
                                // Sorting the uids and then scanning the products for each uid
                                // orders the maps by ascending uid: uids 7, 3, 5 become 3, 5, 7,
                                // and the matching maps are added in that order.
                                Collections.sort(nativeuids);
                                for (int i = 0; i < nativeuids.size(); i++) {
                                    for (int j = 0; j < nativeProducts.size(); j++) {
                                        int p = nativeuids.get(i);
                                        int u = Integer.parseInt(nativeProducts.get(j).get("uid"));
                                        if (p == u) {
                                            sortedNativeProducts.add(nativeProducts.get(j));
                                        }
                                    }
                                }
                                // The grid products are ordered the same way, though app_interface
                                // reads only the native list.
                                Collections.sort(griduids);
                                for (int i = 0; i < griduids.size(); i++) {
                                    for (int j = 0; j < gridProducts.size(); j++) {
                                        if (griduids.get(i) == Integer.parseInt(gridProducts.get(j).get("uid"))) {
                                            sortedGridProducts.add(gridProducts.get(j));
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Volley delivers the response on the main thread, so app_interface
                            // can touch views; it runs after the sorted lists are complete.
                            app_interface();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // A new request queue is created for this single request.
            Volley.newRequestQueue(Splashscreen.this).add(jsonObjReq);
        }
        // When isLogin is true MainActivity starts on top of the splash screen, which is not
        // finished and stays in the back stack.
        if (isLogin) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            AdManager.showAd(this);

        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        startButton = (ImageView) findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Below Android 6.0 storage permission is granted at install time, so the picker
                // opens directly; from 6.0 on it is checked at runtime and requested with code 10
                // when missing. Code 6 links the chooser to onActivityResult.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 6);
                } else {

                    int hasStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 6);
                    } else if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                10);
                    }
                }

            }
        });
        // The native ad unit id comes from a string resource, and this loader requests only app
        // install ads.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ad));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                VideoController vc = appInstallAd.getVideoController();

                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
                ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
                ((ImageView) adView.getIconView()).setImageDrawable(
                        appInstallAd.getIcon().getDrawable());
                MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
                ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
                // A video ad uses the MediaView and hides the static image; otherwise the
                // MediaView is hidden and the first image, if there is one, fills the image view.
                if (vc.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    mediaView.setVisibility(View.GONE);

                    List<NativeAd.Image> images = appInstallAd.getImages();
                    if (images.size() > 0) {
                        mainImageView.setImageDrawable(images.get(0).getDrawable());
                    }
                }
                // setNativeAd comes after every asset view is registered, and the placeholder is
                // emptied so only the newest ad is shown.
                adView.setNativeAd(appInstallAd);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // Video ads start with sound on.
        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(false)
                        .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // A failed load leaves the placeholder unchanged and nothing retries.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }


    @Override
    protected void onPause() {
        // Unregisters the receiver from the local broadcast manager
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only request code 6, the image chooser started by the start button, is handled.
        switch (requestCode) {
            case 6:
                if (resultCode == RESULT_OK) {
                    // The picked image's Uri goes into a static field, and the only extra sent to
                    // CropActivity is "Name" set to "Splashscreen".
                    selectedImageUri = imageReturnedIntent.getData();
                    Bundle c = new Bundle();
                    c.putString("Name", "Splashscreen");
                    Intent intent = new Intent(getApplicationContext(),
                            CropActivity.class);
                    intent.putExtras(c);
                    startActivity(intent);

                }
                break;
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return nInfo != null && nInfo.isConnected();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so
     * returning normally means it is installed.
     */
    final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the parallel lists from sortedNativeProducts, shows the grid card and binds the
     * grid to reversed copies, so the highest uid comes first. For example, uids 3, 5, 7, 9 give
     * the order 9, 7, 5, 3, and getItemCount limits the grid to 9, 7, 5. Any exception is printed,
     * and the grid may be left partly set up.
     */
    final void app_interface() {
        appNames.clear();
        names.clear();
        urls.clear();
        try {
            for (int i = 0; i < sortedNativeProducts.size(); i++) {
                appNames.add(sortedNativeProducts.get(i).get("appname"));
                names.add(sortedNativeProducts.get(i).get("name"));
                urls.add(sortedNativeProducts.get(i).get("url"));
            }

            final CardView cv = (CardView) findViewById(R.id.card_view_adsgrid);

            cv.setVisibility(View.VISIBLE);

            // Three columns match the adapter's cap of three items, so the grid fills at most one
            // row.
            final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
            RecyclerView myList = (RecyclerView) findViewById(R.id.recyler_grid_ads);
            myList.setHasFixedSize(true);
            myList.setLayoutManager(mLayoutManager);
            myList.setNestedScrollingEnabled(false);

            gridAppNames = new ArrayList<>(appNames);
            gridNames = new ArrayList<>(names);
            gridUrls = new ArrayList<>(urls);
            Collections.reverse(gridAppNames);
            Collections.reverse(gridNames);
            Collections.reverse(gridUrls);

            // The adapter uses gridNames only for its item count; binding reads gridAppNames and
            // gridNames directly by position.
            RecyclerView.Adapter gridadapter = new GridAdapter(this, gridNames);
            myList.setAdapter(gridadapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each cell is a square a third of the screen width with an icon a fifth of it: on a 1080
     * pixel wide screen that is 360 and 216 pixels. The casts require the card to sit in a
     * FrameLayout and the image in a LinearLayout.
     */
    public final class GridAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView appName;
        CardView card;

        public GridAdHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.image = (ImageView) itemView.findViewById(R.id.android_gridview_image_ads);
            this.appName = (TextView) itemView.findViewById(R.id.appname_gridview_ads);
            this.card = (CardView) itemView.findViewById(R.id.card_view_ads_item);
            FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) card.getLayoutParams();
            cardLayoutParams.width = AdManager.screenWidth / 3;
            cardLayoutParams.height = AdManager.screenWidth / 3;
            LinearLayout.LayoutParams imgCardLayoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
            imgCardLayoutParams.width = AdManager.screenWidth / 5;
            imgCardLayoutParams.height = AdManager.screenWidth / 5;
        }

        @Override
        public final void onClick(final View v) {
            // The adapter position indexes gridUrls, which is in the same reversed order as the
            // names shown.
            int p = getAdapterPosition();
            String url = gridUrls.get(p);

            Uri uri = Uri.parse(url);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the store link as its own document task without keeping it in history; if no
            // activity handles that, the same link is retried as a plain ACTION_VIEW without the
            // extra flags.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            }
        }
    }

    public final class GridAdapter extends RecyclerView.Adapter {
        ArrayList<String> items = new ArrayList<>();
        private Context context;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            return new GridAdHolder(inflate);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            GridAdHolder holder = (GridAdHolder) viewHolder;
            holder.appName.setText(gridAppNames.get(position));
            // Selecting the TextView lets its text scroll as a marquee, if the layout enables
            // marquee.
            holder.appName.setSelected(true);
            try {
                // The listener only calls the default callbacks, so displayOptions alone decides
                // the placeholder and fallback image.
                ImageLoader.getInstance().displayImage(imagefolder + gridNames.get(position), holder.image, displayOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        super.onLoadingComplete(s, view, bitmap);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        super.onLoadingFailed(s, view, failReason);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        public GridAdapter(Context context, ArrayList<String> data) {
            this.context = context;
            this.items = data;
        }

        @Override
        public final int getItemCount() {
            // At most three promoted apps are shown, however many the response held.
            return Math.min(3, items.size());
        }
    }

    @Override
    public void onBackPressed() {
        // Online, one time in three (nextInt(3) == 0) opens AdScreen instead of the exit dialog;
        // offline, the dialog is always shown.
        boolean isNetworkAvailable = isNetworkAvailable();
        int value = new Random().nextInt(3);
        if (isNetworkAvailable && value == 0) {
            Intent intent = new Intent(this, AdScreen.class);
            startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setMessage("Do you wan to Exit?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Yes finishes the activity and then ends the whole process, not just this
                    // screen.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

}
