/*
 * Runs app startup: it puts any deep-link query into the Router, bumps the saved launch count,
 * then fetches Remote Config to decide whether to force an in-app update. Control passes from
 * onCreate to getValueFromFireBase, checkForceUpdateforMobile, checkForceUpdate and then
 * setNormalFlow, which is also reached when the config fetch or the update-info lookup fails.
 * setNormalFlow either opens VideoPlayerActivity on the list fetched for a notification URL, or
 * calls loadMainDashBoard, which waits for the root API status, the queue list and, when enabled,
 * the shorts before navigateToOtherScreen picks the next screen. Shared state lives in
 * GlobalObject statics such as FIREBASEDATAURL, FIREBASEDATAVIDEOID and isFromFCM, and in LiveData
 * from SplashViewModel and MainRepository.
 */
package com.lorvinix.splash;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.VolleyError;
import com.future.kidcity.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.home.KindleForceUpdates;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.selectscreen.SelectCategoryActivity;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.Router;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetworkInterface so that APIRequests, built with this activity as its listener in
 * setNormalFlow, hands the notification launch-log reply back to getNetworkResponse or
 * getNetworkError.
 */
public class SplashActivity extends AppCompatActivity implements NetworkInterface {
    private SplashViewModel splashViewModel;
    private SharedPrefMemory sharedPrefMemory;
    /**
     * Holds the stored count plus one for the current launch, after onCreate has written it back.
     */
    public int noOfLaunches = 0;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Raw map from each versionName in the force_update JSON to its parsed enableForceUpdate flag,
     * so values are cast back to boolean when read.
     */
    HashMap versionlist = new HashMap();
    /**
     * Read by checkForceUpdate; it stays false unless the mobile list holds a "3.9" entry whose
     * flag is true.
     */
    boolean shouldForceUpdateForMobile = false;
    /**
     * Same shape as versionlist, but filled from the JSON passed to checkForceUpdateforKindel.
     */
    HashMap kindleVersionList = new HashMap();
    boolean shouldForceUpdateForKindle = false;
    /**
     * Request code for the Play update flow, matched in onActivityResult; LOG_SOURCE_REQUEST_CODE
     * shares the value 100 but only travels through APIRequests callbacks, so the two never meet.
     */
    public static final int APP_UPDATE = 100;
    private AppUpdateManager mAppUpdateManager;
    private APIRequests apiRequests;
    private MainRepository mainRepository;
    private static final int LOG_SOURCE_REQUEST_CODE = 100;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the notification permission
     * prompt.
     */
    private static final int REQUEST_NOTIFICATION_PERMISSION = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // A link the app is opened with (type=movie&id=<video id>, or type=show&show_searchKeys=..)
        // goes to the Router before the root data loads: MainRepository hands the root response
        // to the Router while it holds a deep link.
        Uri deepLink = getIntent().getData();
        if (deepLink != null) {
            Map<String, String> eventValues = new HashMap<>();
            for (String key : deepLink.getQueryParameterNames()) {
                eventValues.put(key, deepLink.getQueryParameter(key));
            }
            Router.getRouterInstance().setEventValues(eventValues);
            Router.getRouterInstance().setDeeplink(true);
        }
        GlobalObject.fetchRootData(GlobalObject.appCtx);
        // The count is read, increased and written back on every onCreate, so a recreated activity
        // also counts as a launch.
        sharedPrefMemory = new SharedPrefMemory(getApplicationContext());
        noOfLaunches = sharedPrefMemory.getnoofLaunches();
        noOfLaunches = noOfLaunches + 1;
        sharedPrefMemory.setnoofLaunches(noOfLaunches);
        GlobalObject.getDisplaySize(getApplicationContext());
        Utilities.setMarginBasedOnSize();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 60-second minimum interval, a fetchAndActivate within a minute of the last
        // successful fetch serves cached values instead of contacting the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60L)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Created before getValueFromFireBase because that chain ends in checkForceUpdate, which
        // queries this manager.
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        getValueFromFireBase();

    }

    private void getValueFromFireBase() {
        // Both the complete and failure listeners run for a failed task, so only the failure
        // listener moves a failed fetch on to setNormalFlow.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            try {
                                // Remote Config returns "" for a key with no value, which falls
                                // back to a review count of 3; a non-numeric value such as "abc"
                                // makes parseInt throw, and the catch skips the update check and
                                // goes straight to setNormalFlow.
                                String count = mFirebaseRemoteConfig.getString("inApp_Review_Number");
                                if (count.equals("")) {
                                    count = "3";
                                }
                                sharedPrefMemory.setInAppreviewCount(Integer.parseInt(count));
                                String value = mFirebaseRemoteConfig.getString("force_update");
                                mFirebaseRemoteConfig.getString("force_update_kindle");

                                // The force_update JSON decides the update check; the flow
                                // continues inside checkForceUpdateforMobile even if that JSON
                                // fails to parse.
                                checkForceUpdateforMobile(value);

                            } catch (Exception e) {
                                e.printStackTrace();
                                setNormalFlow();
                            }
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        setNormalFlow();

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Any result other than RESULT_OK for the update request, such as the user backing out of the
     * immediate update, records a cancel event and closes the splash, so the app does not continue
     * without updating; RESULT_OK starts nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Bundle bundle = new Bundle();
                bundle.putString("ForceUpdateCancelled", "User Cancelled Force Update");
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("ForceUpdateCancelled", bundle, false, "SplashActivity");
                Log.d("Force Update", "User Cancelled");
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Starts an immediate Play update only when Play reports an update, allows the IMMEDIATE type
     * and the remote flag is true. For example, a true flag with no update available takes the
     * else branch into setNormalFlow.
     */
    private void checkForceUpdate() {

        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                Log.d("Force Update", "Before");

                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && shouldForceUpdateForMobile) {

                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("ForceUpdateShown", "Force Update Shown");
                        EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackClickedItem("ForceUpdateShown", bundle, false, "SplashActivity");
                        // The outcome returns through onActivityResult with request code
                        // APP_UPDATE.
                        mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, SplashActivity.this, APP_UPDATE);
                        Log.d("Force Update", "After");
                    } catch (IntentSender.SendIntentException exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception);
                        exception.printStackTrace();
                    }
                } else {
                    setNormalFlow();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                setNormalFlow();
                Log.d("Force Update", "Failed");

            }
        });

    }

    /**
     * Parses entries like [{"versionName":"3.9","versionCode":"1","enableForceUpdate":"true"}]
     * into kindleVersionList; a true flag for "3.9" opens KindleForceUpdates and closes the
     * splash, otherwise setNormalFlow runs.
     */
    private void checkForceUpdateforKindel(String value) {

        try {
            JSONArray jArray = new JSONArray(value);

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                String name = json_data.getString("versionName");
                String versionCode = json_data.getString("versionCode");
                String enabledscreenShot = json_data.getString("enableForceUpdate");
                // Boolean.valueOf is true only for "true" in any letter case, so "yes" or "1"
                // count as false; a repeated versionName keeps the later entry.
                kindleVersionList.put(name, Boolean.valueOf(enabledscreenShot));

                Log.d("Remote Config", "index" + i + " Name: " + name + "versionCode" + versionCode + "enabledScreenShot" + enabledscreenShot);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (kindleVersionList.containsKey("3.9"))
            shouldForceUpdateForKindle = (boolean) kindleVersionList.get("3.9");

        if (shouldForceUpdateForKindle) {
            Intent intent = new Intent(this, KindleForceUpdates.class);
            startActivity(intent);
            finish();

        } else {
            setNormalFlow();
        }
    }

    /**
     * Parses the force_update JSON the same way as the Kindle variant, sets
     * shouldForceUpdateForMobile from the "3.9" entry, and always goes on to checkForceUpdate,
     * even after a parse error.
     */
    private void checkForceUpdateforMobile(String value) {

        try {
            JSONArray jArray = new JSONArray(value);

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                String name = json_data.getString("versionName");
                String versionCode = json_data.getString("versionCode");
                String enabledscreenShot = json_data.getString("enableForceUpdate");
                versionlist.put(name, Boolean.valueOf(enabledscreenShot));

                Log.d("Remote Config", "index" + i + " Name: " + name + "versionCode" + versionCode + "enabledScreenShot" + enabledscreenShot);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (versionlist.containsKey("3.9"))
            shouldForceUpdateForMobile = (boolean) versionlist.get("3.9");
        checkForceUpdate();

    }

    /**
     * Chooses between opening a notification's video list and the normal dashboard load, logging a
     * notification launch to the server first.
     */
    private void setNormalFlow() {

        apiRequests = new APIRequests(this, this);

        Intent intent = getIntent();
        // Replacing null with "" lets the isEmpty check below run without a null pointer.
        if (GlobalObject.FIREBASEDATAURL == null) {
            GlobalObject.FIREBASEDATAURL = "";
        }
        // More than one extra on the launching intent is taken as a launch from a notification; an
        // earlier URL already in FIREBASEDATAURL is kept.
        if (intent != null && intent.getExtras() != null && intent.getExtras().size() > 1) {
            Log.d("sizeofmMap", "" + intent.getExtras().size());
            try {
                if (GlobalObject.FIREBASEDATAURL.isEmpty()) {
                    // With no "url" extra this stores null, which the check below sends to the
                    // dashboard.
                    GlobalObject.FIREBASEDATAURL = intent.getExtras().getString("url");
                }
                if (GlobalObject.FIREBASEDATAVIDEOID.isEmpty()) {
                    // An absent video_id reads as "", so the link's list plays from its first video.
                    GlobalObject.FIREBASEDATAVIDEOID = intent.getExtras().getString("video_id", "");
                }
                Log.d("firebaseService", "" + GlobalObject.FIREBASEDATAURL);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            GlobalObject.isFromFCM = true;
            // Sends an appLaunched event with source promoNotification; its reply is only logged
            // in getNetworkResponse and an error is ignored.
            String sourceUrl = GlobalObject.SOURCE_LOG_URL + "&actiontype=appLaunched;source=promoNotification;lastExitReason=EXIT_UNKNOWN" + "&actionkey=source";

            Log.d("sourceurlis", "" + sourceUrl);
            apiRequests.callServer(sourceUrl, LOG_SOURCE_REQUEST_CODE);
        }
        // Both are set here rather than in onCreate, and before loadMainDashBoard, which calls
        // into splashViewModel.
        mainRepository = MainRepository.getInstance(this);
        splashViewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        try {
            // A null or empty URL means no notification link, so the normal dashboard load runs.
            if (GlobalObject.FIREBASEDATAURL == null) {
                loadMainDashBoard();
            } else if (GlobalObject.FIREBASEDATAURL.isEmpty()) {
                loadMainDashBoard();
            } else {
                GlobalObject.isFromFCM = true;


                splashViewModel.getFireBaseLinkData().observe(this, new Observer<List<ObjectVideo>>() {
                    @Override
                    public void onChanged(List<ObjectVideo> mdataList) {
                        // A null or empty list falls through to the dashboard load, which also
                        // clears the stored URL and video id.
                        if (mdataList != null && !mdataList.isEmpty()) {

                            try {
                                // Start at the video named by the notification, or the first one
                                int position = 0;
                                if (!GlobalObject.FIREBASEDATAVIDEOID.isEmpty()) {
                                    for (int i = 0; i < mdataList.size(); i++) {
                                        if (GlobalObject.FIREBASEDATAVIDEOID.equals(mdataList.get(i).getId())) {
                                            position = i;
                                            break;
                                        }
                                    }
                                }
                                // The cast needs the repository to deliver an ArrayList; any other
                                // list type throws and the catch below falls back to the
                                // dashboard.
                                DTM dtm = new DTM(position, 0, "", (ArrayList<ObjectVideo>) mdataList);
                                // Stored statically before the activity starts, so the player
                                // reads it when it opens.
                                VideoPlayerActivity.Companion.setDtm(dtm);
                                Intent intent = new Intent(SplashActivity.this, VideoPlayerActivity.class);
                                GlobalObject.PIPSTATUS = false;
                                // NEW_TASK with CLEAR_TASK removes the splash from the task, so
                                // back from the player does not return here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(ex);
                                loadMainDashBoard();
                            }
                        } else {
                            Log.d("firebaseService", "Link is empty");
                            loadMainDashBoard();
                        }
                    }
                });


            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            loadMainDashBoard();
        }
    }

    /**
     * Clears the notification URL and video id so a later setNormalFlow does not reopen the link.
     */
    private void loadMainDashBoard() {
        GlobalObject.FIREBASEDATAURL = "";
        GlobalObject.FIREBASEDATAVIDEOID = "";
        // Must run before the observe calls below: it swaps the ViewModel's LiveData for the
        // repository's, and observers attached earlier would watch replaced instances.
        splashViewModel.fetchRootData();
        splashViewModel.getLiveSplashDataError().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Each error code from the repository shows a dialog that offers a retry.
                Utilities.showErrorDialogwithRetry(integer, SplashActivity.this);
            }
        });
        splashViewModel.getRootAPIStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A false status does nothing, so the splash stays until a true status arrives.
                if (aBoolean) {
                    mainRepository.getQueueListMutableData().observe(SplashActivity.this, new Observer<List<ObjectVideo>>() {
                        @Override
                        public void onChanged(List<ObjectVideo> videoQueueList) {
                            if (GlobalObject.isShortsAvailable) {
                                splashViewModel.getShortsData().observe(SplashActivity.this, new Observer<ArrayList<objectSubCategories>>() {
                                    @Override
                                    public void onChanged(ArrayList<objectSubCategories> data) {
                                        // A null shorts result keeps the previous shortsList but
                                        // still navigates.
                                        if (data != null) {
                                            GlobalObject.shortsList.clear();
                                            GlobalObject.shortsList.addAll(data);
                                        }
                                        navigateToOtherScreen();
                                    }
                                });
                            } else {
                                navigateToOtherScreen();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens SelectCategoryActivity when displaySelectScreen is set, otherwise DashboardActivity;
     * both branches finish the splash so back does not return to it.
     */
    private void navigateToOtherScreen() {
        if (GlobalObject.displaySelectScreen) {
            startActivity(new Intent(SplashActivity.this, SelectCategoryActivity.class));
            finish();
        }else {
            final Intent intent = new Intent();
            intent.setClass(SplashActivity.this, DashboardActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getNetworkResponse(String response, int requestCode) {
        // The request code is ignored, since the launch log is the only call sent through
        // APIRequests here.
        Log.d("Response", response);
    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode) {
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below that nothing
     * is asked, and on newer versions the prompt appears only when the permission is not yet
     * granted.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(SplashActivity.this,
                    android.Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                        REQUEST_NOTIFICATION_PERMISSION);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            // An empty grantResults, which Android returns when the prompt is interrupted, counts
            // as denied.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Bundle bundle = new Bundle();
                bundle.putString("GrantedNotificationPermission", "GrantedNotificationPermission");
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackFirebaseClickEvent("GrantedNotificationPermission", bundle);
                Log.d("Notification permission", "User Cancelled Notification permission");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("DeniedNotificationPermission", "DeniedNotificationPermission");
                EventTrackingManager.getEventTrackingManager(getApplicationContext()).trackFirebaseClickEvent("DeniedNotificationPermission", bundle);
                Log.d("Notification permission", "User Cancelled Notification permission");
            }
        }
    }
}
