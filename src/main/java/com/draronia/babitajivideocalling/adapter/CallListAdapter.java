/*
 * Feeds a RecyclerView of callable profiles, each row built from four lists read at the same
 * index: an image resource id, a name, an interest text and an ad-type string. Binding fills the
 * profile views and, for rows whose ad type is "2", requests an AdMob native ad into the row's
 * template view. If that request fails, the template is hidden and an Audience Network native ad
 * is requested into the row's container instead. Every ad callback compares the holder's current
 * adapter position with the one captured at bind time and does nothing when they differ. Tapping a
 * row's call area opens RingActivity with that row's image and name and finishes the list screen.
 */
package com.draronia.babitajivideocalling.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.draronia.babitajivideocalling.ListActivity;
import com.draronia.babitajivideocalling.R;
import com.draronia.babitajivideocalling.RingActivity;

import java.util.ArrayList;

public class CallListAdapter extends RecyclerView.Adapter<CallListAdapter.CallViewHolder> {

    private ArrayList<Integer> imageIds = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> interests = new ArrayList<>();
    public ArrayList<String> adTypes = new ArrayList<>();

    ListActivity activity;

    /**
     * Keeps the caller's list objects rather than copies, so later edits the caller makes to them
     * are what the next bind reads.
     */
    public CallListAdapter(ListActivity context, ArrayList<Integer> imageIds, ArrayList<String> names, ArrayList<String> interests, ArrayList<String> adTypes) {
        this.activity = context;
        this.imageIds = imageIds;
        this.names = names;
        this.interests = interests;
        this.adTypes = adTypes;
    }


    /**
     * Called only from the AdMob failure callback, after the row's container has been made
     * visible, and only for the holder's current row.
     */
    private void loadNativeAd(CallViewHolder holder) {
        // Instantiate a NativeAd object for this row alone, so another ad row's request can't
        // replace it before it loads.
        final NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_id));
        // The answer is dropped if the holder shows another row by then.
        final int position = holder.getAdapterPosition();

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                // The AdMob template was already hidden before this request, so on this path the
                // row ends up showing neither ad.
                holder.nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes(activity)
                        .setBackgroundColor(Color.BLACK)
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(Color.WHITE)
                        .setButtonTextColor(Color.BLACK);

                // The rendered ad view is sized to fill the row's ad container in both directions,
                // and replaces the one an earlier bind of this holder left there.
                View adView = NativeAdView.render(activity, nativeAd, nativeAdViewAttributes);
                LinearLayout nativeAdContainer = holder.nativeAdLayout;
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener reaches this request only through the load config, so the config has to be
        // built before loadAd is called.
        NativeAdBase.NativeLoadAdConfig nativeLoadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        // Request an ad
        nativeAd.loadAd(nativeLoadAdConfig);

    }

    @Override
    public CallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, which holds the profile views and both ad slots;
        // viewType is never consulted, so all rows share one kind of holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_design, parent, false);
        return new CallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CallViewHolder holder, final int position) {

        // Stored in final locals so the click listener below uses this bind's values, not whatever
        // the recycled holder shows later. Throws IndexOutOfBoundsException if imageIds is shorter
        // than names, because the row count comes from names.
        final int imageId = imageIds.get(position);
        final String name = names.get(position);

        // Holders are recycled, so the fallback ad an earlier bind showed stays hidden unless this
        // bind's own fallback shows it again.
        holder.nativeAdLayout.setVisibility(View.GONE);

        // Rows of type "2" show an AdMob native ad
        if (adTypes.get(position).equals("2")) {

            // Shown at once, before any ad arrives; only a failed load hides it again.
            holder.adTemplate.setVisibility(View.VISIBLE);

            MobileAds.initialize(activity);

            // A fresh loader and request are made on each bind, so scrolling an ad row back into
            // view starts a new ad load.
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getResources().getString(R.string.admob_native_ads))
                    .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                            // Answers for a holder that shows another row by now are dropped.
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                    .withMainBackgroundColor(new ColorDrawable(Color.WHITE))
                                    .build();

                            holder.adTemplate.setStyles(styles);
                            holder.adTemplate.setNativeAd(nativeAd);
                        }
                    })
                    .withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            // Fall back to the Audience Network native ad.
                            holder.adTemplate.setVisibility(View.GONE);
                            // The container is shown before the Audience Network request, and
                            // loadNativeAd hides it again if that request fails too.
                            holder.nativeAdLayout.setVisibility(View.VISIBLE);
                            loadNativeAd(holder);
                        }
                    })
                    .build();
            // The load runs asynchronously, so the callbacks above may fire after this holder has
            // been rebound to another row; the position checks cover that case.
            adLoader.loadAd(new AdRequest.Builder().build());

        } else {
            // Non-ad rows hide the template, so a holder that earlier showed an ad row does not
            // keep showing its ad.
            holder.adTemplate.setVisibility(View.GONE);
        }

        holder.profileImage.setImageResource(imageId);
        holder.nameText.setText(names.get(position));
        holder.interestText.setText(interests.get(position));

        // Setting a new listener replaces the previous bind's, so each tap uses this row's imageId
        // and name.
        holder.videoCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RingActivity.class);
                // The ring screen receives the image resource id as an int extra under "Image" and
                // the name as a String under "Name".
                intent.putExtra("Image", imageId);
                intent.putExtra("Name", name);
                activity.startActivity(intent);
                // Finishing right after starting the ring screen takes this list off the back
                // stack.
                activity.finish();
                activity.applySlideInTransition();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Only names sets the row count, so the other three lists must hold at least as many
        // entries. For example, with 5 names and 4 ad types, binding row 4 throws
        // IndexOutOfBoundsException.
        return names.size();
    }

    /**
     * An inner, non-static class whose views are looked up once when a row is inflated, so later
     * binds reuse them without searching the view tree again.
     */
    public class CallViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImage;
        TextView nameText;
        TextView interestText;
        LinearLayout videoCallLayout;
        LinearLayout nativeAdLayout;
        TemplateView adTemplate;

        /**
         * All six views are found by id in the inflated layout_list_design row, so both ad slots
         * exist in every row, including rows that never show an ad.
         */
        public CallViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.iv_profile);
            nameText = itemView.findViewById(R.id.tv_name);
            interestText = itemView.findViewById(R.id.tv_interest);
            videoCallLayout = itemView.findViewById(R.id.ll_video_call);
            nativeAdLayout = itemView.findViewById(R.id.ll_native_ad);
            adTemplate = itemView.findViewById(R.id.my_template);
        }
    }
}
