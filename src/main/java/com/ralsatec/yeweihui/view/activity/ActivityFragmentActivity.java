/*
 * Shows one detail fragment inside a single content frame, picked by a name passed in the
 * launching intent. The intent also carries an argument key (tabileid) and its value. onCreate
 * combines them with the village id read from shared preferences and hands all of it to the new
 * fragment as its arguments. The activity registers with the default EventBus when created and
 * unregisters when destroyed. In between, it closes itself when a message event carries the close
 * flag "1".
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.model.MessageEvent;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodAuctionHomeDetailFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodEnergyHomeDetailFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodHelpDetailFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodSpecialtyDetailFragment;
import com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodUnusedDetailFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyWorkReportListDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragmentActivity extends FragmentActivity {

	/**
	 * Frame that receives the chosen fragment; ButterKnife.bind in onCreate fills it in.
	 */
	@BindView(R.id.content)
	FrameLayout content;
	Context context;

    /**
     * Static, so one value is shared by all instances and outlives each of them; every onCreate
     * sets it to true, and nothing in this class resets it.
     */
    public static boolean refresh = false;
    /**
     * Name of the fragment to show; it must match one of the case labels in onCreate exactly, or
     * nothing is added.
     */
    String framgentName = "";
    /**
     * Caller-chosen Bundle key; the fragment receives tabileidValue under this key, so the caller
     * decides which argument name the fragment sees.
     */
    String tabileid = "";
    String tabileidValue = "";
    String id = "";
    /**
     * Current village id from shared preferences under "default_village_id", or an empty string
     * when none is stored.
     */
    String village_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityfragment_main);
        // Binding has to follow setContentView, since it looks up R.id.content in the inflated
        // layout and fails if that view is absent.
        ButterKnife.bind(this);
        // Registration lets messageEventBus receive posted events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        refresh = true;
        // Missing extras come back as null, replacing the empty-string defaults of these fields.
        Intent intent = getIntent();
        if (intent != null) {
            framgentName = intent.getStringExtra("fragment");
            tabileid = intent.getStringExtra("tabileid");
            tabileidValue = intent.getStringExtra("tabileidValue");
        }
        // finish() only asks for the activity to close; onCreate keeps running afterwards, so the
        // steps below still execute with the null value.
        if (tabileidValue == null) {
            finish();
        }
        // 物业小区ID
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");

        // Runs only on first creation; on recreation the fragment manager restores the fragment.
        // A missing or unknown name adds nothing and leaves the content frame empty.
        if (savedInstanceState == null && !TextUtils.isEmpty(framgentName)) {
            // Every case follows the same pattern: a Bundle holding the village id, tabileidValue
            // stored under the key tabileid, and a single-space village_title, then an add to
            // R.id.content tagged with the fragment's name. For example, tabileid "id" and
            // tabileidValue "42" give the fragment the arguments village_id, id = "42" and
            // village_title = " ".
            switch (framgentName) {
                case "NeighborhoodSpecialtyDetailFragment":
                    NeighborhoodSpecialtyDetailFragment specialtyDetailFragment = new NeighborhoodSpecialtyDetailFragment();
                    FragmentTransaction specialtyDetailTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle specialtyDetailBundle = new Bundle();
                    specialtyDetailBundle.putString("village_id", village_id);
                    specialtyDetailBundle.putString(tabileid, tabileidValue);
                    specialtyDetailBundle.putString("village_title", " ");
                    specialtyDetailFragment.setArguments(specialtyDetailBundle);
                    // The tag equals the case label, so the fragment can later be found with
                    // findFragmentByTag under the same name.
                    specialtyDetailTransaction.add(R.id.content, specialtyDetailFragment, "NeighborhoodSpecialtyDetailFragment");
                    // commit() schedules the transaction on the main thread rather than running it
                    // at once; it is allowed here because onCreate runs before any instance state
                    // is saved.
                    specialtyDetailTransaction.commit();
                    break;
                case "ProperyWorkReportListDetailFragment":
                    ProperyWorkReportListDetailFragment properWorkReportListFragment = new ProperyWorkReportListDetailFragment();
                    FragmentTransaction properWorkReportListTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle properWorkReportListTransactionBundle = new Bundle();
                    properWorkReportListTransactionBundle.putString("village_id", village_id);
                    properWorkReportListTransactionBundle.putString(tabileid, tabileidValue);
                    properWorkReportListTransactionBundle.putString("village_title", " ");
                    properWorkReportListFragment.setArguments(properWorkReportListTransactionBundle);
                    properWorkReportListTransaction.add(R.id.content, properWorkReportListFragment, "ProperyWorkReportListDetailFragment");
                    properWorkReportListTransaction.commit();
                    break;
                case "NeighborhoodUnusedDetailFragment":
                    NeighborhoodUnusedDetailFragment neighborhoodUnusedListDetailFragment = new NeighborhoodUnusedDetailFragment();
                    FragmentTransaction neighborhoodUnusedListDetailFragmentTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle neighborhoodUnusedListDetailFragmentTransactionBundle = new Bundle();
                    neighborhoodUnusedListDetailFragmentTransactionBundle.putString("village_id", village_id);
                    neighborhoodUnusedListDetailFragmentTransactionBundle.putString(tabileid, tabileidValue);
                    neighborhoodUnusedListDetailFragmentTransactionBundle.putString("village_title", " ");
                    neighborhoodUnusedListDetailFragment.setArguments(neighborhoodUnusedListDetailFragmentTransactionBundle);
                    neighborhoodUnusedListDetailFragmentTransaction.add(R.id.content, neighborhoodUnusedListDetailFragment, "NeighborhoodUnusedDetailFragment");
                    neighborhoodUnusedListDetailFragmentTransaction.commit();
                    break;
                case "NeighborhoodHelpDetailFragment":
                    NeighborhoodHelpDetailFragment neighborhoodHelpDetailFragment = new NeighborhoodHelpDetailFragment();
                    FragmentTransaction neighborhoodHelpDetailFragmentTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle neighborhoodHelpDetailFragmentTransactionBundle = new Bundle();
                    neighborhoodHelpDetailFragmentTransactionBundle.putString("village_id", village_id);
                    neighborhoodHelpDetailFragmentTransactionBundle.putString(tabileid, tabileidValue);
                    neighborhoodHelpDetailFragmentTransactionBundle.putString("village_title", " ");
                    neighborhoodHelpDetailFragment.setArguments(neighborhoodHelpDetailFragmentTransactionBundle);
                    neighborhoodHelpDetailFragmentTransaction.add(R.id.content, neighborhoodHelpDetailFragment, "NeighborhoodHelpDetailFragment");
                    neighborhoodHelpDetailFragmentTransaction.commit();
                    break;
                case "NeighborhoodAuctionHomeDetailFragment":
                    NeighborhoodAuctionHomeDetailFragment auctionHomeDetailFragment = new NeighborhoodAuctionHomeDetailFragment();
                    FragmentTransaction auctionHomeDetailFragmentTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle auctionHomeDetailFragmentTransactionBundle = new Bundle();
                    auctionHomeDetailFragmentTransactionBundle.putString("village_id", village_id);
                    auctionHomeDetailFragmentTransactionBundle.putString(tabileid, tabileidValue);
                    auctionHomeDetailFragmentTransactionBundle.putString("village_title", " ");
                    auctionHomeDetailFragment.setArguments(auctionHomeDetailFragmentTransactionBundle);
                    auctionHomeDetailFragmentTransaction.add(R.id.content, auctionHomeDetailFragment, "NeighborhoodAuctionHomeDetailFragment");
                    auctionHomeDetailFragmentTransaction.commit();
                    break;
                case "NeighborhoodEnergyHomeDetailFragment":
                    NeighborhoodEnergyHomeDetailFragment neighborhoodEnergyHomeDetailFragment = new NeighborhoodEnergyHomeDetailFragment();
                    FragmentTransaction neighborhoodEnergyHomeDetailFragmentTransaction = getSupportFragmentManager().beginTransaction();
                    Bundle neighborhoodEnergyHomeDetailFragmentTransactionBundle = new Bundle();
                    neighborhoodEnergyHomeDetailFragmentTransactionBundle.putString("village_id", village_id);
                    neighborhoodEnergyHomeDetailFragmentTransactionBundle.putString(tabileid, tabileidValue);
                    neighborhoodEnergyHomeDetailFragmentTransactionBundle.putString("village_title", " ");
                    neighborhoodEnergyHomeDetailFragment.setArguments(neighborhoodEnergyHomeDetailFragmentTransactionBundle);
                    neighborhoodEnergyHomeDetailFragmentTransaction.add(R.id.content, neighborhoodEnergyHomeDetailFragment, "NeighborhoodEnergyHomeDetailFragment");
                    neighborhoodEnergyHomeDetailFragmentTransaction.commit();
                    break;
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish() runs there whichever
     * thread posted it; every registered instance of this activity receives the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        // Calling equals on the literal keeps a null isClose from throwing; any value other than
        // "1" is ignored.
        if ("1".equals(messageEvent.isClose)) {
            finish();
        }
    }

	@Override
	protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops delivery to a destroyed activity and lets EventBus drop its
        // reference to it.
        EventBus.getDefault().unregister(this);
    }
}
